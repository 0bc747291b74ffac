/*
 * Runs inside the navigation drawer shell from MainDrawerActivity: onCreate inserts its layout
 * into drawerLayout, reads the EMIS code and fetches rows with DatabaseHelper.getProxyTeachers.
 * populateList copies each row into a new ProxyTeacher for a ProxyTeacherAdapter. The back and
 * right buttons each pass this activity's class name to a new ActivityResolver. They start the
 * class that resolveScreen or resolveForm returns and then finish this screen.
 */
package com.norretix.settled_districts.m_monthly;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.ProxyTeacher;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

/**
 * Lists the proxy teachers recorded for the school whose EMIS code is stored under "emiscode" in
 * the default shared preferences. The screen is read-only; back and next follow the route.
 */
public class M_ProxyTeacherList extends MainDrawerActivity {
    ProxyTeacherAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<ProxyTeacher> proxyTeachers;
    Button backButton;
    ProxyTeacher proxyTeacher;
    ArrayList<ProxyTeacher> proxyTeacherList = new ArrayList<ProxyTeacher>();
    private ListView listView = null;

    /**
     * Each copy carries the emis code, teacher name, id, CNIC, designation, qualification, gender
     * and paid-by value. onCreate calls it once listView and proxyTeachers are set.
     */
    private void populateList() {
        proxyTeacherList.clear();
        for (int i = 0; i < proxyTeachers.size(); i++) {
            proxyTeacher = new ProxyTeacher();
            proxyTeacher.setEmisCode(proxyTeachers.get(i).getEmisCode());
            proxyTeacher.setTeacherName(proxyTeachers.get(i).getTeacherName());
            proxyTeacher.setId(proxyTeachers.get(i).getId());
            proxyTeacher.setCnic(proxyTeachers.get(i).getCnic());
            proxyTeacher.setDesignation(proxyTeachers.get(i).getDesignation());
            proxyTeacher.setQualification(proxyTeachers.get(i).getQualification());
            proxyTeacher.setGender(proxyTeachers.get(i).getGender());
            proxyTeacher.setPaidBy(proxyTeachers.get(i).getPaidBy());

            proxyTeacherList.add(proxyTeacher);
        }

        adapter = new ProxyTeacherAdapter(this, proxyTeacherList);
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

        // Inserted at index 0 so it comes before any children drawerLayout already has, and those
        // are drawn above it.
        drawerLayout.addView(getLayoutInflater().inflate(R.layout.dialogproxyteacher, null), 0);
        this.setFinishOnTouchOutside(false);

        /* Database Initialization */
        dbHelper = new DatabaseHelper(this);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        emisCode = (shared.getString("emiscode", ""));

        listView = (ListView) findViewById(R.id.proxyteacherlist);
        proxyTeachers = dbHelper.getProxyTeachers(emisCode);

        populateList();

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Inside the listener, getClass() is the anonymous listener class, so
                // getEnclosingClass() yields M_ProxyTeacherList, and its full name is what the
                // resolver maps to a target activity.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveScreen(getClass().getEnclosingClass().getName())));
                // Finishing after the start takes this screen off the back stack, so system back
                // does not return to it.
                finish();
            }
        });
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same class name as the back button, but resolveForm picks the target,
                // so the two buttons can lead to different screens.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveForm(getClass().getEnclosingClass().getName())));
                finish();
            }
        });


    }


}
