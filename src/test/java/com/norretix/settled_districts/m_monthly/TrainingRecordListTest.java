/*
 * Drives the training list step against a StubServer on a free port. A training saved from a new
 * teacher's form shows up as the list's only row. A second training added from the list itself
 * raises the stored t_training rows for 11002 to two. The list's right and left buttons lead on to
 * the sanctioned-post list and back to the new teachers' list.
 */
package com.norretix.settled_districts.m_monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.widget.EditText;
import android.widget.ListView;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.hr.StaffVisit;
import com.norretix.settled_districts.y_annual.M_TrainingRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.DatabaseHelper;
import server.StubServer;

/** The teachers' training list, the step after the new teachers' list on the full form set (11002). */
@RunWith(RobolectricTestRunner.class)
public class TrainingRecordListTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes StubServer bind any free loopback port, which the test reads back through
        // server.port() instead of fixing one.
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        // Stopping after each test frees the port and drops the uploads this stub instance held in
        // memory.
        server.stop();
    }

    /**
     * Duration and conductor are fixed, so the two trainings saved in the test differ only by
     * their title.
     */
    private static void fillAndSave(Activity training, String title) {
        ((EditText) training.findViewById(R.id.nametitle)).setText(title);
        ((EditText) training.findViewById(R.id.duration)).setText("5");
        ((EditText) training.findViewById(R.id.conductedby)).setText("PITE");
        AppRun.tap(training, R.id.save);
    }

    @Test
    public void theTrainingStepListsAddsAndMovesOn() {
        M_TeacherAddNewList teachers = StaffVisit.newTeachers(server.port());
        // a training entered from the teacher form
        AppRun.tap(teachers, R.id.addteachermenu);
        Activity form = StaffVisit.next();
        ((EditText) form.findViewById(R.id.nameofstaff)).setText("Trained Teacher");
        ((EditText) form.findViewById(R.id.nic_no)).setText("1730155500001");
        // The training button on the teacher form is used first, so one training is already stored
        // before the list step is ever opened.
        AppRun.tap(form, R.id.button_training1);
        fillAndSave(StaffVisit.next(), "Pedagogy");

        AppRun.tap(teachers, R.id.btn_right);
        Activity step = StaffVisit.next();
        assertTrue(step instanceof M_TrainingRecordList);
        ListView rows = step.findViewById(R.id.teacher_list);
        // A single row carrying the title saved from the teacher form shows that the list reads
        // trainings already stored.
        assertEquals(1, rows.getCount());
        assertTrue(AppRun.texts(rows.getAdapter().getView(0, null, rows)).toString().contains("Pedagogy"));

        AppRun.tap(step, R.id.addtraining);
        Activity training = StaffVisit.next();
        assertTrue(training instanceof M_TrainingRecord);
        fillAndSave(training, "First Aid");
        // Saving is expected to close the training screen and leave two t_training rows for 11002:
        // this one and the one from the teacher form.
        assertTrue(training.isFinishing());
        assertEquals(2, DatabaseUtils.queryNumEntries(new DatabaseHelper(training).getReadableDatabase(), "t_training",
                "emis = ?", new String[]{"11002"}));

        // The list is opened afresh, so the count of two checks what it reloads from storage, not
        // the first instance's state.
        AppRun.tap(teachers, R.id.btn_right);
        step = StaffVisit.next();
        assertEquals(2, ((ListView) step.findViewById(R.id.teacher_list)).getCount());
        // Both buttons are tapped on the same list screen: right leads to the sanctioned posts,
        // left back to the new teachers' list.
        AppRun.tap(step, R.id.btn_right);
        assertTrue(StaffVisit.next() instanceof M_SanctionedPostList);
        AppRun.tap(step, R.id.btn_left);
        assertTrue(StaffVisit.next() instanceof M_TeacherAddNewList);
    }
}
