package com.norretix.settled_districts.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.gcsschools.MBY_SchoolInformationGCS;
import com.norretix.settled_districts.m_monthly.MBY_SchoolInformationRegular;

import java.util.ArrayList;

/**
 * The schools assigned to the monitor (table t_roster): school name, EMIS code and visit type.
 * Picking one starts its visit.
 */
public class Roster_List extends Activity {

    ListView rosterList;
    ArrayList<String> emisCodes = new ArrayList<String>();
    ArrayList<String> visitTypes = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roster_list);
        rosterList = (ListView) findViewById(R.id.roster_list);
        rosterList.setEmptyView(findViewById(R.id.roster_empty));
        rosterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startVisit(emisCodes.get(position), visitTypes.get(position));
            }
        });
        loadRoster();
    }

    /**
     * (Re)loads the list from t_roster.
     */
    public void loadRoster() {
        ArrayList<String> rows = new ArrayList<String>();
        emisCodes.clear();
        visitTypes.clear();
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT school, emis, visit FROM t_roster ORDER BY id", null);
        while (cursor.moveToNext()) {
            emisCodes.add(cursor.getString(1));
            visitTypes.add(cursor.getString(2));
            rows.add(cursor.getString(0) + "\nEMIS: " + cursor.getString(1) + "   Visit: " + cursor.getString(2));
        }
        cursor.close();
        db.close();
        rosterList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Stores the school and visit type where the forms read them, then opens the first form:
     * the GCS one for EMIS codes longer than 5 characters.
     */
    void startVisit(String emis, String visitType) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("emiscode", emis).commit();
        getSharedPreferences("gcs_variables", Context.MODE_PRIVATE).edit().putString("emiscode", emis).commit();
        getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE).edit().putString("visitycheck", visitType).commit();
        Class<?> form = emis.length() > 5 ? MBY_SchoolInformationGCS.class : MBY_SchoolInformationRegular.class;
        startActivity(new Intent(this, form));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
