/*
 * Entry screen for the unadmitted children's six counts. onResume fills the fields from the
 * "gcs_variables" preferences and onPause writes them back, so a half-filled form survives leaving
 * the screen. The back button copies the fields into static strings, validates them and returns to
 * M_Enrollment_AttendanceGap only when all checks pass; otherwise it shows a toast and stays. The
 * hub reads the same statics through allFieldsFilled.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

/**
 * Enrollment and attendance entry screen for the unadmitted children, the sibling of the class
 * screens: it checks six counts and persists them under keys ending in "_unadmitted".
 */
public class M_Enrollment_AttendanceGapUnadmitted extends Activity {

    EditText registeredInput, presentInput, girlsInput, boysInput, newAdmissionsInput, masksInput;
    Button backButton;
    TextView titleView;

    /**
     * Static like the siblings': the values last read by the back button are what the hub's
     * allFieldsFilled check sees.
     */
    static String savedRegistered = "", savedPresent = "", savedGirls = "", savedBoys = "", savedNewAdmissions = "", savedMasks = "";

    /**
     * Checks only that each field is non-empty, not that it is a number. Before the first
     * back-button press all six are "", so it returns false; the statics also start as "" again
     * whenever the process is recreated.
     */
    public static boolean allFieldsFilled() {
        return !(savedRegistered.equals("")) && !(savedPresent.equals("")) && !(savedGirls.equals("")) && !(savedBoys.equals("")) && !(savedNewAdmissions.equals("")) && !(savedMasks.equals(""));
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure to go to roster screen?");
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // This screen is not finished here; with FLAG_ACTIVITY_CLEAR_TOP an
                        // existing Roster_List in the task clears the screens above it.
                        Intent myIntent = new Intent(M_Enrollment_AttendanceGapUnadmitted.this.getApplicationContext(), Roster_List.class);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        myIntent.putExtra("EXIT", true);
                        startActivity(myIntent);
                    }
                });
        builder1.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eenrolment_dialog);

        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("Unadmitted");
        girlsInput = (EditText) findViewById(R.id.grlsinboys);
        boysInput = (EditText) findViewById(R.id.boysingils);
        registeredInput = (EditText) findViewById(R.id.stdregister);
        presentInput = (EditText) findViewById(R.id.stdpresent);
        newAdmissionsInput = (EditText) findViewById(R.id.newAdmissionsGcs);
        masksInput = (EditText) findViewById(R.id.studentsMasksGcs);
        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statics are overwritten on every press, even when validation then fails, so
                // allFieldsFilled reflects the last attempt, not the last passing one.
                savedRegistered = registeredInput.getText().toString();
                savedPresent = presentInput.getText().toString();
                savedGirls = girlsInput.getText().toString();
                savedBoys = boysInput.getText().toString();
                savedNewAdmissions = newAdmissionsInput.getText().toString();
                savedMasks = masksInput.getText().toString();
                String msg = "";
                if (allFieldsFilled()) {
                    try {
                    // Registered plus girls is the enrolled total and present plus boys the
                    // present total. With 30, 25, 20 and 18 these are 50 and 43; new admissions of
                    // 51 fails the third check and masks of 44 the fourth.
                    int totalEnrolled = Integer.parseInt(savedRegistered) + Integer.parseInt(savedGirls);
                    int totalPresent = Integer.parseInt(savedPresent) + Integer.parseInt(savedBoys);
                    // The pairs are compared as registered against present and girls against boys.
                    // Registered 20 with present 25 fails at once, before the totals are used.
                    if (Integer.parseInt(savedRegistered) < Integer.parseInt(savedPresent)) {
                        msg = "Girls present cant be greater than Enrolled";
                    } else if (Integer.parseInt(savedGirls) < Integer.parseInt(savedBoys)) {
                        msg = "Boys present cant be greater than Enrolled";
                    } else if (Integer.parseInt(savedNewAdmissions) > totalEnrolled) {
                        msg = "New Admissions cant be greater than total enrolled";
                    } else if (Integer.parseInt(savedMasks) > totalPresent) {
                        msg = "Masks can't be greater than students present";
                    } else {
                        Intent intentSaved = new Intent(M_Enrollment_AttendanceGapUnadmitted.this, M_Enrollment_AttendanceGap.class);
                        startActivity(intentSaved);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                        // return skips the toast below; every other branch falls through to it
                        // with its message.
                        return;
                    }
                    } catch (NumberFormatException e) {
                        msg = "Enter valid numbers";
                    }
                } else {
                    msg = "Fill Details";
                }
                Toast.makeText(M_Enrollment_AttendanceGapUnadmitted.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Runs on every pause, including rotation and leaving for another screen; apply writes
        // asynchronously, and the keys end in "_unadmitted" so they stay apart from the class
        // screens' keys.
        editor.putString("stdregistered_unadmitted", registeredInput.getText().toString());
        editor.putString("stdpresent_unadmitted", presentInput.getText().toString());
        editor.putString("enrollment_girlsinboys_unadmitted", girlsInput.getText().toString());
        editor.putString("enrollment_boysingirls_unadmitted", boysInput.getText().toString());
        editor.putString("new_admission_unadmitted", newAdmissionsInput.getText().toString());
        editor.putString("std_masks_unadmitted", masksInput.getText().toString());
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);
        // onResume runs after onCreate, so these stored values replace whatever the layout starts
        // with; a missing key gives an empty field.
        registeredInput.setText(sharedPreferences.getString("stdregistered_unadmitted", ""));
        presentInput.setText(sharedPreferences.getString("stdpresent_unadmitted", ""));
        girlsInput.setText(sharedPreferences.getString("enrollment_girlsinboys_unadmitted", ""));
        boysInput.setText(sharedPreferences.getString("enrollment_boysingirls_unadmitted", ""));
        newAdmissionsInput.setText(sharedPreferences.getString("new_admission_unadmitted", ""));
        masksInput.setText(sharedPreferences.getString("std_masks_unadmitted", ""));
    }
}
