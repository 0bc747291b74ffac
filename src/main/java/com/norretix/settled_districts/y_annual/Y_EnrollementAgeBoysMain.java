/*
 * Collects one class's boys' enrollment counts for the school whose code is in the "emiscode"
 * setting. The form has nineteen fields for ages three to twenty-one, plus repeaters, non-Muslims
 * and foreigners. onCreate binds the fields, takes the class name from the launching intent,
 * disables the age fields that setFieldsEnabledForClass rules out for that class, and then
 * prefills them from the stored AgeBoysRecord. The view held in backButton calls saveAndShowTotal,
 * which stores the form and shows the sum from totalEnrollment before opening the
 * Y_EnrollmentAgeBoys list. onPause builds and stores the same record on every pause, so a finish
 * by any path also saves the current text.
 */
package com.norretix.settled_districts.y_annual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.database.DatabaseHelper;
import core.common.app.model.AgeBoysRecord;

import com.norretix.settled_districts.R;

public class Y_EnrollementAgeBoysMain extends Activity{

	/**
	 * The nineteen age fields feed both the saved record and totalEnrollment; repeaters,
	 * nonMuslims and foreigners are saved but not added into the total.
	 */
	EditText  ageThree,ageFour,ageFive,ageSix,ageSeven,ageEight,ageNine,ageTen,ageEleven,ageTwelve,
	ageThirteen,ageFourteen,ageFifteen,ageSixteen,ageSeventeen,ageEighteen,ageNineteen,ageTwenty,ageTwentyOne,
	repeaters,nonMuslims,foreigners;
	  
	/**
	 * Created in onCreate and shared by the prefill, saveAndShowTotal and onPause.
	 */
	DatabaseHelper service;
 	
 	/**
 	 * Replaced with a fresh instance on each save, by saveAndShowTotal and by onPause alike.
 	 */
 	AgeBoysRecord record;  	
 	/**
 	 * className comes from the "className" extra and drives the title, the disabled fields and the
 	 * database key.
 	 */
 	String emisCode,className;
 	TextView titleView;
 	
 	Button backButton;
 	
 	/**
 	 * Disables the youngest age fields by class: "Class 5" disables ages three to five, each
 	 * higher class one more age, up to "Class 12" with ages three to twelve. Names must match
 	 * exactly, so any other name, including lower classes, leaves all fields enabled. Only editing
 	 * is blocked: the prefill runs after this and still puts stored text into disabled fields, and
 	 * that text is counted and saved.
 	 */
 	private void setFieldsEnabledForClass(){
		
		// The checks are separate ifs, but the names all differ, so at most one block applies.
		if (className.equals("Class 5")){
			
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			
			
		}
		if (className.equals("Class 6")){
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			ageSix.setEnabled(false);
						
		}if (className.equals("Class 7")){
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			ageSix.setEnabled(false);
			ageSeven.setEnabled(false);
					
		}if (className.equals("Class 8")){
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			ageSix.setEnabled(false);
			ageSeven.setEnabled(false);
			ageEight.setEnabled(false);
					
		}if (className.equals("Class 9")){
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			ageSix.setEnabled(false);
			ageSeven.setEnabled(false);
			ageEight.setEnabled(false);
			ageNine.setEnabled(false);
					
		}if (className.equals("Class 10")){
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			ageSix.setEnabled(false);
			ageSeven.setEnabled(false);
			ageEight.setEnabled(false);
			ageNine.setEnabled(false);
			ageTen.setEnabled(false);
		}if (className.equals("Class 11")){
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			ageSix.setEnabled(false);
			ageSeven.setEnabled(false);
			ageEight.setEnabled(false);
			ageNine.setEnabled(false);
			ageTen.setEnabled(false);
			ageEleven.setEnabled(false);
		}if (className.equals("Class 12")){
			ageThree.setEnabled(false);
			ageFour.setEnabled(false);
			ageFive.setEnabled(false);
			ageSix.setEnabled(false);
			ageSeven.setEnabled(false);
			ageEight.setEnabled(false);
			ageNine.setEnabled(false);
			ageTen.setEnabled(false);
			ageEleven.setEnabled(false);
			ageTwelve.setEnabled(false);
		}
		
		
	}
 	
