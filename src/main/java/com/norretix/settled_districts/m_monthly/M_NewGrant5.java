/*
 * Lets the user enter or edit one grant record of category 5. The record is keyed by the emis code
 * from the default shared preferences and by the Amount, Year and Type extras from the launching
 * Intent. onCreate binds the views and gives each spinner a string-array adapter and a listener.
 * Each listener caches its choice in a String field and shows or hides the dependent layouts. Any
 * record already stored is then read through DatabaseHelper.getGrant and restored into the
 * spinners and text fields. The back button checks the cached choices in a fixed order, writes a
 * GrantRecord marked "Saved" and returns to GrantListAdapter, while the system back key asks for
 * confirmation before leaving.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import app.database.DatabaseHelper;
import app.forms.MonthYearPickerDialog;
import com.norretix.settled_districts.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class M_NewGrant5 extends Activity { 
	
   
    /**
     * This field is static so setGrantDate can reach it without an instance. It holds the view of
     * the most recently created screen and is null until onCreate has run and again once that
     * screen is destroyed.
     */
    static TextView grantDateView;
    /**
     * All three are filled once in onCreate from the Intent extras; amountText keeps the granted
     * amount in comma-grouped form and the save checks read it back from there.
     */
    TextView grantTitle, amountText, grantYearText;
 
    /**
     * financialEdit and amountReceivedEdit each get a text watcher that regroups digits with
     * commas, and their text is saved with those commas still in it.
     */
    EditText financialEdit, amountReceivedEdit, remarksEdit, yearEdit;
    /**
     * Each spinner gets its adapter and listener in onCreate before the stored record is restored,
     * so the restoring setSelection calls pass through the same listeners.
     */
    Spinner typeSpinner, gradingSpinner, amountCorrectSpinner, fundsReceivedSpinner, 
    workStartedSpinner, recordShownSpinner, yearCorrectSpinner;
    /**
     * firstLayout follows the funds-received answer, occupiedByLayout the amount-correct answer,
     * mainLayout the work-started answer, yearCorrectLayout a "No" on year correct, and
     * gradingLayout the completed radio button.
     */
    LinearLayout gradingLayout, firstLayout, mainLayout, occupiedByLayout, yearCorrectLayout;
    /**
     * Their listeners fill recordShown, workCompleted and workGrade, which are separate from the
     * spinner-based values that the save path uses.
     */
    RadioGroup recordShownGroup, workCompletedGroup, workGradingGroup;
    Button backButton; 
    
 
    /**
     * Set to true each time the date view is tapped, just before the month-year picker is shown.
     */
    public static Boolean monthPickerRequested = false;
    
    /**
     * The spinner listeners store the selected item text here, and the save checks compare it with
     * literal labels such as "Yes", "No", "None" and "Select Type", so these values depend on the
     * wording of the string arrays. Several start as "" so that equals can be called on them
     * before any selection has been reported.
     */
    String selectedType, recordShownValue = "", fundsReceived = "", amountCorrect = "", workStarted = "", 
    		grading = "", recordShown, workCompleted, workGrade, emisCode, yearCorrectValue;
    
    /**
     * Created in onCreate; used once to load the existing record and again on each successful
     * save.
     */
    DatabaseHelper dbHelper;
    /**
     * Built anew on every save that passes all the checks.
     */
    GrantRecord pendingRecord;
    
    /**
     * Writes to whichever screen ran onCreate last. It must only be called while such a screen is
     * alive, because grantDateView is null before onCreate and after onDestroy, and setText would
     * then throw NullPointerException.
     */
    public static void setGrantDate(String date) {
        grantDateView.setText(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only when it still points into this activity; if a newer
        // instance has already put its own view there, that view is kept. Clearing it stops the
        // static field from holding on to a destroyed activity.
        if (grantDateView != null && grantDateView.getContext() == this) {
            grantDateView = null;
        }
    }
   
    @Override
	public void onBackPressed() 
	{
		// super.onBackPressed() is not called, so back leaves only through "Yes".
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		
		builder.setMessage("Are you sure to go to Grant List screen?");
		// With cancel disabled, a tap outside the dialog or the back key does not close it, so the
		// user has to answer Yes or Cancel.
		builder.setCancelable(false);
		builder.setPositiveButton("Yes",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dia,int arg1) 
			{
				// GrantListAdapter is started here as an activity through an explicit Intent.
				Intent intent = new Intent(getApplicationContext(), GrantListAdapter.class);
				startActivity(intent);
				// Animation
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// Leaving through Yes throws away anything entered on this screen that was not
				// saved.
				finish();
			}
		});

		builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dia, int id) 
			{
				// Cancel only closes the dialog; the screen and every value typed into it stay as
				// they were.
				dia.dismiss();
			}
		} );

		AlertDialog alert=builder.create();
		alert.show();                 
	}

	/**
	 * Views are bound first, then adapters and listeners are attached, then the preferences and
	 * extras are read and the stored record is restored, and only after that are the text watchers
	 * and click handlers added. Because the watchers are added after the restore, the restored
	 * amounts are shown exactly as they were stored.
	 */
	protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.m_conditional_grant5); 
        
        TextView textAmount = (TextView) findViewById(R.id.txt_amountenter);
        amountCorrectSpinner = (Spinner) findViewById(R.id.amountcorrect);
        fundsReceivedSpinner = (Spinner) findViewById(R.id.fundsreceived);
        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
        occupiedByLayout = (LinearLayout) findViewById(R.id.occupied_bylayout);
        amountReceivedEdit = (EditText 	) findViewById(R.id.amountreceivedenter);
        recordShownSpinner = (Spinner) findViewById(R.id.recordshownspinner);
        yearCorrectLayout = (LinearLayout) findViewById(R.id.yr_correct_text);
        yearCorrectSpinner = (Spinner) findViewById(R.id.yearCorrect);
        yearEdit = (EditText) findViewById(R.id.edit_year);
        
        gradingSpinner = (Spinner) findViewById(R.id.gradingno);
        LinearLayout linear_Grading = (LinearLayout) findViewById(R.id.gradingLay);
        workStartedSpinner = (Spinner) findViewById(R.id.workstarted);
        mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        grantTitle = (TextView) findViewById(R.id.grant_title);
        amountText = (TextView) findViewById(R.id.txt_amount);
        grantYearText = (TextView) findViewById(R.id.txt_grant_year);
        // Replaces the static reference, so from here on setGrantDate writes to this screen's date
        // view.
        grantDateView = (TextView) findViewById(R.id.btn_grant_date);
        TextView financialText = (TextView) findViewById(R.id.txt_financial);
        typeSpinner = (Spinner) findViewById(R.id.sp_type);
        financialEdit = (EditText) findViewById(R.id.edit_financial);
        remarksEdit = (EditText) findViewById(R.id.remarks);
        gradingLayout = (LinearLayout) findViewById(R.id.grading_layout);
        recordShownGroup = (RadioGroup) findViewById(R.id.rg_record_shown);
        workCompletedGroup = (RadioGroup) findViewById(R.id.rg_work_completed);
        workGradingGroup = (RadioGroup) findViewById(R.id.rg_work_grading);
        RadioButton radioShown = (RadioButton) findViewById(R.id.rd_record_shown);
        RadioButton radioNotShown = (RadioButton) findViewById(R.id.rg_record_not_shown);
        RadioButton radioCompletedYes = (RadioButton) findViewById(R.id.rd_yes);
        RadioButton radioCompletedNo = (RadioButton) findViewById(R.id.rd_no);
        RadioButton radioA = (RadioButton) findViewById(R.id.rd_a);
        RadioButton radioB = (RadioButton) findViewById(R.id.rd_b);
        RadioButton radioC = (RadioButton) findViewById(R.id.rd_c);
        RadioButton radioD = (RadioButton) findViewById(R.id.rd_d);
        backButton = (Button) findViewById(R.id.back);
        
        
        // The illegal_occupation array backs the funds-received, record-shown and work-started
        // spinners. The restore code selects position 1 for a stored "Yes", so that entry has to
        // stay at index 1.
        String[] illegal = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> adapteroccupied
                = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, illegal);

        fundsReceivedSpinner.setAdapter(adapteroccupied);
        fundsReceivedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            	// A "No" hides all three dependent layouts and resets every detail input, so a
            	// record saved with no funds carries no leftover answers. Any other text,
            	// including a placeholder at position 0, shows only firstLayout, and the deeper
            	// layouts wait for their own answers.
            	fundsReceived = fundsReceivedSpinner.getSelectedItem().toString();
                if(fundsReceived.equals("No")) {
                	mainLayout.setVisibility(View.GONE);
                	firstLayout.setVisibility(View.GONE);
                	occupiedByLayout.setVisibility(View.GONE);
                	
                	// Resetting workStartedSpinner to position 0 also lets its own listener hide
                	// mainLayout and clear the detail fields.
                	workStartedSpinner.setSelection(0);
                	amountCorrectSpinner.setSelection(0);
                	amountReceivedEdit.setText("");
                	grantDateView.setText("");
                    
                    typeSpinner.setSelection(0);
                    gradingSpinner.setSelection(0);
                    financialEdit.setText("");
                    remarksEdit.setText("");
                    recordShownSpinner.setSelection(0);
                    
                } else {
                	firstLayout.setVisibility(View.VISIBLE);
                }         
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        // The checkconditions array drives amount correct; the restore code maps a stored "None"
        // to position 0, "No" to position 2 and anything else to position 1.
        String[] newitems = getResources().getStringArray(R.array.checkconditions);
        ArrayAdapter<String> adapteryesno
                = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, newitems);
        

        amountCorrectSpinner.setAdapter(adapteryesno);
        amountCorrectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            	amountCorrect = amountCorrectSpinner.getSelectedItem().toString();
            	// For "Yes" the granted amount stands, so the separate received-amount field is
            	// hidden and emptied. For "No" that field is shown so that the actual amount can
            	// be typed. Any other text, such as "None", hides both and resets the work inputs,
            	// matching the "Please select amount correct" check on save.
            	if(amountCorrect.equals("Yes")) {
            		amountReceivedEdit.setVisibility(View.GONE);
            		amountReceivedEdit.setText("");
            		occupiedByLayout.setVisibility(View.VISIBLE);
            		
            	} else if(amountCorrect.equals("No")) {
            		amountReceivedEdit.setVisibility(View.VISIBLE);
            		occupiedByLayout.setVisibility(View.VISIBLE);
            		
            	} else {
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
        
        String[] items = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> adapterOccupied
                = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
        
        recordShownSpinner.setAdapter(adapterOccupied);
        recordShownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            	// Only caches the text; this spinner has no layout that depends on it.
            	recordShownValue = recordShownSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        String[] items1 = getResources().getStringArray(R.array.year_correct);
        ArrayAdapter<String> year_correct_Adapter
                = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items1);
        yearCorrectSpinner.setAdapter(year_correct_Adapter);
        yearCorrectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            	yearCorrectValue = yearCorrectSpinner.getSelectedItem().toString();
            	// For "Yes" the listener selects position 0 and hides the corrected-year row. Any
            	// other text selects position 1 and shows yearCorrectLayout, where yearEdit takes
            	// the year that is saved as the edited year. The restore code below uses the same
            	// two positions.
            	if(yearCorrectValue.equals("Yes")) {
                	yearCorrectSpinner.setSelection(0);
                	yearCorrectLayout.setVisibility(View.GONE);
                } else {
                	yearCorrectSpinner.setSelection(1);
                	yearCorrectLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        
        String[] items2 = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> adapterworkStarted
                = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items2);
        workStartedSpinner.setAdapter(adapterworkStarted);
        workStartedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            	workStarted = workStartedSpinner.getSelectedItem().toString();
                // Only "Yes" shows mainLayout. Any other choice hides it and resets the date,
                // type, grading, financial, remarks and record-shown inputs, so they are saved
                // empty or at their first entry.
                if(workStarted.equals("Yes")) {
                	mainLayout.setVisibility(View.VISIBLE);
                } else {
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
        
        // The restore code maps grades A to D onto positions 1 to 4, so the grading array must
        // list them in that order after a first entry; the save check treats the text "None" as no
        // grade.
        String[] gradingNo = getResources().getStringArray(R.array.grading);
        ArrayAdapter<String> gradingAdapter
                = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, gradingNo);
  
        
        gradingSpinner.setAdapter(gradingAdapter);
        
        gradingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            	grading = gradingSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        
        // emis code
  		emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
  		// Needed before the lookup below, which reads the stored record for this screen.
  		dbHelper=new DatabaseHelper(M_NewGrant5.this);
  		
        // Last screen sent information
        Bundle sentInfo = getIntent().getExtras();
        // The launching Intent must carry extras, or getExtras returns null and getString throws.
        // Amount must also parse as a number, because Double.valueOf below throws
        // NumberFormatException for text such as "" or "abc".
        String amount = sentInfo.getString("Amount");
        String year = sentInfo.getString("Year");
        String type = sentInfo.getString("Type");
        
        grantYearText.setText(year);
        // The grouping uses US symbols. For example "1500000" is shown as "1,500,000", and
        // a fraction such as 1234.6 is rounded to "1,235". The save checks read this text back
        // with its commas removed.
        DecimalFormat formatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));
      	// A fraction is rounded to a whole number here, so the save check compares against the
      	// rounded figure and not the exact extra.
      	String yourFormattedString = formatter.format(Double.valueOf(amount));
        amountText.setText(yourFormattedString);
        
        // For Type T and Year Y the heading reads "T YEAR: Y".
        grantTitle.setText(type+" YEAR: "+year);
        
        // The grant_other array: "Installed" is restored to position 1 and "Not Installed" to
        // position 2, and the save checks compare the selection with "Select Type", "Completed"
        // and "Installed".
        String[] typeNo = getResources().getStringArray(R.array.grant_other);
        ArrayAdapter<String> grantAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, typeNo);
        
        typeSpinner.setAdapter(grantAdapter);
 
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
            	selectedType = typeSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
 
        // The lookup uses the same emis code, type, year, amount and category 5 that the save
        // writes, so a record saved earlier is found again when the screen reopens.
        GrantRecord record=dbHelper.getGrant(emisCode, type, year, amount, 5);

        // Only IndexOutOfBoundsException is caught and ignored, which leaves whatever was restored
        // up to that point; any other exception raised here ends onCreate.
        try {
          
            String gDate =record.getGrantDate();
            String		installedTypeValue 		= record.getProgressType();
            String		finAmount			= record.getFinancialProgress();
            String		workComp 			= record.getWorkStarted();
            String grade=record.getGrading();
            String rem=record.getRemarks();
            String		rshown				= record.getRecordShown();
            String 		frec				= record.getFundsReceived();
            String		actstarted			= record.getAmountCorrect();
            String		amnt				= record.getAmountReceived();
            String		yearCorrect			= record.getYearCorrect();
            String		year1				= record.getEditedYear();
            
            // The literal text "Null" marks a stored value that was never filled in, so such
            // values are not copied into the inputs.
            if(!year1.equals("Null")) {
                yearEdit.setText(year1);
            }
            
            
            // An empty stored date is also skipped, so the date view stays blank and the save
            // check asks for a date again.
            if(!gDate.equals("Null") && !gDate.equals(""))
                grantDateView.setText(gDate);
            
            if(!finAmount.equals("Null") && !finAmount.equals(""))
                financialEdit.setText(finAmount);
            if(!rem.equals("Null") && !rem.equals("Null"))
            	remarksEdit.setText(rem);
            if(!amnt.equals("Null") && !amnt.equals("Null"))
            	amountReceivedEdit.setText(amnt);
            
            
            
            // With the second argument true, setSelection moves the spinner straight to the item
            // without animation. Anything other than the two known texts, or a null, falls back to
            // the first entry.
            if(installedTypeValue!=null) {
                if(installedTypeValue.equals("Installed")) {
                    typeSpinner.setSelection(1, true);
                } else if (installedTypeValue.equals("Not Installed")) {
                    typeSpinner.setSelection(2, true);
                } else {
                    typeSpinner.setSelection(0, true);
                }
            } else {
                typeSpinner.setSelection(0, true);
            }
            
            // A stored "Yes" selects position 1 and shows firstLayout. Any other stored value
            // selects position 0 and hides all three dependent layouts. A null leaves the spinner
            // and the layouts as they are.
            if(frec != null) {
            	if(frec.equals("Yes")) {
            		fundsReceivedSpinner.setSelection(1);
            		firstLayout.setVisibility(View.VISIBLE);
            	} else {
            		fundsReceivedSpinner.setSelection(0);
            		mainLayout.setVisibility(View.GONE);
                	firstLayout.setVisibility(View.GONE);
                	occupiedByLayout.setVisibility(View.GONE);
            	}
            }
            
            if(actstarted != null) {
            	// Visibility is set here as well as by the listener, so the layouts are correct
            	// even before the listener reports the restored selection.
            	if(actstarted.equals("None")) {
            		amountCorrectSpinner.setSelection(0);
            		amountReceivedEdit.setVisibility(View.GONE);
                	occupiedByLayout.setVisibility(View.GONE);
            	} else if(actstarted.equals("No")) {
            		amountCorrectSpinner.setSelection(2);
            		amountReceivedEdit.setVisibility(View.VISIBLE);
                	occupiedByLayout.setVisibility(View.VISIBLE);
            	} else {
            		amountCorrectSpinner.setSelection(1);
            		amountReceivedEdit.setVisibility(View.GONE);
                	occupiedByLayout.setVisibility(View.VISIBLE);
            	}
            }
            
            // Only a stored "No" shows the corrected-year row; any other non-null value selects
            // position 0 and hides it.
            if(yearCorrect != null) {
            	if(yearCorrect.equals("No")) {
            		yearCorrectSpinner.setSelection(1);
            		yearCorrectLayout.setVisibility(View.VISIBLE);
            	} else {
            		yearCorrectSpinner.setSelection(0);
            		yearCorrectLayout.setVisibility(View.GONE);
            	}
            }
            
            
         
            
            // A stored "Yes" opens mainLayout; any other non-null value keeps it hidden and
            // selects position 0.
            if(workComp != null) {
            	if(workComp.equals("Yes")) {
            		workStartedSpinner.setSelection(1);
            		mainLayout.setVisibility(View.VISIBLE);
            	} else {
            		mainLayout.setVisibility(View.GONE);
            		workStartedSpinner.setSelection(0);
            	}
            }
            
            // A missing value and anything other than "Yes" both restore to position 0.
            if(rshown != null && rshown.equals("Yes")) {
        		recordShownSpinner.setSelection(1);
            } else {
        		recordShownSpinner.setSelection(0);
            }
            
            // For example, a stored "C" selects position 3; an unknown letter or a null selects
            // position 0, which the save check reads as no grade if that entry is "None".
            if(grade != null) {
            	if(grade.equals("A"))
                	gradingSpinner.setSelection(1);
                else if(grade.equals("B"))
                	gradingSpinner.setSelection(2);
                else if(grade.equals("C"))
                	gradingSpinner.setSelection(3);
                else if(grade.equals("D"))
                	gradingSpinner.setSelection(4); 
                else 
                	gradingSpinner.setSelection(0);
            } else {
            	gradingSpinner.setSelection(0);
            }
          
         

        } catch (IndexOutOfBoundsException e) {
        }
        
        // format edittext by inserting comma s every 3 digits
        financialEdit.addTextChangedListener(new TextWatcher() {
  		   // Calling setText inside onTextChanged fires this method again. The flag makes that
  		   // nested call return at once and clears itself, so the next change the user makes is
  		   // formatted again.
  		   private boolean    ignoreChange = false;
  		public void afterTextChanged(Editable s) {}
  		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  		public void onTextChanged(CharSequence s, int start, int before, int count) {

  			if(ignoreChange) {
  				ignoreChange=false;
  				return;
  			}

  			try {
  				// Commas are removed first and the digits regrouped from the right by reversing
  				// them. For "12345" the reversed text is "54321", a comma goes in after the third
  				// character to give "543,21", and reversing again gives "12,345". The check that i
  				// is not the length stops a leading comma: "123456" becomes "123,456", not
  				// ",123,456".
  				String input=s.toString().replace(",", "");

  				String reversed = new StringBuilder(input).reverse().toString();

  				StringBuilder reversedAndFormated = new StringBuilder();
  				for (int i = 1; i <= reversed.length(); i++)
  				{

  					reversedAndFormated.append(reversed.charAt(i - 1));

  					if ((i % 3) == 0 && i != reversed.length() && i > 0)
  					{
  						reversedAndFormated.append(",");
  					}

  				}

  				ignoreChange=true;
  				// reverse() turns the builder around in place, so the length passed to
  				// setSelection is the length of the text just set, and the cursor ends up after
  				// the last digit.
  				financialEdit.setText(reversedAndFormated.reverse());
  				financialEdit.setSelection(reversedAndFormated.length());
  			} catch(Exception e) {}
  		}
  	});
        
        // The same regrouping as for financialEdit, with its own ignoreChange flag, so the two
        // fields never skip each other's updates.
        amountReceivedEdit.addTextChangedListener(new TextWatcher() {
    		   private boolean    ignoreChange = false;
    		public void afterTextChanged(Editable s) {}
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    		public void onTextChanged(CharSequence s, int start, int before, int count) {

    			if(ignoreChange) {
    				ignoreChange=false;
    				return;
    			}

    			try {
    				String input=s.toString().replace(",", "");

    				String reversed = new StringBuilder(input).reverse().toString();

    				StringBuilder reversedAndFormated = new StringBuilder();
    				for (int i = 1; i <= reversed.length(); i++)
    				{

    					reversedAndFormated.append(reversed.charAt(i - 1));

    					if ((i % 3) == 0 && i != reversed.length() && i > 0)
    					{
    						reversedAndFormated.append(",");
    					}

    				}

    				ignoreChange=true;
    				amountReceivedEdit.setText(reversedAndFormated.reverse());
    				amountReceivedEdit.setSelection(reversedAndFormated.length());
    			} catch(Exception e) {}
    		}
    	});
        
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // DatePicker reports a month from 0 to 11, the same range as Calendar.MONTH, so
                // the value is stored without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

            private void updateLabel() {

                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                // The pattern gives two-digit day and month, so day 5 of month index 2 in year Y
                // is shown as "05/03/Y".
                grantDateView.setText(sdf.format(myCalendar.getTime()));
            }
        };
        
        
        grantDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                monthPickerRequested = true;
                MonthYearPickerDialog pickerDialog = new MonthYearPickerDialog();
                // The dialog is shown through the fragment manager under the tag
                // "MonthYearPickerDialog".
                pickerDialog.show(getFragmentManager(), "MonthYearPickerDialog");
            }
            });
        
        
        recordShownGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only the two known ids change recordShown; any other id leaves its last
                        // value in place.
                        switch(checkedId) {
                            case R.id.rd_record_shown:
                                recordShown = "Yes";
                                break;
                            case R.id.rg_record_not_shown:
                            	recordShown = "No";
                                break;
                        }
                    }
                }
        );
        
        
        
        workCompletedGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Choosing completed shows gradingLayout so a grade can be given; choosing
                        // not completed hides it again.
                        switch(checkedId) {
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
                }
        );
        
        
        workGradingGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each of the four ids sets its letter; any other id leaves workGrade
                        // unchanged.
                        if(checkedId == R.id.rd_a)
                            workGrade ="A";
                        else if (checkedId == R.id.rd_b)
                        	workGrade = "B";
                        else if (checkedId == R.id.rd_c)
                        	workGrade = "C";
                        else if (checkedId == R.id.rd_d)
                        	workGrade = "D";
                    }
                }
        );
        
      
        // Final copies of the extras for the back button listener, so the saved record carries the
        // same key that getGrant used to look it up.
        final String grantAmount = amount;
        final String grantType = type;
        final String grantYear = year;
        
        backButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Only commas are stripped before Double.parseDouble, which reads digits of any
				// length.
				String ttenure=amountText.getText().toString().replace(",", "");
				String fAmount = financialEdit.getText().toString().replace(",", "");
				String amountReceivedStr = amountReceivedEdit.getText().toString().replace(",", "");
				
				// The checks run in order and only the first one that fails shows its Toast; in
				// that case nothing is saved. For example, with funds received "Yes", work started
				// "Yes" and no date, the user sees "Please Select Date" even when the type is also
				// missing.
				if(fundsReceived.equals("Yes") && amountCorrect.equals("None")) {
            		Toast.makeText(M_NewGrant5.this, "Please select amount correct",Toast.LENGTH_SHORT).show();
				} else if(fundsReceived.equals("Yes") && workStarted.equals("Yes") && grantDateView.getText().toString().equals("")) {
            		Toast.makeText(M_NewGrant5.this, "Please Select Date",Toast.LENGTH_SHORT).show();
				} else if(fundsReceived.equals("Yes") && workStarted.equals("Yes") && selectedType.equals("Select Type")) {
            		Toast.makeText(M_NewGrant5.this, "Please Specify Physical Progress type",Toast.LENGTH_SHORT).show();
				} else if((workStarted.equals("Yes") && selectedType.equals("Completed") && grading.equals("None")) || (workStarted.equals("Yes") && selectedType.equals("Installed") && grading.equals("None"))) {
            		Toast.makeText(M_NewGrant5.this, "Work Grading is missing",Toast.LENGTH_SHORT).show();            		
				} else if(workStarted.equals("Yes") && fAmount.equals("")) {
              		Toast.makeText(M_NewGrant5.this, "Financial Progress is missing", Toast.LENGTH_SHORT).show();	
              	
				} else if(amountCorrect.equals("Yes") && !fAmount.equals("") && !fAmount.equals("") && Double.parseDouble(fAmount) > Double.parseDouble(ttenure)) {
              		Toast.makeText(M_NewGrant5.this, "Financial amount cannot be greater than amount Granted!", Toast.LENGTH_SHORT).show();
              		
				} else if(amountCorrect.equals("No") && !fAmount.equals("") && !amountReceivedStr.equals("") && Double.parseDouble(fAmount) > Double.parseDouble(amountReceivedStr)) {
              		Toast.makeText(M_NewGrant5.this, "Financial amount cannot be greater than amount Recieved!", Toast.LENGTH_SHORT).show();
              		
				} else {
					// Text fields are stored as displayed, so the financial progress and the
					// received amount keep their commas, and the date keeps the exact text of the
					// date view.
					pendingRecord=new GrantRecord();
	  				pendingRecord.setEmisCode(emisCode);
	  				pendingRecord.setType(grantType);
	  				pendingRecord.setYear(grantYear);
	  				pendingRecord.setAmount(grantAmount);
	  				// The category 5 must match the one passed to getGrant, or a saved record
	  				// will not be found again when this screen reopens.
	  				pendingRecord.setGrantNumber(5);
	  				pendingRecord.setGrantDate(grantDateView.getText().toString());
	  				pendingRecord.setFinancialProgress(financialEdit.getText().toString());
	  				pendingRecord.setProgressType(selectedType);
	  				pendingRecord.setWorkStarted(workStarted);
	  				pendingRecord.setGrading(grading);
	  				pendingRecord.setRemarks(remarksEdit.getText().toString());
	  				pendingRecord.setRecordShown(recordShownValue);
	  				pendingRecord.setFundsReceived(fundsReceived);
	  				pendingRecord.setAmountCorrect(amountCorrect);
	  				pendingRecord.setAmountReceived(amountReceivedEdit.getText().toString());
	  				pendingRecord.setYearCorrect(yearCorrectValue);
	  				pendingRecord.setEditedYear(yearEdit.getText().toString());
	  				pendingRecord.setStatus("Saved");
	  				dbHelper.insertGrant(pendingRecord);
	  				
	  				
	  				dbHelper.updateGrant(pendingRecord);  
	  				// finish() takes this screen off the back stack after saving.
	  				startActivity(new Intent(M_NewGrant5.this, GrantListAdapter.class));
	  				// The same fade pair used when leaving through the confirmation dialog.
	  				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	  				finish();
				}
        
			}
            	
			});    
    }
}
