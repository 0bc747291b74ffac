/*
 * Shows the current GCS school's teachers from the server-sent data, using getTeacherPresence for
 * the emis in "gcs_variables" and a WebServiceTeacherAdapter. The left button goes back to
 * M_Covid_Gcs and the right button on to M_NewTeachersList_GCS, each finishing this screen. System
 * back asks before returning to the roster list.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.adapters.WebServiceTeacherAdapter;
import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

/**
 * Lists the GCS school's teachers as the server sent them (Teacherwebservice), the step after the
 * COVID form and before the GCS teacher list.
 */
public class M_TeacherWebServiceList_GCS extends Activity {

    ListView teacherList;
    Button leftButton, rightButton;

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
        ((TextView) findViewById(R.id.title)).setText("Teachers (Web Service)");

        String emisCode = getSharedPreferences("gcs_variables", MODE_PRIVATE).getString("emiscode", "");
        teacherList = (ListView) findViewById(R.id.gcs_list);
        // Loaded once in onCreate; edits made through the adapter show only when this activity is
        // created again.
        teacherList.setAdapter(new WebServiceTeacherAdapter(this, new DatabaseHelper(this).getTeacherPresence(emisCode)));

        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forward goes to the teachers stored locally for this school.
                startActivity(new Intent(M_TeacherWebServiceList_GCS.this, M_NewTeachersList_GCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the COVID form.
                startActivity(new Intent(M_TeacherWebServiceList_GCS.this, M_Covid_Gcs.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}
