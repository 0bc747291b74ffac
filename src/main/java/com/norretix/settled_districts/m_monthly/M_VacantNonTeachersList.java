/*
 * Shows the school's vacant non-teaching posts, read from the database in onCreate, and hands
 * adding to a separate form that writes through a static reference to this screen. onCreate stores
 * itself in that static field, so getInstance returns the screen created last. addVacantPost uses
 * only the application context and default preferences, so it still works after that screen has
 * finished. The left and right buttons step along the visit route through ActivityResolver, and
 * back asks before going to the roster.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.dialogs.VacantNonTeachersDialogClass;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

/**
 * Route step that lists the vacant non-teaching posts (t_vacant_nonteacher) of the stored
 * emiscode, the non-teaching twin of M_VacantPositionsList. Its add entry opens
 * VacantNonTeachersDialogClass, which stores the post through getInstance().addVacantPost.
 */
public class M_VacantNonTeachersList extends MainDrawerActivity {
    /**
     * Set in each onCreate and never cleared here, so it keeps the last screen until another one
     * is created.
     */
    private static M_VacantNonTeachersList instance;

    /** The list screen created last; it may already be finished, as it finishes when the form opens. */
    public static M_VacantNonTeachersList getInstance() {
        return instance;
    }

    /** Stores one vacant post of the current school; bps goes to column vacantnonteacher. */
    public void addVacantPost(String designation, String bps, String seats) {
        // Uses the application context rather than this screen, so the insert works after the
        // screen has finished. The row takes whatever emiscode is stored at the moment of saving.
        ContentValues values = new ContentValues();
        values.put("emis", PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("emiscode", ""));
        values.put("vacantnonteacherdesignation", designation);
        values.put("vacantnonteacher", bps);
        values.put("vacantnonteacherseats", seats);
        // The helper is opened for this insert and closed right after it.
        DatabaseHelper database = new DatabaseHelper(getApplicationContext());
        database.getWritableDatabase().insert("t_vacant_nonteacher", null, values);
        database.close();
    }

    @Override
    public void onBackPressed() {
        // The system back key only shows this dialog. With setCancelable(false), its two buttons
        // are the only way to close it.
        new AlertDialog.Builder(this)
                .setMessage("Are you sure to go to roster screen?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), Roster_List.class);
                        // With CLEAR_TOP, a Roster_List on the back stack is brought forward and
                        // the screens above it, this one included, are finished.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("EXIT", true);
                        startActivity(i);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else so that the add form can reach addVacantPost.
        instance = this;
        drawerLayout.addView(getLayoutInflater().inflate(R.layout.m_vacant_nonteachers_list, null), 0);

        String emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        ArrayList<String> rows = new ArrayList<String>();
        DatabaseHelper database = new DatabaseHelper(this);
        // Only designation and seats are read for display. Rows come in ascending id order.
        Cursor cursor = database.getReadableDatabase().query("t_vacant_nonteacher",
                new String[]{"vacantnonteacherdesignation", "vacantnonteacherseats"},
                "emis=?", new String[]{emisCode}, null, null, "id");
        while (cursor.moveToNext()) {
            // Each row is shown as "<designation>  Seats: 3".
            rows.add(cursor.getString(0) + "  Seats: " + cursor.getString(1));
        }
        cursor.close();
        database.close();
        ((ListView) findViewById(R.id.vacant_nonteacher_list))
                .setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));

        // The form reopens this list after adding, so this one leaves the back stack.
        findViewById(R.id.addvacantnonteacher).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(M_VacantNonTeachersList.this, VacantNonTeachersDialogClass.class));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        // On the anonymous listener, getEnclosingClass() gives this screen's class name, which is
        // the key passed to the resolver.
        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveForm(getClass().getEnclosingClass().getName())));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        // Same class-name key, but resolveScreen is asked instead of resolveForm.
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveScreen(getClass().getEnclosingClass().getName())));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}
