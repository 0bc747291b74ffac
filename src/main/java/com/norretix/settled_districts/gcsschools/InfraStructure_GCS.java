/*
 * Screen of the school survey flow that collects infrastructure answers: classroom availability
 * and count, washroom, electricity and drinking water (each marked available and then functional),
 * and veranda text. Radio and spinner listeners copy each choice into string fields, and the Next
 * button checks those fields before moving on to M_MoreInfo_Gcs. onPause saves the fields to the
 * "gcs_variables" preferences, and onResume reads them back and re-checks the widgets, whose
 * listeners then refill the fields. Back returns to M_Building_Status_GCS, while the system back
 * key asks before jumping to Roster_List.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class InfraStructure_GCS extends Activity{

    RadioGroup  washroomFuncGroup, washroomAvailGroup, electricAvailGroup, electricFuncGroup, drinkingAvailGroup, drinkingFuncGroup;
    LinearLayout classroomLayout;
    RadioGroup classAvailGroup;
    EditText verandaEdit;
    Spinner classroomSpinner;
    /**
     * Each answer starts as the literal "Null", meaning unanswered. Validation, saving and
     * restoring all compare against these exact strings ("Yes", "No", "Functional", "Non
     * Functional"), so the spellings must stay in step across the class.
     */
    String toiletAvail = "Null", toiletFunction = "Null";
    String waterAvail = "Null", waterFunction = "Null";
    String electricAvailable = "Null" , electricFunction = "Null";
    String classAvailable="Null";
    String classroomInput = "Null";
    Button backButton, nextButton;

    /**
     * super is not called, so the back key never closes this screen directly; leaving happens only
     * through the dialog's Yes button.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        // Without a cancelable dialog, the back key or a touch outside cannot dismiss it, so the
        // user must pick Yes or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), Roster_List.class);
                // CLEAR_TOP finishes the activities stacked above an existing Roster_List instead
                // of adding another copy, and the EXIT extra is passed along for that screen to
                // read.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.efragment_infrastructure);


        washroomFuncGroup = (RadioGroup) findViewById(R.id.rg_washroom_func);
        washroomAvailGroup = (RadioGroup) findViewById(R.id.rg_washroom_avail);
        electricAvailGroup =(RadioGroup) findViewById(R.id.rg_elec_avail);
        electricFuncGroup =(RadioGroup) findViewById(R.id.rg_elec_func);
        drinkingAvailGroup =(RadioGroup) findViewById(R.id.rg_drinking_avail);
        drinkingFuncGroup =(RadioGroup) findViewById(R.id.rg_drinking_func);
        classroomSpinner = (Spinner)findViewById(R.id.classroom_edit);
        verandaEdit = (EditText)findViewById(R.id.varanda_edit);
        classroomLayout =(LinearLayout) findViewById(R.id.classroom_layout);
        classAvailGroup=(RadioGroup) findViewById(R.id.rd_class);
        backButton =(Button)findViewById(R.id.back);
        nextButton = (Button)findViewById(R.id.next);

        // Going back finishes this screen; onPause still runs first, so the answers are saved and
        // shown again if the user returns.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goNext = new Intent(InfraStructure_GCS.this, M_Building_Status_GCS.class);
               startActivity(goNext);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String varandaText = verandaEdit.getText().toString();
                boolean classT,toiletT,electricT,watertT,varandaT;
                // Classroom passes when the answer is "No", or when it is "Yes" and the spinner
                // text is not "0". For example, "Yes" with "0" selected fails, and the untouched
                // default "Null" fails as well.
                if((classAvailable.equals("Yes") && !classroomInput.equals("0")) || classAvailable.equals("No")){
                    classT = true;
                }
                else{
                    classT=false;
                }
                // The same pattern applies to washroom, electricity and water: "No" passes on its
                // own, while "Yes" also needs a functional choice. For example, washroom "Yes"
                // with no functional button checked keeps toiletFunction at "Null" and fails.
                if((toiletAvail.equals("Yes") && toiletFunction != "Null")|| toiletAvail.equals("No")){
                    toiletT =true;
                }
                else{
                    toiletT = false;
                }
                if((electricAvailable.equals("Yes") && electricFunction != "Null")|| electricAvailable.equals("No")){
                    electricT =true;
                }
                else{
                    electricT = false;
                }
                if((waterAvail.equals("Yes") && waterFunction != "Null")|| waterAvail.equals("No")){
                    watertT =true;
                }
                else{
                    watertT = false;
                }
                // Veranda only needs some text; any non-empty string, even "0", passes.
                if(!varandaText.equals("")){
                    varandaT = true;
                }
                else{
                    varandaT = false;
                }
                // All five checks must pass before the screen advances; otherwise the user stays
                // here with a toast and nothing is lost.
                if(classT && toiletT && electricT && watertT && varandaT){
                    Intent goNext = new Intent(InfraStructure_GCS.this, M_MoreInfo_Gcs.class);
                    startActivity(goNext);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }
                else{
                    Toast.makeText(InfraStructure_GCS.this,"Enter all the details", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The spinner shows the e_infra_entries array, and its position numbers are the ones
        // onResume restores by index.
        String[] myClassroomEntries =getResources().getStringArray(R.array.e_infra_entries);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, myClassroomEntries);
       classroomSpinner.setAdapter(spinnerArrayAdapter);

       classroomSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // The selected entry's text, not its position, is stored, so validation and saving
               // depend on the array's wording.
               classroomInput = classroomSpinner.getSelectedItem().toString();

           }

           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }
       });

        // Only "Yes" shows the classroom-count layout. Choosing "No" hides it but leaves
        // classroomInput unchanged; validation ignores that value when the answer is "No".
        classAvailGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find out which radiobutton is checked
                switch (checkedId){
                    case R.id.class_yes:classAvailable="Yes";
                        classroomLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.class_no:classAvailable="No";
                        classroomLayout.setVisibility(View.GONE);
                        break;
                    default:break;
                }
            }
        });


        drinkingAvailGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find out which radiobutton is checked
                if(checkedId==R.id.rd_drinking_yes) {
                    waterAvail = "Yes";
                    drinkingFuncGroup.setVisibility(View.VISIBLE);
                } else if(checkedId == R.id.rd_drinking_no){
                    // Answering "No" hides the functional group and clears it. clearCheck reports
                    // id -1, which matches neither branch of the functional listener, so
                    // waterFunction has to be reset to "Null" here or an old "Functional" would be
                    // saved.
                    waterAvail = "No";
                    drinkingFuncGroup.setVisibility(View.GONE);
                    drinkingFuncGroup.clearCheck();
                    waterFunction = "Null";
                }
            }
        });
        drinkingFuncGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks of other ids, including the -1 from clearCheck, leave waterFunction as it
                // was.
                if(checkedId==R.id.rd_drinking_func) {
                    waterFunction ="Functional";
                } else if(checkedId == R.id.rd_drinking_nonfunc){
                    waterFunction = "Non Functional";
                }
            }
        });
        electricAvailGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find out which radiobutton is checked
                if(checkedId==R.id.rd_elec_yes) {
                    electricAvailable ="Yes";
                    electricFuncGroup.setVisibility(View.VISIBLE);
                } else if(checkedId == R.id.rd_elec_no){
                    electricAvailable = "No";
                    electricFuncGroup.setVisibility(View.GONE);
                    electricFuncGroup.clearCheck();
                    electricFunction = "Null";
                }
            }
        });
        electricFuncGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rd_elec_func) {
                    electricFunction ="Functional";
                } else if(checkedId == R.id.rd_elec_nonfunc){
                    electricFunction = "Non Functional";
                }
            }
        });
        washroomAvailGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // find out which radiobutton is checked
                if(checkedId==R.id.rd_wash_yes) {
                    toiletAvail ="Yes";
                    washroomFuncGroup.setVisibility(View.VISIBLE);
                } else if(checkedId == R.id.rd_wash_no){
                    toiletAvail = "No";
                    washroomFuncGroup.setVisibility(View.GONE);
                    washroomFuncGroup.clearCheck();
                    toiletFunction = "Null";
                }
            }
        });
        washroomFuncGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rd_wash_func) {
                    toiletFunction ="Functional";
                } else if(checkedId == R.id.rd_wash_nonfunc){
                    toiletFunction = "Non Functional";
                }
            }
        });

    }

    /**
     * Runs every time the screen leaves the foreground, including before each move to another
     * screen, so the current answers always reach the shared "gcs_variables" file. apply writes in
     * the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences gcsVariables = getSharedPreferences("gcs_variables",MODE_PRIVATE);
        SharedPreferences.Editor putValue = gcsVariables.edit();
        putValue.putString("classroominput", classroomInput);
        putValue.putString("classavailable", classAvailable);
        putValue.putString("toiletAvail", toiletAvail);
        putValue.putString("toiletFunction", toiletFunction);
        // The key "electriAvailable" is spelled this way here and in onResume; both places must
        // use identical keys, or a saved answer would not be found.
        putValue.putString("electriAvailable", electricAvailable);
        putValue.putString("electricFunction", electricFunction);
        putValue.putString("waterAvail", waterAvail);
        putValue.putString("waterFunction",waterFunction);
        putValue.putString("varandainput", verandaEdit.getText().toString());
        putValue.apply();
    }

    /**
     * Values missing from the preferences come back as "", which matches none of the branches
     * below, so those widgets stay unchecked or are cleared. Each RadioGroup.check fires that
     * group's listener, which copies the answer back into its field and sets the functional
     * group's visibility.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences sharedPreferences = getSharedPreferences("gcs_variables",MODE_PRIVATE);
        String classroomPres = sharedPreferences.getString("classroominput", "");
        String classAvailSharedPrefs = sharedPreferences.getString("classavailable", "");
        String toiletAvailPres = sharedPreferences.getString("toiletAvail", "");
        String toiletFuncPres = sharedPreferences.getString("toiletFunction", "");
        String elecAvailPres = sharedPreferences.getString("electriAvailable", "");
        String electricFuncPres = sharedPreferences.getString("electricFunction", "");
        String waterAvailPres = sharedPreferences.getString("waterAvail", "");
        String waterFuncPres = sharedPreferences.getString("waterFunction", "");
        String varandainput = sharedPreferences.getString("varandainput", "");
        verandaEdit.setText(varandainput);

        if(classroomPres != null){
            // The saved spinner text is mapped back to a position by value. For example, a stored
            // "3" selects position 3, while "Null", "" or any other text selects position 0.
            if(classroomPres.equals("5")){
                classroomSpinner.setSelection(5, true);
            } else if(classroomPres.equals("4")){
                classroomSpinner.setSelection(4, true);
            }else if(classroomPres.equals("3")){
                classroomSpinner.setSelection(3, true);
            }else if(classroomPres.equals("2")){
                classroomSpinner.setSelection(2, true);
            }else if(classroomPres.equals("1")) {
                classroomSpinner.setSelection(1, true);
            } else {
                classroomSpinner.setSelection(0, true);
            }
        }

        // A saved "No" for classrooms also puts the spinner back to position 0, overriding the
        // count restored above.
        if(classAvailSharedPrefs.equals("Yes")){
            classAvailGroup.check(R.id.class_yes);
        } else if (classAvailSharedPrefs.equals("No")){
            classAvailGroup.check(R.id.class_no);
            classroomSpinner.setSelection(0, true);
        }

        /* Toilet comp */
        if(toiletAvailPres.equals("Yes")){
            washroomAvailGroup.check(R.id.rd_wash_yes);
        } else if (toiletAvailPres.equals("No")){
            // When the saved answer is "No", the saved functional value is replaced with "Null" so
            // that the block below clears the functional group instead of re-checking it.
            washroomAvailGroup.check(R.id.rd_wash_no);
            washroomFuncGroup.clearCheck();
            toiletFuncPres = "Null";
        } else {
            // Nothing saved (or "Null") for availability: the functional group is cleared as well.
            // The functional block below can still check a button if a functional value was saved.
            washroomFuncGroup.clearCheck();
        }

        // Availability must be restored before this step: checking "Yes" first makes the
        // functional group visible through its listener.
        if(toiletFuncPres.equals("Functional")){
            washroomFuncGroup.check(R.id.rd_wash_func);
        } else if (toiletFuncPres.equals("Non Functional")){
            washroomFuncGroup.check(R.id.rd_wash_nonfunc);
        } else {
            washroomFuncGroup.clearCheck();
        }
