/*
 * Lists the sanctioned posts stored for the EMIS code saved in the default shared preferences.
 * onCreate places the layout inside the drawer, loads the rows from DatabaseHelper and hands them
 * to populateList, which copies them into the list bound to the adapter. The add text opens the
 * single-post form and closes this screen. The side buttons move to screens chosen by
 * ActivityResolver, and Back asks for confirmation before returning to the roster.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.adapters.SanctionedPostAdapter;
import app.database.DatabaseHelper;
import app.model.SanctionedPost;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

public class M_SanctionedPostList extends MainDrawerActivity {


	private ListView postListView = null;
	SanctionedPost model1;
	ArrayList<SanctionedPost> loadedItems;
	ArrayList<SanctionedPost> displayItems = new ArrayList<SanctionedPost>();
	TextView addText;
	SanctionedPostAdapter adapter;
	/**
	 * Both statics are public and are reassigned on every onCreate, so they hold the values of the
	 * most recently created instance.
	 */
	public static DatabaseHelper dbHelper;
	public static String emisCode;
	Button leftButton, rightButton;
	/**
	 * loadedItems and postListView must already be set, which onCreate does before calling this.
	 * If loadedItems is empty, the adapter gets an empty list.
	 */
	private void populateList() {
		// Clearing first keeps a repeated call from appending the same posts twice.
		displayItems.clear();
		for (int i = 0; i < loadedItems.size(); i++) {
			// Each row becomes a new object with its six fields copied one by one, so the adapter
			// holds separate objects rather than the loaded ones.
			model1 = new SanctionedPost();
			model1.setDesignation(loadedItems.get(i).getDesignation());
			model1.setBps(loadedItems.get(i).getBps());
			model1.setNoOfSanctionedPosts(loadedItems.get(i).getNoOfSanctionedPosts());
			model1.setFilledSeats(loadedItems.get(i).getFilledSeats());
			model1.setId(loadedItems.get(i).getId());
			model1.setEmisCode(loadedItems.get(i).getEmisCode());

			displayItems.add(model1);
		}
		adapter = new SanctionedPostAdapter(this, displayItems);
		postListView.setAdapter(adapter);
		postListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

			}

		});

	}
	
	@Override
	public void onBackPressed() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder.setMessage("Are you sure to go to roster screen?");
		// The dialog cannot be dismissed with Back or by touching outside it, only with one of its
		// two buttons.
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Intent i=new Intent(M_SanctionedPostList.this.getApplicationContext(),Roster_List.class);
						// If a roster screen is already in the task, the activities above it are
						// cleared and it is reused rather than stacked again.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("EXIT", true);
						startActivity(i);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					}
				});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show alert
		alertDialog.show();
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.m_sanctionedpost_list,
				null, false);
		// The content goes in at index 0, so it comes before any children the base drawer layout
		// already has.
		drawerLayout.addView(contentView, 0);

		dbHelper = new DatabaseHelper(M_SanctionedPostList.this);
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// With no saved code, the database is queried with an empty string.
		emisCode = sp.getString("emiscode", "");
		this.postListView = (ListView) findViewById(R.id.teacher_list);
		// This load must happen before populateList, which reads loadedItems.
		loadedItems = dbHelper.getSanctionedPosts(emisCode);

		addText = (TextView) findViewById(R.id.addsanctionedpost);

		populateList();

		addText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				Intent i = new Intent(M_SanctionedPostList.this,
						M_SanctionedPost.class);
				
				startActivity(i);
				// Finishing removes this list from the back stack once the form opens.
				finish();

			}
		});



		leftButton = (Button) findViewById(R.id.btn_left);
		rightButton = (Button) findViewById(R.id.btn_right);

		rightButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// the next screen is resolved from this activity's class name
				Intent toMainInspection = new Intent(M_SanctionedPostList.this.getApplicationContext(),
						new ActivityResolver().resolveForm(getClass()
								.getEnclosingClass().getName()));
				M_SanctionedPostList.this.startActivity(toMainInspection);
				M_SanctionedPostList.this.overridePendingTransition(
						R.anim.fadein, R.anim.fadeout);
				// Unlike the left button, the forward move finishes this screen.
				finish();

			}
		});

		leftButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// the previous screen is resolved from this activity's class name
				Intent toMainInspection = new Intent(M_SanctionedPostList.this.getApplicationContext(),
						new ActivityResolver().resolveScreen(getClass()
								.getEnclosingClass().getName()));
				// No finish and no transition override, so this screen stays on the back stack.
				M_SanctionedPostList.this.startActivity(toMainInspection);
			
			}
		});

	}
}
