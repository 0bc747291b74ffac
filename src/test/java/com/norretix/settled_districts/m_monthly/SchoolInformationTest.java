/*
 * Tests the regular visit's school information screen for school 11002. One test goes forward to
 * the ASDEO screen and back again: the stored email and visit type must survive, and exactly one
 * start-time row must exist. The other checks that the reconstruction year picker does not take
 * the year already picked for new construction.
 */
package com.norretix.settled_districts.m_monthly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.widget.EditText;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.database.DatabaseHelper;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SchoolInformationTest {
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
     * The email field as the screen shows it, which is filled from the downloaded school data.
     */
    private static String email(MBY_SchoolInformationRegular info) {
        return ((EditText) info.findViewById(R.id.school_email)).getText().toString();
    }

    @Test
    public void backFromAsdeoKeepsTheVisitTypeAndTheStoredEmail() {
        MBY_SchoolInformationRegular info = RegularVisit.start(server.port(), "11002");
        assertEquals("school11002@example.org", email(info));

        M_ASDEO_Information asdeo = RegularVisit.asdeo(info);
        // Going back from ASDEO opens the school information screen again as a new activity.
        AppRun.tap(asdeo, R.id.btn_left);
        MBY_SchoolInformationRegular again = (MBY_SchoolInformationRegular) AppRun.next();
        assertEquals("school11002@example.org", email(again));
        assertEquals("Regular", again.getSharedPreferences("XML_start_time", Context.MODE_PRIVATE).getString("visit_type", null));
        DatabaseHelper db = new DatabaseHelper(again);
        // One row in total shows that reopening the screen did not record a second start time.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "t_startTime"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "t_startTime",
                "emis = ? AND visit_type = ?", new String[]{"11002", "Regular"}));
        // The email is stored in t_schoolinformation too, not only shown.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "t_schoolinformation",
                "emis = ? AND school_email = ?", new String[]{"11002", "school11002@example.org"}));
    }

    @Test
    public void reconstructionYearPickerOpensOnItsOwnYear() {
        MBY_SchoolInformationRegular info = RegularVisit.start(server.port(), "11002");
        info.findViewById(R.id.NewConstprimaryyear).performClick();
        DatePickerDialog newConstruction = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so this sets January 1, 1990.
        newConstruction.updateDate(1990, 0, 1);
        newConstruction.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the date callback before the next picker is opened.
        shadowOf(Looper.getMainLooper()).idle();

        // Answering yes to reconstruction makes its year field usable.
        info.findViewById(R.id.rb_reconstruction_yes).performClick();
        info.findViewById(R.id.reconstructionyear).performClick();
        DatePickerDialog reconstruction = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), reconstruction.getDatePicker().getYear());
    }
}
