/*
 * Collects who visited the school and on which date, checks that a visitor and a date were chosen,
 * and inserts one row. Visitdate keeps the on-screen text in MM/dd/yy form. The calendar field
 * carries the picked date from one picker opening to the next. Saving and back both end in
 * onBackPressed, which chooses a list screen from the length of the stored emiscode, starts it and
 * finishes this form.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.gcsschools.M_SchoolVisitListGCS;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Form that adds one school visit (t_schoolvisitby) for the stored emiscode, opened from the menu
 * of M_SchoolVisitList or M_SchoolVisitListGCS. Saving or going back opens the list again (the GCS
 * one for an EMIS code longer than 5 characters), which reloads its rows.
 */
public class M_SchoolVisits extends Activity {
    Spinner designationSpinner;
    EditText otherText;
    TextView visitDateView;
    /**
     * Starts at the moment of creation, so the first picker opens on today. Each picked date is
     * written back into it.
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * Replaces back without calling super: a list screen is started and this form is finished.
     */
    @Override
    public void onBackPressed() {
        String emis = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        // For example, a 6-character code opens M_SchoolVisitListGCS and a 5-character code opens
        // M_SchoolVisitList.
        startActivity(new Intent(M_SchoolVisits.this, emis.length() > 5 ? M_SchoolVisitListGCS.class : M_SchoolVisitList.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_school_visits);

        designationSpinner = (Spinner) findViewById(R.id.visit_designation);
        otherText = (EditText) findViewById(R.id.othertext);
        visitDateView = (TextView) findViewById(R.id.visit_date);

        // Visitor entries come from a resource array. The listener below compares the shown text
        // with "Others", so that entry must be spelled exactly that way in the array.
        String[] entries = getResources().getStringArray(R.array.administrative_options_two);
        designationSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, entries));
        designationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The visitor's name is asked for only when "Others" is picked.
                otherText.setVisibility(designationSpinner.getSelectedItem().toString().equals("Others")
                        ? View.VISIBLE : View.GONE);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The date picker opens on the last picked date and allows no date after today.
        visitDateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerDialog picker = new DatePickerDialog(M_SchoolVisits.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based like Calendar's, so it is set
                        // unchanged: month 2 is March and prints as 03.
                        calendar.set(year, month, day);
                        visitDateView.setText(new SimpleDateFormat("MM/dd/yy", Locale.US).format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The cap is taken from the clock each time the picker opens, so it follows the
                // current moment rather than the time the screen was created.
                picker.getDatePicker().setMaxDate(new Date().getTime());
                picker.show();
            }
        });

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Item 0 of the visitor list is its placeholder.
                if (designationSpinner.getSelectedItemPosition() == 0 || visitDateView.getText().toString().equals("")) {
                    Toast.makeText(M_SchoolVisits.this, "Fill the fields!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("emis", PreferenceManager.getDefaultSharedPreferences(M_SchoolVisits.this).getString("emiscode", ""));
                values.put("visitdate", visitDateView.getText().toString());
                values.put("visitby", designationSpinner.getSelectedItem().toString());
                // Stored whatever the field holds, even while it is hidden, so text typed before
                // switching away from "Others" is still saved.
                values.put("visitother", otherText.getText().toString());
                // A helper is opened for the single insert and closed right after it.
                DatabaseHelper database = new DatabaseHelper(M_SchoolVisits.this);
                database.getWritableDatabase().insert("t_schoolvisitby", null, values);
                database.close();
                Toast.makeText(M_SchoolVisits.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                // Leaves the same way as the back key.
                onBackPressed();
            }
        });
    }
}
