/*
 * Shows one class and group's enrollment and section count for the school in two fields, and on
 * Save writes the typed values back before returning to the group list. The row key is the emis
 * code from the default preferences plus the "classname" and "group" extras. onCreate reads any
 * stored row into the fields. The Save listener checks both fields, deletes the rows under the key
 * and inserts one new row, so repeated saves replace the values rather than add rows.
 */
package com.norretix.settled_districts.y_annual;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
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
 * Enrollment and number of sections of one class and group (extras "classname" and "group" from
 * Y_EnrollmentByGroupSectionMain), kept as one Table_EGroup row per emis, class and group.
 */
public class Y_EnrollmentByGroupSectionForm extends Activity {

	EditText enrollment, sections;
	String emisCode, className, group;
	DatabaseHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.y_enrollment_bygroup_form);

		// A missing preference gives an empty code, which is then used as the key as it stands.
		emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
		className = getIntent().getStringExtra("classname");
		group = getIntent().getStringExtra("group");
		dbHelper = new DatabaseHelper(this);

		TextView title = (TextView) findViewById(R.id.group_title);
		// className must be present, since equals is called on it. A class equal to its group
		// shows once; class "Class 9" with group "Science" shows "Class 9-Science".
		title.setText(className.equals(group) ? className : className + "-" + group);
		enrollment = (EditText) findViewById(R.id.group_enrollment);
		sections = (EditText) findViewById(R.id.group_sections);

		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"SELECT group_enrollment, group_sections FROM Table_EGroup WHERE emis = ? AND group_classname = ? AND group_groups = ?",
				new String[] { emisCode, className, group });
		// Only the first matching row is read. With no row, the fields keep the layout's contents.
		if (cursor.moveToFirst()) {
			enrollment.setText(cursor.getString(0));
			sections.setText(cursor.getString(1));
		}
		cursor.close();

		Button saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No trimming is done, so a field holding only spaces counts as entered.
				if (enrollment.getText().toString().equals("") || sections.getText().toString().equals("")) {
					Toast.makeText(Y_EnrollmentByGroupSectionForm.this, "Enter all the values", Toast.LENGTH_SHORT).show();
					return;
				}
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				String[] key = new String[] { emisCode, className, group };
				// The delete must come before the insert; otherwise each save would add another
				// row for the same class and group.
				db.delete("Table_EGroup", "emis = ? AND group_classname = ? AND group_groups = ?", key);
				ContentValues values = new ContentValues();
				values.put("emis", emisCode);
				values.put("group_classname", className);
				values.put("group_enrollment", enrollment.getText().toString());
				values.put("group_groups", group);
				values.put("group_sections", sections.getText().toString());
				db.insert("Table_EGroup", null, values);

				// CLEAR_TOP replaces the list under this form, so it marks this class "(Saved)".
				Intent back = new Intent(Y_EnrollmentByGroupSectionForm.this, Y_EnrollmentByGroupSectionMain.class);
				back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(back);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}
}
