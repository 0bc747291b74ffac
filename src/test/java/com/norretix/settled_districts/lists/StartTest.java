/*
 * Tests the first start: the user name, then the server setting, then login, then the main menu.
 * It also checks how later starts choose their first screen from what is stored in the
 * "system_variables" preferences. No server is needed, since these screens only store values.
 */
package com.norretix.settled_districts.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The same preferences file the screens write, opened through the application so its values
     * can be read between screens.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("system_variables", Context.MODE_PRIVATE);

    @Test
    public void firstStartTakesUserNameThroughSettingsToMainMenu() {
        Activity first = AppRun.launch();
        assertTrue(first instanceof FirstScreen);
        ((EditText) first.findViewById(R.id.usernameEdit)).setText("monitor1");
        AppRun.tap(first, R.id.continueButton);
        // The user name is stored as soon as Continue is tapped, before the settings screen opens.
        assertEquals("monitor1", prefs.getString("username", null));

        Activity settings = AppRun.next();
        assertTrue(settings instanceof SettingActivity);
        ((EditText) settings.findViewById(R.id.serverEdit)).setText("http://127.0.0.1:9");
        AppRun.tap(settings, R.id.saveButton);
        // Saving marks the profile as set, storing "1"; a missing value reads as the default "0".
        assertEquals("1", prefs.getString("Profileset", "0"));
        assertEquals("http://127.0.0.1:9/appServices/appServices.php?_f=x",
                SettingActivity.serverUrl(settings, "http://203.0.113.10:81/appServices/appServices.php?_f=x"));

        Activity login = AppRun.next();
        assertTrue(login instanceof MainActivity);
        assertTrue(AppRun.texts(login.getWindow().getDecorView()).contains("monitor1"));
        AppRun.tap(login, R.id.loginButton);
        assertTrue(AppRun.next() instanceof MainScreen);
    }

    @Test
    public void emptyUserNameIsRefused() {
        Activity first = AppRun.launch();
        AppRun.tap(first, R.id.continueButton);
        assertEquals("Please enter your user name", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.contains("username"));
        // A refused name stores nothing and opens no screen.
        assertNull(AppRun.next());
    }

    @Test
    public void laterStartsGoByWhatIsStored() {
        prefs.edit().putString("username", "monitor1").commit();
        assertTrue(AppRun.launch() instanceof SettingActivity);
        prefs.edit().putString("Profileset", "1").commit();
        assertTrue(AppRun.launch() instanceof MainActivity);
    }
}
