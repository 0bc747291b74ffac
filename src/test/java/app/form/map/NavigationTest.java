/*
 * Drives screens through AppRun to check the visit route and the drawer. Before each test it
 * stores one roster row, points the "emiscode" preference at that school and turns the location
 * providers on. The first test checks each school-status choice. With none, Next starts nothing
 * and shows a toast. "Open" leads to M_Building_Occupation and sets ActivityResolver.mode to 1,
 * fixing Y_Furniture's neighbours. "Closed" leads to MonitorSignature and stores "case1found". The
 * second test checks that a visited screen appears in the drawer and that selecting it opens it.
 */
package app.form.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.RadioGroup;

import com.google.android.material.navigation.NavigationView;
import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.m_monthly.M_Building_Occupation;
import com.norretix.settled_districts.m_monthly.M_Electricity;
import com.norretix.settled_districts.m_monthly.M_School_Status;
import com.norretix.settled_districts.m_monthly.M_Water;
import com.norretix.settled_districts.m_monthly.MonitorSignature;
import com.norretix.settled_districts.y_annual.B_SchoolArea;
import com.norretix.settled_districts.y_annual.Y_Furniture;
import com.norretix.settled_districts.y_annual.Y_SecurityMeasures;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void rosterRow() {
        // A full-form-set school (RosterformId 1) as the roster download stores it.
        ContentValues row = new ContentValues();
        row.put("emis", "11002");
        row.put("visit", "Regular");
        row.put("school", "GGMS Gulbahar");
        row.put("RosterformId", "1");
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        db.getWritableDatabase().insert("t_roster", null, row);
        db.close();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("emiscode", "11002").commit();
        AppRun.location(true);
    }

    /**
     * A status of 0 leaves every radio button unchecked. Returns the activity Next started, or
     * null when it started none.
     */
    private Activity statusNext(int status) {
        Activity screen = AppRun.open(M_School_Status.class, new Intent());
        if (status != 0) {
            ((RadioGroup) screen.findViewById(R.id.rg_school_status)).check(status);
        }
        AppRun.tap(screen, R.id.btn_right);
        return AppRun.next();
    }

    @Test
    public void schoolStatusSetsTheRouteAndNextGoesForward() {
        assertEquals(null, statusNext(0));
        assertEquals("Please select the school status", ShadowToast.getTextOfLatestToast());

        assertTrue(statusNext(R.id.rd_status_open) instanceof M_Building_Occupation);
        assertEquals(1, ActivityResolver.mode);
        // Here the resolver is keyed by the full class name. In this route Furniture's Next is
        // B_SchoolArea and its Back is Y_SecurityMeasures.
        assertEquals(B_SchoolArea.class, new ActivityResolver().resolveForm(Y_Furniture.class.getName()));
        assertEquals(Y_SecurityMeasures.class, new ActivityResolver().resolveScreen(Y_Furniture.class.getName()));

        assertTrue(statusNext(R.id.rd_status_closed) instanceof MonitorSignature);
        // Choosing closed writes "case1found" under "case1" in the "STOREDVALUES" preferences.
        assertEquals("case1found", RuntimeEnvironment.getApplication()
                .getSharedPreferences("STOREDVALUES", 0).getString("case1", null));
    }

    @Test
    public void drawerListsVisitedScreensAndOpensTheTappedOne() {
        // Electricity is opened first so the water screen's drawer has it among the visited
        // screens.
        AppRun.open(M_Electricity.class, new Intent());
        Activity water = AppRun.open(M_Water.class, new Intent());
        Menu menu = ((NavigationView) water.findViewById(R.id.nav_view)).getMenu();
        // Stays -1 if no item is titled "Electricity". The loop keeps the last match.
        int electricity = -1;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("Electricity")) {
                electricity = i;
            }
        }
        assertTrue(electricity >= 0);
        ((MainDrawerActivity) water).onNavigationItemSelected(menu.getItem(electricity));
        assertTrue(AppRun.next() instanceof M_Electricity);
    }
}
