/*
 * A navigation step with no input of its own. Next opens M_SchoolVisitListGCS and Back opens
 * M_NewTeachersList_GCS, and each finishes this screen so only the current step stays on the
 * stack. System back asks first, then returns to the roster list.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

/**
 * The GCS visit's head info step, between the teacher list and the school visits.
 */
public class M_HeadInfo_GCS extends Activity {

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
                // The fade pair matches every other transition of the GCS steps.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcs_head_info);

        backButton = (Button) findViewById(R.id.back);
        nextButton = (Button) findViewById(R.id.next);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(M_HeadInfo_GCS.this, M_SchoolVisitListGCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // finish() keeps the step off the back stack, so system back on the next screen
                // asks about the roster instead of returning here.
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(M_HeadInfo_GCS.this, M_NewTeachersList_GCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}
