/*
 * Runs one step of a multi-screen survey form made of yes/no radio groups: worksheet questions,
 * diagnostic assessment questions, a soft worksheet question and one further question. Which
 * sections are shown and which groups must be answered depend on the stored school level and on
 * whether the stored EMIS code starts with '6'. onCreate finds the views, shows the relevant
 * sections and attaches listeners that copy each choice into a matching String field as "Yes" or
 * "No". onPause writes every field to the "gcs_variables" preferences, and onResume reads them
 * back and re-checks the buttons, so answers survive leaving and returning. The next button runs
 * validateAndProceed, which moves on to M_Covid_Gcs only when every required group has a
 * selection.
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

/**
 * Holds this step's state in plain fields that are set in onCreate or by the radio listeners;
 * answers are restored from preferences in onResume, never from savedInstanceState.
 */
public class M_MoreInfo_Gcs extends Activity {
    /**
     * Section containers. onCreate only ever sets some of them to VISIBLE and never hides any, so
     * their starting visibility comes from the gcs_moreinfo layout.
     */
    LinearLayout worksheetGradePrimaryLayout, worksheetGradeMiddleLayout, assessmentPrimaryLayout, assessmentMiddleLayout, assessmentHighLayout, assessmentHigherSecondaryLayout, worksheetGradeFiveLayout, assessmentFiveLayout;

    /**
     * backButton returns to InfraStructure_GCS without any validation, while nextButton moves
     * forward only through validateAndProceed.
     */
    Button nextButton, backButton;
    /**
     * A single question saved under "rac_str". Unlike the numbered groups, it is required for
     * every school level and every code.
     */
    RadioGroup racGroup;
    /**
     * Worksheet groups 1 to 8 feed worksheetValue1 to 8. worksheetSoftGroup feeds
     * worksheetSoftValue and, like racGroup, is validated for every level.
     */
    RadioGroup worksheetGroup1, worksheetGroup2, worksheetGroup3, worksheetGroup4, worksheetGroup5, worksheetGroup6, worksheetGroup7, worksheetGroup8, worksheetSoftGroup;
    /**
     * Diagnostic group N feeds assessmentValueN and the "assessment_strN" preference key, so the
     * diagnostic and assessment names refer to the same answers.
     */
    RadioGroup diagnosticGroup1, diagnosticGroup2, diagnosticGroup3, diagnosticGroup4, diagnosticGroup5, diagnosticGroup6, diagnosticGroup7, diagnosticGroup8, diagnosticGroup9, diagnosticGroup10, diagnosticGroup11, diagnosticGroup12;

    /**
     * "Null" is the unanswered marker. It stays until a listener sets "Yes" or "No", and onPause
     * stores it unchanged; onResume then ignores it because it matches neither option.
     */
    String racValue = "Null";
    /**
     * One field per worksheet group. Each is written only by its own listener and read only by
     * onPause.
     */
    String worksheetValue1 = "Null", worksheetValue2 = "Null", worksheetValue3 = "Null", worksheetValue4 = "Null", worksheetValue5 = "Null", worksheetValue6 = "Null", worksheetValue7 = "Null", worksheetValue8 = "Null", worksheetSoftValue = "Null";
    /**
     * Indexed to match diagnosticGroup1 to 12, not a separate set of questions.
     */
    String assessmentValue1 = "Null", assessmentValue2 = "Null", assessmentValue3 = "Null", assessmentValue4 = "Null", assessmentValue5 = "Null", assessmentValue6 = "Null", assessmentValue7 = "Null", assessmentValue8 = "Null", assessmentValue9 = "Null", assessmentValue10 = "Null", assessmentValue11 = "Null", assessmentValue12 = "Null";

    /**
     * Both values are loaded in onCreate. validateAndProceed reads emisCode's first character, so
     * it depends on onCreate having run; the next button is only wired up there, which ensures
     * this.
     */
    String emisCode, schoolLevel = "";

