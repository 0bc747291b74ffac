/*
 * Collects a teacher's name, CNIC, who appointed them and the appointment date, requires all four,
 * and inserts one row keyed by the stored emiscode. The date is chosen in a dialog capped at today
 * and is shown, then stored, as MM/dd/yy text. The calendar field carries the last pick between
 * openings. Saving and back both leave through onBackPressed, which starts the list and finishes
 * this form.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Form that adds one teacher appointment (t_appointedby: name, CNIC, appointed by, date) for the
 * stored emiscode, opened from the menu of M_TeacherAppointedByList. Saving or going back opens
 * the list again, which reloads its rows.
 */
public class M_TeacherAppointedBy extends Activity {
    EditText nameInput, cnicInput, appointedByInput;
    TextView dateView;
    /**
     * Holds the last picked date. At creation it is today, so the first picker opens there.
     */
    final Calendar calendar = Calendar.getInstance();

    /**
     * Back is replaced without calling super: the list is started anew and this form is finished,
     * so the form is not kept under it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(M_TeacherAppointedBy.this, M_TeacherAppointedByList.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_teacher_appointed_by);

        nameInput = (EditText) findViewById(R.id.appointed_name);
        cnicInput = (EditText) findViewById(R.id.appointed_cnic);
        appointedByInput = (EditText) findViewById(R.id.appointed_by_text);
        dateView = (TextView) findViewById(R.id.appointed_date);

        // The date picker opens on the last picked date and allows no date after today.
        dateView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DatePickerDialog picker = new DatePickerDialog(M_TeacherAppointedBy.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // DatePicker months are zero-based like Calendar's, so the value passes
                        // through unchanged. Day 9 of month 0 prints as 01/09, followed by the
                        // two-digit year.
                        calendar.set(year, month, day);
                        dateView.setText(new SimpleDateFormat("MM/dd/yy", Locale.US).format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The cap is computed from the current time at each opening.
                picker.getDatePicker().setMaxDate(new Date().getTime());
                picker.show();
            }
        });

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String name = nameInput.getText().toString();
                String cnic = cnicInput.getText().toString();
                String appointedBy = appointedByInput.getText().toString();
                String date = dateView.getText().toString();
                // Only emptiness is checked here. The name and CNIC are saved exactly as typed,
                // with no format check.
                if (name.equals("") || cnic.equals("") || appointedBy.equals("") || date.equals("")) {
                    Toast.makeText(M_TeacherAppointedBy.this, "Fill the fields!", Toast.LENGTH_SHORT).show();
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("emis", PreferenceManager.getDefaultSharedPreferences(M_TeacherAppointedBy.this).getString("emiscode", ""));
                values.put("appointedname", name);
                values.put("appointedcnic", cnic);
                values.put("appointedby", appointedBy);
                values.put("appointeddate", date);
                // A helper is made for each save and closed right after the insert.
                DatabaseHelper database = new DatabaseHelper(M_TeacherAppointedBy.this);
                database.getWritableDatabase().insert("t_appointedby", null, values);
                database.close();
                Toast.makeText(M_TeacherAppointedBy.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                // Reuses the back handler to return to the list.
                onBackPressed();
            }
        });
    }
}
