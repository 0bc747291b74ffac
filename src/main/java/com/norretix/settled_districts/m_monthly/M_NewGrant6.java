/*
 * Shows a monitoring form for one grant and saves the answers as grant number 6. The grant is
 * identified by the Amount, Year and Type intent extras plus the emiscode preference, and any
 * answers already stored through DatabaseHelper.getGrant are put back into the form. Spinner
 * listeners drive the form: each writes its choice into a string field and shows, hides or clears
 * the sections that depend on it, so the visible layout and those fields change together. The date
 * view is kept in a static field so setGrantDate can write to it, and onDestroy releases it. Two
 * text watchers keep thousands separators in the amount fields, and the save path strips them
 * again before it compares numbers.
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

import com.norretix.settled_districts.R;

import app.database.DatabaseHelper;
import app.forms.MonthYearPickerDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class M_NewGrant6 extends Activity {
    /**
     * Nesting of the sections: firstLayout appears once funds are received, occupiedLayout once
     * the amount-correct spinner leaves its placeholder, and mainLayout once work has started;
     * yearCorrectLayout and gradingLayout are each switched by their own control.
     */
    LinearLayout gradingLayout,mainLayout,firstLayout,occupiedLayout,yearCorrectLayout;
    /**
     * Set to true just before the month-year picker is shown; being public static, code outside
     * this activity can read and reset it.
     */
    public static Boolean pickerOpen = false;
    String emisCode;
    TextView amountText,yearText,titleText;
    /**
     * These start as empty strings and are overwritten by their spinners' listeners; the back
     * button calls equals on them, so each needs a value before the first click. yearCorrect
     * starts null and gets its value from its spinner's listener.
     */
    String fundsReceived="",grading="",amountCorrect ="",recordShownValue="",yearCorrect;
    Button backButton;
    /**
     * progressType comes from typeSpinner, and the radio-group listeners below write workGrading,
     * workCompleted and recordShownRadio.
     */
    String progressType,workGrading,workCompleted,recordShownRadio;
    Spinner typeSpinner,amountCorrectSpinner,recordShownSpinner,yearCorrectSpinner,gradingSpinner,workStartedSpinner,fundsReceivedSpinner;
    EditText financialEdit,remarksEdit,yearEdit,amountReceivedEdit;
    DatabaseHelper database;
    /**
     * Static so that setGrantDate can reach it without an activity reference. It points at the
     * view from the most recent onCreate until that activity is destroyed, and it is null before
     * any onCreate has run.
     */
    static TextView dateView;
    String workStartedValue = "";
    RadioGroup recordShownGroup,workCompletedGroup,workGradingGroup;
    /**
     * Rebuilt from the form on each successful save and then handed to the database.
     */
    GrantRecord grantRecord;
    /**
     * Works only while an instance is alive between onCreate and onDestroy, because dateView is
     * null at any other time.
     */
    public static void setGrantDate(String date) {
        dateView.setText(date);
    }

    /**
     * Asks for confirmation before leaving. "Yes" opens the grant list and closes this form
     * without saving any edits.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to Grant List screen?");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(), GrantListAdapter.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        // finish removes this form from the back stack, so leaving the grant list
                        // does not return to a stale copy of it.
                        finish();
                    }
                });
        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still belongs to this instance. This keeps a newer
        // instance, whose onCreate already replaced dateView, from losing its view, and it stops
        // the static field from holding a destroyed view.
        if (dateView == findViewById(R.id.btn_grant_date)) {
            dateView = null;
        }
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_conditional_grant6);
        TextView amountEnterText = (TextView) findViewById(R.id.txt_amountenter);
        amountCorrectSpinner = (Spinner) findViewById(R.id.amountcorrect);
        fundsReceivedSpinner = (Spinner) findViewById(R.id.fundsreceived);
        firstLayout =(LinearLayout) findViewById(R.id.firstLayout);
        occupiedLayout = (LinearLayout) findViewById(R.id.occupied_bylayout) ;
        amountReceivedEdit = (EditText) findViewById(R.id.amountreceivedenter);
        recordShownSpinner = (Spinner) findViewById(R.id.recordshownspinner);
        yearCorrectLayout = (LinearLayout) findViewById(R.id.yr_correct_text);
        yearCorrectSpinner = (Spinner) findViewById(R.id.yearCorrect);
        yearEdit = (EditText) findViewById(R.id.edit_year);
        gradingSpinner = (Spinner) findViewById(R.id.gradingno);
        LinearLayout gradingLay = (LinearLayout) findViewById(R.id.gradingLay);
        workStartedSpinner = (Spinner) findViewById(R.id.workstarted);
        mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        titleText = (TextView) findViewById(R.id.grant_title);
        amountText = (TextView) findViewById(R.id.txt_amount);
        yearText = (TextView) findViewById(R.id.txt_grant_year);
       // Assigned on every onCreate, so the static field always refers to the view of the most
       // recently created instance.
       dateView = (TextView) findViewById(R.id.btn_grant_date);
        TextView financialText = (TextView) findViewById(R.id.txt_financial);
        typeSpinner = (Spinner) findViewById(R.id.sp_type);

        financialEdit = (EditText) findViewById(R.id.edit_financial);
        remarksEdit = (EditText) findViewById(R.id.remarks);
        gradingLayout = (LinearLayout) findViewById(R.id.grading_layout);
        recordShownGroup = (RadioGroup) findViewById(R.id.rg_record_shown);
        workCompletedGroup = (RadioGroup) findViewById(R.id.rg_work_completed);
        workGradingGroup = (RadioGroup) findViewById(R.id.rg_work_grading);

        RadioButton recordShownButton = (RadioButton) findViewById(R.id.rd_record_shown);
        RadioButton recordNotShownButton = (RadioButton) findViewById(R.id.rg_record_not_shown);

        RadioButton yesButton = (RadioButton) findViewById(R.id.rd_yes);
        RadioButton noButton = (RadioButton) findViewById(R.id.rd_no);

        RadioButton aButton = (RadioButton) findViewById(R.id.rd_a);
        RadioButton bButton = (RadioButton) findViewById(R.id.rd_b);
        RadioButton cButton = (RadioButton) findViewById(R.id.rd_c);
        RadioButton dButton = (RadioButton) findViewById(R.id.rd_d);


        backButton = (Button)findViewById(R.id.back);

        // The same array backs the funds-received, record-shown and work-started spinners; the
        // restore code below treats position 1 of these spinners as "Yes" and position 0 as the
        // other answer.
        String[] options = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, // activity context
                android.R.layout.simple_spinner_dropdown_item, // layout type of choice
                options);

        fundsReceivedSpinner.setAdapter(dataAdapter);
        fundsReceivedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The funds-received answer opens or closes the whole form. Choosing "No" hides
                // every section and resets each dependent input to position 0 or empty text, so a
                // record saved as "No" carries no stale details. Any other choice only reveals
                // firstLayout, and the deeper sections stay as their own spinners left them.
                fundsReceived = fundsReceivedSpinner.getSelectedItem().toString();
                if (fundsReceived.equals("No")) {
                    mainLayout.setVisibility(View.GONE);
                    firstLayout.setVisibility(View.GONE);
                    occupiedLayout.setVisibility(View.GONE);

                    // Resetting workStartedSpinner and amountCorrectSpinner also fires their own
                    // listeners, which repeat the clearing for the sections they control.
                    workStartedSpinner.setSelection(0);
                    amountCorrectSpinner.setSelection(0);
                    amountReceivedEdit.setText("");
                    dateView.setText("");

                    typeSpinner.setSelection(0);
                    gradingSpinner.setSelection(0);
                    financialEdit.setText("");
                    remarksEdit.setText("");
                    recordShownSpinner.setSelection(0);

                }else{
                    firstLayout.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        String[] options2 = getResources().getStringArray(R.array.checkconditions);
        ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this, // activity context
                android.R.layout.simple_spinner_dropdown_item, // layout type of choice
                options2);

        amountCorrectSpinner.setAdapter(dataAdapter2);
        amountCorrectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
// On selecting a spinner item
                amountCorrect = amountCorrectSpinner.getSelectedItem().toString();


                if (amountCorrect.toString().equals("Yes")) {

                    amountReceivedEdit.setVisibility(View.GONE);
                    // The text is cleared as well as hidden, because the back button and the save
                    // code read amountReceivedEdit whether or not it is visible.
                    amountReceivedEdit.setText("");
                    occupiedLayout.setVisibility(View.VISIBLE);
                } else if (amountCorrect.toString().equals("No")) {

                    amountReceivedEdit.setVisibility(View.VISIBLE);
                    occupiedLayout.setVisibility(View.VISIBLE);

                } else {

                    amountReceivedEdit.setVisibility(View.GONE);
                    amountReceivedEdit.setText("");
                    occupiedLayout.setVisibility(View.GONE);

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

        String[] options3 = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this, // activity context
                android.R.layout.simple_spinner_dropdown_item, // layout type of choice
                options3);

        recordShownSpinner .setAdapter(dataAdapter3);
        recordShownSpinner .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
// On selecting a spinner item
                recordShownValue = recordShownSpinner.getSelectedItem().toString();


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        String[] options4 = getResources().getStringArray(R.array.year_correct);
        ArrayAdapter<String> dataAdapter4 = new ArrayAdapter<String>(this, // activity context
                android.R.layout.simple_spinner_dropdown_item, // layout type of choice
                options4);

        yearCorrectSpinner .setAdapter(dataAdapter4);
        yearCorrectSpinner .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
// On selecting a spinner item
                yearCorrect = yearCorrectSpinner.getSelectedItem().toString();
                if (yearCorrect.toString().equals("Yes")) {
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

        String[] options5 = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(this, // activity context
                android.R.layout.simple_spinner_dropdown_item, // layout type of choice
                options5);

        workStartedSpinner .setAdapter(dataAdapter5);
        workStartedSpinner .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
// On selecting a spinner item
                workStartedValue = workStartedSpinner.getSelectedItem().toString();
                if (workStartedValue.toString().equals("Yes")){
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

        String[] options6 = getResources().getStringArray(R.array.grading);
        ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<String>(this, // activity context
                android.R.layout.simple_spinner_dropdown_item, // layout type of choice
                options6);

        gradingSpinner .setAdapter(dataAdapter6);
        gradingSpinner .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
// On selecting a spinner item
                grading = gradingSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Read from the default preferences; it is the first part of the key used for both
        // getGrant and the saved record.
        emisCode =  sp.getString("emiscode","");

        database = new DatabaseHelper(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras is dereferenced directly, so the activity must be started with an extras
        // bundle that contains Amount, Year and Type.
        final String grantAmount = bundle.getString("Amount");
        final String grantYear = bundle.getString("Year");
        final String grantType = bundle.getString("Type");

        yearText.setText(grantYear);
        // Groups digits with US commas and keeps no fraction digits. For example, "1500000" is
        // shown as "1,500,000" and "1500000.6" is rounded to "1,500,001". Double.valueOf requires
        // Amount to be numeric text.
        DecimalFormat myFormatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));
        String formattedGrant = myFormatter.format(Double.valueOf(grantAmount));
        amountText.setText(formattedGrant);
        // For example, Type "X" and Year "2019" give the title "X YEAR: 2019".
        titleText.setText(grantType+" YEAR: "+grantYear);
        String[] conditionGranted = getResources().getStringArray(R.array.boundary_wall_raise);
        ArrayAdapter<String> typesAdapter = new ArrayAdapter<String>(this, // activity context
                android.R.layout.simple_spinner_dropdown_item, // layout type of choice
                conditionGranted);

        typeSpinner.setAdapter(typesAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
// On selecting a spinner item
                progressType = typeSpinner.getSelectedItem().toString();

            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Looks up a stored record with the same preference code, type, year, amount and grant
        // number 6, and copies its answers back into the form.
        GrantRecord savedRecord = database.getGrant(emisCode,grantType,grantYear,grantAmount,6);
        try {

            String grantDate = savedRecord.getGrantDate();
            String progressText = savedRecord.getProgressType();
            String financialProgress = savedRecord.getFinancialProgress();
            String workStarted = savedRecord.getWorkStarted();
            String grading = savedRecord.getGrading();
            String remarks = savedRecord.getRemarks();
            String recordShown = savedRecord.getRecordShown();
            String userFundsReceived = savedRecord.getFundsReceived();
            String amountVerify = savedRecord.getAmountCorrect();
            String userAmountReceived = savedRecord.getAmountReceived();

            try {

                String userYearCorrect = savedRecord.getYearCorrect();

                String userEditYear = savedRecord.getEditedYear();

                // The literal text "Null" marks a value that was never filled in, so it is skipped
                // rather than shown.
                if (!userEditYear.equals("Null")) {
                    yearEdit.setText(userEditYear);
                }

                try {
                // The date and financial progress are restored only when they are neither the
                // "Null" marker nor empty.
                if (!grantDate.equals("Null") && !grantDate.equals("")) {
                    dateView.setText(grantDate);
                }

                if (!financialProgress.equals("Null") && !financialProgress.equals("")) {
                    financialEdit.setText(financialProgress);
                }

                if (!remarks.equals("Null") && !remarks.equals("Null")) {
                    remarksEdit.setText(remarks);
                }
                if (!userAmountReceived.equals("Null") && !userAmountReceived.equals("Null")) {
                    amountReceivedEdit.setText(userAmountReceived);
                }
                // Maps the stored progress text to spinner positions: "Started" goes to 1,
                // "Completed" to 2, and anything else or a null value to 0. The true argument
                // animates the change.
                if (progressText != null) {
                    if (progressText.equals("Started"))
                        typeSpinner.setSelection(1, true);

                    else if (progressText.equals("Completed"))
                        typeSpinner.setSelection(2, true);
                    else typeSpinner.setSelection(0, true);
                } else typeSpinner.setSelection(0, true);

                // A stored "Yes" selects position 1 and reveals firstLayout; any other non-null
                // value selects position 0 and hides all three sections. Each setSelection here
                // also reaches the spinner's listener, which records the value in fundsReceived
                // for the back button.
                if (userFundsReceived != null) {
                    if (userFundsReceived.equals("Yes")) {
                        fundsReceivedSpinner.setSelection(1);
                        firstLayout.setVisibility(View.VISIBLE);

                    } else {
                        fundsReceivedSpinner.setSelection(0);
                        mainLayout.setVisibility(View.GONE);
                        firstLayout.setVisibility(View.GONE);
                        occupiedLayout.setVisibility(View.GONE);

                    }
                }
                // "No" selects position 1 and shows the corrected-year row; any other non-null
                // value selects position 0 and hides it.
                if (userYearCorrect != null) {
                    if (userYearCorrect.equals("No")) {
                        yearCorrectSpinner.setSelection(1);
                        yearCorrectLayout.setVisibility(View.VISIBLE);
                    } else {
                        yearCorrectSpinner.setSelection(0);
                        yearCorrectLayout.setVisibility(View.GONE);
                    }
                }

                // Maps the stored amount check to positions: "None" goes to 0, "No" to 2, and
                // anything else to 1. The visibility set here matches what the spinner's own
                // listener does for those same choices.
                if (amountVerify != null) {
                    if (amountVerify.equals("None")) {
                        amountCorrectSpinner.setSelection(0);
                        amountReceivedEdit.setVisibility(View.GONE);
                        occupiedLayout.setVisibility(View.GONE);


                    } else if(amountVerify.equals("No")){

                        amountCorrectSpinner.setSelection(2);
                        amountReceivedEdit.setVisibility(View.VISIBLE);
                        occupiedLayout.setVisibility(View.VISIBLE);


                    }else{
                        amountCorrectSpinner.setSelection(1);
                        amountReceivedEdit.setVisibility(View.GONE);
                        occupiedLayout.setVisibility(View.VISIBLE);

                    }

                }

                // Restores the work-started spinner with "Yes" at position 1, and shows or hides
                // mainLayout to match.
                if (workStarted != null) {
                    if (workStarted.equals("Yes")) {
                        workStartedSpinner.setSelection(1);
                        mainLayout.setVisibility(View.VISIBLE);
                    } else {
                        mainLayout.setVisibility(View.GONE);
                        workStartedSpinner.setSelection(0);

                    }
                }
                // Only a stored "Yes" selects position 1; a null value or any other text falls
                // back to position 0.
                if (recordShown != null && recordShown.equals("Yes")) {
                    recordShownSpinner.setSelection(1);

                } else {
                    recordShownSpinner.setSelection(0);
                }

                // The letters A to D map to positions 1 to 4, and anything else, or null, maps to
                // position 0.
                if (grading != null) {
                    if (grading.equals("A"))
                        gradingSpinner.setSelection(1);
                    else if (grading.equals("B"))
                        gradingSpinner.setSelection(2);
                    else if (grading.equals("C"))
                        gradingSpinner.setSelection(3);

                    else if (grading.equals("D"))
                        gradingSpinner.setSelection(4);
                    else gradingSpinner.setSelection(0);
                } else gradingSpinner.setSelection(0);

            } catch (IndexOutOfBoundsException e) {

            }

            }catch (IndexOutOfBoundsException e){

            }

        } catch (IndexOutOfBoundsException e) {

        }

        financialEdit.addTextChangedListener(new TextWatcher() {
            boolean formatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            // Re-inserts thousands separators; the flag skips the change caused by setText itself
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Calling setText below fires onTextChanged again on the same watcher. The flag
                // makes that second call return at once and resets itself, so formatting runs once
                // for each real edit.
                if (formatting) {
                    formatting = false;
                    return;
                }

                try {
                    String s = charSequence.toString();
                    // Strips the existing commas, reverses the digits, and adds a comma after
                    // every third digit except at the end, then reverses again. For example,
                    // "1234567" becomes "7654321", then "765,432,1", and finally "1,234,567".
                    // Empty text stays empty.
                    s = s.replace(",", "");
                    String str = new StringBuilder(s).reverse().toString();
                    StringBuilder sb = new StringBuilder();
                    for (int j = 1; j <= str.length(); j++) {
                        sb.append(str.charAt(j - 1));
                        if (j % 3 == 0 && j != str.length() && j > 0) {
                            sb.append(",");
                        }
                    }

                    formatting = true;
                    financialEdit.setText(sb.reverse());
                    // The builder now holds the same text as the field, commas included, so its
                    // length moves the cursor to the end.
                    financialEdit.setSelection(sb.length());

                } catch (Exception e) {

                }
            }
        });

        amountReceivedEdit.addTextChangedListener(new TextWatcher() {
            boolean formatting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            // Re-inserts thousands separators; the flag skips the change caused by setText itself
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Same guard as the financial watcher: setText triggers this method again, and the
                // flag makes that call return at once.
                if (formatting) {
                    formatting = false;
                    return;
                }

                try {
                    String s = charSequence.toString();
                    // Same grouping as the financial field. For example, "250000" becomes
                    // "250,000" after the strip, reverse, insert and reverse steps.
                    s = s.replace(",", "");
                    String str = new StringBuilder(s).reverse().toString();
                    StringBuilder sb = new StringBuilder();
                    for (int j = 1; j <= str.length(); j++) {
                        sb.append(str.charAt(j - 1));
                        if (j % 3 == 0 && j != str.length() && j > 0) {
                            sb.append(",");
                        }
                    }

                    formatting = true;
                    amountReceivedEdit.setText(sb.reverse());
                    amountReceivedEdit.setSelection(sb.length());
                } catch (Exception e) {

                }
            }
        });

        final Calendar myCalendar =  Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

              dateView.setText(sdf.format(myCalendar.getTime()));
            }

        };

        // A click opens a MonthYearPickerDialog fragment. setGrantDate is public and static so
        // that code outside this activity can put the chosen date into dateView.
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerOpen = true;
                MonthYearPickerDialog pickerDialog = new MonthYearPickerDialog();
                pickerDialog.show(getFragmentManager(), "MonthYearPickerDialog");

            }
        });

        recordShownGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Translates the checked radio id into "Yes" or "No"; any other id leaves
                // recordShownRadio unchanged.
                if (checkedId == R.id.rd_record_shown) {
                    recordShownRadio = "Yes";
                } else if (checkedId == R.id.rg_record_not_shown) {
                    recordShownRadio = "No";
                }

            }
        });

        workCompletedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "Completed" shows gradingLayout so a grade can be chosen, and "NotCompleted"
                // hides it.
                if (checkedId == R.id.rd_yes) {
                    workCompleted = "Completed";
                    gradingLayout.setVisibility(View.VISIBLE);

                } else if (checkedId == R.id.rd_no) {
                    workCompleted = "NotCompleted";
                    gradingLayout.setVisibility(View.GONE);

                }

            }
        });

        workGradingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each grading radio button to its letter; any other id leaves workGrading
                // unchanged.
                if (checkedId == R.id.rd_a) {
                    workGrading = "A";
                } else if (checkedId == R.id.rd_b) {
                    workGrading = "B";
                } else if (checkedId == R.id.rd_c) {
                    workGrading = "C";
                } else if (checkedId == R.id.rd_d) {
                    workGrading = "D";
                }

            }
        });

        // The button with id back validates and saves the form; the system back key goes through
        // onBackPressed instead and saves nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    String grantedAmount = amountText.getText().toString();
                    // The granted amount is read back from its displayed, comma-grouped form, so
                    // the commas are removed before it is parsed.
                    grantedAmount = grantedAmount.replace(",", "");
                    // Commas from the live formatting are stripped before the comparisons below.
                    // Those comparisons use Double.parseDouble, which reads digits of any length.
                    String financial = financialEdit.getText().toString().replace(",", "");
                    String financialAmount = amountReceivedEdit.getText().toString().replace(",", "");


                    // The checks run in order, and only the first failing one shows a toast. The
                    // record is saved only when all of them pass.
                    if (fundsReceived.equals("Yes") && amountCorrect.equals("None")) {
                        Toast.makeText(M_NewGrant6.this, "Please select amount correct",
                                Toast.LENGTH_SHORT).show();

                    } else if (fundsReceived.equals("Yes") && workStartedValue.equals("Yes")
                            && dateView.getText().toString().equals("")) {
                        Toast.makeText(M_NewGrant6.this, "Please Select Date",
                                Toast.LENGTH_SHORT).show();

                    } else if (fundsReceived.equals("Yes") && workStartedValue.equals("Yes")
                            && progressType.equals("Select Type")) {
                        Toast.makeText(M_NewGrant6.this, "Please Specify Physical Progress type",
                                Toast.LENGTH_SHORT).show();

                    } else if((workStartedValue.equals("Yes")
                            && progressType.equals("Completed") && grading.equals("None")) ||
                            (workStartedValue.equals("Yes") && progressType.equals("Installed") && grading.equals("None")))
                     {
                        Toast.makeText(M_NewGrant6.this, "Work Grading is missing",
                                Toast.LENGTH_SHORT).show();

                    } else if (workStartedValue.equals("Yes") && financial.equals("")) {
                        Toast.makeText(M_NewGrant6.this, "Financial Progress is missing",
                                Toast.LENGTH_SHORT).show();
                    }


                    else if (amountCorrect.equals("Yes") && !financial.equals("") && !financial.equals("")
                            && Double.parseDouble(financial) > Double.parseDouble(grantedAmount) ) {
                        Toast.makeText(M_NewGrant6.this, "Financial amount cannot be greater than amount Granted!",
                                Toast.LENGTH_SHORT).show();
                    }

                    else if (amountCorrect.equals("No") && !financial.equals("") && !financialAmount.equals("")
                            && Double.parseDouble(financial) > Double.parseDouble(financialAmount) ) {
                        Toast.makeText(M_NewGrant6.this, "Financial amount cannot be greater than amount Recieved!",
                                Toast.LENGTH_SHORT).show();
                    }

                    else {

                    grantRecord = new GrantRecord();
                    grantRecord.setEmisCode(emisCode);
                    grantRecord.setType(grantType);
                    grantRecord.setYear(grantYear);
                    grantRecord.setAmount(grantAmount);
                    grantRecord.setGrantNumber(6);
                    grantRecord.setGrantDate(dateView.getText().toString());
                    // The financial text is saved as displayed, commas included, and that is the
                    // form the restore code puts back into financialEdit.
                    grantRecord.setFinancialProgress(financialEdit.getText().toString());
                    grantRecord.setProgressType(progressType);
                    grantRecord.setWorkStarted(workStartedValue);
                    grantRecord.setGrading(grading);
                    grantRecord.setRemarks(remarksEdit.getText().toString());
                    grantRecord.setRecordShown(recordShownValue);
                    grantRecord.setFundsReceived(fundsReceived);
                    grantRecord.setAmountCorrect(amountCorrect);
                    grantRecord.setAmountReceived(amountReceivedEdit.getText().toString());
                    grantRecord.setYearCorrect(yearCorrect);
                    grantRecord.setEditedYear(yearEdit.getText().toString());

                    // Every record written by this form is marked "Saved".
                    grantRecord.setStatus("Saved");

                    // Deleting before inserting replaces any earlier record for the same grant, so
                    // repeated saves do not leave two rows. The insert must come after the delete.
                    database.deleteGrant(grantRecord);
                    database.insertGrant(grantRecord);

                    // After a save the form returns to the grant list and closes itself, the same
                    // way the confirmed back dialog does.
                    startActivity(new Intent(M_NewGrant6.this, GrantListAdapter.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();

                }

            }


        });
    }
}
