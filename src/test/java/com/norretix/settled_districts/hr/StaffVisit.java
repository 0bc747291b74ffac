package com.norretix.settled_districts.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Starts a visit from the roster as a monitor does (monitor1, the stub server's roster) and walks
 * the regular visit of 11002 (full form set, school open) to its staff lists.
 */
public final class StaffVisit {
    private StaffVisit() { }

    /** Signs in, downloads the roster and picks the school; returns the school's first form. */
    public static Activity start(int serverPort, String emis) {
        return AppRun.visit("monitor1", serverPort, emis);
    }

    /** The regular visit of 11002 walked to the server's teacher list. */
    public static TeacherWebserviceMainList serverTeachers(int serverPort) {
        Activity info = start(serverPort, "11002");
        for (int spinner : new int[]{R.id.ownership_building, R.id.type_of_upgradation}) {
            Spinner s = info.findViewById(spinner);
            if (s.getSelectedItemPosition() == 0) {
                s.setSelection(1);
            }
        }
        AppRun.tap(info, R.id.ebtn_right);
        Activity screen = next();
        AppRun.tap(screen, R.id.btn_right);
        screen = next();
        ((RadioGroup) screen.findViewById(R.id.rg_school_status)).check(R.id.rd_status_open);
        AppRun.tap(screen, R.id.btn_right);
        screen = next();
        ((RadioGroup) screen.findViewById(R.id.rg_building_occupation)).check(R.id.rd_occupation_no);
        for (int step = 0; step < 3; step++) {
            AppRun.tap(screen, R.id.btn_right);
            screen = next();
        }
        return (TeacherWebserviceMainList) screen;
    }

    /** Next from the server's teacher list: the new teachers' list. */
    public static M_TeacherAddNewList newTeachers(int serverPort) {
        TeacherWebserviceMainList web = serverTeachers(serverPort);
        AppRun.tap(web, R.id.btn_right);
        return (M_TeacherAddNewList) next();
    }

    /** The screen the app opened, or a failure with the app's last message. */
    public static Activity next() {
        Activity screen = AppRun.next();
        if (screen == null) {
            throw new AssertionError("no screen opened; last message: " + ShadowToast.getTextOfLatestToast());
        }
        return screen;
    }

    /** Taps Transfer Out and its reason, then Absent after all, and saves: the absent reason is asked for. */
    public static void absentAfterTransferOut(Activity form) {
        AppRun.tap(form, R.id.rd_trans_out);
        AppRun.tap(form, R.id.rd_ntshown_out);
        AppRun.tap(form, R.id.rd_absent);
        AppRun.tap(form, R.id.save);
        assertEquals("Fill the Absent details", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());
    }

    /** Picks the text in a spinner as the user does. */
    public static void choose(Activity screen, int spinner, String text) {
        Spinner s = screen.findViewById(spinner);
        for (int i = 0; i < s.getCount(); i++) {
            if (text.equals(s.getItemAtPosition(i).toString())) {
                s.setSelection(i);
                AppRun.waitFor(() -> true, 0);
                return;
            }
        }
        throw new AssertionError(text + " not in " + Arrays.toString(new Object[]{s.getAdapter()}));
    }

    /** Taps a date field and accepts the picker's date. */
    public static void pickDate(Activity screen, int field) {
        AppRun.tap(screen, field);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> true, 0);
    }

    /** Taps the row's button (edit, delete) of a list, as laid out by its adapter. */
    public static void tapRow(ListView list, int position, int button) {
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
        AppRun.waitFor(() -> true, 0);
    }
    /** Adds an absent teacher through the list's "+ Add teacher" form; returns the list it reopens. */
    public static Activity addAbsentTeacher(Activity list, String name, String cnic, String designation) {
        AppRun.tap(list, R.id.addteachermenu);
        Activity form = next();
        ((EditText) form.findViewById(R.id.nameofstaff)).setText(name);
        choose(form, R.id.gender, "Female");
        ((EditText) form.findViewById(R.id.bps)).setText("14");
        ((EditText) form.findViewById(R.id.nic_no)).setText(cnic);
        choose(form, R.id.teachingdesignationspresent, designation);
        choose(form, R.id.teachingdesignations, designation);
        choose(form, R.id.teacherlist, "New Appointment");
        ((RadioGroup) form.findViewById(R.id.rg_newapoint)).check(R.id.rd_ofcialshown);
        ((RadioGroup) form.findViewById(R.id.teacher_group_rd)).check(R.id.rd_absent);
        ((RadioGroup) form.findViewById(R.id.rg_absent)).check(R.id.rd_leave);
        pickDate(form, R.id.txt_selected_date);
        AppRun.tap(form, R.id.save);
        return next();
    }
}
