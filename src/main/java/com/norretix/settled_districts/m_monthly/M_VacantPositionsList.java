/*
 * Lists the vacant positions saved for the current school code inside the drawer screen it
 * extends, and moves to other screens. onCreate places its layout in the inherited drawerLayout,
 * loads the entries through DatabaseHelper into positions, and populateList copies them into
 * vacantList and binds a VacantPositionAdapter. The add link opens the M_VacantPositions form,
 * while the left and right buttons ask ActivityResolver for their target screen by this class's
 * name.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.adapters.VacantPositionAdapter;
import app.database.DatabaseHelper;
import app.model.VacantPosition;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

public class M_VacantPositionsList extends MainDrawerActivity {
    private ListView listView = null;
    TextView addVacantView;
    DatabaseHelper database;
    String emisCode;
    /**
     * Rows as read from the database; populateList copies from these and leaves them unchanged.
     */
    ArrayList<VacantPosition> positions;
    Button btnLeft, btnRight;
    ArrayList<VacantPosition> vacantList = new ArrayList<VacantPosition>();
    VacantPositionAdapter adapter;
    VacantPosition vacantPosition;

    /**
     * Copies only the school code, designation and seat count of each row into fresh objects,
     * clearing vacantList first so repeated calls do not duplicate entries; listView and positions
     * must both be set before it runs.
     */
    private void populateList(){
        vacantList.clear();
        for (int i=0; i < positions.size(); i++){
            vacantPosition = new VacantPosition();
            vacantPosition.setEmisCode(positions.get(i).getEmisCode());
            vacantPosition.setDesignation(positions.get(i).getDesignation());
            vacantPosition.setVacantSeats(positions.get(i).getVacantSeats());
            vacantList.add(vacantPosition);

        }
         adapter = new VacantPositionAdapter(this, vacantList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


    }
    @Override
    public void onBackPressed() {
            // Yes opens Roster_List without calling finish on this screen, and Cancel only closes
            // the dialog.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set dialog message
            alertDialogBuilder
                    .setMessage("Are you sure to go to roster screen?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // move to roster screen
                            Intent startMain = new Intent(getApplicationContext(), Roster_List.class);
                            // If a Roster_List is already in the task, FLAG_ACTIVITY_CLEAR_TOP
                            // closes the activities above it, this one included.
                            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startMain.putExtra("EXIT",true);
                            startActivity(startMain);
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and attached by hand because this screen does
        // not call setContentView.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.m_vacant_positionslist, null, false);
        // The screen layout goes into the drawer's drawerLayout at index 0. The findViewById calls
        // below depend on it being attached first.
        drawerLayout.addView(contentView, 0);

        database = new DatabaseHelper(this);
        emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode","");

        listView = (ListView) findViewById(R.id.vacantposition);

        // Loaded before populateList, which reads positions; an empty school code is used as is
        // when none has been saved.
        positions = database.getVacantPositions(emisCode);

        addVacantView = (TextView) findViewById(R.id.addvacantposition);
        populateList();
        addVacantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the form finishes this list; after a save the form starts a fresh list,
                // and its confirmed Back also opens a fresh one.
                startActivity(new Intent(M_VacantPositionsList.this, M_VacantPositions.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        btnLeft= (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);

                /**
         * Right button
         * **/
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Start the next Activity
                 * */
                Intent i = new Intent(getApplicationContext(),
                        (new ActivityResolver()).resolveForm(getClass().getEnclosingClass()
                                .getName()));
                // Inside the listener getClass() is the anonymous listener class, so
                // getEnclosingClass().getName() yields this activity's full name,
                // com.norretix.settled_districts.m_monthly.M_VacantPositionsList, and the class
                // that resolveForm returns for it is the one opened.
                startActivity(i);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        /**
         * Left button
         * **/
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),
                        (new ActivityResolver()).resolveScreen(getClass().getEnclosingClass()
                                .getName()));
                // Uses the same name lookup, but the target class comes from resolveScreen instead
                // of resolveForm.
                startActivity(i);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        database.close();
    }

}
