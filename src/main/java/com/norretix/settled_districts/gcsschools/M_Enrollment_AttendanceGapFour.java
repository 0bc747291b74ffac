/*
 * Collects and checks one class's enrolment and attendance counts for Class Four. Six numeric
 * fields are read on a tap of the layout's back button and copied into static strings. If all six
 * are filled, they are parsed as ints and run through four ordered comparisons: the first failure
 * appears as a toast, and if none fails the form opens M_Enrollment_AttendanceGap and finishes.
 * onPause stores the field texts in the gcs_variables preferences under keys ending in _four, and
 * onResume restores them. The system back key asks for confirmation before returning to
 * Roster_List.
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

public class M_Enrollment_AttendanceGapFour extends Activity {

    EditText registeredInput, presentInput, girlsInput, boysInput, newAdmissionsInput, masksInput;
    Button backButton;
    TextView titleView;

    /**
     * Static, so the values from the last tap outlive this activity and are shared by every
     * instance; they change only on a tap, never when onResume restores the fields.
     */
    static String savedRegistered = "", savedPresent = "", savedGirls = "", savedBoys = "",savedNewAdmissions="",savedMasks="";

    /**
     * True only when all six statics are non-empty, so it reflects the last tap rather than what
     * is typed now; a field holding only spaces counts as filled and then fails parsing.
     */
    public static boolean allFieldsFilled() {
        return !(savedRegistered.equals("")) && !(savedPresent.equals("")) && !(savedGirls.equals("")) && !(savedBoys.equals("")) && !(savedNewAdmissions.equals("")) && !(savedMasks.equals(""));
    }

    /**
     * super is never called, so the back key only raises a dialog that cannot be dismissed by
     * tapping outside it.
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
                        Intent myIntent = new Intent(M_Enrollment_AttendanceGapFour.this.getApplicationContext(), Roster_List.class);
                        // CLEAR_TOP closes whatever sits above an existing Roster_List in the
                        // task, this screen included, instead of stacking another screen on top.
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
        titleView.setText("Class Four");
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
                // allFieldsFilled reads the statics, so these copies must happen before that call.
                savedRegistered = registeredInput.getText().toString();
                savedPresent = presentInput.getText().toString();
                savedGirls = girlsInput.getText().toString();
                savedBoys = boysInput.getText().toString();
                savedNewAdmissions = newAdmissionsInput.getText().toString();
                savedMasks = masksInput.getText().toString();
                String msg = "";
                if (allFieldsFilled()) {
                    try {
                    // Totals add registered to the girls field and present to the boys field; e.g.
                    // 30 registered and 5 girls give totalEnrolled 35, and 25 present and 4 boys
                    // give totalPresent 29. Non-numeric text throws here, before any comparison
                    // runs.
                    int totalEnrolled=Integer.parseInt(savedRegistered)+Integer.parseInt(savedGirls);
                    int totalPresent=Integer.parseInt(savedPresent)+Integer.parseInt(savedBoys);
                    // The checks run in a fixed order and only the first failure is reported;
                    // their emptiness tests are already ensured by allFieldsFilled. E.g. 20
                    // registered with 25 present stops here.
                    if (!savedRegistered.equals("") && !savedRegistered.equals("") && (!savedPresent.equals("")) && Integer.parseInt(savedRegistered) < Integer.parseInt(savedPresent)) {
                        msg = "Girls present cant be greater than Enrolled";
                    } else if ((!savedGirls.equals("")) && (!savedBoys.equals("")) && Integer.parseInt(savedGirls) < Integer.parseInt(savedBoys)) {
                        msg = "Boys present cant be greater than Enrolled";
                    }else if ((!savedNewAdmissions.equals(""))&& (!savedMasks.equals(""))&& Integer.parseInt(savedNewAdmissions)>totalEnrolled) {
                        // With totalEnrolled 35, 36 new admissions is rejected, while exactly 35
                        // passes because the test is strictly greater.
                        msg = "New Admissions cant be greater than total enrolled";
                    }else if (!savedNewAdmissions.equals("")&&!savedMasks.equals("")&& Integer.parseInt(savedMasks)>totalPresent) {
                        // Likewise, 30 masks against a totalPresent of 29 stops here, while 29
                        // passes.
                        msg = "Masks can't be greater than students present";
                    } else {
                        // All checks passed, so the form moves on with a fade and finishes, and it
                        // is not left under the next screen.
                        Intent intentSaved = new Intent(M_Enrollment_AttendanceGapFour.this, M_Enrollment_AttendanceGap.class);
                        startActivity(intentSaved);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                        return;
                    }
                    } catch (NumberFormatException e) {
                        // Letters, decimals, spaces or values beyond the int range land here; the
                        // screen stays open with the typed text.
                        msg = "Enter valid numbers";
                    }
                } else {
                    msg = "Fill Details";
                }
                Toast.makeText(M_Enrollment_AttendanceGapFour.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every field is saved on each pause, valid or not, so a half-filled form is kept; the
        // _four suffix keeps these keys apart from the other class screens in the same
        // preferences.
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("stdregistered_four", registeredInput.getText().toString());
        editor.putString("stdpresent_four", presentInput.getText().toString());
        editor.putString("enrollment_girlsinboys_four", girlsInput.getText().toString());
        editor.putString("enrollment_boysingirls_four", boysInput.getText().toString());
        editor.putString("new_admission_four", newAdmissionsInput.getText().toString());
        editor.putString("std_masks_four", masksInput.getText().toString());
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A key never written yields an empty string, leaving that field blank; the views bound in
        // onCreate must exist before this runs.
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);

        String stdregistered = sharedPreferences.getString("stdregistered_four", "");
        String stdpresent = sharedPreferences.getString("stdpresent_four", "");
        String enrollment_girlsinboys = sharedPreferences.getString("enrollment_girlsinboys_four", "");
        String enrollment_boysingirls = sharedPreferences.getString("enrollment_boysingirls_four", "");
        String new_admission = sharedPreferences.getString("new_admission_four", "");
        String std_masks = sharedPreferences.getString("std_masks_four", "");

        registeredInput.setText(stdregistered);
        presentInput.setText(stdpresent);
        girlsInput.setText(enrollment_girlsinboys);
        boysInput.setText(enrollment_boysingirls);
        newAdmissionsInput.setText(new_admission);
        masksInput.setText(std_masks);
    }
}
