/*
 * Shows the training records stored for the current school code as an alphabetically sorted list
 * and links to three other screens. onCreate reads the "emiscode" preference, loads the matching
 * records through DatabaseHelper, and refreshList copies them into sortedRecords, sorts them by
 * name with NameComparator and binds a new TrainingRecordAdapter to the list view. Each of the
 * three click handlers starts its target screen with a fade and then finishes this one.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.adapters.TrainingRecordAdapter;
import app.database.DatabaseHelper;
import app.model.TrainingRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.y_annual.M_TrainingRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class M_TrainingRecordList extends Activity {
    private ListView listView = null;
    Button btnLeft, btnRight;
    /**
     * Raw rows as returned by the database; refreshList reads from these and never changes them.
     */
    ArrayList<TrainingRecord> records;
    TrainingRecord tempRecord;
    TrainingRecordAdapter adapter;
    DatabaseHelper database;
    String emisCode;
    TextView addTrainingView;
    /**
     * Sorted copies that the adapter displays; refreshList empties and refills it on every call,
     * so entries from an earlier call never pile up.
     */
    ArrayList<TrainingRecord> sortedRecords = new ArrayList<TrainingRecord>();

    /**
     * Needs listView and records assigned first, or it throws NullPointerException; onCreate calls
     * it only after both are set.
     */
    private void refreshList(){ // method to refresh the list
        sortedRecords.clear();
        for (int i = 0; i< records.size(); i++){
            // A fresh object per row, so the sort and the adapter work on copies rather than on
            // the objects held in records.
            tempRecord = new TrainingRecord();
            tempRecord.setEmisCode(records.get(i).getEmisCode());
            tempRecord.setName(records.get(i).getName());
            tempRecord.setTrainingTitle(records.get(i).getTrainingTitle());
            tempRecord.setConductedBy(records.get(i).getConductedBy());
            tempRecord.setDuration(records.get(i).getDuration());
            tempRecord.setStartDate(records.get(i).getStartDate());
            tempRecord.setEndDate(records.get(i).getEndDate());
            tempRecord.setId(records.get(i).getId());

            sortedRecords.add(tempRecord);

        }
        // Case is ignored, so names "ali", "Bilal" and "ahmed" come out as ahmed, ali, Bilal.
        Collections.sort(sortedRecords,new NameComparator()); // sorting alphabetically
        // A new adapter is built on each call instead of updating the old one.
        adapter = new TrainingRecordAdapter(this, sortedRecords);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_teachertraininglist); // setting the layout

        database = new DatabaseHelper(this); //  new instance of DatabaseHelper
        // Falls back to an empty string when no school code has been saved, and that value goes to
        // the query unchanged.
        emisCode = PreferenceManager.getDefaultSharedPreferences(M_TrainingRecordList.this).getString("emiscode","");

        EditText inputSearch = (EditText) findViewById(R.id.searchbox); // search box
       /*
        *   teacher_list is the id of listview
        */
            listView = (ListView) findViewById(R.id.teacher_list);
            // Must run before refreshList, which reads records.
            records = database.getTrainingRecords(emisCode); //call from data base
            refreshList(); // call refresh list
            addTrainingView = (TextView) findViewById(R.id.addtraining); // "To Add" text view
            btnLeft = (Button) findViewById(R.id.btn_left);
            btnRight = (Button) findViewById(R.id.btn_right);

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(M_TrainingRecordList.this, M_TeacherAddNewList.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // Finishing removes this list from the back stack, so Back on the next screen
                    // does not return here.
                    finish();
                }
            });
         /*
          *   Go to M_SanctionedPostList Activity
          */
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(M_TrainingRecordList.this,M_SanctionedPostList.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }
            });

            // open the Training record Activity
        addTrainingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(M_TrainingRecordList.this, M_TrainingRecord.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

    }
// comparing the names
    public class NameComparator implements Comparator {
        /**
         * Both names must be non-null: a null first name throws on the call, and a null second
         * name throws inside compareToIgnoreCase. Any object that is not a TrainingRecord fails
         * the cast with ClassCastException.
         */
        public int compare(Object arg0, Object arg1){ // this method compares training records alphabetically by name, ignoring case
            String s1=((TrainingRecord)arg0).getName();
            String s2=((TrainingRecord)arg1).getName();
            return s1.compareToIgnoreCase(s2);


        }
    }
}
