/*
 * Runs a monthly COVID checklist screen with four text fields and four yes/no radio groups, plus
 * buttons to go back or submit. Radio listeners keep the four answer strings in step with the
 * groups. onPause writes the fields and answers to the "STOREDVALUES" preferences, and onResume
 * reads them back, so the form survives leaving and returning. Submitting passes only when every
 * group has a choice, every field has text, and neither the soap count nor the water count is
 * above the handwashing point count. Otherwise a toast explains the problem and the screen stays.
 */
package com.norretix.settled_districts.m_monthly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

public class M_Covid extends MainDrawerActivity {

    EditText handWashPoints, soapCount, waterCount, symptoms;
    Button leftButton, rightButton;

    RadioGroup covidPostersGroup;
    RadioGroup staggeringAdoptedGroup;
    RadioGroup staggeringFollowedGroup;
    RadioGroup toiletsDisinfectantsGroup;


    /**
     * Each answer stays "Null" until its group's listener fires, and that string is what onPause
     * stores when nothing was picked.
     */
    String postersAnswer = "Null";
    String staggeringAdoptedAnswer = "Null";
    String staggeringFollowedAnswer = "Null";
    String toiletsAnswer = "Null";


    /**
     * Must run before onResume restores the groups: RadioGroup.check fires these listeners, which
     * is how restored choices get back into the answer strings instead of leaving them "Null".
     */
    private void setupListeners() {
        // Any id other than the two known buttons leaves the answer unchanged, including -1 when
        // the group is cleared.
        covidPostersGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rd_covid_poster_yes) {
                postersAnswer = "Yes";
            } else if (checkedId == R.id.rd_covid_poster_no) {
                postersAnswer = "No";
            }
        });

        staggeringAdoptedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rd_staggering_adopted_yes) {
                staggeringAdoptedAnswer = "Yes";
            } else if (checkedId == R.id.rd_staggering_adopted_no) {
                staggeringAdoptedAnswer = "No";
            }
        });

        staggeringFollowedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rd_staggering_followed_yes) {
                staggeringFollowedAnswer = "Yes";
            } else if (checkedId == R.id.rd_staggering_followed_no) {
                staggeringFollowedAnswer = "No";
            }
        });

        toiletsDisinfectantsGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rd_toilets_disinfectants_yes) {
                toiletsAnswer = "Yes";
            } else if (checkedId == R.id.rd_toilets_disinfectants_no) {
                toiletsAnswer = "No";
            }
        });
    }

    /**
     * Runs the checks in order and calls goToNext only on full success; every other path falls
     * through to a single toast showing whichever warning was last set.
     */
    private void validateAndSubmit() {

        String handWashPointsText = this.handWashPoints.getText().toString();
        String soapCountText = this.soapCount.getText().toString();
        String waterCountText = this.waterCount.getText().toString();

        // A RadioGroup reports -1 when none of its buttons is checked.
        boolean isMissAnswers = covidPostersGroup.getCheckedRadioButtonId() == -1 || staggeringFollowedGroup.getCheckedRadioButtonId() == -1 ||
                staggeringAdoptedGroup.getCheckedRadioButtonId() == -1 || toiletsDisinfectantsGroup.getCheckedRadioButtonId() == -1;

        // The symptoms field must be non-empty, but unlike the three counts it is never parsed as
        // a number.
        boolean isEmpty = handWashPoints.length() == 0 || soapCount.length() == 0 || waterCount.length() == 0 || symptoms.length() == 0;

        String warningMessage = "Fill The Form";

        // Parsing happens only after the emptiness check, so blank count fields never reach
        // Integer.parseInt.
        if (!isMissAnswers && !isEmpty) {
            // For example, 5 handwashing points with 3 soaps and 6 water gives 3 <= 5 true but 6
            // <= 5 false, so the warning is shown; 5, 5, 5 passes because equality is allowed.
            boolean isHWPGreater = Integer.parseInt(soapCountText) <= Integer.parseInt(handWashPointsText)
                    && Integer.parseInt(waterCountText) <= Integer.parseInt(handWashPointsText);

            if (!isHWPGreater) {
                warningMessage = "HandWashing point cannot be less than No of Soaps or Water";
            } else {
                goToNext();
                // Returning here skips the toast below, which would otherwise still show "Fill The
                // Form".
                return;
            }


        }

        Toast.makeText(this, warningMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks ActivityResolver for the screen registered under "M_Covid" and finishes this activity,
     * so the onPause save still runs as it closes.
     */
    public void goToPrevious() {
        ActivityResolver resolver = new ActivityResolver();
        Intent previousActivity = new Intent(this, resolver.resolveScreen("M_Covid"));
        startActivity(previousActivity);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    /**
     * Same as goToPrevious but resolves through resolveForm; only validateAndSubmit calls it, and
     * only after every check passes.
     */
    public void goToNext() {
        ActivityResolver resolver = new ActivityResolver();
        Intent nextActivity = new Intent(this, resolver.resolveForm("M_Covid"));
        startActivity(nextActivity);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added at index 0 of the drawer layout inherited from
        // MainDrawerActivity, placing the form before that layout's existing children.
        View contentView = inflater.inflate(R.layout.covid_info, null, false);
        drawerLayout.addView(contentView, 0);

        handWashPoints = (EditText) findViewById(R.id.editTextHandWashPoints);
        soapCount = (EditText) findViewById(R.id.editTextHandWashPointsSoap);
        waterCount = (EditText) findViewById(R.id.editTextHandWashPointsWater);
        symptoms = (EditText) findViewById(R.id.editTextSymptoms);

        covidPostersGroup = (RadioGroup) findViewById(R.id.rgCovidPosters);
        staggeringFollowedGroup = (RadioGroup) findViewById(R.id.rgStaggeringFollowed);
        staggeringAdoptedGroup = (RadioGroup) findViewById(R.id.rgStaggeringAdopted);
        toiletsDisinfectantsGroup = (RadioGroup) findViewById(R.id.rgToiletsDisinfectants);

        setupListeners();

        // The view with id ebtn_left is held as rightButton and goes back, while ebtn_right is
        // held as leftButton and submits; the listeners below follow the field names.
        rightButton = (Button) findViewById(R.id.ebtn_left);
        leftButton = (Button) findViewById(R.id.ebtn_right);


        String[] established = getResources().getStringArray(
                R.array.ptc_established);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPrevious();
            }
        });
    }

    /**
     * Saves on every pause, including when goToNext or goToPrevious finishes the activity, so
     * values are stored whether or not the form validated.
     */
    @Override
    protected void onPause() {
        super.onPause();
        String hwp = handWashPoints.getText().toString();
        String hwpSoap = this.soapCount.getText().toString();
        String hwpWater = waterCount.getText().toString();
        String symptomsText = symptoms.getText().toString();

        SharedPreferences sp = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("covid_hwp", hwp);
        editor.putString("covid_hwp_water", hwpWater);
        editor.putString("covid_hwp_soap", hwpSoap);
        editor.putString("covid_symptoms", symptomsText);
        editor.putString("covid_posters", postersAnswer);
        editor.putString("covid_staggering_adopted", staggeringAdoptedAnswer);
        editor.putString("covid_staggering_implemented", staggeringFollowedAnswer);
        editor.putString("covid_toilets_disinfectants", toiletsAnswer);
        editor.apply();
    }

    /**
     * Text fields are restored directly, but a radio group is checked only when its stored answer
     * is exactly "Yes" or "No"; a missing key ("") or a stored "Null" leaves the group untouched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sp = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);

        String hwp = sp.getString("covid_hwp", "");
        String hwpSoap = sp.getString("covid_hwp_soap", "");
        String hwpWater = sp.getString("covid_hwp_water", "");
        String symptomsText = sp.getString("covid_symptoms", "");
        String postersText = sp.getString("covid_posters", "");
        String staggeringAdopted = sp.getString("covid_staggering_adopted", "");
        String staggeringFollowed = sp.getString("covid_staggering_implemented", "");
        String toiletsText = sp.getString("covid_toilets_disinfectants", "");

        handWashPoints.setText(hwp);
        soapCount.setText(hwpSoap);
        waterCount.setText(hwpWater);
        symptoms.setText(symptomsText);

        if (!postersText.equals("")) {
            if (postersText.equals("Yes")) {
                covidPostersGroup.check(R.id.rd_covid_poster_yes);
            } else if (postersText.equals("No")) {
                covidPostersGroup.check(R.id.rd_covid_poster_no);
            }
        }

        if (!staggeringAdopted.equals("")) {
            if (staggeringAdopted.equals("Yes")) {
                staggeringAdoptedGroup.check(R.id.rd_staggering_adopted_yes);
            } else if (staggeringAdopted.equals("No")) {
                staggeringAdoptedGroup.check(R.id.rd_staggering_adopted_no);
            }
        }

        if (!staggeringFollowed.equals("")) {
            if (staggeringFollowed.equals("Yes")) {
                staggeringFollowedGroup.check(R.id.rd_staggering_followed_yes);
            } else if (staggeringFollowed.equals("No")) {
                staggeringFollowedGroup.check(R.id.rd_staggering_followed_no);
            }
        }

        if (!toiletsText.equals("")) {
            if (toiletsText.equals("Yes")) {
                toiletsDisinfectantsGroup.check(R.id.rd_toilets_disinfectants_yes);
            } else if (toiletsText.equals("No")) {
                toiletsDisinfectantsGroup.check(R.id.rd_toilets_disinfectants_no);
            }
        }
    }
}
