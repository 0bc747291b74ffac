/*
 * Edits one class's girls enrollment, counted by age from three to twenty-one, plus repeaters,
 * non-Muslims and foreigners. onCreate takes the emis code from default shared preferences and the
 * class name from the intent extras, fills the fields from the stored EnrollmentRecord for that
 * pair, then disables the age fields below the class. The field text is written back through
 * DatabaseHelper.saveEnrollment in two places: the on-screen back button (which then shows the
 * total and returns to Y_EnrollmentAgeGirls) and every onPause. The hardware back key only asks
 * for confirmation, but leaving the screen pauses it, so the edits are still saved through
 * onPause.
 */
package com.norretix.settled_districts.y_annual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.database.DatabaseHelper;
import app.model.EnrollmentRecord;

import com.norretix.settled_districts.R;

public class Y_EnrollmentAgeGirlsMain extends Activity {

    /**
     * Bound in onCreate to R.id.back; its click saves and shows the class total instead of
     * navigating straight away.
     */
    Button backButton;
    TextView titleView;
    /**
     * One field per age year, bound in onCreate; every other method reads these, so none of them
     * may run before onCreate has bound them.
     */
    EditText ageThree;
    EditText ageFour;
    EditText ageFive;
    EditText ageSix;
    EditText ageSeven;
    EditText ageEight;
    EditText ageNine;
    EditText ageTen;
    EditText ageEleven;
    EditText ageTwelve;
    EditText ageThirteen;
    EditText ageFourteen;
    EditText ageFifteen;
    EditText ageSixteen;
    EditText ageSeventeen;
    EditText ageEighteen;
    EditText ageNineteen;
    EditText ageTwenty;
    EditText ageTwentyOne;
    /**
     * These three counts are stored with the record but are left out of the total that
     * totalEnrollment computes.
     */
    EditText repeaters;
    EditText foreigners;
    EditText nonMuslims;
    /**
     * Created in onCreate and used both to load the existing record and to save the edited one.
     */
    DatabaseHelper store;
    /**
     * Rebuilt from scratch on each save from the current field text; it is never read back in this
     * class.
     */
    EnrollmentRecord enrollment;
    /**
     * Taken from the intent extra "className"; it selects the stored record, is written into the
     * saved record, and decides which age fields enableFieldsAboveClass turns off.
     */
    String className;
    /**
     * Read from the "emiscode" preference, defaulting to the empty string when unset; paired with
     * className to identify the record.
     */
    String emisCode;

    // Disables the age fields that are too young for the selected class
    private void enableFieldsAboveClass()

