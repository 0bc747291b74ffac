/*
 * Covers two annual screens of a regular visit to 11002 against a StubServer on a free port.
 * Saving class 8's enrollment and sections must mark class 8 as saved on the group list. A long
 * press on one of two English textbook entries for the first class must remove only that entry,
 * both from the screen's list and from Table_Ftp.
 */
package com.norretix.settled_districts.y_annual;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.m_monthly.RegularVisit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.database.DatabaseHelper;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EnrollmentTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void savedClass8IsMarkedSaved() {
        RegularVisit.open(server.port(), "11002");
        Activity groups = AppRun.open(Y_EnrollmentByGroupSectionMain.class, new Intent());
        AppRun.tap(groups, R.id.classeight);
        Activity form = AppRun.next();
        type(form, R.id.group_enrollment, "40");
        type(form, R.id.group_sections, "2");
        AppRun.tap(form, R.id.save);
        // The screen after saving is expected to be the group list, now showing (Saved) for class
        // 8.
        Activity again = AppRun.next();
        assertEquals("(Saved)", ((TextView) again.findViewById(R.id.class8saved)).getText().toString());
    }

    /** Adds an English entry for the class, as the monitor does. */
    private static void addEnglish(Activity books, String demanded) {
        Spinner subject = books.findViewById(R.id.ftbSubjectSpinner);
        for (int i = 0; i < subject.getCount(); i++) {
            // The item itself is compared with English, so this holds only if the spinner's items
            // are plain strings.
            if ("English".equals(subject.getItemAtPosition(i))) {
                subject.setSelection(i);
            }
        }
        // Idling the main looper runs whatever the selection posted before the quantities are
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(books, R.id.demanded_quantity, demanded);
        // Only the demanded quantity differs between the calls, so the two entries can be told
        // apart in the table.
        type(books, R.id.received_quantity, "30");
        type(books, R.id.withoutftb, "0");
        type(books, R.id.surplus, "0");
        type(books, R.id.booksreturned, "0");
        AppRun.tap(books, R.id.addSubjectButton);
    }

    @Test
    public void longPressRemovesTheOneTextbookEntry() {
        RegularVisit.open(server.port(), "11002");
        Activity classes = AppRun.open(Y_ProvisionFreeBooksMain_New.class, new Intent());
        ListView classList = classes.findViewById(R.id.lv_ftb_classes);
        // Position 0 is the first class, which the query below expects to be stored as Class 6.
        classList.performItemClick(null, 0, 0);
        Activity books = AppRun.next();
        addEnglish(books, "30");
        // Two English entries for one class, with 30 and 35 demanded, show the list keeps
        // duplicate subjects.
        addEnglish(books, "35");

        ListView entries = books.findViewById(R.id.lv_ftb_classes);
        // The long press on position 1 targets the second entry, the one with 35 demanded; the
        // confirm that follows should delete it alone.
        entries.getOnItemLongClickListener().onItemLongClick(entries, null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again lets the deletion's follow-up work run before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, entries.getCount());
        // The row left must be the first entry, with 30 demanded, and the count without a filter
        // shows the table holds no other row.
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(books).getReadableDatabase(), "Table_Ftp",
                "emis = ? AND FtpClassname = ? AND FtpSubjectName = ? AND FtpBooksDemand = ?",
                new String[]{"11002", "Class 6", "English", "30"}));
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(books).getReadableDatabase(), "Table_Ftp"));
    }
}
