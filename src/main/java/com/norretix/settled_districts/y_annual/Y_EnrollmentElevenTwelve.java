/*
 * Lists the school's stored class 11 and class 12 enrollment per subject and lets the user add or
 * replace one subject. onCreate records itself in the static instance, loads the list and wires
 * the Add button to open EnrollmentDialog with the subject names. The dialog hands the entry back
 * through getInstance().addEnrollment, which rewrites that subject's row and reloads the list.
 * Back and Next ask ActivityResolver for the neighbouring screens by this screen's name and finish
 * this one.
 */
package com.norretix.settled_districts.y_annual;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.adapters.EleventwelveAdapter;
import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.EleventwelveRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.dialogs.EnrollmentDialog;

import java.util.ArrayList;

/**
 * Higher secondary enrollment: classes 11 and 12 per subject group, one t_enrolleleventwelve row
 * per group. EnrollmentDialog enters a row and hands it back through getInstance().addEnrollment.
 */
public class Y_EnrollmentElevenTwelve extends MainDrawerActivity {

	/**
	 * Set to the most recently created screen in onCreate. getInstance() returns null until one
	 * has been created.
	 */
	private static Y_EnrollmentElevenTwelve instance;

	/**
	 * The order here is the order the dialog's spinner shows.
	 */
	static final String[] SUBJECTS = { "Pre-Medical", "Pre-Engineering", "Computer Science", "Commerce", "Humanities" };

	DatabaseHelper dbHelper;
	String emisCode;
	ListView enrollmentList;

	public static Y_EnrollmentElevenTwelve getInstance() {
		return instance;
	}

	/**
	 * Stores the subject's enrollment, replacing an earlier row of the same subject, and shows
	 * the list again.
	 */
	public void addEnrollment(String subject, String eleven, String twelve) {
		// Delete-then-insert keeps one row per emis and subject. Adding "Commerce" twice leaves
		// one Commerce row holding the second pair of values.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("t_enrolleleventwelve", "emis = ? AND eleventwelve_subject = ?", new String[] { emisCode, subject });
		ContentValues values = new ContentValues();
		values.put("emis", emisCode);
		values.put("eleventwelve_subject", subject);
		values.put("eleventwelve_eleven", eleven);
		values.put("eleventwelve_twelve", twelve);
		db.insert("t_enrolleleventwelve", null, values);
		// Reloading here makes the list show the row just written.
		showEnrollments();
	}

	/**
	 * Builds the adapter from all of the school's rows, in the order the query returns them, since
	 * it has no ORDER BY.
	 */
	private void showEnrollments() {
		ArrayList<EleventwelveRecord> records = new ArrayList<EleventwelveRecord>();
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"SELECT eleventwelve_subject, eleventwelve_eleven, eleventwelve_twelve FROM t_enrolleleventwelve WHERE emis = ?",
				new String[] { emisCode });
		// With no rows, the list gets an empty adapter.
		while (cursor.moveToNext()) {
			records.add(new EleventwelveRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
		}
		cursor.close();
		enrollmentList.setAdapter(new EleventwelveAdapter(this, records));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned first so that the dialog's callback reaches this screen.
		instance = this;
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.y_enrollment_eleventwelve, null, false);
		// Index 0 makes the inflated view the drawer layout's main content, ahead of the drawer
		// itself.
		drawerLayout.addView(v, 0);
		setTitle("Enrollment Higher Secondary");

		emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
		dbHelper = new DatabaseHelper(this);
		enrollmentList = (ListView) findViewById(R.id.eleventwelve_list);
		// Needs dbHelper, emisCode and enrollmentList set first, so it must stay after those
		// lines.
		showEnrollments();

		Button addButton = (Button) findViewById(R.id.add_enrollment);
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EnrollmentDialog dialog = new EnrollmentDialog(Y_EnrollmentElevenTwelve.this);
				dialog.show();
				// The dialog's spinner is built in its onCreate, which show() has run.
				dialog.spinner.setAdapter(new ArrayAdapter<String>(Y_EnrollmentElevenTwelve.this,
						android.R.layout.simple_spinner_dropdown_item, SUBJECTS));
			}
		});

		Button prevButton = (Button) findViewById(R.id.ebtn_left);
		Button nextButton = (Button) findViewById(R.id.ebtn_right);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next uses resolveForm and Back uses resolveScreen, both keyed by the plain
				// string "Y_EnrollmentElevenTwelve".
				startActivity(new Intent(Y_EnrollmentElevenTwelve.this, new ActivityResolver().resolveForm("Y_EnrollmentElevenTwelve")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Y_EnrollmentElevenTwelve.this, new ActivityResolver().resolveScreen("Y_EnrollmentElevenTwelve")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}
}
