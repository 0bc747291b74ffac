/*
 * Shows and edits the progress form for one grant, identified by the Type, Year and Amount extras
 * plus the emiscode preference, and saves it through DatabaseHelper. onCreate binds the views and
 * attaches spinner listeners that show or hide nested layouts and clear dependent inputs. It then
 * loads the stored record for grant number 1 and puts its values back into the spinners and
 * fields. Text watchers add thousands separators to the financial amount and spell the received
 * amount in words. The back button runs an ordered chain of checks, stops at the first failure
 * with a Toast, and otherwise writes a record marked Saved and opens the grant list.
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

import app.database.DatabaseHelper;
import app.forms.MonthYearPickerDialog;
import com.norretix.settled_districts.R;

import pl.allegro.finance.tradukisto.ValueConverters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Form state lives in instance fields that the anonymous listeners in onCreate write, so the last
 * value each listener recorded is what the back button validates and saves.
 */
public class M_NewGrant1 extends Activity {

    TextView grantTitleView, amountView, grantYearView,
            amountInWordsView;

    /**
     * Static so that the static setDateText can reach it without an instance; it points at the
     * view of the most recently created instance and is cleared in onDestroy only while it still
     * belongs to that instance.
     */
    static TextView grantDateView;

    EditText yearEdit, financialEdit, amountReceivedEdit, remarksEdit;
    Spinner fundsReceivedSpinner, amountCorrectSpinner, recordShownSpinner, gradingSpinner,
            workStartedSpinner, typeSpinner, yearCorrectSpinner;

    LinearLayout gradingLayout, firstLayout, occupiedByLayout, mainLayout, yearCorrectLayout, gradingLayoutView;

    /**
     * Each spinner answer is replaced by the selected item's text whenever its listener fires;
     * until then some start as empty strings and the others as null. The checks compare them with
     * literal words such as Yes, No, None and Completed, so those must match the string array
     * texts exactly.
     */
    String fundsReceivedAnswer = "", gradingAnswer = "", amountCorrectAnswer = "", recordShownAnswer, yearCorrectAnswer,
            recordShownSpinnerAnswer = "", workStartedAnswer = "", progressType, emisCode, workCompletedAnswer, workGradingAnswer;
    DatabaseHelper dbHelper;
    RadioGroup recordShownGroup, workCompletedGroup, workGradingGroup;
    Button backButton;
    /**
     * Holds the record read in onCreate, then is replaced by a freshly built one when the form
     * passes its checks.
     */
    GrantRecord grantRecord;
    /**
     * The extras must carry Amount, Year and Type; onCreate reads them without a null check and
     * parses Amount as a number.
     */
    Bundle intentExtras;

    /**
     * Replaces the default back action with a confirmation dialog. Because it is not cancelable,
     * only its two buttons close it. Yes opens the grant list with a fade and finishes this
     * activity without saving, and Cancel just dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(M_NewGrant1.this);
        alert.setMessage("Are you sure to go to Grant List screen?");
        alert.setCancelable(false);
        alert.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent stocks = new Intent(getApplicationContext(), GrantListAdapter.class);
                        startActivity(stocks);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();

                    }
                });
        alert.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertdiag = alert.create();
        alertdiag.show();
    }

    /**
     * Raised when the grant date view is tapped; being static, it is shared by every instance of
     * this activity.
     */
    public static Boolean monthPickerOpen = false;

    /**
     * Public and static, so code outside the activity can fill the grant date. It depends on an
     * instance having set grantDateView, and the field is null after that instance's onDestroy.
     */
    public static void setDateText(String date) {

        grantDateView.setText(date);
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed late, from clearing the view of a
        // newer one. Dropping the reference stops the static from keeping this finished activity
        // reachable.
        if (grantDateView != null && grantDateView.getContext() == this) {
            grantDateView = null;
        }
        super.onDestroy();
    }

