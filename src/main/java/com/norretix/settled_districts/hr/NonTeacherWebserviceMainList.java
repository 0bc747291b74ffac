/*
 * Lists the school's non-teaching staff from the NonTeacherwebservice table inside the navigation
 * drawer. onResume reloads the rows for the emis code and rebuilds the adapter. It then sets the
 * static flag L from whether each member has an attendance value. The left and right buttons move
 * to the screens that ActivityResolver maps to this screen's name, finishing this one. The emis
 * code comes from the default shared preferences, not from "gcs_variables".
 */
package com.norretix.settled_districts.hr;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.adapters.NonTeacherWebServiceAdapter;
import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.NonTeacherWebRecord;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

/**
 * The school's non-teaching staff as the server provided them (table NonTeacherwebservice). Each
 * row's edit button opens M_NonTeacherAddNew_ to mark the attendance.
 */
public class NonTeacherWebserviceMainList extends MainDrawerActivity {

	/**
	 * True when every listed staff member has an attendance marked; EnrollmentAdapter checks it
	 * before a visit with students absent goes on.
	 */
	public static boolean L;

	/**
	 * Created in onCreate; loadStaff relies on it and on emisCode being set before onResume runs.
	 */
	DatabaseHelper dbHelper;
	String emisCode;
	ListView staffList;

	/** A NULL column (a field the server left out) reads as "". */
	private static String text(Cursor cursor, String column) {
		// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks the column, so
		// every name below must match the table's schema.
		String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
		return value == null ? "" : value;
	}

	private ArrayList<NonTeacherWebRecord> loadStaff() {
		ArrayList<NonTeacherWebRecord> staff = new ArrayList<NonTeacherWebRecord>();
		// SELECT * returns every column, which text() then looks up by name, so column order does
		// not matter here.
		Cursor c = dbHelper.getReadableDatabase().rawQuery(
				"SELECT * FROM NonTeacherwebservice WHERE emis = ?", new String[] { emisCode });
		while (c.moveToNext()) {
			NonTeacherWebRecord r = new NonTeacherWebRecord();
			// id is read with getInt, so a NULL id comes back as 0 rather than through text().
			r.setId(c.getInt(c.getColumnIndexOrThrow("id")));
			r.setName(text(c, "nonteachername"));
			r.setFatherName(text(c, "nonteacherfathername"));
			r.setGender(text(c, "nonteacherGender"));
			r.setMaritalStatus(text(c, "nonteacherMstatus"));
			r.setBps(text(c, "nonteacherbps"));
			r.setContactNo(text(c, "nonteacherno"));
			r.setAccountNo(text(c, "nonteacheraccountno"));
			r.setCnic(text(c, "nonteachercnic"));
			r.setDateOfBirth(text(c, "nonteacherdob"));
			r.setAcademicQualification(text(c, "nonteacherhighlevel"));
			r.setSubject(text(c, "nonteacherhighlsubject"));
			r.setDateOfFirstAppointment(text(c, "nonteacherdateoffirst"));
			r.setDistrict(text(c, "nonteacherdistrict"));
			r.setProfessionalQualification(text(c, "nonteacherhprofessional"));
			r.setFirstDesignation(text(c, "nonteacherdesignationasfirst"));
			r.setDesignation(text(c, "nonteacherdesignation"));
			r.setUnionCouncil(text(c, "nonteacheruc"));
			r.setAnyDisability(text(c, "nonteacherdisablity"));
			r.setDisabilityType(text(c, "nonteachertypedisablity"));
			r.setAttendance(text(c, "nonteacher_attendance"));
			r.setAttendanceTransferIn(text(c, "nonteacher_attendancetrasnferin"));
			r.setAttendanceDetails(text(c, "nonteacher_attendancedetails"));
			r.setOrderDetails(text(c, "nonteacher_orderdetails"));
			r.setDateSince(text(c, "nonteacher_attendancedatesince"));
			r.setTransfer(text(c, "nonteacher_attendancetrasnferschool"));
			r.setMask(text(c, "t_mask"));
			r.setDisabilityQuota(text(c, "t_disability_Quota"));
			// Rows are added in the cursor's order, which the adapter shows as is.
			staff.add(r);
		}
		c.close();
		return staff;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.hr_webservicelist, null, false);
		// Index 0 puts the layout first in drawerLayout, the slot a DrawerLayout keeps for main
		// content, below the drawer panel.
		drawerLayout.addView(v, 0);
		setTitle("Non Teacher Staff");

		// A missing key gives "" and loadStaff then filters on that value.
		emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
		dbHelper = new DatabaseHelper(this);
		staffList = (ListView) findViewById(R.id.webservice_list);

		Button leftButton = (Button) findViewById(R.id.btn_left);
		Button rightButton = (Button) findViewById(R.id.btn_right);
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The next screen is whatever resolveForm returns for this screen's name; the back
				// button below uses resolveScreen with the same key.
				startActivity(new Intent(NonTeacherWebserviceMainList.this, new ActivityResolver().resolveForm("NonTeacherWebserviceMainList")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(NonTeacherWebserviceMainList.this, new ActivityResolver().resolveScreen("NonTeacherWebserviceMainList")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each return, so attendance marked on the edit screen shows.
		ArrayList<NonTeacherWebRecord> staff = loadStaff();
		// A new adapter each time keeps the list in step with the reloaded rows.
		staffList.setAdapter(new NonTeacherWebServiceAdapter(this, staff));
		// Starts true, so an empty staff list leaves L true.
		boolean marked = true;
		for (NonTeacherWebRecord member : staff) {
			// One member with an empty attendance makes the result false; after that the && skips
			// the check for the rest.
			marked = marked && !member.getAttendance().equals("");
		}
		// L changes only here, so it holds the result of the last onResume of this screen.
		L = marked;
	}
}
