/*
 * Edits one service slot of one teacher. onCreate reads the emis code from the default preferences
 * and the teacher's details from the extras, then fills the four fields from a matching t_service
 * row when there is one. Save requires all four fields. It replaces the slot by deleting every row
 * with the same emis, cnic and slot before inserting the new values, then closes. Back asks first
 * and closes without writing.
 */
package com.norretix.settled_districts.y_annual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;

/**
 * Service record of one teacher, the service twin of M_TrainingRecord: the teacher comes in the
 * extras "name" and "cnic", the slot (1 to 3) in "serviceNo". One t_service row per emis, cnic
 * and slot; the form is prefilled from it.
 */
public class M_ServiceRecord_New extends Activity {

	EditText postHeld, yearFrom, yearTo, school;
	DatabaseHelper service;
	String emisCode, teacherName, cnic, serviceNo;
	/**
	 * Stays 0 when the extra "tid" is missing, since getInt defaults to 0, and that 0 is then
	 * saved as teacherID.
	 */
	int teacherId;

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to back?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// Yes closes without saving, so whatever was typed in the fields is dropped.
				finish();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_servicerecord);

		emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
		service = new DatabaseHelper(this);

		postHeld = (EditText) findViewById(R.id.service_postheld);
		yearFrom = (EditText) findViewById(R.id.service_yearfrom);
		yearTo = (EditText) findViewById(R.id.service_yearto);
		school = (EditText) findViewById(R.id.service_school);

		// cnic and serviceNo are bound into both the lookup below and the save key, so the opening
		// screen must supply them.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			teacherId = extras.getInt("tid");
			teacherName = extras.getString("name");
			cnic = extras.getString("cnic");
			serviceNo = extras.getString("serviceNo");
		}
		((TextView) findViewById(R.id.teacherNameTextView)).setText(teacherName);
		((TextView) findViewById(R.id.cnicTextView)).setText(cnic);

		Cursor cursor = service.getReadableDatabase().rawQuery(
				"SELECT service_postheld, service_yearfrom, service_yearto, service_school FROM t_service"
						+ " WHERE emis = ? AND service_cnic = ? AND service_no = ?",
				new String[] { emisCode, cnic, serviceNo });
		// Only the first matching row fills the form; with none, the fields stay empty for a new
		// entry.
		if (cursor.moveToFirst()) {
			postHeld.setText(cursor.getString(0));
			yearFrom.setText(cursor.getString(1));
			yearTo.setText(cursor.getString(2));
			school.setText(cursor.getString(3));
		}
		cursor.close();

		Button saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each check compares with an exact empty string, so a field holding only spaces
				// counts as filled.
				if (postHeld.getText().toString().equals("") || yearFrom.getText().toString().equals("")
						|| yearTo.getText().toString().equals("") || school.getText().toString().equals("")) {
					Toast.makeText(M_ServiceRecord_New.this, "Fill the fields!", Toast.LENGTH_SHORT).show();
				} else {
					SQLiteDatabase db = service.getWritableDatabase();
					String[] key = new String[] { emisCode, cnic, serviceNo };
					// Deleting before inserting makes Save an overwrite: saving slot 2 twice for
					// one cnic leaves a single row, never two.
					db.delete("t_service", "emis = ? AND service_cnic = ? AND service_no = ?", key);
					ContentValues values = new ContentValues();
					values.put("emis", emisCode);
					// The name comes from the extras, not from a field, so it is stored exactly as
					// the opening screen passed it.
					values.put("service_name", teacherName);
					values.put("service_cnic", cnic);
					values.put("teacherID", teacherId);
					values.put("service_postheld", postHeld.getText().toString());
					values.put("service_yearfrom", yearFrom.getText().toString());
					values.put("service_yearto", yearTo.getText().toString());
					values.put("service_school", school.getText().toString());
					values.put("service_no", serviceNo);
					db.insert("t_service", null, values);
					Toast.makeText(M_ServiceRecord_New.this, "Added Successfully", Toast.LENGTH_SHORT).show();
					// finish returns to whichever screen started this one.
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
			}
		});
	}
}
