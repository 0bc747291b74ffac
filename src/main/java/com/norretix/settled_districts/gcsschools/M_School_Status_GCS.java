/*
 * Asks whether the school is open, closed for good or has students and teachers absent. Next
 * stores the answer as two flags in "gcs_variables", case1gcs for closed and case2gcs for absent.
 * It then routes closed to MonitorSignatureGCS, absent to HeadSignatureGCS and open to
 * M_Building_Status_GCS. onCreate checks the radio button matching the stored flags, so a return
 * shows the earlier choice. Back returns to MBY_SchoolInformationGCS.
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
import android.widget.RadioGroup;
import android.widget.Toast;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

/**
 * Asks whether the GCS school is open, closed for good (case 1) or has students and teachers
 * absent (case 2). The case flags go to "gcs_variables" as case1gcs / case2gcs, which the
 * signature screens read for their Back; Next skips to the signatures for the two cases.
 */
public class M_School_Status_GCS extends Activity {

    RadioGroup statusGroup;
    Button backButton, nextButton;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), Roster_List.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcs_school_status);

        statusGroup = (RadioGroup) findViewById(R.id.gcs_status_group);
        backButton = (Button) findViewById(R.id.back);
        nextButton = (Button) findViewById(R.id.next);

        final SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
        // Closed wins if both flags were somehow set. "Open" is shown only when case1gcs exists
        // but is not "case1found", that is after an earlier Next chose open or absent and the
        // absent test failed; on a first visit nothing is checked.
        if (prefs.getString("case1gcs", "").equals("case1found")) {
            statusGroup.check(R.id.gcs_status_closed);
        } else if (prefs.getString("case2gcs", "").equals("case2found")) {
            statusGroup.check(R.id.gcs_status_absent);
        } else if (prefs.contains("case1gcs")) {
            statusGroup.check(R.id.gcs_status_open);
        }

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checked = statusGroup.getCheckedRadioButtonId();
                // -1 is RadioGroup's value for no selection, so Next does nothing until a status
                // is picked.
                if (checked == -1) {
                    Toast.makeText(M_School_Status_GCS.this, "Select school status", Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean closed = checked == R.id.gcs_status_closed;
                boolean absent = checked == R.id.gcs_status_absent;
                // Both keys are written every time, so choosing open after closed clears the old
                // flag. commit writes synchronously, so the next screen's reads see the new
                // values.
                prefs.edit().putString("case1gcs", closed ? "case1found" : "")
                        .putString("case2gcs", absent ? "case2found" : "").commit();
                // Closed skips straight to the monitor's signature; absent starts with the head's
                // signature, whose clear button sends case 2 back here.
                Class<?> next = closed ? MonitorSignatureGCS.class
                        : absent ? HeadSignatureGCS.class : M_Building_Status_GCS.class;
                startActivity(new Intent(M_School_Status_GCS.this, next));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the visit order is the school information screen.
                startActivity(new Intent(M_School_Status_GCS.this, MBY_SchoolInformationGCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}