    /**
     * Checks that each radio group belonging to the current level has a selection by comparing
     * getCheckedRadioButtonId() with -1, which RadioGroup returns when nothing is checked. Only
     * the widgets are consulted, not the String fields, so a restored answer counts once onResume
     * has re-checked its button. Group visibility plays no part; the level and the first digit
     * alone decide which groups are required.
     */
    private void validateAndProceed() {
        // isDiagnosticError and isWorksheetError start false. A level that matches none of the
        // branches below therefore requires only the soft group and racGroup.
        boolean isSchool6, isDiagnosticError = false, isWorksheetError = false, isWorksheetErrorSoft, isRacError;
        char ch = emisCode.charAt(0);
        // A leading '6' adds group 5 of each kind to the required set for Middle, High and Higher
        // Secondary. This mirrors the extra "Five" sections that onCreate shows for such codes.
        isSchool6 = ch == '6';

        // Primary and Mosque share one rule: groups 1 to 5 of both kinds are required, whatever
        // the code's first digit.
        if (schoolLevel.equals("Primary") || schoolLevel.equals("Mosque")) {
            isDiagnosticError = diagnosticGroup1.getCheckedRadioButtonId() == -1
                    || diagnosticGroup2.getCheckedRadioButtonId() == -1
                    || diagnosticGroup3.getCheckedRadioButtonId() == -1
                    || diagnosticGroup4.getCheckedRadioButtonId() == -1
                    || diagnosticGroup5.getCheckedRadioButtonId() == -1;
            isWorksheetError = worksheetGroup1.getCheckedRadioButtonId() == -1
                    || worksheetGroup2.getCheckedRadioButtonId() == -1
                    || worksheetGroup3.getCheckedRadioButtonId() == -1
                    || worksheetGroup4.getCheckedRadioButtonId() == -1
                    || worksheetGroup5.getCheckedRadioButtonId() == -1;
        } else if (schoolLevel.equals("Middle")) {
            // Example: level "Middle" with a code starting "6" requires diagnostic 5 to 8 and
            // worksheet 5 to 8. The same level with any other first digit requires diagnostic 6 to
            // 8 and worksheet 6 to 8.
            if (isSchool6) {
                isDiagnosticError = diagnosticGroup5.getCheckedRadioButtonId() == -1
                        || diagnosticGroup6.getCheckedRadioButtonId() == -1
                        || diagnosticGroup7.getCheckedRadioButtonId() == -1
                        || diagnosticGroup8.getCheckedRadioButtonId() == -1;
                isWorksheetError = worksheetGroup5.getCheckedRadioButtonId() == -1
                        || worksheetGroup6.getCheckedRadioButtonId() == -1
                        || worksheetGroup7.getCheckedRadioButtonId() == -1
                        || worksheetGroup8.getCheckedRadioButtonId() == -1;
            } else {
                isDiagnosticError = diagnosticGroup6.getCheckedRadioButtonId() == -1
                        || diagnosticGroup7.getCheckedRadioButtonId() == -1
                        || diagnosticGroup8.getCheckedRadioButtonId() == -1;
                isWorksheetError = worksheetGroup6.getCheckedRadioButtonId() == -1
                        || worksheetGroup7.getCheckedRadioButtonId() == -1
                        || worksheetGroup8.getCheckedRadioButtonId() == -1;
            }

        } else if (schoolLevel.equals("High")) {
            // High adds diagnostic groups 9 and 10 to the Middle set. Its worksheet set is the
            // same as for Middle.
            if (isSchool6) {
                isDiagnosticError = diagnosticGroup5.getCheckedRadioButtonId() == -1
                        || diagnosticGroup6.getCheckedRadioButtonId() == -1
                        || diagnosticGroup7.getCheckedRadioButtonId() == -1
                        || diagnosticGroup8.getCheckedRadioButtonId() == -1
                        || diagnosticGroup9.getCheckedRadioButtonId() == -1
                        || diagnosticGroup10.getCheckedRadioButtonId() == -1;
                isWorksheetError = worksheetGroup5.getCheckedRadioButtonId() == -1
                        || worksheetGroup6.getCheckedRadioButtonId() == -1
                        || worksheetGroup7.getCheckedRadioButtonId() == -1
                        || worksheetGroup8.getCheckedRadioButtonId() == -1;
            } else {
                isDiagnosticError = diagnosticGroup6.getCheckedRadioButtonId() == -1
                        || diagnosticGroup7.getCheckedRadioButtonId() == -1
                        || diagnosticGroup8.getCheckedRadioButtonId() == -1
                        || diagnosticGroup9.getCheckedRadioButtonId() == -1
                        || diagnosticGroup10.getCheckedRadioButtonId() == -1;
                isWorksheetError = worksheetGroup6.getCheckedRadioButtonId() == -1
                        || worksheetGroup7.getCheckedRadioButtonId() == -1
                        || worksheetGroup8.getCheckedRadioButtonId() == -1;
            }
        } else if (schoolLevel.equals("Higher Secondary")) {
            // Higher Secondary adds diagnostic groups 11 and 12 to the High set. Worksheets again
            // stop at group 8.
            if (isSchool6) {
                isDiagnosticError = diagnosticGroup5.getCheckedRadioButtonId() == -1
                        || diagnosticGroup6.getCheckedRadioButtonId() == -1
                        || diagnosticGroup7.getCheckedRadioButtonId() == -1
                        || diagnosticGroup8.getCheckedRadioButtonId() == -1
                        || diagnosticGroup9.getCheckedRadioButtonId() == -1
                        || diagnosticGroup10.getCheckedRadioButtonId() == -1
                        || diagnosticGroup11.getCheckedRadioButtonId() == -1
                        || diagnosticGroup12.getCheckedRadioButtonId() == -1;
                isWorksheetError = worksheetGroup5.getCheckedRadioButtonId() == -1
                        || worksheetGroup6.getCheckedRadioButtonId() == -1
                        || worksheetGroup7.getCheckedRadioButtonId() == -1
                        || worksheetGroup8.getCheckedRadioButtonId() == -1;
            } else {
                isDiagnosticError = diagnosticGroup6.getCheckedRadioButtonId() == -1
                        || diagnosticGroup7.getCheckedRadioButtonId() == -1
                        || diagnosticGroup8.getCheckedRadioButtonId() == -1
                        || diagnosticGroup9.getCheckedRadioButtonId() == -1
                        || diagnosticGroup10.getCheckedRadioButtonId() == -1
                        || diagnosticGroup11.getCheckedRadioButtonId() == -1
                        || diagnosticGroup12.getCheckedRadioButtonId() == -1;
                isWorksheetError = worksheetGroup6.getCheckedRadioButtonId() == -1
                        || worksheetGroup7.getCheckedRadioButtonId() == -1
                        || worksheetGroup8.getCheckedRadioButtonId() == -1;
            }
        }

        // These two are required for every level and code, which is why they sit outside the
        // branches above.
        isWorksheetErrorSoft = worksheetSoftGroup.getCheckedRadioButtonId() == -1;
        isRacError = racGroup.getCheckedRadioButtonId() == -1;

        // A single missing group blocks moving on. The toast does not say which group is missing,
        // and every selection stays as it is.
        if (isWorksheetError || isDiagnosticError || isWorksheetErrorSoft || isRacError) {
            Toast.makeText(M_MoreInfo_Gcs.this, "Please Fill The Form", Toast.LENGTH_SHORT).show();
        } else {
            // Moving forward replaces this screen because finish() removes it from the back stack.
            // onPause still runs on the way out, so the answers are saved first.
            Intent intent = new Intent(M_MoreInfo_Gcs.this, M_Covid_Gcs.class);
            startActivity(intent);
            // Must follow startActivity so the fade animations apply to this transition.
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
        }
    }

