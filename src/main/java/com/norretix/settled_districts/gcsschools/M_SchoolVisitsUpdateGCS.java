/*
 * Lets the user edit one stored school visit and write it back to the database. onCreate binds the
 * views and sets up the designation spinner, the date picker and the two buttons. onResume then
 * fills the form once from the launching intent's extras: the visit id, visitor designation, date
 * and others text. Add needs a date, then updates the visit through DatabaseHelper keyed by the
 * emis code from the "gcs_variables" preferences and the visit id, and returns to the visit list.
 * Back also returns to the list without saving.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.model.SchoolVisit;

import com.norretix.settled_districts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class M_SchoolVisitsUpdateGCS extends Activity {

	Button addButton, clearButton;
	Spinner designationSpinner;
	LinearLayout othersLayout;
	/**
	 * Read from the "ID" extra in onResume; it is 0 if the extra is absent, since Bundle.getInt
	 * defaults to 0. Together with emis it selects the row that the update changes.
	 */
	int visitId;
	TextView visitDateView;
	/**
	 * Only the spinner's selection listener sets this, so a save stores whatever entry the spinner
	 * last reported. That includes the entry chosen by onResume's setSelection.
	 */
	String selectedDesignation = "";
	EditText otherText;
	DatabaseHelper dbHelper;
	String emis;
	/**
	 * Stops onResume from copying the extras over the user's edits when the activity resumes
	 * again.
	 */
	boolean fieldsLoaded = false;

	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(M_SchoolVisitsUpdateGCS.this, M_SchoolVisitListGCS.class));
		overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schoolvisitupdategcs);
		dbHelper = new DatabaseHelper(this);

		SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
		emis = prefs.getString("emiscode", "");
		
		othersLayout = (LinearLayout) findViewById(R.id.specifyothers); 
		otherText = (EditText)findViewById(R.id.othertext);
		visitDateView = (TextView) findViewById(R.id.visit_date);
		designationSpinner = (Spinner) findViewById(R.id.visit_designation);
		addButton = (Button) findViewById(R.id.add);
		clearButton = (Button) findViewById(R.id.clear);

		addButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				String others = otherText.getText().toString();
				
				// The date is the only check, because the spinner always holds an entry and the
				// others text may be empty.
				if(visitDateView.getText().toString().equals("")){

					Toast.makeText(M_SchoolVisitsUpdateGCS.this, "Fill the fields!", Toast.LENGTH_SHORT).show();
				}
				else{
					SchoolVisit s_visit = new SchoolVisit();
					s_visit.setVisitedBy(selectedDesignation);
					s_visit.setVisitDate(visitDateView.getText().toString());
					s_visit.setOther(otherText.getText().toString());
					// The others text is saved whatever designation is chosen, although its field
					// is hidden unless "Others" is selected.
					dbHelper.updateSchoolVisit(s_visit, emis, visitId);

					Toast.makeText(M_SchoolVisitsUpdateGCS.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
					startActivity(new Intent(M_SchoolVisitsUpdateGCS.this, M_SchoolVisitListGCS.class));
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Only the date text and spinner are reset, and the others text is kept.
				visitDateView.setText("");				
				designationSpinner.setSelection(0, true);

			}
		});

		// The order of this array must match the fixed positions that onResume selects for each
		// saved designation.
		String[] entries = getResources().getStringArray(R.array.administrative_options_two);
		ArrayAdapter<String> monitorsDesignation = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, entries);
		designationSpinner.setAdapter(monitorsDesignation);

		designationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				selectedDesignation = designationSpinner.getSelectedItem().toString();
				// The match is exact and case-sensitive, so only the entry spelled "Others"
				// reveals the extra text field.
				if(selectedDesignation.equals("Others"))
				{
					othersLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					othersLayout.setVisibility(View.GONE);
				}

			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});


		/**
		 * For setting Current/desired Date
		 */


		final Calendar calendar = Calendar.getInstance();

		// Shows the picked date in the visit date field
		final DatePickerDialog.OnDateSetListener mydateListener = new DatePickerDialog.OnDateSetListener() {
			private void updateDisplay() {

				// Gives a two-digit month, day and year separated by slashes; the US locale keeps
				// the digits and separators fixed whatever the device language.
				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy",
						Locale.US);
				visitDateView.setText(sdf.format(calendar.getTime()));

			}

			@Override
			public void onDateSet(DatePicker picker, int year, int month,
					int day) {

				calendar.set(Calendar.YEAR, year);
				// The picker's month is zero-based like Calendar.MONTH, so it is stored without an
				// offset.
				calendar.set(Calendar.MONTH, month);
				calendar.set(Calendar.DAY_OF_MONTH, day);
				this.updateDisplay();

			}
		};

		// When the date field is clicked, show the date picker, limited to today
		visitDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				DatePickerDialog datePickerDialog = new DatePickerDialog(M_SchoolVisitsUpdateGCS.this,
						mydateListener, calendar.get(Calendar.YEAR), calendar
						.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH));
				// Caps the picker at the moment of opening, so no future visit date can be chosen.
				datePickerDialog.getDatePicker()
						.setMaxDate(new Date().getTime());
				datePickerDialog.show();
			}

		});



	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The fields are filled from the launching intent on the first resume only, so edits
		// survive when the screen comes back.
		Bundle extras = getIntent().getExtras();
		if (extras != null && !fieldsLoaded) {
			fieldsLoaded = true;

			visitId = extras.getInt("ID");
			String visitBy = extras.getString("visitby");
			String visitDate = extras.getString("visitdate");
			String others = extras.getString("other");

			visitDateView.setText(visitDate);
			otherText.setText(others);
			
			// For example, a saved "DPO" selects position 2, and any value not listed falls back
			// to position 0. The selection fires the spinner listener, which sets
			// selectedDesignation and shows the others field for "Others".
			if(visitBy.equals("Others")){
				designationSpinner.setSelection(4, true);
			}
			else if(visitBy.equals("Field Assistant")){
				designationSpinner.setSelection(3, true);
			}
			
			else if(visitBy.equals("DPO")){
				designationSpinner.setSelection(2, true);
			}
			
			else if(visitBy.equals("EEF")){
				designationSpinner.setSelection(1, true);
			}
			else{
				designationSpinner.setSelection(0, true);
			}
			

		}
	}

}
