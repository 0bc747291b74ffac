/*
 * Lists the grants held in GrantItems.grants, marks each one with a matching record in the local
 * database as "Saved", and opens one of M_NewGrant1 to M_NewGrant8 when a row is tapped. Two radio
 * buttons switch between the grant list and a school panel with EMIS code and school name fields.
 * onPause writes that choice and both fields to the default preferences, and onResume restores
 * them. Next moves to M_VacantPositionsList only when every grant is saved or radio1 is checked.
 * The static instance and its getters give other code the radio answer and the two fields of the
 * last created screen.
 */
package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import app.adapters.GrantListAdapter2;
import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

public class GrantListAdapter extends Activity {
	ListView listview;
	Button button1,button2;
	/**
	 * radio1 is the grantRadioReappropriatedYes button and radio2 the No button; radio1 shows the
	 * school panel and hides the list, radio2 does the reverse.
	 */
	private RadioButton radio1,radio2;
	View linearschoolinfo;
	/**
	 * Set in onCreate and never cleared, so getInstance returns the most recently created screen,
	 * or null before the first onCreate.
	 */
	static GrantListAdapter instance;
	String value;
	EditText emiscode,schoolname;
	GrantListAdapter2 adapter;
	/**
	 * "Saved".equals tolerates a null status. Returns true when every grant is saved, when
	 * GrantItems is empty (0 equals 0), or whenever radio1 is checked, whatever the grant
	 * statuses. Example: 3 grants with 2 saved and radio2 checked gives false.
	 */
	private Boolean isAllSaved(){
    	int count =0;
		for (int i = 0; i < GrantItems.count(); i++) {
			String condition = GrantItems.grants.get(i).getStatus();
			if ("Saved".equals(condition)) {
				count++;
			}
		}
		if ((count == GrantItems.count()) || radio1.isChecked()) {
			return true;
		}else {
			return false;
		}
	}
    @Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grantlist);
		instance=GrantListAdapter.this;
		
		 listview = (ListView) findViewById(R.id.list);
		 radio1 = (RadioButton) findViewById(R.id.grantRadioReappropriatedYes);
		 radio2 = (RadioButton) findViewById(R.id.grantRadioReappropriatedNo);
		 
		 linearschoolinfo = findViewById(R.id.grantSchoolInfoLayout);
		 // The panel starts hidden and its fields empty; onResume, which runs after onCreate, may
		 // show it again and refill the fields from preferences.
		 linearschoolinfo.setVisibility(View.GONE);
		 emiscode = (EditText) findViewById(R.id.grantEmiscode);
		 schoolname = (EditText) findViewById(R.id.grantSchoolName);
		 
		 emiscode.setText("");
		 schoolname.setText("");
		 
           button1 = (Button) findViewById(R.id.next);
           button2 = (Button) findViewById(R.id.back);
            
           button1.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
   					Intent intent;
					// Next depends only on isAllSaved; the school panel's fields are not checked
					// here.
					if (isAllSaved()) {
						intent = new Intent(GrantListAdapter.this, M_VacantPositionsList.class);
	            		 startActivity(intent);
	                	 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                	 finish();
					}else {
						Toast.makeText(GrantListAdapter.this, "Please fill all the grant details", Toast.LENGTH_SHORT).show();
					}
               }
           });
           button2.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
           // This button goes to M_Wall without the confirmation dialog that the back key shows.
           Intent intent = new Intent(GrantListAdapter.this, M_Wall.class);
            	 startActivity(intent);
            	 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            	 finish();
               }
           }); 
           
           // The rows are copied for the adapter, but the click handler indexes GrantItems.grants
           // by position. Both lists must therefore keep the same order and length. A grant whose
           // form saved its answers is marked "Saved".
           ArrayList<GrantRecord> items11 = new ArrayList<GrantRecord> ();
           // adapter is null on first creation, so isNotNull is false and notifyDataSetChanged
           // below is skipped.
           boolean isNotNull=adapter !=null;
           String emis = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
           DatabaseHelper dbHelper = new DatabaseHelper(this);
   		for (int i = 0; i < GrantItems.count(); i++) {
			GrantRecord grant = GrantItems.grants.get(i);
			// getGrant looks up a record by code, type, year, amount and grant number; a result
			// whose emis code is the string "Null" counts as not found. The status is set on the
			// shared GrantRecord itself, so isAllSaved sees it, and no grant is set back to
			// unsaved here.
			if (!"Null".equals(dbHelper.getGrant(emis, grant.getType(), grant.getYear(), grant.getAmount(), grant.getGrantNumber()).getEmisCode())) {
				grant.setStatus("Saved");
			}
			items11.add(grant);
		}
           // The helper is closed before the list is shown; the click handlers do not touch the
           // database.
           dbHelper.close();
           
           if (adapter == null) {
               adapter = new GrantListAdapter2(GrantListAdapter.this, items11);
               listview.setAdapter(adapter);
           }
           if (isNotNull) {
               adapter.notifyDataSetChanged();
           }
           listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> adapter, View view, int location, long id) {
                   // cure and cure1 are the same record; its amount, year and type travel as the
                   // "Amount", "Year" and "Type" extras.
                   GrantRecord cure = (GrantRecord) GrantItems.grants.get(location);
                   GrantRecord cure1 = (GrantRecord) GrantItems.grants.get(location);
                   Intent intent;
                   String value = "";
                   int type = cure.getGrantNumber();
                   // getGrantNumber 1 to 8 selects M_NewGrant1 to M_NewGrant8. Any other number
                   // opens nothing. Only form 1 also receives the list position as "Item".
                   if (type==1) {
                	  intent = new Intent(GrantListAdapter.this, M_NewGrant1.class);
                	  value = cure1.getAmount(); 
                	  intent.putExtra("Amount", value);
                   	  value = cure1.getYear();
                   	  intent.putExtra("Year", value);
                   	  value = cure1.getType();
                   	  intent.putExtra("Type", value);
                   	  intent.putExtra("Item", location);
                	  startActivity(intent);
                      overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                      finish();
				}else if (type==2) {
					intent = new Intent(GrantListAdapter.this, M_NewGrant2.class);
					value = cure1.getAmount(); 
					intent.putExtra("Amount", value);
	                value = cure1.getYear();
	                intent.putExtra("Year", value);
	                value = cure1.getType();
	                intent.putExtra("Type", value);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
				}else if (type==3) {
					intent = new Intent(GrantListAdapter.this, M_NewGrant3.class);
					value = cure1.getAmount(); 
					intent.putExtra("Amount", value);
	                value = cure1.getYear();
	                intent.putExtra("Year", value);
	                value = cure1.getType();
	                intent.putExtra("Type", value);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
				}else if (type==4) {
				    intent = new Intent(GrantListAdapter.this, M_NewGrant4.class);
					value = cure1.getAmount(); 
					intent.putExtra("Amount", value);
	                value = cure1.getYear();
	                intent.putExtra("Year", value);
	                value = cure1.getType();
	                intent.putExtra("Type", value);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
				}else if (type==5) {
				    intent = new Intent(GrantListAdapter.this, M_NewGrant5.class);
					value = cure1.getAmount(); 
					intent.putExtra("Amount", value);
	                value = cure1.getYear();
	                intent.putExtra("Year", value);
	                value = cure1.getType();
	                intent.putExtra("Type", value);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
				}else if (type==6) {
					intent = new Intent(GrantListAdapter.this, M_NewGrant6.class);
					value = cure1.getAmount(); 
				    intent.putExtra("Amount", value);
	                value = cure1.getYear();
	                intent.putExtra("Year", value);
	                value = cure1.getType();
	                intent.putExtra("Type", value);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
				}else if (type==7) {
					intent = new Intent(GrantListAdapter.this, M_NewGrant7.class);
					value = cure1.getAmount(); 
					intent.putExtra("Amount", value);
	                value = cure1.getYear();
	                intent.putExtra("Year", value);
	                value = cure1.getType();
	                intent.putExtra("Type", value);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
				}else if (type==8) {
					intent = new Intent(GrantListAdapter.this, M_NewGrant8.class);
					value = cure1.getAmount(); 
					intent.putExtra("Amount", value);
	                value = cure1.getYear();
	                intent.putExtra("Year", value);
	                value = cure1.getType();
	                intent.putExtra("Type", value);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
				}
               }
             });
           
           // Choosing radio2 clears both school fields, so the next onPause stores them empty.
           radio2.setOnClickListener(new View.OnClickListener() {
     			
     			@Override
     			public void onClick(View arg0) {
     				linearschoolinfo.setVisibility(View.GONE);
     				listview.setVisibility(View.VISIBLE);
     				emiscode.setText("");
     				schoolname.setText("");
     			}
     		});
     		// Choosing radio1 keeps whatever is already in the fields.
     		radio1.setOnClickListener(new View.OnClickListener() {
     			
     			@Override
     			public void onClick(View arg0) {
     				linearschoolinfo.setVisibility(View.VISIBLE);
     				listview.setVisibility(View.GONE);
     			}
     		});
           
           
    }
    public static GrantListAdapter getInstance(){
    	return instance;
    }
    /**
     * Returns "yes" for radio1, "no" for radio2, and "" when neither is checked or onCreate has
     * not yet bound the buttons.
     */
    public  String getReappropriated() {
		if (radio1 != null && radio2 != null) {
			if (radio1.isChecked()) {
				return "yes";
			}else if (radio2.isChecked()) {
				return "no";
			}
		}
		return "";
	}
    /**
     * Unlike getReappropriated there is no null guard, so calling this before onCreate binds the
     * field throws NullPointerException.
     */
    public  String getEmisCode() {
    	return emiscode.getText().toString();
    }
    public  String getSchoolName() {
    	return schoolname.getText().toString();
    }
    
    
    
    
    
    
    /**
     * Back never finishes this screen directly; only Yes leaves, restarting the task at
     * Roster_List, and the dialog cannot be cancelled by touching outside it.
     */
    @Override
    public void onBackPressed() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which) {
        	  Intent intent=Intent.makeRestartActivityTask(new Intent(getApplicationContext(), Roster_List.class).getComponent());
        	  startActivity(intent);
          }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
        	  dialog.dismiss();
          }
        });
 
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
	protected void onPause() {
		super.onPause();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GrantListAdapter.this);
		String value;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The stored "checkvalue" is the reverse of getReappropriated: radio2 is written as "yes"
		// and radio1 as "no". onResume applies the same reversal, so the choice round-trips and
		// both sides must change together. With neither radio checked the previous checkvalue
		// stays.
		if (radio2.isChecked()) {
		 value = "yes";
		editor.putString("checkvalue", value);
		}else if (radio1.isChecked()){
		value = "no";
		editor.putString("checkvalue", value);
		}
		// Both fields are written on every pause, so the last typed values survive leaving the
		// screen.
		editor.putString("grantschooemis", emiscode.getText().toString());
		editor.putString("granschoolname", schoolname.getText().toString());
		editor.apply();
	}
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GrantListAdapter.this);
		value = sharedPreferences.getString("checkvalue", "");
		String gemiscode = sharedPreferences.getString("grantschooemis", "");
		String grantschoolname = sharedPreferences.getString("granschoolname", "");
		
		// A missing key gives "" and keeps the layout's own radio state; any value other than
		// "yes" or "no" also changes nothing.
		if (value !="" && value !=null) {
			// "no" was written for radio1, so it re-checks radio1, shows the school panel and puts
			// back the saved code and name.
			if (value.equals("no")) {
				radio1.setChecked(true);
				radio2.setChecked(false);
				linearschoolinfo.setVisibility(View.VISIBLE);
				listview.setVisibility(View.GONE);
				emiscode.setText(gemiscode);
				schoolname.setText(grantschoolname);
			}else if (value.equals("yes")) {
				// "yes" restores radio2 and clears the fields, matching radio2's click handler.
				radio2.setChecked(true);
				radio1.setChecked(false);
				linearschoolinfo.setVisibility(View.GONE);
				listview.setVisibility(View.VISIBLE);
				emiscode.setText("");
				schoolname.setText("");
			}
		}
	}
}
