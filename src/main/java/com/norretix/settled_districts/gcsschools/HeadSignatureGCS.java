/*
 * Captures the head teacher's signature on a drawing canvas, saves it as a PNG under external
 * storage, then moves on to MonitorSignatureGCS. onCreate reads the school's emis and the username
 * from two preference stores and looks up the roster form id for that emis. It also fixes the date
 * and time stamp once. saveSignature joins those four values into the file name. The erase button
 * wipes the canvas. The clear button leaves for the previous step, chosen by the case2gcs flag.
 * System back asks before returning to the roster list.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.y_annual.DrawingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The head teacher's signature pad of a GCS visit. Save writes the drawing as
 * /IMU/sign/emis_username_ddMMyyyy_HHmmss_rosterFormId_headsign.png, named like the monitor's, and
 * goes on to MonitorSignatureGCS.
 */
public class HeadSignatureGCS extends Activity {

	/**
	 * All four values are set once in onCreate, so every save from this instance builds the same
	 * file name; FileOutputStream overwrites a file of that name.
	 */
	String emis, username, rosterFormId, date, time;
	Button saveButton, clearButton, eraseButton;
	private DrawingView drawingView;

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to roster screen?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// If Roster_List is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes every
				// screen above it, this one included, so this method makes no finish() call.
				Intent intent = new Intent(getApplicationContext(), Roster_List.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
		builder.setNegativeButton("Cancel", null);
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gcs_head_signature);

		final SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
		emis = prefs.getString("emiscode", "");
		username = getSharedPreferences("system_variables", MODE_PRIVATE).getString("username", "");

		SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
		// Only the first matching row is used; with no row rosterFormId stays null and the file
		// name gets the text "null" in its place.
		Cursor cursor = db.rawQuery("SELECT RosterformId FROM t_roster WHERE emis = ?", new String[]{emis});
		if (cursor.moveToFirst()) {
			rosterFormId = cursor.getString(0);
		}
		cursor.close();
		db.close();

		date = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
		time = new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date());

		drawingView = (DrawingView) findViewById(R.id.drawing);
		// The brush width comes from an integer resource, so the pad's stroke is set in resources
		// rather than in code.
		drawingView.setBrushSize(getResources().getInteger(R.integer.small_size));
		eraseButton = (Button) findViewById(R.id.erase);
		clearButton = (Button) findViewById(R.id.btn_clear);
		saveButton = (Button) findViewById(R.id.btn_save);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(HeadSignatureGCS.this);
				dialog.setTitle("Save signature");
				dialog.setMessage("Save Head signature?");
				dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						saveSignature();
					}
				});
				dialog.setNegativeButton("Cancel", null);
				dialog.show();
			}
		});

		eraseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				drawingView.clearCanvas();
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Case 2 came here straight from the status screen; otherwise from the enrollment hub.
				Class<?> previous = prefs.getString("case2gcs", "").equals("case2found")
						? M_School_Status_GCS.class : M_Enrollment_AttendanceGap.class;
				startActivity(new Intent(HeadSignatureGCS.this, previous));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}

	void saveSignature() {
		// getDrawingCache builds a bitmap of the view only while the cache is enabled, and can
		// return null (for example before layout), which the check below reports.
		drawingView.setDrawingCacheEnabled(true);
		Bitmap signature = drawingView.getDrawingCache();
		if (signature == null) {
			Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
			return;
		}
		File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IMU/sign/");
		// A failed mkdirs is only logged; the FileOutputStream below then throws
		// FileNotFoundException, an IOException, so the catch reports it.
		if (!directory.exists() && !directory.mkdirs()) {
			Log.e("HeadSignatureGCS", "Problem creating Image folder");
		}
		File pictureFile = new File(directory, emis + "_" + username + "_" + date + "_" + time + "_" + rosterFormId + "_headsign.png");
		// As on the monitor's pad, a failed write keeps the user here.
		try {
			FileOutputStream outputStream = new FileOutputStream(pictureFile);
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			signature.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.close();
			Toast.makeText(this, "Drawing saved to Gallery!", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Log.e("HeadSignatureGCS", "Signature not written", e);
			Toast.makeText(this, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show();
			// The cache is released on both the failure and the success path, so a later save
			// takes a fresh snapshot of the canvas instead of the stale bitmap.
			drawingView.destroyDrawingCache();
			return;
		}
		drawingView.destroyDrawingCache();
		// Only a successful write reaches here; finish() keeps the head pad off the back stack
		// once the monitor's pad opens.
		startActivity(new Intent(this, MonitorSignatureGCS.class));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		finish();
	}
}
