/*
 * Asks a Yes/No building status question and, after Yes, a follow-up occupancy choice. It keeps
 * the answers in two strings that onPause writes to "gcs_variables" and that onResume reads back
 * to re-check the radio buttons. Choosing Yes shows the occupancy group, and choosing No hides it
 * and clears its answer. Next moves on to the infrastructure screen only when the required answers
 * are given, Back returns to the school status screen, and the hardware back key asks before going
 * to the roster list.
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
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class M_Building_Status_GCS extends Activity {

    Button nextButton, backButton;
    RadioGroup occupancyGroup, buildingStatusGroup;
    LinearLayout yesLayout;

    /**
     * The literal "Null" marks an unanswered question and is stored as it is.
     */
    String illegalStatus = "Null", occupationStatus = "Null";

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(M_Building_Status_GCS.this);
        // set dialog message
        alertDialogBuilder.setMessage("Are you sure to go to roster screen?");
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent rosterIntent = new Intent(getApplicationContext(), Roster_List.class);

                // FLAG_ACTIVITY_CLEAR_TOP reuses a roster list already in the task and drops the
                // activities above it. The roster list receives the "EXIT" extra with the intent.
                rosterIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                rosterIntent.putExtra("EXIT", true);
                startActivity(rosterIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.efragment_buildingavailibility);

        yesLayout = (LinearLayout) findViewById(R.id.elayout_status_yes);
        buildingStatusGroup = (RadioGroup) findViewById(R.id.building_status_group);
        occupancyGroup = (RadioGroup) findViewById(R.id.estatus_yes_group);

        backButton = (Button) findViewById(R.id.back);
        nextButton = (Button) findViewById(R.id.next);

        occupancyGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only the two known buttons change the answer. Any other id, including -1
                        // from clearCheck, leaves the answer unchanged.
                        switch (checkedId) {
                            case R.id.government_status:
                                occupationStatus = "Community- Free Rented";
                                break;
                            case R.id.rented_status:
                                occupationStatus = "Rented";
                                break;
                            default:
                                break;
                        }

                    }
                });
        buildingStatusGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.status_yes_btn:
                                illegalStatus = "Yes";
                                // Yes reveals the follow-up occupancy question.
                                yesLayout.setVisibility(View.VISIBLE);
                                break;
                            case R.id.status_no_btn:
                                illegalStatus = "No";
                                // Answering No clears the occupation answer and the hidden
                                // group's checked button.
                                occupationStatus = "Null";
                                occupancyGroup.clearCheck();
                                yesLayout.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                });

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Next is blocked when the status question is unanswered, or when it is Yes with
                // no occupancy choice. For example, Yes with nothing checked below shows the
                // toast, while No alone passes.
                if ((buildingStatusGroup.getCheckedRadioButtonId() == -1)
                        || (illegalStatus.equals("Yes") && occupancyGroup
                        .getCheckedRadioButtonId() == -1)) {

                    Toast.makeText(M_Building_Status_GCS.this, "Enter all details",
                            Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(M_Building_Status_GCS.this,
                            InfraStructure_GCS.class));
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // Finishing keeps this screen out of the back stack, since both buttons
                    // navigate explicitly.
                    finish();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(M_Building_Status_GCS.this,
                        M_School_Status_GCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Back starts a fresh school status screen instead of returning to an earlier
                // instance.
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences preferences = getSharedPreferences("gcs_variables", 0);
        SharedPreferences.Editor sharedPreferences_editor = preferences.edit();
        // Saving on every pause keeps the answers when the user leaves by either button or by the
        // roster dialog.
        sharedPreferences_editor.putString("illegalkey", illegalStatus);
        sharedPreferences_editor.putString("occupation_occupied", occupationStatus);
        sharedPreferences_editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("gcs_variables", 0);

        // The "" default matches neither branch, so a first visit checks nothing.
        String illegal_state = preferences.getString("illegalkey", "");
        String get_occupied = preferences.getString("occupation_occupied", "");

        if (illegal_state.equals("Yes")) {
            // check() fires the listener, so restoring Yes shows the occupancy group. Restoring No
            // clears occupancy before the second check runs, leaving "Null", which matches no
            // button.
            buildingStatusGroup.check(R.id.status_yes_btn);
        } else if (illegal_state.equals("No")) {
            buildingStatusGroup.check(R.id.status_no_btn);
        }

        if (get_occupied.equals("Community- Free Rented")) {
            occupancyGroup.check(R.id.government_status);
        } else if (get_occupied.equals("Rented")) {
            occupancyGroup.check(R.id.rented_status);
        }
    }

}
