/*
 * Checks the non-teaching staff form of school 11002 after StaffVisit starts its visit against the
 * StubServer. absentStaff opens a fresh form from the list and fills in a new appointment marked
 * absent on leave, leaving the save to the caller. The first test saves one staff member, then
 * tries a second with the same cnic across a pause and a resume. The second test passes a filled
 * form to StaffVisit.absentAfterTransferOut.
 */
package com.norretix.settled_districts.hr;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.test.platform.app.InstrumentationRegistry;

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

/** The non-teaching staff form (M_NonTeacherAddNew_), opened from the new staff list of 11002. */
@RunWith(RobolectricTestRunner.class)
public class NonTeacherFormTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the filled form rather than the list, so the caller decides when to save and what
     * else to change first.
     */
    private static Activity absentStaff(Activity list, String name, String cnic) {
        AppRun.tap(list, R.id.addnonteachermenu);
        Activity form = StaffVisit.next();
        ((EditText) form.findViewById(R.id.nameofstaff)).setText(name);
        StaffVisit.choose(form, R.id.gender, "Male");
        ((EditText) form.findViewById(R.id.bps)).setText("3");
        ((EditText) form.findViewById(R.id.nic_no)).setText(cnic);
        ((Spinner) form.findViewById(R.id.nonteachingdesignationspresent)).setSelection(1);
        StaffVisit.choose(form, R.id.teacherlist, "New Appointment");
        ((RadioGroup) form.findViewById(R.id.rg_newapoint)).check(R.id.rd_ofcialshown);
        ((RadioGroup) form.findViewById(R.id.teacher_group_rd)).check(R.id.rd_absent);
        ((RadioGroup) form.findViewById(R.id.rg_absent)).check(R.id.rd_leave);
        StaffVisit.pickDate(form, R.id.txt_selected_date);
        return form;
    }

    @Test
    public void aStoredCnicIsRefusedAfterAPause() {
        StaffVisit.start(server.port(), "11002");
        Activity list = AppRun.open(M_NonTeacherAddNewList.class, new Intent());
        Activity form = absentStaff(list, "Staff One", "1730177700001");
        AppRun.tap(form, R.id.save);
        list = StaffVisit.next();

        // This uses the same cnic as Staff One, which is already stored after the first save.
        form = absentStaff(list, "Staff Two", "1730177700001");
        // the monitor leaves the app for a moment and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(form);
        AppRun.tap(form, R.id.save);
        // Save must be refused with this toast, start no new screen, and leave exactly one stored
        // row for the cnic.
        assertEquals("CNIC already exists!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppRun.next());
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(form).getReadableDatabase(),
                "t_nonteacherInfo", "nonteachercnic = ?", new String[]{"1730177700001"}));
    }

    @Test
    public void anAbsentReasonIsAskedForAfterTransferOut() {
        StaffVisit.start(server.port(), "11002");
        Activity list = AppRun.open(M_NonTeacherAddNewList.class, new Intent());
        Activity form = absentStaff(list, "Staff Three", "1730177700003");
        // The transfer-out checks live in StaffVisit; this test only supplies a form already
        // filled as absent on leave with a date.
        StaffVisit.absentAfterTransferOut(form);
    }
}
