/*
 * Checks the two teacher pop-up lists reached through the presence list button during a regular
 * visit to school 11002. One pop-up covers teachers stored from the server in Teacherwebservice,
 * and the other covers teachers added during the visit in t_teacherInfo. StaffVisit helpers start
 * the visit and open the screens, and each test compares what the pop-up shows, edits and deletes
 * with the database read through DatabaseHelper. confirm presses the positive button of whichever
 * dialog opened last, so it must come right after the action that opens that dialog.
 */
package com.norretix.settled_districts.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_TeacherAddNew;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.hr.StaffVisit;
import com.norretix.settled_districts.hr.TeacherWebserviceMainList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseHelper;
import server.StubServer;

/** The teacher pop-up lists, opened from the regular visit's teacher lists of 11002. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPresenceListTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static SQLiteDatabase db(Context context) {
        // A new helper is made on each call, so every query reads whatever earlier screens have
        // written up to that point.
        return new DatabaseHelper(context).getReadableDatabase();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click is followed by the same zero-limit waitFor used elsewhere, before the caller
        // reads the next screen.
        AppRun.waitFor(() -> true, 0);
    }

    private static String text(Activity form, int field) {
        return ((EditText) form.findViewById(field)).getText().toString();
    }

    @Test
    public void theServersTeachersPopUpEditsAndDeletesItsRow() {
        TeacherWebserviceMainList web = StaffVisit.serverTeachers(server.port());
        // Counted before the pop-up opens, so the list length can be checked against the stored
        // rows for emis 11002, and the delete can later be checked against one fewer.
        long stored = DatabaseUtils.queryNumEntries(db(web), "Teacherwebservice", "emis = ?", new String[]{"11002"});
        AppRun.tap(web, R.id.presencelist);
        Activity popUp = StaffVisit.next();
        assertTrue(popUp instanceof M_TeacherPresenceList);
        ListView rows = popUp.findViewById(R.id.teacher_list);
        // Without stored rows, the length check would pass on an empty list and there would be no
        // row 0 to edit.
        assertTrue(stored > 0);
        assertEquals(stored, rows.getCount());

        StaffVisit.tapRow(rows, 0, R.id.edit);
        Activity form = StaffVisit.next();
        assertTrue(form instanceof M_TeacherAddNew);
        // The cnic shown on the form ties the row to its Teacherwebservice record, both for this
        // name check and for the delete checks later.
        String cnic = text(form, R.id.nic_no);
        assertEquals(DatabaseUtils.stringForQuery(db(form), "SELECT teachername FROM Teacherwebservice WHERE teachercnic = ?",
                new String[]{cnic}), text(form, R.id.nameofstaff));
        // Leaving the form asks for confirmation, and accepting it returns to the server teachers
        // list rather than to the pop-up.
        form.onBackPressed();
        confirm();
        assertTrue(StaffVisit.next() instanceof TeacherWebserviceMainList);

        // The pop-up's list view is used again after navigating away, and its row 0 is the teacher
        // edited above, so the delete must remove exactly that cnic.
        StaffVisit.tapRow(rows, 0, R.id.delete);
        confirm();
        assertTrue(StaffVisit.next() instanceof M_TeacherAddNewList);
        assertEquals(stored - 1, DatabaseUtils.queryNumEntries(db(form), "Teacherwebservice", "emis = ?", new String[]{"11002"}));
        assertEquals(0, DatabaseUtils.queryNumEntries(db(form), "Teacherwebservice", "teachercnic = ?", new String[]{cnic}));
    }

    @Test
    public void theNewTeachersPopUpEditsAndDeletesItsRow() {
        Activity list = StaffVisit.newTeachers(server.port());
        list = StaffVisit.addAbsentTeacher(list, "First New", "1730166600001", "PST");
        list = StaffVisit.addAbsentTeacher(list, "Second New", "1730166600002", "Other");
        AppRun.tap(list, R.id.presencelist);
        Activity popUp = StaffVisit.next();
        assertTrue(popUp instanceof M_TeacherPresenceListNew);
        ListView rows = popUp.findViewById(R.id.teacher_list);
        // Only the two teachers added in this test are listed.
        assertEquals(2, rows.getCount());

        // Row 1 is the second teacher added, so the form must reopen with that teacher's name and
        // the Other designation.
        StaffVisit.tapRow(rows, 1, R.id.edit);
        Activity form = StaffVisit.next();
        assertEquals("Second New", text(form, R.id.nameofstaff));
        assertEquals("Other", ((Spinner) form.findViewById(R.id.teachingdesignationspresent)).getSelectedItem().toString());
        ((EditText) form.findViewById(R.id.nameofstaff)).setText("Second Edited");
        AppRun.tap(form, R.id.save);
        assertTrue(StaffVisit.next() instanceof M_TeacherAddNewList);
        // The saved name is read back from t_teacherInfo using the second teacher's cnic.
        assertEquals("Second Edited", DatabaseUtils.stringForQuery(db(form),
                "SELECT teachername FROM t_teacherInfo WHERE teachercnic = ?", new String[]{"1730166600002"}));

        // Deleting row 0 after the edit must remove only the first teacher: its cnic count drops
        // to 0 while the edited second teacher stays at 1.
        StaffVisit.tapRow(rows, 0, R.id.delete);
        confirm();
        assertTrue(StaffVisit.next() instanceof M_TeacherAddNewList);
        assertEquals(0, DatabaseUtils.queryNumEntries(db(form), "t_teacherInfo", "teachercnic = ?", new String[]{"1730166600001"}));
        assertEquals(1, DatabaseUtils.queryNumEntries(db(form), "t_teacherInfo", "teachercnic = ?", new String[]{"1730166600002"}));
    }
}
