/*
 * Tests the roster screen. It checks the download of the schools assigned to monitor1, which
 * preferences each kind of visit writes when its school is picked, and whether the stored roster
 * survives a second download and an unreachable server. openRoster signs in against the test's
 * StubServer and waits for the four rows the server sends.
 */
package com.norretix.settled_districts.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.gcsschools.MBY_SchoolInformationGCS;
import com.norretix.settled_districts.m_monthly.MBY_SchoolInformationRegular;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RosterTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Roster_List openRoster() {
        // Signs in through the main menu and opens the roster from it.
        final Roster_List roster = (Roster_List) AppRun.roster(AppRun.mainMenu("monitor1", server.port()));
        final ListView list = roster.findViewById(R.id.roster_list);
        // The download runs in the background, so the row count is polled until it reaches 4 or
        // the wait of 10000 runs out. A plain assert here would fail before the rows arrive.
        assertTrue(AppRun.waitFor(() -> list.getCount() == 4, 10000));
        return roster;
    }

    @Test
    public void assignedSchoolsAreDownloadedAndStartTheirVisit() {
        Roster_List roster = openRoster();
        // All texts in the window are joined into one string, which also serves as the failure
        // message.
        String rows = AppRun.texts(roster.getWindow().getDecorView()).toString();
        assertTrue(rows, rows.contains("Visit: Regular") && rows.contains("Visit: Revisit") && rows.contains("Visit: GCS"));

        assertTrue(AppRun.pick(roster, "11002") instanceof MBY_SchoolInformationRegular);
        // A regular visit writes the EMIS code to the default preferences and the visit type to
        // "XML_start_time".
        assertEquals("11002", PreferenceManager.getDefaultSharedPreferences(roster).getString("emiscode", null));
        assertEquals("Regular", roster.getSharedPreferences("XML_start_time", Context.MODE_PRIVATE).getString("visit_type", null));
        assertTrue(AppRun.pick(roster, "2100501") instanceof MBY_SchoolInformationGCS);
        // A GCS visit uses other files: "gcs_variables" for the EMIS code and "STOREDVALUES" for
        // the visit check.
        assertEquals("2100501", roster.getSharedPreferences("gcs_variables", Context.MODE_PRIVATE).getString("emiscode", null));
        assertEquals("GCS", roster.getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE).getString("visitycheck", null));
    }

    private long teacherRows(Context context) {
        // Counts the teacher rows that the roster download stores.
        return android.database.DatabaseUtils.queryNumEntries(new app.database.DatabaseHelper(context).getReadableDatabase(), "Teacherwebservice");
    }

    @Test
    public void offlineTheStoredRosterStaysAndADownloadAddsNoDuplicates() {
        Roster_List first = openRoster();
        long teachers = teacherRows(first);
        // The first screen is finished so that the second openRoster triggers a second download.
        first.finish();
        Roster_List again = openRoster();
        assertTrue(teachers > 0);
        // The same count after the second download means the stored teachers were not added twice.
        assertEquals(teachers, teacherRows(again));
        server.stop();
        // With the server stopped, the download fails, and the list must still show the four
        // stored schools.
        again.downloadRoster();
        ListView list = again.findViewById(R.id.roster_list);
        assertTrue(AppRun.waitFor(() -> "Server not reached: showing the stored schools"
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(4, list.getCount());
    }
}
