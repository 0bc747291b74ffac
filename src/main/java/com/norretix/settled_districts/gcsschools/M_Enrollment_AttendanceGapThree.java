/*
 * Collects class-three counts for enrollment, attendance, new admissions and masks in six text
 * fields and checks them. If they pass, it moves on to M_Enrollment_AttendanceGap. Field text is
 * saved to the "gcs_variables" preferences in onPause and put back in onResume, so typed values
 * survive leaving the screen. The back button's handler copies the text into the shared static
 * strings, checks that all six are filled, parses them and applies the range rules in a fixed
 * order. The system back key asks for confirmation before going to Roster_List.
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

public class M_Enrollment_AttendanceGapThree extends Activity {
    Button backButton;
    /**
     * Because these strings are static, every instance of this class shares them. They hold the
     * text captured at the last button press until the next press overwrites them.
     */
    static String girlsEnrolled="",boysEnrolled="",girlsPresent="",boysPresent="",newAdmissions="",masks="";
    EditText registeredInput,presentInput,girlsInput,boysInput, masksInput, newAdmissionsInput;
    TextView titleView;
    /**
     * This reads only the static strings, not the live fields, so it reports on the last press.
     * Any empty string makes it false, but text of only spaces passes here and is rejected later
     * by parsing.
     */
    public static  boolean allFieldsFilled() {
        return !girlsEnrolled.equals("") && !girlsPresent.equals("") && !boysEnrolled.equals("") && !boysPresent.equals("") && !newAdmissions.equals("") && !masks.equals("");
    }
    @Override
    public void onBackPressed() {


        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        // Tapping outside the dialog does not close it, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i=new Intent(getApplicationContext(),Roster_List.class);
                // If Roster_List is already in the task, CLEAR_TOP brings it forward and finishes
                // the activities above it, this one included.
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
        titleView.setText("Class Three");
        girlsInput = (EditText) findViewById(R.id.grlsinboys);
        boysInput = (EditText) findViewById(R.id.boysingils);
        registeredInput = (EditText) findViewById(R.id.stdregister);
        presentInput = (EditText) findViewById(R.id.stdpresent);
        newAdmissionsInput = (EditText) findViewById(R.id.newAdmissionsGcs);
        masksInput = findViewById(R.id.studentsMasksGcs);
        backButton = findViewById(R.id.back);
        // The button with id back works as submit: it captures the text, validates it, and leaves
        // the screen only on success.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The mapping follows the code: girlsEnrolled comes from registeredInput,
                // girlsPresent from presentInput, boysEnrolled from girlsInput and boysPresent
                // from boysInput.
                girlsEnrolled = registeredInput.getText().toString();
                girlsPresent = presentInput.getText().toString();
                boysEnrolled = girlsInput.getText().toString();
                boysPresent = boysInput.getText().toString();
                newAdmissions = newAdmissionsInput.getText().toString();
                masks = masksInput.getText().toString();
                if (allFieldsFilled()) {
                    try {
                    // All parsing happens before any rule runs. Text such as "12a", or a number
                    // beyond int range, throws here and goes straight to the catch.
                    int girlsPresentCount = Integer.parseInt(girlsPresent), boysPresentCount = Integer.parseInt(boysPresent);
                    int enrolledCount = Integer.parseInt(girlsEnrolled) + Integer.parseInt(boysEnrolled);
                    int presentCount = girlsPresentCount + boysPresentCount;
                    // Only the first failing rule shows a message. Example: girls 20 enrolled and
                    // 18 present, boys 18 enrolled and 15 present pass the first two rules.
                    // enrolledCount is then 38, so 40 new admissions fails the third rule. With 5
                    // new admissions instead, 34 masks exceed presentCount 33 and fail the fourth.
                    if(!girlsEnrolled.equals("") && !girlsEnrolled.equals("") && !girlsPresent.equals("") && Integer.parseInt(girlsEnrolled) < Integer.parseInt(girlsPresent))
                        Toast.makeText(M_Enrollment_AttendanceGapThree.this, "Girls present cant be greater than Enrolled", Toast.LENGTH_SHORT).show();
                    else if(!boysEnrolled.equals("") && !boysPresent.equals("") && Integer.parseInt(boysEnrolled) < Integer.parseInt(boysPresent))
                        Toast.makeText(M_Enrollment_AttendanceGapThree.this, "Boys present cant be greater than Enrolled", Toast.LENGTH_SHORT).show();
                    else if (!newAdmissions.equals("") && !masks.equals("") && Integer.parseInt(newAdmissions) > enrolledCount)
                        Toast.makeText(M_Enrollment_AttendanceGapThree.this, "New Admissions cant be greater than total enrolled", Toast.LENGTH_SHORT).show();
                    else if (!newAdmissions.equals("") && !masks.equals("") && Integer.parseInt(masks) > presentCount)
                        Toast.makeText(M_Enrollment_AttendanceGapThree.this, "Masks can't be greater than students present", Toast.LENGTH_SHORT).show();
                    else {
                        // Calling finish drops this screen from the back stack, so leaving the
                        // next screen does not come back here.
                        startActivity(new Intent(M_Enrollment_AttendanceGapThree.this, M_Enrollment_AttendanceGap.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    }
                    } catch (NumberFormatException e) {
                        Toast.makeText(M_Enrollment_AttendanceGapThree.this, "Enter valid numbers", Toast.LENGTH_SHORT).show();
                    }

                } else
                    Toast.makeText(M_Enrollment_AttendanceGapThree.this, "Fill Details", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, including the pause before finish, so the text is stored
        // whether or not it is valid. The keys end in _three so they stay apart from other class
        // screens in the same file.
        SharedPreferences.Editor prefsEditor = getSharedPreferences("gcs_variables", MODE_PRIVATE).edit();
        prefsEditor.putString("stdregistered_three", registeredInput.getText().toString());
        prefsEditor.putString("stdpresent_three", presentInput.getText().toString());
        prefsEditor.putString("enrollment_girlsinboys_three", girlsInput.getText().toString());
        prefsEditor.putString("enrollment_boysingirls_three", boysInput.getText().toString());
        prefsEditor.putString("new_admission_three", newAdmissionsInput.getText().toString());
        prefsEditor.putString("std_masks_three", masksInput.getText().toString());
        prefsEditor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return, so stored values replace whatever the
        // fields held. A key that was never saved gives an empty string, and the static strings
        // are not touched here.
        SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
        String girlsEnrolled_four = prefs.getString("stdregistered_three", "");
        String girlsPresent_four = prefs.getString("stdpresent_three", "");
        String boysEnrolled_four = prefs.getString("enrollment_girlsinboys_three", "");
        String boysPresent_four = prefs.getString("enrollment_boysingirls_three", "");
        String newAdmission_four = prefs.getString("new_admission_three", "");
        String masks_four = prefs.getString("std_masks_three", "");
        registeredInput.setText(girlsEnrolled_four);
        presentInput.setText(girlsPresent_four);
        girlsInput.setText(boysEnrolled_four);
        boysInput.setText(boysPresent_four);
        newAdmissionsInput.setText(newAdmission_four);
        masksInput.setText(masks_four);

    }
}
