/*
 * Shows the teachers stored for the school code saved under "emiscode" and routes the user forward
 * or back, choosing GCS screens when that code is longer than five characters. onCreate inflates
 * the layout into the drawer, loads sourceList once from DatabaseHelper and fills the list through
 * populateList, which keeps a single TeacherListAdapter bound to displayList and refreshes it on
 * later calls. onResume rebuilds the list from the loaded rows and then reads the matching
 * t_teacherInfo rows through a cursor it closes. The add text, right and left buttons each finish
 * this activity after starting the next one; back asks before returning to Roster_List.
 */
package com.norretix.settled_districts.hr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.TeacherListAdapter;
import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.TeacherInfo;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.dialogs.M_TeacherPresenceListNew;
import com.norretix.settled_districts.gcsschools.M_HeadInfo_GCS;
import com.norretix.settled_districts.gcsschools.M_TeacherWebServiceList_GCS;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

public class M_TeacherAddNewList extends MainDrawerActivity {

	TextView addMenuText;
	TeacherListAdapter adapter;
	/**
	 * Loaded once in onCreate; populateList reads from it on every call.
	 */
	ArrayList<TeacherInfo> sourceList;
	/**
	 * The single list instance handed to the adapter on the first call; later calls clear and
	 * refill it in place rather than replacing it.
	 */
	ArrayList<TeacherInfo> displayList = new ArrayList<TeacherInfo>();
	TeacherInfo teacher;
	DatabaseHelper dbHelper;
	String emisCode;
	Button leftButton, rightButton;


	private ListView listView = null;