    {
        // For "Class N" with N from 5 to 12, the fields for ages three through N are disabled; for
        // example, "Class 8" turns off ages three to eight. Any other name leaves every field
        // enabled. Fields are never re-enabled here, and disabled fields are still read by the
        // save and total code.
        if (className.equals("Class 5"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
        }
        if (className.equals("Class 6"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
            ageSix.setEnabled(false);
        }
        if (className.equals("Class 7"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
            ageSix.setEnabled(false);
            ageSeven.setEnabled(false);
        }
        if (className.equals("Class 8"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
            ageSix.setEnabled(false);
            ageSeven.setEnabled(false);
            ageEight.setEnabled(false);
        }
        if (className.equals("Class 9"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
            ageSix.setEnabled(false);
            ageSeven.setEnabled(false);
            ageEight.setEnabled(false);
            ageNine.setEnabled(false);
        }
        if (className.equals("Class 10"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
            ageSix.setEnabled(false);
            ageSeven.setEnabled(false);
            ageEight.setEnabled(false);
            ageNine.setEnabled(false);
            ageTen.setEnabled(false);
        }
        if (className.equals("Class 11"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
            ageSix.setEnabled(false);
            ageSeven.setEnabled(false);
            ageEight.setEnabled(false);
            ageNine.setEnabled(false);
            ageTen.setEnabled(false);
            ageEleven.setEnabled(false);
        }
        if (className.equals("Class 12"))
        {
            ageThree.setEnabled(false);
            ageFour.setEnabled(false);
            ageFive.setEnabled(false);
            ageSix.setEnabled(false);
            ageSeven.setEnabled(false);
            ageEight.setEnabled(false);
            ageNine.setEnabled(false);
            ageTen.setEnabled(false);
            ageEleven.setEnabled(false);
            ageTwelve.setEnabled(false);
        }
    }

    /**
     * Reads the text of all nineteen age fields, treats a blank field as 0, parses the rest as
     * decimal ints, and returns the sum as a string. For example, 3 in age five, 4 in age six and
     * every other field blank gives "7".
     */
    private String totalEnrollment() {
        String ageThree = this.ageThree.getText().toString();
        String ageFour = this.ageFour.getText().toString();
        String ageFive = this.ageFive.getText().toString();
        String ageSix = this.ageSix.getText().toString();
        String ageSeven = this.ageSeven.getText().toString();
        String ageEight = this.ageEight.getText().toString();
        String ageNine = this.ageNine.getText().toString();
        String ageTen = this.ageTen.getText().toString();
        String ageEleven = this.ageEleven.getText().toString();
        String ageTwelve = this.ageTwelve.getText().toString();
        String ageThirteen = this.ageThirteen.getText().toString();
        String ageFourteen = this.ageFourteen.getText().toString();
        String ageFifteen = this.ageFifteen.getText().toString();
        String ageSixteen = this.ageSixteen.getText().toString();
        String ageSeventeen = this.ageSeventeen.getText().toString();
        String ageEighteen = this.ageEighteen.getText().toString();
        String ageNineteen = this.ageNineteen.getText().toString();
        String ageTwenty = this.ageTwenty.getText().toString();
        String ageTwentyOne = this.ageTwentyOne.getText().toString();

        int three = 0;
        int four = 0;
        int five = 0;
        int six = 0;
        int seven = 0;
        int eight = 0;
        int nine = 0;
        int ten = 0;
        int eleven = 0;
        int twelve = 0;
        int thirteen = 0;
        int fourteen = 0;
        int fifteen = 0;
        int sixteen = 0;
        int seventeen = 0;
        int eighteen = 0;
        int nineteen = 0;
        int twenty = 0;
        int twentyOne = 0;



        // The length check is needed because Integer.parseInt throws NumberFormatException on an
        // empty string. Text that is not a plain integer, or is beyond int range, still throws
        // from these calls.
        if (ageThree.length() > 0)
        {
            three = Integer.parseInt(ageThree);
        }
        if (ageFour.length() > 0)
        {
            four = Integer.parseInt(ageFour);
        }
        if (ageFive.length() > 0) {
            five = Integer.parseInt(ageFive);

        }
        if (ageSix.length() > 0) {
            six = Integer.parseInt(ageSix);

        }
        if (ageSeven.length() > 0) {
            seven = Integer.parseInt(ageSeven);

        }
        if (ageEight.length() > 0) {
            eight = Integer.parseInt(ageEight);

        }
        if (ageNine.length() > 0) {
            nine = Integer.parseInt(ageNine);

        }
        if (ageTen.length() > 0) {
            ten = Integer.parseInt(ageTen);

        }
        if (ageEleven.length() > 0) {
            eleven = Integer.parseInt(ageEleven);

        }
        if (ageTwelve.length() > 0) {
            twelve = Integer.parseInt(ageTwelve);

        }
        if (ageThirteen.length() > 0) {
            thirteen = Integer.parseInt(ageThirteen);

        }
        if (ageFourteen.length() > 0) {
            fourteen = Integer.parseInt(ageFourteen);

        }
        if (ageFifteen.length() > 0) {
            fifteen = Integer.parseInt(ageFifteen);

        }
        if (ageSixteen.length() > 0) {
            sixteen = Integer.parseInt(ageSixteen);

        }
        if (ageSeventeen.length() > 0) {
            seventeen = Integer.parseInt(ageSeventeen);

        }
        if (ageEighteen.length() > 0) {
            eighteen = Integer.parseInt(ageEighteen);

        }
        if (ageNineteen.length() > 0) {
            nineteen = Integer.parseInt(ageNineteen);

        }
        if (ageTwenty.length() > 0) {
            twenty = Integer.parseInt(ageTwenty);

        }

        if (ageTwentyOne.length() > 0) {
            twentyOne = Integer.parseInt(ageTwentyOne);

        }

        // The sum covers disabled fields too, so numbers loaded into them from a stored record
        // still count toward the total.
        int totalStudents = three + four + five + six + seven + eight + nine + ten + eleven + twelve + thirteen + fourteen + fifteen + sixteen + seventeen + eighteen + nineteen + twenty + twentyOne;
        String totalStudentsString = String.valueOf(totalStudents);
        return totalStudentsString;
    }

    /**
     * Builds a fresh record from the raw field text, with blanks saved as empty strings rather
     * than 0, stores it, and then reports the class total in a dialog whose OK button returns to
     * the list screen.
     */
    private void saveAndShowTotal()
    {
        enrollment = new EnrollmentRecord();
        enrollment.setEmisCode(emisCode);
        enrollment.setClassName(className);
        enrollment.setAgeThree(this.ageThree.getText().toString());
        enrollment.setAgeFour(this.ageFour.getText().toString());
        enrollment.setAgeFive(this.ageFive.getText().toString());
        enrollment.setAgeSix(this.ageSix.getText().toString());
        enrollment.setAgeSeven(this.ageSeven.getText().toString());
        enrollment.setAgeEight(this.ageEight.getText().toString());
        enrollment.setAgeNine(this.ageNine.getText().toString());
        enrollment.setAgeTen(this.ageTen.getText().toString());
        enrollment.setAgeEleven(this.ageEleven.getText().toString());
        enrollment.setAgeTwelve(this.ageTwelve.getText().toString());
        enrollment.setAgeThirteen(this.ageThirteen.getText().toString());
        enrollment.setAgeFourteen(this.ageFourteen.getText().toString());
        enrollment.setAgeFifteen(this.ageFifteen.getText().toString());
        enrollment.setAgeSixteen(this.ageSixteen.getText().toString());
        enrollment.setAgeSeventeen(this.ageSeventeen.getText().toString());
        enrollment.setAgeEighteen(this.ageEighteen.getText().toString());
        enrollment.setAgeNineteen(this.ageNineteen.getText().toString());
        enrollment.setAgeTwenty(this.ageTwenty.getText().toString());
        enrollment.setAgeTwentyOne(this.ageTwentyOne.getText().toString());
        enrollment.setRepeaters(this.repeaters.getText().toString());
        enrollment.setNonMuslims(this.nonMuslims.getText().toString());
        enrollment.setForeigners(this.foreigners.getText().toString());
        // The record is stored before the dialog is built, so it is already saved when
        // totalEnrollment runs for the message, even if that parse throws.
        store.saveEnrollment(enrollment);

        AlertDialog alertDialog = new AlertDialog.Builder(Y_EnrollmentAgeGirlsMain.this).create();
        alertDialog.setTitle("IMPORTANT");
        // Not cancelable, so the back key or an outside touch cannot close it; only OK dismisses
        // it, and OK always leaves for the list screen.
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Enrollment of this class: " + totalEnrollment());
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // A new list screen is started and this one is finished, so it is removed from the
                // back stack; finishing also pauses it, which saves the same field text again
                // through onPause.
                Intent i = new Intent(Y_EnrollmentAgeGirlsMain.this, Y_EnrollmentAgeGirls.class);
                startActivity(i);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Replaces the default back behaviour and does not call super, so the hardware back key leaves
     * the screen only through the Yes button.
     */
    public void onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(Y_EnrollmentAgeGirlsMain.this);
        builder.setMessage("Are you sure to go to Girls Enrollment List screen?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Same route as the OK button of the save dialog, but without calling
                // saveEnrollment here; the save happens in onPause as this activity finishes.
                Intent z = new Intent(Y_EnrollmentAgeGirlsMain.this, Y_EnrollmentAgeGirls.class);
                startActivity(z);
                // Called right after startActivity so the fade-in and fade-out animations apply to
                // this switch of screens.
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        // Cancel only closes the dialog and leaves the screen and its field text unchanged.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog a = builder.create();
        a.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups would find
        // no views.
        setContentView(R.layout.y_enrollment_agegirls);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        emisCode = prefs.getString("emiscode", "");
        store = new DatabaseHelper(this);
        ageThree = (EditText) findViewById(R.id.agethree);
        ageFour = (EditText) findViewById(R.id.agefour);
        ageFive = (EditText) findViewById(R.id.agefive);
        ageSix = (EditText) findViewById(R.id.agesix);
        ageSeven = (EditText) findViewById(R.id.ageseven);
        ageEight = (EditText) findViewById(R.id.ageeight);
        ageNine = (EditText) findViewById(R.id.agenine);
        ageTen = (EditText) findViewById(R.id.ageten);
        ageEleven = (EditText) findViewById(R.id.ageeleven);
        ageTwelve = (EditText) findViewById(R.id.agetwelve);
        ageThirteen = (EditText) findViewById(R.id.agethirteen);
        ageFourteen = (EditText) findViewById(R.id.agefourteen);
        ageFifteen = (EditText) findViewById(R.id.agefifteen);
        ageSixteen = (EditText) findViewById(R.id.agesixteen);
        ageSeventeen = (EditText) findViewById(R.id.ageseventeen);
        ageEighteen = (EditText) findViewById(R.id.ageeighteen);
        ageNineteen = (EditText) findViewById(R.id.ageninteen);
        ageTwenty = (EditText) findViewById(R.id.agetwenty);
        ageTwentyOne = (EditText) findViewById(R.id.agetwentyone);
        EditText totalStudent = (EditText) findViewById(R.id.agetotal);
        repeaters = (EditText) findViewById(R.id.agerepeaters);
        nonMuslims = (EditText) findViewById(R.id.agenonmuslims);
        foreigners = (EditText) findViewById(R.id.noForeigners);
        titleView = (TextView) findViewById(R.id.title);

        backButton = (Button) findViewById(R.id.back);

        // className is read here, before the database lookup and the field disabling, both of
        // which depend on it; it is also shown as the screen title.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            className = extras.getString("className");
            titleView.setText(className);
        }

        // Fetches the stored record for this emis code and class so earlier entries reappear in
        // the fields.
        EnrollmentRecord a = store.getEnrollment(emisCode, className);




        // Each stored value is copied into its field only when it is not the text "Null"; empty
        // values leave the field as it was, so nothing stored prints as the word Null.
        try {

            String ageThreeValue = a.getAgeThree();
            String ageFourValue = a.getAgeFour();
            String ageFiveValue = a.getAgeFive();
            String ageSixValue = a.getAgeSix();
            String ageSevenValue = a.getAgeSeven();
            String ageEightValue = a.getAgeEight();
            String ageNineValue = a.getAgeNine();
            String ageTenValue = a.getAgeTen();
            String ageElevenValue = a.getAgeEleven();
            String ageTwelveValue = a.getAgeTwelve();
            String ageThirteenValue = a.getAgeThirteen();
            String ageFourteenValue = a.getAgeFourteen();
            String ageFifteenValue = a.getAgeFifteen();
            String ageSixteenValue = a.getAgeSixteen();
            String ageSeventeenValue = a.getAgeSeventeen();
            String ageEighteenValue = a.getAgeEighteen();
            String ageNineteenValue = a.getAgeNineteen();
            String ageTwentyValue = a.getAgeTwenty();
            String ageTwentyOneValue = a.getAgeTwentyOne();
            String repeaterValue = a.getRepeaters();
            String nonMuslimsValue = a.getNonMuslims();
            String foreignersValue = a.getForeigners();


            if (!ageThreeValue.equals("Null") && !ageThreeValue.equals(""))
                ageThree.setText(ageThreeValue);
            if (!ageFourValue.equals("Null") && !ageFourValue.equals(""))
                ageFour.setText(ageFourValue);
            if (!ageFiveValue.equals("Null") && !ageFiveValue.equals(""))
                ageFive.setText(ageFiveValue);
            if (!ageSixValue.equals("Null") && !ageSixValue.equals(""))
                ageSix.setText(ageSixValue);
            if (!ageSevenValue.equals("Null") && !ageSevenValue.equals("Null"))
                ageSeven.setText(ageSevenValue);
            if (!ageEightValue.equals("Null") && !ageEightValue.equals(""))
                ageEight.setText(ageEightValue);
            if (!ageNineValue.equals("Null") && !ageNineValue.equals(""))
                ageNine.setText(ageNineValue);
            if (!ageTenValue.equals("Null") && !ageTenValue.equals(""))
                ageTen.setText(ageTenValue);
            if (!ageElevenValue.equals("Null") && !ageElevenValue.equals(""))
                ageEleven.setText(ageElevenValue);
            if (!ageTwelveValue.equals("Null") && !ageTwelveValue.equals("Null"))
                ageTwelve.setText(ageTwelveValue);
            if (!ageThirteenValue.equals("Null") && !ageThirteenValue.equals(""))
                ageThirteen.setText(ageThirteenValue);
            if (!ageFourteenValue.equals("Null") && !ageFourteenValue.equals(""))
                ageFourteen.setText(ageFourteenValue);
            if (!ageFifteenValue.equals("Null") && !ageFifteenValue.equals(""))
                ageFifteen.setText(ageFifteenValue);
            if (!ageSixteenValue.equals("Null") && !ageSixteenValue.equals(""))
                ageSixteen.setText(ageSixteenValue);
            if (!ageSeventeenValue.equals("Null") && !ageSeventeenValue.equals("Null"))
                ageSeventeen.setText(ageSeventeenValue);
            if (!ageEighteenValue.equals("Null") && !ageEighteenValue.equals(""))
                ageEighteen.setText(ageEighteenValue);
            if (!ageNineteenValue.equals("Null") && !ageNineteenValue.equals(""))
                ageNineteen.setText(ageNineteenValue);
            if (!ageTwentyValue.equals("Null") && !ageTwentyValue.equals(""))
                ageTwenty.setText(ageTwentyValue);
            if (!ageTwentyOneValue.equals("Null") && !ageTwentyOneValue.equals(""))
                ageTwentyOne.setText(ageTwentyOneValue);
            if (!repeaterValue.equals("Null") && !repeaterValue.equals("Null"))
                repeaters.setText(repeaterValue);
            if (!nonMuslimsValue.equals("Null") && !nonMuslimsValue.equals("Null"))
                nonMuslims.setText(nonMuslimsValue);
            if (!foreignersValue.equals("Null") && !foreignersValue.equals(""))
                foreigners.setText(foreignersValue);
        }
        catch (IndexOutOfBoundsException e)
        {
        }

        // The on-screen back button saves and shows the total, rather than going back directly as
        // the hardware key's Yes button does.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndShowTotal();
            }
        });
        // Runs after the prefill, so disabled fields can still show loaded numbers, and those
        // numbers are still saved and counted.
        enableFieldsAboveClass();
    }

    @Override
    protected void onPause() {
        // super.onPause is called first, then the current field text is saved.
        super.onPause();


        // Saves on every pause, including leaving through either dialog or switching to another
        // app. It builds the record exactly as saveAndShowTotal does, so a field added to one
        // place has to be added to the other as well.
        enrollment = new EnrollmentRecord();
        enrollment.setEmisCode(emisCode);
        enrollment.setClassName(className);
        enrollment.setAgeThree(this.ageThree.getText().toString());
        enrollment.setAgeFour(this.ageFour.getText().toString());
        enrollment.setAgeFive(this.ageFive.getText().toString());
        enrollment.setAgeSix(this.ageSix.getText().toString());
        enrollment.setAgeSeven(this.ageSeven.getText().toString());
        enrollment.setAgeEight(this.ageEight.getText().toString());
        enrollment.setAgeNine(this.ageNine.getText().toString());
        enrollment.setAgeTen(this.ageTen.getText().toString());
        enrollment.setAgeEleven(this.ageEleven.getText().toString());
        enrollment.setAgeTwelve(this.ageTwelve.getText().toString());
        enrollment.setAgeThirteen(this.ageThirteen.getText().toString());
        enrollment.setAgeFourteen(this.ageFourteen.getText().toString());
        enrollment.setAgeFifteen(this.ageFifteen.getText().toString());
        enrollment.setAgeSixteen(this.ageSixteen.getText().toString());
        enrollment.setAgeSeventeen(this.ageSeventeen.getText().toString());
        enrollment.setAgeEighteen(this.ageEighteen.getText().toString());
        enrollment.setAgeNineteen(this.ageNineteen.getText().toString());
        enrollment.setAgeTwenty(this.ageTwenty.getText().toString());
        enrollment.setAgeTwentyOne(this.ageTwentyOne.getText().toString());
        enrollment.setRepeaters(this.repeaters.getText().toString());
        enrollment.setNonMuslims(this.nonMuslims.getText().toString());
        enrollment.setForeigners(this.foreigners.getText().toString());
        store.saveEnrollment(enrollment);
    }

}
