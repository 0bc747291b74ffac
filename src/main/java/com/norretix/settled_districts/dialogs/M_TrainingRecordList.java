/*
 * Read-only screen listing the training records stored for the school whose EMIS code is saved
 * under "emiscode" in the default shared preferences. onCreate fetches them with
 * DatabaseHelper.getTrainingRecords. populateList copies each into a new TrainingRecord, sorts the
 * copies by name ignoring case through NameComparator, and binds them to a TrainingRecordAdapter.
 * The back button finishes the activity.
 */
package com.norretix.settled_districts.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class M_TrainingRecordList extends Activity {
    TrainingRecordAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<TrainingRecord> fetchedTrainings;
    Button backButton;
    TrainingRecord trainingRecord;
    ArrayList<TrainingRecord> trainingRecordList = new ArrayList<TrainingRecord>();
    private ListView listView = null;

    /**
     * Sorting happens before the adapter is built, so rows appear alphabetically from the first
     * draw. Each copy keeps the emis code, name, duration, title, conductor, start and end dates
     * and id.
     */
    private void populateList() {
        trainingRecordList.clear();
        for (int i = 0; i < fetchedTrainings.size(); i++) {

            trainingRecord = new TrainingRecord();
            trainingRecord.setEmisCode(fetchedTrainings.get(i).getEmisCode());
            trainingRecord.setName(fetchedTrainings.get(i).getName());
            trainingRecord.setDuration(fetchedTrainings.get(i).getDuration());
            trainingRecord.setTrainingTitle(fetchedTrainings.get(i).getTrainingTitle());
            trainingRecord.setConductedBy(fetchedTrainings.get(i).getConductedBy());
            trainingRecord.setStartDate(fetchedTrainings.get(i).getStartDate());
            trainingRecord.setEndDate(fetchedTrainings.get(i).getEndDate());
            trainingRecord.setId(fetchedTrainings.get(i).getId());
            trainingRecordList.add(trainingRecord);
        }

        // Example: names "beta", "Alpha", "Gamma" end up as Alpha, beta, Gamma. A plain compareTo
        // would put beta last, because lowercase letters sort after uppercase ones.
        Collections.sort(trainingRecordList, new NameComparator());
        adapter = new TrainingRecordAdapter(this, trainingRecordList);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialogtraininglist);
        this.setFinishOnTouchOutside(false);

        /* Database Initialization */
        dbHelper = new DatabaseHelper(this);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        emisCode = (shared.getString("emiscode", ""));

        EditText searchText = findViewById(R.id.searchbox);

        listView = (ListView) findViewById(R.id.teacher_list);
        fetchedTrainings = dbHelper.getTrainingRecords(emisCode);

        populateList();

        TextView addTraining=(TextView)findViewById(R.id.addtraining);



        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * A raw Comparator, so each argument is cast to TrainingRecord; both records must have a
     * non-null name for compareToIgnoreCase.
     */
    public class NameComparator implements Comparator {
        @Override
        public int compare(Object object1, Object object2) {
            return ((TrainingRecord) object1).getName().compareToIgnoreCase(
                    ((TrainingRecord) object2).getName());
        }
    }



}
