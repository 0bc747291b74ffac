package app.forms;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Camera helpers of the photo forms (electricity, water, toilets, wall, final remarks). Photos go
 * to IMU/pics on the external storage, the folder those forms search in onResume.
 */
public class CameraUtils {

    public static final String IMAGE_DIRECTORY = "IMU/pics";

    /**
     * The file name.jpg in the pictures folder, which is made if missing. Returns null when the
     * folder cannot be made.
     */
    public static File createImageFile(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, name + ".jpg");
    }

    /**
     * A content Uri for the camera app to write the file through, from the app's FileProvider
     * (authority: package name + ".provider"). A null file gives null.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Decodes the image at path, reduced by sampleSize in each dimension (6 keeps 1/36 of the
     * pixels). Null when the file is missing or unreadable.
     */
    public static Bitmap decodeScaledBitmap(int sampleSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Has the media scanner add the new photo to the gallery. */
    public static void refreshGallery(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Opens the system screen of this app's settings, where denied permissions can be granted. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** True when both permissions that the forms request for the camera are granted. */
    public static boolean hasCameraPermissions(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
