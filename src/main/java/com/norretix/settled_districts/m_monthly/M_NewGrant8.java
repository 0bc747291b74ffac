/*
 * Collects the monitoring answers for one grant, number 8, and saves them with status "Saved". The
 * grant is keyed by the stored "emiscode" preference and by the "Amount", "Year" and "Type" intent
 * extras. In onCreate, spinners cascade: the funds-received answer shows the first section,
 * amount-correct shows the received-amount field and the occupied section, and work-started shows
 * the main section. Picking an answer that hides a section also resets that section's inputs.
 * After wiring the listeners, onCreate restores any stored record through DatabaseHelper, then
 * adds comma formatting to the amount fields and attaches the date and save handlers. The back
 * button validates the answers in a fixed order and, on success, writes the record, opens
 * GrantListAdapter and finishes.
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
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.forms.MonthYearPickerDialog;
import com.norretix.settled_districts.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class M_NewGrant8 extends Activity {
	/**
	 * Static so that setGrantDate can reach the date view without an activity reference; onCreate
	 * points it at the newest instance's view.
	 */
	static TextView grantDateView;
	/**
	 * Set to true when the date view is tapped; nothing in this activity sets it back to false.
	 */
	public static Boolean monthPickerOpened = false;
	LinearLayout mainLayout;
	TextView amountText;
	TextView grantYearText;
	TextView titleText;
	Spinner typeSpinner;
	String progressType;
	EditText financialEdit;
	EditText remarksEdit;
	LinearLayout gradingLayout;
	RadioGroup recordShownGroup;
	RadioGroup workCompletedGroup;
	RadioGroup workGradingGroup;
	Button backButton;
	GrantRecord grantRecord;
	String emisCode;
	DatabaseHelper grantDatabase;
	Spinner gradingSpinner;
	Spinner recordShownSpinner;
	EditText yearEdit;
	String recordShown;
	String workCompleted;
	String workGrading;
	Spinner fundsReceivedSpinner;
	Spinner amountCorrectSpinner;
	EditText amountReceivedEdit;
	LinearLayout firstLayout;
	LinearLayout occupiedByLayout;
	Spinner workStartedSpinner;
	Spinner yearCorrectSpinner;
	String yearCorrect;
	LinearLayout yearCorrectLayout;
	/**
	 * These answer fields start as "" so the save checks can call equals() on them before any
	 * spinner listener has run.
	 */
	String fundsReceived = "";
	String amountCorrect = "";
	String workGradingValue = "";
	String recordShownValue = "";
	String workStarted = "";

	/**
	 * Writes into whichever date view onCreate last stored, so it needs a live instance; after
	 * onDestroy has cleared the field there is no view to write to.
	 */
	public static void setGrantDate(String grantDate) {
		grantDateView.setText(grantDate);
	}
	@Override
	protected void onDestroy() {
		// The identity check clears the static field only if it still holds this activity's view,
		// so a newer instance's view stays in place.
		if (grantDateView != null && grantDateView.getContext() == this) {
			grantDateView = null;
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);
		alertDialogBuilder.setMessage("Are you sure to go to Grant List screen?");
	
		// Not cancelable, so touching outside the dialog or pressing back again does not close it;
		// only the two buttons do.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {

                        Intent grantadapter = new Intent(getApplicationContext(),
                                GrantListAdapter.class);
                        startActivity(grantadapter);
                        overridePendingTransition(R.anim.fadein,
                                R.anim.fadeout);
                        // Finishing removes this screen from the back stack, so back on the list
                        // does not return to this unsaved form.
                        finish();
                    }
				});


		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int id) {

                        dialog.dismiss();
                    }
				});

		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_conditional_grant8);
		final TextView forAmountText=(TextView)findViewById(R.id.txt_amountenter);
		amountCorrectSpinner = (Spinner)findViewById(R.id.amountcorrect);
		fundsReceivedSpinner = (Spinner)findViewById(R.id.fundsreceived);
		firstLayout = (LinearLayout)findViewById(R.id.firstLayout);
		occupiedByLayout = (LinearLayout)findViewById(R.id.occupied_bylayout);
		amountReceivedEdit = (EditText)findViewById(R.id.amountreceivedenter);
		recordShownSpinner = (Spinner)findViewById(R.id.recordshownspinner);
		yearCorrectLayout = (LinearLayout)findViewById(R.id.yr_correct_text);
		yearCorrectSpinner = (Spinner)findViewById(R.id.yearCorrect);
		yearEdit = (EditText)findViewById(R.id.edit_year);
		gradingSpinner = (Spinner)findViewById(R.id.gradingno);
		// This local view shadows the gradingLayout field; the field is assigned from
		// grading_layout further down, and the work-completed radio group toggles that field.
		LinearLayout gradingLayout = (LinearLayout)findViewById(R.id.gradingLay);
		workStartedSpinner = (Spinner)findViewById(R.id.workstarted);
		mainLayout = (LinearLayout)findViewById(R.id.mainlayout);
		titleText = (TextView)findViewById(R.id.grant_title);
		amountText = (TextView)findViewById(R.id.txt_amount);
		grantYearText = (TextView)findViewById(R.id.txt_grant_year);
		// Reassigning the static field ties setGrantDate to this instance's date view.
		grantDateView = (TextView)findViewById(R.id.btn_grant_date);
		TextView financialTxt = (TextView) findViewById(R.id.txt_financial);
		typeSpinner = (Spinner)findViewById(R.id.sp_type);
		financialEdit = (EditText)findViewById(R.id.edit_financial);
		remarksEdit = (EditText)findViewById(R.id.remarks);
		this.gradingLayout = (LinearLayout)findViewById(R.id.grading_layout);
		recordShownGroup = (RadioGroup)findViewById(R.id.rg_record_shown);
		workCompletedGroup = (RadioGroup)findViewById(R.id.rg_work_completed);
		workGradingGroup = (RadioGroup)findViewById(R.id.rg_work_grading);
		RadioButton rd_record_shown = (RadioButton)findViewById(R.id.rd_record_shown);
		RadioButton rg_record_not_shown = (RadioButton)findViewById(R.id.rg_record_not_shown);
		RadioButton rd_yes= (RadioButton)findViewById(R.id.rd_yes);
		RadioButton rd_no= (RadioButton)findViewById(R.id.rd_no);
		RadioButton rd_a= (RadioButton)findViewById(R.id.rd_a);
		RadioButton rd_b = (RadioButton)findViewById(R.id.rd_b);
		RadioButton rd_c = (RadioButton)findViewById(R.id.rd_c);
		RadioButton rd_d = (RadioButton)findViewById(R.id.rd_d);
		backButton = (Button)findViewById(R.id.back);
		// The funds-received, record-shown and work-started spinners all use the
		// illegal_occupation array, so the position numbers used when restoring mean the same
		// option in each.
		String illegaloccupations[]=getResources().getStringArray(R.array.illegal_occupation);
		ArrayAdapter<String> illegaloccupation=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, illegaloccupations);
		fundsReceivedSpinner.setAdapter(illegaloccupation);
		fundsReceivedSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				// Only the exact text "No" collapses the first, occupied and main sections and
				// clears their inputs. Any other item shows only firstLayout, and the nested
				// sections stay under the control of their own spinners.
				fundsReceived = fundsReceivedSpinner.getSelectedItem().toString();
				if(fundsReceived.equals("No")){
					mainLayout.setVisibility(View.GONE);
					firstLayout.setVisibility(View.GONE);
					occupiedByLayout.setVisibility(View.GONE);
					workStartedSpinner.setSelection(0);
					amountCorrectSpinner.setSelection(0);
					amountReceivedEdit.setText("");
					grantDateView.setText("");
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
		String options[]=getResources().getStringArray(R.array.checkconditions);
		ArrayAdapter<String> forselectcondition=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, options);
		amountCorrectSpinner.setAdapter(forselectcondition);
		amountCorrectSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   final int position, long arg3) {
				// There are three cases. "Yes" hides and clears the received-amount field but
				// shows the occupied section. "No" shows both. Any other item hides both and
				// clears everything below them, including the main section.
				amountCorrect = amountCorrectSpinner.getSelectedItem().toString();
				if(amountCorrect.equals("Yes"))
				{
					amountReceivedEdit.setVisibility(View.GONE);
					amountReceivedEdit.setText("");
					occupiedByLayout.setVisibility(View.VISIBLE);
				}
				else if(amountCorrect.equals("No"))
				{
					amountReceivedEdit.setVisibility(View.VISIBLE);
					occupiedByLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					amountReceivedEdit.setVisibility(View.GONE);
					amountReceivedEdit.setText("");
					occupiedByLayout.setVisibility(View.GONE);
					workStartedSpinner.setSelection(0);
					mainLayout.setVisibility(View.GONE);
					grantDateView.setText("");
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
		String recordshown[]=getResources().getStringArray(R.array.illegal_occupation);
		ArrayAdapter<String> recordShownadapt=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, recordshown);
		recordShownSpinner.setAdapter(recordShownadapt);
		recordShownSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   final int position, long arg3) {
				// Only records the text; this spinner's value is what the save writes as
				// recordShown.
				recordShownValue = recordShownSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		String yearCorrectOptions[]=getResources().getStringArray(R.array.year_correct);
		ArrayAdapter<String> yearCorrectadapt=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, yearCorrectOptions);
		yearCorrectSpinner.setAdapter(yearCorrectadapt);
		yearCorrectSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   final int position, long arg3) {
				// "Yes" forces position 0 and hides the corrected-year row. Any other item forces
				// position 1 and shows the row. Restoring below uses the same position mapping.
				yearCorrect = yearCorrectSpinner.getSelectedItem().toString();
				if(yearCorrect.equals("Yes")){
					yearCorrectSpinner.setSelection(0);
					yearCorrectLayout.setVisibility(View.GONE);
				}
				else {
					yearCorrectSpinner.setSelection(1);
					yearCorrectLayout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		String occupiedby[]=getResources().getStringArray(R.array.illegal_occupation);
		ArrayAdapter<String> occupiedbyadapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, occupiedby);
		workStartedSpinner.setAdapter(occupiedbyadapter);
		workStartedSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   final int position, long arg3) {
				// Only "Yes" opens the main section. Any other choice hides it and resets the
				// date, type, grading, financial, remarks and record-shown inputs, so hidden
				// answers are cleared rather than kept.
				workStarted=workStartedSpinner.getSelectedItem().toString();
				if(workStarted.equals("Yes"))
				{
					mainLayout.setVisibility(View.VISIBLE);
				}
				else{
					mainLayout.setVisibility(View.GONE);
					grantDateView.setText("");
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
		String grading[]=getResources().getStringArray(R.array.grading);
		ArrayAdapter<String> gradingadapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, grading);
		gradingSpinner.setAdapter(gradingadapter);
		gradingSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
									   final int position, long arg3) {
				// The save check treats the text "None" as no grading chosen.
				workGradingValue = gradingSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}

		});
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// If no code was stored, "" is used, and that same key is used both to look up and to save
		// the record.
		emisCode = sharedPrefs.getString("emiscode", "");
		grantDatabase = new DatabaseHelper(this);
		Bundle checkGrant = getIntent().getExtras();
		// Amount must parse as a number for Double.valueOf below; a non-numeric value throws there
		// and onCreate stops before the listeners further down are attached.
		final String amount = checkGrant.getString("Amount");
		final String year = checkGrant.getString("Year");
		final String type = checkGrant.getString("Type");
		grantYearText.setText(year);
		// This groups digits in threes with US separators and no decimal places, so "1500000" is
		// shown as "1,500,000" and "1234.6" as "1,235"; the save step strips the commas back out
		// to compare amounts.
		DecimalFormat selectedAmount=new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));
		String selectedamount=selectedAmount.format(Double.valueOf(amount));
		amountText.setText(selectedamount);
		titleText.setText(type + " YEAR: " + year);
		String repairWork[] = getResources().getStringArray(R.array.repair_work);
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, repairWork);
		typeSpinner.setAdapter(typeAdapter);
		typeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The save checks compare this text with "Select Type", "Completed" and
				// "Installed".
				progressType = typeSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Database access: restore the answers saved earlier for this grant
		GrantRecord storedRecord = grantDatabase.getGrant(emisCode,
				type, year, amount, 8);
		
		// The literal string "Null" marks a stored field as empty. Only IndexOutOfBoundsException
		// is caught: if one is thrown, restoring stops at that step and the rest of onCreate still
		// runs.
		try {
			String grantDate = storedRecord.getGrantDate();
			String progressType = storedRecord.getProgressType();
			String financialProgress = storedRecord.getFinancialProgress();
			String workStarted = storedRecord.getWorkStarted();
			String workGrading = storedRecord.getGrading();
			String remarks = storedRecord.getRemarks();
			String recordShown = storedRecord.getRecordShown();
			String fundsReceived = storedRecord.getFundsReceived();
			String amountCorrect = storedRecord.getAmountCorrect();
			String amountReceived = storedRecord.getAmountReceived();
			String yearCorrect = storedRecord.getYearCorrect();
			String yearValue = storedRecord.getEditedYear();

            // Any value other than the literal "Null" is copied into the year field, including "".
            if (!yearValue.equals("Null")) {
                yearEdit.setText(yearValue);
            }


            // Both "Null" and "" leave the date view empty, which the save check reads as no date
            // chosen.
            if (!(grantDate.equals("Null")) && !(grantDate.equals(""))) {
                grantDateView.setText(grantDate);
            }

            if (!(financialProgress.equals("Null"))
                    && !(financialProgress.equals(""))) {
                financialEdit.setText(financialProgress);
            }

            if (!(remarks.equals("Null"))
                    && !(remarks.equals("Null"))) {
                remarksEdit.setText(remarks);
            }

            if(!(amountReceived.equals("Null"))
                    && !(amountReceived.equals("Null"))) {
                amountReceivedEdit.setText(amountReceived);
            }


            // Maps the stored text to a spinner position: "Completed" gives 1, "Not Completed"
            // gives 2, and anything else or null gives 0. The true argument asks the spinner to
            // animate the change.
            if (progressType != null) {
                if (progressType.equals("Completed")) {
                    typeSpinner.setSelection(1, true);
                } else if (progressType.equals("Not Completed")) {
                    typeSpinner.setSelection(2, true);
                } else {
                    typeSpinner.setSelection(0, true);
                }
            } else {
                typeSpinner.setSelection(0, true);
            }

            // "Yes" gives position 1 and shows the first section. Any other stored value gives
            // position 0 and hides all three sections. A null value leaves the spinner and layouts
            // as they are.
            if (fundsReceived != null) {
                if (fundsReceived.equals("Yes")) {
                    fundsReceivedSpinner.setSelection(1);
                    firstLayout.setVisibility(View.VISIBLE);
                } else {
                    fundsReceivedSpinner.setSelection(0);
                    mainLayout.setVisibility(View.GONE);
                    firstLayout.setVisibility(View.GONE);
                    occupiedByLayout.setVisibility(View.GONE);
                }
            }

            // Uses the same mapping as the year-correct listener: "No" gives position 1 with the
            // row shown, and any other value gives position 0 with the row hidden.
            if (yearCorrect != null) {
                if (yearCorrect.equals("No")) {
                    yearCorrectSpinner.setSelection(1);
                    yearCorrectLayout.setVisibility(View.VISIBLE);
                } else {
                    yearCorrectSpinner.setSelection(0);
                    yearCorrectLayout.setVisibility(View.GONE);
                }
            }

            // "None" gives position 0, "No" gives 2, and any other value gives 1. Every case
            // except "None" also shows the occupied section.
            if (amountCorrect != null) {
                if (amountCorrect.equals("None")) {
                    amountCorrectSpinner.setSelection(0);
                    amountReceivedEdit.setVisibility(View.GONE);
                    occupiedByLayout.setVisibility(View.GONE);
                } else {
                    if (amountCorrect.equals("No")) {
                        amountCorrectSpinner.setSelection(2);
                        amountReceivedEdit.setVisibility(View.VISIBLE);
                    } else {
                        amountCorrectSpinner.setSelection(1);
                        amountReceivedEdit.setVisibility(View.GONE);
                    }
                    occupiedByLayout.setVisibility(View.VISIBLE);
                }
            }

            // "Yes" gives position 1 and shows the main section; any other non-null value gives
            // position 0 and hides it.
            if (workStarted != null) {
                if (workStarted.equals("Yes")) {
                    workStartedSpinner.setSelection(1);
                    mainLayout.setVisibility(View.VISIBLE);
                } else {
                    mainLayout.setVisibility(View.GONE);
                    workStartedSpinner.setSelection(0);
                }
            }
            // Null and every value other than "Yes" give position 0.
            if (recordShown != null && recordShown.equals("Yes")) {
                recordShownSpinner.setSelection(1);
            } else {
                recordShownSpinner.setSelection(0);
            }

            // Grades A to D map to positions 1 to 4; anything else, or null, gives 0.
            if (workGrading != null) {
                if (workGrading.equals("A")) {
                    gradingSpinner.setSelection(1);
                } else if (workGrading.equals("B")) {
                    gradingSpinner.setSelection(2);
                } else if (workGrading.equals("C")) {
                    gradingSpinner.setSelection(3);
                } else if (workGrading.equals("D")) {
                    gradingSpinner.setSelection(4);
                } else {
                    gradingSpinner.setSelection(0);
                }
            } else {
                gradingSpinner.setSelection(0);
            }
        } catch (IndexOutOfBoundsException exception) {
        }
		// Insert thousands separators while the amount is typed
		financialEdit.addTextChangedListener(new TextWatcher() {

	        // Calling setText inside onTextChanged triggers this callback again. The flag makes
	        // that nested call return at once and resets itself, so each keystroke is reformatted
	        // only once.
	        boolean isEdiging;
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            if (isEdiging) {
	                isEdiging = false;
	                return;
	            }
	            try {
	                // Strips commas, reverses the text, inserts a comma after every third
	                // character unless it is the last one, then reverses back. For example,
	                // "12345" reverses to "54321", becomes "543,21", and reverses to "12,345".
	                // "123456" gives "654,321" and then "123,456", with no leading comma.
	                String str = s.toString().replace(",", "");
	                String reversed = new StringBuilder(str).reverse().toString();
	                StringBuilder sb = new StringBuilder();

	                for (int i = 1; i <= reversed.length(); i++) {
	                    sb.append(reversed.charAt(i - 1));
	                    if (i % 3 == 0 && i != reversed.length() && i > 0) {
	                        sb.append(",");
	                    }
	                }
	                sb = sb.reverse();

	                isEdiging = true;
	                financialEdit.setText(sb);
	                // setText moves the cursor, so it is put back at the end; an edit made
	                // mid-number therefore moves the cursor to the end.
	                financialEdit.setSelection(sb.length());
	            } catch (Exception e) {

	            }
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	        }
	    });
		// Gives the received-amount field the same comma grouping and re-entry guard as the
		// financial field.
		this.amountReceivedEdit.addTextChangedListener(new TextWatcher() {

	        boolean isEdiging;
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        }

	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
	            if (isEdiging) {
	                isEdiging = false;
	                return;
	            }
	            try {
	                String str = s.toString().replace(",", "");
	                String reversed = new StringBuilder(str).reverse().toString();
	                StringBuilder sb = new StringBuilder();

	                for (int i = 1; i <= reversed.length(); i++) {
	                    sb.append(reversed.charAt(i - 1));
	                    if (i % 3 == 0 && i != reversed.length() && i > 0) {
	                        sb.append(",");
	                    }
	                }
	                sb = sb.reverse();

	                isEdiging = true;
	                amountReceivedEdit.setText(sb);
	                amountReceivedEdit.setSelection(sb.length());
	            } catch (Exception e) {

	            }
	        }

	        @Override
	        public void afterTextChanged(Editable s) {
	        }
	    });
		@SuppressWarnings("unused")
		DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
			
			Calendar calendar = Calendar.getInstance();
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// monthOfYear is zero-based as in Calendar.MONTH, so 0 is formatted as "01" by the
				// dd/MM/yyyy pattern below.
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateDate();
			}

			private void updateDate() {
				String dateFormat = "dd/MM/yyyy";
				SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
				grantDateView.setText(sdf.format(calendar.getTime()));
			}
		};
		
		grantDateView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The flag is set before the month/year dialog is shown under the tag
				// "MonthYearPickerDialog" through the framework fragment manager.
				M_NewGrant8.monthPickerOpened=true;
				MonthYearPickerDialog pickerDialog = new MonthYearPickerDialog();
				pickerDialog.show(getFragmentManager(), "MonthYearPickerDialog");
			}
		});
		// radio group EVENTS
				recordShownGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						// Maps the checked button's id to "Yes" or "No"; any other id leaves
						// recordShown unchanged.
						switch(arg1){
						case R.id.rd_record_shown:
							recordShown = "Yes";
							break;
						case R.id.rg_record_not_shown:
							recordShown = "No";
							break;
						}
					}
					
				});
				workCompletedGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						switch(arg1){
						case R.id.rd_yes:
							workCompleted = "Completed";
							// Shows the grading section only for a completed answer and hides it
							// for "NotCompleted". This is the field assigned from grading_layout,
							// not the local view declared earlier.
							M_NewGrant8.this.gradingLayout.setVisibility(View.VISIBLE);
							break;
						case R.id.rd_no:
							workCompleted = "NotCompleted";
							M_NewGrant8.this.gradingLayout.setVisibility(View.GONE);
							break;
						}
					}
					
				});
				workGradingGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						// Each button sets its letter; any other id, such as -1 when the check is
						// cleared, leaves workGrading as it was.
						if(arg1 == R.id.rd_a){
							workGrading = "A";
						}
						else if(arg1 == R.id.rd_b){
							workGrading = "B";
						}
						else if(arg1 == R.id.rd_c){
							workGrading = "C";
						}
						else if(arg1 == R.id.rd_d){
							workGrading = "D";
						}
					}
					
				});
				// This button acts as the save action. The checks run in order, only the first
				// failing one shows its toast, and nothing is saved until every check passes.
				backButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Toast toast;
						// Commas are stripped so the shown and typed amounts parse as plain
						// numbers, whatever their length.
						final String amountString = amountText.getText().toString().replace(",","");
						final String financialEditString = financialEdit.getText().toString().replace(",", "");
						final String amountReceivedEditString = amountReceivedEdit.getText().toString().replace(",", "");

						// With funds received, "None" in the amount-correct spinner means that
						// question is still unanswered.
						if (fundsReceived.equals("Yes") && amountCorrect.equals("None")) {
							toast = Toast.makeText(M_NewGrant8.this,
									"Please select amount correct", Toast.LENGTH_SHORT);
							toast.show();
						} else if (fundsReceived.equals("Yes") && workStarted.equals("Yes") && grantDateView.getText().toString().equals("")) {
							toast = Toast.makeText(M_NewGrant8.this,
									"Please Select Date", Toast.LENGTH_SHORT);
							toast.show();
						} else if (fundsReceived.equals("Yes") && workStarted.equals("Yes") && progressType.equals("Select Type")) {
							toast = Toast.makeText(M_NewGrant8.this,
									"Please Specify Physical Progress type", Toast.LENGTH_SHORT);
							toast.show();
						} else if ((workStarted.equals("Yes") && progressType.equals("Completed") && workGradingValue
								.equals("None"))
								|| (workStarted.equals("Yes") && progressType.equals("Installed") && workGradingValue
								.equals("None")))
							{
							// A grading is required when started work is "Completed" or
							// "Installed"; "None" counts as missing.
							toast = Toast.makeText(M_NewGrant8.this,
									"Work Grading is missing", Toast.LENGTH_SHORT);toast.show();
						}
						else if(workStarted.equals("Yes") && (financialEditString).equals("")){
							// Because the commas have been stripped, a field holding only commas
							// also counts as empty here.
							toast = Toast.makeText(M_NewGrant8.this,
									"Financial Progress is missing", Toast.LENGTH_SHORT);
							toast.show();
						}
						else if(amountCorrect.equals("Yes") && !(financialEditString).equals("") && !(financialEditString).equals("") && (Double.parseDouble(financialEditString) > Double.parseDouble(amountString))){
							// Compares against the granted amount shown on screen. For example, a
							// shown "1,500,000" becomes 1500000, so a typed "1,600,000" is
							// rejected; an equal amount passes.
							toast = Toast.makeText(M_NewGrant8.this, "Financial amount cannot be greater than amount Granted!", Toast.LENGTH_SHORT);
							toast.show();
						}
						else if(amountCorrect.equals("No") && !(financialEditString).equals("") && !(amountReceivedEditString).equals("") && (Double.parseDouble(financialEditString) > Double.parseDouble(amountReceivedEditString))){
							// When the granted amount was marked not correct, the limit is the
							// received amount instead, and the check is skipped if that field is
							// empty.
							toast = Toast.makeText(M_NewGrant8.this, "Financial amount cannot be greater than amount Recieved!", Toast.LENGTH_SHORT);
							toast.show();
						}
						else {
							// The record stores the financial and received fields as shown, with
							// their commas; the commas are stripped only for the comparisons
							// above.
							grantRecord = new GrantRecord();
							grantRecord.setEmisCode(emisCode);
							grantRecord.setType(type);
							grantRecord.setYear(year);
							grantRecord.setAmount(amount);
							// Grant number 8 matches the number passed to getGrant in onCreate, so
							// the saved answers are restored the next time this grant is opened.
							grantRecord.setGrantNumber(8);
							grantRecord.setGrantDate(grantDateView.getText()
									.toString());
							grantRecord.setFinancialProgress(financialEdit
									.getText().toString());
							grantRecord.setProgressType(progressType);
							grantRecord.setWorkStarted(workStarted);
							grantRecord.setGrading(workGradingValue);
							grantRecord.setRemarks(remarksEdit.getText().toString());
							grantRecord.setRecordShown(recordShownValue);
							grantRecord.setFundsReceived(fundsReceived);
							grantRecord.setAmountCorrect(amountCorrect);
							grantRecord.setAmountReceived(amountReceivedEdit.getText().toString());
							grantRecord.setYearCorrect(yearCorrect);
							grantRecord.setEditedYear(yearEdit.getText().toString());
							grantRecord.setStatus("Saved");
							// The same record is passed to insertGrant and then to updateGrant, in
							// that order.
							grantDatabase.insertGrant(grantRecord);
							grantDatabase.updateGrant(grantRecord);
							// Goes to the grant list the same way as the confirmed back action,
							// but without a dialog, because the answers have already been saved.
							startActivity(new Intent(M_NewGrant8.this,
									GrantListAdapter.class));
							overridePendingTransition(R.anim.fadein,
									R.anim.fadeout);
							finish();
						}
					}
				});
	}

}
