/*
 * Lists school visits for the school whose EMIS code is saved under "emiscode" in the default
 * shared preferences, inside the MainDrawerActivity drawer shell. onCreate inserts its layout into
 * drawerLayout and fetches rows with DatabaseHelper.getSchoolVisits. populateList copies the emis
 * code, visitor, visit date and id of each into a new SchoolVisit for a SchoolVisitAdapter. The
 * back and right buttons pass this class's name to ActivityResolver and start the screen or form
 * it returns. The options menu opens M_SchoolVisits.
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
import app.model.SchoolVisit;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.m_monthly.M_SchoolVisits;

import java.util.ArrayList;

public class M_SchoolVisitList extends MainDrawerActivity {
    SchoolVisitAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<SchoolVisit> schoolVisits;
    Button backButton;
    SchoolVisit schoolVisit;
    ArrayList<SchoolVisit> schoolVisitList = new ArrayList<SchoolVisit>();

    private ListView listView = null;

    /**
     * Clears schoolVisitList first so a repeat call shows each visit once; onCreate calls it after
     * listView and schoolVisits are set.
     */
    private void populateList() {
        schoolVisitList.clear();
        for (int i = 0; i < schoolVisits.size(); i++) {

            schoolVisit = new SchoolVisit();
            schoolVisit.setEmisCode(schoolVisits.get(i).getEmisCode());
            schoolVisit.setVisitedBy(schoolVisits.get(i).getVisitedBy());
            schoolVisit.setVisitDate(schoolVisits.get(i).getVisitDate());
            schoolVisit.setId(schoolVisits.get(i).getId());

            schoolVisitList.add(schoolVisit);
        }

        adapter = new SchoolVisitAdapter(this, schoolVisitList);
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

        // Index 0 places this layout ahead of drawerLayout's existing children, which are then
        // drawn over it.
        drawerLayout.addView(getLayoutInflater().inflate(R.layout.dialogvisit, null), 0);
        this.setFinishOnTouchOutside(false);

        /* Database Initialization */
        dbHelper = new DatabaseHelper(this);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        emisCode = (shared.getString("emiscode", ""));

        listView = (ListView) findViewById(R.id.schoolvisitby);
        schoolVisits = dbHelper.getSchoolVisits(emisCode);

        populateList();

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClass() here is the anonymous listener, so getEnclosingClass() gives
                // M_SchoolVisitList, whose name the resolver maps to the class to start.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveScreen(getClass().getEnclosingClass().getName())));
                // Finishing keeps this list off the back stack once the user moves on.
                finish();
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the right button, resolveForm rather than resolveScreen chooses the target.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveForm(getClass().getEnclosingClass().getName())));
                finish();
            }
        });


    }


    /* Menu */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.schoolvisitby, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Opens M_SchoolVisits with a fade transition and finishes this list, so back from
            // there does not land here.
            case R.id.schoolvisitby:
                Intent schoolvisit = new Intent(M_SchoolVisitList.this, M_SchoolVisits.class);
                startActivity(schoolvisit);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
                return true;
        }
        // Items not matched here go to MainDrawerActivity's handling.
        return super.onOptionsItemSelected(item);
    }
}
