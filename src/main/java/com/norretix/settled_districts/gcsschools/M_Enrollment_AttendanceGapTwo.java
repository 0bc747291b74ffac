/*
 * Collects class-two counts for enrollment, attendance, new admissions and masks, validates them,
 * and opens M_Enrollment_AttendanceGap when they pass. The six fields are written to
 * "gcs_variables" under keys ending in _two whenever the screen pauses, and are read back into the
 * fields on resume. Pressing the button with id back copies the text into static strings, checks
 * that none is empty, parses them and applies four range rules in order. The system back key opens
 * a confirmation dialog that leads to Roster_List.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class M_Enrollment_AttendanceGapTwo extends Activity {
    Button backButton;
    /**
     * These strings are static, so they are shared by all instances of this class and keep the
     * last captured text between presses. All six start empty.
     */
    static String girlsEnrolled="",boysEnrolled="",girlsPresent="",boysPresent="",newAdmissions="",masks="";
    EditText registeredInput,presentInput,girlsInput,boysInput, masksInput, newAdmissionsInput;
    TextView titleView;
    /**
     * This checks the static copies rather than the fields, so the result only changes after a
     * button press. A single empty value makes it false.
     */
    public static  boolean allFieldsFilled() {
        return !girlsEnrolled.equals("") && !girlsPresent.equals("") && !boysEnrolled.equals("") && !boysPresent.equals("") && !newAdmissions.equals("") && !masks.equals("");
    }
    @Override
    public void onBackPressed() {


       AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        // The dialog cannot be dismissed by tapping outside it, so only Yes or Cancel closes it.
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i=new Intent(getApplicationContext(),Roster_List.class);
                // CLEAR_TOP finishes the activities stacked above an existing Roster_List, this
                // screen among them, and the EXIT extra goes along with the launch.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("EXIT", true);
                startActivity(i);

            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eenrolment_dialog);
        titleView = findViewById(R.id.title);
        titleView.setText("Class Two");
        girlsInput = (EditText) findViewById(R.id.grlsinboys);
        boysInput = (EditText) findViewById(R.id.boysingils);
        registeredInput = (EditText) findViewById(R.id.stdregister);
        presentInput = (EditText) findViewById(R.id.stdpresent);
        newAdmissionsInput = (EditText) findViewById(R.id.newAdmissionsGcs);
        masksInput = findViewById(R.id.studentsMasksGcs);
        backButton = findViewById(R.id.back);
        // This click handler is the only place the static strings change and the only way forward
        // to the next screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Field and string pairings go by the code: registeredInput feeds girlsEnrolled,
                // presentInput feeds girlsPresent, girlsInput feeds boysEnrolled and boysInput
                // feeds boysPresent.
                girlsEnrolled = registeredInput.getText().toString();
                girlsPresent = presentInput.getText().toString();
                boysEnrolled = girlsInput.getText().toString();
                boysPresent = boysInput.getText().toString();
                newAdmissions = newAdmissionsInput.getText().toString();
                masks = masksInput.getText().toString();
                if (allFieldsFilled()) {
                    try {
                    // Every value is parsed before the comparisons start. Any non-numeric or
                    // out-of-range text throws NumberFormatException, so no rule message is shown
                    // for it.
                    int girlsPresentCount = Integer.parseInt(girlsPresent), boysPresentCount = Integer.parseInt(boysPresent);
                    int enrolledCount = Integer.parseInt(girlsEnrolled) + Integer.parseInt(boysEnrolled);
                    int presentCount = girlsPresentCount + boysPresentCount;
                    // The rules are checked in sequence and stop at the first failure. Example:
                    // girls 30 enrolled and 31 present fails here at once. Girls 30 and 28, boys
                    // 25 and 20 give enrolledCount 55 and presentCount 48, so 56 new admissions
                    // fails the third rule and 49 masks fails the fourth.
                    if(!girlsEnrolled.equals("") && !girlsEnrolled.equals("") && !girlsPresent.equals("") && Integer.parseInt(girlsEnrolled) < Integer.parseInt(girlsPresent))
                        Toast.makeText(M_Enrollment_AttendanceGapTwo.this, "Girls present cant be greater than Enrolled", Toast.LENGTH_SHORT).show();
                    else if(!boysEnrolled.equals("") && !boysPresent.equals("") && Integer.parseInt(boysEnrolled) < Integer.parseInt(boysPresent))
                        Toast.makeText(M_Enrollment_AttendanceGapTwo.this, "Boys present cant be greater than Enrolled", Toast.LENGTH_SHORT).show();
                    else if (!newAdmissions.equals("") && !masks.equals("") && Integer.parseInt(newAdmissions) > enrolledCount)
                        Toast.makeText(M_Enrollment_AttendanceGapTwo.this, "New Admissions cant be greater than total enrolled", Toast.LENGTH_SHORT).show();
                    else if (!newAdmissions.equals("") && !masks.equals("") && Integer.parseInt(masks) > presentCount)
                        Toast.makeText(M_Enrollment_AttendanceGapTwo.this, "Masks can't be greater than students present", Toast.LENGTH_SHORT).show();
                    else {
                        // Reached only when all four rules hold. finish keeps this screen out of
                        // the back stack, and the fade animations replace the default transition.
                        startActivity(new Intent(M_Enrollment_AttendanceGapTwo.this, M_Enrollment_AttendanceGap.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    }
                    } catch (NumberFormatException e) {
                        Toast.makeText(M_Enrollment_AttendanceGapTwo.this, "Enter valid numbers", Toast.LENGTH_SHORT).show();
                    }

                } else
                    Toast.makeText(M_Enrollment_AttendanceGapTwo.this, "Fill Details", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the raw text, valid or not, on every pause. apply writes without blocking the UI
        // thread.
        SharedPreferences.Editor prefsEditor = getSharedPreferences("gcs_variables", MODE_PRIVATE).edit();
        prefsEditor.putString("stdregistered_two", registeredInput.getText().toString());
        prefsEditor.putString("stdpresent_two", presentInput.getText().toString());
        prefsEditor.putString("enrollment_girlsinboys_two", girlsInput.getText().toString());
        prefsEditor.putString("enrollment_boysingirls_two", boysInput.getText().toString());
        prefsEditor.putString("new_admission_two", newAdmissionsInput.getText().toString());
        prefsEditor.putString("std_masks_two", masksInput.getText().toString());
        prefsEditor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the saved text overwrites the fields each time the screen
        // appears. Missing keys give empty strings, and each field reads the same key it was saved
        // under.
        SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
        String girlsEnrolled_four = prefs.getString("stdregistered_two", "");
        String girlsPresent_four = prefs.getString("stdpresent_two", "");
        String boysEnrolled_four = prefs.getString("enrollment_girlsinboys_two", "");
        String boysPresent_four = prefs.getString("enrollment_boysingirls_two", "");
        String newAdmission_four = prefs.getString("new_admission_two", "");
        String masks_four = prefs.getString("std_masks_two", "");
        registeredInput.setText(girlsEnrolled_four);
        presentInput.setText(girlsPresent_four);
        girlsInput.setText(boysEnrolled_four);
        boysInput.setText(boysPresent_four);
        newAdmissionsInput.setText(newAdmission_four);
        masksInput.setText(masks_four);

    }
}
