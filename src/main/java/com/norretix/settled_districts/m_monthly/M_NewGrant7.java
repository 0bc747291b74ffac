/*
 * Fills the grant-7 form, cascades section visibility, and checks and stores the answers. Each
 * spinner is filled from a string array, and every selection, including those made while
 * restoring, calls showSections. That method opens sections in the chain funds received, then
 * amount answered, then work started. The date view is held in a static field so that
 * MonthYearPickerDialog can write the picked value through setGrantDate. Save runs the checks,
 * builds a GrantRecord with the five-part key, passes it to insertGrant and then updateGrant, and
 * returns to GrantListAdapter.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norretix.settled_districts.R;

import app.database.DatabaseHelper;
import app.forms.MonthYearPickerDialog;

import java.text.DecimalFormat;

/**
 * Form for grant slot 7, the sibling of M_NewGrant1..6 and 8: GrantListAdapter opens it with the
 * grant's "Amount", "Year" and "Type". A record is keyed by EMIS code, type, year, amount and
 * number 7; saved answers are loaded into the form, and Save checks and stores them, then returns
 * to the grant list.
 */
public class M_NewGrant7 extends Activity {

    /**
     * Set when the month-year picker is opened, as on the sibling forms.
     */
    public static Boolean monthPickerOpened = false;
    /**
     * Static so that setGrantDate can reach it; it points at the view of the latest onCreate.
     */
    static TextView dateView;

    /**
     * grantAmount must be numeric text: it is parsed for the display and for the financial checks
     * in save.
     */
    String emisCode, grantType, grantYear, grantAmount;
    Spinner fundsReceivedSpinner, amountCorrectSpinner, yearCorrectSpinner, workStartedSpinner,
            typeSpinner, gradingSpinner, recordShownSpinner;
    EditText amountReceivedEdit, yearEdit, financialEdit, remarksEdit;
    LinearLayout firstLayout, occupiedLayout, yearCorrectLayout, mainLayout;
    DatabaseHelper database;

