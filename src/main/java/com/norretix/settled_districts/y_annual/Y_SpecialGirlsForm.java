/*
 * Shows one stored record of twelve text values and lets the user edit it, keyed by an emis code
 * from the default preferences and a class name from the launching intent. onCreate looks the
 * record up through DatabaseHelper and copies its values into the twelve inputs. onPause builds a
 * fresh EnrolmentRecord from whatever the inputs hold and saves it, so every way of leaving the
 * screen stores the current text. Both the back key and the on-screen button lead to
 * Y_SpecialGirlsMain. The back key always asks for confirmation, while the button asks only when
 * every input is blank.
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

import app.database.DatabaseHelper;
import app.model.EnrolmentRecord;

import com.norretix.settled_districts.R;

public class Y_SpecialGirlsForm extends Activity{

	TextView titleView;
	/**
	 * One input per stored field; each is filled in onCreate, read in onPause and checked by
	 * allFieldsEmpty.
	 */
	EditText fullVisualInput;
	EditText partialVisualInput;
	EditText fullHearingInput;
	EditText partialHearingInput;
	EditText speechFullInput;
	EditText speechPartialInput;
	EditText handArmFullInput;
	EditText handArmPartialInput;
	EditText legFootFullInput;
	EditText legFootPartialInput;
	EditText mentalPartialInput;
	EditText mentalFullInput;
	
	/**
	 * Rebuilt from scratch on every pause, so the saved record carries only the emis code, the
	 * class name and the current input text, never leftovers of the loaded entry.
	 */
	EnrolmentRecord formRecord;
	
	/**
	 * emisCode and className together pick the record; both are set in onCreate and reused in
	 * onPause to save under the same key.
	 */
	String emisCode;
	String className;
	
	/**
	 * Leaves the form for Y_SpecialGirlsMain; its listener is set at the end of onCreate.
	 */
	Button backBoysButton;
	
	DatabaseHelper database;
	
	/**
	 * super is not called, so the back key never closes the screen directly; it only leaves
	 * through the Yes choice of the dialog.
	 */
	@Override
	public void onBackPressed()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Y_SpecialGirlsForm.this);

		alertDialogBuilder.setMessage("Are you sure to go to back screen?");
		// With cancelling disabled, touching outside the dialog or pressing back again does not
		// close it; only Yes or Cancel does.
		alertDialogBuilder.setCancelable(false);

		alertDialogBuilder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

						Intent exitAnnual = new Intent(Y_SpecialGirlsForm.this,
								Y_SpecialGirlsMain.class);
						startActivity(exitAnnual);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						// finish removes this form from the stack, so going back from the main
						// screen does not return here; onPause still runs first and saves the
						// inputs.
						finish();
					}
				});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}

				});
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.norretix.settled_districts.R.layout.y_specialgirlsform);
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to an empty string when no emis code has been stored.
		emisCode = sharedPrefs.getString("emiscode", "");
		
		database = new DatabaseHelper(this);
		
		titleView = (TextView)findViewById(com.norretix.settled_districts.R.id.title_special_girls);
		
		fullVisualInput = (EditText)findViewById(com.norretix.settled_districts.R.id.fullvisual_girls);
		partialVisualInput = (EditText)findViewById(com.norretix.settled_districts.R.id.partialvisual_girls);
		fullHearingInput = (EditText)findViewById(com.norretix.settled_districts.R.id.fullhearing_girls);
		partialHearingInput = (EditText)findViewById(com.norretix.settled_districts.R.id.partialhearing_girls);
		speechFullInput = (EditText)findViewById(com.norretix.settled_districts.R.id.speech_full_girls);
		speechPartialInput = (EditText)findViewById(com.norretix.settled_districts.R.id.speech_partial_girls);
		handArmPartialInput = (EditText)findViewById(com.norretix.settled_districts.R.id.handarm_partial_girls);
		handArmFullInput = (EditText)findViewById(com.norretix.settled_districts.R.id.handarm_full_girls);
		legFootPartialInput = (EditText)findViewById(com.norretix.settled_districts.R.id.legfoot_partial_girls);
		legFootFullInput = (EditText)findViewById(com.norretix.settled_districts.R.id.legfoot_full_girls);
		mentalPartialInput = (EditText)findViewById(com.norretix.settled_districts.R.id.mental_partial_girls);
		mentalFullInput = (EditText)findViewById(com.norretix.settled_districts.R.id.mental_full_girls);
		

		backBoysButton = (Button)findViewById(com.norretix.settled_districts.R.id.back_boys);
		
		Bundle b = getIntent().getExtras();
		// Without extras, className stays null and the title keeps its layout text.
		if(b != null)
		{
			className = b.getString("className");
			titleView.setText(className);
		}
		
		// The values read here fill the inputs below; any field left unset keeps its layout
		// default.
		EnrolmentRecord dbEntry = database.getRecord(emisCode, className);

		// Stored values of "Null" or "" leave the field untouched
		try {
			String sfV = dbEntry.getFullVisual();
			String sfV_pt = dbEntry.getPartialVisual();
			String sfH = dbEntry.getFullHearing();
			String sfH_pt = dbEntry.getPartialHearing();
			String sfS = dbEntry.getSpeechFull();
			String sfS_pt = dbEntry.getSpeechPartial();
			String sfAP = dbEntry.getHandArmPartial();
			String sfAF = dbEntry.getHandArmFull();
			String sfLF = dbEntry.getLegFootFull();
			String sfLP = dbEntry.getLegFootPartial();
			String sfMF = dbEntry.getMentalFull();
			String sfMP = dbEntry.getMentalPartial();

			if(!sfV.equals("Null") && !sfV.equals(""))
				fullVisualInput.setText(sfV);
			
			if(!sfV_pt.equals("Null") && !sfV_pt.equals(""))
				partialVisualInput.setText(sfV_pt);
			
			if(!sfH.equals("Null") && !sfH.equals(""))
				fullHearingInput.setText(sfH);
			
			if(!sfH_pt.equals("Null") && !sfH_pt.equals(""))
				partialHearingInput.setText(sfH_pt);
			
			if(!sfS.equals("Null") && !sfS.equals("Null"))
				speechFullInput.setText(sfS);
			
			if(!sfS_pt.equals("Null") && !sfS_pt.equals(""))
				speechPartialInput.setText(sfS_pt);
			
			if(!sfAF.equals("Null") && !sfAF.equals(""))
				handArmFullInput.setText(sfAF);
			
			if(!sfAP.equals("Null") && !sfAP.equals(""))
				handArmPartialInput.setText(sfAP);
			
			if(!sfLF.equals("Null") && !sfLF.equals(""))
				legFootFullInput.setText(sfLF);
			
			if(!sfLP.equals("Null") && !sfLP.equals(""))
				legFootPartialInput.setText(sfLP);
			
			if(!sfMF.equals("Null") && !sfMF.equals(""))
				mentalFullInput.setText(sfMF);
			
			if(!sfMP.equals("Null") && !sfMP.equals(""))
				mentalPartialInput.setText(sfMP);
		}
		catch(IndexOutOfBoundsException exc)
		{
			
		}
		

	
		backBoysButton.setOnClickListener(new Button.OnClickListener()
		{
			@Override
			public void onClick(View v1)
			{
				// Only a form with all twelve inputs blank asks for confirmation; any other form
				// leaves at once through the else branch.
				if(allFieldsEmpty())
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							Y_SpecialGirlsForm.this);

					alertDialogBuilder.setMessage("No data for this class entered. Are you sure?");
					alertDialogBuilder.setCancelable(false);

					alertDialogBuilder.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									Intent i = new Intent(getApplicationContext(),
											Y_SpecialGirlsMain.class);
                                    // If Y_SpecialGirlsMain is already in the task, CLEAR_TOP
                                    // removes the activities above it, this form included. This
                                    // branch does not call finish itself. The EXIT extra is handed
                                    // to the main screen.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.putExtra("EXIT", true);
                                    startActivity(i);
								}
							});

					alertDialogBuilder.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}

							});
					AlertDialog alertDialog = alertDialogBuilder.create();

					alertDialog.show();
				}
				else
				{
					// Same exit as the back-key dialog's Yes: start the main screen, fade, then
					// finish this form.
					Intent back = new Intent(Y_SpecialGirlsForm.this,Y_SpecialGirlsMain.class);
					startActivity(back);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
			}	
		});
	}
	
	// Saves the entered values whenever the screen is left
	@Override
    protected void onPause() {
        // Runs whenever the screen is paused, including when either exit path starts
        // Y_SpecialGirlsMain. The saved record therefore matches the inputs at the moment of
        // leaving, and blank inputs are saved as empty strings.
        super.onPause();
        formRecord = new EnrolmentRecord();
        formRecord.setEmisCode(emisCode);
        formRecord.setClassName(className);
        
        formRecord.setFullVisual(fullVisualInput.getText().toString());
        // Each value is logged at error level under a two-letter tag, right after it is set on the
        // record.
        Log.e("FV",fullVisualInput.getText().toString());
        formRecord.setPartialVisual(partialVisualInput.getText().toString());
        Log.e("PV",partialVisualInput.getText().toString());
        formRecord.setFullHearing(fullHearingInput.getText().toString());
        Log.e("FH",fullHearingInput.getText().toString());
        formRecord.setPartialHearing(partialHearingInput.getText().toString());
        Log.e("PH",partialHearingInput.getText().toString());
        formRecord.setSpeechFull(speechFullInput.getText().toString());
        Log.e("FS",speechFullInput.getText().toString());
        formRecord.setSpeechPartial(speechPartialInput.getText().toString());
        Log.e("PS",speechPartialInput.getText().toString());
        formRecord.setHandArmPartial(handArmPartialInput.getText().toString());
        Log.e("AP",handArmPartialInput.getText().toString());
        formRecord.setHandArmFull(handArmFullInput.getText().toString());
        Log.e("AF",handArmFullInput.getText().toString());
        formRecord.setLegFootPartial(legFootPartialInput.getText().toString());
        Log.e("LP",legFootPartialInput.getText().toString());
        formRecord.setLegFootFull(legFootFullInput.getText().toString());
        Log.e("LF",legFootFullInput.getText().toString());
        formRecord.setMentalPartial(mentalPartialInput.getText().toString());
        Log.e("MP",mentalPartialInput.getText().toString());
        formRecord.setMentalFull(mentalFullInput.getText().toString());
        Log.e("MF",mentalFullInput.getText().toString());
        
        // Hands the rebuilt record, with all twelve values set, to the database helper.
        database.saveRecord(formRecord);
        
	}

	/**
	 * Returns true only when all twelve inputs hold exactly "". For example, one input holding "0"
	 * or a single space makes the result false.
	 */
	private boolean allFieldsEmpty()
	{
		boolean status=false;
		String sf1=fullVisualInput.getText().toString();
		String sf2=partialVisualInput.getText().toString();
		String sf3=fullHearingInput.getText().toString();
		String sf4=partialHearingInput.getText().toString();
		String sf5=speechFullInput.getText().toString();
		String sf6=speechPartialInput.getText().toString();
		String sf7=handArmPartialInput.getText().toString();
		String sf8=handArmFullInput.getText().toString();
		String sf9=legFootPartialInput.getText().toString();
		String sf10=legFootFullInput.getText().toString();
		String sf11=mentalPartialInput.getText().toString();
		String sf12=mentalFullInput.getText().toString();
		
		// The non-short-circuit & evaluates all twelve comparisons, but the outcome is the same as
		// with &&.
		if(sf1.equals("") & sf2.equals("") & sf3.equals("")
			& sf4.equals("") & sf5.equals("") & sf6.equals("")
			& sf7.equals("") & sf8.equals("") & sf9.equals("")
			& sf10.equals("") & sf11.equals("") & sf12.equals(""))
		{
			return true;
		}
		// status is never changed, so reaching this line always returns false.
		return status;
	}
}
