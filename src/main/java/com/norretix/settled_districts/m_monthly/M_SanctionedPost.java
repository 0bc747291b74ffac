/*
 * Collects one sanctioned teaching post, checks the designation and count, and inserts one row.
 * The emiscode in default shared preferences ties the row to the current school. The add button
 * and the system back key both end in onBackPressed, which starts the list and finishes this form,
 * so the form never stays below the list on the back stack.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;

/**
 * Form that adds one sanctioned teaching post (t_sanctionedteaching: designation, subject, BPS,
 * other, number of posts) for the stored emiscode, opened from M_SanctionedPostList. Saving or
 * going back opens the list again, which reloads its rows.
 */
public class M_SanctionedPost extends Activity {
    /**
     * Bound once in onCreate and read only when add is tapped.
     */
    Spinner designationSpinner;
    EditText subjectInput, bpsInput, otherInput, countInput;

    /**
     * Replaces the default back action without calling super: a fresh M_SanctionedPostList is
     * started and this form is finished. The add handler also leaves through here after a save.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(M_SanctionedPost.this, M_SanctionedPostList.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_sanctioned_post);

        designationSpinner = (Spinner) findViewById(R.id.sanctioned_designation);
        subjectInput = (EditText) findViewById(R.id.sanctioned_subject);
        bpsInput = (EditText) findViewById(R.id.sanctioned_bps);
        otherInput = (EditText) findViewById(R.id.sanctioned_other);
        countInput = (EditText) findViewById(R.id.sanctioned_count);

        // Designations come from a resource array shown in dropdown style. Position 0 of that
        // array is what the add handler rejects.
        String[] designations = getResources().getStringArray(R.array.teachingstaff_designation);
        designationSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, designations));

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Item 0 of the designation list is its placeholder.
                if (designationSpinner.getSelectedItemPosition() == 0) {
                    Toast.makeText(M_SanctionedPost.this, "Designation is Must", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Besides the designation, only the count is required, so subject, BPS and other
                // may be saved as empty strings. The count is stored as the typed text, not parsed
                // to a number.
                if (countInput.getText().toString().equals("")) {
                    Toast.makeText(M_SanctionedPost.this, "Please Enter No. of Sanctioned Posts", Toast.LENGTH_SHORT).show();
                    return;
                }
                ContentValues values = new ContentValues();
                values.put("emis", PreferenceManager.getDefaultSharedPreferences(M_SanctionedPost.this).getString("emiscode", ""));
                values.put("teaching_designation", designationSpinner.getSelectedItem().toString());
                values.put("teaching_subject", subjectInput.getText().toString());
                values.put("teaching_bps", bpsInput.getText().toString());
                values.put("teaching_other", otherInput.getText().toString());
                values.put("teaching_noofsanctioned", countInput.getText().toString());
                // A helper is made for this one insert and closed straight after it.
                DatabaseHelper database = new DatabaseHelper(M_SanctionedPost.this);
                database.getWritableDatabase().insert("t_sanctionedteaching", null, values);
                database.close();
                Toast.makeText(M_SanctionedPost.this, "Added Successfully", Toast.LENGTH_SHORT).show();
                // Reuses the back handler, so saving and backing out leave the form the same way.
                onBackPressed();
            }
        });
    }
}
