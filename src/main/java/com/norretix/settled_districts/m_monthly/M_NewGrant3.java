/*
 * Edits the third entry (grant number 3) of a grant, identified by the type, year and amount in
 * the starting Intent plus the "emiscode" preference. onCreate binds the views and gives each
 * spinner its option array and a listener. The listeners show or hide dependent sections and reset
 * the fields inside them. It then reads the stored GrantRecord through DatabaseHelper and restores
 * the form from it. The back button checks the answers in a fixed order and, when all pass, writes
 * a record marked Saved and opens the grant list; the system back key asks for confirmation and
 * leaves without saving.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.forms.MonthYearPickerDialog;
import app.database.DatabaseHelper;
import com.norretix.settled_districts.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class M_NewGrant3 extends Activity {
	
	
	TextView grantTitleText, amountText, grantYearText;
	/**
	 * Static so the public static setDateText can reach it without an instance; it holds whichever
	 * activity instance ran onCreate most recently.
	 */
	static TextView dateView; 
	
	Spinner fundsReceivedSpinner,typeSpinner,amountCorrectSpinner,recordShownSpinner,
	gradingSpinner,yearCorrectSpinner, workStartedSpinner;	
	
	LinearLayout mainLayout, occupiedByLayout, firstLayout,yearCorrectLayout,gradingLayout,
	gradingRow;
	
	RadioGroup recordShownGroup,workCompletedGroup,workGradingGroup;
 	
	EditText financialEdit, remarksEdit,amountReceivedEdit,yearEdit;
	
	Button backButton;
	
	/**
	 * Set to true whenever the date view is clicked; nothing in this class sets it back to false.
	 */
	public static Boolean monthPickerOpened = false;
	
	String progressType,yearCorrect;
	
	/**
	 * Start as empty strings rather than null, so the equals checks in the back button handler
	 * cannot fail before the user touches these spinners.
	 */
	String fundsReceived = "",amountCorrect = "",grading = "",recordShownType = "",workStarted = "";
	
	/**
	 * Filled only by the radio group listeners; the saved record takes its values from the spinner
	 * fields instead.
	 */
	String recordShown, workCompleted, workGrading;

	String emisCode;
	
	/**
	 * Built fresh on each successful save in the back button handler.
	 */
	GrantRecord newGrant;
	
	/**
	 * Created in onCreate; it both loads the saved grant and stores the edited one.
	 */
	DatabaseHelper grantStore;
	
	
	@Override
	public void onBackPressed() {
		// The confirmation is required because leaving here discards every change made on this
		// screen.
		AlertDialog.Builder builder = new AlertDialog.Builder(M_NewGrant3.this);
		builder.setMessage("Are you sure to go to Grant List screen?");
		// Not cancelable, so the user must choose Yes or Cancel; tapping outside the dialog does
		// not close it.
		builder.setCancelable(false);

		builder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                       
                    	// Yes opens the grant list and finishes this activity; nothing typed is
                    	// written to the database.
                    	Intent i = new Intent(getApplicationContext(),
                    			GrantListAdapter.class);
            			startActivity(i);
            			finish();
                    }
                });
		
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alert11 = builder.create();
		alert11.show();

	}
	
	
	
	
	/**
	 * Only works while an instance's onCreate has run and its onDestroy has not cleared dateView;
	 * outside that window dateView is null.
	 */
	public static void setDateText(String date){
		dateView.setText(date);
	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only when it still belongs to this instance, so a newer
		// instance's view stays in place and a destroyed activity's view is not kept reachable.
		if (dateView != null && dateView.getContext() == this) {
			dateView = null;
		}
		super.onDestroy();
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must contain every id looked up below, since each view is used without a null
		// check.
		setContentView(R.layout.m_conditional_grant3);
		

 		TextView amountoccupied=(TextView)findViewById(R.id.txt_amountenter);
 		
		amountCorrectSpinner = (Spinner) findViewById(R.id.amountcorrect);
		fundsReceivedSpinner = (Spinner) findViewById(R.id.fundsreceived);
		firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
		occupiedByLayout = (LinearLayout) findViewById(R.id.occupied_bylayout);
		amountReceivedEdit = (EditText) findViewById(R.id.amountreceivedenter);
		
		recordShownSpinner = (Spinner) findViewById(R.id.recordshownspinner);
		gradingSpinner = (Spinner) findViewById(R.id.gradingno);
		gradingRow = (LinearLayout) findViewById(R.id.gradingLay);
		
		yearCorrectLayout = (LinearLayout) findViewById(R.id.yr_correct_text);
		yearCorrectSpinner = (Spinner) findViewById(R.id.yearCorrect);
		yearEdit = (EditText) findViewById(R.id.edit_year);
		
		workStartedSpinner = (Spinner) findViewById(R.id.workstarted);
		
		mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
		
		grantTitleText = (TextView) findViewById(R.id.grant_title);
		amountText = (TextView) findViewById(R.id.txt_amount);
		grantYearText = (TextView) findViewById(R.id.txt_grant_year);
		dateView = (TextView) findViewById(R.id.btn_grant_date);
		TextView financialText = (TextView) findViewById(R.id.txt_financial);
		typeSpinner = (Spinner) findViewById(R.id.sp_type);
		financialEdit = (EditText) findViewById(R.id.edit_financial);
		
		remarksEdit = (EditText) findViewById(R.id.remarks);
		
		gradingLayout = (LinearLayout) findViewById(R.id.grading_layout);
		
		recordShownGroup = (RadioGroup) findViewById(R.id.rg_record_shown);
		workCompletedGroup = (RadioGroup) findViewById(R.id.rg_work_completed);
		workGradingGroup= (RadioGroup) findViewById(R.id.rg_work_grading);
		
		RadioButton recordShownRadio = (RadioButton) findViewById(R.id.rd_record_shown);
		RadioButton recordNotShownRadio = (RadioButton) findViewById(R.id.rg_record_not_shown);
		RadioButton yesRadio = (RadioButton) findViewById(R.id.rd_yes);
		RadioButton noRadio = (RadioButton) findViewById(R.id.rd_no);
		RadioButton aRadio = (RadioButton) findViewById(R.id.rd_a);
		RadioButton bRadio = (RadioButton) findViewById(R.id.rd_b);
		RadioButton cRadio = (RadioButton) findViewById(R.id.rd_c);
		RadioButton dRadio = (RadioButton) findViewById(R.id.rd_d);
		
		backButton = (Button) findViewById(R.id.back);
		
		// The same illegal_occupation array also backs the record shown and work started spinners;
		// position 1 is treated as "Yes" and position 0 as the other answer when a saved record is
		// restored.
		String occupied[] = getResources().getStringArray(R.array.illegal_occupation);
		 
		// Creating adapter for spinner
		ArrayAdapter<String> occupiedAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, occupied);
 
		fundsReceivedSpinner.setAdapter(occupiedAdapter);
		
		fundsReceivedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					fundsReceived = fundsReceivedSpinner.getSelectedItem().toString();

					// "No" hides the first, main and occupied-by sections and resets every answer
					// inside them, so hidden answers are not kept and saved.
					if (fundsReceived.equals("No")){
						
						mainLayout.setVisibility(View.GONE);
						firstLayout.setVisibility(View.GONE);
						occupiedByLayout.setVisibility(View.GONE);
						workStartedSpinner.setSelection(0);
						amountCorrectSpinner.setSelection(0);
						amountReceivedEdit.setText("");
						dateView.setText("");
						typeSpinner.setSelection(0);
						gradingSpinner.setSelection(0);
						financialEdit.setText("");
						remarksEdit.setText("");
						recordShownSpinner.setSelection(0);
		
						}
					else{
						firstLayout.setVisibility(View.VISIBLE);
						}
				}
 
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		
		String[] checkOptions = getResources().getStringArray(R.array.checkconditions);
		 
		// Creating adapter for spinner
		ArrayAdapter<String> Correct = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, checkOptions);
 
		amountCorrectSpinner.setAdapter(Correct);
		
		amountCorrectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					// amountCorrect holds the label text; "Yes", "No" and any other label
					// (restored as "None" at position 0) take the three branches below.
					amountCorrect = amountCorrectSpinner.getSelectedItem().toString();

					// "Yes" accepts the granted amount, so the separate received amount is cleared
					// and hidden; "No" shows it for entry.
					if (amountCorrect.equals("Yes")) {
						amountReceivedEdit.setVisibility(View.GONE);
						amountReceivedEdit.setText("");
						occupiedByLayout.setVisibility(View.VISIBLE);
					} else if (amountCorrect.equals("No")) {
						amountReceivedEdit.setVisibility(View.VISIBLE);
						occupiedByLayout.setVisibility(View.VISIBLE);
					} else {
						amountReceivedEdit.setVisibility(View.GONE);
						amountReceivedEdit.setText("");
						occupiedByLayout.setVisibility(View.GONE);
						workStartedSpinner.setSelection(0);
						mainLayout.setVisibility(View.GONE);
						dateView.setText("");
						typeSpinner.setSelection(0);
						gradingSpinner.setSelection(0);
						financialEdit.setText("");
						remarksEdit.setText("");
						recordShownSpinner.setSelection(0);
					}
					
				}
 
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		
		
		String[] grantRecord = getResources().getStringArray(R.array.illegal_occupation);
		 
		// Creating adapter for spinner
		ArrayAdapter<String> grantrecord = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, grantRecord);
 
		recordShownSpinner.setAdapter(grantrecord);
		
		recordShownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					// Only records the label; the saved record stores this as its record shown
					// value.
					recordShownType = recordShownSpinner.getSelectedItem().toString();

				}
 
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		
		
		String[] chkyr = getResources().getStringArray(R.array.year_correct);
		 
		// Creating adapter for spinner
		ArrayAdapter<String> correctyear = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, chkyr);
 
		yearCorrectSpinner.setAdapter(correctyear);
		
		yearCorrectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					yearCorrect = yearCorrectSpinner.getSelectedItem().toString();

					// Pins "Yes" to position 0 and any other label to position 1; the year edit
					// row appears only when the year is not confirmed.
					if (yearCorrect.equals("Yes")){
						yearCorrectSpinner.setSelection(0);
						yearCorrectLayout.setVisibility(View.GONE);
						}
					else{
						yearCorrectSpinner.setSelection(1);
						yearCorrectLayout.setVisibility(View.VISIBLE);
						}
				}
 
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		
		
		String[] works = getResources().getStringArray(R.array.illegal_occupation);
		 
		// Creating adapter for spinner
		ArrayAdapter<String> work = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, works);
 
		workStartedSpinner.setAdapter(work);
		
		workStartedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					workStarted = workStartedSpinner.getSelectedItem().toString();

					// Only "Yes" shows the main section; any other answer hides it and resets the
					// date, type, grading, financial progress, remarks and record shown fields.
					if (workStarted.equals("Yes")){
						mainLayout.setVisibility(View.VISIBLE);
						}
					else{
						mainLayout.setVisibility(View.GONE);
						dateView.setText("");
						typeSpinner.setSelection(0);
						gradingSpinner.setSelection(0);
						financialEdit.setText("");
						remarksEdit.setText("");
						recordShownSpinner.setSelection(0);
					}
				}
 
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		
		
		String[] grading_no = getResources().getStringArray(R.array.grading);
		 
		// Creating adapter for spinner
		ArrayAdapter<String> gradingAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, grading_no);
 
		gradingSpinner.setAdapter(gradingAdapter);
		
		gradingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					// Stored as text; the validation treats the label "None" as no grade chosen.
					grading = gradingSpinner.getSelectedItem().toString();

				}
 
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		
		
		
		// getting stored prefs
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
	
		// Falls back to an empty string when the preference is missing; the value is one of the
		// keys for loading and saving this grant.
		emisCode = sharedPreferences.getString("emiscode", "");
		 
		grantStore = new DatabaseHelper(this);

		// The Intent must carry "Amount", "Year" and "Type"; Amount must parse as a number for the
		// formatting below.
		Bundle extras = getIntent().getExtras();
		final String grantAmount = extras.getString("Amount");
		final String grantyear = extras.getString("Year");
		final String grantType = extras.getString("Type");

		grantYearText.setText(grantyear);
		DecimalFormat decim = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));
		
		// Groups digits with US commas and no decimals, for example "1500000" is shown as
		// "1,500,000"; the back button strips the commas again before comparing.
		String AMOUNT = decim.format(Double.valueOf(grantAmount));
		amountText.setText(AMOUNT);
		grantTitleText.setText(grantType + " YEAR: " + grantyear);
		
		String[] pgstype = getResources().getStringArray(R.array.class_toilet);
		 
		// Creating adapter for spinner
		ArrayAdapter<String> progressstatus = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, pgstype);
 
		typeSpinner.setAdapter(progressstatus);
		
		typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
					
					progressType = typeSpinner.getSelectedItem().toString();

					// The grading row is shown only for "Completed"; any other type hides it and
					// resets the grading to position 0.
					if (progressType.equals("Completed")){
						gradingRow.setVisibility(View.VISIBLE);
						}
					else{
						gradingRow.setVisibility(View.GONE);
						gradingSpinner.setSelection(0);
						}
				}
 
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
		
		// Every record written by this screen gets this status.
		final String status = "Saved";
		
		// Looks up the stored record by school code, grant type, year, amount and grant number 3,
		// the same keys written on save.
		GrantRecord savedGrant = grantStore.getGrant(emisCode, grantType, grantyear, grantAmount, 3);

		// Only IndexOutOfBoundsException is caught; if one is thrown, the remaining steps are
		// skipped and those fields keep their defaults.
		try {// fill the form from the saved grant info
			String grant_date = savedGrant.getGrantDate();
			String savedProgressType = savedGrant.getProgressType();
			String financialProgress = savedGrant.getFinancialProgress();
			String savedWorkStarted = savedGrant.getWorkStarted();
			String savedGrading = savedGrant.getGrading();
			String remarks = savedGrant.getRemarks();
			String savedRecordShown = savedGrant.getRecordShown();
			String savedFundsReceived = savedGrant.getFundsReceived();
			String savedAmountCorrect = savedGrant.getAmountCorrect();
			String amountRecieved = savedGrant.getAmountReceived();
			String savedYearCorrect = savedGrant.getYearCorrect();
			String year = savedGrant.getEditedYear();
			
			// The text "Null" marks a field the store holds no value for, so it is not copied into
			// the form.
			if(!year.equals("Null"))
			yearEdit.setText(year);
			
			if(!grant_date.equals("Null") && !grant_date.equals("")){
				dateView.setText(grant_date);
			}
			
			
			if(!financialProgress.equals("Null") && !financialProgress.equals("")){
				financialEdit.setText(financialProgress);
			}
			
			// Unlike the date and financial checks, an empty string passes this check and is
			// written into the field.
			if(!remarks.equals("Null") && !remarks.equals("Null")){
				remarksEdit.setText(remarks);
			}
			
			
			if(!amountRecieved.equals("Null") && !amountRecieved.equals("Null")){
				amountReceivedEdit.setText(amountRecieved);
			}
			
			
			// Positions 1 to 6 assume the class_toilet array lists these types in this order after
			// one entry at position 0; an unknown or null type falls back to position 0.
			if ( savedProgressType !=null) {
				
				if(savedProgressType.equals("Layout")){
					typeSpinner.setSelection(1, true);
				} 	
					
					else if(savedProgressType.equals("Plinth Level")){
					typeSpinner.setSelection(2, true);
				} 	 
				
				else if(savedProgressType.equals("Lintel-Beam Level")){
					typeSpinner.setSelection(3, true);
				} 

				else if(savedProgressType.equals("Roof Level")){
					typeSpinner.setSelection(4, true);
				}

				else if(savedProgressType.equals("Finishing")){
					typeSpinner.setSelection(5, true);
				}

				else if(savedProgressType.equals("Completed")){
					typeSpinner.setSelection(6, true);
					
				}else {
					typeSpinner.setSelection(0, true);
				}
			}  else{
				typeSpinner.setSelection(0, true);
			}
			
			
			// Setting a spinner's selection also notifies its listener above, so the visibility
			// set here and the one the listener sets follow the same rules.
			if (savedFundsReceived != null) {
				 if (savedFundsReceived.equals("Yes")) {
					fundsReceivedSpinner.setSelection(1);
					firstLayout.setVisibility(View.VISIBLE);
				} else {
					fundsReceivedSpinner.setSelection(0);
					mainLayout.setVisibility(View.GONE);
					firstLayout.setVisibility(View.GONE);
					occupiedByLayout.setVisibility(View.GONE);
				}
			}
			
			
			
			if (savedAmountCorrect != null) {
				 // Positions 0, 1 and 2 stand for "None", "Yes" and "No"; any stored value other
				 // than "None" or "No" is restored as "Yes".
				 if (savedAmountCorrect.equals("None")) {
					amountCorrectSpinner.setSelection(0);
					amountReceivedEdit.setVisibility(View.GONE);
					occupiedByLayout.setVisibility(View.GONE);
				} 
				else {
					if (savedAmountCorrect.equals("No")) {
						amountCorrectSpinner.setSelection(2);
						amountReceivedEdit.setVisibility(View.VISIBLE);
					} else {
						amountCorrectSpinner.setSelection(1);
						amountReceivedEdit.setVisibility(View.GONE);
					}
					occupiedByLayout.setVisibility(View.VISIBLE);
				}
			}
			
			
			// A stored "No" reopens the year edit row so the edited year restored above is
			// visible.
			if (savedYearCorrect != null) {
				 if (savedYearCorrect.equals("No")) {
					yearCorrectSpinner.setSelection(1);
					yearCorrectLayout.setVisibility(View.VISIBLE);
				} else {
					yearCorrectSpinner.setSelection(0);
					yearCorrectLayout.setVisibility(View.GONE);
				}
			}
			
			// Restored after funds received, so a record with work started shows the main section
			// even though the funds check above may have hidden it.
			if (savedWorkStarted != null) {
				 if (savedWorkStarted.equals("Yes")) {
					workStartedSpinner.setSelection(1);
					mainLayout.setVisibility(View.VISIBLE);
				} else {
					mainLayout.setVisibility(View.GONE);
					workStartedSpinner.setSelection(0);
				}
			}
			
			

			// A null or non-"Yes" value restores position 0.
			if (savedRecordShown != null && savedRecordShown.equals("Yes")) {
				recordShownSpinner.setSelection(1);
			} else {
				recordShownSpinner.setSelection(0);
			}
			
			
			// Grades A to D map to positions 1 to 4; anything else, including null, restores
			// position 0.
			if (savedGrading != null) {
				if (savedGrading.equals("A")) {
					gradingSpinner.setSelection(1);
				} else if (savedGrading.equals("B")) {
					gradingSpinner.setSelection(2);
				} else if (savedGrading.equals("C")) {
					gradingSpinner.setSelection(3);
				} else if (savedGrading.equals("D")) {
					gradingSpinner.setSelection(4);
				} else {
					gradingSpinner.setSelection(0);
				}
			}else {
				gradingSpinner.setSelection(0);
			}

		} catch (IndexOutOfBoundsException e) {

		}
		
		
		// inserts thousands separators while the amount is typed
		financialEdit.addTextChangedListener(new TextWatcher() {
			// Set just before this watcher calls setText on its own field, so the callback that
			// call triggers returns at once instead of formatting again.
			private boolean ignore = false;

			public void afterTextChanged(Editable s) {
				
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (ignore) {
					ignore = false;
					return;
				}
				try {
					// Removes commas, reverses the digits and adds a comma after every third one
					// unless it is the last, then reverses back; for example "12345" becomes
					// "54321", then "543,21", then "12,345".
					String v = s.toString().replace(",", "");
					String reverse = new StringBuilder(v).reverse().toString();
					StringBuilder stringBuilder = new StringBuilder();

					for (int i = 1; i <= reverse.length(); i++) {
						char val = reverse.charAt(i - 1);
						stringBuilder.append(val);
						if (i % 3 == 0 && i != reverse.length() && i > 0) {
							stringBuilder.append(",");
						}
					}

					ignore = true;
					financialEdit.setText(stringBuilder.reverse());
					// Moves the cursor to the end, because replacing the text would otherwise move
					// it.
					financialEdit.setSelection(stringBuilder.length());
				} catch (Exception e) {
				}
			}
		});
		
		
		// inserts thousands separators while the amount is typed
		amountReceivedEdit.addTextChangedListener(new TextWatcher() {
			// Works like the financial progress watcher: the flag skips the callback caused by the
			// field's own setText.
			private boolean ignore = false;

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (ignore) {
					ignore = false;
					return;
				}
				try {
					// Same grouping as for financial progress; for example "1000000" is shown as
					// "1,000,000".
					String v = s.toString().replace(",", "");
					String reverse = new StringBuilder(v).reverse().toString();
					StringBuilder stringBuilder = new StringBuilder();

					for (int i = 1; i <= reverse.length(); i++) {
						char val = reverse.charAt(i - 1);
						stringBuilder.append(val);
						if (i % 3 == 0 && i != reverse.length() && i > 0) {
							stringBuilder.append(",");
						}
					}

					ignore = true;
					amountReceivedEdit.setText(stringBuilder.reverse());
					amountReceivedEdit.setSelection(stringBuilder.length());
				} catch (Exception e) {
				}
			}
		});
		
		final Calendar myCalendar = Calendar.getInstance();
		 
	     DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
	 
	        private void updateLabel() {
	            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
	            dateView.setText(sdf.format(myCalendar.getTime()));
	        }

	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {
	            myCalendar.set(Calendar.YEAR, year);
	            myCalendar.set(Calendar.MONTH, monthOfYear);
	            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	            updateLabel();
	        }
	 
	    };

		// Clicking the date opens the month-year picker rather than a day picker; the chosen date
		// is expected to arrive through setDateText.
		dateView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				monthPickerOpened = true;

				MonthYearPickerDialog pd = new MonthYearPickerDialog();
				pd.show(getFragmentManager(), "MonthYearPickerDialog");
			}
		});
		
		recordShownGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Stores "Yes" or "No" for the chosen button; other ids are ignored.
						switch (checkedId) {
						case R.id.rd_record_shown:
							recordShown = "Yes";
							
							break;
						case R.id.rg_record_not_shown:
							recordShown = "No";
							
							break;

						
						}
					}
				});
		
				
		workCompletedGroup
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId) {
								// "Completed" also shows the grading buttons; "NotCompleted" hides
								// them but keeps any grade already picked.
								switch (checkedId) {
								case R.id.rd_yes:
									workCompleted = "Completed";
									gradingLayout.setVisibility(View.VISIBLE);
									
									break;
								case R.id.rd_no:
									workCompleted = "NotCompleted";
									gradingLayout.setVisibility(View.GONE);
									
									break;

								
								}
							}
						});
		
				
				
		workGradingGroup
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup group, int checkedId) {
								// Stores the letter of the chosen grade.
								switch (checkedId) {
								case R.id.rd_a:
									workGrading = "A";
									
									break;
								case R.id.rd_b:
									workGrading = "B";
									
									break;

								case R.id.rd_c:
									workGrading = "C";
									
									break;
								case R.id.rd_d:
									workGrading = "D";
									
									break;
								
								}
							}
						});
		
	
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The shown amount was formatted with thousands separators. Commas are stripped
				// here, and from the typed amounts, so that Double.parseDouble accepts the digits.
				// Example: "1,500,000" becomes 1500000.
				String grantedAmount = amountText.getText().toString();
				grantedAmount = grantedAmount.replace(",", "");
				
				String financialProgress = financialEdit.getText().toString();
				financialProgress = financialProgress.replace(",", "");
				
				String amountRecieved = amountReceivedEdit.getText().toString();
				amountRecieved = amountRecieved .replace(",", "");


				
				 // Checks run in this order and only the first failure shows a toast; nothing is
				 // saved until every check passes.
				 if (fundsReceived.equals("Yes") && amountCorrect.equals("None")) {
					Toast.makeText(M_NewGrant3.this,
							"Please select amount correct",
							Toast.LENGTH_SHORT).show();
				}else if (fundsReceived.equals("Yes") && workStarted.equals("Yes") && dateView.getText().toString().equals("")) {
					Toast.makeText(M_NewGrant3.this, "Please Select Date",
							Toast.LENGTH_SHORT).show();
				} else if (fundsReceived.equals("Yes") && workStarted.equals("Yes") && progressType.equals("Select Type")) {
					Toast.makeText(M_NewGrant3.this,
							"Please Specify Physical Progress type",
							Toast.LENGTH_SHORT).show();
				} else if (workStarted.equals("Yes") && progressType.equals("Completed") && grading.equals("None")) {
					Toast.makeText(M_NewGrant3.this,
							"Work Grading is missing",
							Toast.LENGTH_SHORT).show();
				}else if (workStarted.equals("Yes") && progressType.equals("Installed") && grading.equals("None")) {
					Toast.makeText(M_NewGrant3.this,
							"Work Grading is missing",
							Toast.LENGTH_SHORT).show();
				}else if (workStarted.equals("Yes") && financialProgress.equals("")) {
					Toast.makeText(M_NewGrant3.this, "Financial Progress is missing",
							Toast.LENGTH_SHORT).show();
				}else if (amountCorrect.equals("Yes") && !financialProgress.equals("") && !financialProgress.equals("") && (Double.parseDouble(financialProgress) > Double.parseDouble(grantedAmount))) {
					Toast.makeText(M_NewGrant3.this, "Financial amount cannot be greater than amount Granted!",
							Toast.LENGTH_SHORT).show();
				}else if (amountCorrect.equals("No") && !financialProgress.equals("") && !amountRecieved.equals("") && (Double.parseDouble(financialProgress) > Double.parseDouble(amountRecieved))) {
					Toast.makeText(M_NewGrant3.this, "Financial amount cannot be greater than amount Recieved!",
							Toast.LENGTH_SHORT).show();
				}else{

					// The record keys match the lookup in onCreate, so a later visit restores what
					// is saved here.
					newGrant = new GrantRecord();
					newGrant.setEmisCode(emisCode);
					newGrant.setType(grantType);
					newGrant.setYear(grantyear);
					newGrant.setAmount(grantAmount);

					newGrant.setGrantNumber(3);

					newGrant.setGrantDate(dateView.getText().toString());
					
					// Stores the text as shown, commas included; the comma-free copies above are
					// used only for the comparisons.
					newGrant.setFinancialProgress(financialEdit.getText().toString());
					
					newGrant.setProgressType(progressType);
					
					newGrant.setWorkStarted(workStarted);
					newGrant.setGrading(grading);
					newGrant.setRemarks(remarksEdit.getText().toString());
					newGrant.setRecordShown(recordShownType);
					newGrant.setFundsReceived(fundsReceived);
					newGrant.setAmountCorrect(amountCorrect);
					newGrant.setAmountReceived(amountReceivedEdit.getText().toString());
					newGrant.setYearCorrect(yearCorrect);
					newGrant.setEditedYear(yearEdit.getText().toString());
					
					newGrant.setStatus(status);

					
					// The same record goes to insertGrant and then to updateGrant, in that order.
					grantStore.insertGrant(newGrant);
					grantStore.updateGrant(newGrant);
					
					// After saving, the grant list opens with a fade and this activity finishes,
					// so back does not return to the saved form.
					Intent k = new Intent(M_NewGrant3.this, GrantListAdapter.class);
					startActivity(k);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();

				}
			}
		});
	}
	
	
}