    /**
     * Writes the picked month and year as given.
     */
    public static void setGrantDate(String date) {
        // The text goes to the date view of the latest form created, not to any earlier instance.
        dateView.setText(date);
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only when it still holds this instance's view. A newer form, which
        // set its own view in onCreate, keeps its reference when an older one is destroyed.
        if (dateView != null && dateView.getContext() == this) {
            dateView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed by touching outside it. "Yes" opens the grant list
        // without saving, and "Cancel" keeps the form.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure to go to Grant List screen?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> {
                    startActivity(new Intent(getApplicationContext(), GrantListAdapter.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                })
                .setNegativeButton("Cancel", (dialog, id) -> dialog.dismiss())
                .show();
    }

    private Spinner spinner(int id, int entries) {
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(entries)));
        // A selection in any spinner recomputes every section, because each visibility rule
        // depends on more than one spinner.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showSections();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return spinner;
    }

    private static String value(Spinner spinner) {
        // Returns "" for a spinner with no selected item, so the "Yes" and "No" comparisons below
        // are simply false.
        return spinner.getSelectedItem() == null ? "" : spinner.getSelectedItem().toString();
    }

    /**
     * Selects the entry with this text; a stored "Null" or unknown text leaves the spinner as is.
     */
    private static void select(Spinner spinner, String text) {
        // The loop does not stop at the first match, so with duplicate entries the last one is
        // selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                spinner.setSelection(i);
            }
        }
    }

    private static void restore(TextView view, String text) {
        if (text != null && !text.equals("Null")) {
            view.setText(text);
        }
    }

    private boolean fundsReceived() {
        return value(fundsReceivedSpinner).equals("Yes");
    }

    private boolean amountAnswered() {
        String amountCorrect = value(amountCorrectSpinner);
        // An amount counts as answered only when funds were received and the entry is exactly
        // "Yes" or "No". Any other entry counts as unanswered.
        return fundsReceived() && (amountCorrect.equals("Yes") || amountCorrect.equals("No"));
    }

    /**
     * Each predicate includes the one before it, so work counts as started only when funds were
     * received and the amount was answered.
     */
    private boolean workStarted() {
        return amountAnswered() && value(workStartedSpinner).equals("Yes");
    }

    /**
     * Each answer opens the section that depends on it: funds received, then whether the amount
     * is correct (with the amount received when it is not), the year check and whether work has
     * started, then the progress of the work.
     */
    void showSections() {
        // Every visibility is computed from the current selections alone, so calling this any
        // number of times gives the same result.
        firstLayout.setVisibility(fundsReceived() ? View.VISIBLE : View.GONE);
        // The amount-received field is shown only for "No": with a correct amount, the granted
        // amount is the reference, and save compares against it instead.
        amountReceivedEdit.setVisibility(value(amountCorrectSpinner).equals("No") ? View.VISIBLE : View.GONE);
        occupiedLayout.setVisibility(amountAnswered() ? View.VISIBLE : View.GONE);
        yearCorrectLayout.setVisibility(value(yearCorrectSpinner).equals("No") ? View.VISIBLE : View.GONE);
        mainLayout.setVisibility(workStarted() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_conditional_grant7);

        firstLayout = (LinearLayout) findViewById(R.id.firstLayout);
        occupiedLayout = (LinearLayout) findViewById(R.id.occupied_bylayout);
        yearCorrectLayout = (LinearLayout) findViewById(R.id.yr_correct_text);
        mainLayout = (LinearLayout) findViewById(R.id.mainlayout);
        amountReceivedEdit = (EditText) findViewById(R.id.amountreceivedenter);
        yearEdit = (EditText) findViewById(R.id.edit_year);
        financialEdit = (EditText) findViewById(R.id.edit_financial);
        remarksEdit = (EditText) findViewById(R.id.remarks);
        // The static field is assigned in each onCreate, so the most recent form's view receives
        // picked dates.
        dateView = (TextView) findViewById(R.id.btn_grant_date);

        // The same array serves several yes/no questions, and the code compares their values with
        // "Yes".
        fundsReceivedSpinner = spinner(R.id.fundsreceived, R.array.illegal_occupation);
        amountCorrectSpinner = spinner(R.id.amountcorrect, R.array.checkconditions);
        yearCorrectSpinner = spinner(R.id.yearCorrect, R.array.year_correct);
        workStartedSpinner = spinner(R.id.workstarted, R.array.illegal_occupation);
        typeSpinner = spinner(R.id.sp_type, R.array.grant_other);
        gradingSpinner = spinner(R.id.gradingno, R.array.grading);
        recordShownSpinner = spinner(R.id.recordshownspinner, R.array.illegal_occupation);

        emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        Bundle extras = getIntent().getExtras();
        grantAmount = extras.getString("Amount");
        grantYear = extras.getString("Year");
        grantType = extras.getString("Type");

        ((TextView) findViewById(R.id.grant_title)).setText(grantType + " YEAR: " + grantYear);
        ((TextView) findViewById(R.id.txt_grant_year)).setText(grantYear);
        ((TextView) findViewById(R.id.txt_amount)).setText(new DecimalFormat("#,###,###").format(Double.valueOf(grantAmount)));

        database = new DatabaseHelper(this);
        // The lookup uses the same key that save writes: EMIS code, type, year, amount and grant
        // number 7.
        GrantRecord saved = database.getGrant(emisCode, grantType, grantYear, grantAmount, 7);
        select(fundsReceivedSpinner, saved.getFundsReceived());
        select(amountCorrectSpinner, saved.getAmountCorrect());
        select(yearCorrectSpinner, saved.getYearCorrect());
        select(workStartedSpinner, saved.getWorkStarted());
        select(typeSpinner, saved.getProgressType());
        select(gradingSpinner, saved.getGrading());
        select(recordShownSpinner, saved.getRecordShown());
        restore(amountReceivedEdit, saved.getAmountReceived());
        restore(yearEdit, saved.getEditedYear());
        restore(dateView, saved.getGrantDate());
        restore(financialEdit, saved.getFinancialProgress());
        restore(remarksEdit, saved.getRemarks());
        // Called once after restoring, so the visible sections match the loaded answers even
        // before any listener has fired.
        showSections();

        dateView.setOnClickListener(v -> {
            // The flag is set before the dialog is shown and is not reset in this class.
            monthPickerOpened = true;
            new MonthYearPickerDialog().show(getFragmentManager(), "MonthYearPickerDialog");
        });
        findViewById(R.id.back).setOnClickListener(v -> save());
    }

    /**
     * The checks of the sibling forms, in their order; only the first failure is shown. Answers
     * of hidden sections are stored empty.
     */
    void save() {
        boolean work = workStarted();
        // Financial progress is kept only when work has started; otherwise it is empty text and
        // the financial checks below are skipped.
        String financial = work ? financialEdit.getText().toString() : "";
        // The amount received is kept only when funds were received and the amount was marked
        // "No"; otherwise it is empty.
        String amountReceived = fundsReceived() && value(amountCorrectSpinner).equals("No") ? amountReceivedEdit.getText().toString() : "";
        String message = null;
        // The checks run in a fixed order and stop at the first failure. For example, with work
        // started, a date picked and type "Installed" but grading still at position 0, the message
        // is "Work Grading is missing".
        if (fundsReceived() && !amountAnswered()) {
            message = "Please select amount correct";
        } else if (work && dateView.getText().toString().equals("")) {
            message = "Please Select Date";
        } else if (work && typeSpinner.getSelectedItemPosition() == 0) {
            message = "Please Specify Physical Progress type";
        } else if (work && value(typeSpinner).equals("Installed") && gradingSpinner.getSelectedItemPosition() == 0) {
            message = "Work Grading is missing";
        } else if (work && financial.equals("")) {
            message = "Financial Progress is missing";
        } else if (work && value(amountCorrectSpinner).equals("Yes")
                && Double.parseDouble(financial) > Double.parseDouble(grantAmount)) {
            message = "Financial amount cannot be greater than amount Granted!";
        } else if (work && !amountReceived.equals("")
                && Double.parseDouble(financial) > Double.parseDouble(amountReceived)) {
            message = "Financial amount cannot be greater than amount Recieved!";
        }
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }

        GrantRecord record = new GrantRecord();
        record.setEmisCode(emisCode);
        record.setType(grantType);
        record.setYear(grantYear);
        record.setAmount(grantAmount);
        // Number 7 ties the record to this form's slot; getGrant in onCreate reads with the same
        // number.
        record.setGrantNumber(7);
        record.setFundsReceived(value(fundsReceivedSpinner));
        // Each answer beyond a closed step of the chain is stored as empty text, so a hidden
        // section's stale values are not kept.
        record.setAmountCorrect(fundsReceived() ? value(amountCorrectSpinner) : "");
        record.setAmountReceived(amountReceived);
        record.setYearCorrect(amountAnswered() ? value(yearCorrectSpinner) : "");
        record.setEditedYear(amountAnswered() && value(yearCorrectSpinner).equals("No") ? yearEdit.getText().toString() : "");
        record.setWorkStarted(amountAnswered() ? value(workStartedSpinner) : "");
        record.setGrantDate(work ? dateView.getText().toString() : "");
        record.setProgressType(work ? value(typeSpinner) : "");
        record.setGrading(work ? value(gradingSpinner) : "");
        record.setFinancialProgress(financial);
        record.setRecordShown(work ? value(recordShownSpinner) : "");
        record.setRemarks(work ? remarksEdit.getText().toString() : "");
        record.setStatus("Saved");

        database.insertGrant(record);
        database.updateGrant(record);

        // The grant list is reopened only after both database calls return.
        startActivity(new Intent(this, GrantListAdapter.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}
