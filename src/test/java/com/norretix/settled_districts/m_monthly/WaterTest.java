/*
 * Checks the hand-pump rule on the water screen of a regular visit to 11002. Ticking drinkable
 * with only available set shows the toast and starts no next screen. Once working is ticked as
 * well, the right button goes on to the toilet screen.
 */
package com.norretix.settled_districts.m_monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WaterTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void drinkableNeedsTheSourceAvailableAndWorking() {
        RegularVisit.open(server.port(), "11002");
        M_Water water = AppRun.open(M_Water.class, new Intent());
        ((CheckBox) water.findViewById(R.id.checkBoxHandPumpAvailable)).setChecked(true);
        ((CheckBox) water.findViewById(R.id.checkBoxHandPumpDrinkable)).setChecked(true);
        AppRun.tap(water, R.id.btn_right);
        assertEquals("Water availability and working of the source should also be checked when the drinkable is checked",
                ShadowToast.getTextOfLatestToast());
        // No next screen means the failed check kept the monitor on the water form.
        assertEquals(null, AppRun.next());

        ((CheckBox) water.findViewById(R.id.checkBoxHandPumpWorking)).setChecked(true);
        // Only the working box was added, so the first two ticks still hold from the failed
        // attempt.
        AppRun.tap(water, R.id.btn_right);
        assertTrue(AppRun.next() instanceof M_Toilet);
    }
}
