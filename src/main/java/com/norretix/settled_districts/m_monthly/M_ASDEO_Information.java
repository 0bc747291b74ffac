package com.norretix.settled_districts.m_monthly;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import app.database.DatabaseHelper;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

/**
 * First step after the school information: the ASDEO of the school, kept in the ado_name and
 * ado_no columns of the school's t_schoolinformation row (which MBY_SchoolInformationRegular reads
 * and saves back unchanged). The route state is set only on the next screen, M_School_Status, so
 * both neighbours are named directly, as FormRouteFull orders them.
 */
public class M_ASDEO_Information extends MainDrawerActivity {

    EditText asdeoName, asdeoNo;
    String emisCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.m_asdeo_information, null, false);
        drawerLayout.addView(contentView, 0);
        setTitle("ASDEO Information");

        // MBY_SchoolInformationRegular and M_School_Status pass the EMIS code as "data"; the
        // validation menu opens this screen without it.
        emisCode = getIntent().getStringExtra("data");
        if (emisCode == null) {
            emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        }

        asdeoName = (EditText) findViewById(R.id.edit_asdeo_name);
        asdeoNo = (EditText) findViewById(R.id.edit_asdeo_no);

        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT ado_name, ado_no FROM t_schoolinformation WHERE emis = ?",
                new String[]{emisCode});
        if (cursor.moveToFirst()) {
            asdeoName.setText(cursor.getString(0));
            asdeoNo.setText(cursor.getString(1));
        }
        cursor.close();
        db.close();

        findViewById(R.id.btn_left).setOnClickListener(v -> open(MBY_SchoolInformationRegular.class));
        findViewById(R.id.btn_right).setOnClickListener(v -> open(M_School_Status.class));
    }

    private void open(Class target) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    /**
     * Saves on every pause into the school's row; with no row for the school nothing is written.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ContentValues values = new ContentValues();
        values.put("ado_name", asdeoName.getText().toString());
        values.put("ado_no", asdeoNo.getText().toString());
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        db.update("t_schoolinformation", values, "emis = ?", new String[]{emisCode});
        db.close();
    }
}
