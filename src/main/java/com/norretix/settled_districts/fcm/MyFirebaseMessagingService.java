/*
 * Shows a system notification for each incoming push message that carries a notification payload.
 * Any data payload is handed to a background job by enqueueing a one-time MyWorker request through
 * WorkManager. onMessageReceived checks the two payloads separately, so a message carrying both
 * produces a notification and a job. onNewToken logs each refreshed registration token and passes
 * it on to sendRegistrationToServer.
 */
package com.norretix.settled_districts.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.norretix.settled_districts.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Data-only messages carry no notification payload to show.
        if (remoteMessage.getNotification() != null) {
            // The builder and the channel created below share the channel id "123". On Android O
            // and later a notification is only shown on an existing channel, so the channel is
            // created before notify is called.
            Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                    "123");

            builder.setContentTitle(remoteMessage.getNotification().getTitle());
            builder.setSmallIcon(R.drawable.ic_imu_logo_stamp);
            builder.setContentText((CharSequence) remoteMessage.getNotification().getBody());
            builder.setAutoCancel(true);
            builder.setSound(defaultSoundUri);
            NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // NotificationChannel exists only from API 26. Creating a channel whose id already
            // exists does not add a second channel, so repeating this for each message is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("123", "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notifManager.createNotificationChannel(notificationChannel);
            }

            // Every notification uses id 0, so a newer message replaces the one still showing
            // instead of stacking beside it.
            notifManager.notify(0, builder.build());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            scheduleWork();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }



    }
    /**
     * The request has no input data or constraints, and it is enqueued as a new unnamed chain, so
     * each data message adds a separate job instead of replacing a pending one.
     */
    private void scheduleWork() {
        OneTimeWorkRequest myWork =
                new OneTimeWorkRequest.Builder(MyWorker.class)
                        .build();
        WorkManager.getInstance(this).beginWith(myWork).enqueue();

    }


    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }


    private void sendRegistrationToServer(String token) {
    }



}