    /**
     * Attaches one listener per diagnostic group, each mapping that group's yes and no button ids
     * to "Yes" or "No" in the assessment field with the same number. An id matching neither button
     * leaves the field as it was, so these listeners never put a field back to "Null". It needs
     * the group fields that onCreate fills with findViewById before calling it.
     */
    private void setDiagnosticListeners() {
        diagnosticGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly checked button. Matching is by exact R id, so
                // each group's buttons in the layout must carry these ids.
                if (checkedId == R.id.diagnostic_yes1) {
                    assessmentValue1 = "Yes";
                } else if (checkedId == R.id.diagnostic_no1) {
                    assessmentValue1 = "No";
                }
            }
        });

        diagnosticGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes2) {
                    assessmentValue2 = "Yes";
                } else if (checkedId == R.id.diagnostic_no2) {
                    assessmentValue2 = "No";
                }
            }
        });

        diagnosticGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes3) {
                    assessmentValue3 = "Yes";
                } else if (checkedId == R.id.diagnostic_no3) {
                    assessmentValue3 = "No";
                }
            }
        });

        diagnosticGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes4) {
                    assessmentValue4 = "Yes";
                } else if (checkedId == R.id.diagnostic_no4) {
                    assessmentValue4 = "No";
                }
            }
        });

        diagnosticGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes5) {
                    assessmentValue5 = "Yes";
                } else if (checkedId == R.id.diagnostic_no5) {
                    assessmentValue5 = "No";
                }
            }
        });

        diagnosticGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes6) {
                    assessmentValue6 = "Yes";
                } else if (checkedId == R.id.diagnostic_no6) {
                    assessmentValue6 = "No";
                }
            }
        });

        diagnosticGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes7) {
                    assessmentValue7 = "Yes";
                } else if (checkedId == R.id.diagnostic_no7) {
                    assessmentValue7 = "No";
                }
            }
        });

        diagnosticGroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes8) {
                    assessmentValue8 = "Yes";
                } else if (checkedId == R.id.diagnostic_no8) {
                    assessmentValue8 = "No";
                }
            }
        });

        diagnosticGroup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes9) {
                    assessmentValue9 = "Yes";
                } else if (checkedId == R.id.diagnostic_no9) {
                    assessmentValue9 = "No";
                }
            }
        });

        diagnosticGroup10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes10) {
                    assessmentValue10 = "Yes";
                } else if (checkedId == R.id.diagnostic_no10) {
                    assessmentValue10 = "No";
                }
            }
        });

        diagnosticGroup11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes11) {
                    assessmentValue11 = "Yes";
                } else if (checkedId == R.id.diagnostic_no11) {
                    assessmentValue11 = "No";
                }
            }
        });

        diagnosticGroup12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes12) {
                    assessmentValue12 = "Yes";
                } else if (checkedId == R.id.diagnostic_no12) {
                    assessmentValue12 = "No";
                }
            }
        });
    }

    /**
     * Uses the same pattern as setDiagnosticListeners for the nine worksheet groups: groups 1 to 8
     * write worksheetValue1 to 8, and the soft group writes worksheetSoftValue.
     */
    private void setWorksheetListeners() {
        worksheetGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes1) {
                    worksheetValue1 = "Yes";
                } else if (checkedId == R.id.worksheet_no1) {
                    worksheetValue1 = "No";
                }
            }
        });

        worksheetGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes2) {
                    worksheetValue2 = "Yes";
                } else if (checkedId == R.id.worksheet_no2) {
                    worksheetValue2 = "No";
                }
            }
        });

        worksheetGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes3) {
                    worksheetValue3 = "Yes";
                } else if (checkedId == R.id.worksheet_no3) {
                    worksheetValue3 = "No";
                }
            }
        });

        worksheetGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes4) {
                    worksheetValue4 = "Yes";
                } else if (checkedId == R.id.worksheet_no4) {
                    worksheetValue4 = "No";
                }
            }
        });

        worksheetGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes5) {
                    worksheetValue5 = "Yes";
                } else if (checkedId == R.id.worksheet_no5) {
                    worksheetValue5 = "No";
                }
            }
        });

        worksheetGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes6) {
                    worksheetValue6 = "Yes";
                } else if (checkedId == R.id.worksheet_no6) {
                    worksheetValue6 = "No";
                }
            }
        });

        worksheetGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes7) {
                    worksheetValue7 = "Yes";
                } else if (checkedId == R.id.worksheet_no7) {
                    worksheetValue7 = "No";
                }
            }
        });

        worksheetGroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes8) {
                    worksheetValue8 = "Yes";
                } else if (checkedId == R.id.worksheet_no8) {
                    worksheetValue8 = "No";
                }
            }
        });

        // Its value is saved under "worksheet_str_soft", separate from the numbered worksheet
        // keys.
        worksheetSoftGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_soft_yes) {
                    worksheetSoftValue = "Yes";
                } else if (checkedId == R.id.worksheet_soft_no) {
                    worksheetSoftValue = "No";
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(M_MoreInfo_Gcs.this);
        builder.setMessage("Are you sure to go to roster screen?");
        // With cancellation off, pressing back again or touching outside does not close the
        // dialog; the user must pick one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // If Roster_List is already in the task, FLAG_ACTIVITY_CLEAR_TOP removes
                        // the activities above it, this one included. This handler does not call
                        // finish() itself, and the "EXIT" extra is passed along with the intent.
                        Intent intent = new Intent(getApplicationContext(), Roster_List.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                });
        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes only the dialog and leaves the form and its selections untouched.
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below looks up an id in gcs_moreinfo, so this call has to come first.
        setContentView(R.layout.gcs_moreinfo);

        // Layouts are looked up once; afterwards only their visibility changes.
        worksheetGradePrimaryLayout = findViewById(R.id.layoutWorksheetGradePrimary);
        worksheetGradeMiddleLayout = findViewById(R.id.layoutWorksheetGradeMiddle);
        worksheetGradeFiveLayout = findViewById(R.id.layoutWorksheetGradeFive);

        assessmentPrimaryLayout = findViewById(R.id.layoutAssessmentPrimary);
        assessmentMiddleLayout = findViewById(R.id.layoutAssessmentMiddle);
        assessmentHighLayout = findViewById(R.id.layoutAssessmentHigh);
        assessmentHigherSecondaryLayout = findViewById(R.id.layoutAssessmentHS);
        assessmentFiveLayout = findViewById(R.id.layoutAssessmentFive);

        // The radio groups must be looked up before the listener helpers run, because those
        // helpers call a method on every one of them.
        worksheetGroup1 = findViewById(R.id.worksheet_group1);
        worksheetGroup2 = findViewById(R.id.worksheet_group2);
        worksheetGroup3 = findViewById(R.id.worksheet_group3);
        worksheetGroup4 = findViewById(R.id.worksheet_group4);
        worksheetGroup5 = findViewById(R.id.worksheet_group5);
        worksheetGroup6 = findViewById(R.id.worksheet_group6);
        worksheetGroup7 = findViewById(R.id.worksheet_group7);
        worksheetGroup8 = findViewById(R.id.worksheet_group8);
        worksheetSoftGroup = findViewById(R.id.worksheet_soft_group);

        diagnosticGroup1 = findViewById(R.id.diagnostic_group1);
        diagnosticGroup2 = findViewById(R.id.diagnostic_group2);
        diagnosticGroup3 = findViewById(R.id.diagnostic_group3);
        diagnosticGroup4 = findViewById(R.id.diagnostic_group4);
        diagnosticGroup5 = findViewById(R.id.diagnostic_group5);
        diagnosticGroup6 = findViewById(R.id.diagnostic_group6);
        diagnosticGroup7 = findViewById(R.id.diagnostic_group7);
        diagnosticGroup8 = findViewById(R.id.diagnostic_group8);
        diagnosticGroup9 = findViewById(R.id.diagnostic_group9);
        diagnosticGroup10 = findViewById(R.id.diagnostic_group10);
        diagnosticGroup11 = findViewById(R.id.diagnostic_group11);
        diagnosticGroup12 = findViewById(R.id.diagnostic_group12);

        // Mode 0 is Context.MODE_PRIVATE. This class only reads the "emiscode" and "schoollevel"
        // keys, and a missing key yields the empty default.
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", 0);
        emisCode = sharedPreferences.getString("emiscode", "");

        boolean isSchool6 = false;

        if (emisCode != null) {
            if (emisCode != "") {
                int emiscodeInt = Integer.valueOf(emisCode);
            }
        }

        // Same first-digit test as in validateAndProceed. The two must stay in step, or the
        // visible sections and the required groups would disagree.
        char ch = emisCode.charAt(0);

        if (ch == '6') {
            isSchool6 = true;
        }

        // Compared below as exact, case-sensitive text. Any other value, including the empty
        // default, shows none of the optional sections.
        schoolLevel = sharedPreferences.getString("schoollevel", "");

        // Primary and Mosque show the primary and "Five" sections together, matching the groups 1
        // to 5 rule in validateAndProceed.
        if (schoolLevel.equals("Primary") || schoolLevel.equals("Mosque")) {
            worksheetGradePrimaryLayout.setVisibility(View.VISIBLE);
            assessmentPrimaryLayout.setVisibility(View.VISIBLE);
            worksheetGradeFiveLayout.setVisibility(View.VISIBLE);
            assessmentFiveLayout.setVisibility(View.VISIBLE);
        } else if (schoolLevel.equals("Middle")) {
            // The "Five" sections appear only for codes starting with '6', the same case in which
            // validateAndProceed also requires group 5.
            if (isSchool6) {
                worksheetGradeFiveLayout.setVisibility(View.VISIBLE);
                assessmentFiveLayout.setVisibility(View.VISIBLE);
            }
            worksheetGradeMiddleLayout.setVisibility(View.VISIBLE);
            assessmentMiddleLayout.setVisibility(View.VISIBLE);
        } else if (schoolLevel.equals("High")) {
            // Each level shows everything the level below it shows, plus one more assessment
            // section. Worksheets never go beyond the middle section.
            if (isSchool6) {
                worksheetGradeFiveLayout.setVisibility(View.VISIBLE);
                assessmentFiveLayout.setVisibility(View.VISIBLE);
            }
            worksheetGradeMiddleLayout.setVisibility(View.VISIBLE);
            assessmentMiddleLayout.setVisibility(View.VISIBLE);
            assessmentHighLayout.setVisibility(View.VISIBLE);
        } else if (schoolLevel.equals("Higher Secondary")) {
            if (isSchool6) {
                worksheetGradeFiveLayout.setVisibility(View.VISIBLE);
                assessmentFiveLayout.setVisibility(View.VISIBLE);
            }
            worksheetGradeMiddleLayout.setVisibility(View.VISIBLE);
            assessmentMiddleLayout.setVisibility(View.VISIBLE);
            assessmentHighLayout.setVisibility(View.VISIBLE);
            assessmentHigherSecondaryLayout.setVisibility(View.VISIBLE);
        }

        backButton = (Button) findViewById(R.id.btn_left);
        nextButton = (Button) findViewById(R.id.btn_right);
        // racGroup is found here, after the visibility block, and still before its listener is
        // attached, which is the only order it needs.
        racGroup = findViewById(R.id.rac_group);

        // Listeners are attached before onResume runs, so the check() calls there also update the
        // String fields.
        setWorksheetListeners();
        setDiagnosticListeners();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the infrastructure screen by starting it fresh and finishing this
                // one. Selections reach preferences through onPause on the way out.
                Intent intent = new Intent(getApplicationContext(), InfraStructure_GCS.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        // Set up in onCreate itself rather than in the helpers, but uses the same Yes/No mapping.
        racGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rac_yes) {
                    racValue = "Yes";
                } else if (checkedId == R.id.rac_no) {
                    racValue = "No";
                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All checking and navigation happens in validateAndProceed; this handler does
                // nothing else.
                validateAndProceed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same preferences file that onCreate and onResume read, so a later onResume on
        // this screen sees these values.
        SharedPreferences.Editor Ed = getSharedPreferences("gcs_variables", 0).edit();
        Ed.putString("rac_str", racValue);
        Ed.putString("worksheet_str1", worksheetValue1);
        Ed.putString("worksheet_str2", worksheetValue2);
        Ed.putString("worksheet_str3", worksheetValue3);
        Ed.putString("worksheet_str4", worksheetValue4);
        Ed.putString("worksheet_str5", worksheetValue5);
        Ed.putString("worksheet_str6", worksheetValue6);
        Ed.putString("worksheet_str7", worksheetValue7);
        Ed.putString("worksheet_str8", worksheetValue8);
        Ed.putString("worksheet_str_soft", worksheetSoftValue);
        Ed.putString("assessment_str1", assessmentValue1);
        Ed.putString("assessment_str2", assessmentValue2);
        Ed.putString("assessment_str3", assessmentValue3);
        Ed.putString("assessment_str4", assessmentValue4);
        Ed.putString("assessment_str5", assessmentValue5);
        Ed.putString("assessment_str6", assessmentValue6);
        Ed.putString("assessment_str7", assessmentValue7);
        Ed.putString("assessment_str8", assessmentValue8);
        Ed.putString("assessment_str9", assessmentValue9);
        Ed.putString("assessment_str10", assessmentValue10);
        Ed.putString("assessment_str11", assessmentValue11);
        Ed.putString("assessment_str12", assessmentValue12);
        // apply() writes asynchronously, so saving does not hold up the transition to the next
        // screen.
        Ed.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables", 0);

        // An empty result here means the key was never saved.
        String racStr = sharedPreferences.getString("rac_str", "");
        String worksheetStr1 = sharedPreferences.getString("worksheet_str1", "");
        String worksheetStr2 = sharedPreferences.getString("worksheet_str2", "");
        String worksheetStr3 = sharedPreferences.getString("worksheet_str3", "");
        String worksheetStr4 = sharedPreferences.getString("worksheet_str4", "");
        String worksheetStr5 = sharedPreferences.getString("worksheet_str5", "");
        String worksheetStr6 = sharedPreferences.getString("worksheet_str6", "");
        String worksheetStr7 = sharedPreferences.getString("worksheet_str7", "");
        String worksheetStr8 = sharedPreferences.getString("worksheet_str8", "");
        String worksheetStrSoft = sharedPreferences.getString("worksheet_str_soft", "");
        String assessmentStr1 = sharedPreferences.getString("assessment_str1", "");
        String assessmentStr2 = sharedPreferences.getString("assessment_str2", "");
        String assessmentStr3 = sharedPreferences.getString("assessment_str3", "");
        String assessmentStr4 = sharedPreferences.getString("assessment_str4", "");
        String assessmentStr5 = sharedPreferences.getString("assessment_str5", "");
        String assessmentStr6 = sharedPreferences.getString("assessment_str6", "");
        String assessmentStr7 = sharedPreferences.getString("assessment_str7", "");
        String assessmentStr8 = sharedPreferences.getString("assessment_str8", "");
        String assessmentStr9 = sharedPreferences.getString("assessment_str9", "");
        String assessmentStr10 = sharedPreferences.getString("assessment_str10", "");
        String assessmentStr11 = sharedPreferences.getString("assessment_str11", "");
        String assessmentStr12 = sharedPreferences.getString("assessment_str12", "");

        // A value other than "Yes" or "No" falls through both branches and leaves the group
        // unchanged.
        if (!racStr.equals("")) {
            if (racStr.equals("Yes")) {
                racGroup.check(R.id.rac_yes);
            } else if (racStr.equals("No")) {
                racGroup.check(R.id.rac_no);
            }
        }

        // Each worksheet group is restored from the key with the same number that onPause wrote.
        if (!worksheetStr1.equals("")) {
            if (worksheetStr1.equals("Yes")) {
                worksheetGroup1.check(R.id.worksheet_yes1);
            } else if (worksheetStr1.equals("No")) {
                worksheetGroup1.check(R.id.worksheet_no1);
            }
        }

        if (!worksheetStr2.equals("")) {
            if (worksheetStr2.equals("Yes")) {
                worksheetGroup2.check(R.id.worksheet_yes2);
            } else if (worksheetStr2.equals("No")) {
                worksheetGroup2.check(R.id.worksheet_no2);
            }
        }

        if (!worksheetStr3.equals("")) {
            if (worksheetStr3.equals("Yes")) {
                worksheetGroup3.check(R.id.worksheet_yes3);
            } else if (worksheetStr3.equals("No")) {
                worksheetGroup3.check(R.id.worksheet_no3);
            }
        }

        if (!worksheetStr4.equals("")) {
            if (worksheetStr4.equals("Yes")) {
                worksheetGroup4.check(R.id.worksheet_yes4);
            } else if (worksheetStr4.equals("No")) {
                worksheetGroup4.check(R.id.worksheet_no4);
            }
        }

        if (!worksheetStr5.equals("")) {
            if (worksheetStr5.equals("Yes")) {
                worksheetGroup5.check(R.id.worksheet_yes5);
            } else if (worksheetStr5.equals("No")) {
                worksheetGroup5.check(R.id.worksheet_no5);
            }
        }

        if (!worksheetStr6.equals("")) {
            if (worksheetStr6.equals("Yes")) {
                worksheetGroup6.check(R.id.worksheet_yes6);
            } else if (worksheetStr6.equals("No")) {
                worksheetGroup6.check(R.id.worksheet_no6);
            }
        }

        if (!worksheetStr7.equals("")) {
            if (worksheetStr7.equals("Yes")) {
                worksheetGroup7.check(R.id.worksheet_yes7);
            } else if (worksheetStr7.equals("No")) {
                worksheetGroup7.check(R.id.worksheet_no7);
            }
        }

        if (!worksheetStr8.equals("")) {
            if (worksheetStr8.equals("Yes")) {
                worksheetGroup8.check(R.id.worksheet_yes8);
            } else if (worksheetStr8.equals("No")) {
                worksheetGroup8.check(R.id.worksheet_no8);
            }
        }

        // The soft group has its own key and button ids, so it is restored separately from the
        // numbered groups.
        if (!worksheetStrSoft.equals("")) {
            if (worksheetStrSoft.equals("Yes")) {
                worksheetSoftGroup.check(R.id.worksheet_soft_yes);
            } else if (worksheetStrSoft.equals("No")) {
                worksheetSoftGroup.check(R.id.worksheet_soft_no);
            }
        }

        // The diagnostic groups are restored from the "assessment_str" keys, matching the names
        // onPause writes for them.
        if (!assessmentStr1.equals("")) {
            if (assessmentStr1.equals("Yes")) {
                diagnosticGroup1.check(R.id.diagnostic_yes1);
            } else if (assessmentStr1.equals("No")) {
                diagnosticGroup1.check(R.id.diagnostic_no1);
            }
        }

        if (!assessmentStr2.equals("")) {
            if (assessmentStr2.equals("Yes")) {
                diagnosticGroup2.check(R.id.diagnostic_yes2);
            } else if (assessmentStr2.equals("No")) {
                diagnosticGroup2.check(R.id.diagnostic_no2);
            }
        }

        if (!assessmentStr3.equals("")) {
            if (assessmentStr3.equals("Yes")) {
                diagnosticGroup3.check(R.id.diagnostic_yes3);
            } else if (assessmentStr3.equals("No")) {
                diagnosticGroup3.check(R.id.diagnostic_no3);
            }
        }

        if (!assessmentStr4.equals("")) {
            if (assessmentStr4.equals("Yes")) {
                diagnosticGroup4.check(R.id.diagnostic_yes4);
            } else if (assessmentStr4.equals("No")) {
                diagnosticGroup4.check(R.id.diagnostic_no4);
            }
        }

        if (!assessmentStr5.equals("")) {
            if (assessmentStr5.equals("Yes")) {
                diagnosticGroup5.check(R.id.diagnostic_yes5);
            } else if (assessmentStr5.equals("No")) {
                diagnosticGroup5.check(R.id.diagnostic_no5);
            }
        }

        if (!assessmentStr6.equals("")) {
            if (assessmentStr6.equals("Yes")) {
                diagnosticGroup6.check(R.id.diagnostic_yes6);
            } else if (assessmentStr6.equals("No")) {
                diagnosticGroup6.check(R.id.diagnostic_no6);
            }
        }

        if (!assessmentStr7.equals("")) {
            if (assessmentStr7.equals("Yes")) {
                diagnosticGroup7.check(R.id.diagnostic_yes7);
            } else if (assessmentStr7.equals("No")) {
                diagnosticGroup7.check(R.id.diagnostic_no7);
            }
        }

        if (!assessmentStr8.equals("")) {
            if (assessmentStr8.equals("Yes")) {
                diagnosticGroup8.check(R.id.diagnostic_yes8);
            } else if (assessmentStr8.equals("No")) {
                diagnosticGroup8.check(R.id.diagnostic_no8);
            }
        }

        if (!assessmentStr9.equals("")) {
            if (assessmentStr9.equals("Yes")) {
                diagnosticGroup9.check(R.id.diagnostic_yes9);
            } else if (assessmentStr9.equals("No")) {
                diagnosticGroup9.check(R.id.diagnostic_no9);
            }
        }

        if (!assessmentStr10.equals("")) {
            if (assessmentStr10.equals("Yes")) {
                diagnosticGroup10.check(R.id.diagnostic_yes10);
            } else if (assessmentStr10.equals("No")) {
                diagnosticGroup10.check(R.id.diagnostic_no10);
            }
        }

        if (!assessmentStr11.equals("")) {
            if (assessmentStr11.equals("Yes")) {
                diagnosticGroup11.check(R.id.diagnostic_yes11);
            } else if (assessmentStr11.equals("No")) {
                diagnosticGroup11.check(R.id.diagnostic_no11);
            }
        }

        // Groups are restored even when their sections are hidden, so a hidden group can hold a
        // checked answer. validateAndProceed decides which groups count from the level, not from
        // visibility.
        if (!assessmentStr12.equals("")) {
            if (assessmentStr12.equals("Yes")) {
                diagnosticGroup12.check(R.id.diagnostic_yes12);
            } else if (assessmentStr12.equals("No")) {
                diagnosticGroup12.check(R.id.diagnostic_no12);
            }
        }
    }


}
