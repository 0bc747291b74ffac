/*
 * Shows the teachers stored for the current GCS school through GcsTeacherListAdapter, using the
 * emis code from "gcs_variables". The "add" text opens M_TeacherAddNew_GCS. The left button goes
 * back to the web-service teacher list and the right button forward to M_HeadInfo_GCS. Every move
 * finishes this screen.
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

import app.adapters.GcsTeacherListAdapter;
import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

/**
 * Lists the teachers stored for the GCS school (t_teacherInfo) through GcsTeacherListAdapter,
 * whose edit and delete come back here; "Add Teacher" opens M_TeacherAddNew_GCS.
 */
public class M_NewTeachersList_GCS extends Activity {

    TextView addMenuText;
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
        setContentView(R.layout.gcs_teacher_list);

        // A missing key gives "" and the list is then queried with that value.
        String emisCode = getSharedPreferences("gcs_variables", MODE_PRIVATE).getString("emiscode", "");
        teacherList = (ListView) findViewById(R.id.gcs_list);
        // The list is loaded once here, not in onResume, so it shows changes only when this
        // activity is created anew.
        teacherList.setAdapter(new GcsTeacherListAdapter(this, new DatabaseHelper(this).getTeacherList(emisCode)));

        addMenuText = (TextView) findViewById(R.id.addteachermenu);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);

        addMenuText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(M_NewTeachersList_GCS.this, M_TeacherAddNew_GCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Finishing here means the add screen must start this activity again for the new
                // teacher to show.
                finish();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right is forward in the visit order (head info).
                startActivity(new Intent(M_NewTeachersList_GCS.this, M_HeadInfo_GCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Left is back in the visit order (the teachers as the server sent them).
                startActivity(new Intent(M_NewTeachersList_GCS.this, M_TeacherWebServiceList_GCS.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}
