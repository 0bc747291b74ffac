/*
 * Restores the answer from STOREDVALUES "illegalkey" into the radio group in onCreate and writes
 * the current answer back on every pause. Next is allowed only once one of the three options is
 * checked. Back goes to ActivityResolver.resolveScreen and Next to resolveForm; both finish this
 * screen.
 */
package com.norretix.settled_districts.m_monthly;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

/**
 * Whether the school building is illegally occupied. The answer goes to STOREDVALUES
 * "illegalkey" ("No", "Partially" or "Wholly"); FinalRemarks asks for longer remarks when it is
 * "Partially" or "Wholly".
 */
public class M_Building_Occupation extends MainDrawerActivity {

    RadioGroup occupationGroup;

    /**
     * Maps the checked button to its stored text, or "" when nothing is checked.
     */
    private String answer() {
        int checkedId = occupationGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rd_occupation_partially) {
            return "Partially";
        } else if (checkedId == R.id.rd_occupation_wholly) {
            return "Wholly";
        } else if (checkedId == R.id.rd_occupation_no) {
            return "No";
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.m_building_occupation, null, false);
        drawerLayout.addView(contentView, 0);
        setTitle("Building Occupation");

        occupationGroup = (RadioGroup) findViewById(R.id.rg_building_occupation);
        // A missing key reads as "", and so does any text other than the three answers; both leave
        // the group unchecked.
        String saved = getSharedPreferences("STOREDVALUES", MODE_PRIVATE).getString("illegalkey", "");
        if (saved.equals("Partially")) {
            occupationGroup.check(R.id.rd_occupation_partially);
        } else if (saved.equals("Wholly")) {
            occupationGroup.check(R.id.rd_occupation_wholly);
        } else if (saved.equals("No")) {
            occupationGroup.check(R.id.rd_occupation_no);
        }

        findViewById(R.id.btn_left).setOnClickListener(v ->
                open(new ActivityResolver().resolveScreen(getClass().getName())));
        // The check only covers whether an answer is given; the value itself is saved by onPause.
        findViewById(R.id.btn_right).setOnClickListener(v -> {
            if (answer().equals("")) {
                Toast.makeText(this, "Please answer the building occupation", Toast.LENGTH_SHORT).show();
            } else {
                open(new ActivityResolver().resolveForm(getClass().getName()));
            }
        });
    }

    private void open(Class target) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one caused by open. An unchecked group stores "",
        // which FinalRemarks does not treat as "Partially" or "Wholly". apply() writes to disk in
        // the background, but later reads in this process already see the new value.
        getSharedPreferences("STOREDVALUES", MODE_PRIVATE).edit().putString("illegalkey", answer()).apply();
    }
}
