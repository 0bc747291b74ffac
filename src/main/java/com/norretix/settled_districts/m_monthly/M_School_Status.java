package com.norretix.settled_districts.m_monthly;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

/**
 * The status the monitor finds at the school. It sets the route of the rest of the visit: the
 * ActivityResolver state and the STOREDVALUES case keys that EnrollmentAdapter,
 * M_NonTeacherAddNewList and FinalRemarks read (case1 school closed for good, case2 students and
 * teachers absent, case3 teachers absent with proxy teachers present, case4 students absent /
 * open revisit). "casestatus" keeps the chosen case.
 */
public class M_School_Status extends MainDrawerActivity {

    RadioGroup statusGroup;
    String emisCode;

    /**
     * The case key of each status; "open" is none of the cases, so the visit takes the full route.
     */
    private String caseKeyOf(int checkedId) {
        if (checkedId == R.id.rd_status_closed) {
            return "case1found";
        } else if (checkedId == R.id.rd_status_all_absent) {
            return "case2found";
        } else if (checkedId == R.id.rd_status_proxy) {
            return "case3found";
        } else if (checkedId == R.id.rd_status_students_absent) {
            return "case4found";
        }
        return "open";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.m_school_status, null, false);
        drawerLayout.addView(contentView, 0);
        setTitle("School Status");

        emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        statusGroup = (RadioGroup) findViewById(R.id.rg_school_status);

        // No route table holds a step back from here, so the previous screen is named directly.
        findViewById(R.id.btn_left).setOnClickListener(v -> {
            Intent intent = new Intent(this, M_ASDEO_Information.class);
            intent.putExtra("data", emisCode);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
        });
        findViewById(R.id.btn_right).setOnClickListener(v -> goToNext());
        restoreStatus();
    }

    /**
     * Stores the case keys, sets the route from the visit type and the roster row's form id, and
     * opens the first screen of that route.
     */
    void goToNext() {
        int checkedId = statusGroup.getCheckedRadioButtonId();
        if (checkedId == -1) {
            Toast.makeText(this, "Please select the school status", Toast.LENGTH_SHORT).show();
            return;
        }
        String caseKey = caseKeyOf(checkedId);

        SharedPreferences stored = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor = stored.edit();
        for (int n = 1; n <= 4; n++) {
            String key = "case" + n;
            editor.putString(key, caseKey.equals(key + "found") ? caseKey : "");
        }
        editor.putString("casestatus", caseKey);
        editor.commit();

        // The roster row gives the form set (RosterformId 1: the full set with the annual forms)
        // and the visit type when STOREDVALUES holds none.
        String visitType = stored.getString("visitycheck", "");
        int mode = 0;
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT visit, RosterformId FROM t_roster WHERE emis = ?",
                new String[]{emisCode});
        if (cursor.moveToFirst()) {
            if (visitType.equals("") && cursor.getString(0) != null) {
                visitType = cursor.getString(0);
            }
            if ("1".equals(cursor.getString(1))) {
                mode = 1;
            }
        }
        cursor.close();
        db.close();
        // The full set lists the proxy teachers before the non-teacher lists, so there the
        // non-teacher list's case3 step back to them would go round for ever.
        if (mode == 1) {
            stored.edit().putString("case3", "").commit();
        }

        ActivityResolver resolver = new ActivityResolver(visitType, caseKey, mode);
        startActivity(new Intent(this, resolver.resolveForm(getClass().getName())));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    /**
     * Shows the status chosen earlier in this visit.
     */
    private void restoreStatus() {
        String caseStatus = getSharedPreferences("STOREDVALUES", MODE_PRIVATE).getString("casestatus", "");
        if (caseStatus.equals("open")) {
            statusGroup.check(R.id.rd_status_open);
        } else if (caseStatus.equals("case1found")) {
            statusGroup.check(R.id.rd_status_closed);
        } else if (caseStatus.equals("case2found")) {
            statusGroup.check(R.id.rd_status_all_absent);
        } else if (caseStatus.equals("case3found")) {
            statusGroup.check(R.id.rd_status_proxy);
        } else if (caseStatus.equals("case4found")) {
            statusGroup.check(R.id.rd_status_students_absent);
        }
    }
}
