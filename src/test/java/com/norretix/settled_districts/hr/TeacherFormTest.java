/*
 * Tests the teacher form as a monitor reaches it through the StaffVisit helpers, from either the
 * server's teacher list or the new teachers' list. They check what the form reopens with, what it
 * refuses to save, and what ends up in the app database. Each test starts its own StubServer,
 * which the helpers sign in and download against. Results are read back from the database by
 * teacher CNIC rather than from the screens.
 */
package com.norretix.settled_districts.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseHelper;
import server.StubServer;

/** The regular teacher form (M_TeacherAddNew), reached from the regular visit's teacher lists. */
@RunWith(RobolectricTestRunner.class)
public class TeacherFormTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Every helper that signs in is given server.port(), so the tests never depend on the
        // number passed here.
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        // Stopping after each test lets the next @Before start a new server.
        server.stop();
    }

    /**
     * Text of the spinner's selected item; if nothing is selected, getSelectedItem() returns null
     * and the test fails with a NullPointerException.
     */
    private static String selected(Activity form, int spinner) {
        return ((Spinner) form.findViewById(spinner)).getSelectedItem().toString();
    }

    /**
     * Reads one column of the row whose teachercnic matches. DatabaseUtils.stringForQuery throws
     * when no row matches, so a teacher that was never stored fails the test instead of comparing
     * null.
     */
    private static String stored(Activity screen, String table, String column, String cnic) {
        return DatabaseUtils.stringForQuery(new DatabaseHelper(screen).getReadableDatabase(),
                "SELECT " + column + " FROM " + table + " WHERE teachercnic = ?", new String[]{cnic});
    }

    /**
     * Adds three absent teachers with different designations, then reopens and saves each one
     * unchanged. Both designation spinners must show the saved text, and the stored designation
     * must still match it after the second save.
     */
    @Test
    public void designationsReopenAsSavedOnTheRegularForm() {
        M_TeacherAddNewList list = StaffVisit.newTeachers(server.port());
        String[] designations = {"PST", "Vice Principal (B-18)", "Other"};
        for (int t = 0; t < designations.length; t++) {
            // The CNICs are "1730199900000" to "1730199900002", one per teacher. The list is
            // reassigned because saving the add form opens a new list screen.
            list = (M_TeacherAddNewList) StaffVisit.addAbsentTeacher(list, "Teacher " + t, "173019990000" + t, designations[t]);
        }
        for (int t = 0; t < designations.length; t++) {
            // Row t is expected to be the t-th teacher added, so the list must keep the order in
            // which teachers were added.
            StaffVisit.tapRow((ListView) list.findViewById(R.id.teacher_list), t, R.id.edit);
            Activity form = AppRun.next();
            assertEquals(designations[t], selected(form, R.id.teachingdesignationspresent));
            assertEquals(designations[t], selected(form, R.id.teachingdesignations));
            AppRun.tap(form, R.id.save);
            // Saving opens a new list, which is then the context used for the database read below.
            list = (M_TeacherAddNewList) AppRun.next();
            assertEquals(designations[t], stored(list, "t_teacherInfo", "teacherdesignation", "173019990000" + t));
        }
    }

    /**
     * Moves a spinner to item 1 only while it is still at position 0, so a value loaded from the
     * teacher's record is left unchanged.
     */
    private static void firstIfUnset(Activity form, int spinner) {
        Spinner s = form.findViewById(spinner);
        if (s.getSelectedItemPosition() == 0) {
            s.setSelection(1);
        }
    }

    @Test
    public void aPresentTeacherNeedsTheCellAndPersonalNumbers() {
        TeacherWebserviceMainList web = StaffVisit.serverTeachers(server.port());
        ListView teachers = web.findViewById(R.id.webservice_list);
        StaffVisit.tapRow(teachers, 0, R.id.edit);
        Activity form = StaffVisit.next();
        // The CNIC shown on the form is kept so the stored attendance can be looked up after the
        // save.
        String cnic = ((EditText) form.findViewById(R.id.nic_no)).getText().toString();
        // one service record, which a present teacher needs
        AppRun.tap(form, R.id.button_service1);
        // All four service fields get "2015", which is enough for the service screen to save one
        // record.
        Activity service = StaffVisit.next();
        for (int field : new int[]{R.id.service_postheld, R.id.service_yearfrom, R.id.service_yearto, R.id.service_school}) {
            ((EditText) service.findViewById(field)).setText("2015");
        }
        AppRun.tap(service, R.id.save);

        // The same teacher is reopened after the service record is saved, so the attendance change
        // below is made on a fresh form.
        StaffVisit.tapRow(teachers, 0, R.id.edit);
        form = StaffVisit.next();
        ((RadioGroup) form.findViewById(R.id.teacher_group_rd)).check(R.id.rd_present);
        ((RadioGroup) form.findViewById(R.id.rg_teacher_mask)).check(R.id.rd_teacher_mask_yes);
        ((RadioGroup) form.findViewById(R.id.rg_f_qual)).check(R.id.rb_f_qual_no);
        // Every required spinner gets a value, so the save below can fail only because of the two
        // fields cleared next.
        for (int spinner : new int[]{R.id.gender, R.id.maritalstatus, R.id.domicile_district, R.id.spinnerAcademicQualification,
                R.id.spinnerSubjectQualification, R.id.spinnerProfessionalQualification, R.id.teachingdesignations,
                R.id.teachingdesignationspresent}) {
            firstIfUnset(form, spinner);
        }
        ((EditText) form.findViewById(R.id.cellno)).setText("");
        ((EditText) form.findViewById(R.id.account_personal_no)).setText("");
        AppRun.tap(form, R.id.save);
        assertEquals("Please Fill the Form For present Teacher", ShadowToast.getTextOfLatestToast());
        // The refusal shows a toast and opens no screen.
        assertEquals(null, AppRun.next());

        ((EditText) form.findViewById(R.id.cellno)).setText("0311-0000999");
        ((EditText) form.findViewById(R.id.account_personal_no)).setText("P99");
        AppRun.tap(form, R.id.save);
        assertTrue(StaffVisit.next() instanceof TeacherWebserviceMainList);
        // The attendance goes to the Teacherwebservice table, the same table the roster download
        // fills.
        assertEquals("Present", stored(form, "Teacherwebservice", "teacherattendance", cnic));
    }

    @Test
    public void anAbsentReasonIsAskedForAfterTransferOut() {
        // Uses a teacher added as absent, so the form reopens with an attendance already saved.
        M_TeacherAddNewList list = StaffVisit.newTeachers(server.port());
        list = (M_TeacherAddNewList) StaffVisit.addAbsentTeacher(list, "Teacher A", "1730199900009", "PST");
        StaffVisit.tapRow((ListView) list.findViewById(R.id.teacher_list), 0, R.id.edit);
        Activity form = AppRun.next();
        StaffVisit.absentAfterTransferOut(form);
    }
}
