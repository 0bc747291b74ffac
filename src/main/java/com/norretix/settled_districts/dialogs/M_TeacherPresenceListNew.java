/*
 * Read-only screen listing the teachers of the school whose EMIS code is saved under "emiscode" in
 * the default shared preferences, taken from DatabaseHelper.getTeacherList as TeacherInfo records.
 * populateList clears teacherDetailList, copies every fetched record field by field into a new
 * TeacherInfo and binds the copies to a TeacherAdapter. On each resume, onResume reads
 * t_teacherInfo for the same EMIS code and logs every row's teacher_attendance value. It uses the
 * same teacherpresencedialog layout and teacher_list view as M_TeacherPresenceList.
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

import com.norretix.settled_districts.R;

import java.util.ArrayList;

public class M_TeacherPresenceListNew extends Activity {
    TeacherInfo teacherDetail;
    TeacherAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<TeacherInfo> fetchedTeachers;
    Button backButton;

    /**
     * Cleared and refilled on every populateList call, so repeated calls show each teacher once.
     */
    ArrayList<TeacherInfo> teacherDetailList = new ArrayList<TeacherInfo>();
    private ListView listView = null;

    /**
     * Needs fetchedTeachers and listView assigned first. Beyond the profile fields, each copy
     * keeps the record's id, sync status, status, remarks, leave type, teacher type and transfer
     * details, so the adapter sees the whole stored record rather than a subset.
     */
    private void populateList() {
        teacherDetailList.clear();
        //Store objects
        for (int i = 0; i < fetchedTeachers.size(); i++) {

            // A new object per row, so the list items are separate instances from those returned
            // by the database helper.
            teacherDetail = new TeacherInfo();
            teacherDetail.setEmisCode(fetchedTeachers.get(i).getEmisCode());
            teacherDetail.setName(fetchedTeachers.get(i).getName());
            teacherDetail.setFatherName(fetchedTeachers.get(i).getFatherName());
            teacherDetail.setGender(fetchedTeachers.get(i).getGender());
            teacherDetail.setCnic(fetchedTeachers.get(i).getCnic());
            teacherDetail.setDateOfBirth(fetchedTeachers.get(i).getDateOfBirth());
            teacherDetail.setDesignation(fetchedTeachers.get(i).getDesignation());
            teacherDetail.setBps(fetchedTeachers.get(i).getBps());
            teacherDetail.setTeacherNo(fetchedTeachers.get(i).getTeacherNo());
            teacherDetail.setPhoneNo(fetchedTeachers.get(i).getPhoneNo());
            teacherDetail.setQualification(fetchedTeachers.get(i).getQualification());
            teacherDetail.setProfessionalQualification(fetchedTeachers.get(i).getProfessionalQualification());
            teacherDetail.setDateOfFirstAppointment(fetchedTeachers.get(i).getDateOfFirstAppointment());
            teacherDetail.setDateOfJoining(fetchedTeachers.get(i).getDateOfJoining());
            teacherDetail.setSubject(fetchedTeachers.get(i).getSubject());
            teacherDetail.setDistrict(fetchedTeachers.get(i).getDistrict());
            teacherDetail.setStatus(fetchedTeachers.get(i).getStatus());
            teacherDetail.setAttendance(fetchedTeachers.get(i).getAttendance());
            teacherDetail.setEmail(fetchedTeachers.get(i).getEmail());
            teacherDetail.setRemarks(fetchedTeachers.get(i).getRemarks());
            teacherDetail.setId(fetchedTeachers.get(i).getId());
            teacherDetail.setSyncStatus(fetchedTeachers.get(i).getSyncStatus());
            teacherDetail.setAddress(fetchedTeachers.get(i).getAddress());
            teacherDetail.setTeacherType(fetchedTeachers.get(i).getTeacherType());
            teacherDetail.setLeaveType(fetchedTeachers.get(i).getLeaveType());
            teacherDetail.setAttendanceDetails(fetchedTeachers.get(i).getAttendanceDetails());
            // what the edit sends for a stored new teacher
            teacherDetail.setMaritalStatus(fetchedTeachers.get(i).getMaritalStatus());
            teacherDetail.setAcademicQualification(fetchedTeachers.get(i).getAcademicQualification());
            teacherDetail.setFirstDesignation(fetchedTeachers.get(i).getFirstDesignation());
            teacherDetail.setUnionCouncil(fetchedTeachers.get(i).getUnionCouncil());
            teacherDetail.setDisability(fetchedTeachers.get(i).getDisability());
            teacherDetail.setDisabilityType(fetchedTeachers.get(i).getDisabilityType());
            teacherDetail.setTransferIn(fetchedTeachers.get(i).getTransferIn());
            teacherDetail.setDateSince(fetchedTeachers.get(i).getDateSince());
            teacherDetail.setTransferSchool(fetchedTeachers.get(i).getTransferSchool());
            teacherDetail.setOrderDetail(fetchedTeachers.get(i).getOrderDetail());
            teacherDetail.setTeacherMask(fetchedTeachers.get(i).getTeacherMask());
            teacherDetail.setForeignQualification(fetchedTeachers.get(i).getForeignQualification());
            teacherDetail.setForeignCountry(fetchedTeachers.get(i).getForeignCountry());
            teacherDetail.setForeignLevel(fetchedTeachers.get(i).getForeignLevel());
            teacherDetail.setDisabilityQuota(fetchedTeachers.get(i).getDisabilityQuota());

            teacherDetailList.add(teacherDetail);

        }

        // Bound only after the loop has filled the list, so the first draw shows every teacher.
        adapter = new TeacherAdapter(this, teacherDetailList);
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

        // Shares its layout with M_TeacherPresenceList; only the data source and the adapter
        // differ.
        setContentView(R.layout.teacherpresencedialog);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Empty string if no school code was saved; both queries then run with it unchanged.
        emisCode = (shared.getString("emiscode", ""));

        dbHelper = new DatabaseHelper(this);

        listView = (ListView) findViewById(R.id.teacher_list);

        // getTeacherList supplies the rows shown here, whereas the sibling screen lists
        // getTeacherPresence results.
        fetchedTeachers = dbHelper.getTeacherList(emisCode);

        dbHelper.getTeacherPresence(emisCode);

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
     * Runs after onCreate and on every return to the screen, so dbHelper and emisCode are set by
     * then; the table is read again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Logs the attendance value of each teacher of this school
        String selectQuery = "SELECT *  FROM t_teacherInfo WHERE emis = ?";
        // Parameterised query: emisCode is bound to the ? placeholder, not concatenated into the
        // SQL.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{emisCode});

        cursor.getCount();
        // An empty result makes moveToFirst return false, so nothing is logged for a school
        // without teachers.
        if (cursor != null && cursor.moveToFirst()) {

            do {

                // The column index is looked up by name on each row, so the column order of SELECT
                // * does not matter.
                String valueReturned = cursor.getString(cursor.getColumnIndex("teacher_attendance"));
                Log.e("VALUERETUREND",valueReturned);

                if (valueReturned.equals("Absent")){
                }

            } while (cursor.moveToNext());
        }
        // Closed whether or not any rows came back.
        cursor.close();
    }
}
