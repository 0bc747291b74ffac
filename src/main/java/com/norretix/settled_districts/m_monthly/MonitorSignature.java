/*
 * Captures the monitor's signature on a DrawingView and writes it as a PNG. The file name is built
 * from the emis code, the username, the date and time the screen opened, and the roster form id
 * read from t_roster. Save asks for confirmation and then calls saveAndFinish, which moves on to
 * FinalRemarks only when the write succeeds. Erase clears the pad in place, while the other button
 * and system Back leave for the screens that ActivityResolver and Roster_List name.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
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
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.Remarks.FinalRemarks;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.y_annual.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The monitor's signature at the end of a regular visit, the twin of MonitorSignatureGCS: the pad
 * is saved as a PNG under IMU/sign, then FinalRemarks opens with the extras "emis" and
 * "username". Back steps to the previous screen of the visit's route.
 */
public class MonitorSignature extends Activity {

    /**
     * All five are set once in onCreate and only read in saveAndFinish, so every save from one
     * opening of the screen builds the same file name and writes over the same file.
     */
    String emis, username, rosterFormId, date, time;
    DrawingView drawingView;

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure to go to roster screen?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, which) -> {
                    Intent intent = new Intent(getApplicationContext(), Roster_List.class);
                    // CLEAR_TOP brings an existing Roster_List in the task forward and drops the
                    // screens above it, with EXIT set to true; this screen does not call finish
                    // itself.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("EXIT", true);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_monitor_signature);

        emis = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        username = getSharedPreferences("system_variables", Context.MODE_PRIVATE).getString("username", "");

        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        // Only the first matching row is used; with no match rosterFormId stays null, and string
        // concatenation writes it into the file name as the text null.
        Cursor cursor = db.rawQuery("SELECT RosterformId FROM t_roster WHERE emis = ?", new String[]{emis});
        if (cursor.moveToFirst()) {
            rosterFormId = cursor.getString(0);
        }
        cursor.close();
        db.close();

        // Taken when the screen opens, not at save time: ddMMyyyy gives eight digits and HHmmss
        // six, so a screen opened at 09:05:07 stamps 090507 however late the save comes.
        date = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
        time = new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date());

        drawingView = (DrawingView) findViewById(R.id.drawing);
        drawingView.setBrushSize(getResources().getInteger(R.integer.small_size));

        findViewById(R.id.erase).setOnClickListener(v -> drawingView.clearCanvas());
        findViewById(R.id.btn_clear).setOnClickListener(v -> {
            // Starts the class ActivityResolver maps to this activity's full class name and
            // finishes, so the strokes on the pad are dropped unsaved.
            startActivity(new Intent(this, new ActivityResolver().resolveScreen(getClass().getName())));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
        });
        findViewById(R.id.btn_save).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Save signature")
                .setMessage("Save Monitor signature?")
                .setPositiveButton("Yes", (dialog, which) -> saveAndFinish())
                .setNegativeButton("Cancel", (dialog, which) -> dialog.cancel())
                .show());
    }

    /**
     * Writes the pad to IMU/sign/emis_username_ddMMyyyy_HHmmss_rosterFormId_monitorsign.png and
     * goes on to FinalRemarks; a missing bitmap or a failed write keeps the user here.
     */
    void saveAndFinish() {
        // The drawing cache renders the view's current pixels, background included, into a bitmap;
        // getDrawingCache may return null, and that case ends the save here.
        drawingView.setDrawingCacheEnabled(true);
        Bitmap signature = drawingView.getDrawingCache();
        if (signature == null) {
            Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IMU/sign/");
        // A failed mkdirs is only logged; opening the stream below then throws an IOException and
        // the error path runs.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e("TravellerLog :: ", "Problem creating Image folder");
        }
        File file = new File(folder, emis + "_" + username + "_" + date + "_" + time + "_" + rosterFormId + "_monitorsign.png");
        // try-with-resources closes the stream on both paths; PNG is lossless, so the quality
        // value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            signature.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            drawingView.destroyDrawingCache();
            Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cache is destroyed on both outcomes so a later save renders the pad afresh instead
        // of reusing this bitmap.
        drawingView.destroyDrawingCache();
        Toast.makeText(this, "Drawing saved to Gallery!", Toast.LENGTH_SHORT).show();

        // FinalRemarks gets only emis and username, and finish takes this screen off the back
        // stack so Back from there does not return to the pad.
        Intent intent = new Intent(this, FinalRemarks.class);
        intent.putExtra("emis", emis);
        intent.putExtra("username", username);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}
