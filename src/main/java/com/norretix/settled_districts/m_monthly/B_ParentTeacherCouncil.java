/*
 * Loads the school's Parent Teacher Council row, keyed by the EMIS code from the default
 * preferences, into a Yes/No group and a details block, then writes the current answers back on
 * each pause. The group's listener shows the details only for "Yes". Back goes to
 * ActivityResolver.resolveScreen. Next goes to resolveForm only when the answers pass the check on
 * the right button. Both buttons go through open, which finishes this screen, so the pause-time
 * save runs before the next screen takes over.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The school's Parent Teacher Council: whether it is established and, if so, its date and bank
 * account. Kept as one t_ptcinformation row per school, replaced on every pause.
 */
public class B_ParentTeacherCouncil extends MainDrawerActivity {

    RadioGroup establishedGroup;
    LinearLayout detailsLayout;
    TextView ptcDate;
    EditText bankName, bankBranch, accountNumber;
    String emisCode;

    /**
     * Turns the checked button into the text stored in checkyesno. With neither button checked it
     * returns "", which Next treats as unanswered and onPause stores as it is.
     */
    private String established() {
        int checkedId = establishedGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.rd_ptc_yes) {
            return "Yes";
        } else if (checkedId == R.id.rd_ptc_no) {
            return "No";
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.m_parent_teacher_council, null, false);
        drawerLayout.addView(contentView, 0);
        setTitle("PTC");

        // The same EMIS code is the key of the load query below and of the delete and insert in
        // onPause, so the screen always reads the row it last wrote.
        emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");

        establishedGroup = (RadioGroup) findViewById(R.id.rg_ptc_established);
        detailsLayout = (LinearLayout) findViewById(R.id.layout_ptc_details);
        ptcDate = (TextView) findViewById(R.id.txt_ptc_date);
        bankName = (EditText) findViewById(R.id.edit_ptc_bank);
        bankBranch = (EditText) findViewById(R.id.edit_ptc_branch);
        accountNumber = (EditText) findViewById(R.id.edit_ptc_account);

        // The details belong to an established council only; "No" hides them.
        establishedGroup.setOnCheckedChangeListener((group, checkedId) ->
                detailsLayout.setVisibility(checkedId == R.id.rd_ptc_yes ? View.VISIBLE : View.GONE));

        // A new Calendar is made on each click, so the picker opens on today's date, not on the
        // date shown. The picker's month is zero-based, as Calendar.set expects, so it is passed
        // on unchanged. The result is written with two-digit day and month and a four-digit year.
        ptcDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (picker, year, month, day) -> {
                calendar.set(year, month, day);
                ptcDate.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        // The listener is attached above before check() is called here, so restoring a stored
        // "Yes" also makes the details block visible and a stored "No" hides it.
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT checkyesno, ptcdate, bankname, bankbranch, accountnumber"
                + " FROM t_ptcinformation WHERE emis = ?", new String[]{emisCode});
        if (cursor.moveToFirst()) {
            // Only the exact texts "Yes" and "No" select a button. Any other stored value,
            // including "", leaves the group unchecked and the details at the layout's own
            // visibility.
            if ("Yes".equals(cursor.getString(0))) {
                establishedGroup.check(R.id.rd_ptc_yes);
            } else if ("No".equals(cursor.getString(0))) {
                establishedGroup.check(R.id.rd_ptc_no);
            }
            // The four details are filled even for a stored "No"; onPause stores them as empty
            // text in that case.
            ptcDate.setText(cursor.getString(1));
            bankName.setText(cursor.getString(2));
            bankBranch.setText(cursor.getString(3));
            accountNumber.setText(cursor.getString(4));
        }
        cursor.close();
        db.close();

        findViewById(R.id.btn_left).setOnClickListener(v ->
                open(new ActivityResolver().resolveScreen(getClass().getName())));
        findViewById(R.id.btn_right).setOnClickListener(v -> {
            boolean detailsMissing = ptcDate.length() == 0 || bankName.length() == 0
                    || bankBranch.length() == 0 || accountNumber.length() == 0;
            // An unanswered group always blocks Next. "No" passes whatever the details hold. "Yes"
            // needs all four details non-empty, so "Yes" with an empty branch shows the toast.
            if (established().equals("") || (established().equals("Yes") && detailsMissing)) {
                Toast.makeText(this, "Fill The Form", Toast.LENGTH_SHORT).show();
            } else {
                open(new ActivityResolver().resolveForm(getClass().getName()));
            }
        });
    }

    /**
     * The order is: start the target, set the fade animation, then finish this screen so that Back
     * does not return to it.
     */
    private void open(Class target) {
        startActivity(new Intent(this, target));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    /**
     * Replaces the school's row, so repeated pauses keep one row; with "No" the details are
     * stored empty.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The flag decides whether the four details are written from the views or as empty text,
        // so answers entered under "Yes" are dropped once the answer is "No".
        boolean isEstablished = established().equals("Yes");
        ContentValues values = new ContentValues();
        values.put("emis", emisCode);
        values.put("checkyesno", established());
        values.put("ptcdate", isEstablished ? ptcDate.getText().toString() : "");
        values.put("bankname", isEstablished ? bankName.getText().toString() : "");
        values.put("bankbranch", isEstablished ? bankBranch.getText().toString() : "");
        values.put("accountnumber", isEstablished ? accountNumber.getText().toString() : "");
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        // The delete uses the same emis key as the load, so the insert that follows leaves a
        // single row for the school.
        db.delete("t_ptcinformation", "emis = ?", new String[]{emisCode});
        db.insert("t_ptcinformation", null, values);
        db.close();
    }
}
