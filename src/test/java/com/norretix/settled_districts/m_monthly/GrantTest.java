/*
 * Tests the grant list of school 11002 and the grant forms it opens. One test checks that Next on
 * the list stays blocked while a grant has been left without saving. The other checks that an
 * amount too large for an int is refused. Real spinner selection is turned on for the whole test
 * class and cleared again after each test.
 */
package com.norretix.settled_districts.m_monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.StaffVisit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The grant list of 11002 (the two grants the stub server sends) and the grant forms it opens. */
@RunWith(RobolectricTestRunner.class)
public class GrantTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // The grant forms select spinner items from their own listeners; a device reports a
        // selection once, after layout, and not again for the item already selected.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared after each test so test classes that run later in the same JVM get Robolectric's
        // default spinner behaviour.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /** Starts the visit of 11002 and opens its grant list after M_Wall has loaded the grants. */
    private Activity grants() {
        // Only the visit's start is needed. The list screens are then opened directly instead of
        // being walked to.
        AppRun.visit("monitor1", server.port(), "11002");
        AppRun.open(M_Wall.class, new Intent());
        return AppRun.open(GrantListAdapter.class, new Intent());
    }

    private static Activity tapRow(Activity list, int row) {
        ((ListView) list.findViewById(R.id.list)).performItemClick(null, row, row);
        return AppRun.next();
    }

    @Test
    public void grantsLeftWithoutSavingHoldNextUntilTheyAreSaved() {
        Activity list = grants();
        for (int row = 0; row < 2; row++) {
            tapRow(list, row).onBackPressed();
            // The positive button of the leave-without-saving dialog closes the form and reopens
            // the list.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            list = AppRun.next();
        }
        AppRun.tap(list, R.id.next);
        assertEquals("Please fill all the grant details", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());
        for (int row = 0; row < 2; row++) {
            AppRun.tap(tapRow(list, row), R.id.back);
            list = AppRun.next();
        }
        AppRun.tap(list, R.id.next);
        assertTrue(AppRun.next() instanceof M_VacantPositionsList);
    }

    @Test
    public void aFinancialAmountPastTheIntRangeIsRefusedAsAboveTheGrant() {
        Activity form = tapRow(grants(), 0);
        StaffVisit.choose(form, R.id.fundsreceived, "Yes");
        StaffVisit.choose(form, R.id.amountcorrect, "Yes");
        ((EditText) form.findViewById(R.id.edit_financial)).setText("99999999999");
        AppRun.tap(form, R.id.back);
        assertEquals("Financial amount cannot be greater than amount Granted!", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());
    }
}
