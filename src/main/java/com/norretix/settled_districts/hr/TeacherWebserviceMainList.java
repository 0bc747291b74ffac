package com.norretix.settled_districts.hr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import app.adapters.WebServiceTeacherAdapter;
import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.TeacherPresence;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.dialogs.M_TeacherPresenceList;

import java.util.ArrayList;

/**
 * The school's teachers as the server provided them (table Teacherwebservice). Each row's edit
 * button opens M_TeacherAddNew to mark the teacher's attendance.
 */
public class TeacherWebserviceMainList extends MainDrawerActivity {

	/**
	 * True when every listed teacher has an attendance marked; EnrollmentAdapter checks it before
	 * a visit with students absent goes on.
	 */
	public static boolean L;

	DatabaseHelper dbHelper;
	String emisCode;
	ListView teacherList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.hr_webservicelist, null, false);
		drawerLayout.addView(v, 0);
		setTitle("Teacher Webservices List");

		emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
		dbHelper = new DatabaseHelper(this);
		teacherList = (ListView) findViewById(R.id.webservice_list);

		Button leftButton = (Button) findViewById(R.id.btn_left);
		Button rightButton = (Button) findViewById(R.id.btn_right);
		// the same teachers in the pop-up list (the non-teacher list shares the layout, without it)
		findViewById(R.id.presencelist).setVisibility(View.VISIBLE);
		findViewById(R.id.presencelist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TeacherWebserviceMainList.this, M_TeacherPresenceList.class));
			}
		});
		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TeacherWebserviceMainList.this, new ActivityResolver().resolveForm("TeacherWebserviceMainList")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TeacherWebserviceMainList.this, new ActivityResolver().resolveScreen("TeacherWebserviceMainList")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloaded on each return, so attendance marked on the edit screen shows.
		ArrayList<TeacherPresence> teachers = dbHelper.getTeacherPresence(emisCode);
		teacherList.setAdapter(new WebServiceTeacherAdapter(this, teachers));
		boolean marked = true;
		for (TeacherPresence teacher : teachers) {
			String attendance = teacher.getAttendance();
			marked = marked && attendance != null && !attendance.equals("");
		}
		L = marked;
	}
}
