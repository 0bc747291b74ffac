/*
 * Exercises the teacher forms of GCS school 2100501 once StaffVisit has started its visit against
 * the StubServer. The first test adds three new teachers through M_NewTeachersList_GCS, then
 * reopens each one for update and checks that the designation spinner shows what was saved. The
 * second test edits a teacher stored from the server through M_TeacherWebServiceList_GCS and marks
 * him absent. It then reads Teacherwebservice back to check that the designation is unchanged and
 * the attendance is Absent. absentSince holds the absence answers that both tests give.
 */
package com.norretix.settled_districts.gcsschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_TeacherAddNew;
import com.norretix.settled_districts.hr.StaffVisit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;
import server.StubServer;

/** The GCS teacher screens of school 2100501, after its visit is started from the roster. */
@RunWith(RobolectricTestRunner.class)
public class GcsTeacherFormTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String selected(Activity form, int spinner) {
        // Reads the spinner's current item as text; this fails if nothing is selected.
        return ((Spinner) form.findViewById(spinner)).getSelectedItem().toString();
    }

    private static void absentSince(Activity form) {
        ((RadioGroup) form.findViewById(R.id.teacher_group_rd)).check(R.id.rd_absent);
        ((RadioGroup) form.findViewById(R.id.rg_absent)).check(R.id.rd_leave);
        // A date is picked after choosing leave, which completes the absence answers before save.
        StaffVisit.pickDate(form, R.id.txt_selected_date);
    }

    @Test
    public void designationsReopenAsSavedOnTheGcsUpdateForm() {
        StaffVisit.start(server.port(), "2100501");
        Activity list = AppRun.open(M_NewTeachersList_GCS.class, new Intent());
        // One designation per teacher, including one with a pay scale in its label and the Other
        // entry.
        String[] designations = {"PST", "Vice Principal (B-18)", "Other"};
        for (int t = 0; t < designations.length; t++) {
            AppRun.tap(list, R.id.addteachermenu);
            Activity form = StaffVisit.next();
            ((EditText) form.findViewById(R.id.nameofstaff)).setText("GCS Teacher " + t);
            StaffVisit.choose(form, R.id.gender, "Male");
            ((EditText) form.findViewById(R.id.bps)).setText("12");
            ((EditText) form.findViewById(R.id.nic_no)).setText("173018880000" + t);
            StaffVisit.choose(form, R.id.teachingdesignationspresent, designations[t]);
            StaffVisit.choose(form, R.id.teacherlist, "New Appointment");
            ((RadioGroup) form.findViewById(R.id.rg_newapoint)).check(R.id.rd_ofcialshown);
            absentSince(form);
            AppRun.tap(form, R.id.save);
            // Saving returns to the list, and the loop uses that new list instance for the next
            // add.
            list = StaffVisit.next();
        }
        ListView teachers = list.findViewById(R.id.gcs_list);
        for (int t = 0; t < designations.length; t++) {
            // Row t is expected to hold the t-th teacher added, so the check only lines up if the
            // list keeps the order in which teachers were added.
            StaffVisit.tapRow(teachers, t, R.id.edit);
            Activity update = StaffVisit.next();
            assertTrue(update instanceof M_TeacherAddNewUpdate_GCS);
            assertEquals(designations[t], selected(update, R.id.teachingdesignationspresent));
        }
    }

    @Test
    public void markingTheServersTeacherAbsentKeepsHisDesignation() {
        StaffVisit.start(server.port(), "2100501");
        Activity list = AppRun.open(M_TeacherWebServiceList_GCS.class, new Intent());
        StaffVisit.tapRow((ListView) list.findViewById(R.id.gcs_list), 0, R.id.edit);
        Activity form = StaffVisit.next();
        assertTrue(form instanceof M_TeacherAddNew);
        String cnic = ((EditText) form.findViewById(R.id.nic_no)).getText().toString();
        String query = "SELECT designation FROM Teacherwebservice WHERE teachercnic = ?";
        // The stored designation is read by the form's cnic before anything changes, so it can be
        // compared with both the spinner and the value after save.
        String designation = DatabaseUtils.stringForQuery(new DatabaseHelper(form).getReadableDatabase(), query, new String[]{cnic});
        assertEquals(designation, selected(form, R.id.teachingdesignationspresent));

        absentSince(form);
        AppRun.tap(form, R.id.save);
        // The screen opened by save is taken but not checked; only the database is checked.
        StaffVisit.next();
        assertEquals(designation, DatabaseUtils.stringForQuery(new DatabaseHelper(form).getReadableDatabase(), query, new String[]{cnic}));
        assertEquals("Absent", DatabaseUtils.stringForQuery(new DatabaseHelper(form).getReadableDatabase(),
                "SELECT teacherattendance FROM Teacherwebservice WHERE teachercnic = ?", new String[]{cnic}));
    }
}