/* Electricity Comp*/
        if(elecAvailPres.equals("Yes")){
            // Electricity is restored the same way as the washroom: "No" forces the functional
            // choice to "Null" and clears its group.
            electricAvailGroup.check(R.id.rd_elec_yes);
        } else if (elecAvailPres.equals("No")){
            electricAvailGroup.check(R.id.rd_elec_no);
            electricFuncGroup.clearCheck();
            electricFuncPres = "Null";
        } else {
            electricFuncGroup.clearCheck();
        }

        if(electricFuncPres.equals("Functional")){
            electricFuncGroup.check(R.id.rd_elec_func);
        } else if (electricFuncPres.equals("Non Functional")){
            electricFuncGroup.check(R.id.rd_elec_nonfunc);
        } else {
            electricFuncGroup.clearCheck();
        }
 /* Water Comp */
 if(waterAvailPres.equals("Yes")){
     // Drinking water follows the same order: availability first, then the functional choice, with
     // "No" forcing the functional choice to "Null".
     drinkingAvailGroup.check(R.id.rd_drinking_yes);
 } else if (waterAvailPres.equals("No")){
     drinkingAvailGroup.check(R.id.rd_drinking_no);
     drinkingFuncGroup.clearCheck();
     waterFuncPres = "Null";
 } else {
     drinkingFuncGroup.clearCheck();
 }

        if(waterFuncPres.equals("Functional")){
            drinkingFuncGroup.check(R.id.rd_drinking_func);
        } else if (waterFuncPres.equals("Non Functional")){
            drinkingFuncGroup.check(R.id.rd_drinking_nonfunc);
        } else {
            drinkingFuncGroup.clearCheck();
        }
    }


}
