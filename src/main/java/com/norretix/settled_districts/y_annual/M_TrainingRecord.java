/*
 * Edits one teacher's training record. onCreate reads the school code from default preferences,
 * and the teacher name, CNIC, training id and training number from the launching intent. It binds
 * the form and ends by calling loadRecord to prefill it from DatabaseHelper. A shared Calendar
 * backs the year picker, which writes only the chosen year into yearView, and the spinner listener
 * keeps attendedAs in step with the Trainer/Trainee choice. Save checks the text fields and a
 * minimum whole-number duration, adds a TrainingRecord, clears the form and finishes; onPause
 * copies the form's text into the private "STOREDVALUES" preferences on every pause.
 */
package com.norretix.settled_districts.y_annual;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.model.TrainingRecord;

import com.norretix.settled_districts.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class M_TrainingRecord extends Activity{
	
	 /**
	  * Free-text inputs: save needs each of them to be non-empty, and onPause copies all three
	  * into preferences.
	  */
	 EditText  trainingTitle,duration,conductedBy;
     Button saveButton;
     TextView yearView;
     Spinner attendedAsSpinner;
     
     DatabaseHelper service;
     /**
      * emisCode comes from the "emiscode" setting, the teacher fields from intent extras, and
      * attendedAs from the spinner; all of them go into the TrainingRecord built on save.
      */
     String emisCode,attendedAs,cnic,teacherName,trainingNo;
     int trainingId;
     TextView teacherNameView,cnicView;
     
     /**
      * Looks up the stored record by emisCode, CNIC and training number and copies its fields into
      * the form. It needs the views bound and the spinner's two-item adapter already attached,
      * which is why onCreate calls it last.
      */
     private void loadRecord(){
    	 
         // A failed lookup (no extras), a null tr, or a null role, throws inside this block; it
         // is caught and logged, and any text already set stays in the form.
         try{
    	 final TrainingRecord tr=service.getTrainingRecord(emisCode,cnic,trainingNo);
       		  String duration_value=tr.getDuration();
       		  String conductedby_value=tr.getConductedBy();
       		  String trainingtitle_value=tr.getTrainingTitle();
       		
       		  String year_value=tr.getYear();
       		  String attendedas_value=tr.getAttendedAs();
       		  
       		  duration.setText(duration_value);
       		  trainingTitle.setText(trainingtitle_value);
       		  conductedBy.setText(conductedby_value);
       		  yearView.setText(year_value);
       		  
       		  // Positions 0 and 1 follow the order of the options array built in onCreate; a role
       		  // other than these two exact strings leaves the spinner on its current item.
       		  if (attendedas_value.equals("Trainer")){	
       			  attendedAsSpinner.setSelection(0);
       			}else if (attendedas_value.equals("Trainee")){
     	  				attendedAsSpinner.setSelection(1);
     	  		}     	    		          	  		
         }catch (Exception e) {
 			Log.e("Service_Exception",e.getMessage());
 		}
         
     }
     
     
     
     @Override
     public void onBackPressed() {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage("Are you sure to go to back?");
         builder.setCancelable(false);
         
         builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			M_TrainingRecord.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			M_TrainingRecord.this.finish();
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
	    setContentView(R.layout.m_traininigrecord);      
	    
	  //Reading settings
      	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this); 
      	// An absent setting yields an empty string, which is then used as the school key for both
      	// the lookup and the save.
      	emisCode=settings.getString("emiscode", "");
      	 
      					
		service = new DatabaseHelper(M_TrainingRecord.this);
	    
	   trainingTitle=(EditText) findViewById(R.id.nametitle);
	   yearView=(TextView) findViewById(R.id.selectyear);
	   duration=(EditText) findViewById(R.id.duration);
	   conductedBy=(EditText) findViewById(R.id.conductedby);
	   attendedAsSpinner=(Spinner) findViewById(R.id.attendedas);
	   saveButton=(Button) findViewById(R.id.save);
	   cnicView=(TextView)findViewById(R.id.cnicTextView);
	   teacherNameView=(TextView)findViewById(R.id.teacherNameTextView);
	   
	   
		// Keys are case-sensitive: "tid", "name", "cnic" and "TrainingNo". Without extras the
		// strings stay null and trainingId stays 0, and those values reach loadRecord and the
		// saved record.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
				trainingId=extras.getInt("tid");
				teacherName=extras.getString("name");
				cnic=extras.getString("cnic");
				trainingNo=extras.getString("TrainingNo");
			}
		
		cnicView.setText(cnic);
		teacherNameView.setText(teacherName);
		  
		service = new DatabaseHelper(M_TrainingRecord.this);  
	   // year picker
	   
	   final Calendar calendar = Calendar.getInstance();
       DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {
           private void showYear() {
               final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy", Locale.US);

               // Only the year part reaches the screen, so any day and month in the same year give
               // the same text, and that text is what save stores as the year.
               int year= calendar.get(Calendar.YEAR);
               yearView.setText(""+year);
           }

           @Override
           public void onDateSet(DatePicker view, int year,
                                 int monthOfYear, int dayOfMonth) {
               // DatePicker months are zero-based, as Calendar.MONTH expects, so the value is
               // stored without adjustment.
               calendar.set(Calendar.YEAR, year);
               calendar.set(Calendar.MONTH, monthOfYear);
               calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

               showYear();
           }
       };
       // for year 

       yearView.setOnClickListener(new View.OnClickListener() {

           @Override
           public void onClick(View view) {
               DatePickerDialog dialog = new DatePickerDialog(M_TrainingRecord.this, fromDate, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
               // The latest selectable date is the moment the dialog opens, so a future year
               // cannot be chosen.
               dialog.getDatePicker().setMaxDate(new Date().getTime());
               dialog.show();

           }
       });
       	        
       // This order fixes the positions that loadRecord uses (0 for Trainer, 1 for Trainee) and
       // the reset to position 0 after saving.
       String[] options = new String[] { "Trainer","Trainee"};
       ArrayAdapter<String> adapter = new ArrayAdapter<String>(M_TrainingRecord.this, android.R.layout.simple_spinner_dropdown_item,options);
       attendedAsSpinner.setAdapter(adapter);
       
       attendedAsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               
           	// attendedAs is the value written both to the database and to preferences, so it
           	// follows each new pick.
           	attendedAs=attendedAsSpinner.getSelectedItem().toString();
           	
           	
           	
           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }

       });
	   

       
       saveButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Blank-field check. Whitespace-only text passes, and the year view is not part of
				// this check.
				if (trainingTitle.getText().toString().equals("") ||								
						duration.getText().toString().equals("") ||																
						conductedBy.getText().toString().equals("")
														
					){
					
					Toast.makeText(M_TrainingRecord.this,"Fill the fields!", Toast.LENGTH_SHORT).show();
					
				}else{
					
					int training_duration;
					try{
						// Text such as "abc", "2.5" or a number beyond int range throws here, so
						// the method shows a toast and returns without saving.
						training_duration=Integer.parseInt(duration.getText().toString());
					}catch (NumberFormatException e) {
						Toast.makeText(M_TrainingRecord.this,"Enter a valid duration!", Toast.LENGTH_SHORT).show();
						return;
					}
					
					// Minimum length rule: "2" or "-5" shows the toast below and nothing is saved,
					// while "3" and up go on to the insert.
					if (training_duration>=3){
					
					
					String trainingTitleStr=trainingTitle.getText().toString();
					String yearViewStr=yearView.getText().toString();
					// The duration is stored as the typed text, not as the parsed number, so "03"
					// is saved as "03" even though it passed the check as 3.
					String durationStr=duration.getText().toString();
					String conductedByStr=conductedBy.getText().toString();
					String attendedAsStr=attendedAs;
					           
					
					// Adds a row that carries trainingId and trainingNo from the intent along with
					// the form values.
					service.addTrainingRecord(				        				      
					new TrainingRecord(emisCode,teacherName,cnic,trainingTitleStr, yearViewStr, durationStr, conductedByStr, attendedAsStr,trainingId,trainingNo)
					);
					Toast.makeText(M_TrainingRecord.this,"Added Successfully", Toast.LENGTH_SHORT).show();
					
					// The form is reset before finish because finishing pauses the activity, and
					// onPause then writes these cleared values, including "Select year", into
					// "STOREDVALUES".
					trainingTitle.setText("");				
					duration.setText("");
					conductedBy.setText("");
					attendedAsSpinner.setSelection(0, true);
					yearView.setText("Select year");
					
					M_TrainingRecord.this.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					M_TrainingRecord.this.finish();
					
					}else{
						
						Toast.makeText(M_TrainingRecord.this,"The training should at least be 3 days in duration", Toast.LENGTH_SHORT).show();
					}
					
					
				}
			}
		});		
       
     // Runs after the adapter is attached, so the spinner has two items to select from.
     loadRecord();
	  }
	  
	  
	  @Override
	protected void onPause() {
  	  super.onPause();
  	  
  	  	
  	  //Saving settings
      	SharedPreferences  pref = getSharedPreferences("STOREDVALUES",MODE_PRIVATE);
  		SharedPreferences.Editor editor = pref.edit();
      	
      	editor.putString("Training_title",trainingTitle.getText().toString());
      	editor.putString("Training_year",yearView.getText().toString()); 
      	editor.putString("Training_duration",duration.getText().toString());
      	editor.putString("Training_conductedby",conductedBy.getText().toString());
      	editor.putString("Training_attendedas",attendedAs);   
      	     
      	editor.apply();
      	
      										  
    }
	  
	  
	  @Override
	protected void onResume() {
  	  super.onResume();
  	  
  	  
  	  		
}
	  
	  

}
