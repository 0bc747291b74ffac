/*
 * Shows a form of security measures: five typed counts and four Yes/No dropdowns, shown inside the
 * drawer screen it inherits. The screen's values live in the private "STOREDVALUES" preferences.
 * onPause writes all nine under keys starting with "SM_", and onResume reads them back into the
 * views, so the form shows what was entered before even after the activity is rebuilt. Each
 * dropdown's selection listener copies its text into a choice field, which the validation and the
 * save both read. The Next button moves on only when the checked fields are filled; Back and the
 * system back key leave without checking.
 */
package com.norretix.settled_districts.y_annual;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class Y_SecurityMeasures extends MainDrawerActivity {

	/**
	 * All four dropdowns get their own adapter, but each adapter is built from the same
	 * security_measure string array, so their positions mean the same thing.
	 */
	Spinner barbedWire,glassSpikes,entranceBlocks,CCTV;
	EditText boundaryWallHeight,securityGuards,chowkidars,weapons,metalDetectors;
	Button nextButton, backButton;
	/**
	 * Each choice holds the text of its dropdown's current item. Only the selection listeners set
	 * it; isAnyFieldEmpty and onPause read it.
	 */
	String barbedWireChoice,glassSpikesChoice,entranceBlocksChoice,CCTVChoice;
	
	/**
	 * Checks only the guards, weapons and metal detector counts plus the four dropdown choices. A
	 * blank boundary wall height or chowkidar count does not stop the Next button.
	 */
	private boolean isAnyFieldEmpty() {
		String a = securityGuards.getText().toString();
		String b = weapons.getText().toString();
		String c = metalDetectors.getText().toString();
		String d = barbedWireChoice;
		String e = glassSpikesChoice;
		String f = entranceBlocksChoice;
		String g = CCTVChoice;
		
	
		
		// True as soon as any one value is an empty string. For example, guards "0", weapons ""
		// and metal detectors "2" gives true, and the Next button shows the toast instead of
		// moving on.
		return (a.equals("") || b.equals("")
				|| c.equals("") || d.equals("")|| e.equals("") || f.equals("") || g.equals(""));
	}
	
	/**
	 * Asks before leaving. On "Yes" it goes to the roster list and does not call finish itself. On
	 * "Cancel" the dialog only closes and the form stays open.
	 */
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Y_SecurityMeasures.this);
		builder.setMessage("Are you sure to go to roster screen?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				Intent back=new Intent(getApplicationContext(),Roster_List.class);
				// With CLEAR_TOP, if a roster list is already in the task, every activity above it
				// is closed, this form included. The "EXIT" extra goes along for the roster screen
				// to read.
				back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				back.putExtra("EXIT", true);
				startActivity(back);
				
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater vif = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The form layout is inflated with no parent and inserted at index 0 of the inherited
		// drawerLayout, ahead of the children that are already there.
		View v = vif.inflate(R.layout.y_securitymeasures, null);
		drawerLayout.addView(v, 0);
		
		SharedPreferences storedvalues = getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);
		boundaryWallHeight=(EditText)findViewById(R.id.boundarywallheight);
		securityGuards=(EditText)findViewById(R.id.securityguards);
		chowkidars=(EditText)findViewById(R.id.chowkidars);
		weapons=(EditText)findViewById(R.id.weapons);
		metalDetectors=(EditText)findViewById(R.id.metaldetectors);
		
		
		barbedWire=(Spinner)findViewById(R.id.barbedwire);
		glassSpikes=(Spinner)findViewById(R.id.glass_spikes);
		entranceBlocks=(Spinner)findViewById(R.id.entranceblocks);
		CCTV=(Spinner)findViewById(R.id.cctv);
		
		
		//To set dropdown menu for barbedwire
		
		String[] array_spinner1=getResources().getStringArray(R.array.security_measure);
		// Adapter for the barbed wire dropdown. The same setup is repeated below for glass spikes,
		// entrance blocks and CCTV.
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array_spinner1);
		barbedWire.setAdapter(adapter1);
		// Position 0 is only a starting point. onResume runs after onCreate and selects the saved
		// answer, if there is one.
		barbedWire.setSelection(0);
		
		barbedWire.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				// Reads the item back from the spinner instead of using the position argument. In
				// both cases the result is the text of the selected entry.
				barbedWireChoice=barbedWire.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	
		//To set dropdown menu for glassspikes
		
	
		String[] array_spinner5=getResources().getStringArray(R.array.security_measure);
		ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array_spinner5);
		glassSpikes.setAdapter(adapter5);
		glassSpikes.setSelection(0);
		glassSpikes.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				glassSpikesChoice=glassSpikes.getSelectedItem().toString();

				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
		});
	
		
		
		//To set dropdown menu for entranceblocks
		
		
		String[] array_spinner3=getResources().getStringArray(R.array.security_measure);
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array_spinner3);
		entranceBlocks.setAdapter(adapter3);
		entranceBlocks.setSelection(0);
		entranceBlocks.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				entranceBlocksChoice=entranceBlocks.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				
			}
			
			
		});		
		
		//To set dropdown menu for CCTV
		
		
				
				String[] array_spinner4=getResources().getStringArray(R.array.security_measure);
				ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, array_spinner4);
				CCTV.setAdapter(adapter4);
				CCTV.setSelection(0);
				CCTV.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						CCTVChoice=CCTV.getSelectedItem().toString();
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
						
					}
					
					
				});
				
			backButton = (Button) findViewById(R.id.ebtn_left);
				
				EditText ed;
				ed =(EditText) findViewById(R.id.boundarywallheight);
				
				nextButton = (Button) findViewById(R.id.ebtn_right);
				// Next validates first. Only a complete form opens the following screen.
				nextButton.setOnClickListener(new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						
						if (isAnyFieldEmpty()) {
							
							Toast.makeText(Y_SecurityMeasures.this,"Enter all the values and zero where not" +
									"applicable", Toast.LENGTH_SHORT).show();
		
						} else {
					
				// The target class is not fixed here: this screen's name is handed to resolveForm,
				// which picks the next form.
				Intent nextScreen = new Intent(Y_SecurityMeasures.this,new ActivityResolver().resolveForm("Y_SecurityMeasures"));
				startActivity(nextScreen);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// finish drops this form from the back stack. onPause still runs, so the entered
				// values are saved before it goes.
				finish();
						}
					}
				});		
				backButton.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Back asks resolveScreen instead of resolveForm for its target, using the
						// same screen name, and skips validation entirely.
						Intent nextScreen = new Intent(Y_SecurityMeasures.this,new ActivityResolver().resolveScreen("Y_SecurityMeasures"));
						startActivity(nextScreen);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						finish();
					}
				});
				}
				
	@Override
	protected void onPause() {
		super.onPause();
		
		
		
		// Runs every time the form leaves the foreground, through Next, Back, the dialog or the
		// system. Whatever the fields hold at that moment is written, blanks included.
		SharedPreferences storedvalues = getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=storedvalues.edit();
		
		editor.putString("SM_HEIGHT", boundaryWallHeight.getText().toString());
		editor.putString("SM_GUARDS", securityGuards.getText().toString());
		editor.putString("SM_CHOWKIDAR", chowkidars.getText().toString());
		
		editor.putString("SM_WEAPONS", weapons.getText().toString());
		editor.putString("SM_METAL", metalDetectors.getText().toString());
		editor.putString("SM_BARBED", barbedWireChoice);		
		editor.putString("SM_GLASS", glassSpikesChoice);		
		editor.putString("SM_ENTRANCE", entranceBlocksChoice);		
		editor.putString("SM_CCTV", CCTVChoice);
		
		// apply commits the edit in memory at once and writes it to disk in the background, so
		// onPause is not held up by the write.
		editor.apply();
		
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		SharedPreferences storedvalues = getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);
		// A key that was never saved reads as "", so the first visit shows blank fields and
		// position 0 in every dropdown.
		String smHeight=storedvalues.getString("SM_HEIGHT", "");
		String smGuards=storedvalues.getString("SM_GUARDS", "");
		String smChow=storedvalues.getString("SM_CHOWKIDAR", "");
		String smWeapons=storedvalues.getString("SM_WEAPONS", "");
		String smMetal=storedvalues.getString("SM_METAL", "");
		String smBarbed=storedvalues.getString("SM_BARBED", "");
		String smGlass=storedvalues.getString("SM_GLASS", "");
		String smEntrance=storedvalues.getString("SM_ENTRANCE", "");
		String smCCTV=storedvalues.getString("SM_CCTV", "");
		
		
		boundaryWallHeight.setText(smHeight);
		securityGuards.setText(smGuards);
		chowkidars.setText(smChow);
		weapons.setText(smWeapons);
		metalDetectors.setText(smMetal);
		// To Handle barbedWire Spinner
		if(smBarbed.equals("Yes")){barbedWire.setSelection(1, true);}
		else if(smBarbed.equals("No")){barbedWire.setSelection(2, true);}
		else{barbedWire.setSelection(0, true);}
		
		// Same mapping for glass spikes, then entrance blocks and CCTV below.
		if(smGlass.equals("Yes")){glassSpikes.setSelection(1, true);}
		else if(smGlass.equals("No")){glassSpikes.setSelection(2, true);}
		else{glassSpikes.setSelection(0, true);}
		
		if(smEntrance.equals("Yes")){entranceBlocks.setSelection(1, true);}
		else if(smEntrance.equals("No")){entranceBlocks.setSelection(2, true);}
		else{entranceBlocks.setSelection(0, true);}
		
		if(smCCTV.equals("Yes")){CCTV.setSelection(1, true);}
		else if(smCCTV.equals("No")){CCTV.setSelection(2, true);}
		else{CCTV.setSelection(0, true);}
		
	}
}