	/**
	 * Just need to pass list to adapter
	 */
	private void populateList() {
		// Captured before the adapter may be created below, so notifyDataSetChanged runs only on
		// calls after the first, when the adapter already exists.
		boolean hasAdapter = adapter != null;
		// Clearing keeps each onResume from appending duplicate rows.
		displayList.clear();
		for (int x = 0; x < sourceList.size(); x++) {
			// Each row is the TeacherInfo loaded from t_teacherInfo, so the adapter and its edit screen
			// get every stored field and the row id; the copies below leave it as it is.
			teacher = sourceList.get(x);
			teacher.setId(sourceList.get(x).getId());
			teacher.setCnic(sourceList.get(x).getCnic());
			teacher.setDesignation(sourceList.get(x).getDesignation());
			teacher.setGrade(sourceList.get(x).getGrade());
			teacher.setGender(sourceList.get(x).getGender());
			teacher.setQualification(sourceList.get(x).getQualification());
			teacher.setSubject(sourceList.get(x).getSubject());
			teacher.setFatherName(sourceList.get(x).getFatherName());
			teacher.setPhoneNo(sourceList.get(x).getPhoneNo());
			teacher.setJoiningDate(sourceList.get(x).getJoiningDate());
			teacher.setDateOfBirth(sourceList.get(x).getDateOfBirth());
			teacher.setAddress(sourceList.get(x).getAddress());
			teacher.setEmail(sourceList.get(x).getEmail());
			teacher.setDistrict(sourceList.get(x).getDistrict());
			teacher.setStatus(sourceList.get(x).getStatus());
			teacher.setDomicile(sourceList.get(x).getDomicile());
			teacher.setAttendance(sourceList.get(x).getAttendance());
			teacher.setName(sourceList.get(x).getName());
			teacher.setTeacherNo(sourceList.get(x).getTeacherNo());
			teacher.setPostingDate(sourceList.get(x).getPostingDate());
			teacher.setEmisCode(sourceList.get(x).getEmisCode());
			teacher.setSchoolName(sourceList.get(x).getSchoolName());
			teacher.setType(sourceList.get(x).getType());
			teacher.setLeaveType(sourceList.get(x).getLeaveType());
			teacher.setLeaveFrom(sourceList.get(x).getLeaveFrom());
			teacher.setLeaveTo(sourceList.get(x).getLeaveTo());
			teacher.setRemarks(sourceList.get(x).getRemarks());
			teacher.setReason(sourceList.get(x).getReason());
			teacher.setMarkaz(sourceList.get(x).getMarkaz());
			teacher.setVillage(sourceList.get(x).getVillage());
			teacher.setTehsil(sourceList.get(x).getTehsil());
			teacher.setShift(sourceList.get(x).getShift());

			displayList.add(teacher);
		}
		// The adapter is created and attached once; a non-null adapter is kept across calls.
		if (adapter == null) {
			adapter = new TeacherListAdapter(this, displayList);
			listView.setAdapter(adapter);
		}
		if (hasAdapter) {
			adapter.notifyDataSetChanged();
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {}
		});
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(M_TeacherAddNewList.this);
		builder.setMessage("Are you sure to go to roster screen?");
		// The back key and outside taps do not dismiss this dialog; only Yes or Cancel close it.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent backscreen = new Intent(getApplicationContext(),Roster_List.class);
				// If Roster_List is already in the task, CLEAR_TOP finishes the activities above
				// it, including this one; no finish call is made here.
				backscreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				backscreen.putExtra("EXIT", true);
				startActivity(backscreen);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);

			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.m_teacherlistnormal, null, false);
		// Added as the drawer's first child before the findViewById calls, since the looked-up ids
		// come from this layout.
		drawerLayout.addView(contentView, 0);

		Toast.makeText(M_TeacherAddNewList.this,M_TeacherAddNewList.class.getSimpleName(),
				Toast.LENGTH_SHORT).show();
		addMenuText = (TextView) findViewById(R.id.addteachermenu);
		// Defaults to "" when nothing is saved; an empty code fails the length tests below and
		// takes the resolver branches.
		emisCode = PreferenceManager
				.getDefaultSharedPreferences(M_TeacherAddNewList.this)
				.getString("emiscode", "");
		// Logs the code at error priority under the tag emis_gcs.
		Log.e("emis_gcs", emisCode);
		dbHelper = new DatabaseHelper(M_TeacherAddNewList.this);
		listView = (ListView) findViewById(R.id.teacher_list);
		// Queried only here; onResume rebuilds from this same list without re-reading the table.
		sourceList = dbHelper.getTeacherList(emisCode);
		populateList();

		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);

		addMenuText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(M_TeacherAddNewList.this,
						M_TeacherAddNew.class);
				// Tells the add screen it is creating a new teacher.
				i.putExtra("teacher_type", "new_teacher");
				startActivity(i);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		// the same teachers in the pop-up list
		findViewById(R.id.presencelist).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(M_TeacherAddNewList.this, M_TeacherPresenceListNew.class));
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = null;
				// A code of six or more characters, for example 123456, opens M_HeadInfo_GCS; one
				// of five or fewer, for example 12345, goes through ActivityResolver.
				if (emisCode.length() > 5) {
					intent = new Intent(M_TeacherAddNewList.this,
							M_HeadInfo_GCS.class);
				} else {
					// The form resolver receives the simple name as a literal string, while the
					// left button passes the fully qualified name taken from getEnclosingClass().
					intent = new Intent(
							getApplicationContext(),
							new ActivityResolver()
									.resolveForm("M_TeacherAddNewList"));
				}
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				// Same length rule as the right button: more than five characters goes to the GCS
				// web-service list.
				if (emisCode.length() > 5) {
					intent = new Intent(M_TeacherAddNewList.this,
							M_TeacherWebServiceList_GCS.class);
					startActivity(intent);
				} else {
					intent = new Intent(
							getApplicationContext(),
							new ActivityResolver().resolveScreen(getClass()
									.getEnclosingClass().getName()));
					startActivity(intent);
				}
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reuses sourceList from onCreate; on first launch this means populateList has already run
		// once just before.
		populateList();
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		// The emis value is bound to the placeholder, so the code is passed as an argument rather
		// than joined into the SQL text.
		String selectQuery = "SELECT *  FROM t_teacherInfo WHERE emis = ?";
		Cursor cursor = database.rawQuery(selectQuery, new String[] { emisCode });
		int count = cursor.getCount();
		// moveToFirst returns false for an empty result, so the do-while body is skipped when the
		// school has no rows.
		if (cursor != null && cursor.moveToFirst()) {
			do {
				cursor.getString(
						cursor.getColumnIndex("teacher_attendance")).equals(
						"Absent");
			} while (cursor.moveToNext());

		}
		// Closes the cursor opened on each resume.
		cursor.close();

	}

}
