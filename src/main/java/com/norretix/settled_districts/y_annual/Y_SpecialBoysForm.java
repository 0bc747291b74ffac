/*
 * Edits twelve counts of boys with visual, hearing, speech, hand/arm, leg/foot and mental
 * impairments, each split into full and partial, for one class of one school. The school code and
 * gender come from the default preferences and the class name from the launching intent. Together
 * these pick the record that DatabaseHelper loads in onCreate and that onPause saves again.
 * Leaving goes back to Y_SpecialBoysMain, and for a school whose gender is "girls" the form never
 * asks to confirm leaving when it is blank.
 */
package com.norretix.settled_districts.y_annual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.common.core.model.BoysRecord;

import com.norretix.settled_districts.R;

public class Y_SpecialBoysForm extends Activity {
	EditText fullVisual,partialVisual,fullHearing,partialHearing,speechFull,speechPartial,handArmPartial;
	EditText handArmFull,legFootPartial,legFootFull,mentalPartial,mentalFull;
	DatabaseHelper dbHelper;
	BoysRecord boysRecord;
	/**
	 * emisCode and className are the key passed to getBoysRecord and set on the record saved in
	 * onPause. gender only controls the girls-school handling.
	 */
	String emisCode, className, gender;
	TextView titleView;
	Button backButton;
	
	
	/**
	 * Decides whether leaving needs a confirmation: true only when every one of the twelve fields
	 * is blank.
	 */
	private boolean isFormEmpty() {
		
		// A girls school counts as never empty, so the back button goes straight back without the
		// "No data" dialog.
		if (gender.equalsIgnoreCase("girls"))
			return false;
		String a = fullVisual.getText().toString();
		String b = partialVisual.getText().toString();
		String c = fullHearing.getText().toString();
		String d = partialHearing.getText().toString();
		String e = speechFull.getText().toString();
		String f = speechPartial.getText().toString();
		String g = handArmPartial.getText().toString();
		String h = handArmFull.getText().toString();
		String i = legFootPartial.getText().toString();
		String j = legFootFull.getText().toString();
		String k = mentalPartial.getText().toString();
		String l = mentalFull.getText().toString();
		
		// One filled field is enough to make this false. For example, only mentalFull = "0" gives
		// false, and the back button returns without asking.
		return (a.equals("") && b.equals("")
				&& c.equals("") && d.equals("") && e.equals("") && f.equals("")&&
				g.equals("") && h.equals("") && i.equals("") && j.equals("")&&
				k.equals("") && l.equals(""));
	}
	
