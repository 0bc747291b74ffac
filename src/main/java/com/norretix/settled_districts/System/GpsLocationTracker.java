/*
 * Wraps a Play services client: the constructor starts an asynchronous connect, and onConnected
 * then asks the fused provider for high-accuracy fixes every 500 ms. onLocationChanged saves each
 * fix and passes its coordinates, accuracy and altitude to the listener. On newer platforms
 * isMockLocation inspects that saved fix. distanceKm is a separate haversine helper. The nested
 * GpsStateReceiver, registered by AppController, sends the user to MainActivity when GPS goes off.
 */
package com.norretix.settled_districts.System;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.norretix.settled_districts.lists.MainActivity;

import java.text.DecimalFormat;

/**
 * Connects to Play services fused location when constructed and forwards each fix to at most one
 * callback, until stopLocationUpdates.
 */
public class GpsLocationTracker
        implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient apiClient;
    /**
     * Configured in the constructor, but replaced by a fresh request with the same settings once
     * the client connects.
     */
    private LocationRequest locationRequest = LocationRequest.create();
    /**
     * Only one callback is held, and setLocationListener replaces it; while it is null, fixes are
     * only stored.
     */
    private LocationCallback listener = null;
    /**
     * Null until the first fix arrives.
     */
    private Location lastLocation;

    @Override
    public void onConnected(Bundle bundle) {
        // Updates are requested only after the connection is up, because the fused API needs a
        // connected client.
        requestLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is dropped: the previous lastLocation is kept and the listener is not called.
        if (location == null) {
            return;
        }
        this.lastLocation = location;
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        double accuracy = location.getAccuracy();
        double altitude = location.getAltitude();
        if (listener != null) {
            listener.onLocationUpdate(latitude, longitude, accuracy,altitude);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public GpsLocationTracker(Context context) {
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Interval and fastest interval are both 500 ms, so fixes are not delivered faster than
        // twice a second even when other apps request more often.
        this.locationRequest.setInterval(500);
        this.locationRequest.setFastestInterval(500);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(LocationServices.API);
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);
        apiClient = builder.build();
        if (apiClient != null) {
            // connect returns at once, and onConnected or onConnectionFailed is called later.
            apiClient.connect();
        }
    }

    private void requestLocationUpdates() {
        this.locationRequest = new LocationRequest();
        this.locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.locationRequest.setInterval(500);
        this.locationRequest.setFastestInterval(500);
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    /** Stops the location updates and disconnects from Play services; no more fixes arrive. */
    public void stopLocationUpdates() {
        // Updates are removed only while the client is connected, but disconnect runs either way.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
        apiClient.disconnect();
    }

    public interface LocationCallback {
        void onLocationUpdate(double latitude, double longitude, double accuracy, double altitude);
    }

    public void setLocationListener(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * Computes the haversine great-circle distance in kilometres on a sphere of radius 6371 km. A
     * string coordinate is used only if it is longer than two characters and NumberUtils accepts
     * it; otherwise it stays 0, so "12" becomes 0. For example, static (0, 0) with "0.000" and
     * "1.000" gives dLng 0.017453 rad, a about 7.615e-5, c 0.017453 and a result near 111.19 km.
     */
    public double distanceKm(String newLat, String newLng, double staticLat, double staticLng) {

        double dLat;
        double dLng;
        double lat2 = 0;
        double lon2 = 0;
        if (newLat != null) {
            if (newLat.length() > 2 && newLat != "") {
                if (org.apache.commons.lang3.math.NumberUtils.isCreatable(newLat)) {
                    lat2 = Double.parseDouble(newLat);
                }
            }
        }
        if (newLng != null) {
            if (newLng.length() > 2 && newLng != "") {
                if (org.apache.commons.lang3.math.NumberUtils.isCreatable(newLng)) {
                    lon2 = Double.parseDouble(newLng);
                }
            }
        }
        double results = 0;

        double earthRadius = 6371;

        dLat = Math.toRadians((lat2 - staticLat));
        dLng = Math.toRadians((lon2 - staticLng));

        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(staticLat)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);

        double c = 2 * Math.asin(Math.sqrt(a));

        results = earthRadius * c;

        results = results / 1;
        // The rounded whole numbers built here only feed the log line; the method returns the
        // unrounded result.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec = Integer.valueOf(newFormat.format(results));
        double meter = results % 1000;
        int meterInDec = Integer.valueOf(newFormat.format(meter));


        Log.i("Radius Value", "" + results + "   KM  " + kmInDec
                + " Meter   " + meterInDec);

        return results;

    }
    public boolean isMockLocation(Context context) {
            Log.e("Mock", "Functioned Called");
            if (Build.VERSION.SDK_INT >= 18) {
                // Reads the stored fix, so before the first fix arrives lastLocation is null and
                // this call throws NullPointerException.
                return lastLocation.isFromMockProvider();
            } else {
                String mockLocation = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
                // Before API 18 the global ALLOW_MOCK_LOCATION setting decides, and any value
                // other than "0" counts as mock.
                return !mockLocation.equals("0");
            }
    }

    /**
     * Reacts to provider-change broadcasts. Only the GPS provider is checked here, while
     * AppController.isLocationEnabled also needs the network provider.
     */
    public static class GpsStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager service = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);

            boolean enabledGPS = service
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);


            if (!enabledGPS) {
                ActivityManager.RunningTaskInfo foregroundTaskInfo = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
                ComponentName topActivity = foregroundTaskInfo.topActivity;
                boolean flag = false;

                // Uses the same substring test as AppController, but this list has no Roster_List
                // entry, so that screen is not exempt here.
                if (topActivity.toString().contains("SplashScreen") || topActivity.toString().contains("SettingActivity") || topActivity.toString().contains("FirstScreen") || topActivity.toString().contains("MainScreen")|| topActivity.toString().contains("MainActivity")
                        || topActivity.toString().contains("GrantPermissionsActivity")) {
                    flag = true;
                }
                if(!flag)
                {
                    launchLoginScreen(context);
                }

            }

        }

        /**
         * NEW_TASK lets the start succeed from a non-Activity context, and CLEAR_TASK leaves
         * MainActivity alone in its task.
         */
        public void launchLoginScreen(Context context) {
            Toast.makeText(context, "GPS turned off going to the login screen", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