 	/**
 	 * Sums the nineteen age fields and returns the sum as a decimal string. An empty field counts
 	 * as 0, and any other text goes through Integer.parseInt. Example: age six "4", age eight "10"
 	 * and the rest empty gives "14".
 	 */
 	private String totalEnrollment(){
 		String total="";
 		
 		int ageThree_value = 0,ageFour_value=0,ageFive_value=0,ageSix_value=0,ageSeven_value=0,ageEight_value=0,
 				ageNine_value=0,ageTen_value=0,ageEleven_value=0,ageTwelve_value=0,ageThirteen_value=0,ageFourteen_value=0,
 				ageFifteen_value=0,ageSixteen_value=0,ageSeventeen_value=0,ageEighteen_value=0,ageNineteen_value=0,
 				ageTwenty_value=0,ageTwentyOne_value=0;
 		
 		String Three_value=ageThree.getText().toString();
 		String Four_value=ageFour.getText().toString();
 		String Five_value=ageFive.getText().toString();
 		String Six_value=ageSix.getText().toString();
 		String Seven_value=ageSeven.getText().toString();
 		String Eight_value=ageEight.getText().toString();
 		String Nine_value=ageNine.getText().toString();
 		String Ten_value=ageTen.getText().toString();
 		String Eleven_value=ageEleven.getText().toString();
 		String Twelve_value=ageTwelve.getText().toString();
 		String Thirteen_value=ageThirteen.getText().toString();
 		String Fourteen_value=ageFourteen.getText().toString();
 		String Fifteen_value=ageFifteen.getText().toString();
 		String Sixteen_value=ageSixteen.getText().toString();
 		String Seventeen_value=ageSeventeen.getText().toString();
 		String Eighteen_value=ageEighteen.getText().toString();
 		String Nineteen_value=ageNineteen.getText().toString();
 		String Twenty_value=ageTwenty.getText().toString();
 		String TwentyOne_value=ageTwentyOne.getText().toString();
 		
 		
 		
 			// Only non-empty text is parsed, so a blank field keeps its 0; text that is not a
 			// whole number throws from parseInt.
 			if (Three_value.length()>0 ){
 				
 				ageThree_value=Integer.parseInt(Three_value);
 			}
 			if (Four_value.length()>0 ){
 				
 				ageFour_value=Integer.parseInt(Four_value);
 			}
 			if (Five_value.length()>0 ){
 				
 				ageFive_value=Integer.parseInt(Five_value);
 			}
 			if (Six_value.length()>0 ){
 				
 				ageSix_value=Integer.parseInt(Six_value);
 			}
 			
 			if (Seven_value.length()>0 ){
 				ageSeven_value=Integer.parseInt(Seven_value);
 			}
 			if (Eight_value.length()>0 ){
 				
 				ageEight_value=Integer.parseInt(Eight_value);
 			}
 			if (Nine_value.length()>0 ){
 				
 				ageNine_value=Integer.parseInt(Nine_value);
 			}
 			if (Ten_value.length()>0 ){
 				
 				ageTen_value=Integer.parseInt(Ten_value);
 			}
 			if (Eleven_value.length()>0 ){
 				
 				ageEleven_value=Integer.parseInt(Eleven_value);
 			}
 			if (Twelve_value.length()>0 ){
 				ageTwelve_value=Integer.parseInt(Twelve_value);
 			}
 			if (Thirteen_value.length()>0 ){
 				ageThirteen_value=Integer.parseInt(Thirteen_value);
 			}
 			if (Fourteen_value.length()>0 ){
 				ageFourteen_value=Integer.parseInt(Fourteen_value);
 			}
 			if (Fifteen_value.length()>0 ){
 				ageFifteen_value=Integer.parseInt(Fifteen_value);
 			}
 			if (Sixteen_value.length()>0 ){
 				ageSixteen_value=Integer.parseInt(Sixteen_value);
 			}
 			if (Seventeen_value.length()>0 ){
 				ageSeventeen_value=Integer.parseInt(Seventeen_value);
 			}
 			if (Eighteen_value.length()>0 ){
 				ageEighteen_value=Integer.parseInt(Eighteen_value);
 			}
 			if (Nineteen_value.length()>0 ){
 				ageNineteen_value=Integer.parseInt(Nineteen_value);
 			}
 			if (Twenty_value.length()>0 ){
 				ageTwenty_value=Integer.parseInt(Twenty_value);
 			}
 			if (TwentyOne_value.length()>0 ){
 				ageTwentyOne_value=Integer.parseInt(TwentyOne_value);
 			}
 			
 			
 		// The int sum is turned into text for the dialog message.
 		total=String.valueOf(ageThree_value + ageFour_value + ageFive_value + ageSix_value + ageSeven_value + ageEight_value + ageNine_value +
 				ageTen_value + ageEleven_value + ageTwelve_value + ageThirteen_value + ageFourteen_value + ageFifteen_value + ageSixteen_value +
 				ageSeventeen_value + ageEighteen_value + ageNineteen_value + ageTwenty_value + ageTwentyOne_value);
 	
 		return total;
 	}
 	
 	
 	/**
 	 * Copies each field's text as it stands, empty strings included, into a new record and saves
 	 * it before the dialog is built. The stored row therefore does not depend on pressing OK. The
 	 * dialog cannot be cancelled, so OK is the only way on, and it opens the list screen.
 	 */
 	private void saveAndShowTotal(){


		record = new AgeBoysRecord();
		
		record.setEmisCode(emisCode);
		record.setClassName(className);
		
		record.setAgeThree(ageThree.getText().toString());
		record.setAgeFour(ageFour.getText().toString());
		record.setAgeFive(ageFive.getText().toString());
		record.setAgeSix(ageSix.getText().toString());
		record.setAgeSeven(ageSeven.getText().toString());
		record.setAgeEight(ageEight.getText().toString());
		record.setAgeNine(ageNine.getText().toString());
		record.setAgeTen(ageTen.getText().toString());
		record.setAgeEleven(ageEleven.getText().toString());
		record.setAgeTwelve(ageTwelve.getText().toString());
		record.setAgeThirteen(ageThirteen.getText().toString());
		record.setAgeFourteen(ageFourteen.getText().toString());
		record.setAgeFifteen(ageFifteen.getText().toString());
		record.setAgeSixteen(ageSixteen.getText().toString());
		record.setAgeSeventeen(ageSeventeen.getText().toString());
		record.setAgeEighteen(ageEighteen.getText().toString());
		record.setAgeNineteen(ageNineteen.getText().toString());
		record.setAgeTwenty(ageTwenty.getText().toString());
		record.setAgeTwentyOne(ageTwentyOne.getText().toString());	
		
		record.setRepeaters(repeaters.getText().toString());			
		record.setNonMuslims(nonMuslims.getText().toString());
		record.setForeigners(foreigners.getText().toString());
			
		// Saved first; the total shown below comes from the form, not from reading the database
		// back.
		service.saveAgeBoysEnrollment(record);
		
		// Built with create() and set up directly; the neutral OK button is its only button.
		AlertDialog enrollmentDialog = new AlertDialog.Builder(Y_EnrollementAgeBoysMain.this).create();
	    enrollmentDialog.setTitle("IMPORTANT");
	    enrollmentDialog.setCancelable(false);
	    // totalEnrollment runs while the message is built, so the number matches the text just
	    // saved.
	    enrollmentDialog.setMessage("Enrollment of this class: "+ totalEnrollment());
	    enrollmentDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
	            new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                    
	                    // Opens the list and finishes this screen; the finish pauses it, so
	                    // onPause saves the same record again.
	                    Intent nextScreen = new Intent(Y_EnrollementAgeBoysMain.this, Y_EnrollmentAgeBoys.class);						
		    			startActivity(nextScreen);		    			
		    			finish();
	                    
	                    
	                }
	            });	 
	    enrollmentDialog.show();


	}
 	
 	
 	
 	@Override
 	public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);       
        builder.setMessage("Are you sure to go to Boys Enrollment List screen?");
        builder.setCancelable(false);
        
         builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				
				
               @Override
              public void onClick(DialogInterface dialog, int which) {
            	 
            	  Intent nextScreen = new Intent(Y_EnrollementAgeBoysMain.this, Y_EnrollmentAgeBoys.class);

   					startActivity(nextScreen);
   					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
   					finish();
                  	   
               }
          });
		 builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				
				
       @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
          }
      });
     AlertDialog alertDialog = builder.create();
     alertDialog.show();
       
   }

		  
	 @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.y_enrollment_ageboys);      
	    
	  //Reading settings
      	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this); 
      	// An absent setting yields an empty string, which becomes the school key for both loading
      	// and saving.
      	emisCode=settings.getString("emiscode", "");
      	  			
		service = new DatabaseHelper(Y_EnrollementAgeBoysMain.this);
	    	  	    
	   
	    ageThree=(EditText) findViewById(R.id.agethree);
		ageFour=(EditText) findViewById(R.id.agefour);
		ageFive=(EditText) findViewById(R.id.agefive);
		ageSix=(EditText) findViewById(R.id.agesix);
		ageSeven=(EditText) findViewById(R.id.ageseven);
		ageEight=(EditText) findViewById(R.id.ageeight);
		ageNine=(EditText) findViewById(R.id.agenine);
		ageTen=(EditText) findViewById(R.id.ageten);
		ageEleven=(EditText) findViewById(R.id.ageeleven);
		ageTwelve=(EditText) findViewById(R.id.agetwelve);
		ageThirteen=(EditText) findViewById(R.id.agethirteen);
		ageFourteen=(EditText) findViewById(R.id.agefourteen);
		ageFifteen=(EditText) findViewById(R.id.agefifteen);
		ageSixteen=(EditText) findViewById(R.id.agesixteen);
		ageSeventeen=(EditText) findViewById(R.id.ageseventeen);
		ageEighteen=(EditText) findViewById(R.id.ageeighteen);
		ageNineteen=(EditText) findViewById(R.id.ageninteen);
		ageTwenty=(EditText) findViewById(R.id.agetwenty);
		ageTwentyOne=(EditText) findViewById(R.id.agetwentyone);		
		EditText ageTotal=(EditText) findViewById(R.id.agetotal);
		
		repeaters=(EditText)findViewById(R.id.agerepeaters);
		nonMuslims=(EditText)findViewById(R.id.agenonmuslims);
		foreigners=(EditText)findViewById(R.id.noForeigners);		
		
		titleView=(TextView) findViewById(R.id.title);
		backButton=(Button) findViewById(R.id.back);	
				
		// Receive data
		Bundle extras = getIntent().getExtras();
		// The title shows a class name only when the launcher supplied extras.
		if (extras != null) {
		className = extras.getString("className");
		
		titleView.setText(className);
		
		}
		
		// Must run after the fields are bound and before the prefill below.
		setFieldsEnabledForClass();
		
		// Loads the stored counts for this school and class.
		final AgeBoysRecord ag = service.getAgeBoysEnrollment(emisCode,className);							
		
		try{
			String ageThree_value=ag.getAgeThree();
			String ageFour_value=ag.getAgeFour();
			String ageFive_value=ag.getAgeFive();
			String ageSix_value=ag.getAgeSix();
			String ageSeven_value=ag.getAgeSeven();
			String ageEight_value=ag.getAgeEight();
			String ageNine_value=ag.getAgeNine();
			String ageTen_value=ag.getAgeTen();
			String ageEleven_value=ag.getAgeEleven();
			String ageTwelve_value=ag.getAgeTwelve();
			String ageThirteen_value=ag.getAgeThirteen();
			String ageFourteen_value=ag.getAgeFourteen();
			String ageFifteen_value=ag.getAgeFifteen();
			String ageSixteen_value=ag.getAgeSixteen();
			String ageSeventeen_value=ag.getAgeSeventeen();
			String ageEighteen_value=ag.getAgeEighteen();
			String ageNineteen_value=ag.getAgeNineteen();
			String ageTwenty_value=ag.getAgeTwenty();
			String ageTwentyOne_value=ag.getAgeTwentyOne();
			
			String repeaters_value=ag.getRepeaters();
			String nonMuslims_value=ag.getNonMuslims();
			String foreigners_value=ag.getForeigners();
			
				
			// Each stored value is shown only when it is neither the literal text "Null" nor
			// empty. The comparison is case-sensitive, so other spellings are shown as they are,
			// and fields that fail the test keep their layout contents.
			if (!ageThree_value.equals("Null") && !ageThree_value.equals("")){
    			
				ageThree.setText(ageThree_value);
    		 }
			if (!ageFour_value.equals("Null") && !ageFour_value.equals("")){
    			
				ageFour.setText(ageFour_value);
    		 }
			if (!ageFive_value.equals("Null") && !ageFive_value.equals("")){
    			
				ageFive.setText(ageFive_value);
    		 }
			if (!ageSix_value.equals("Null") && !ageSix_value.equals("")){
    			
				ageSix.setText(ageSix_value);
    		 }
			if (!ageSeven_value.equals("Null") && !ageSeven_value.equals("Null")){
    			
				ageSeven.setText(ageSeven_value);
    		 }
			if (!ageEight_value.equals("Null") && !ageEight_value.equals("")){
    			
				ageEight.setText(ageEight_value);
    		 }
			if (!ageNine_value.equals("Null") && !ageNine_value.equals("")){
    			
				ageNine.setText(ageNine_value);
    		 }
			if (!ageTen_value.equals("Null") && !ageTen_value.equals("")){
    			
				ageTen.setText(ageTen_value);
    		 }
			if (!ageEleven_value.equals("Null") && !ageEleven_value.equals("")){
    			
				ageEleven.setText(ageEleven_value);
    		 }
			if (!ageTwelve_value.equals("Null") && !ageTwelve_value.equals("Null")){
    			
				ageTwelve.setText(ageTwelve_value);
    		 }
			if (!ageThirteen_value.equals("Null") && !ageThirteen_value.equals("")){
    			
				ageThirteen.setText(ageThirteen_value);
    		 }
			if (!ageFourteen_value.equals("Null") && !ageFourteen_value.equals("")){
    			
				ageFourteen.setText(ageFourteen_value);
    		 }
			if (!ageFifteen_value.equals("Null") && !ageFifteen_value.equals("")){
    			
				ageFifteen.setText(ageFifteen_value);
    		 }
			if (!ageSixteen_value.equals("Null") && !ageSixteen_value.equals("")){
    			
				ageSixteen.setText(ageSixteen_value);
    		 }
			if (!ageSeventeen_value.equals("Null") && !ageSeventeen_value.equals("Null")){
    			
				ageSeventeen.setText(ageSeventeen_value);
    		 }
			if (!ageEighteen_value.equals("Null") && !ageEighteen_value.equals("")){
    			
				ageEighteen.setText(ageEighteen_value);
    		 }
			if (!ageNineteen_value.equals("Null") && !ageNineteen_value.equals("")){
    			
				ageNineteen.setText(ageNineteen_value);
    		 }
			if (!ageTwenty_value.equals("Null") && !ageTwenty_value.equals("")){
    			
				ageTwenty.setText(ageTwenty_value);
    		 }
			if (!ageTwentyOne_value.equals("Null") && !ageTwentyOne_value.equals("")){
    			
				ageTwentyOne.setText(ageTwentyOne_value);
    		 }
			
			// The same filter applies to the three extra counts.
			if (!repeaters_value.equals("Null") && !repeaters_value.equals("")){
    			
				repeaters.setText(repeaters_value);
    		 }
			if (!nonMuslims_value.equals("Null") && !nonMuslims_value.equals("")){
    			
				nonMuslims.setText(nonMuslims_value);
    		 }
			if (!foreigners_value.equals("Null") && !foreigners_value.equals("")){
    			
				foreigners.setText(foreigners_value);
    		 }
			
			
		}catch (IndexOutOfBoundsException e) {
			// no saved enrollment for this class yet
		}

		// This button saves and shows the total instead of only going back.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				saveAndShowTotal();
				
			}
		});
		
	  }
	  
	 
	  
	  
	  @Override
	protected void onPause() {
  	  super.onPause();
  	  

  		record = new AgeBoysRecord();	
		
		record.setEmisCode(emisCode);
		record.setClassName(className);
		
		record.setAgeThree(ageThree.getText().toString());
		record.setAgeFour(ageFour.getText().toString());
		record.setAgeFive(ageFive.getText().toString());
		record.setAgeSix(ageSix.getText().toString());
		record.setAgeSeven(ageSeven.getText().toString());
		record.setAgeEight(ageEight.getText().toString());
		record.setAgeNine(ageNine.getText().toString());
		record.setAgeTen(ageTen.getText().toString());
		record.setAgeEleven(ageEleven.getText().toString());
		record.setAgeTwelve(ageTwelve.getText().toString());
		record.setAgeThirteen(ageThirteen.getText().toString());
		record.setAgeFourteen(ageFourteen.getText().toString());
		record.setAgeFifteen(ageFifteen.getText().toString());
		record.setAgeSixteen(ageSixteen.getText().toString());
		record.setAgeSeventeen(ageSeventeen.getText().toString());
		record.setAgeEighteen(ageEighteen.getText().toString());
		record.setAgeNineteen(ageNineteen.getText().toString());
		record.setAgeTwenty(ageTwenty.getText().toString());
		record.setAgeTwentyOne(ageTwentyOne.getText().toString());		
		record.setRepeaters(repeaters.getText().toString());			
		record.setNonMuslims(nonMuslims.getText().toString());
		record.setForeigners(foreigners.getText().toString());
		
		service.saveAgeBoysEnrollment(record);
	  		
	  										  
    }
	  
	 

}
