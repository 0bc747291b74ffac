/*
 * An Android form screen that gathers yes/no answers: flag, grant, biometric availability and
 * functioning, a rac item, up to eight numbered worksheet groups plus a soft worksheet group, and
 * up to twelve diagnostic groups. Which sections appear depends on the stored school level and on
 * whether the stored code starts with "6". Radio-group listeners copy each choice into a String
 * field. onPause writes those fields to the "STOREDVALUES" preferences, and onResume reads them
 * back and re-checks the buttons, which fires the same listeners again. The right button loads
 * t_screenconfig and then calls validateAndProceed, which starts the next form only when every
 * required group has an answer. onCreate has to run first, because it binds every view and
 * listener that the other methods use.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

/**
 * Screen content is inflated into the drawerLayout inherited from MainDrawerActivity rather than
 * set with setContentView, so all views below are looked up only after that insertion.
 */
public class M_MoreInfo extends MainDrawerActivity {
    Button btnRight, btnLeft;
    RadioGroup grantGroup, flagGroup, racGroup, rgBiometricAvailable, rgBiometricFunction, worksheetSoftGroup;
    RadioButton flagYesButton, flagNoButton, grantYesButton, grantNoButton, bioAvailableButton, bioNotAvailableButton, bioFunctionButton,bioNotFunctionButton;
    LinearLayout biometricFunctioningLayout, layoutWorksheetGradePrimary, layoutWorksheetGradeMiddle, layoutWorksheetGradeFive, layoutAssessmentPrimary, layoutAssessmentMiddle, layoutAssessmentHigh, layoutAssessmentHS, layoutAssessmentFive;
    /**
     * Holds the values of the last t_screenconfig row, loaded by the right button. They are null
     * until that button is first pressed. validateAndProceed reads ptc from here to choose whether
     * to move on.
     */
    String schoolArea, natureOfConstruction, buildingCondition, itLab, commodities, ptc, infrastructure, guides, cleanliness, stipend, disabledStudent, enrollmentByAge, enrollmentByGroup, ftb, furniture, indicator, sanctionedPosts, securityMeasures;
    /**
     * "Null" marks an unanswered yes/no item, and validateAndProceed tests flagCheck and
     * grantCheck against it. Biometric fields and schoolLevel start as empty strings instead.
     * onResume treats any stored value other than "Yes" or "No" as no answer, so a saved "Null"
     * restores nothing.
     */
    String flagCheck = "Null", grantCheck = "Null", racCheck = "Null", worksheetStr1 = "Null", worksheetStr2 = "Null", worksheetStr3 = "Null", worksheetStr4 = "Null", worksheetStr5 = "Null", worksheetStr6 = "Null", worksheetStr7 = "Null", worksheetStr8 = "Null", worksheetStrSoft = "Null", assessmentStr1 = "Null", assessmentStr2 = "Null", assessmentStr3 = "Null", assessmentStr4 = "Null", assessmentStr5 = "Null", assessmentStr6 = "Null", assessmentStr7 = "Null", assessmentStr8 = "Null", assessmentStr9 = "Null", assessmentStr10 = "Null", assessmentStr11 = "Null", assessmentStr12 = "Null", biometricAvailable = "", biometricFunctional = "", schoolLevel = "";
    /**
     * Read from the default preferences under "emiscode". A leading "6" switches on the grade-five
     * sections both in onCreate and in validateAndProceed.
     */
    String emisCode;
    /**
     * Numbered 1 to 8. Which of them must be answered depends on schoolLevel and the grade-five
     * test; see validateAndProceed.
     */
    RadioGroup worksheetGroup1, worksheetGroup2, worksheetGroup3, worksheetGroup4, worksheetGroup5, worksheetGroup6, worksheetGroup7, worksheetGroup8;
    /**
     * Numbered 1 to 12, with the same level-dependent subsets as the worksheet groups but reaching
     * higher numbers for High and Higher Secondary.
     */
    RadioGroup diagnosticGroup1, diagnosticGroup2, diagnosticGroup3, diagnosticGroup4, diagnosticGroup5, diagnosticGroup6, diagnosticGroup7, diagnosticGroup8, diagnosticGroup9, diagnosticGroup10, diagnosticGroup11, diagnosticGroup12;