    /**
     * The steps run in order: views are bound, spinner listeners attached, extras and the stored
     * record read, and only then are the text watchers and click handlers added. Because of that,
     * restored text goes into the fields without passing through the watchers.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_conditional_grant1);

        amountInWordsView = (TextView) findViewById(R.id.txt_amountenter);
        amountCorrectSpinner = (Spinner) findViewById(R.id.amountcorrect);
        fundsReceivedSpinner = (Spinner) findViewById(R.id.fundsreceived);
        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
        occupiedByLayout = (LinearLayout) findViewById(R.id.occupied_bylayout);
        amountReceivedEdit = (EditText) findViewById(R.id.amountreceivedenter);
        recordShownSpinner = (Spinner) findViewById(R.id.recordshownspinner);
        gradingSpinner = (Spinner) findViewById(R.id.gradingno);
        gradingLayout = (LinearLayout) findViewById(R.id.gradingLay);
        workStartedSpinner = (Spinner) findViewById(R.id.workstarted);
        mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        yearCorrectLayout = (LinearLayout) findViewById(R.id.yr_correct_text);
        yearCorrectSpinner = (Spinner) findViewById(R.id.yearCorrect);
        yearEdit = (EditText) findViewById(R.id.edit_year);
        amountReceivedEdit = (EditText) findViewById(R.id.amountreceivedenter);
        grantTitleView = (TextView) findViewById(R.id.grant_title);
        amountView = (TextView) findViewById(R.id.txt_amount);
        grantYearView = (TextView) findViewById(R.id.txt_grant_year);
        // Assigned to the static field as well, which is what setDateText and the date picker
        // listener write to.
        grantDateView = (TextView) findViewById(R.id.btn_grant_date);
        TextView financialProgressTextView = (TextView) findViewById(R.id.txt_financial);
        typeSpinner = (Spinner) findViewById(R.id.sp_type);
        financialEdit = (EditText) findViewById(R.id.edit_financial);
        remarksEdit = (EditText) findViewById(R.id.remarks);
        gradingLayoutView = (LinearLayout) findViewById(R.id.grading_layout);

        recordShownGroup = (RadioGroup) findViewById(R.id.rg_record_shown);
        workCompletedGroup = (RadioGroup) findViewById(R.id.rg_work_completed);
        workGradingGroup = (RadioGroup) findViewById(R.id.rg_work_grading);
        RadioButton recordShownYes = (RadioButton) findViewById(R.id.rd_record_shown);
        RadioButton recordShownNo = (RadioButton) findViewById(R.id.rg_record_not_shown);
        RadioButton workCompletedYes = (RadioButton) findViewById(R.id.rd_yes);
        RadioButton workCompletedNo = (RadioButton) findViewById(R.id.rd_no);
        RadioButton workGradingA = (RadioButton) findViewById(R.id.rd_a);
        RadioButton workGradingB = (RadioButton) findViewById(R.id.rd_b);
        RadioButton workGradingC = (RadioButton) findViewById(R.id.rd_c);
        RadioButton workGradingD = (RadioButton) findViewById(R.id.rd_d);
        backButton = (Button) findViewById(R.id.back);

        // The same yes/no array backs the funds received, record shown and work started spinners,
        // and their listeners compare the selected text with Yes or No.
        String[] fundsReceivedSpinner_ = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> yesnoadapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, fundsReceivedSpinner_);
        fundsReceivedSpinner.setAdapter(yesnoadapter);
        fundsReceivedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing No hides all three nested layouts and resets the dependent spinners to
                // position 0 and the text fields to empty, so nothing from a hidden section is
                // saved. Any other item only reveals the first layout and leaves the deeper
                // layouts to their own spinners.
                fundsReceivedAnswer = fundsReceivedSpinner.getSelectedItem().toString();
                if (fundsReceivedAnswer.equals("No")) {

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
                } else {
                    firstLayout.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        String[] amountCorrectSpinner_ = getResources().getStringArray(R.array.checkconditions);
        ArrayAdapter<String> amountCorrectAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, amountCorrectSpinner_);
        amountCorrectSpinner.setAdapter(amountCorrectAdapter);
        amountCorrectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // There are three outcomes. Yes hides and clears the received amount, and No shows
                // it; both fall through to show the occupied-by layout. Any other item, the
                // unanswered entry, also clears the lower form and returns early so that layout
                // stays hidden.
                amountCorrectAnswer = amountCorrectSpinner.getSelectedItem().toString();
                if (amountCorrectAnswer.equals("Yes")) {
                    amountReceivedEdit.setVisibility(View.GONE);
                    amountReceivedEdit.setText("");
                } else if (amountCorrectAnswer.equals("No")) {
                    amountReceivedEdit.setVisibility(View.VISIBLE);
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
                    return;
                }
                occupiedByLayout.setVisibility(View.VISIBLE);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        String[] recordShownSpinner_ = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> recordShownAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, recordShownSpinner_);
        recordShownSpinner.setAdapter(recordShownAdapter);
        recordShownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the text is kept. This spinner value, not the radio group answer, is what
                // the save step stores as record shown.
                recordShownSpinnerAnswer = recordShownSpinner.getSelectedItem().toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        String[] yearCorrectSpinner_ = getResources().getStringArray(R.array.year_correct);
        ArrayAdapter<String> yearCorrectAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, yearCorrectSpinner_);
        yearCorrectSpinner.setAdapter(yearCorrectAdapter);
        yearCorrectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Yes forces position 0 and hides the edited-year layout. Any other item forces
                // position 1 and shows it, so after this listener the spinner rests on one of
                // those two positions.
                yearCorrectAnswer = yearCorrectSpinner.getSelectedItem().toString();
                if (yearCorrectAnswer.equals("Yes")) {
                    yearCorrectSpinner.setSelection(0);
                    yearCorrectLayout.setVisibility(View.GONE);
                } else {
                    yearCorrectSpinner.setSelection(1);
                    yearCorrectLayout.setVisibility(View.VISIBLE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        String[] workStartedSpinner_ = getResources().getStringArray(R.array.illegal_occupation);
        ArrayAdapter<String> workStartedAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, workStartedSpinner_);
        workStartedSpinner.setAdapter(workStartedAdapter);
        workStartedSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only Yes reveals the main layout. Any other item hides it and clears the date,
                // stage, grading, financial amount, remarks and record shown, so stale values
                // cannot be saved.
                workStartedAnswer = workStartedSpinner.getSelectedItem().toString();
                if (workStartedAnswer.equals("Yes")) {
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

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        String[] spArrayGrading = getResources().getStringArray(R.array.grading);
        ArrayAdapter<String> gradingAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, spArrayGrading);
        gradingSpinner.setAdapter(gradingAdapter);
        gradingSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the grade text; the back button treats None as no grade chosen.
                gradingAnswer = gradingSpinner.getSelectedItem().toString();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The school code from the default preferences is the key for both the load and the save;
        // an absent entry gives an empty string.
        emisCode = preferences.getString("emiscode", "");
        dbHelper = new DatabaseHelper(this);

        Intent intent = getIntent();
        intentExtras = intent.getExtras();
        // These reads assume the extras exist. Double.valueOf below throws if Amount is missing or
        // not numeric.
        final String amount = intentExtras.getString("Amount");
        final String year = intentExtras.getString("Year");
        final String type = intentExtras.getString("Type");
        grantYearView.setText(year);
        // The pattern groups digits but has no fraction part, and US symbols make the separator a
        // comma: an Amount of 1500000 shows as 1,500,000. The back button strips these commas
        // again to get the granted cap.
        DecimalFormat myFormatter = new DecimalFormat("#,###,###", new DecimalFormatSymbols(Locale.US));
        String output = myFormatter.format(Double.valueOf(amount));
        amountView.setText(output);
        grantTitleView.setText(type + " YEAR: " + year);

        // Physical Progress Spinner Code Here
        String[] progress = getResources().getStringArray(R.array.class_toilet);
        ArrayAdapter<String> progressAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, progress);
        typeSpinner.setAdapter(progressAdapter);
        // Completed reveals the grading layout. Any other stage hides it and resets grading to
        // position 0, so a grade cannot remain on an unfinished stage.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                progressType = typeSpinner.getSelectedItem().toString();
                if (progressType.equals("Completed")) {
                    gradingLayout.setVisibility(View.VISIBLE);
                } else {
                    gradingLayout.setVisibility(View.GONE);
                    gradingSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // Looks up the stored record for this school, type, year and amount with grant number 1,
        // the same number the save step writes.
        grantRecord = dbHelper.getGrant(emisCode, type,
                year, amount, 1);

        String grantDate;
        String grantType;
        String financial;
        String work_started;
        String grading;
        String remarks;
        String recordShown;
        String fundsReceived;
        String amountCorrect;
        String amountReceived;
        String yearCorrect;
        String year1;
        // Stored fields use the literal string Null for an absent value. Those are skipped so the
        // view keeps its empty or default content; the date and financial amount are skipped when
        // empty too.
        try {
            grantDate = grantRecord.getGrantDate();
            grantType = grantRecord.getProgressType();
            financial = grantRecord.getFinancialProgress();
            work_started = grantRecord.getWorkStarted();
            grading = grantRecord.getGrading();
            remarks = grantRecord.getRemarks();
            recordShown = grantRecord.getRecordShown();
            fundsReceived = grantRecord.getFundsReceived();
            amountCorrect = grantRecord.getAmountCorrect();
            amountReceived = grantRecord.getAmountReceived();
            yearCorrect = grantRecord.getYearCorrect();
            year1 = grantRecord.getEditedYear();
            if (!year1.equals("Null")) {
                yearEdit.setText(year1);
            }
            if (!grantDate.equals("Null") && !grantDate.equals("")) {

                grantDateView.setText(grantDate);
            }
            if (!financial.equals("Null") && !financial.equals("")) {
                // The financial text was saved with its commas, so it is put back already grouped,
                // and the watcher is not yet attached to regroup it.
                financialEdit.setText(financial);
            }
            if (!remarks.equals("Null") && !remarks.equals("Null")) {
                remarksEdit.setText(remarks);
            }

            if (!amountReceived.equals("Null") && !amountReceived.equals("Null")
                    ) {
                amountReceivedEdit.setText(amountReceived);
            }
            // Maps the stored stage name to a spinner position, which relies on the progress array
            // listing these stages at positions 1 to 6 in this order. For example, Roof Level
            // selects position 4, and an unknown or null name falls back to position 0.
            if (grantType != null) {
                if (grantType.equals("Layout")) {
                    typeSpinner.setSelection(1, true);
                } else {
                    if (grantType.equals("Plinth Level")) {
                        typeSpinner.setSelection(2, true);
                    } else {
                        if (grantType.equals("Lintel-Beam Level")) {
                            typeSpinner.setSelection(3, true);
                        } else {
                            if (grantType.equals("Roof Level")) {
                                typeSpinner.setSelection(4, true);
                            } else {
                                if (grantType.equals("Finishing")) {
                                    typeSpinner.setSelection(5, true);
                                } else {
                                    if (grantType.equals("Completed")) {
                                        typeSpinner.setSelection(6, true);
                                    } else {
                                        typeSpinner.setSelection(0, true);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                typeSpinner.setSelection(0, true);
            }
            // Yes selects position 1 and shows the first layout. Any other stored value selects 0
            // and hides all three nested layouts, and null leaves the spinner as it is.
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
            // Only No selects position 1 and shows the edited-year layout; any other non-null
            // value selects 0 and hides it.
            if(yearCorrect != null) {
                if(yearCorrect.equals("No")) {
                    yearCorrectSpinner.setSelection(1);
                    yearCorrectLayout.setVisibility(View.VISIBLE);
                } else {
                    yearCorrectSpinner.setSelection(0);
                    yearCorrectLayout.setVisibility(View.GONE);
                }
            }
            // None maps to position 0 and keeps the lower sections hidden, No maps to position 2
            // and shows the received amount, and any other value maps to position 1. The last two
            // both reveal the occupied-by layout.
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
            // Yes selects position 1 and shows the main layout; any other non-null value hides it
            // and selects position 0.
            if (work_started != null) {
                if (work_started.equals("Yes")) {
                    workStartedSpinner.setSelection(1);
                    mainLayout.setVisibility(View.VISIBLE);
                } else {
                    mainLayout.setVisibility(View.GONE);
                    workStartedSpinner.setSelection(0);
                }
            }
            // Yes selects position 1. Any other value, and a null one, selects position 0.
            if (recordShown != null) {
                if (recordShown.equals("Yes")) {
                    recordShownSpinner.setSelection(1);
                } else {
                    recordShownSpinner.setSelection(0);
                }
            } else {
                recordShownSpinner.setSelection(0);
            }
            // The grade letters A to D map to positions 1 to 4, and anything else, including null,
            // maps to position 0.
            if (grading != null) {
                if (grading.equals("A")) {
                    gradingSpinner.setSelection(1);
                } else {
                    if (grading.equals("B")) {
                        gradingSpinner.setSelection(2);
                    } else {
                        if (grading.equals("C")) {
                            gradingSpinner.setSelection(3);
                        } else {
                            if (grading.equals("D")) {
                                gradingSpinner.setSelection(4);
                            } else {
                                gradingSpinner.setSelection(0);
                            }
                        }
                    }
                }
            } else {
                gradingSpinner.setSelection(0);
            }

        } catch (IndexOutOfBoundsException ignored) {

        }

        // Regroups the digits with a comma every three places from the right on each change.
        // mEditing marks the change caused by this watcher's own setText, so that nested call
        // returns at once and clears the flag instead of looping.
        financialEdit.addTextChangedListener(new TextWatcher() {
            boolean mEditing = false;

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mEditing) {
                    mEditing = false;
                    return;
                }

                try {
                    // Only commas are stripped, and other characters stay in place. For example,
                    // typing 1234567 reverses to 7654321. A comma goes after the 3rd and 6th
                    // characters but not after the last, giving 765,432,1, and reversing that
                    // gives 1,234,567.
                    String digits = s.toString().replace(",", "");
                    String reverseDigits = new StringBuilder(digits).reverse().toString();

                    StringBuilder sb = new StringBuilder();
                    for (int i = 1; i <= reverseDigits.length(); i++) {
                        char c = reverseDigits.charAt(i - 1);
                        sb.append(c);

                        if (i % 3 == 0 && i != reverseDigits.length() && i > 0) {
                            sb.append(",");
                        }
                    }

                    mEditing = true;
                    // setText re-enters onTextChanged, which the flag absorbs. The cursor is then
                    // moved to the end so typing continues after the last digit.
                    financialEdit.setText(sb.reverse());
                    financialEdit.setSelection(sb.length());

                } catch (Exception e) {
                }
            }
        });

        // Spells the received amount in English words after every edit, using the tradukisto
        // integer converter.
        amountReceivedEdit.addTextChangedListener(new TextWatcher() {
            ValueConverters converter = ValueConverters.ENGLISH_INTEGER;

            public void afterTextChanged(Editable s) {
                try {
                    // Integer.parseInt rejects commas, blanks and values beyond the int range. Any
                    // such failure clears the words instead of leaving the previous text.
                    int amount = Integer.parseInt(s.toString());
                    String words = converter.asWords(amount);
                    amountInWordsView.setText(words);
                } catch (Exception e) {
                    amountInWordsView.setText("");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        final Calendar calendar = Calendar.getInstance();
        // Shares the calendar declared above, so each date chosen through this listener updates
        // that one instance.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                // DatePicker gives a zero-based month and Calendar.MONTH is zero-based too, so the
                // value goes in unchanged.
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

            // Formats with dd/MM/yyyy and US symbols, so the day and month are zero-padded to two
            // digits with slashes between.
            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                        Locale.US);
                grantDateView.setText(sdf.format(calendar.getTime()));
            }
        };

        // Raises the shared monthPickerOpen flag and then opens the month-year picker as a
        // fragment dialog.
        grantDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                monthPickerOpen = true;
                MonthYearPickerDialog pickerDialog = new MonthYearPickerDialog();
                pickerDialog.show(M_NewGrant1.this.getFragmentManager(), "MonthYearPickerDialog");
            }
        });

        // Records Yes or No from the record-shown radio buttons; an id not listed leaves the
        // answer unchanged.
        recordShownGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_record_shown:
                        recordShownAnswer = "Yes";
                        break;
                    case R.id.rg_record_not_shown:
                        recordShownAnswer = "No";
                        break;
                }

            }
        });

        // Completed shows the grading radio layout, and NotCompleted hides it; the choice is kept
        // in workCompletedAnswer.
        workCompletedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_yes:
                        workCompletedAnswer = "Completed";
                        gradingLayoutView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rd_no:
                        workCompletedAnswer = "NotCompleted";
                        gradingLayoutView.setVisibility(View.GONE);
                        break;
                }

            }
        });

        // Keeps the chosen grade letter from the radio buttons; an id not listed leaves the
        // previous letter.
        workGradingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_a:
                        workGradingAnswer = "A";
                        break;
                    case R.id.rd_b:
                        workGradingAnswer = "B";
                        break;
                    case R.id.rd_c:
                        workGradingAnswer = "C";
                        break;
                    case R.id.rd_d:
                        workGradingAnswer = "D";
                        break;
                }

            }
        });

        final String grant_type = type;
        final String grant_year = year;
        final String grant_amount = amount;


        // Whatever its id suggests, this button validates and saves. The checks run top to bottom
        // and only the first failing one shows a Toast, so each tap reports a single problem.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Commas are removed before parsing. Example: the displayed "1,500,000" becomes
                // "1500000". The amounts are compared as doubles, so a long amount is refused by
                // the checks below instead of failing to parse.
                String maxAmount = amountView.getText().toString().replace(",", "");
                // The financial and received amounts lose their commas the same way, so the
                // comparisons below can parse them.
                String financialAmount = financialEdit.getText().toString().replace(",", "");
                String recievedAmount = amountReceivedEdit.getText().toString().replace(",", "");
                // For example, funds received Yes with amount correct still on None stops here,
                // before the date or stage checks run.
                if (fundsReceivedAnswer.equals("Yes") && amountCorrectAnswer.equals("None")) {
                    Toast.makeText(M_NewGrant1.this, "Please select amount correct", Toast.LENGTH_SHORT).show();
                } else if (fundsReceivedAnswer.equals("Yes") && workStartedAnswer.equals("Yes") && grantDateView.getText().toString().equals("")) {
                    Toast.makeText(M_NewGrant1.this, "Please Select Date", Toast.LENGTH_SHORT).show();
                } else if (fundsReceivedAnswer.equals("Yes") && workStartedAnswer.equals("Yes") && progressType.equals("Select Type")) {
                    Toast.makeText(M_NewGrant1.this, "Please Specify Physical Progress type", Toast.LENGTH_SHORT).show();
                } else if ((workStartedAnswer.equals("Yes") && progressType.equals("Completed") && gradingAnswer.equals("None"))
                        || (workStartedAnswer.equals("Yes") && progressType.equals("Installed") && gradingAnswer.equals("None"))) {
                    // Reached when work has started, the stage is Completed or Installed, and the
                    // grade is still None.
                    Toast.makeText(M_NewGrant1.this, "Work Grading is missing", Toast.LENGTH_SHORT).show();
                } else if (workStartedAnswer.equals("Yes") && financialAmount.equals("")) {
                    Toast.makeText(M_NewGrant1.this, "Financial Progress is missing", Toast.LENGTH_SHORT).show();
                } else if (amountCorrectAnswer.equals("Yes") && !financialAmount.equals("")
                        && !financialAmount.equals("") && Double.parseDouble(financialAmount) > Double.parseDouble
                        (maxAmount)) {
                    // For example, with amount correct Yes, a financial entry of 1,600,000 against
                    // a grant of 1,500,000 compares 1600000.0 > 1500000.0 and is refused here.
                    Toast.makeText(M_NewGrant1.this, "Financial amount cannot be greater than amount Granted!",
                            Toast.LENGTH_SHORT).show();
                } else if (amountCorrectAnswer.equals("No") && !financialAmount.equals("") && !recievedAmount.equals("") && Double.parseDouble(financialAmount) > Double.parseDouble(recievedAmount)) {
                    // When the amount is marked not correct, the cap is the received amount typed
                    // in, not the grant; a blank received amount skips this check.
                    Toast.makeText(M_NewGrant1.this, "Financial amount cannot be greater than amount Recieved!",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Passing every check builds a new record from the current view state. The
                    // financial progress keeps its commas, and grant number 1 matches the lookup
                    // in onCreate.
                    grantRecord = new GrantRecord();
                    grantRecord.setEmisCode(emisCode);
                    grantRecord.setType(grant_type);
                    grantRecord.setYear(grant_year);
                    grantRecord.setAmount(grant_amount);
                    grantRecord.setGrantNumber(1);
                    grantRecord.setGrantDate(grantDateView.getText().toString());
                    grantRecord.setFinancialProgress(financialEdit.getText().toString());
                    grantRecord.setProgressType(progressType);
                    grantRecord.setWorkStarted(workStartedAnswer);
                    grantRecord.setGrading(gradingAnswer);
                    grantRecord.setRemarks(remarksEdit.getText().toString());
                    grantRecord.setRecordShown(recordShownSpinnerAnswer);
                    grantRecord.setFundsReceived(fundsReceivedAnswer);
                    grantRecord.setAmountCorrect(amountCorrectAnswer);
                    grantRecord.setAmountReceived(amountReceivedEdit.getText().toString());
                    grantRecord.setYearCorrect(yearCorrectAnswer);
                    grantRecord.setEditedYear(yearEdit.getText().toString());
                    grantRecord.setStatus("Saved");
                    // The record is passed to insertGrant and then to updateGrant, in that order,
                    // both with status Saved.
                    dbHelper.insertGrant(grantRecord);
                    dbHelper.updateGrant(grantRecord);
                    // Opens the grant list with the same fade as the back dialog and finishes this
                    // screen, so back from the list does not return here.
                    startActivity(new Intent(M_NewGrant1.this, GrantListAdapter.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }
            }
        });


    }
}
