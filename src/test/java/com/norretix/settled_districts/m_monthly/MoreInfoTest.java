/*
 * Tests the "more info" screen of a regular visit to school 11002, after the visit has been walked
 * to the open school's route. Every visible question is answered with its first choice. With the
 * PTC screen switched off in the screen settings, Next must go straight on to the Covid screen.
 */
package com.norretix.settled_districts.m_monthly;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.DatabaseHelper;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MoreInfoTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Answers every shown question with its first choice. */
    private static void answerAll(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RadioGroup && ((RadioGroup) view).getCheckedRadioButtonId() == -1) {
            ((RadioGroup) view).check(((RadioGroup) view).getChildAt(0).getId());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                answerAll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void completeFormGoesOnWithThePtcScreenOff() {
        RegularVisit.open(server.port(), "11002");
        // Switches off the PTC screen in every row of t_screenconfig, after the visit has started
        // and before the screen is opened.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("UPDATE t_screenconfig SET Bi_PTC = 'False'");
        M_MoreInfo moreInfo = AppRun.open(M_MoreInfo.class, new Intent());
        answerAll(moreInfo.getWindow().getDecorView());
        // A second pass answers questions that only became visible after answers in the first
        // pass.
        answerAll(moreInfo.getWindow().getDecorView());
        AppRun.tap(moreInfo, R.id.btn_right);
        assertTrue(AppRun.next() instanceof M_Covid);
    }
}