    /**
     * Replaces the default back behaviour with a confirmation dialog, so back never simply pops
     * this screen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        // Not cancelable, so touching outside the dialog or pressing back again does not close it;
        // the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Yes opens Roster_List. The activity is not finished here; CLEAR_TOP
                        // removes it only if Roster_List already sits below it in the task.
                        Intent backIntent = new Intent(getApplicationContext(), Roster_List.class);
                        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Passes the boolean extra "EXIT" set to true to Roster_List.
                        backIntent.putExtra("EXIT", true);
                        startActivity(backIntent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                });
        // Cancel only dismisses the dialog and leaves the form and its answers as they are.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.m_monthlymoreinfo, null, false);
        // Added at index 0 of drawerLayout. The findViewById calls that follow depend on this,
        // since those ids exist only inside the inflated m_monthlymoreinfo layout.
        drawerLayout.addView(contentView, 0);

        layoutWorksheetGradePrimary = (LinearLayout) findViewById(R.id.layoutWorksheetGradePrimary);
        layoutWorksheetGradeMiddle = (LinearLayout) findViewById(R.id.layoutWorksheetGradeMiddle);
        layoutWorksheetGradeFive = (LinearLayout) findViewById(R.id.layoutWorksheetGradeFive);

        layoutAssessmentPrimary = (LinearLayout) findViewById(R.id.layoutAssessmentPrimary);
        layoutAssessmentMiddle = (LinearLayout) findViewById(R.id.layoutAssessmentMiddle);
        layoutAssessmentHigh = (LinearLayout) findViewById(R.id.layoutAssessmentHigh);
        layoutAssessmentHS = (LinearLayout) findViewById(R.id.layoutAssessmentHS);
        layoutAssessmentFive = (LinearLayout) findViewById(R.id.layoutAssessmentFive);

        worksheetGroup1 = (RadioGroup) findViewById(R.id.worksheet_group1);
        worksheetGroup2 = (RadioGroup) findViewById(R.id.worksheet_group2);
        worksheetGroup3 = (RadioGroup) findViewById(R.id.worksheet_group3);
        worksheetGroup4 = (RadioGroup) findViewById(R.id.worksheet_group4);
        worksheetGroup5 = (RadioGroup) findViewById(R.id.worksheet_group5);
        worksheetGroup6 = (RadioGroup) findViewById(R.id.worksheet_group6);
        worksheetGroup7 = (RadioGroup) findViewById(R.id.worksheet_group7);
        worksheetGroup8 = (RadioGroup) findViewById(R.id.worksheet_group8);
        worksheetSoftGroup = (RadioGroup) findViewById(R.id.worksheet_soft_group);

        diagnosticGroup1 = (RadioGroup) findViewById(R.id.diagnostic_group1);
        diagnosticGroup2 = (RadioGroup) findViewById(R.id.diagnostic_group2);
        diagnosticGroup3 = (RadioGroup) findViewById(R.id.diagnostic_group3);
        diagnosticGroup4 = (RadioGroup) findViewById(R.id.diagnostic_group4);
        diagnosticGroup5 = (RadioGroup) findViewById(R.id.diagnostic_group5);
        diagnosticGroup6 = (RadioGroup) findViewById(R.id.diagnostic_group6);
        diagnosticGroup7 = (RadioGroup) findViewById(R.id.diagnostic_group7);
        diagnosticGroup8 = (RadioGroup) findViewById(R.id.diagnostic_group8);
        diagnosticGroup9 = (RadioGroup) findViewById(R.id.diagnostic_group9);
        diagnosticGroup10 = (RadioGroup) findViewById(R.id.diagnostic_group10);
        diagnosticGroup11 = (RadioGroup) findViewById(R.id.diagnostic_group11);
        diagnosticGroup12 = (RadioGroup) findViewById(R.id.diagnostic_group12);

        // The code and level come from the default shared preferences, not from STOREDVALUES, so
        // they are set by other screens.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        emisCode = prefs.getString("emiscode", "");

        // An empty stored code leaves emiscode at 0; otherwise the text is parsed as a decimal
        // integer.
        int emiscode = 0;
        if (emisCode != null && !emisCode.equals("")) {
            emiscode = Integer.valueOf(emisCode);
        }

        // With an empty code startsWith returns false, so no grade-five section is shown. Example:
        // "612" gives true and "412" gives false.
        boolean isGradeFive = emisCode.startsWith("6");

        // Only VISIBLE is ever set here, so sections not named for a level keep the visibility
        // declared in the layout file. A level outside the four checked strings, including "",
        // turns on none of these sections.
        schoolLevel = prefs.getString("schoollevel", "");
        // Primary and Mosque always show the grade-five sections, whatever the code prefix is.
        if (schoolLevel.equals("Primary") || schoolLevel.equals("Mosque")) {
            layoutWorksheetGradePrimary.setVisibility(View.VISIBLE);
            layoutAssessmentPrimary.setVisibility(View.VISIBLE);
            layoutWorksheetGradeFive.setVisibility(View.VISIBLE);
            layoutAssessmentFive.setVisibility(View.VISIBLE);
        } else if (schoolLevel.equals("Middle")) {
            if (isGradeFive) {
                layoutWorksheetGradeFive.setVisibility(View.VISIBLE);
                layoutAssessmentFive.setVisibility(View.VISIBLE);
            }

            layoutWorksheetGradeMiddle.setVisibility(View.VISIBLE);

            layoutAssessmentMiddle.setVisibility(View.VISIBLE);

        } else if (schoolLevel.equals("High")) {
            if (isGradeFive) {
                layoutWorksheetGradeFive.setVisibility(View.VISIBLE);
                layoutAssessmentFive.setVisibility(View.VISIBLE);
            }

            layoutWorksheetGradeMiddle.setVisibility(View.VISIBLE);

            layoutAssessmentMiddle.setVisibility(View.VISIBLE);
            layoutAssessmentHigh.setVisibility(View.VISIBLE);

        } else if (schoolLevel.equals("Higher Secondary")) {
            if (isGradeFive) {
                layoutWorksheetGradeFive.setVisibility(View.VISIBLE);
                layoutAssessmentFive.setVisibility(View.VISIBLE);
            }

            layoutWorksheetGradeMiddle.setVisibility(View.VISIBLE);
            layoutAssessmentMiddle.setVisibility(View.VISIBLE);
            layoutAssessmentHigh.setVisibility(View.VISIBLE);
            layoutAssessmentHS.setVisibility(View.VISIBLE);
        }

        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);
        grantGroup = (RadioGroup) findViewById(R.id.grant_group);
        flagGroup = (RadioGroup) findViewById(R.id.flag_group);
        racGroup = (RadioGroup) findViewById(R.id.rac_group);

        flagYesButton = (RadioButton) findViewById(R.id.flag_yes);
        flagNoButton = (RadioButton) findViewById(R.id.flag_no);

        grantYesButton = (RadioButton) findViewById(R.id.grant_yes);
        grantNoButton = (RadioButton) findViewById(R.id.grant_no);

        LinearLayout biometricLayout = (LinearLayout) findViewById(R.id.biometric_layout);
        biometricFunctioningLayout = (LinearLayout) findViewById(R.id.biometric_functioning_layout);
        rgBiometricAvailable = (RadioGroup) findViewById(R.id.rg_biometric_available);
        rgBiometricFunction = (RadioGroup) findViewById(R.id.rg_biometric_function);
        bioAvailableButton = (RadioButton) findViewById(R.id.rd_bioAvailable);
        bioNotAvailableButton = (RadioButton) findViewById(R.id.rd_bioNotAvailable);
        bioFunctionButton = (RadioButton) findViewById(R.id.rd_bioFunction);
        bioNotFunctionButton = (RadioButton) findViewById(R.id.rd_bioNotFunction);

        // Both helpers must run after the groups are bound above, and before onResume re-checks
        // saved answers.
        setWorksheetListeners();
        setDiagnosticListeners();

        // Left button: opens the screen that ActivityResolver.resolveScreen maps this activity's
        // class name to, then finishes this one.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent myintent = null;
                // Inside this anonymous listener, getClass() is the listener's own class.
                // getEnclosingClass() is needed to pass this activity's fully qualified class name
                // to resolveScreen.
                myintent = new Intent(getApplicationContext(), new ActivityResolver().resolveScreen(getClass().getEnclosingClass().getName()));
                startActivity(myintent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Finishing still passes through onPause, so the current answers are written to
                // STOREDVALUES before the next screen takes over.
                M_MoreInfo.this.finish();
            }
        });

        flagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than flag_yes gives "No", including -1 when the group is cleared.
                // After the first change, flagCheck is therefore never "Null" again in this
                // instance.
                flagCheck = (checkedId == R.id.flag_yes) ? "Yes" : "No";
            }
        });

        grantGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same mapping as the flag group: only grant_yes gives "Yes"; every other id,
                // including -1, gives "No".
                grantCheck = (checkedId == R.id.grant_yes) ? "Yes" : "No";
            }
        });

        // Keeps the functioning question tied to availability. Each branch clears
        // rgBiometricFunction, which calls that group's own listener with -1 and resets
        // biometricFunctional to "". The user must therefore answer functioning again after any
        // availability change.
        rgBiometricAvailable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_bioAvailable) {
                    biometricAvailable = "Biometric Available";
                    rgBiometricFunction.clearCheck();
                    // The functioning question is shown only while "available" is checked. Both
                    // the not-available branch and the cleared branch hide it.
                    biometricFunctioningLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rd_bioNotAvailable) {
                    biometricAvailable = "Biometric Not Available";
                    rgBiometricFunction.clearCheck();
                    biometricFunctioningLayout.setVisibility(View.GONE);
                } else {
                    // The group was cleared (id -1), so both biometric strings are reset to "" and
                    // the functioning section is hidden.
                    biometricAvailable = "";
                    biometricFunctioningLayout.setVisibility(View.GONE);
                    rgBiometricFunction.clearCheck();
                    biometricFunctional = "";
                }
            }
        });

        // Maps the two functioning ids to their strings. Any other id, such as -1 after
        // clearCheck, resets biometricFunctional to "".
        rgBiometricFunction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_bioFunction) {
                    biometricFunctional = "Biometric Functioning";
                } else if (checkedId == R.id.rd_bioNotFunction) {
                    biometricFunctional = "Biometric Not Functioning";
                } else {
                    biometricFunctional = "";
                }
            }
        });

        racGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unlike flag and grant, an id other than rac_yes or rac_no leaves racCheck
                // unchanged.
                if (checkedId == R.id.rac_yes) {
                    racCheck = "Yes";
                } else if (checkedId == R.id.rac_no) {
                    racCheck = "No";
                }
            }
        });

        // Right button: reads the screen configuration first, so that ptc is set before
        // validateAndProceed needs it.
        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SQLiteOpenHelper dbHelper = new DatabaseHelper(M_MoreInfo.this);
                SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
                String readScreenConfigQuery = "SELECT * FROM t_screenconfig";
                Cursor cursor = sqLiteDatabase.rawQuery(readScreenConfigQuery, null);
                // The loop walks every row and overwrites the same fields, so the last row wins.
                // Example: rows with Bi_PTC "True" then "False" leave ptc as "False". With no rows
                // the fields keep their earlier values, which are null on the first press.
                if (cursor.moveToFirst()) {
                    do {
                        schoolArea = cursor.getString(cursor.getColumnIndex("Bi_SchoolArea"));
                        natureOfConstruction = cursor.getString(cursor.getColumnIndex("Bi_NatureOfConstruction"));
                        buildingCondition = cursor.getString(cursor.getColumnIndex("Bi_BuildingCondition"));
                        itLab = cursor.getString(cursor.getColumnIndex("Bi_ITLab"));
                        commodities = cursor.getString(cursor.getColumnIndex("Bi_Commodities"));
                        ptc = cursor.getString(cursor.getColumnIndex("Bi_PTC"));
                        infrastructure = cursor.getString(cursor.getColumnIndex("Bi_Infrastructure"));
                        guides = cursor.getString(cursor.getColumnIndex("Bi_Guides"));
                        cleanliness = cursor.getString(cursor.getColumnIndex("Bi_Cleanliness"));
                        stipend = cursor.getString(cursor.getColumnIndex("Bi_Stipend"));

                        disabledStudent = cursor.getString(cursor.getColumnIndex("An_DisabledStudent"));
                        enrollmentByAge = cursor.getString(cursor.getColumnIndex("An_EnrollmentByAge"));
                        enrollmentByGroup = cursor.getString(cursor.getColumnIndex("An_EnrollmentByGroup"));
                        ftb = cursor.getString(cursor.getColumnIndex("An_FTB"));
                        furniture = cursor.getString(cursor.getColumnIndex("An_Furniture"));
                        indicator = cursor.getString(cursor.getColumnIndex("An_Indicator"));
                        sanctionedPosts = cursor.getString(cursor.getColumnIndex("An_SantionedPosts"));
                        securityMeasures = cursor.getString(cursor.getColumnIndex("An_SecurityMeasures"));
                    } while (cursor.moveToNext());
                }
                // The cursor, database and helper are all closed before validateAndProceed runs,
                // so nothing stays open if that call finishes the activity.
                cursor.close();
                sqLiteDatabase.close();
                dbHelper.close();

                validateAndProceed();
            }
        });
    }

    /**
     * Saves every answer field whenever the screen loses the foreground, including when it
     * finishes after navigating away. The key names (for example "rac_str" for racCheck) must
     * match those read in onResume. Unanswered items are saved as their sentinel, "Null" or "".
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences.Editor editor = getSharedPreferences("STOREDVALUES", MODE_PRIVATE).edit();
        editor.putString("flagcheck", flagCheck);
        editor.putString("grantcheck", grantCheck);
        editor.putString("biometricAvailable", biometricAvailable);
        editor.putString("biometricFunctional", biometricFunctional);
        editor.putString("rac_str", racCheck);
        editor.putString("worksheet_str1", worksheetStr1);
        editor.putString("worksheet_str2", worksheetStr2);
        editor.putString("worksheet_str3", worksheetStr3);
        editor.putString("worksheet_str4", worksheetStr4);
        editor.putString("worksheet_str5", worksheetStr5);
        editor.putString("worksheet_str6", worksheetStr6);
        editor.putString("worksheet_str7", worksheetStr7);
        editor.putString("worksheet_str8", worksheetStr8);
        editor.putString("worksheet_str_soft", worksheetStrSoft);

        editor.putString("assessment_str1", assessmentStr1);
        editor.putString("assessment_str2", assessmentStr2);
        editor.putString("assessment_str3", assessmentStr3);
        editor.putString("assessment_str4", assessmentStr4);
        editor.putString("assessment_str5", assessmentStr5);
        editor.putString("assessment_str6", assessmentStr6);
        editor.putString("assessment_str7", assessmentStr7);
        editor.putString("assessment_str8", assessmentStr8);
        editor.putString("assessment_str9", assessmentStr9);
        editor.putString("assessment_str10", assessmentStr10);
        editor.putString("assessment_str11", assessmentStr11);
        editor.putString("assessment_str12", assessmentStr12);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following onResume in this process already sees these values.
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        String flagcheckStr = sharedPreferences.getString("flagcheck", "");
        String grantcheckStr = sharedPreferences.getString("grantcheck", "");
        String biometricAvailableString = sharedPreferences.getString("biometricAvailable", "");
        // Read into a local before any button is touched. The availability restore below clears
        // biometricFunctional through the listeners, but this saved copy is not affected.
        String bioNotFunctionString = sharedPreferences.getString("biometricFunctional", "");
        String rac = sharedPreferences.getString("rac_str", "");

        String worksheet_str1 = sharedPreferences.getString("worksheet_str1", "");
        String worksheet_str2 = sharedPreferences.getString("worksheet_str2", "");
        String worksheet_str3 = sharedPreferences.getString("worksheet_str3", "");
        String worksheet_str4 = sharedPreferences.getString("worksheet_str4", "");
        String worksheet_str5 = sharedPreferences.getString("worksheet_str5", "");
        String worksheet_str6 = sharedPreferences.getString("worksheet_str6", "");
        String worksheet_str7 = sharedPreferences.getString("worksheet_str7", "");
        String worksheet_str8 = sharedPreferences.getString("worksheet_str8", "");
        String worksheet_str_soft = sharedPreferences.getString("worksheet_str_soft", "");

        String assessment_str1 = sharedPreferences.getString("assessment_str1", "");
        String assessment_str2 = sharedPreferences.getString("assessment_str2", "");
        String assessment_str3 = sharedPreferences.getString("assessment_str3", "");
        String assessment_str4 = sharedPreferences.getString("assessment_str4", "");
        String assessment_str5 = sharedPreferences.getString("assessment_str5", "");
        String assessment_str6 = sharedPreferences.getString("assessment_str6", "");
        String assessment_str7 = sharedPreferences.getString("assessment_str7", "");
        String assessment_str8 = sharedPreferences.getString("assessment_str8", "");
        String assessment_str9 = sharedPreferences.getString("assessment_str9", "");
        String assessment_str10 = sharedPreferences.getString("assessment_str10", "");
        String assessment_str11 = sharedPreferences.getString("assessment_str11", "");
        String assessment_str12 = sharedPreferences.getString("assessment_str12", "");

        // Availability has to be restored before functioning. Checking "available" fires its
        // listener, which clears rgBiometricFunction. Example: saved "Biometric Available" and
        // "Biometric Functioning" first checks available, which sets the functional field to "",
        // and then the block below checks functioning, which sets it back. In the reverse order
        // the functioning answer would be wiped.
        if (biometricAvailableString.equals("Biometric Available")) {
            bioAvailableButton.setChecked(true);
            bioNotAvailableButton.setChecked(false);
        } else if (biometricAvailableString.equals("Biometric Not Available")) {
            bioAvailableButton.setChecked(false);
            bioNotAvailableButton.setChecked(true);

            // "Not available" must never carry a functioning answer, so the group and the field
            // are both reset here.
            rgBiometricFunction.clearCheck();
            biometricFunctional = "";

        } else {
            // Any other stored value, including "", leaves every biometric button unchecked.
            bioAvailableButton.setChecked(false);
            bioNotAvailableButton.setChecked(false);

            bioFunctionButton.setChecked(false);
            bioNotFunctionButton.setChecked(false);
            rgBiometricFunction.clearCheck();
        }

        // Runs after availability so its check is the last one applied. A saved functioning value
        // is restored even when availability was saved as not available.
        if (bioNotFunctionString.equals("Biometric Functioning")) {
            bioFunctionButton.setChecked(true);
            bioNotFunctionButton.setChecked(false);
        } else if (bioNotFunctionString.equals("Biometric Not Functioning")) {
            bioFunctionButton.setChecked(false);
            bioNotFunctionButton.setChecked(true);
        } else {
            bioFunctionButton.setChecked(false);
            bioNotFunctionButton.setChecked(false);
        }

        // "Yes" or "No" checks the matching button and the flag listener rewrites flagCheck to
        // match. Any other value, such as a saved "Null", leaves both buttons unchecked.
        if (flagcheckStr.equals("Yes")) {
            flagYesButton.setChecked(true);
            flagNoButton.setChecked(false);
        } else if (flagcheckStr.equals("No")) {
            flagNoButton.setChecked(true);
            flagYesButton.setChecked(false);
        } else {
            flagYesButton.setChecked(false);
            flagNoButton.setChecked(false);
        }

        // Same three-way restore as the flag item, using the grant buttons and grantCheck.
        if (grantcheckStr.equals("Yes")) {
            grantYesButton.setChecked(true);
            grantNoButton.setChecked(false);
        } else if (grantcheckStr.equals("No")) {
            grantNoButton.setChecked(true);
            grantYesButton.setChecked(false);
        } else {
            grantYesButton.setChecked(false);
            grantNoButton.setChecked(false);
        }

        // From here on, groups are restored with RadioGroup.check, which fires the group listener
        // and refills the matching String field. A value other than "Yes" or "No" leaves the group
        // untouched.
        if (!rac.equals("")) {
            if (rac.equals("Yes")) {
                racGroup.check(R.id.rac_yes);
            } else if (rac.equals("No")) {
                racGroup.check(R.id.rac_no);
            }
        }

        // Each worksheet group N is restored from key "worksheet_strN" to ids worksheet_yesN and
        // worksheet_noN. All eight are restored even when their section is not shown for this
        // school level.
        if (!worksheet_str1.equals("")) {
            if (worksheet_str1.equals("Yes")) {
                worksheetGroup1.check(R.id.worksheet_yes1);
            } else if (worksheet_str1.equals("No")) {
                worksheetGroup1.check(R.id.worksheet_no1);
            }
        }

        if (!worksheet_str2.equals("")) {
            if (worksheet_str2.equals("Yes")) {
                worksheetGroup2.check(R.id.worksheet_yes2);
            } else if (worksheet_str2.equals("No")) {
                worksheetGroup2.check(R.id.worksheet_no2);
            }
        }

        if (!worksheet_str3.equals("")) {
            if (worksheet_str3.equals("Yes")) {
                worksheetGroup3.check(R.id.worksheet_yes3);
            } else if (worksheet_str3.equals("No")) {
                worksheetGroup3.check(R.id.worksheet_no3);
            }
        }

        if (!worksheet_str4.equals("")) {
            if (worksheet_str4.equals("Yes")) {
                worksheetGroup4.check(R.id.worksheet_yes4);
            } else if (worksheet_str4.equals("No")) {
                worksheetGroup4.check(R.id.worksheet_no4);
            }
        }

        if (!worksheet_str5.equals("")) {
            if (worksheet_str5.equals("Yes")) {
                worksheetGroup5.check(R.id.worksheet_yes5);
            } else if (worksheet_str5.equals("No")) {
                worksheetGroup5.check(R.id.worksheet_no5);
            }
        }

        if (!worksheet_str6.equals("")) {
            if (worksheet_str6.equals("Yes")) {
                worksheetGroup6.check(R.id.worksheet_yes6);
            } else if (worksheet_str6.equals("No")) {
                worksheetGroup6.check(R.id.worksheet_no6);
            }
        }

        if (!worksheet_str7.equals("")) {
            if (worksheet_str7.equals("Yes")) {
                worksheetGroup7.check(R.id.worksheet_yes7);
            } else if (worksheet_str7.equals("No")) {
                worksheetGroup7.check(R.id.worksheet_no7);
            }
        }

        if (!worksheet_str8.equals("")) {
            if (worksheet_str8.equals("Yes")) {
                worksheetGroup8.check(R.id.worksheet_yes8);
            } else if (worksheet_str8.equals("No")) {
                worksheetGroup8.check(R.id.worksheet_no8);
            }
        }

        // The soft worksheet group has its own key and ids and is restored the same way.
        if (!worksheet_str_soft.equals("")) {
            if (worksheet_str_soft.equals("Yes")) {
                worksheetSoftGroup.check(R.id.worksheet_soft_yes);
            } else if (worksheet_str_soft.equals("No")) {
                worksheetSoftGroup.check(R.id.worksheet_soft_no);
            }
        }

        // Diagnostic group N is restored from key "assessment_strN", matching the assessmentStrN
        // fields that setDiagnosticListeners fills and onPause saves.
        if (!assessment_str1.equals("")) {
            if (assessment_str1.equals("Yes")) {
                diagnosticGroup1.check(R.id.diagnostic_yes1);
            } else if (assessment_str1.equals("No")) {
                diagnosticGroup1.check(R.id.diagnostic_no1);
            }
        }

        if (!assessment_str2.equals("")) {
            if (assessment_str2.equals("Yes")) {
                diagnosticGroup2.check(R.id.diagnostic_yes2);
            } else if (assessment_str2.equals("No")) {
                diagnosticGroup2.check(R.id.diagnostic_no2);
            }
        }

        if (!assessment_str3.equals("")) {
            if (assessment_str3.equals("Yes")) {
                diagnosticGroup3.check(R.id.diagnostic_yes3);
            } else if (assessment_str3.equals("No")) {
                diagnosticGroup3.check(R.id.diagnostic_no3);
            }
        }

        if (!assessment_str4.equals("")) {
            if (assessment_str4.equals("Yes")) {
                diagnosticGroup4.check(R.id.diagnostic_yes4);
            } else if (assessment_str4.equals("No")) {
                diagnosticGroup4.check(R.id.diagnostic_no4);
            }
        }

        if (!assessment_str5.equals("")) {
            if (assessment_str5.equals("Yes")) {
                diagnosticGroup5.check(R.id.diagnostic_yes5);
            } else if (assessment_str5.equals("No")) {
                diagnosticGroup5.check(R.id.diagnostic_no5);
            }
        }

        if (!assessment_str6.equals("")) {
            if (assessment_str6.equals("Yes")) {
                diagnosticGroup6.check(R.id.diagnostic_yes6);
            } else if (assessment_str6.equals("No")) {
                diagnosticGroup6.check(R.id.diagnostic_no6);
            }
        }

        if (!assessment_str7.equals("")) {
            if (assessment_str7.equals("Yes")) {
                diagnosticGroup7.check(R.id.diagnostic_yes7);
            } else if (assessment_str7.equals("No")) {
                diagnosticGroup7.check(R.id.diagnostic_no7);
            }
        }

        if (!assessment_str8.equals("")) {
            if (assessment_str8.equals("Yes")) {
                diagnosticGroup8.check(R.id.diagnostic_yes8);
            } else if (assessment_str8.equals("No")) {
                diagnosticGroup8.check(R.id.diagnostic_no8);
            }
        }

        if (!assessment_str9.equals("")) {
            if (assessment_str9.equals("Yes")) {
                diagnosticGroup9.check(R.id.diagnostic_yes9);
            } else if (assessment_str9.equals("No")) {
                diagnosticGroup9.check(R.id.diagnostic_no9);
            }
        }

        if (!assessment_str10.equals("")) {
            if (assessment_str10.equals("Yes")) {
                diagnosticGroup10.check(R.id.diagnostic_yes10);
            } else if (assessment_str10.equals("No")) {
                diagnosticGroup10.check(R.id.diagnostic_no10);
            }
        }

        if (!assessment_str11.equals("")) {
            if (assessment_str11.equals("Yes")) {
                diagnosticGroup11.check(R.id.diagnostic_yes11);
            } else if (assessment_str11.equals("No")) {
                diagnosticGroup11.check(R.id.diagnostic_no11);
            }
        }

        // The last diagnostic group is used only by the Higher Secondary checks in
        // validateAndProceed, but it is restored for every level.
        if (!assessment_str12.equals("")) {
            if (assessment_str12.equals("Yes")) {
                diagnosticGroup12.check(R.id.diagnostic_yes12);
            } else if (assessment_str12.equals("No")) {
                diagnosticGroup12.check(R.id.diagnostic_no12);
            }
        }
    }

    /**
     * Connects each of the nine worksheet groups to its String field: the yes id gives "Yes" and
     * the no id gives "No". Any other id, such as -1 from clearCheck, leaves the field at its last
     * value. The id pairs must stay in step with the layout and with the checks in onResume.
     */
    private void setWorksheetListeners() {
        worksheetGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes1) {
                    worksheetStr1 = "Yes";
                } else if (checkedId == R.id.worksheet_no1) {
                    worksheetStr1 = "No";
                }
            }
        });

        worksheetGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes2) {
                    worksheetStr2 = "Yes";
                } else if (checkedId == R.id.worksheet_no2) {
                    worksheetStr2 = "No";
                }
            }
        });

        worksheetGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes3) {
                    worksheetStr3 = "Yes";
                } else if (checkedId == R.id.worksheet_no3) {
                    worksheetStr3 = "No";
                }
            }
        });

        worksheetGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes4) {
                    worksheetStr4 = "Yes";
                } else if (checkedId == R.id.worksheet_no4) {
                    worksheetStr4 = "No";
                }
            }
        });

        worksheetGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes5) {
                    worksheetStr5 = "Yes";
                } else if (checkedId == R.id.worksheet_no5) {
                    worksheetStr5 = "No";
                }
            }
        });

        worksheetGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes6) {
                    worksheetStr6 = "Yes";
                } else if (checkedId == R.id.worksheet_no6) {
                    worksheetStr6 = "No";
                }
            }
        });

        worksheetGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes7) {
                    worksheetStr7 = "Yes";
                } else if (checkedId == R.id.worksheet_no7) {
                    worksheetStr7 = "No";
                }
            }
        });

        worksheetGroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_yes8) {
                    worksheetStr8 = "Yes";
                } else if (checkedId == R.id.worksheet_no8) {
                    worksheetStr8 = "No";
                }
            }
        });

        // The soft group is separate from the numbered ones and is required for every school level
        // in validateAndProceed.
        worksheetSoftGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.worksheet_soft_yes) {
                    worksheetStrSoft = "Yes";
                } else if (checkedId == R.id.worksheet_soft_no) {
                    worksheetStrSoft = "No";
                }
            }
        });

    }

    /**
     * Same pattern as setWorksheetListeners for the twelve diagnostic groups, which write
     * assessmentStr1 through assessmentStr12. Ids other than the yes/no pair leave the field
     * unchanged.
     */
    private void setDiagnosticListeners() {
        diagnosticGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes1) {
                    assessmentStr1 = "Yes";
                } else if (checkedId == R.id.diagnostic_no1) {
                    assessmentStr1 = "No";
                }
            }
        });

        diagnosticGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes2) {
                    assessmentStr2 = "Yes";
                } else if (checkedId == R.id.diagnostic_no2) {
                    assessmentStr2 = "No";
                }
            }
        });

        diagnosticGroup3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes3) {
                    assessmentStr3 = "Yes";
                } else if (checkedId == R.id.diagnostic_no3) {
                    assessmentStr3 = "No";
                }
            }
        });

        diagnosticGroup4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes4) {
                    assessmentStr4 = "Yes";
                } else if (checkedId == R.id.diagnostic_no4) {
                    assessmentStr4 = "No";
                }
            }
        });

        diagnosticGroup5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes5) {
                    assessmentStr5 = "Yes";
                } else if (checkedId == R.id.diagnostic_no5) {
                    assessmentStr5 = "No";
                }
            }
        });

        diagnosticGroup6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes6) {
                    assessmentStr6 = "Yes";
                } else if (checkedId == R.id.diagnostic_no6) {
                    assessmentStr6 = "No";
                }
            }
        });

        diagnosticGroup7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes7) {
                    assessmentStr7 = "Yes";
                } else if (checkedId == R.id.diagnostic_no7) {
                    assessmentStr7 = "No";
                }
            }
        });

        diagnosticGroup8.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes8) {
                    assessmentStr8 = "Yes";
                } else if (checkedId == R.id.diagnostic_no8) {
                    assessmentStr8 = "No";
                }
            }
        });

        diagnosticGroup9.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes9) {
                    assessmentStr9 = "Yes";
                } else if (checkedId == R.id.diagnostic_no9) {
                    assessmentStr9 = "No";
                }
            }
        });

        diagnosticGroup10.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes10) {
                    assessmentStr10 = "Yes";
                } else if (checkedId == R.id.diagnostic_no10) {
                    assessmentStr10 = "No";
                }
            }
        });

        diagnosticGroup11.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes11) {
                    assessmentStr11 = "Yes";
                } else if (checkedId == R.id.diagnostic_no11) {
                    assessmentStr11 = "No";
                }
            }
        });

        diagnosticGroup12.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.diagnostic_yes12) {
                    assessmentStr12 = "Yes";
                } else if (checkedId == R.id.diagnostic_no12) {
                    assessmentStr12 = "No";
                }
            }
        });
    }

    /**
     * Decides whether the form is complete. Flag and grant are checked through their String
     * fields, biometric through the button states, and the numbered, soft and rac groups through
     * the live checked id, where -1 means nothing is chosen. It either opens the next form and
     * finishes, or shows one toast naming the first failing check.
     */
    private void validateAndProceed() {
        // Recomputed from emisCode so that the required groups match the sections onCreate made
        // visible for the same code.
        boolean isGradeFive = emisCode.startsWith("6");

        boolean isWorksheetPartial = false;
        boolean isDiagnosticPartial = false;

        // === WORKSHEET VALIDATION ===
        if (schoolLevel.equals("Primary") || schoolLevel.equals("Mosque")) {
            // Primary and Mosque require worksheet groups 1 to 5, whatever the code prefix is.
            if (worksheetGroup1.getCheckedRadioButtonId() == -1 ||
                    worksheetGroup2.getCheckedRadioButtonId() == -1 ||
                    worksheetGroup3.getCheckedRadioButtonId() == -1 ||
                    worksheetGroup4.getCheckedRadioButtonId() == -1 ||
                    worksheetGroup5.getCheckedRadioButtonId() == -1)
                isWorksheetPartial = true;
        } else if (schoolLevel.equals("Middle")) {
            // Middle requires groups 5 to 8 for a code starting with "6", otherwise 6 to 8.
            // Example: code "6123" with group 5 unanswered marks the worksheet section partial.
            if (isGradeFive) {
                if (worksheetGroup5.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup6.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup7.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup8.getCheckedRadioButtonId() == -1)
                    isWorksheetPartial = true;
            } else {
                if (worksheetGroup6.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup7.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup8.getCheckedRadioButtonId() == -1)
                    isWorksheetPartial = true;
            }
        } else if (schoolLevel.equals("High")) {
            // High uses the same worksheet sets as Middle: 5 to 8 with the "6" prefix, otherwise 6
            // to 8.
            if (isGradeFive) {
                if (worksheetGroup5.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup6.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup7.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup8.getCheckedRadioButtonId() == -1)
                    isWorksheetPartial = true;
            } else {
                if (worksheetGroup6.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup7.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup8.getCheckedRadioButtonId() == -1)
                    isWorksheetPartial = true;
            }
        } else if (schoolLevel.equals("Higher Secondary")) {
            // Higher Secondary also requires worksheet groups 5 to 8 or 6 to 8. Only the
            // diagnostic checks grow with level. A level outside these four strings requires no
            // numbered worksheet group.
            if (isGradeFive) {
                if (worksheetGroup5.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup6.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup7.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup8.getCheckedRadioButtonId() == -1)
                    isWorksheetPartial = true;
            } else {
                if (worksheetGroup6.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup7.getCheckedRadioButtonId() == -1 ||
                        worksheetGroup8.getCheckedRadioButtonId() == -1)
                    isWorksheetPartial = true;
            }
        }

        // === DIAGNOSTIC VALIDATION ===
        if (schoolLevel.equals("Primary") || schoolLevel.equals("Mosque")) {
            // Primary and Mosque require diagnostic groups 1 to 5.
            if (diagnosticGroup1.getCheckedRadioButtonId() == -1 ||
                    diagnosticGroup2.getCheckedRadioButtonId() == -1 ||
                    diagnosticGroup3.getCheckedRadioButtonId() == -1 ||
                    diagnosticGroup4.getCheckedRadioButtonId() == -1 ||
                    diagnosticGroup5.getCheckedRadioButtonId() == -1)
                isDiagnosticPartial = true;
        } else if (schoolLevel.equals("Middle")) {
            // Middle requires diagnostic groups 5 to 8 for a "6" code, otherwise 6 to 8.
            if (isGradeFive) {
                if (diagnosticGroup5.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup6.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup7.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup8.getCheckedRadioButtonId() == -1)
                    isDiagnosticPartial = true;
            } else {
                if (diagnosticGroup6.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup7.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup8.getCheckedRadioButtonId() == -1)
                    isDiagnosticPartial = true;
            }
        } else if (schoolLevel.equals("High")) {
            // High extends the Middle set to group 10: 5 to 10 for a "6" code, otherwise 6 to 10.
            if (isGradeFive) {
                if (diagnosticGroup5.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup6.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup7.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup8.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup9.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup10.getCheckedRadioButtonId() == -1)
                    isDiagnosticPartial = true;
            } else {
                if (diagnosticGroup6.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup7.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup8.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup9.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup10.getCheckedRadioButtonId() == -1)
                    isDiagnosticPartial = true;
            }
        } else if (schoolLevel.equals("Higher Secondary")) {
            // Higher Secondary extends it to group 12: 5 to 12 for a "6" code, otherwise 6 to 12.
            if (isGradeFive) {
                if (diagnosticGroup5.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup6.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup7.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup8.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup9.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup10.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup11.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup12.getCheckedRadioButtonId() == -1)
                    isDiagnosticPartial = true;
            } else {
                if (diagnosticGroup6.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup7.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup8.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup9.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup10.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup11.getCheckedRadioButtonId() == -1 ||
                        diagnosticGroup12.getCheckedRadioButtonId() == -1)
                    isDiagnosticPartial = true;
            }
        }

        // The soft worksheet and rac groups are required for every school level, including one
        // outside the four named levels.
        boolean isWorksheetSoftPartial = worksheetSoftGroup.getCheckedRadioButtonId() == -1;
        boolean isRacPartial = racGroup.getCheckedRadioButtonId() == -1;

        String alertMessage;
        // The checks run in a fixed order and only the first failure is reported. Example: with
        // grant unanswered and biometric also empty, only "Please fill the fields" is shown.
        if (flagCheck.equals("Null") || grantCheck.equals("Null")) {
            alertMessage = "Please fill the fields";
        } else if (!bioAvailableButton.isChecked() && !bioNotAvailableButton.isChecked()) {
            alertMessage = "Please fill Biometric fields";
        } else if (bioAvailableButton.isChecked() && (!bioFunctionButton.isChecked() && !bioNotFunctionButton.isChecked())) {
            alertMessage = "Please fill Biometric Availability";
        } else if (isWorksheetPartial || isDiagnosticPartial || isWorksheetSoftPartial || isRacPartial) {
            alertMessage = "Please Fill The Form";
        } else {
            // The activity moves on when the ptc flag from t_screenconfig is the string "True" or
            // "False". For any other value the method returns without moving on and without showing
            // a toast.
            Intent myintent = null;
            // resolveForm receives the fixed key "M_MoreInfo" rather than a class name taken from
            // getClass.
            if (ptc.equals("True")) {
                myintent = new Intent(getApplicationContext(), new ActivityResolver().resolveForm("M_MoreInfo"));
            } else if (ptc.equals("False")) {
                myintent = new Intent(getApplicationContext(), new ActivityResolver().resolveForm("M_MoreInfo"));
            } else {
                return;
            }
            // Starts the next form, fades, and finishes this screen. The return then skips the
            // toast below.
            startActivity(myintent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            M_MoreInfo.this.finish();
            return;
        }
        // Reached only when one of the checks above failed. The screen stays open with every
        // answer kept as it is.
        Toast.makeText(this, alertMessage, Toast.LENGTH_SHORT).show();
    }

}
