/*
 * Reads the school's sanctioned non-teaching posts once in onCreate and turns each into a display
 * line for a plain list. The rows are not refreshed while the screen stays open. The left and
 * right buttons move along the visit route by passing this class's name to ActivityResolver, and
 * each finishes this screen. Back does not step along the route: it asks for confirmation and then
 * goes to the roster.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.database.DatabaseHelper;
import app.model.NonTeachingStaffPost;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

/**
 * Route step that lists the sanctioned non-teaching posts (t_sanctionednonteaching) of the stored
 * emiscode, the non-teaching twin of M_SanctionedPostList.
 */
public class M_SanctionedPostNonteachingList extends MainDrawerActivity {

    /**
     * Overrides back without calling super, so the system key only shows the dialog. Because
     * setCancelable(false) is set, only its two buttons close it.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Are you sure to go to roster screen?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(), Roster_List.class);
                        // If a Roster_List is on the back stack, CLEAR_TOP brings it forward and
                        // finishes the screens above it, this one included. The EXIT extra is left
                        // for Roster_List to read.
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
        // The screen's layout is inflated into the drawerLayout inherited from MainDrawerActivity
        // at index 0, ahead of its existing children, instead of being set with setContentView.
        drawerLayout.addView(getLayoutInflater().inflate(R.layout.m_sanctionedpost_nonteaching_list, null), 0);

        String emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
        ArrayList<String> rows = new ArrayList<String>();
        DatabaseHelper database = new DatabaseHelper(this);
        // Each post becomes one line such as "<designation>  BPS: 16  Posts: 2". The helper is
        // closed once all lines are built, before the adapter is set.
        for (NonTeachingStaffPost post : database.getSanctionedNonTeachingPosts(emisCode)) {
            rows.add(post.getDesignation() + "  BPS: " + post.getBps() + "  Posts: " + post.getNoOfSanctionedPosts());
        }
        database.close();
        ((ListView) findViewById(R.id.nonteaching_list))
                .setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));

        findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Inside the anonymous listener, getClass() is the listener's own class, so
                // getEnclosingClass() yields this screen's name. That name is the key the resolver
                // maps to a screen.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveForm(getClass().getEnclosingClass().getName())));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
        findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same class-name key as the right button, but resolveScreen is asked instead of
                // resolveForm.
                startActivity(new Intent(getApplicationContext(), new ActivityResolver()
                        .resolveScreen(getClass().getEnclosingClass().getName())));
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });
    }
}
