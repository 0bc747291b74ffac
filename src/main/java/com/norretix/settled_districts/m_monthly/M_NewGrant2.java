/*
 * Shows one grant, with grant number 2, picked by the Amount, Year and Type extras of the
 * launching intent, and lets the user record its progress. It loads any saved record for the
 * stored emiscode from DatabaseHelper into the widgets. A chain of spinners decides which sections
 * are visible: funds received opens firstLayout, amount correct opens occupiedByLayout and the
 * amount-received field, and work started opens mainLayout. Choosing the negative option hides the
 * sections below it and resets their inputs. Listeners copy each selection into a string field,
 * and the back button checks those fields before it writes a new GrantRecord and returns to
 * GrantListAdapter.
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

public class M_NewGrant2 extends Activity
{
	Spinner yearCorrectSpinner,workStartedSpinner;
	String yearCorrect;
	LinearLayout yearCorrectLayout;
	LinearLayout mainLayout;
	EditText financialEdit;
	EditText remarksEdit;
	LinearLayout gradingLayout;
	RadioGroup recordShownGroup,workCompletedGroup,workGradingGroup;
	Button backButton;
	GrantRecord record;
	String emisCode;
	DatabaseHelper database;
	Spinner gradingSpinner,recordShownChoiceSpinner;
	EditText yearEdit;
	/**
	 * Static so that setDateText can write to it without an instance. It points at the view bound
	 * by the most recent onCreate, and is cleared when that screen is destroyed.
	 */
	static TextView grantDate;
	Spinner fundsReceivedSpinner,amountCorrectSpinner;
	EditText amountReceivedEdit;
	LinearLayout firstLayout,occupiedByLayout;
	/**
	 * These hold the last selected spinner text and are read by the back button's checks; starting
	 * them at "" lets equals() run before any listener has fired.
	 */
	String workStarted="",fundsReceived = "",amountCorrect = "", recordShown, recordShownChoice = "";
	/**
	 * workCompleted and workGrading are written only by the radio-group listeners, and type only
	 * by the type spinner's listener.
	 */
	String workCompleted,workGrading, grading = "",type;
	TextView grantYearText,amountText,titleText;
	Spinner typeSpinner;
	/**
	 * Set to true each time the date field opens the month-year picker; nothing in this class sets
	 * it back to false.
	 */
	public  static Boolean monthPickerShown = false;
	
	
	/**
	 * Precondition: a screen must be live. grantDate is null before onCreate binds it and after
	 * onDestroy clears it, so calling this then throws NullPointerException.
	 */
	public static void setDateText(String date)
	{
		grantDate.setText(date);
	}
	
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		 
		alertDialogBuilder.setMessage("Are you sure to go to Grant List screen?");
		
		// Not cancelable, so the user must answer through one of the two buttons.
		alertDialogBuilder.setCancelable(false);
		
		alertDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog,int id) 
			{
		    	// Yes opens the grant list and finishes this screen, so any unsaved edits are
		    	// dropped.
		    	Intent in = new Intent(getApplicationContext(),GrantListAdapter.class);
		 	    startActivity(in);
		 	   overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		 	   finish();
				
			 }
		}) ;
				
		alertDialogBuilder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
		{
					public void onClick(DialogInterface dialog,int id) 
					{
						dialog.dismiss();	
					
					}
			});
			
			AlertDialog alertDialog = alertDialogBuilder.create();		 
			alertDialog.show();
    }	
	

	@Override
	protected void onDestroy()
	{
		// The view is cleared only when it belongs to this instance. If a newer screen has already
		// rebound the static field, an older screen that is destroyed later leaves that newer view
		// in place.
		if (grantDate != null && grantDate.getContext() == this)
		{
			grantDate = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or every lookup below returns null.
		this.setContentView(R.layout.m_conditional_grant2);
		
		TextView amountLabel = (TextView) findViewById(R.id.txt_amountenter);
		
		amountCorrectSpinner =  (Spinner) findViewById(R.id.amountcorrect);

		fundsReceivedSpinner =  (Spinner) findViewById(R.id.fundsreceived);
		
		firstLayout=(LinearLayout) findViewById(R.id.firstLayout);
		occupiedByLayout=(LinearLayout) findViewById(R.id.occupied_bylayout);
		
		amountReceivedEdit= (EditText)this.findViewById(R.id.amountreceivedenter);
		
		
		yearCorrectLayout=(LinearLayout) findViewById(R.id.yr_correct_text);
		yearCorrectSpinner =  (Spinner) findViewById(R.id.yearCorrect);
		yearEdit=(EditText) this.findViewById(R.id.edit_year);
		
		recordShownChoiceSpinner =  (Spinner) findViewById(R.id.recordshownspinner);
		
		gradingSpinner =  (Spinner) findViewById(R.id.gradingno);
		LinearLayout gradingRowLayout =  (LinearLayout) findViewById(R.id.gradingLay);
		
		workStartedSpinner =  (Spinner) findViewById(R.id.workstarted);
		
		mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
		
		titleText = (TextView) findViewById(R.id.grant_title);
		amountText = (TextView) findViewById(R.id.txt_amount);
		grantYearText = (TextView) findViewById(R.id.txt_grant_year);
		// Writing to the static field replaces the view of any earlier instance, so setDateText
		// always targets the newest screen.
		grantDate = (TextView) findViewById(R.id.btn_grant_date);
		
		TextView financialLabel = (TextView) findViewById(R.id.txt_financial);
		typeSpinner =  (Spinner) findViewById(R.id.sp_type);
		financialEdit = (EditText) this.findViewById(R.id.edit_financial);
		remarksEdit = (EditText) this.findViewById(R.id.remarks);
		gradingLayout = (LinearLayout) findViewById(R.id.grading_layout);
		
		recordShownGroup = (RadioGroup) findViewById(R.id.rg_record_shown);
		workCompletedGroup = (RadioGroup) findViewById(R.id.rg_work_completed);
		workGradingGroup = (RadioGroup) findViewById(R.id.rg_work_grading);
		
		RadioButton recordShownYes = (RadioButton) findViewById(R.id.rd_record_shown);
		RadioButton recordShownNo = (RadioButton) findViewById(R.id.rg_record_not_shown);
		
		RadioButton workCompletedYes = (RadioButton) findViewById(R.id.rd_yes);
		RadioButton workCompletedNo = (RadioButton) findViewById(R.id.rd_no);
		
		RadioButton gradeA = (RadioButton) findViewById(R.id.rd_a);
		RadioButton gradeB = (RadioButton) findViewById(R.id.rd_b);
		RadioButton gradeC = (RadioButton) findViewById(R.id.rd_c);
		RadioButton gradeD = (RadioButton) findViewById(R.id.rd_d);
		
		backButton = (Button) findViewById(R.id.back);
		
		
		
		
		//*********************************FUNDS RECEIVED SPINNER*************************************
		
		String[] fundslist = getResources().getStringArray(R.array.illegal_occupation);

		// Create adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, fundslist);
		// The restore code below treats position 1 of this array as "Yes" and position 0 as the
		// other answer, while this listener compares the item text with "No".
		fundsReceivedSpinner.setAdapter(dataAdapter);
		
		fundsReceivedSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		
			// "No" hides all three dependent layouts and resets every nested input, so a later
			// save stores empty or position-0 values for them. Any other item only shows
			// firstLayout and leaves the nested sections as they were.
			fundsReceived = fundsReceivedSpinner.getSelectedItem().toString();
			if(fundsReceived.equals("No"))
			{
				mainLayout.setVisibility(View.GONE);
				firstLayout.setVisibility(View.GONE); 
				occupiedByLayout.setVisibility(View.GONE);
				workStartedSpinner.setSelection(0);
				amountCorrectSpinner.setSelection(0);
				amountReceivedEdit.setText("");     
				grantDate.setText("");
				typeSpinner.setSelection(0);
				gradingSpinner.setSelection(0);
				financialEdit.setText("");
				remarksEdit.setText("");
				recordShownChoiceSpinner.setSelection(0);	
			}
			else
			{
				firstLayout.setVisibility(View.VISIBLE);
			}
			
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		});
		
		//*********************************AMOUNT CORRECT SPINNER*************************************
		String[] tocorrectfillamount = getResources().getStringArray(R.array.checkconditions);
		// Create adapter for spinner
		dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, tocorrectfillamount);
		// The restore code maps "None" to position 0, "Yes" to 1 and "No" to 2, so the
		// checkconditions array is expected in that order.
		amountCorrectSpinner.setAdapter(dataAdapter);
		amountCorrectSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			
			amountCorrect = amountCorrectSpinner.getSelectedItem().toString();
			// "Yes" hides and clears the received-amount field but opens the next section. "No"
			// shows both. Any other item, such as "None", closes the section and also resets the
			// work-started answer and everything inside mainLayout.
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
				grantDate.setText("");
				typeSpinner.setSelection(0);
				gradingSpinner.setSelection(0);
				financialEdit.setText("");
				remarksEdit.setText("");
				recordShownChoiceSpinner.setSelection(0);
			}
			
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
		});
		
		//***********************************RecordShownSPINNER*************************************
		
		String[] recordslist = getResources().getStringArray(R.array.illegal_occupation);
		// Create adapter for spinner
		dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, recordslist);
		recordShownChoiceSpinner.setAdapter(dataAdapter);
		recordShownChoiceSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		
			// Only records the choice; this spinner changes no visibility.
			recordShownChoice = recordShownChoiceSpinner.getSelectedItem().toString();
		
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		});
		
		//*************************************YEAR CORRECT SPINNER**************************************
		String[] iscorrectlist = getResources().getStringArray(R.array.year_correct);
		// Create adapter for spinner
		dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, iscorrectlist);
		yearCorrectSpinner.setAdapter(dataAdapter);
		yearCorrectSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			
				// The listener re-selects its own spinner: position 0 for "Yes" and position 1 for
				// any other item. The array is therefore expected to hold "Yes" first, and a third
				// item would be moved to position 1.
				yearCorrect =(String) yearCorrectSpinner.getSelectedItem().toString();
				if(yearCorrect.equals("Yes"))
				{
					yearCorrectSpinner.setSelection(0);
					yearCorrectLayout.setVisibility(View.GONE);
				}
				else
				{
					yearCorrectSpinner.setSelection(1);
					yearCorrectLayout.setVisibility(View.VISIBLE);
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			});
		
		//*************************************WORKSTARTED SPINNER**************************************
		
		String[] workstartedlist = getResources().getStringArray(R.array.illegal_occupation);
		// Create adapter for spinner
		dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, workstartedlist);
		workStartedSpinner.setAdapter(dataAdapter);
		workStartedSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
		{
			workStarted = workStartedSpinner.getSelectedItem().toString();
			// Only "Yes" opens mainLayout. Any other answer clears the date, type, grading,
			// financial, remarks and record-shown inputs inside it, but leaves the funds and
			// amount answers alone.
			if(workStarted.equals("Yes"))
			{
				mainLayout.setVisibility(View.VISIBLE);
				
			}
			else
			{
				mainLayout.setVisibility(View.GONE);
				grantDate.setText("");
				typeSpinner.setSelection(0);
				gradingSpinner.setSelection(0);
				financialEdit.setText("");
				remarksEdit.setText("");
				recordShownChoiceSpinner.setSelection(0);	
			}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		});
		
		//*************************GRADING SPINNER*************************************
		String[] gradinglist = getResources().getStringArray(R.array.grading);
		// Create adapter for spinner
		dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, gradinglist);
		gradingSpinner.setAdapter(dataAdapter);
		gradingSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		
			// The back button treats the value "None" as no grade chosen.
			grading = gradingSpinner.getSelectedItem().toString();
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		});
	    
	    
		//Getting the EMIS code from the preferences
		SharedPreferences sp= PreferenceManager.getDefaultSharedPreferences(this);
		// Read once; the same value keys the lookup below and is stamped on the record that is
		// saved.
		emisCode = sp.getString("emiscode", "");
		database = new DatabaseHelper(this);
		
		//Get data from previous activity
		Bundle b = getIntent().getExtras();
	
		// The intent must carry extras with Amount, Year and Type. getExtras() returns null when
		// there are none, and parseDouble throws if Amount is null or not numeric.
		final String amount = b.getString("Amount");
		final String grantYear = b.getString("Year");
		final String grantType = b.getString("Type");
	
		grantYearText.setText(grantYear);
		double dbl = Double.parseDouble(amount);
		// Groups thousands with US commas and shows no decimals. For example, 1234567.8 becomes
		// "1,234,568" under DecimalFormat's default half-even rounding. The back button strips the
		// commas again before comparing.
		DecimalFormat formatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));
		String displayamount = formatter.format(dbl);
	
		amountText.setText(displayamount);
		titleText.setText(grantType +" YEAR: "+grantYear);
		
		final String[] typeList = getResources().getStringArray(R.array.boundary_wall);
		// Create adapter for spinner
		dataAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, typeList);
		// The restore code maps "Foundation", "Wall construction", "Plastering" and "Completed" to
		// positions 1 to 4, so boundary_wall must list them in that order after a position-0
		// prompt.
		typeSpinner.setAdapter(dataAdapter);
		typeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
		
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
		
				type = typeSpinner.getSelectedItem().toString();
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
		});
		
		
		//Load the Data
		GrantRecord savedRecord = this.database.getGrant(emisCode,grantType,grantYear,amount,2);
		
		String grantDate1,type1,financial1,workStarted1,grading1,
		remarks1,recordShownChoice1,fundsreceived,amountcorrect,
		amountreceived,yearcorrect,year;
		
		 // Only IndexOutOfBoundsException is caught. The fields are dereferenced directly, so
		 // getGrant has to return a record whose year, date, financial, remarks and
		 // amount-received values are non-null.
		 try
		 { 
			 grantDate1 = savedRecord.getGrantDate();
			 type1 = savedRecord.getProgressType();
			 financial1 = savedRecord.getFinancialProgress();
			 workStarted1 = savedRecord.getWorkStarted();
			 grading1 = savedRecord.getGrading();
			 remarks1 = savedRecord.getRemarks();
			 recordShownChoice1 = savedRecord.getRecordShown();
			 fundsreceived = savedRecord.getFundsReceived();
			 amountcorrect = savedRecord.getAmountCorrect();
			 amountreceived = savedRecord.getAmountReceived();
			 yearcorrect = savedRecord.getYearCorrect();
			 year = savedRecord.getEditedYear();
			 
			 // The string "Null" marks an empty stored value. The year is checked only against
			 // "Null", while the date and financial values are also skipped when they are empty.
			 if ( !(year.equals("Null"))) 
			 {
				 yearEdit.setText(year);	
			 }
			 
			 if (!(grantDate1.equals("Null") || grantDate1.equals("") )) 
			 {
				 // This writes to the static view bound a few lines above in this same onCreate.
				 grantDate.setText(grantDate1);
			 }
			 if (!(financial1.equals("Null") || financial1.equals("") )) 
			 {
				 financialEdit.setText(financial1);	
			 }
			 if(!(remarks1.equals("Null") || remarks1.equals("Null")) )
			 {
				 remarksEdit.setText(remarks1);
			 }
		 if(!(amountreceived.equals("Null")|| amountreceived.equals("Null")) )
		 {
			 amountReceivedEdit.setText(amountreceived);
		 }

			 // setSelection(pos, true) is used for the type; any unknown or null type falls back
			 // to position 0.
			 if (type1 != null)
			 {
				 if (type1.equals("Foundation")) {
				 						typeSpinner.setSelection(1, true);
				 					} else if (type1.equals("Wall construction")) {
				 						typeSpinner.setSelection(2, true);
				 					}
				 					else if (type1.equals("Plastering")) {
				 						typeSpinner.setSelection(3, true);
				 					}
				 					else if (type1.equals("Completed")) {
				 						typeSpinner.setSelection(4, true);
				 					} 
				 					else {
				 						typeSpinner.setSelection(0, true);}
			 }
			 else
				 {
				 typeSpinner.setSelection(0, true);
				 }
			 
			 if (fundsreceived != null)
			 {
				 // A stored "Yes" selects position 1 and opens firstLayout. Any other non-null
				 // value selects 0 and hides all three sections. A null value leaves the spinner
				 // at its default.
				 if (fundsreceived.equals("Yes"))
				 {
				 						fundsReceivedSpinner.setSelection(1);
				 						firstLayout.setVisibility(View.VISIBLE);
				 					} else
				 					{
				 						fundsReceivedSpinner.setSelection(0);
				 						mainLayout.setVisibility(View.GONE);
				 						firstLayout.setVisibility(View.GONE); 
				 						occupiedByLayout.setVisibility(View.GONE);
				 					}
				
			 }
			 
			 
			 if (amountcorrect != null)
			 {
				 // Stored text maps to positions as follows: "None" to 0, "No" to 2, and anything
				 // else to 1, with each case getting the same visibility the listener gives it.
				 if (amountcorrect.equals("None"))
				 {
					 amountCorrectSpinner.setSelection(0);
					 amountReceivedEdit.setVisibility(View.GONE);
					 occupiedByLayout.setVisibility(View.GONE);
				 }
				 else if(amountcorrect.equals("No"))
				 {
					 amountCorrectSpinner.setSelection(2);
					 amountReceivedEdit.setVisibility(View.VISIBLE);
					 occupiedByLayout.setVisibility(View.VISIBLE);
				 }
				 else
				 {
					 amountCorrectSpinner.setSelection(1);
					 amountReceivedEdit.setVisibility(View.GONE);
					 occupiedByLayout.setVisibility(View.VISIBLE);
				 }
			 }
			 
			 if (yearcorrect != null)
			 {
				 // Only a stored "No" shows the edited-year row; any other non-null value hides
				 // it.
				 if (yearcorrect.equals("No"))
				 {
					 yearCorrectSpinner.setSelection(1);
					 yearCorrectLayout.setVisibility(View.VISIBLE);
				 }
				 else
				 {
					 yearCorrectSpinner.setSelection(0);
					 yearCorrectLayout.setVisibility(View.GONE);
				 }
			 }
			 
			 if (workStarted1 != null)
			 {
				 // A stored "Yes" opens mainLayout; any other non-null value keeps it hidden at
				 // position 0.
				 if(workStarted1.equals("Yes"))
				 {
					 workStartedSpinner.setSelection(1);
					 mainLayout.setVisibility(View.VISIBLE);
					 
					 
				 }
				 else
				 {
					 mainLayout.setVisibility(View.GONE);
					 workStartedSpinner.setSelection(0);
				 }
			 }
			 // A null or non-"Yes" value selects position 0.
			 if(recordShownChoice1 != null && recordShownChoice1.equals("Yes"))
			 {
				 recordShownChoiceSpinner.setSelection(1);
			 }
			 else
			 {
				 recordShownChoiceSpinner.setSelection(0);
			 }
			 
				 if (grading1 != null)
				 {
					 // Grades A to D map to positions 1 to 4; anything else, or null, maps to 0.
					 if(grading1.equals("A"))
					 {
						 gradingSpinner.setSelection(1);
					 }
					 else if(grading1.equals("B"))
					 {
						 gradingSpinner.setSelection(2);
					 }
					 else if(grading1.equals("C"))
					 {
						 gradingSpinner.setSelection(3);;
					 }
					 else if(grading1.equals("D"))
					 {
						 gradingSpinner.setSelection(4);
					 }
					 else
					 {
						 gradingSpinner.setSelection(0);
					 }
				 }
				 else
				 {
					 gradingSpinner.setSelection(0);
				 }
				 
		 } catch (IndexOutOfBoundsException ie)
		 {
			 
		 }
		 
		 // An IndexOutOfBoundsException raised above skips the rest of the restore, leaving the
		 // remaining widgets at their defaults.
		 financialEdit.addTextChangedListener(new TextWatcher() {
				 boolean isFormatting =false;

			@Override
	        public void afterTextChanged(Editable editable) {
	            //After a change to the EditText
	        }
			@Override
	        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	            //Before a change to the EditText
	        }
			// Inserts thousands separators as the user types. The text is stripped of commas and
			// reversed, a comma is added after every third character except the last one, and the
			// result is reversed back. For example, "12345" becomes "54321", then "543,21", then
			// "12,345".
			@Override
	        public void onTextChanged(CharSequence s, int start, int before, int count) {
		
				 // TextWatcher will call itself recursively when you change the text in 
				 //the handler so we should ignore the calls we generate ourselves
				 if (isFormatting) {
					isFormatting = false;
					return;
				 }
			 
				try {
					 String input = s.toString().replace(",", "");					
					 String output = new StringBuilder(input).reverse().toString();
					 StringBuilder formatted = new StringBuilder();
	
					 for (int i = 1; i <= output.length(); ++i) {
						formatted.append(output.charAt(i - 1));
	
						if (i % 3 == 0 && i != output.length() && i > 0) {
							formatted.append(",");
						}
				     }
					 // The flag is set before setText because setText fires this method again.
					 // That nested call sees the flag, clears it and returns, so the text is not
					 // reformatted in an endless loop.
					 isFormatting = true;
					 financialEdit.setText(formatted.reverse());
					 // The cursor is moved to the end, because setText would otherwise leave it at
					 // the start.
					 financialEdit.setSelection(formatted.length());
			     }
	
			    catch (Exception e) {}
			}
			
		});
		 
		amountReceivedEdit.addTextChangedListener(new TextWatcher() {
				 boolean isFormatting =false;

			@Override
		    public void afterTextChanged(Editable editable) {
		            //After a change to the EditText
		    }
					@Override
		    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		   //Before a change to the EditText
		    }
					// Uses the same reverse-and-group steps and the same re-entry flag as the
					// financial field, applied to the received amount.
					@Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		
				// TextWatcher will call itself recursively when you change the text in 
				// the handler so we should ignore the calls we generate ourselves
				if (isFormatting) {
				isFormatting = false;
				return;
				}
								try {
								 String input = s.toString().replace(",", "");					
								 String output = new StringBuilder(input).reverse().toString();
									StringBuilder formatted = new StringBuilder();
						
									for (int i = 1; i <= output.length(); ++i) {
										formatted.append(output.charAt(i - 1));
						
									if (i % 3 == 0 && i != output.length() && i > 0) {
										formatted.append(",");
										}
								     }
									isFormatting = true;
									amountReceivedEdit.setText(formatted.reverse());
									amountReceivedEdit.setSelection(formatted.length());
				    }
						
							    catch (Exception e) {}
				}
					
				});



		 
	
		//Initialize calendar
		final Calendar calendar = Calendar.getInstance();
		//Listener that writes a picked date into the date field
		DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener(){

			// Stores the picked day, month and year in the shared calendar, then shows it as
			// dd/MM/yyyy in the date field.
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
								
	
		    	//Set the calendar's year,month and day
		    	calendar.set(Calendar.YEAR,year);
		    	calendar.set(Calendar.MONTH,monthOfYear);
		    	calendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
						//Update the text view
		    	updateDateText();
			}
						
			private void updateDateText(){
						
		    	// Locale.US keeps the digits Western whatever the device locale is.
		    	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy",Locale.US);
		    	grantDate.setText(sdf.format(calendar.getTime()));
		    }
		};
		
		// Clicking the date field sets the static flag and shows MonthYearPickerDialog through the
		// fragment manager under its class-name tag.
		grantDate.setOnClickListener(new OnClickListener(){
			public void onClick(View v)
			{
				monthPickerShown=true;
				MonthYearPickerDialog dialog = new MonthYearPickerDialog();
				dialog.show(getFragmentManager(), "MonthYearPickerDialog");
			}
		});
		
		
		recordShownGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			   public void onCheckedChanged(RadioGroup group, int checkedId) {
			      // Only the two known button ids change recordShown; any other id leaves it as it
			      // was.
			      if(checkedId == R.id.rd_record_shown){
			         recordShown="Yes";
			 }else if(checkedId == R.id.rg_record_not_shown){
			         recordShown="No";
			      }
			  }
			 });
		
		workCompletedGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			   public void onCheckedChanged(RadioGroup group, int checkedId) {
			      // "Completed" shows the grading radio group and "NotCompleted" hides it; the
			      // stored grade is not cleared.
			      if(checkedId == R.id.rd_yes){
			         workCompleted="Completed";
			         gradingLayout.setVisibility(View.VISIBLE);
			 }
			      else if(checkedId == R.id.rd_no){
			         workCompleted="NotCompleted";
			         gradingLayout.setVisibility(View.GONE);
			      }
			  }
			 });		
		
		workGradingGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			   public void onCheckedChanged(RadioGroup group, int checkedId) {
			      // Maps each of the four grade buttons to its letter.
			      if(checkedId == R.id.rd_a){
			         workGrading="A";
			 }else if(checkedId == R.id.rd_b){
			         workGrading="B";
			 }else if(checkedId == R.id.rd_c){
			         workGrading="C";
			 }else if(checkedId == R.id.rd_d){
			         workGrading="D";
			      }
			 }
		});
		
			 
		 backButton.setOnClickListener(new View.OnClickListener(){
	
		
		// The checks run in order, and the first one that fails shows a toast and stops without
		// saving. For example, with funds "Yes", amount correct "None" and no date, only the
		// amount-correct message appears.
		@Override
		public void onClick(View v) 
		{
			// Commas are removed so that Double.parseDouble can read the values, whatever their
			// length.
			String amountS = amountText.getText().toString().replace(",", "");
			String finanStr = financialEdit.getText().toString().replace(",", "");
			String amountReceivedS = amountReceivedEdit.getText().toString().replace(",", "");
			
			if(fundsReceived.equals("Yes") && amountCorrect.equals("None"))
			{
				Toast.makeText(M_NewGrant2.this, "Please select amount correct", Toast.LENGTH_SHORT).show();
			}
			else if (fundsReceived.equals("Yes") && workStarted.equals("Yes") && grantDate.getText().toString().equals("")) {
				Toast.makeText(M_NewGrant2.this, "Please Select Date", Toast.LENGTH_SHORT).show();
			}
			
			else if (fundsReceived.equals("Yes") && workStarted.equals("Yes") && type.equals("Select Type")) {
				Toast.makeText(M_NewGrant2.this, "Please Specify Physical Progress type", Toast.LENGTH_SHORT).show();
			}
			
			else if (workStarted.equals("Yes") && type.equals("Completed") && grading.equals("None") || workStarted.equals("Yes") && type.equals("Installed") && grading.equals("None")  ) {
				Toast.makeText(M_NewGrant2.this, "Work Grading is missing", Toast.LENGTH_SHORT).show();
			}
			
			else if (workStarted.equals("Yes") && finanStr.equals("")) {
				Toast.makeText(M_NewGrant2.this, "Financial Progress is missing", Toast.LENGTH_SHORT).show();
			}
			
			else if (amountCorrect.equals("Yes") && !finanStr.equals("") && !finanStr.equals("") && Double.parseDouble(finanStr) > Double.parseDouble(amountS)) {
				Toast.makeText(M_NewGrant2.this, "Financial amount cannot be greater than amount Granted!", Toast.LENGTH_SHORT).show();
			}
			
			else if (amountCorrect.equals("No") &&!finanStr.equals("") && !amountReceivedS.equals("") && Double.parseDouble(finanStr) > Double.parseDouble(amountReceivedS)) {
				Toast.makeText(M_NewGrant2.this, "Financial amount cannot be greater than amount Recieved!", Toast.LENGTH_SHORT).show();
			}
			
			else
			{
			// The record is built from the live widget text, not from the stripped strings above,
			// so the financial and received amounts are stored with their commas.
			record = new GrantRecord();
					record.setEmisCode(emisCode);
					record.setType(grantType);
					record.setYear(grantYear);
					record.setAmount(amount); 
					 		
					// Must match the grant number used in the getGrant lookup in onCreate.
					record.setGrantNumber(2);
					record.setGrantDate(grantDate.getText().toString());
					record.setFinancialProgress(financialEdit.getText().toString());
					record.setProgressType(type);
					record.setWorkStarted(workStarted);
								
					record.setGrading(grading);
					record.setRemarks(remarksEdit.getText().toString());
					record.setRecordShown(recordShownChoice);
					record.setFundsReceived(fundsReceived);
					record.setAmountCorrect(amountCorrect);
					record.setAmountReceived(amountReceivedEdit.getText().toString());
					record.setYearCorrect(yearCorrect);
					record.setEditedYear(yearEdit.getText().toString());
					// Every stored record is marked "Saved"; this screen sets no other status.
					record.setStatus("Saved");
			
					// Both calls receive the same record, insertGrant first and then updateGrant.
					database.insertGrant(record);
							
					database.updateGrant(record);
					
					// After saving, the screen opens the grant list with the same fade animation
					// as the confirm dialog and finishes itself.
					startActivity(new Intent(M_NewGrant2.this, GrantListAdapter.class));
					overridePendingTransition(R.anim.fadein,R.anim.fadeout);
			 		finish();
		 		}
		}
		
		});
				
	}	
	 
}
