/*
 * Read-only screen listing the teachers of the school whose EMIS code is saved under "emiscode" in
 * the default shared preferences, built from DatabaseHelper.getTeacherPresence. populateList
 * copies every fetched TeacherPresence field by field into a new object and binds the copies to a
 * TeacherBasicAdapter. Each time the activity resumes, onResume queries t_teacherInfo directly for
 * the same EMIS code and writes each row's teacher_attendance value to the log. The back button
 * finishes the activity.
 */
package com.norretix.settled_districts.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.database.DatabaseHelper;
import app.model.TeacherInfo;
import app.model.TeacherPresence;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

public class M_TeacherPresenceList extends Activity {
    TeacherPresence teacherPresence;
    TeacherBasicAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<TeacherPresence> fetchedPresences;
    Button backButton;

    ArrayList<TeacherInfo> teacherDetails = new ArrayList<TeacherInfo>();
    /**
     * List handed to the adapter in populateList.
     */
    ArrayList<TeacherPresence> presenceList = new ArrayList<TeacherPresence>();
    private ListView listView = null;

    /**
     * Runs from onCreate after fetchedPresences and listView are set. Each copy carries the
     * identity fields (emis code, name, CNIC, id, teacher number), attendance and its details, and
     * the profile from father name through disability quota, so an adapter row holds the same data
     * as the stored record.
     */
    private void populateList() {
        teacherDetails.clear();
        //Store objects
        for (int i = 0; i < fetchedPresences.size(); i++) {

            teacherPresence = new TeacherPresence();
            teacherPresence.setEmisCode(fetchedPresences.get(i).getEmisCode());
            teacherPresence.setName(fetchedPresences.get(i).getName());
            teacherPresence.setDesignation(fetchedPresences.get(i).getDesignation());
            teacherPresence.setCnic(fetchedPresences.get(i).getCnic());
            teacherPresence.setAttendance(fetchedPresences.get(i).getAttendance());
            teacherPresence.setId(fetchedPresences.get(i).getId());
            teacherPresence.setTeacherNo(fetchedPresences.get(i).getTeacherNo());
            // what the edit sends for a server-listed teacher
            teacherPresence.setFatherName(fetchedPresences.get(i).getFatherName());
            teacherPresence.setMaritalStatus(fetchedPresences.get(i).getMaritalStatus());
            teacherPresence.setBps(fetchedPresences.get(i).getBps());
            teacherPresence.setPhoneNo(fetchedPresences.get(i).getPhoneNo());
            teacherPresence.setEmail(fetchedPresences.get(i).getEmail());
            teacherPresence.setDateOfBirth(fetchedPresences.get(i).getDateOfBirth());
            teacherPresence.setDistrict(fetchedPresences.get(i).getDistrict());
            teacherPresence.setUnionCouncil(fetchedPresences.get(i).getUnionCouncil());
            teacherPresence.setAcademicQualification(fetchedPresences.get(i).getAcademicQualification());
            teacherPresence.setSubject(fetchedPresences.get(i).getSubject());
            teacherPresence.setProfessionalQualification(fetchedPresences.get(i).getProfessionalQualification());
            teacherPresence.setDateOfFirstAppointment(fetchedPresences.get(i).getDateOfFirstAppointment());
            teacherPresence.setFirstDesignation(fetchedPresences.get(i).getFirstDesignation());
            teacherPresence.setDisability(fetchedPresences.get(i).getDisability());
            teacherPresence.setDisabilityType(fetchedPresences.get(i).getDisabilityType());
            teacherPresence.setGender(fetchedPresences.get(i).getGender());
            teacherPresence.setAttendanceDetails(fetchedPresences.get(i).getAttendanceDetails());
            teacherPresence.setDateSince(fetchedPresences.get(i).getDateSince());
            teacherPresence.setTransferSchool(fetchedPresences.get(i).getTransferSchool());
            teacherPresence.setTeacherMask(fetchedPresences.get(i).getTeacherMask());
            teacherPresence.setForeignQualification(fetchedPresences.get(i).getForeignQualification());
            teacherPresence.setForeignCountry(fetchedPresences.get(i).getForeignCountry());
            teacherPresence.setForeignLevel(fetchedPresences.get(i).getForeignLevel());
            teacherPresence.setDisabilityQuota(fetchedPresences.get(i).getDisabilityQuota());


            presenceList.add(teacherPresence);

        }

        // The adapter is created only after the loop, so it is bound to the filled list.
        adapter = new TeacherBasicAdapter(this, presenceList);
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

        setContentView(R.layout.teacherpresencedialog);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Empty string when no school code has been saved; the queries then run with an empty EMIS
        // code.
        emisCode = (shared.getString("emiscode", ""));

        dbHelper = new DatabaseHelper(this);

        listView = (ListView) findViewById(R.id.teacher_list);

        dbHelper.getTeacherList(emisCode);

        // Source rows for the list; must be assigned before populateList, which iterates it.
        fetchedPresences = dbHelper.getTeacherPresence(emisCode);

        populateList();

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    /**
     * Runs after onCreate on first show and again on every return to this screen, so dbHelper and
     * emisCode are already set when it reads them.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Logs the attendance value of each teacher of this school
        String selectQuery = "SELECT *  FROM t_teacherInfo WHERE emis = ?";
        // Parameterised query: the EMIS code is bound to the ? placeholder instead of being joined
        // into the SQL text.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{emisCode});

        cursor.getCount();
        // moveToFirst returns false for an empty result, so a school with no teachers skips the
        // loop entirely.
        if (cursor != null && cursor.moveToFirst()) {

            do {

                String valueReturned = cursor.getString(cursor.getColumnIndex("teacher_attendance"));
                Log.e("VALUERETUREND",valueReturned);

                if (valueReturned.equals("Absent")){
                }

            } while (cursor.moveToNext());
        }
        // Closed on every path, including an empty result, releasing the cursor.
        cursor.close();
    }
}
