/*
 * A standalone screen, not inside the drawer, for one class's counts. It loads any saved row for
 * the EMIS code and class name, checks the seven counts on Save, then updates or inserts the row
 * and returns to EnrollmentAdapter. Back also returns to the list, and nothing is saved on pause,
 * so edits are kept only through Save.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;

/**
 * Enrollment and attendance of one class (extra "className", from EnrollmentAdapter), kept in the
 * school's Table_EAG row for that class. Save marks the row "Saved", which EnrollmentAdapter
 * shows and checks, and returns to the class list.
 */
public class M_Enrollment_AttendanceMain extends Activity {

    /**
     * className comes from the "className" extra and is used both in the header and as the second
     * part of the row key.
     */
    String emisCode, className;
    EditText boys, girls, presentHead, presentRegister, newAdmissions, promoted, masks;

    /**
     * Replaces the default finish with a fresh start of the class list, so unsaved edits are
     * dropped.
     */
    @Override
    public void onBackPressed() {
        backToList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_enrollment_attendance_main);

        emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        className = getIntent().getStringExtra("className");
        ((TextView) findViewById(R.id.txt_eag_class)).setText(className);

        boys = (EditText) findViewById(R.id.edit_eag_boys);
        girls = (EditText) findViewById(R.id.edit_eag_girls);
        presentHead = (EditText) findViewById(R.id.edit_eag_present_head);
        presentRegister = (EditText) findViewById(R.id.edit_eag_present_register);
        newAdmissions = (EditText) findViewById(R.id.edit_eag_new_admissions);
        promoted = (EditText) findViewById(R.id.edit_eag_promoted);
        masks = (EditText) findViewById(R.id.edit_eag_masks);

        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT eag_boysenrolled, eag_girlsenrolled, eag_stdpresenthead,"
                + " eag_stdpresentregister, eag_newadmissions, eag_promoted, eag_masks"
                + " FROM Table_EAG WHERE emis = ? AND eag_classname = ?", new String[]{emisCode, className});
        if (cursor.moveToFirst()) {
            // The array order matches the SELECT column order, so field i takes column i; changing
            // one without the other misplaces values.
            EditText[] fields = {boys, girls, presentHead, presentRegister, newAdmissions, promoted, masks};
            for (int i = 0; i < fields.length; i++) {
                fields[i].setText(cursor.getString(i));
            }
        }
        cursor.close();
        db.close();

        findViewById(R.id.btn_eag_save).setOnClickListener(v -> save());
    }

    /**
     * Called only after save's digit check, so the text is always digits. Integer.parseInt still
     * throws NumberFormatException for a value above 2147483647.
     */
    private static int count(EditText field) {
        return Integer.parseInt(field.getText().toString());
    }

    /**
     * Checks, as the GCS class screens do, that every count is given, that neither the present
     * counts nor the new admissions exceed the enrollment and the masks not those present, then
     * writes the row as "Saved".
     */
    void save() {
        EditText[] fields = {boys, girls, presentHead, presentRegister, newAdmissions, promoted, masks};
        for (EditText field : fields) {
            // "[0-9]+" needs at least one digit and nothing else, so empty text, spaces, a sign or
            // a decimal point all fail and show "Fill Details".
            if (!field.getText().toString().matches("[0-9]+")) {
                Toast.makeText(this, "Fill Details", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Enrollment is boys plus girls. For example, 20 boys and 15 girls give 35, so a
        // present-by-head count of 36 is refused.
        int enrolled = count(boys) + count(girls);
        String message = null;
        if (count(presentHead) > enrolled || count(presentRegister) > enrolled) {
            message = "Students present cant be greater than Enrolled";
        } else if (count(newAdmissions) > enrolled) {
            message = "New Admissions cant be greater than total enrolled";
        } else if (count(masks) > count(presentHead)) {
            message = "Masks can't be greater than students present";
        }
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }

        ContentValues values = new ContentValues();
        values.put("emis", emisCode);
        values.put("eag_classname", className);
        // The derived total is stored as text next to its two parts.
        values.put("eag_stdenrolled", String.valueOf(enrolled));
        values.put("eag_boysenrolled", boys.getText().toString());
        values.put("eag_girlsenrolled", girls.getText().toString());
        values.put("eag_stdpresenthead", presentHead.getText().toString());
        values.put("eag_stdpresentregister", presentRegister.getText().toString());
        values.put("eag_newadmissions", newAdmissions.getText().toString());
        values.put("eag_promoted", promoted.getText().toString());
        values.put("eag_masks", masks.getText().toString());
        values.put("eag_status", "Saved");
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        String[] key = {emisCode, className};
        // Update first; when no row matched, insert. This keeps one row per EMIS code and class
        // name as long as all writes go through here.
        if (db.update("Table_EAG", values, "emis = ? AND eag_classname = ?", key) == 0) {
            db.insert("Table_EAG", null, values);
        }
        db.close();
        backToList();
    }

    private void backToList() {
        startActivity(new Intent(this, EnrollmentAdapter.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }
}
