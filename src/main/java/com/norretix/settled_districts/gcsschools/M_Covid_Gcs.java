/*
 * Collects a school's COVID-19 readiness form: three hand-washing counts, a symptoms text and four
 * yes/no questions. Each radio group's listener copies its choice into a string field, which
 * starts as "Null". onPause writes the four texts and the four answer strings to the
 * "gcs_variables" preferences. onResume reads them back and re-checks the radio buttons, so the
 * listeners refresh the answer fields. The right button runs validateForm, which moves on to the
 * teacher list only when every field is filled and neither the soap nor the water count exceeds
 * the hand-washing points; the left button returns to the more-info screen.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.norretix.settled_districts.R;

public class M_Covid_Gcs extends Activity {
    /**
     * Views are bound once in onCreate, and onPause and onResume both read them, so they must be
     * assigned before either runs.
     */
    EditText handWashPoints, handWashSoap, handWashWater, symptoms;
    RadioGroup staggeringFollowed, staggeringAdopted, toiletsDisinfectants, covidPosters;
    Button leftButton, rightButton;
    /**
     * Each answer holds "Yes", "No" or the initial "Null". onPause stores whichever it has, and
     * onResume's Yes/No checks leave a stored "Null" unchecked.
     */
    String covidPostersAnswer = "Null";
    String staggeringAdoptedAnswer = "Null";
    String staggeringFollowedAnswer = "Null";
    String toiletsDisinfectantsAnswer = "Null";

    /**
     * Must run before onResume, because RadioGroup.check there fires these listeners; that is how
     * restored choices get back into the answer strings.
     */
    private void setupRadioListeners() {
        covidPosters.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known button ids change the answer. Any other id, including -1 from
                // clearCheck, leaves the previous value in place.
                switch (checkedId) {
                    case R.id.rd_covid_poster_yes:
                        covidPostersAnswer = "Yes";
                        break;
                    case R.id.rd_covid_poster_no:
                        covidPostersAnswer = "No";
                        break;
                }
            }
        });

        staggeringAdopted.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_staggering_adopted_yes:
                        staggeringAdoptedAnswer = "Yes";
                        break;
                    case R.id.rd_staggering_adopted_no:
                        staggeringAdoptedAnswer = "No";
                        break;
                }
            }
        });

        staggeringFollowed.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_staggering_followed_yes:
                        staggeringFollowedAnswer = "Yes";
                        break;
                    case R.id.rd_staggering_followed_no:
                        staggeringFollowedAnswer = "No";
                        break;
                }
            }
        });

        toiletsDisinfectants.setOnCheckedChangeListener(new OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_toilets_disinfectants_yes:
                        toiletsDisinfectantsAnswer = "Yes";
                        break;
                    case R.id.rd_toilets_disinfectants_no:
                        toiletsDisinfectantsAnswer = "No";
                        break;
                }
            }
        });
    }

    /**
     * Reads the checked ids straight from the groups rather than from the answer strings, so a
     * selection counts here whether or not its listener has updated a field.
     */
    private void validateForm() {
        // getCheckedRadioButtonId returns -1 when nothing in the group is chosen.
        int p = covidPosters.getCheckedRadioButtonId();
        int s = staggeringFollowed.getCheckedRadioButtonId();
        int a = staggeringAdopted.getCheckedRadioButtonId();
        int t = toiletsDisinfectants.getCheckedRadioButtonId();

        String hwp = handWashPoints.getText().toString();
        String soap = handWashSoap.getText().toString();
        String water = handWashWater.getText().toString();

        boolean radioButtonFieldsChecked = false, editTextFieldsChecked = false;

        if (p != -1 && s != -1 && a != -1 && t != -1)
        {
            radioButtonFieldsChecked = true;
        }

        // EditText.length() is the character count of the text, so a field holding only spaces
        // counts as filled; symptoms must be non-empty but is never parsed.
        if (handWashPoints.length() != 0 && handWashSoap.length() != 0 && handWashWater.length() != 0 && symptoms.length() != 0)
        {
            editTextFieldsChecked = true;
        }

        if(radioButtonFieldsChecked && editTextFieldsChecked) {
            // Parsed only after the emptiness check, so an empty string never reaches parseInt.
            int hwoint = Integer.parseInt(hwp);
            int sint = Integer.parseInt(soap);
            int wint = Integer.parseInt(water);

            // Both counts may equal the points but not exceed them. For example, 5 points with 3
            // soap and 5 water passes, while 6 soap against 5 points shows the toast and stays on
            // this screen.
            if (sint <= hwoint && wint <= hwoint) {
                openTeacherWebServiceList();
            } else {
                Toast.makeText(M_Covid_Gcs.this, "HandWashing point cannot be less than No of Soaps or Water", Toast.LENGTH_SHORT).show();
            }
        }
        else
           {
            Toast.makeText(M_Covid_Gcs.this, "Fill The Form", Toast.LENGTH_SHORT).show();
              }
    }

    /**
     * finish removes this screen from the back stack, and onPause still runs as it leaves, so the
     * current answers are saved when leaving through this button too.
     */
    public void openMoreInfo() {
        Intent moreinfo = new Intent(this, M_MoreInfo_Gcs.class);
        startActivity(moreinfo);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    /**
     * Reached only from validateForm once every check passes; like openMoreInfo, it finishes this
     * activity and relies on onPause to keep the form.
     */
    public void openTeacherWebServiceList() {
        Intent teacherWebService = new Intent(this, M_TeacherWebServiceList_GCS.class);
        startActivity(teacherWebService);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, or each lookup returns null.
        setContentView(R.layout.covid_info);

        handWashPoints = (EditText) findViewById(R.id.editTextHandWashPoints);
        handWashSoap = (EditText) findViewById(R.id.editTextHandWashPointsSoap);
        handWashWater = (EditText) findViewById(R.id.editTextHandWashPointsWater);
        symptoms = (EditText) findViewById(R.id.editTextSymptoms);

        covidPosters = (RadioGroup) findViewById(R.id.rgCovidPosters);
        staggeringFollowed = (RadioGroup) findViewById(R.id.rgStaggeringFollowed);
        staggeringAdopted = (RadioGroup) findViewById(R.id.rgStaggeringAdopted);
        toiletsDisinfectants = (RadioGroup) findViewById(R.id.rgToiletsDisinfectants);

        setupRadioListeners();

        leftButton = (Button) findViewById(R.id.ebtn_left);
        rightButton = (Button) findViewById(R.id.ebtn_right);

        String[] establishedQuestions = getResources().getStringArray(R.array.ptc_established);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                validateForm();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreInfo();
            }
        });
    }

    /**
     * Runs on every departure, including both buttons and moving to the background, so the form
     * survives leaving and returning. The "gcs_variables" file is shared with the enrollment
     * screens, which use their own keys.
     */
    @Override
    protected void onPause() {
        super.onPause();

        String hwp = handWashPoints.getText().toString();
        String soap = handWashSoap.getText().toString();
        String water = handWashWater.getText().toString();

        String symp = symptoms.getText().toString();

        SharedPreferences teachervariables = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);
        Editor teachervariablesEditor = teachervariables.edit();

        // onResume reads these exact key names back. The staggeringFollowed answer goes under
        // covid_staggering_implemented, so renaming the key on one side alone would lose that
        // answer.
        teachervariablesEditor.putString("covid_hwp", hwp);
        teachervariablesEditor.putString("covid_hwp_water", water);
        teachervariablesEditor.putString("covid_hwp_soap", soap);
        teachervariablesEditor.putString("covid_symptoms", symp);
        teachervariablesEditor.putString("covid_posters", covidPostersAnswer);
        teachervariablesEditor.putString("covid_staggering_adopted", staggeringAdoptedAnswer);
        teachervariablesEditor.putString("covid_staggering_implemented", staggeringFollowedAnswer);
        teachervariablesEditor.putString("covid_toilets_disinfectants", toiletsDisinfectantsAnswer);
        // apply writes in the background and returns at once, so pausing is not held up by disk
        // writes.
        teachervariablesEditor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences teachervariables = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);

        // The empty defaults cover the first visit, when nothing has been saved yet, and leave the
        // fields blank.
        String hwp = teachervariables.getString("covid_hwp", "");
        String soap = teachervariables.getString("covid_hwp_soap", "");
        String water = teachervariables.getString("covid_hwp_water", "");
        String symp = teachervariables.getString("covid_symptoms", "");

        String posters = teachervariables.getString("covid_posters", "");
        String adoptedASOP = teachervariables.getString("covid_staggering_adopted", "");
        String implementedASOP = teachervariables.getString("covid_staggering_implemented", "");
        String toiletsDisinfectant = teachervariables  .getString("covid_toilets_disinfectants", "");

        handWashPoints.setText(hwp);
        handWashSoap.setText(soap);
        handWashWater.setText(water);
        symptoms.setText(symp);

        // Only an exact "Yes" or "No" checks a button; an empty or "Null" value leaves the group
        // as laid out. Calling check also fires the listener set in onCreate, which copies the
        // value into covidPostersAnswer.
        if (!posters.equals("")) {
            if (posters.equals("Yes"))
            {
                covidPosters.check(R.id.rd_covid_poster_yes);
            }
            else if (posters.equals("No"))
            {
                covidPosters.check(R.id.rd_covid_poster_no);
            }
        }

        if (!adoptedASOP.equals("")) {
            if (adoptedASOP.equals("Yes"))
            {
                staggeringAdopted.check(R.id.rd_staggering_adopted_yes);
            }
            else if(adoptedASOP.equals("No"))
            {
                staggeringAdopted.check(R.id.rd_staggering_adopted_no);
            }
        }

        if (!implementedASOP.equals("")) {
            if (implementedASOP.equals("Yes"))
            {
                staggeringFollowed.check(R.id.rd_staggering_followed_yes);
            }
            else if(implementedASOP.equals("No"))
            {
                staggeringFollowed.check(R.id.rd_staggering_followed_no);
            }
        }

        if (!toiletsDisinfectant.equals("")) {
            if (toiletsDisinfectant.equals("Yes"))
            {
                toiletsDisinfectants.check(R.id.rd_toilets_disinfectants_yes);
            }
            else if(toiletsDisinfectant.equals("No"))
            {
                toiletsDisinfectants.check(R.id.rd_toilets_disinfectants_no);
            }
        }
    }
}
