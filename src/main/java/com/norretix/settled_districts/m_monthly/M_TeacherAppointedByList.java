/*
 * Lists the stored appointed-by entries, each with its male and female teacher counts, for the
 * school whose EMIS code is saved under "emiscode" in the default shared preferences, inside the
 * MainDrawerActivity drawer shell. onCreate inserts its layout into drawerLayout and fetches rows
 * with DatabaseHelper.getTeacherAppointedBy. populateList copies each row into a new object for a
 * TeacherAppointedByAdapter. The back and right buttons route through ActivityResolver by this
 * class's name, and the options menu opens the M_TeacherAppointedBy form.
 */
package com.norretix.settled_districts.m_monthly;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.TeacherAppointedBy;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.m_monthly.M_TeacherAppointedBy;

import java.util.ArrayList;

public class M_TeacherAppointedByList extends MainDrawerActivity {
    TeacherAppointedByAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<TeacherAppointedBy> teacherAppointedBys;
    Button backButton;
    TeacherAppointedBy teacherAppointedBy;
    /**
     * Rebuilt by populateList and handed to the adapter; cleared first so entries are not
     * repeated.
     */
    ArrayList<TeacherAppointedBy> teacherAppointedByList = new ArrayList<TeacherAppointedBy>();
    private ListView listView = null;

    /**
     * Copies the emis code, appointed-by value, male and female teacher counts and id into fresh
     * objects. It needs teacherAppointedBys and listView set, which onCreate does first.
     */
    private void populateList() {
        teacherAppointedByList.clear();
        for (int i = 0; i < teacherAppointedBys.size(); i++) {

            teacherAppointedBy = new TeacherAppointedBy();
            teacherAppointedBy.setEmisCode(teacherAppointedBys.get(i).getEmisCode());
            teacherAppointedBy.setAppointedBy(teacherAppointedBys.get(i).getAppointedBy());
            teacherAppointedBy.setMaleTeachers(teacherAppointedBys.get(i).getMaleTeachers());
            teacherAppointedBy.setFemaleTeachers(teacherAppointedBys.get(i).getFemaleTeachers());
            teacherAppointedBy.setId(teacherAppointedBys.get(i).getId());

            teacherAppointedByList.add(teacherAppointedBy);
        }

        adapter = new TeacherAppointedByAdapter(this, teacherAppointedByList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inserted at index 0 so drawerLayout's existing children stay after it in draw order and
        // appear over it.
        drawerLayout.addView(getLayoutInflater().inflate(R.layout.dialogappointedby, null), 0);
        this.setFinishOnTouchOutside(false);

        /* Database Initialization */
        dbHelper = new DatabaseHelper(this);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        emisCode = (shared.getString("emiscode", ""));

        listView = (ListView) findViewById(R.id.teacherappointedbylist);
        // Must be set before populateList runs, because the loop reads it.
        teacherAppointedBys = dbHelper.getTeacherAppointedBy(emisCode);

        populateList();

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClass() inside the listener is the anonymous class; getEnclosingClass() gives
                // M_TeacherAppointedByList, and its full name is what resolveScreen maps to the
                // activity to open.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveScreen(getClass().getEnclosingClass().getName())));
                // Finishing removes this list from the back stack once the next screen starts.
                finish();
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button resolves through resolveForm, so it can lead somewhere
                // different from back for the same class name.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveForm(getClass().getEnclosingClass().getName())));
                finish();
            }
        });


    }

    /* Menu */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.teacherappointedby, menu);
        // Returning true shows the menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Opens the M_TeacherAppointedBy form with a fade, then finishes this list so back
            // from the form does not return to it.
            case R.id.teacherappointedby:
                Intent teacherappointed = new Intent(M_TeacherAppointedByList.this, M_TeacherAppointedBy.class);
                startActivity(teacherappointed);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
                return true;
        }
        // Unmatched items go to MainDrawerActivity's handling.
        return super.onOptionsItemSelected(item);
    }
}
