package com.norretix.settled_districts.m_monthly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;
import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import server.StubServer;

/** The photo button of a form asks for the camera permissions through Dexter's screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPermissionTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the visit of school 11002 from the roster, opens the electricity form and taps its photo. */
    private M_Electricity tapPhotoOnElectricity() {
        assertTrue(AppRun.visit("monitor1", server.port(), "11002") instanceof MBY_SchoolInformationRegular);
        M_Electricity form = AppRun.open(M_Electricity.class, new Intent());
        AppRun.tap(form, R.id.img_electricity);
        return form;
    }

    /** Answers Dexter's request as the system does: the user grants or denies both permissions. */
    private void answer(boolean grant) throws Exception {
        DexterActivity ask = (DexterActivity) AppRun.next();
        // Declared in the manifest with its transparent theme, as a device needs to start it.
        assertEquals(R.style.Dexter_Internal_Theme_Transparent, ask.getPackageManager().getActivityInfo(ask.getComponentName(), 0).theme);
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result, result});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedTheCameraStartsAndThePhotoShows() throws Exception {
        M_Electricity form = tapPhotoOnElectricity();
        answer(true);
        ShadowActivity.IntentForResult camera = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera app writes the photo to the file behind the Uri it was given.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(Environment.getExternalStorageDirectory(), "IMU/pics/" + out.getLastPathSegment());
        try (FileOutputStream stream = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ImageView image = form.findViewById(R.id.img_electricity);
        assertEquals(10, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void deniedTheSettingsDialogShowsAndNoCameraStarts() throws Exception {
        M_Electricity form = tapPhotoOnElectricity();
        answer(false);
        // The last activity started for a result is still the system's permission screen: no camera.
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Permissions required!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
