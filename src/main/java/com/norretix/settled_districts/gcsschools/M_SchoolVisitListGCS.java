/*
 * Shows the school visits stored for the current GCS school and lets one be opened for update.
 * onCreate reads every visit row for the emis from "gcs_variables" into two lists that share an
 * order. The visits list keeps a Bundle per row and the rows list keeps the display text. A tap
 * passes the matching Bundle as extras to M_SchoolVisitsUpdateGCS. The menu item opens
 * M_SchoolVisits to add a visit. The left button goes back to M_HeadInfo_GCS and the right one on
 * to M_Enrollment_AttendanceGap.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.m_monthly.M_SchoolVisits;

import java.util.ArrayList;

/**
 * Lists the visits stored for the GCS school (t_schoolvisitby). Tapping one opens it in
 * M_SchoolVisitsUpdateGCS, which comes back here; the menu adds one in M_SchoolVisits, as the
 * regular M_SchoolVisitList does.
 */
public class M_SchoolVisitListGCS extends AppCompatActivity {

    ListView visitList;
    Button backButton, nextButton;
    /**
     * Indexed like the adapter's rows: entry i holds the extras for list position i, so both lists
     * must be filled in the same loop and order.
     */
    ArrayList<Bundle> visits = new ArrayList<Bundle>();

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), Roster_List.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            }
        });
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcs_list_step);
        ((TextView) findViewById(R.id.title)).setText("School Visits");

        String emis = getSharedPreferences("gcs_variables", MODE_PRIVATE).getString("emiscode", "");
        ArrayList<String> rows = new ArrayList<String>();
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        // The query asks for the four columns in this order; the getters below read them by index
        // 0 to 3, so adding or reordering columns must move those indexes too.
        Cursor cursor = db.rawQuery("SELECT id, visitby, visitdate, visitother FROM t_schoolvisitby WHERE emis = ?", new String[]{emis});
        while (cursor.moveToNext()) {
            Bundle visit = new Bundle();
            // These keys ("ID", "visitby", "visitdate", "other") are the extras the update screen
            // receives.
            visit.putInt("ID", cursor.getInt(0));
            visit.putString("visitby", cursor.getString(1));
            visit.putString("visitdate", cursor.getString(2));
            visit.putString("other", cursor.getString(3));
            visits.add(visit);
            // A NULL visitby or visitdate shows as the text "null"; the two are separated by three
            // spaces.
            rows.add(cursor.getString(1) + "   " + cursor.getString(2));
        }
        cursor.close();
        db.close();

        visitList = (ListView) findViewById(R.id.gcs_list);
        visitList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        visitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(M_SchoolVisitListGCS.this, M_SchoolVisitsUpdateGCS.class);
                // Position matches visits because ArrayAdapter keeps rows in the order they were
                // added.
                intent.putExtras(visits.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        backButton = (Button) findViewById(R.id.btn_left);
        nextButton = (Button) findViewById(R.id.btn_right);

        // Forward in the visit order goes to the enrollment hub.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(M_SchoolVisitListGCS.this, M_Enrollment_AttendanceGap.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(M_SchoolVisitListGCS.this, M_HeadInfo_GCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the schoolvisitby menu show.
        getMenuInflater().inflate(R.menu.schoolvisitby, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add screen is M_SchoolVisits from the monthly package; this list is finished, so it
        // is rebuilt only if that screen starts it again.
        if (item.getItemId() == R.id.schoolvisitby) {
            startActivity(new Intent(M_SchoolVisitListGCS.this, M_SchoolVisits.class));
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
