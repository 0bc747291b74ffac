/*
 * Collects yes/no answers about a school's facilities (hostel, offices, store, examination hall,
 * entrance, building, toilets) plus a DRM question with a first-aid kit answer and a
 * trained-teacher count, as one form screen inside the drawer activity. onCreate inflates the
 * form, binds every spinner to the same string array and records each choice in a String field
 * through its selection listener; the hostel and DRM listeners also show or hide dependent rows.
 * onPause writes the answers to the STOREDVALUES preferences and onResume reads them back into the
 * widgets, so answers survive leaving and returning. Next moves on only when hasMissingData finds
 * nothing blank.
 */
package com.norretix.settled_districts.y_annual;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class Y_OtherFacilities extends MainDrawerActivity {
	Button nextButton,backButton;

	Spinner hostelExistsSpinner,officeExistsSpinner,clerkOfficeExistsSpinner,storeExistsSpinner,
			examinationHallExistsSpinner,schoolEntranceSpinner,schoolBuildingSpinner,toiletsSpinner,firstAidKitSpinner;

	LinearLayout hostelLayout,hostelTotalLayout,occupantsLayout,drmLayout;
	EditText hostelCapacityField,occupantsField,totalHostelRoomsField,sosNoField,noTeachersTrainedField;

	/**
	 * Text of each spinner's current selection, written only by that spinner's listener.
	 * hasMissingData and onPause read these fields rather than the spinners, and they are null
	 * until Android reports the initial selection set in onCreate.
	 */
	String hostelExistsValue,officeExistsValue,clerkOfficeExistsValue,storeExistsValue,hallExistsValue,
		schoolEntranceValue,schoolBuildingValue,toiletsValue,firstAidKitValue;
	Spinner drmSpinner;
	/**
	 * Same role for the DRM spinner; its value also decides whether the DRM rows and their two
	 * inputs take part in validation.
	 */
	private String drmValue;


	/**
	 * Returns true when the form may not be submitted, in three stages. First, any of the eight
	 * yes/no answers or the DRM answer is blank. Next, when DRM is Yes in any letter case, the
	 * trained-teacher count or the first-aid answer is blank. Last, when the hostel answer is
	 * exactly Yes, the capacity, room total or occupant count is blank. Example: hostel Yes with
	 * capacity 40, rooms blank and occupants 30 returns true in the last stage.
	 */
	private boolean hasMissingData() {
		final String hostelExists = hostelExistsValue;
		final String officeExists = officeExistsValue;
		final String clerkOfficeExists = clerkOfficeExistsValue;
		final String storeExists = storeExistsValue;
		final String hallExists = hallExistsValue;
		final String schoolEntrance = schoolEntranceValue;
		final String schoolBuilding = schoolBuildingValue;
		final String toilets = toiletsValue;

		if (hostelExists.equals("") ||
				officeExists.equals("") ||
				clerkOfficeExists.equals("") ||
				storeExists.equals("") ||
				hallExists.equals("") ||
				schoolEntrance.equals("") ||
				schoolBuilding.equals("") ||
				toilets.equals("") ||
				drmValue.equals(""))
			return true;
		if (drmValue.equalsIgnoreCase("yes")) {
			if (noTeachersTrainedField.getText().toString().equals("") || firstAidKitValue.equals("")) {
				return true;
			}
		}
		// This branch returns directly, so it has to stay the last check: a rule added after it
		// would be skipped whenever the hostel answer is Yes.
		if (hostelExists.equals("Yes")) {
			return hostelCapacityField.getText().toString().equals("") ||
					totalHostelRoomsField.getText().toString().equals("") ||
					occupantsField.getText().toString().equals("");
		}
		// Reached when the hostel answer is No; the hostel listener has already emptied those
		// fields and they are not required.
		return false;
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back action with a confirmation dialog. Only the Yes button leaves,
		// and it goes to the roster list rather than to the screen handled by the Back button.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to roster screen?");
		// Tapping outside the dialog or pressing back again does not dismiss it, so the user has
		// to choose one of the two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		
			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent i = new Intent(getApplicationContext(), Roster_List.class);
				// FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing roster
				// list instance in the task, this screen included, instead of adding another
				// roster on top. The EXIT extra is left to the roster list to handle.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("EXIT", true);
				startActivity(i);
				// Uses the same fade animations as the other transitions on this screen.
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				
				
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog and leaves the user on this form with the entries
				// unchanged.
				dialog.dismiss();
				
			}
		});
		
		AlertDialog alert=builder.create();
		alert.show();
		
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The form is inflated without a parent so that it can be inserted into the drawer layout
		// below.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		View inflatedView = inflater.inflate(R.layout.y_otherfacilities, null,
				false);

		// drawerLayout comes from MainDrawerActivity, and this screen's form is inserted as its
		// first child.
		drawerLayout.addView(inflatedView, 0);
		// The views are looked up after the form has been added, because findViewById searches the
		// activity's content, which now contains the form.
		backButton = (Button) findViewById(R.id.ebtn_left);
		hostelExistsSpinner = (Spinner) findViewById(R.id.hostel_exists);
		officeExistsSpinner = (Spinner) findViewById(R.id.office_exists);
		clerkOfficeExistsSpinner = (Spinner) findViewById(R.id.clerk_office_exists);
		firstAidKitSpinner = (Spinner) findViewById(R.id.spinnerFirstAidKit);
		storeExistsSpinner = (Spinner) findViewById(R.id.store_exists);
		examinationHallExistsSpinner = (Spinner) findViewById(R.id.examinationahall_exists);
		schoolEntranceSpinner = (Spinner) findViewById(R.id.schoolentrance);
		schoolBuildingSpinner = (Spinner) findViewById(R.id.schoolbuilding);
		toiletsSpinner = (Spinner) findViewById(R.id.toilets);
		drmSpinner = (Spinner) findViewById(R.id.drm_spinner);
		hostelCapacityField=(EditText)findViewById(R.id.hostelcapacity);
		occupantsField=(EditText)findViewById(R.id.ednoofocupants);
		totalHostelRoomsField=(EditText)findViewById(R.id.totalhostelrooms);
		sosNoField = (EditText)findViewById(R.id.editTextSOSNo);
		noTeachersTrainedField = (EditText)findViewById(R.id.editTextNoTeachersTrained);
		hostelLayout=(LinearLayout)findViewById(R.id.layouthostel);
		hostelTotalLayout=(LinearLayout)findViewById(R.id.layouthosteltotal);
		occupantsLayout=(LinearLayout)findViewById(R.id.noofOcupants);
		drmLayout  = (LinearLayout)findViewById(R.id.drm_layout);
		// The DRM rows start hidden; the DRM listener shows them once Yes is selected.
		drmLayout.setVisibility(View.GONE);
		nextButton = (Button) findViewById(R.id.ebtn_right);
		// Next validates first and shows a toast, staying on the screen, when anything is blank.
		// Otherwise it opens the class that ActivityResolver maps to this screen's name and
		// finishes this screen so it does not stay on the stack; leaving the screen still runs
		// onPause, which saves the answers.
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(hasMissingData()){
					Toast.makeText(Y_OtherFacilities.this,"Enter all the data and Zero where not applicable",Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(Y_OtherFacilities.this, new ActivityResolver().resolveForm("Y_OtherFacilities"));
					
					
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Back looks up its target with resolveScreen instead of resolveForm, using the
				// same key. It finishes this screen without any validation.
				Intent intent = new Intent(Y_OtherFacilities.this, new ActivityResolver().resolveScreen("Y_OtherFacilities"));
				

				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		// Add Values for hostel Exist Spinner
		String[] somestrings = getResources().getStringArray(R.array.other_facilities);

		// Every spinner here uses the other_facilities array. onResume restores selections by
		// position (1 for Yes, 2 for No, 0 otherwise), so answers come back correctly only while
		// the array keeps that order.
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, somestrings);
		hostelExistsSpinner.setAdapter(dataAdapter);
		hostelExistsSpinner.setSelection(0);


		hostelExistsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				hostelExistsValue  = hostelExistsSpinner.getSelectedItem().toString();

				// No or blank hides the three hostel rows and empties their fields, so a leftover
				// capacity, room count or occupant count is neither validated nor saved unless the
				// hostel answer is Yes.
				if (hostelExistsValue.equals("No")||hostelExistsValue.equals("")) { 
					hostelLayout.setVisibility(View.GONE);
					hostelTotalLayout.setVisibility(View.GONE);
					occupantsLayout.setVisibility(View.GONE);
					hostelCapacityField.setText("");
					totalHostelRoomsField.setText("");
					occupantsField.setText("");
				}else if (hostelExistsValue.equals("Yes")) { 
					hostelLayout.setVisibility(View.VISIBLE);
					hostelTotalLayout.setVisibility(View.VISIBLE);
					occupantsLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Office Exist Spinner
		String[] osh = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> oa = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, osh);

		officeExistsSpinner.setAdapter(oa);
		officeExistsSpinner.setSelection(0);

		officeExistsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				// Only records the chosen text. The store, hall, entrance, building, toilet and
				// first-aid listeners below work the same way.
				officeExistsValue = officeExistsSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Clerk Office Exist Spinner
		String[] cosh = getResources().getStringArray(R.array.other_facilities);

		ArrayAdapter<String> coa = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, cosh);

		clerkOfficeExistsSpinner.setAdapter(coa);
		clerkOfficeExistsSpinner.setSelection(0);

		clerkOfficeExistsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				clerkOfficeExistsValue = clerkOfficeExistsSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		//DRM
		String[] drmoos = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> drmua = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, drmoos);
		drmSpinner.setAdapter(drmua);
		drmSpinner.setSelection(0);

		drmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				drmValue = drmSpinner.getSelectedItem().toString();

				// A blank selection at position 0 is treated like "No": the DRM rows are hidden
				// and the dependent fields reset.
				if (drmValue.equals("Yes")) {
					drmLayout.setVisibility(View.VISIBLE);
				} else {
					// Resetting the first-aid spinner to position 0 and clearing the teacher count
					// keeps DRM-only answers out of the saved values once DRM is not Yes.
					if (drmValue.equals("No") || drmValue.equals("")) {
						drmLayout.setVisibility(View.GONE);
						firstAidKitSpinner.setSelection(0);
						noTeachersTrainedField.setText("");
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		//.. Store Building Exists
		String[] stoh = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> sta = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, stoh);

		storeExistsSpinner.setAdapter(sta);
		storeExistsSpinner.setSelection(0);

		storeExistsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				storeExistsValue = storeExistsSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		///// Examination Hall Exists
		String[] eTarray = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> EA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, eTarray);
		examinationHallExistsSpinner.setAdapter(EA);
		examinationHallExistsSpinner.setSelection(0);

		examinationHallExistsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				hallExistsValue = examinationHallExistsSpinner.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// School Entrance Spinner
		String[] seTarray = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> SA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, seTarray);

		schoolEntranceSpinner.setAdapter(SA);
		schoolEntranceSpinner.setSelection(0);

		schoolEntranceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {

				schoolEntranceValue = schoolEntranceSpinner.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// School Building Spinner
		String[] sbTarray = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> shcbA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, sbTarray);

		schoolBuildingSpinner.setAdapter(shcbA);
		schoolBuildingSpinner.setSelection(0);

		schoolBuildingSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						schoolBuildingValue=schoolBuildingSpinner.getSelectedItem().toString();

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});

		// School Exist Toilets Spinner
		String[] tTarray = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> TA = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, tTarray);

		toiletsSpinner.setAdapter(TA);
		toiletsSpinner.setSelection(0);

		toiletsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,
									   View view, int position, long id) {

				toiletsValue = toiletsSpinner.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// This spinner is validated only when DRM is Yes, and the DRM listener resets it to
		// position 0 otherwise.
		String[] fakTarray = getResources().getStringArray(R.array.other_facilities);
		ArrayAdapter<String> FAK = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, fakTarray);
		firstAidKitSpinner.setAdapter(FAK);
		firstAidKitSpinner.setSelection(0);

		firstAidKitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent,View view, int position, long id) {

				firstAidKitValue = firstAidKitSpinner.getSelectedItem().toString();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});


	}

	@Override
	protected void onPause() {
		super.onPause(); 
		// Save the entered values to shared preferences.
		SharedPreferences sharepref = getSharedPreferences("STOREDVALUES",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = sharepref.edit();
		
		// These keys are shared with onResume and must stay identical in both methods, or a saved
		// answer reads back as blank.
		editor.putString("Facilities_SLevel",hostelExistsValue);
		editor.putString("Facilities_officeStr",officeExistsValue);
		editor.putString("Facilities_clerkofficeStr",clerkOfficeExistsValue);
		editor.putString("Facilities_storeStr",storeExistsValue);
		editor.putString("Facilities_hallStr",hallExistsValue);
		editor.putString("Facilities_EntraceStr",schoolEntranceValue);
		editor.putString("Facilities_BuildingStr",schoolBuildingValue);
		editor.putString("Facilities_toiletsStr",toiletsValue);
		editor.putString("Facilities_hcapacity",hostelCapacityField.getText().toString());
		editor.putString("Facilities_htotalrooms",totalHostelRoomsField.getText().toString());
		editor.putString("Facilities_htotalOccupants",occupantsField.getText().toString());
		editor.putString("Facilities_firstAidKit",firstAidKitValue);
		editor.putString("Facilities_sosNo",sosNoField.getText().toString());
		// The DRM answer is read straight from the spinner instead of from drmValue.
		editor.putString("drm_str",drmSpinner.getSelectedItem().toString());
		editor.putString("Facilities_noTeachersTrained",noTeachersTrainedField.getText().toString());
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so onPause does not block on storage.
		editor.apply(); 
	}

	@Override
	protected void onResume() { 
		super.onResume();
		// Runs every time the screen comes to the front, and a missing key reads as blank. The
		// text fields are filled before the spinner selections, so when a restored hostel or DRM
		// answer is No or blank, the listener reacting to that selection can still empty the
		// dependent fields afterwards.
		SharedPreferences sharepref = getSharedPreferences("STOREDVALUES",
				MODE_PRIVATE);	
		
		String hostelExistsStr= sharepref.getString("Facilities_SLevel", "");
		String officeExistsStr= sharepref.getString("Facilities_officeStr", "");
		String clerkOfficeExistsStr= sharepref.getString("Facilities_clerkofficeStr", "");
		String storeExistsStr= sharepref.getString("Facilities_storeStr", "");
		String hallExistsStr= sharepref.getString("Facilities_hallStr", "");
		String schoolEntranceStr= sharepref.getString("Facilities_EntraceStr", "");
		String schoolBuildingStr= sharepref.getString("Facilities_BuildingStr", "");
		String schoolToiletsStr= sharepref.getString("Facilities_toiletsStr", "");
		String hostelCapacityStr= sharepref.getString("Facilities_hcapacity", "");
		String htotalroomsstr= sharepref.getString("Facilities_htotalrooms", "");
		String htotaloccstr= sharepref.getString("Facilities_htotalOccupants", "");
		String firstaidkit= sharepref.getString("Facilities_firstAidKit", "");
		String sosno= sharepref.getString("Facilities_sosNo", "");

		String DRMstr = sharepref.getString("drm_str","");
		String noTeachersTrainedStr = sharepref.getString("Facilities_noTeachersTrained","");

		// With DRM Yes, the teacher count and first-aid answer are restored too. For any other DRM
		// answer they are skipped, and the DRM listener resets them. Example: a saved drm_str of
		// No selects position 2, and the listener then hides the DRM rows.
		if(DRMstr.equals("Yes")){
			drmSpinner.setSelection(1);
			noTeachersTrainedField.setText(noTeachersTrainedStr);
			if(firstaidkit.equals("Yes"))
				firstAidKitSpinner.setSelection(1, true);
			else if(firstaidkit.equals("No"))
				firstAidKitSpinner.setSelection(2, true);
			else firstAidKitSpinner.setSelection(0, true);
		}
		else if(DRMstr.equals("No"))
			drmSpinner.setSelection(2);
		else drmSpinner.setSelection(0);

		// The SOS number is restored whatever the other answers are, and no validation stage
		// checks it.
		sosNoField.setText(sosno);

		hostelCapacityField.setText(hostelCapacityStr);
		totalHostelRoomsField.setText(htotalroomsstr);
		occupantsField.setText(htotaloccstr);
		
		// Each yes/no spinner maps Yes to 1, No to 2, and anything else, including a key never
		// saved, to 0. Position 0 is the blank choice that hasMissingData rejects.
		if(hostelExistsStr.equals("Yes"))
			hostelExistsSpinner.setSelection(1,true);
		else hostelExistsSpinner.setSelection(hostelExistsStr.equals("No")?2:0,true);
		
		if(officeExistsStr.equals("Yes"))
			officeExistsSpinner.setSelection(1,true);
		else officeExistsSpinner.setSelection(officeExistsStr.equals("No")?2:0,true);
		
		if(clerkOfficeExistsStr.equals("Yes"))
			clerkOfficeExistsSpinner.setSelection(1,true);
		else clerkOfficeExistsSpinner.setSelection(clerkOfficeExistsStr.equals("No")?2:0,true);
		
		if(storeExistsStr.equals("Yes"))
			storeExistsSpinner.setSelection(1,true);
		else storeExistsSpinner.setSelection(storeExistsStr.equals("No")?2:0,true);
		
		if(hallExistsStr.equals("Yes"))
			examinationHallExistsSpinner.setSelection(1,true);
		else examinationHallExistsSpinner.setSelection(hallExistsStr.equals("No")?2:0,true);
		
		if(schoolEntranceStr.equals("Yes"))
			schoolEntranceSpinner.setSelection(1,true);
		else schoolEntranceSpinner.setSelection(schoolEntranceStr.equals("No")?2:0,true);
		
		if(schoolBuildingStr.equals("Yes"))
			schoolBuildingSpinner.setSelection(1,true);
		else schoolBuildingSpinner.setSelection(schoolBuildingStr.equals("No")?2:0,true);
		
		if(schoolToiletsStr.equals("Yes"))
			toiletsSpinner.setSelection(1,true);
		else toiletsSpinner.setSelection(schoolToiletsStr.equals("No")?2:0,true);
		
	}
}