	/**
	 * On "Yes" this opens a new Y_SpecialBoysMain and finishes this form, so onPause saves the
	 * current values. "Cancel" only closes the dialog.
	 */
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(Y_SpecialBoysForm.this);
		builder.setMessage("Are you sure to go to back screen?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) 
			{
				startActivity(new Intent(Y_SpecialBoysForm.this, Y_SpecialBoysMain.class));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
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
        setContentView(R.layout.y_specialboysform);
        // Both values default to "" when missing. An empty gender just fails the "girls"
        // comparison.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emisCode = sharedPreferences.getString("emiscode","");
		gender = sharedPreferences.getString("gender","");
        dbHelper = new DatabaseHelper(this);
        
        //Getting the views
        titleView = (TextView) findViewById(R.id.title_special_boys);
        fullVisual = (EditText) findViewById(R.id.fullvisual_boys);
        partialVisual = (EditText) findViewById(R.id.partialvisual_boys);
        fullHearing = (EditText) findViewById(R.id.fullhearing_boys);
        partialHearing = (EditText) findViewById(R.id.partialhearing_boys);
        speechFull = (EditText) findViewById(R.id.speech_full_boys);
        speechPartial = (EditText) findViewById(R.id.speech_partial_boys);
        handArmPartial = (EditText) findViewById(R.id.handarm_partial_boys);
        handArmFull = (EditText) findViewById(R.id.handarm_full_boys);
        legFootPartial = (EditText) findViewById(R.id.legfoot_partial_boys);
        legFootFull = (EditText) findViewById(R.id.legfoot_full_boys);
        mentalPartial = (EditText) findViewById(R.id.mental_partial_boys);
        mentalFull = (EditText) findViewById(R.id.mental_full_boys);
        backButton = (Button) findViewById(R.id.back_boys);
        
        
        Bundle extras = getIntent().getExtras();
        // Without extras, className is never set here, so the title keeps its layout text.
        if (extras != null) {
			className = extras.getString("className");
			Log.e("saved class", className);
			titleView.setText(className);
		}
		// This toast is the only notice. The fields still load and save as for any other school.
		if (gender.equalsIgnoreCase("girls")) {
			Toast.makeText(this, "No Check placed as it is a girls school", Toast.LENGTH_SHORT).show();
		}
		
		// Loads the stored record for this school and class, so a class that was opened before
		// comes back pre-filled.
		BoysRecord boysRec=dbHelper.getBoysRecord(emisCode, className);
		
		 try{
		 String fullVisualTemp=boysRec.getFullVisual();
			String partialVisualTemp=boysRec.getPartialVisual();
			String fullHearingTemp=boysRec.getFullHearing();
			String partialHearingTemp=boysRec.getPartialHearing();
			String speechFullTemp=boysRec.getSpeechFull();
			String speechPartialTemp=boysRec.getSpeechPartial();
			String handArmFullTemp=boysRec.getHandArmFull();
			String handArmPartialTemp=boysRec.getHandArmPartial();
			String legFootFullTemp=boysRec.getLegFootFull();
			String legFootPartialTemp=boysRec.getLegFootPartial();
			String mentalFullTemp=boysRec.getMentalFull();
			String mentalPartialTemp=boysRec.getMentalPartial();
		// A stored value is copied into its field only when it is neither the text "Null" nor
		// empty. Otherwise the field keeps its layout default.
		if(!fullVisualTemp.equals("Null") &&!fullVisualTemp.equals("")){
			fullVisual.setText(fullVisualTemp);
		}
		if(!partialVisualTemp.equals("Null") &&!partialVisualTemp.equals("")){
			partialVisual.setText(partialVisualTemp);
		}
			
			if(!fullHearingTemp.equals("Null")  &&!fullHearingTemp.equals("")){
				fullHearing.setText(fullHearingTemp);
			}
			if(!partialHearingTemp.equals("Null") &&!partialHearingTemp.equals("")){
				partialHearing.setText(partialHearingTemp);
			}
			
			if(!speechFullTemp.equals("Null") &&!speechFullTemp.equals("Null")){
				speechFull.setText(speechFullTemp);
			}
			if(!speechPartialTemp.equals("Null") &&!speechPartialTemp.equals("")){
				speechPartial.setText(speechPartialTemp);
			}
				
			if(!handArmFullTemp.equals("Null")  &&!handArmFullTemp.equals("")){
				handArmFull.setText(handArmFullTemp);
			}
			if(!handArmPartialTemp.equals("Null")  &&!handArmPartialTemp.equals("")){
				handArmPartial.setText(handArmPartialTemp);
			}
			if(!legFootFullTemp.equals("Null")  &&!legFootFullTemp.equals("")){
				legFootFull.setText(legFootFullTemp);
			}
			if(!legFootPartialTemp.equals("Null") &&!legFootPartialTemp.equals("")){
				legFootPartial.setText(legFootPartialTemp);
			}
			if(!mentalFullTemp.equals("Null") &&!mentalFullTemp.equals("")){
				mentalFull.setText(mentalFullTemp);
			}
			if(!mentalPartialTemp.equals("Null")  &&!mentalPartialTemp.equals("")){
				mentalPartial.setText(mentalPartialTemp);
			}
		 }
		 catch(IndexOutOfBoundsException e) { 
			 
		 }
			backButton.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) {
					// A blank form asks before leaving; any other form leaves at once.
					if (isFormEmpty()) {
						AlertDialog.Builder builder = new AlertDialog.Builder(Y_SpecialBoysForm.this);
						builder.setMessage("No data for this class entered. Are you sure?");
						builder.setCancelable(false);
						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) 
							{
								Intent back=new Intent(getApplicationContext(), Y_SpecialBoysMain.class);
								// CLEAR_TOP closes the activities above an existing
								// Y_SpecialBoysMain, this form included, so no explicit finish is
								// called on this path. onPause still saves the blank values.
								back.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								back.putExtra("EXIT", true);
								startActivity(back);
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
					} else {
						// Starts a new main screen and finishes this one with a fade. The save
						// happens in onPause as the form leaves.
						startActivity(new Intent(Y_SpecialBoysForm.this, Y_SpecialBoysMain.class));
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						finish();
					}
				}
			});
			
		 }

	
	@Override
	protected void onPause() {
		super.onPause();
		// A fresh record is built on every pause from the current field text. Blank fields are
		// saved as "", and emisCode and className decide which stored record this one matches.
		boysRecord = new BoysRecord();
		boysRecord.setEmisCode(emisCode);
		boysRecord.setClassName(className);
		boysRecord.setFullVisual(fullVisual.getText().toString());
		// Each value is logged at error level under a two-letter tag as it is copied into the
		// record.
		Log.e("FV", fullVisual.getText().toString());
		boysRecord.setPartialVisual(partialVisual.getText().toString());
		Log.e("PV", partialVisual.getText().toString());
		boysRecord.setFullHearing(fullHearing.getText().toString());
		Log.e("FH", fullHearing.getText().toString());
		boysRecord.setPartialHearing(partialHearing.getText().toString());
		Log.e("PH", partialHearing.getText().toString());
		boysRecord.setSpeechFull(speechFull.getText().toString());
		Log.e("FS", speechFull.getText().toString());
		boysRecord.setSpeechPartial(speechPartial.getText().toString());
		Log.e("PS", speechPartial.getText().toString());
		boysRecord.setHandArmPartial(handArmPartial.getText().toString());
		Log.e("AP", handArmPartial.getText().toString());
		boysRecord.setHandArmFull(handArmFull.getText().toString());
		Log.e("AF", handArmFull.getText().toString());
		boysRecord.setLegFootPartial(legFootPartial.getText().toString());
		Log.e("LP", legFootPartial.getText().toString());
		boysRecord.setLegFootFull(legFootFull.getText().toString());
		Log.e("LF", legFootFull.getText().toString());
		boysRecord.setMentalPartial(mentalPartial.getText().toString());
		Log.e("MP", mentalPartial.getText().toString());
		boysRecord.setMentalFull(mentalFull.getText().toString());
		Log.e("MF", mentalFull.getText().toString());
		
		// The save happens on every pause, including when the form is only covered by another
		// screen, not just when leaving it.
		dbHelper.saveBoysRecord(boysRecord);
	}

}
