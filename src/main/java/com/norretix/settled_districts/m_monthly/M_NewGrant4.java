/*
 * Lets the user fill in and save a monthly progress record for one grant, fixed as grant number 4,
 * and identified by the Amount, Year and Type intent extras plus the "emiscode" login preference.
 * onCreate binds the views and gives each spinner a listener that shows or hides the dependent
 * sections and resets their fields. It then loads any stored record through
 * DatabaseHelper.getGrant and restores it into the views, and adds watchers that insert thousands
 * commas into the two amount fields. The listeners keep the chosen texts in instance fields. The
 * back button reads those fields, runs an ordered chain of checks, and only when all pass writes a
 * new GrantRecord and returns to the grant list. The static dateText and setDateText let code
 * without a reference to this screen write the chosen date.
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

/**
 * Most fields are filled once in onCreate. The String fields are updated by the spinner and radio
 * listeners and read back when the back button saves.
 */
public class M_NewGrant4 extends Activity {
	Button backButton;
	TextView amountText,grantYearText,grantTitleText;
	EditText financialEdit,remarksEdit,editYear;
	/**
	 * Static so that the static setDateText can reach it. It holds the date view of the most
	 * recently created instance, because onCreate overwrites it each time.
	 */
	static TextView dateText;
	Spinner fundsReceivedSpinner,workStartedSpinner,gradingSpinner,otherSpinner,amountCorrectSpinner,recordShownSpinner,yearCorrectSpinner;
	LinearLayout mainLayout,gradingLayout,firstLayout,occupiedByLayout,yearCorrectLayout;
	/**
	 * Those set to empty text can be compared with equals in the save checks before any selection
	 * event has set them.
	 */
	String grantTypeValue,fundsReceivedValue="",workStartedValue="",gradingValue="",recordShownValue,workCompletedValue,workGradingValue,amountCorrectValue="",recordShownSpinnerValue="",yearCorrectValue;
	EditText amountReceivedEdit;

	/**
	 * Set to true whenever the date text is tapped. Nothing in this class reads it; it is public
	 * and static so other classes can.
	 */
	static public Boolean monthPickerOpened=false;
	RadioGroup recordShownGroup,workCompletedGroup,workGradingGroup;
	DatabaseHelper grantDb;
	GrantRecord grantRecord;
	String emisCode;
	
	/**
	 * Writes into the shared static view. It throws NullPointerException if called before any
	 * onCreate has run, or after onDestroy has cleared the field.
	 */
	public static void setDateText(String date) {
		dateText.setText(date);

	}

