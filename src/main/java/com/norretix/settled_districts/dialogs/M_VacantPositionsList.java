/*
 * Read-only screen listing vacant positions for the school whose EMIS code is saved under
 * "emiscode" in the default shared preferences. onCreate fetches them with
 * DatabaseHelper.getVacantPositions. populateList copies the designation, BPS and vacant seat
 * count of each into a new VacantPosition and binds the copies to a VacantPositionAdapter. The
 * back button finishes the activity.
 */
package com.norretix.settled_districts.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import app.adapters.VacantPositionAdapter;
import app.database.DatabaseHelper;
import app.model.VacantPosition;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

public class M_VacantPositionsList extends Activity {
    VacantPositionAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<VacantPosition> vacantPositions;
    Button backButton;
    VacantPosition vacantPosition;
    ArrayList<VacantPosition> vacantPositionList = new ArrayList<VacantPosition>();
    private ListView listView = null;

    /**
     * Copies only designation, BPS and vacant seats; the displayed items carry no emis code or id.
     */
    private void populateList() {
        vacantPositionList.clear();
        for (int i = 0; i < vacantPositions.size(); i++) {

            vacantPosition = new VacantPosition();
            vacantPosition.setDesignation(vacantPositions.get(i).getDesignation());
            vacantPosition.setBps(vacantPositions.get(i).getBps());
            vacantPosition.setVacantSeats(vacantPositions.get(i).getVacantSeats());

            vacantPositionList.add(vacantPosition);
        }

        adapter = new VacantPositionAdapter(this, vacantPositionList);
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

        setContentView(R.layout.dialogvacant);
        // In a dialog-style window, a touch outside does not dismiss the screen.
        this.setFinishOnTouchOutside(false);

        /* Database Initialization */
        dbHelper = new DatabaseHelper(this);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        emisCode = (shared.getString("emiscode", ""));

        // This layout's list view id is vacantposition, not teacher_list as in the sibling list
        // screens.
        listView = (ListView) findViewById(R.id.vacantposition);
        // Must be set before populateList, which iterates it.
        vacantPositions = dbHelper.getVacantPositions(emisCode);

        populateList();

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }






}
