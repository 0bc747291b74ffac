/*
 * Keeps a process-wide instance, a lazily built Volley queue and lifecycle callbacks that require
 * location to be on. onCreate stores the instance and registers the callbacks. Started activities
 * are counted, and when the count rises to one the top activity is checked against a list of
 * exempt screens. Unless both the GPS and network providers are on, the app is then sent back to
 * MainActivity with its task cleared. While an activity is resumed,
 * GpsLocationTracker.GpsStateReceiver listens for provider changes, and it is unregistered on
 * pause.
 */
package com.norretix.settled_districts.System;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.norretix.settled_districts.lists.MainActivity;

public class AppController extends Application {
    private RequestQueue requestQueue;
    private static AppController instance;
    private int startedActivityCount = 0;
    private boolean gpsCheckSuppressed = false;
    public static int sessionCounter = 1;
    public int spareCounter  = 0;
    /**
     * Combining CLEAR_TASK with NEW_TASK discards the activities already in the target task, so
     * MainActivity starts alone and Back cannot return to the screen the user was on.
     */
    public void startMainActivity(Context context)
    {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // needed when started from the application context
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Returns the object assigned in onCreate, so the value is null before Application.onCreate
     * has run.
     */
    public static synchronized AppController getInstance() {
        return instance;
    }
    public <T> void addToRequestQueue(Request<T> req)
    {
        // A shared tag lets all requests queued here be cancelled together through
        // RequestQueue.cancelAll with the same string.
        req.setTag("AppController");
        getRequestQueue().add(req);
    }
    /**
     * Reports true only when both the GPS and network providers are enabled, so GPS on with
     * network off gives false. An exception from either query leaves that provider counted as off.
     */
    public boolean isLocationEnabled()
    {
        boolean result = true;
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gpsEnabled = false;
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}
        boolean networkEnabled = false;
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch(Exception ex) {}

        if(gpsEnabled && networkEnabled)
        {
            result = true;
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Built on the first call from the application context, so the queue is not tied to any single
     * activity; later calls return the same queue.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // One receiver object is used by every register and unregister call below, so
        // unregisterReceiver targets the same instance that was registered on resume.
        BroadcastReceiver receiver = new GpsLocationTracker.GpsStateReceiver();
        instance = this;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        String username = sp.getString("emiscode", "");
        androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

                // The count goes from 0 to 1 when the app comes back to the foreground with no
                // other started activity, and that is the only moment the location check runs.
                startedActivityCount++;
                if ((startedActivityCount == 1) && !gpsCheckSuppressed) {
                    ActivityManager.RunningTaskInfo foregroundTaskInfo = ((ActivityManager) getApplicationContext().getSystemService(Activity.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
                    ComponentName topActivity = foregroundTaskInfo.topActivity;
                    boolean flag  = false;
                    // Matching is by substring of the component's string form, so any class whose
                    // name contains one of these words is exempt as well.
                    if(topActivity.toString().contains("SplashScreen")||topActivity.toString().contains("SettingActivity")||topActivity.toString().contains("FirstScreen")||topActivity.toString().contains("MainScreen")||topActivity.toString().contains("Roster_List")||topActivity.toString().contains("MainActivity")
                            ||topActivity.toString().contains("GrantPermissionsActivity")){
                        flag = true;
                    }
                    if(!isLocationEnabled()&&!flag){

                        Toast.makeText(getApplicationContext(), "gps is disabled", Toast.LENGTH_SHORT).show();
                        startMainActivity(getApplicationContext());
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

                // Registering on each resume and unregistering on each pause keeps the receiver
                // listening only while some activity is in front.
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
                registerReceiver(receiver, intentFilter);
            }

            @Override
            public void onActivityPaused(Activity activity) {

                unregisterReceiver(receiver);
            }

            @Override
            public void onActivityStopped(Activity activity) {

                startedActivityCount--;
                if (startedActivityCount == 0) {
                    if (gpsCheckSuppressed) {
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

    }

}
