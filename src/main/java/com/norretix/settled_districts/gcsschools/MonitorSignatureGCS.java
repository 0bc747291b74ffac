/*
 * Captures the monitor's signature on a DrawingView and saves it as a PNG in the IMU/sign folder
 * of external storage. onCreate gathers the parts of the file name once: the emis code, the roster
 * form id from t_roster for that emis, the username, and the date and time at creation. A
 * confirmed save writes the view's drawing cache to that file, and only a successful write moves
 * on to FinalRemarks with the emis and username. The clear button leaves for the school status or
 * head signature screen, chosen by flags in the "gcs_variables" preferences. Back asks for
 * confirmation before jumping to the roster list.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.ImageButton;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.Remarks.FinalRemarks;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.y_annual.DrawingView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MonitorSignatureGCS extends Activity {

	SimpleDateFormat dateFormat;
	/**
	 * These values are fixed in onCreate, so every save from one screen visit targets the same
	 * file name.
	 */
	String date, emis, rosterFormId, time, username;
	Button saveButton, clearButton;
	ImageButton eraseButton;
	Bitmap signatureBitmap;

	/**
	 * Loaded from the small_size integer resource in onCreate and applied to the drawing view
	 * before any stroke.
	 */
	private float brushSize = 0;
	FileOutputStream outputStream;
	private DrawingView drawingView;

	@Override
	public void onBackPressed()
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage("Are you sure to go to roster screen?");  
		dialog.setCancelable(false);
		dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int buttonId) {

				Intent intent = new Intent(getApplicationContext(), Roster_List.class); 
				// With CLEAR_TOP, a Roster_List instance already in the task is brought forward
				// and the activities above it are finished. The EXIT flag is passed on for that
				// screen to read.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			}
		});

		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int buttonId) {

				dialog.dismiss();
			}
		});

		AlertDialog alert = dialog.create();  
		alert.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monitor_signature);
		
		SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
		emis = prefs.getString("emiscode", "");

		DatabaseHelper dbHelper = new DatabaseHelper(this);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		// Every matching row overwrites rosterFormId, so the last row the cursor returns wins.
		// With no rows the field stays null, and string concatenation then puts "null" into the
		// file name.
		Cursor cursor  = db.rawQuery("SELECT * FROM t_roster WHERE emis= ?", new String[]{emis});
		if (cursor.moveToFirst()){
			
			do{
				rosterFormId = cursor.getString(cursor.getColumnIndex("RosterformId"));				
			}while(cursor.moveToNext());
		}
		cursor.close();
		db.close();
		
		SharedPreferences sharedPreferences = getSharedPreferences("system_variables", Context.MODE_PRIVATE);			
		username = sharedPreferences.getString("username", "");
		
		// Day, month and four-digit year with no separators. The date and time are taken when the
		// screen opens, not when the signature is saved.
		dateFormat = new SimpleDateFormat("ddMMyyyy");
		date = dateFormat.format(new Date());

		brushSize = getResources().getInteger(R.integer.small_size);

		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.getDefault());
		// Gives the time as 24-hour hours, minutes and seconds, for example 14:05:09 becomes
		// "140509".
		time = sdf.format(new Date());
		
		
		/*** Variable for size of signatures** */
		float mediumSize = getResources().getInteger(R.integer.medium_size);
		float largeSize = getResources().getInteger(R.integer.large_size);

		/**
		 * For initiating drawing view, erase button and clear button
		 */
		eraseButton = (ImageButton) findViewById(R.id.erase);
		clearButton = (Button) findViewById(R.id.btn_clear);
		drawingView = (DrawingView) findViewById(R.id.drawing);
		saveButton = (Button) findViewById(R.id.btn_save);

		drawingView.setBrushSize(brushSize);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(MonitorSignatureGCS.this);
				dialog.setTitle("Save signature");
				dialog.setMessage("Save Monitor signature?");
				dialog.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int which) {

								// The cache must be enabled before getDrawingCache can return a
								// bitmap of what is drawn. The result can still be null, which the
								// save step checks.
								drawingView.setDrawingCacheEnabled(true);

								signatureBitmap = drawingView.getDrawingCache();

								// If creating the folder fails, it is only logged; the
								// FileOutputStream below then throws FileNotFoundException, and
								// saved stays false.
								File sdCardDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/IMU/sign/");

								
								if (!sdCardDirectory.exists()) {
									if (!sdCardDirectory.mkdirs()) {
										Log.e("TravellerLog :: ",
												"Problem creating Image folder");
									}
								}
								// For example, emis "123" and username "u1" give "123_u1_"
								// followed by the date, time, roster form id and
								// "_monitorsign.png".
								File pictureFile = new File(sdCardDirectory, emis + "_" + username + "_" + date + "_" + time + "_" + rosterFormId +"_monitorsign.png");

								boolean saved = false;
								try {
									if (signatureBitmap != null) {
										outputStream = new FileOutputStream(
												pictureFile);
										// PNG is lossless, so the quality of 100 has no effect.
										// The boolean result decides success, not just the absence
										// of an exception.
										boolean compressed = signatureBitmap.compress(
												Bitmap.CompressFormat.PNG, 100,
												outputStream);
										outputStream.flush();
										outputStream.close();
										saved = compressed;
									}

								} catch (FileNotFoundException e) {

									e.printStackTrace();
								} catch (IOException e) {

									e.printStackTrace();
								}

								// A missing bitmap or a failed file write keeps the user on this
								// screen.
								if (saved) {

									Toast.makeText(MonitorSignatureGCS.this,
											"Drawing saved to Gallery!",
											Toast.LENGTH_SHORT).show();

									Intent intent = new Intent(MonitorSignatureGCS.this, FinalRemarks.class);
									intent.putExtra("emis", emis);
									intent.putExtra("username", username);
									startActivity(intent);
									overridePendingTransition(R.anim.fadein, R.anim.fadeout);
									finish();

								} else {
									Toast.makeText(MonitorSignatureGCS.this,
											"Oops! Image could not be saved.",
											Toast.LENGTH_SHORT).show();
								}
								// Releasing the cache makes the next save capture the current
								// strokes instead of an older bitmap.
								drawingView.destroyDrawingCache();

							}
						});

				dialog.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});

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

				SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
				String case1g = prefs.getString("case1gcs", "");
				String case2g = prefs.getString("case2gcs", "");
				
				// The case1 flag is checked first, so if both flags are set the school status
				// screen is chosen. If neither is set, the user stays here with a message.
				if(case1g.equals("case1found")){
					Intent intent = new Intent(MonitorSignatureGCS.this, M_School_Status_GCS.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
				else if(case2g.equals("case2found")){
					Intent intent = new Intent(MonitorSignatureGCS.this, HeadSignatureGCS.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
				else{
					Toast.makeText(MonitorSignatureGCS.this, "Head sign saved, cannot move back!", Toast.LENGTH_SHORT).show();
				}
				
			}
		});

	}

}
