/*
 * Sends one data message to the app's messaging service under Robolectric and checks that
 * WorkManager ends up with exactly one MyWorker job, and that this job reaches SUCCEEDED. The
 * manifest's initialization provider is set up before the app is launched, so WorkManager is in
 * place when the service handles the message.
 */
package com.norretix.settled_districts.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.norretix.settled_districts.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A push message with data queues the app's job, which WorkManager runs once started by the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aDataMessageQueuesOneWorkerThatSucceeds() throws Exception {
        // The host's part: a device creates the manifest's providers when the app starts.
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppRun.launch();

        Bundle bundle = new Bundle();
        // Keys other than from are carried as message data, so the service receives a message with
        // a non-empty payload.
        bundle.putString("from", "school-updates");
        bundle.putString("action", "refresh");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));

        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // WorkManager tags every request with its worker's class name, so this lookup finds the
        // jobs queued for MyWorker.
        List<WorkInfo> jobs = work.getWorkInfosByTag(MyWorker.class.getName()).get();
        assertEquals(1, jobs.size());
        assertTrue(AppRun.waitFor(() -> {
            try {
                // get on the future throws checked exceptions that the condition cannot pass on,
                // so they are rethrown as an AssertionError that fails the test.
                return work.getWorkInfoById(jobs.get(0).getId()).get().getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
    }
}
