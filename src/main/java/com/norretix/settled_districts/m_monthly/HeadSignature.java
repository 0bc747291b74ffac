/*
 * Builds the head-signature file name from the EMIS code in the default preferences, the username
 * in "system_variables", the school's RosterformId from t_roster, and a date and time taken when
 * the screen opens. Erase clears the pad. Save asks for confirmation and then calls saveAndNext.
 * That method captures the pad's drawing cache as a bitmap and writes it as a PNG under IMU/sign
 * on external storage. It moves on through ActivityResolver.resolveForm only after a successful
 * write; on failure it shows a toast and stays.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.y_annual.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The head teacher's signature before the monitor's: the pad is saved as a PNG under IMU/sign
 * (named as MonitorSignature names its file, ending in _headsign.png), then the route goes on.
 */
public class HeadSignature extends MainDrawerActivity {

    /**
     * date and time are fixed in onCreate, so the file name records when the screen was opened,
     * not when Save was pressed.
     */
    String emis, username, rosterFormId, date, time;
    DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.m_head_signature, null, false);
        drawerLayout.addView(contentView, 0);
        setTitle("Head Signature");

        emis = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        username = getSharedPreferences("system_variables", Context.MODE_PRIVATE).getString("username", "");

        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        // The first matching row gives the form id. With no row, rosterFormId stays null and the
        // file name contains the text "null" in its place.
        Cursor cursor = db.rawQuery("SELECT RosterformId FROM t_roster WHERE emis = ?", new String[]{emis});
        if (cursor.moveToFirst()) {
            rosterFormId = cursor.getString(0);
        }
        cursor.close();
        db.close();

        // Gives eight digits, day-month-year, and time as 24-hour HHmmss, so two saves in the same
        // second would produce the same name.
        date = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
        time = new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date());

        drawingView = (DrawingView) findViewById(R.id.drawing);
        drawingView.setBrushSize(getResources().getInteger(R.integer.small_size));

        findViewById(R.id.erase).setOnClickListener(v -> drawingView.clearCanvas());
        findViewById(R.id.btn_left).setOnClickListener(v ->
                open(new ActivityResolver().resolveScreen(getClass().getName())));
        findViewById(R.id.btn_save).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Save signature")
                .setMessage("Save Head Teacher signature?")
                .setPositiveButton("Yes", (dialog, which) -> saveAndNext())
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show());
    }

    private void open(Class target) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    void saveAndNext() {
        // getDrawingCache returns a bitmap only once caching is enabled, and it can still be null,
        // which is handled next.
        drawingView.setDrawingCacheEnabled(true);
        Bitmap signature = drawingView.getDrawingCache();
        if (signature == null) {
            Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IMU/sign/");
        // A failure here is only logged. If the folder is missing, opening the file below throws
        // FileNotFoundException, an IOException, and the catch shows the error toast.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e("TravellerLog :: ", "Problem creating Image folder");
        }
        // For example, EMIS "123", user "ali" and form id "9" give
        // "123_ali_<ddMMyyyy>_<HHmmss>_9_headsign.png".
        File file = new File(folder, emis + "_" + username + "_" + date + "_" + time + "_" + rosterFormId + "_headsign.png");
        // try-with-resources closes the stream on both paths. The quality value 100 has no effect
        // for lossless PNG.
        try (FileOutputStream out = new FileOutputStream(file)) {
            signature.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // The cache is destroyed on both the error and success paths, so a later capture
            // reflects the current drawing.
            drawingView.destroyDrawingCache();
            Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        drawingView.destroyDrawingCache();
        open(new ActivityResolver().resolveForm(getClass().getName()));
    }
}
