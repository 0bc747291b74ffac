/*
 * Read-only screen listing the sanctioned posts stored locally for the school whose EMIS code is
 * saved under "emiscode" in the default shared preferences. onCreate reads that code and fetches
 * the rows through DatabaseHelper.getSanctionedPosts. populateList then copies each row into a
 * fresh SanctionedPost and binds the copies to a SanctionedPostAdapter. The back button finishes
 * the activity.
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

import app.adapters.SanctionedPostAdapter;
import app.database.DatabaseHelper;
import app.model.SanctionedPost;

import com.norretix.settled_districts.R;

import java.util.ArrayList;

public class M_SanctionedPostList extends Activity {
    SanctionedPostAdapter adapter;
    DatabaseHelper dbHelper;
    String emisCode;
    ArrayList<SanctionedPost> sanctionedPosts;
    Button backButton;
    SanctionedPost sanctionedPost;
    /**
     * Rebuilt on each populateList call; the adapter holds this list, not the fetched one.
     */
    ArrayList<SanctionedPost> sanctionedPostList = new ArrayList<SanctionedPost>();
    private ListView listView = null;

    /**
     * Needs sanctionedPosts and listView set first, so onCreate calls it only after the query and
     * findViewById. Each item is a new object with emis code, designation, BPS, post count, id and
     * filled seats copied over, so the adapter works on separate instances from those the helper
     * returned.
     */
    private void populateList() {
        sanctionedPostList.clear();
        for (int i = 0; i < sanctionedPosts.size(); i++) {

            sanctionedPost = new SanctionedPost();
            sanctionedPost.setEmisCode(sanctionedPosts.get(i).getEmisCode());
            sanctionedPost.setDesignation(sanctionedPosts.get(i).getDesignation());
            sanctionedPost.setBps(sanctionedPosts.get(i).getBps());
            sanctionedPost.setNoOfSanctionedPosts(sanctionedPosts.get(i).getNoOfSanctionedPosts());
            sanctionedPost.setId(sanctionedPosts.get(i).getId());
            sanctionedPost.setFilledSeats(sanctionedPosts.get(i).getFilledSeats());
            sanctionedPostList.add(sanctionedPost);
        }

        adapter = new SanctionedPostAdapter(this, sanctionedPostList);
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

        setContentView(R.layout.dialogsacntionedpost);
        // When the activity is shown in a dialog-style window, a touch outside it does not close
        // it.
        this.setFinishOnTouchOutside(false);

        /* Database Initialization */
        dbHelper = new DatabaseHelper(this);
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(this);
        emisCode = (shared.getString("emiscode", ""));

        listView = (ListView) findViewById(R.id.teacher_list);
        sanctionedPosts = dbHelper.getSanctionedPosts(emisCode);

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