	@Override
	protected void onDestroy() {
		// Clears only when the view belongs to this instance. If a newer instance has already
		// stored its own view, clearing it would break setDateText for that screen. Otherwise the
		// static reference would keep the destroyed activity's views reachable.
		if (dateText != null && dateText.getContext() == this) {
			dateText = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// This does not call super. The screen is left only when the user confirms.
		final Intent login = new Intent(getApplicationContext(), GrantListAdapter.class);

		//Here prompt before going back to the Grant List screen
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to Grant List screen?");
		// With cancel disabled, back presses and outside taps do not close the prompt, so it ends
		// only through Yes or Cancel.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Yes opens the grant list with a fade and finishes this screen, so it is not left
				// on the back stack.
				startActivity(login);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}
	
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The layout must be set before the findViewById calls below, or they would return null.
	    setContentView(R.layout.m_conditional_grant4);
	    TextView amountEnterText=(TextView)findViewById(R.id.txt_amountenter);
	    amountCorrectSpinner=(Spinner)findViewById(R.id.amountcorrect);
	    fundsReceivedSpinner=(Spinner)findViewById(R.id.fundsreceived);
	    firstLayout=(LinearLayout)findViewById(R.id.firstLayout);
	    occupiedByLayout=(LinearLayout)findViewById(R.id.occupied_bylayout);
	    amountReceivedEdit=(EditText)findViewById(R.id.amountreceivedenter);
	    recordShownSpinner=(Spinner)findViewById(R.id.recordshownspinner);
	    
	    yearCorrectLayout=(LinearLayout)findViewById(R.id.yr_correct_text);
	    yearCorrectSpinner=(Spinner)findViewById(R.id.yearCorrect);
	    editYear=(EditText)findViewById(R.id.edit_year);
	    gradingSpinner=(Spinner)findViewById(R.id.gradingno);
	    LinearLayout gradingLay=(LinearLayout)findViewById(R.id.gradingLay);
	    workStartedSpinner=(Spinner)findViewById(R.id.workstarted);
	    mainLayout=(LinearLayout)findViewById(R.id.mainlayout);
	    grantTitleText=(TextView)findViewById(R.id.grant_title);
	    amountText=(TextView)findViewById(R.id.txt_amount);
	    grantYearText=(TextView)findViewById(R.id.txt_grant_year);
	    // Assigning the static field here makes this instance's view the target of setDateText.
	    dateText=(TextView)findViewById(R.id.btn_grant_date);
	    TextView financialText=(TextView)findViewById(R.id.txt_financial);
	    otherSpinner=(Spinner)findViewById(R.id.sp_type);
	    financialEdit=(EditText)findViewById(R.id.edit_financial);
	    remarksEdit=(EditText)findViewById(R.id.remarks);
	    gradingLayout=(LinearLayout)findViewById(R.id.grading_layout);
	    recordShownGroup=(RadioGroup)findViewById(R.id.rg_record_shown);
	    workCompletedGroup=(RadioGroup)findViewById(R.id.rg_work_completed);
	    workGradingGroup=(RadioGroup)findViewById(R.id.rg_work_grading);
	    RadioButton recordShown=(RadioButton)findViewById(R.id.rd_record_shown);
	    RadioButton recordNotShown=(RadioButton)findViewById(R.id.rg_record_not_shown);
	    RadioButton a=(RadioButton)findViewById(R.id.rd_yes);
	    RadioButton b=(RadioButton)findViewById(R.id.rd_no);
	    RadioButton a1=(RadioButton)findViewById(R.id.rd_a);
	    RadioButton b1=(RadioButton)findViewById(R.id.rd_b);
	    RadioButton c1=(RadioButton)findViewById(R.id.rd_c);
	    RadioButton d1=(RadioButton)findViewById(R.id.rd_d);
	 //Save choice
	    backButton=(Button)findViewById(R.id.back);

		// Items come from a resource array. The listener compares the selected text with "Yes" and
		// "No", so the array must hold those exact strings for the branches to apply.
		String[] fundsReceivedSpinnerValues=getResources().getStringArray(R.array.illegal_occupation);
		ArrayAdapter<String> fundsReceivedSpinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, fundsReceivedSpinnerValues);
		fundsReceivedSpinner.setAdapter(fundsReceivedSpinnerArrayAdapter);

		fundsReceivedSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				 // If the user selects a item from the Spinner (the list)
			    // then you need to handle it here.
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					fundsReceivedValue=fundsReceivedSpinner.getSelectedItem().toString();
					// "No" hides all three sections and resets every field inside them, so answers
					// from an earlier choice are not saved. Any other item shows only firstLayout;
					// the amount-correct and work-started spinners then decide the inner sections.
					if(fundsReceivedValue.equals("No")){
			    		 mainLayout.setVisibility(View.GONE);
			    		 firstLayout.setVisibility(View.GONE);
			    		 occupiedByLayout.setVisibility(View.GONE);
			    		 // resetting views data for grant not list
			    		 workStartedSpinner.setSelection(0);
			    		 amountCorrectSpinner.setSelection(0);
			    		 amountReceivedEdit.setText("");
			    		 dateText.setText("");
			    		 otherSpinner.setSelection(0);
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
					
					
				}});


		String[] amountCorrectSpinnerValues=getResources().getStringArray(R.array.checkconditions);
		ArrayAdapter<String> amountCorrectSpinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, amountCorrectSpinnerValues);
		amountCorrectSpinner.setAdapter(amountCorrectSpinnerArrayAdapter);

	    amountCorrectSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			 // If the user selects a item from the Spinner (the list)
		    // then you need to handle it here.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				amountCorrectValue=amountCorrectSpinner.getSelectedItem().toString();
			    	 // "Yes" means the granted amount is right: the received-amount field is
			    	 // hidden and emptied, but the rest of the form opens.
			    	 if(amountCorrectValue.equals("Yes")){
			    		 amountReceivedEdit.setVisibility(View.GONE);
			    		 amountReceivedEdit.setText("");

				    		 occupiedByLayout.setVisibility(View.VISIBLE);
			    	 }
			    	 else if(amountCorrectValue.equals("No")){
			    		 amountReceivedEdit.setVisibility(View.VISIBLE);
				    		 occupiedByLayout.setVisibility(View.VISIBLE);
			    	 }
			    	 else{
			    		 // Any other item, such as "None" (which the save checks reject when funds
			    		 // were received), hides and clears everything downstream, as the funds
			    		 // "No" branch does.
			    		 amountReceivedEdit.setVisibility(View.GONE);
			    		 amountReceivedEdit.setText("");
			    		 occupiedByLayout.setVisibility(View.GONE);
			    		 workStartedSpinner.setSelection(0);
			    		 mainLayout.setVisibility(View.GONE);
			    		 dateText.setText("");
			    		 otherSpinner.setSelection(0);
			    		 gradingSpinner.setSelection(0);
			    		 financialEdit.setText("");
			    		 remarksEdit.setText("");
			    		 recordShownSpinner.setSelection(0);
			    	 }
				
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
				
			}});


		String[] recordShownSpinnerValues=getResources().getStringArray(R.array.illegal_occupation);
		ArrayAdapter<String> recordShownSpinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, recordShownSpinnerValues);
		recordShownSpinner.setAdapter(recordShownSpinnerArrayAdapter);

		recordShownSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
				 // If the user selects a item from the Spinner (the list)
			    // then you need to handle it here.
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// Only remembers the text. It is saved as the record-shown value and affects
					// no visibility.
					recordShownSpinnerValue=recordShownSpinner.getSelectedItem().toString();
					
				}
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					
					
				}});

	    
	    
	    String[] yearCorrectSpinnerValues=getResources().getStringArray(R.array.year_correct);
		ArrayAdapter<String> yearCorrectSpinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, yearCorrectSpinnerValues);
		yearCorrectSpinner.setAdapter(yearCorrectSpinnerArrayAdapter);

	    yearCorrectSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			 // If the user selects a item from the Spinner (the list)
		    // then you need to handle it here.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				yearCorrectValue=yearCorrectSpinner.getSelectedItem().toString();
			    	 // "Yes" hides the year-edit layout. Any other item shows it so a corrected
			    	 // year can be entered in editYear, which is saved as the edited year.
			    	 if(yearCorrectValue.equals("Yes")){
			    		 yearCorrectSpinner.setSelection(0);
			    		 yearCorrectLayout.setVisibility(View.GONE);
			    	 }
			    	 else{
			    		 yearCorrectSpinner.setSelection(1);
			    		 yearCorrectLayout.setVisibility(View.VISIBLE);
			    	 }	
			}@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
	    });
	    
	    //Spinner work started
	    String[] workStartedSpinnerValues=getResources().getStringArray(R.array.illegal_occupation);
		ArrayAdapter<String> workstartedSpinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, workStartedSpinnerValues);
		workStartedSpinner.setAdapter(workstartedSpinnerArrayAdapter);

	    workStartedSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			 // If the user selects a item from the Spinner (the list)
		    // then you need to handle it here.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				workStartedValue=workStartedSpinner.getSelectedItem().toString();
			    	 // Only "Yes" opens mainLayout. Any other item hides it and clears the date,
			    	 // type, grading, financial, remarks and record-shown inputs, so hidden
			    	 // answers are not kept.
			    	 if(workStartedValue.equals("Yes")){
			    		 mainLayout.setVisibility(View.VISIBLE);
			    	 }
			    	 else{
			    		 mainLayout.setVisibility(View.GONE);
			    		 dateText.setText("");
			    		 otherSpinner.setSelection(0);
			    		 gradingSpinner.setSelection(0);
			    		 financialEdit.setText("");
			    		 remarksEdit.setText("");
			    		 recordShownSpinner.setSelection(0);
			    	 }	
			}@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
	    });
	    
	    //grading
	    String[] gradingSpinnerValues=getResources().getStringArray(R.array.grading);
		ArrayAdapter<String> gradingSpinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, gradingSpinnerValues);
		gradingSpinner.setAdapter(gradingSpinnerArrayAdapter);

	    gradingSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			 // If the user selects a item from the Spinner (the list)
		    // then you need to handle it here.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The grading text is saved as is. "None" blocks saving when the physical type is
				// "Completed" or "Installed".
				gradingValue=gradingSpinner.getSelectedItem().toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
	    });
	    
	    //get current user's details
		 SharedPreferences login = PreferenceManager.getDefaultSharedPreferences(M_NewGrant4.this);
	     // Gives empty text when no login value is stored. The same code is part of the lookup key
	     // here and of the saved record.
	     emisCode=login.getString("emiscode", "");
	     grantDb = new DatabaseHelper(M_NewGrant4.this);
	     


	    // The starting Intent must carry extras with "Amount", "Year" and "Type". Amount must
	    // parse as a number, or Double.valueOf throws here.
	    Bundle extras = getIntent().getExtras();
	    final String amount= extras.getString("Amount");
	    final String year= extras.getString("Year");
	    final String type= extras.getString("Type");
	    grantYearText.setText(year);
	    // US symbols make the grouping separator a comma on any device locale; the save step
	    // relies on this when it strips commas. The pattern has no fraction digits, so "1500000"
	    // shows as "1,500,000" and "1234.6" shows as "1,235".
	    DecimalFormat myFormatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));
	    String formattedAmount = myFormatter.format(Double.valueOf(amount));

	    amountText.setText(formattedAmount);
	    grantTitleText.setText(type+" YEAR: "+year );

	    
   	 //Spinner
	    String[] grantSpinnerValues=getResources().getStringArray(R.array.grant_other);
		ArrayAdapter<String> AdapterGrantDropdownSpinner = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, grantSpinnerValues);
		otherSpinner.setAdapter(AdapterGrantDropdownSpinner);

	    otherSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			 // If the user selects a item from the Spinner (the list)
		    // then you need to handle it here.
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Read by the save checks: "Select Type" blocks saving once work has started, and
				// "Completed" or "Installed" also require a grade.
				grantTypeValue=otherSpinner.getSelectedItem().toString();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
	    });
	    
	    //get the stored data of this grant
	    grantRecord=grantDb.getGrant(emisCode, type, year, amount,4);

        // Only IndexOutOfBoundsException is caught here; any other exception from the restore
        // steps reaches the caller.
        try{
        	String financialGrantProgress=grantRecord.getGrantDate();
        	String grantType=grantRecord.getProgressType();
        	String financialProgress=grantRecord.getFinancialProgress();
        	String grantStarted=grantRecord.getWorkStarted();
        	String workGrading=grantRecord.getGrading();
        	String remarks=grantRecord.getRemarks();
        	String recordShownText=grantRecord.getRecordShown();
        	String fundsReceived=grantRecord.getFundsReceived();
        	String amountCorrect=grantRecord.getAmountCorrect();
        	String amountreceived=grantRecord.getAmountReceived();
        	String yearCorrect=grantRecord.getYearCorrect();
        	String year2=grantRecord.getEditedYear();
        	
        	// Stored text "Null" stands for no value, so the field keeps its default.
        	if(!year2.equals("Null")){
        		editYear.setText(year2);
        	}
        	if(!financialGrantProgress.equals("Null")&&!financialGrantProgress.equals("")){
        		dateText.setText(financialGrantProgress);
        	}
        	
        	//set stored values to all the spinners, editTexts and other views
        	if(!financialProgress.equals("Null")&&!financialProgress.equals("")){
				financialEdit.setText(financialProgress);
			}

        	if(!remarks.equals("Null")||!remarks.equals("Null")){
        		remarksEdit.setText(remarks);
        	}
        	
			if(!amountreceived.equals("Null")||!amountreceived.equals("Null")){
				amountReceivedEdit.setText(amountreceived);
			}

        	// The indexes 1, 2 and 0 must match the order of the grant_other array, since the save
        	// checks compare the selected text, not the index.
        	if(grantType!=null){
        		if(grantType.equals("Installed")){
        			otherSpinner.setSelection(1, true);
        		}
        		else if(grantType.equals("Not Installed")){
        			otherSpinner.setSelection(2, true);
        		}
        		else{
        			otherSpinner.setSelection(0, true);
        		}
        		}
        	else{
        		otherSpinner.setSelection(0, true);
        	}

			// Applied only when a value was stored. "Yes" selects index 1 and opens firstLayout;
			// anything else selects index 0 and hides all three sections.
			if(fundsReceived!=null){

				if(fundsReceived.equals("Yes")){
					fundsReceivedSpinner.setSelection(1);
					firstLayout.setVisibility(View.VISIBLE);
				}
				else{
					fundsReceivedSpinner.setSelection(0);
					mainLayout.setVisibility(View.GONE);
					firstLayout.setVisibility(View.GONE);
					occupiedByLayout.setVisibility(View.GONE);
				}
			}

			// "None" maps to 0, "No" to 2 and any other value to 1, which must match the order of
			// the checkconditions array. Visibility is set as the listener would set it for the
			// same choice.
			if(amountCorrect!=null){

				if(amountCorrect.equals("None")){
					amountCorrectSpinner.setSelection(0);

					amountReceivedEdit.setVisibility(View.GONE);
					occupiedByLayout.setVisibility(View.GONE);
				}
				else if(amountCorrect.equals("No")){
					amountCorrectSpinner.setSelection(2);
					amountReceivedEdit.setVisibility(View.VISIBLE);
					occupiedByLayout.setVisibility(View.VISIBLE);
				}
				else{
					amountCorrectSpinner.setSelection(1);
					amountReceivedEdit.setVisibility(View.GONE);
					occupiedByLayout.setVisibility(View.VISIBLE);
				}

			}




			if(yearCorrect!=null){

				// "No" selects index 1 and shows the year-edit layout; any other stored value
				// selects index 0 and hides it.
				if(yearCorrect.equals("No")){
					yearCorrectSpinner.setSelection(1);
					yearCorrectLayout.setVisibility(View.VISIBLE);
				}
				else{
					yearCorrectSpinner.setSelection(0);
					yearCorrectLayout.setVisibility(View.GONE);
				}
				}

           	 // A stored "Yes" selects index 1 and opens mainLayout; any other non-null value hides
           	 // it. Null leaves the spinner at its default.
           	 if(grantStarted!=null){
        		 if(grantStarted.equals("Yes")){
        			 
        			 workStartedSpinner.setSelection(1);
                	 mainLayout.setVisibility(View.VISIBLE);

        		 }
        		 else{
        			 mainLayout.setVisibility(View.GONE);
				workStartedSpinner.setSelection(0);
        		 }
        		 }

           	// Null or any text other than "Yes" falls back to index 0.
           	if(recordShownText!=null&&recordShownText.equals("Yes")){
           		recordShownSpinner.setSelection(1);
           	}
           	else{recordShownSpinner.setSelection(0);}

           	// Grades "A" to "D" map to indexes 1 to 4 of the grading array. Any other value, or
           	// none, selects index 0.
           	if(workGrading!=null){
        		 if(workGrading.equals("A")){
            		 gradingSpinner.setSelection(1);
        		 }
        		else if(workGrading.equals("B")){
           		 gradingSpinner.setSelection(2);
       		 }
           		else  if(workGrading.equals("C")){
              		 gradingSpinner.setSelection(3);
          		 }
           		else  if(workGrading.equals("D")){
             		 gradingSpinner.setSelection(4);
         		 }
        		 else{       		 gradingSpinner.setSelection(0);
        		 }
        	 }
           	else{
           		gradingSpinner.setSelection(0);
           	}
        	 
        }catch (IndexOutOfBoundsException e) {
  		  // views keep their current values
  	    }

        // Regroups the financial amount with commas on every edit. Only commas are removed first,
        // so other characters are grouped along with the digits.
        financialEdit.addTextChangedListener(new TextWatcher()
	    {
	        // set while the watcher itself changes the text

	        boolean selfChanging = false;
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after)
	        {
	        }
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count)
	        {

	            if(selfChanging){
	                selfChanging = false;
	                return;
	            }

	            try
	            {  // remove the existing commas
	                // Example: "1234567" reversed is "7654321". Commas go in after positions 3 and
	                // 6, giving "765,432,1", which reversed again is "1,234,567".
	                String input= s.toString().replace(",", "");
	                // reverse the input string so that we can start from right
	                input = new StringBuilder(input).reverse().toString();

	                StringBuilder output = new StringBuilder();
	                for (int i = 1; i <= input.length(); i++)
	                {
	                    output.append(input.charAt(i - 1)); // append current character to output
	                    // The check on input length stops a leading comma. For "123456", position
	                    // 6 is the last, so the result is "123,456" and not ",123,456".
	                    if (i % 3 == 0 && i != input.length()&&i>0)
	                    {   // every 3rd digit we will put ,
	                        output.append(",");
	                    }
	                }
	                output = output.reverse(); // again reverse to normal order.
	                // and we are done. Now decorate the editText.
	                selfChanging = true;
	                financialEdit.setText(output);
	                // setText moves the cursor, so it is put back at the end to let typing
	                // continue after the last digit.
	                financialEdit.setSelection(output.length());

	            }
	            catch (Exception e){
	            }




	        }
	        @Override
	        public void afterTextChanged(Editable editable)
	        {
	        }

	    });
	    
	    
	 // Same grouping for the received amount. This watcher has its own selfChanging flag, so the
	 // two fields do not affect each other.
	 amountReceivedEdit.addTextChangedListener(new TextWatcher()
	    {
	        // set while the watcher itself changes the text

	        boolean selfChanging = false;
	        @Override
	        public void beforeTextChanged(CharSequence s, int start, int count, int after)
	        {
	        }
	        @Override
	        public void onTextChanged(CharSequence s, int start, int before, int count)
	        {

	            if(selfChanging){
	                selfChanging = false;
	                return;
	            }

	            try
	            {  // remove the existing commas
	                String input= s.toString().replace(",", "");
	                // reverse the input string so that we can start from right
	                input = new StringBuilder(input).reverse().toString();

	                StringBuilder output = new StringBuilder();
	                for (int i = 1; i <= input.length(); i++)
	                {
	                    output.append(input.charAt(i - 1)); // append current character to output
	                    if (i % 3 == 0 && i != input.length()&&i>0)
	                    {   // every 3rd digit we will put ,
	                        output.append(",");
	                    }
	                }
	                output = output.reverse(); // again reverse to normal order.
	                // and we are done. Now decorate the editText.
	                selfChanging = true;
	                amountReceivedEdit.setText(output);
	                amountReceivedEdit.setSelection(output.length());

	            }
	            catch (Exception e){
	            }




	        }
	        @Override
	        public void afterTextChanged(Editable editable)
	        {
	        }

	    });	    
	    
	    
	    //date view
	    final Calendar myCalendar = Calendar.getInstance();
	  
	
	 
	    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

	        // updates the date in the date text
	        private void updateDate() {
	            String myFormat = "dd/MM/yyyy";
	            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
	            dateText.setText(sdf.format(myCalendar.getTime()));
	        }
	 
	        @Override
	        public void onDateSet(DatePicker view, int year, int monthOfYear,
	                int dayOfMonth) {
	            myCalendar.set(Calendar.YEAR, year);
	            myCalendar.set(Calendar.MONTH, monthOfYear);
	            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	            updateDate();
	        }
	 
	    };

	    // Tapping the date text sets the flag first and then shows the month-year picker through
	    // the fragment manager.
	    dateText.setOnClickListener(new View.OnClickListener() { 
	        @Override
	        public void onClick(View view) {
	        	monthPickerOpened = true;
	        	MonthYearPickerDialog newFragment = new MonthYearPickerDialog();
	        	newFragment.show(getFragmentManager(),"MonthYearPickerDialog");
	        }
	    });
	    
	   //Radio groups
	    recordShownGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               // Keeps "Yes" or "No" in recordShownValue; any other id leaves the previous value.
               if(checkedId==R.id.rd_record_shown){
            	   recordShownValue="Yes";
               }
               else if(checkedId==R.id.rg_record_not_shown){
            	   recordShownValue="No";
               }
            }
        });	    

        workCompletedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // "Completed" shows the grading radio layout and "NotCompleted" hides it; the held
                // value changes with the choice.
                if (checkedId == R.id.rd_yes) {
                    workCompletedValue = "Completed";
                    gradingLayout.setVisibility(View.VISIBLE);

                } else if (checkedId == R.id.rd_no) {
                    workCompletedValue = "NotCompleted";
                    gradingLayout.setVisibility(View.GONE);
                }
            }
        });


        workGradingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each grading radio maps to one letter; an unknown id keeps the last letter.
                if (checkedId == R.id.rd_a) {
               	workGradingValue="A";
                } else if (checkedId ==R.id.rd_b) {
                	workGradingValue="B";
                } else if (checkedId ==R.id.rd_c) {
                	workGradingValue="C";
                }
                else if (checkedId ==R.id.rd_d) {
               	workGradingValue="D";
                }
            }
        });

	    //  Back button actions
	    backButton.setOnClickListener(new OnClickListener() {
			  @Override
			  public void onClick(View view) {
				  // Commas are removed before parsing because amountText and both amount inputs
				  // hold grouped text. Double.parseDouble below reads digits of any length.
				  String grantRecieved=amountText.getText().toString().replace(",", "");
				  String grantProgress=financialEdit.getText().toString().replace(",", "");
				  String amountReceived=amountReceivedEdit.getText().toString().replace(",", "");
				  Toast toast=null;
			    	 // The checks run in this order, and the first one that fails shows its toast
			    	 // and stops; a record is saved only when none fails. For example, funds
			    	 // "Yes", amount correct "Yes", work started "Yes", a date set, type
			    	 // "Installed" and grading "None" stops at the grading message.
			    	 if(fundsReceivedValue.equals("Yes")&&amountCorrectValue.equals("None")){
			    		 toast= Toast.makeText(M_NewGrant4.this, "Please select amount correct", Toast.LENGTH_SHORT);
				    	 toast.show();

			    	 }
			    	 else if(fundsReceivedValue.equals("Yes")&&workStartedValue.equals("Yes")&&dateText.getText().toString().equals("")){
			    		 toast= Toast.makeText(M_NewGrant4.this, "Please Select Date", Toast.LENGTH_SHORT);
				    	 toast.show();
			    	 }
			    	 else if(fundsReceivedValue.equals("Yes")&&workStartedValue.equals("Yes")&&grantTypeValue.equals("Select Type")){
			    		 toast= Toast.makeText(M_NewGrant4.this, "Please Specify Physical Progress type", Toast.LENGTH_SHORT);
				    	 toast.show();
			    	 }
					 else if((workStartedValue.equals("Yes")&&grantTypeValue.equals("Completed")&&gradingValue.equals("None"))||(workStartedValue.equals("Yes")&&grantTypeValue.equals("Installed")&&gradingValue.equals("None"))){
			    		 toast= Toast.makeText(M_NewGrant4.this, "Work Grading is missing", Toast.LENGTH_SHORT);
						 toast.show();
					 }
					 else if(workStartedValue.equals("Yes")&&grantProgress.equals("")){
						 toast= Toast.makeText(M_NewGrant4.this, "Financial Progress is missing", Toast.LENGTH_SHORT);
						 toast.show();
					 }
			    	 else if(amountCorrectValue.equals("Yes")&&!grantProgress.equals("")&&!grantProgress.equals("")&&Double.parseDouble(grantProgress)>Double.parseDouble(grantRecieved)){
			    		 toast= Toast.makeText(M_NewGrant4.this, "Financial amount cannot be greater than amount Granted!", Toast.LENGTH_SHORT);
			    		 toast.show();

			    	 }
					 else if(amountCorrectValue.equals("No")&& !grantProgress.equals("") && !amountReceived.equals("") && Double.parseDouble(grantProgress)>Double.parseDouble(amountReceived)){
						 toast= Toast.makeText(M_NewGrant4.this, "Financial amount cannot be greater than amount Recieved!", Toast.LENGTH_SHORT);
						 toast.show();
					 }
			    	 else{

						 // A fresh record with the same key fields as the load in onCreate,
						 // holding grant number 4 and status "Saved".
						 grantRecord = new GrantRecord();
						 grantRecord.setEmisCode(emisCode);
						 grantRecord.setType(type);
						 grantRecord.setYear(year);
						 grantRecord.setAmount(amount);
						 grantRecord.setGrantNumber(4);
						 grantRecord.setGrantDate(dateText.getText().toString());
						 // The stored amount texts keep their grouping commas, for example
						 // "1,234". The load in onCreate puts them back into the fields unchanged.
						 grantRecord.setFinancialProgress(financialEdit.getText().toString());
						 grantRecord.setProgressType(grantTypeValue);
						 grantRecord.setWorkStarted(workStartedValue);
						 grantRecord.setGrading(gradingValue);
						 grantRecord.setRemarks(remarksEdit.getText().toString());
						 grantRecord.setRecordShown(recordShownSpinnerValue);
						 grantRecord.setFundsReceived(fundsReceivedValue);
						 grantRecord.setAmountCorrect(amountCorrectValue);
						 grantRecord.setAmountReceived(amountReceivedEdit.getText().toString());
						 grantRecord.setYearCorrect(yearCorrectValue);
						 grantRecord.setEditedYear(editYear.getText().toString());
						 grantRecord.setStatus("Saved");

						 // Both calls get the same record, insert first and then update.
						 grantDb.insertGrant(grantRecord);

						 grantDb.updateGrant(grantRecord);


						 // Returns to the grant list and finishes, so this screen is not left on
						 // the back stack.
						 startActivity(new Intent(M_NewGrant4.this, GrantListAdapter.class));
						 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						 finish();
			    	 }
				  
			   }
			  
			  });
	  }
	  	



	}
