/*
 * Shows the enrolment and attendance form for Class Kachi and validates it when the layout's back
 * button is tapped. The tap copies six fields into static strings, requires every one to be
 * non-empty, and parses them as ints for four checks taken in order. The first check that fails is
 * shown as a toast, and if all pass the screen starts M_Enrollment_AttendanceGap and finishes
 * itself. Field texts are kept in the gcs_variables preferences under keys ending in _kachi:
 * onPause saves them and onResume puts them back. The hardware back key goes to Roster_List only
 * after a confirmation dialog.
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

public class M_Enrollment_AttendanceGapKachi extends Activity {

    EditText registeredInput, presentInput, girlsInput, boysInput, newAdmissionsInput, masksInput;
    Button backButton;
    TextView titleView;

    /**
     * Held statically, these strings keep the last tapped values after the activity is gone and
     * are common to all instances; restoring fields in onResume does not touch them.
     */
    static String savedRegistered = "", savedPresent = "", savedGirls = "", savedBoys = "", savedNewAdmissions = "", savedMasks = "";

    /**
     * Checks the statics, not the live fields, and needs all six non-empty; whitespace passes here
     * but later fails parsing.
     */
    public static boolean allFieldsFilled() {
        return !(savedRegistered.equals("")) && !(savedPresent.equals("")) && !(savedGirls.equals("")) && !(savedBoys.equals("")) && !(savedNewAdmissions.equals("")) && !(savedMasks.equals(""));
    }

    /**
     * Without a call to super, pressing back only shows this dialog, and setCancelable(false)
     * makes the user pick a button.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage("Are you sure to go to roster screen?");
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(M_Enrollment_AttendanceGapKachi.this.getApplicationContext(), Roster_List.class);
                        // If Roster_List is already in the task, CLEAR_TOP removes the screens
                        // above it, including this form.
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
        titleView.setText("Class Kachi");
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
                // These copies feed allFieldsFilled, so they have to come before it.
                savedRegistered = registeredInput.getText().toString();
                savedPresent = presentInput.getText().toString();
                savedGirls = girlsInput.getText().toString();
                savedBoys = boysInput.getText().toString();
                savedNewAdmissions = newAdmissionsInput.getText().toString();
                savedMasks = masksInput.getText().toString();
                String msg = "";
                if (allFieldsFilled()) {
                    try {
                    // totalEnrolled is registered plus the girls field and totalPresent is present
                    // plus the boys field; e.g. 40 and 2 give 42, and 38 and 1 give 39. A
                    // non-numeric entry throws at this point, so no comparison runs.
                    int totalEnrolled=Integer.parseInt(savedRegistered)+Integer.parseInt(savedGirls);
                    int totalPresent=Integer.parseInt(savedPresent)+Integer.parseInt(savedBoys);
                    // Only the first failing comparison is reported, in the order written, and the
                    // emptiness tests here always hold after allFieldsFilled. E.g. 30 registered
                    // with 32 present is caught at this step.
                    if (!savedRegistered.equals("") && !savedRegistered.equals("") && (!savedPresent.equals("")) && Integer.parseInt(savedRegistered) < Integer.parseInt(savedPresent)) {
                        msg = "Girls present cant be greater than Enrolled";
                    } else if ((!savedGirls.equals("")) && (!savedBoys.equals("")) && Integer.parseInt(savedGirls) < Integer.parseInt(savedBoys)) {
                        msg = "Boys present cant be greater than Enrolled";
                    }else if ((!savedNewAdmissions.equals(""))&& (!savedMasks.equals(""))&& Integer.parseInt(savedNewAdmissions)>totalEnrolled) {
                        // Against totalEnrolled 42, 43 new admissions is rejected but 42 is
                        // accepted, since the test is strictly greater.
                        msg = "New Admissions cant be greater than total enrolled";
                    }else if (!savedNewAdmissions.equals("")&&!savedMasks.equals("")&& Integer.parseInt(savedMasks)>totalPresent) {
                        // In the same way, 40 masks exceeds a totalPresent of 39, while 39 is
                        // allowed.
                        msg = "Masks can't be greater than students present";
                    } else {
                        // No check failed, so the next screen opens with a fade and this one
                        // finishes.
                        Intent intentSaved = new Intent(M_Enrollment_AttendanceGapKachi.this, M_Enrollment_AttendanceGap.class);
                        startActivity(intentSaved);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                        // Leaving here skips the toast below, which would otherwise show an empty
                        // message.
                        return;
                    }
                    } catch (NumberFormatException e) {
                        // Catches text that is not a plain int, including numbers too large for an
                        // int; the form stays open.
                        msg = "Enter valid numbers";
                    }
                } else {
                    msg = "Fill Details";
                }
                Toast.makeText(M_Enrollment_AttendanceGapKachi.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Saved on every pause whatever the state of the form; the _kachi suffix separates these
        // keys from the other class screens writing to gcs_variables.
        editor.putString("stdregistered_kachi", registeredInput.getText().toString());
        editor.putString("stdpresent_kachi", presentInput.getText().toString());
        editor.putString("enrollment_girlsinboys_kachi", girlsInput.getText().toString());
        editor.putString("enrollment_boysingirls_kachi", boysInput.getText().toString());
        editor.putString("new_admission_kachi", newAdmissionsInput.getText().toString());
        editor.putString("std_masks_kachi", masksInput.getText().toString());
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Missing keys default to an empty string, so a first visit shows blank fields; this
        // relies on onCreate having bound the views.
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);

        String stdregistered = sharedPreferences.getString("stdregistered_kachi", "");
        String stdpresent = sharedPreferences.getString("stdpresent_kachi", "");
        String enrollment_girlsinboys = sharedPreferences.getString("enrollment_girlsinboys_kachi", "");
        String enrollment_boysingirls = sharedPreferences.getString("enrollment_boysingirls_kachi", "");
        String new_admission = sharedPreferences.getString("new_admission_kachi", "");
        String std_masks = sharedPreferences.getString("std_masks_kachi", "");

        registeredInput.setText(stdregistered);
        presentInput.setText(stdpresent);
        girlsInput.setText(enrollment_girlsinboys);
        boysInput.setText(enrollment_boysingirls);
        newAdmissionsInput.setText(new_admission);
        masksInput.setText(std_masks);
    }
}
