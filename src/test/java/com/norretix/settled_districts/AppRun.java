package com.norretix.settled_districts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norretix.settled_districts.System.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs the app under Robolectric the way the host would: starts SplashScreen, lets its 4 s pass,
 * and opens each activity the app starts, reporting it as the top task as the system does.
 */
public final class AppRun {
    private AppRun() { }

    /** Switches the location providers the way the user does in the system settings. */
    public static void location(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
        shadowOf(am).setTasks(Collections.singletonList(task));
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Launches the app from its launcher activity and returns the screen it reaches. */
    public static Activity launch() {
        open(SplashScreen.class, new Intent(Intent.ACTION_MAIN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return next();
    }

    /**
     * A monitor who set up the app earlier (user name and server address stored) starts it and
     * signs in; returns the main menu.
     */
    public static Activity mainMenu(String user, int serverPort) {
        RuntimeEnvironment.getApplication().getSharedPreferences("system_variables", Context.MODE_PRIVATE).edit()
                .putString("username", user).putString("Profileset", "1")
                .putString("server", "http://127.0.0.1:" + serverPort).commit();
        location(true);
        Activity login = launch();
        tap(login, com.norretix.settled_districts.R.id.loginButton);
        return next();
    }

    /** Taps the main menu's assigned schools; returns Roster_List, which downloads them. */
    public static Activity roster(Activity menu) {
        tap(menu, com.norretix.settled_districts.R.id.rosterButton);
        return next();
    }

    /** Waits for the school's row on the roster and taps it; returns the visit's first screen. */
    public static Activity pick(Activity roster, String emis) {
        ListView list = roster.findViewById(com.norretix.settled_districts.R.id.roster_list);
        String row = "EMIS: " + emis + " ";
        waitFor(() -> texts(list).toString().contains(row), 10000);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).toString().contains(row)) {
                list.performItemClick(null, i, i);
                return next();
            }
        }
        throw new AssertionError("no roster row for " + emis);
    }

    /** Signs the monitor in and starts the school's visit from the roster; returns its first screen. */
    public static Activity visit(String user, int serverPort, String emis) {
        return pick(roster(mainMenu(user, serverPort)), emis);
    }

    /** Opens the activity the app started last, or returns null when it started none. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the main looper run (server answers arrive through it) until the condition holds or
     * the time is up; returns whether it holds.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Clicks the view with the given id, as a tap would. */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
