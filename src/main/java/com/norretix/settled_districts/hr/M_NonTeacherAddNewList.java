/*
 * Lists the non-teaching staff stored for the school whose code is saved under "emiscode" in the
 * default preferences, and sends the user on to the next or previous screen. onCreate inflates the
 * layout into the inherited drawer, loads sourceList once from DatabaseHelper, and populateList
 * copies each row into displayList for a NonTeacherAdapter; onResume repeats that copy from the
 * same loaded list. The right button picks its target from two flags in the "STOREDVALUES"
 * preferences or from ActivityResolver, the left button asks ActivityResolver for the previous
 * screen, and the add text opens the entry form; each of these finishes this activity.
 */
package com.norretix.settled_districts.hr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.adapters.NonTeacherAdapter;
import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.SchoolRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.m_monthly.M_ProxyTeacherList;
import com.norretix.settled_districts.m_monthly.MonitorSignature;

import java.util.ArrayList;

public class M_NonTeacherAddNewList extends MainDrawerActivity {

	TextView addMenuText;
	NonTeacherAdapter adapter;
	/**
	 * Rows as returned by getNonTeacherList; set once in onCreate and read by every populateList
	 * call.
	 */
	ArrayList<SchoolRecord> sourceList;
	/**
	 * Rebuilt on each populateList call from new SchoolRecord objects, so changes made to them
	 * through the adapter do not reach sourceList.
	 */
	ArrayList<SchoolRecord> displayList = new ArrayList<SchoolRecord>();
	/**
	 * Reassigned to a new object per row; after the loop it points at the last row added.
	 */
	SchoolRecord record;
	DatabaseHelper dbHelper;
	String emisCode;
	Button leftButton, rightButton;

	/**
	 * Assigned in onCreate before the first populateList call, which calls setAdapter on it.
	 */
	private ListView listView = null;

	/**
	 * Just need to pass list to adapter
	 */
	private void populateList() {
		// Clearing first keeps the repeated calls (onCreate, then every onResume) from appending
		// the same rows again; an empty sourceList leaves an empty list.
		displayList.clear();
		for (int x = 0; x < sourceList.size(); x++) {
			record = new SchoolRecord();
			record.setSchoolLevel(sourceList.get(x).getSchoolLevel());
			record.setSchoolName(sourceList.get(x).getSchoolName());
			record.setDistrict(sourceList.get(x).getDistrict());
			record.setBlock(sourceList.get(x).getBlock());
			record.setVillage(sourceList.get(x).getVillage());
			record.setAddress(sourceList.get(x).getAddress());

			record.setPrincipal(sourceList.get(x).getPrincipal());
			record.setHeadEmail(sourceList.get(x).getHeadEmail());
			record.setHeadPhone(sourceList.get(x).getHeadPhone());
			record.setWard(sourceList.get(x).getWard());
			record.setPhone(sourceList.get(x).getPhone());
			record.setEmail(sourceList.get(x).getEmail());

			record.setRegion(sourceList.get(x).getRegion());
			record.setDivision(sourceList.get(x).getDivision());
			record.setTaluka(sourceList.get(x).getTaluka());
			record.setZone(sourceList.get(x).getZone());
			record.setCluster(sourceList.get(x).getCluster());

			record.setTeacherCount(sourceList.get(x).getTeacherCount());
			record.setStudentCount(sourceList.get(x).getStudentCount());
			record.setReportDate(sourceList.get(x).getReportDate());
			record.setRemarks(sourceList.get(x).getRemarks());
			record.setStatus(sourceList.get(x).getStatus());
			record.setRemarks(sourceList.get(x).getRemarks());
			record.setNotes(sourceList.get(x).getNotes());

			record.setYear(sourceList.get(x).getYear());
			record.setTerm(sourceList.get(x).getTerm());
			record.setApprovalDate(sourceList.get(x).getApprovalDate());
			record.setGrade(sourceList.get(x).getGrade());
			record.setMedium(sourceList.get(x).getMedium());

			displayList.add(record);
		}
		// A new adapter is built and attached on every call, so each resume replaces the previous
		// one.
		adapter = new NonTeacherAdapter(this, displayList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}

	@Override
	public void onBackPressed() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				M_NonTeacherAddNewList.this);
		builder.setMessage("Are you sure to go to roster screen?");
		// With cancelable set to false, the back key and outside taps do not close the dialog; the
		// user must choose Yes or Cancel.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent backscreen = new Intent(getApplicationContext(),
						Roster_List.class);
				// With CLEAR_TOP, if a Roster_List instance is already in the task, the activities
				// above it, this one included, are finished; this handler does not call finish
				// itself.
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
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(
				R.layout.m_nonteacher_presence_listitems, null, false);
		// The content goes in as the first child of drawerLayout before any findViewById, because
		// the ids looked up below belong to this layout.
		drawerLayout.addView(contentView, 0);
		addMenuText = (TextView) findViewById(R.id.addnonteachermenu);

		Toast.makeText(M_NonTeacherAddNewList.this,
				M_NonTeacherAddNewList.class.getSimpleName(),
				Toast.LENGTH_SHORT).show();
		// Falls back to "" when no code is saved, and the query below then runs with that empty
		// value.
		emisCode = PreferenceManager
				.getDefaultSharedPreferences(M_NonTeacherAddNewList.this)
				.getString("emiscode", "");
		dbHelper = new DatabaseHelper(M_NonTeacherAddNewList.this);
		listView = (ListView) findViewById(R.id.teacher_list);
		// Queried only here; onResume reuses this list, so rows added elsewhere appear only when
		// the activity is created again.
		sourceList = dbHelper.getNonTeacherList(emisCode);
		populateList();

		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);

		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = null;
				SharedPreferences sharedPreferences = getSharedPreferences(
						"STOREDVALUES", 0);
				// Missing keys read as "", which matches neither flag and leads to the resolver
				// branch.
				String case2 = sharedPreferences.getString("case2", "");
				String case3 = sharedPreferences.getString("case3", "");
				// case2 is tested first, so when both flags are set MonitorSignature opens.
				if (case2.equals("case2found")) {
					intent = new Intent(M_NonTeacherAddNewList.this,
							MonitorSignature.class);
					startActivity(intent);
				} else if (case3.equals("case3found")) {
					intent = new Intent(M_NonTeacherAddNewList.this,
							M_ProxyTeacherList.class);
					startActivity(intent);
				}

				else {
					// Inside the anonymous listener getClass() is the listener class, so
					// getEnclosingClass() yields M_NonTeacherAddNewList and the resolver receives
					// its fully qualified name.
					intent = new Intent(
							getApplicationContext(),
							new ActivityResolver().resolveForm(getClass()
									.getEnclosingClass().getName()));
					startActivity(intent);
				}
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// Finishing drops this screen from the back stack after every forward move.
				finish();
			}
		});

		addMenuText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(M_NonTeacherAddNewList.this,
						M_NonTeacherAddNew_.class);
				// The form is told through this extra which mode to open in.
				i.putExtra("NonTeacher_Type", "NonTeacher_New");
				startActivity(i);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = null;
				intent = new Intent(
						getApplicationContext(),
						new ActivityResolver().resolveScreen(getClass().getEnclosingClass()
								.getName()));
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);

				finish();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so on first launch the list is built twice from the same
		// sourceList.
		populateList();
	}

}
