/*
 * Shows a title-less dialog over the given activity where the user picks a class from a spinner
 * and types two enrollment counts. Pressing save passes the three entered strings, unparsed, to
 * the shared instance returned by Y_EnrollmentElevenTwelve.getInstance() and then closes the
 * dialog.
 */
package com.norretix.settled_districts.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.y_annual.Y_EnrollmentElevenTwelve;

public class EnrollmentDialog extends Dialog {


    /**
     * Activity the dialog was built with; used as the context for the preferences and the database
     * helper.
     */
    public Activity ownerActivity;
    public EditText enrollment11Input;
    public EditText enrollment12Input;
    public Spinner spinner;
    Button saveButton;

    public EnrollmentDialog(Activity activity) {
        super(activity);
        this.ownerActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_eleventh_twelve);

        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(ownerActivity);
        shared.getString("emiscode", "");

        spinner = findViewById(R.id.spinner);
        enrollment11Input = findViewById(R.id.enrollment_11);
        enrollment12Input = findViewById(R.id.enrollment_12);
        saveButton = findViewById(R.id.btn_save);


        new DatabaseHelper(ownerActivity);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values go through as typed text, so an empty or non-numeric field is not
                // rejected here.
                String classCode = spinner.getSelectedItem().toString();
                String enrollment11 = enrollment11Input.getText().toString();
                String enrollment12 = enrollment12Input.getText().toString();


                Y_EnrollmentElevenTwelve.getInstance().addEnrollment(classCode, enrollment11, enrollment12);
                // Dismissed right after the hand-off, so one press saves once and the entered text
                // is not kept.
                dismiss();
            }
        });

    }


}
