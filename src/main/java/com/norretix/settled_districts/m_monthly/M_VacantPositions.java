/*
 * Form for adding one vacant-position entry, a designation picked from a spinner and a seat count
 * typed in, tied to the school code saved under "emiscode". The designation field follows the
 * spinner's current text through its item-selected listener, and the Add handler checks it and the
 * seat text before saving a VacantPosition through DatabaseHelper and moving to
 * M_VacantPositionsList. onPause writes both inputs to the "STOREDVALUES" preferences and onResume
 * reads them back, so a half-filled form survives leaving and re-entering the screen. Because
 * onResume runs after onCreate, the restored values replace the defaults that onCreate sets. Back
 * asks for confirmation before going to the list.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.model.VacantPosition;

import com.norretix.settled_districts.R;

public class M_VacantPositions extends Activity{
    DatabaseHelper database;
    String emisCode;
    EditText seatsInput;
    Spinner designationSpinner;
    /**
     * Starts empty so that Add refuses to save until the spinner listener has stored an item's
     * text here.
     */
    String designation="";
    Button btnAdd, btnClear;

    @Override
    public void onBackPressed() {
        // The dialog cannot be closed by tapping outside it or pressing Back, so the user must
        // choose Yes or Cancel; only Yes leaves the screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage("Are you sure to go to back screen?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // move to back screen
                        Intent intent = new Intent(getApplicationContext(), M_VacantPositionsList.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        // Finishing drops this form from the back stack; onPause still runs and
                        // saves whatever the fields hold at that moment.
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_vacant_positions);
        database = new DatabaseHelper(this);

        // When no school code has been saved, an empty string is stored with each entry.
        emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode","");
        seatsInput = (EditText) findViewById(R.id.seats);
        designationSpinner = (Spinner) findViewById(R.id.visit_designation);

        btnAdd = (Button) findViewById(R.id.add);
        btnClear = (Button) findViewById(R.id.clear);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order, so an empty designation is reported before an empty
                // seat count and only one message shows per tap.
                if (designation.equals("")){
                    Toast.makeText(M_VacantPositions.this,"Designation is Must",Toast.LENGTH_SHORT).show();

                }else if (seatsInput.getText().toString().equals("")){
                    Toast.makeText(M_VacantPositions.this,"Please Select No. of Seats", Toast.LENGTH_SHORT).show();
                }else {
                    // The seat count is kept as the raw text the user typed.
                    String seats = seatsInput.getText().toString();
                    // The constructor takes the school code, the spinner text and the seat text,
                    // in that order.
                    database.addVacantPosition(new VacantPosition(emisCode, designation, seats));
                    Toast.makeText(M_VacantPositions.this,"Added Successfully", Toast.LENGTH_SHORT).show();
                    // The list screen reloads its entries from the database in its own onCreate,
                    // so the new entry appears there.
                    startActivity(new Intent(M_VacantPositions.this, M_VacantPositionsList.class));
                    // finish only schedules the close, so the three resets below still run first;
                    // onPause then saves the emptied seat text and the first spinner item as the
                    // draft, and the next visit starts from those values.
                    finish();
                    seatsInput.setText("");
                    designationSpinner.setSelection(0);
                    designation = designationSpinner.getSelectedItem().toString();
                }

            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seatsInput.setText("");
                // Only the on-screen inputs are reset here; designation is not touched directly
                // and follows the spinner solely through the listener set up below.
                designationSpinner.setSelection(0,true);
            }
        });


        /**
         * Designation
         * **/
        String[] name = getResources().getStringArray(R.array.teachingstaff_designation);
        // The spinner items come in the order of the teachingstaff_designation string array, and
        // the position numbers used in onResume are positions in this adapter.
        ArrayAdapter<String> nameAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, name);

        this.designationSpinner.setAdapter(nameAdapter);
        this.designationSpinner.setSelection(0);
        this.designationSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> adapterView,
                                               View view, int arg2, long arg3) {

                        // Stores the displayed text, not the position; this text is what Add
                        // saves, what onPause writes to the draft and what onResume matches
                        // against.
                        designation = designationSpinner.getSelectedItem().toString();

                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        database.close();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including when the screen is finishing, so each pause overwrites
        // the previous draft.
        SharedPreferences pref = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("vacantkeydesignation",designation);
        // The seat text is saved exactly as typed, an empty box included.
        editor.putString("vacantkeyseats", seatsInput.getText().toString());
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences pref = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        // Both keys default to empty, so with no saved draft the seat box is cleared and the chain
        // below ends in its final branch, position 0.
        String des = pref.getString("vacantkeydesignation", "");
        String seats = pref.getString("vacantkeyseats", "");
        // Restoring the seat text here replaces whatever onCreate left in the box.
        seatsInput.setText(seats);
        // Each branch pairs one designation text with a fixed spinner position, for example a
        // saved "PST" selects position 16; text with no matching branch falls through to position
        // 0. Passing true animates the change, and once the spinner applies a new position its
        // item-selected listener copies that item's text into designation.
        if(des.equals("Other")){
            // "Other" is checked first and takes the highest position in the chain, 60.
            designationSpinner.setSelection(60,true);
        }else if (des.equals("AT")){
            // Positions 1 through 59 follow in order in the branches below, one per designation
            // text.
            designationSpinner.setSelection(1,true);
        }
        else if(des.equals("CT")){
            designationSpinner.setSelection(2,true);
        }
        else if(des.equals("Computer Lab Incharge / CT(IT)")){
            designationSpinner.setSelection(3,true);
        }
        else if (des.equals("DM")){
            designationSpinner.setSelection(4,true);
        }
        else if(des.equals("D.P.E / S.I.P.E")){
            designationSpinner.setSelection(5,true);
        }
        else if(des.equals("Elementary Teacher")){
            designationSpinner.setSelection(6,true);
        }
        else if(des.equals("Head Master / Mistress")){
            designationSpinner.setSelection(7,true);
        }
        else if(des.equals("IT Teacher / SST(IT)")){
            designationSpinner.setSelection(8,true);
        }
        else if(des.equals("Librarian")){
            designationSpinner.setSelection(9,true);
        }
        else if(des.equals("PET")){
            designationSpinner.setSelection(10,true);
        }
        else if(des.equals("Pesh Imam")){
            designationSpinner.setSelection(11,true);
        }
        else if(des.equals("Principal (B-20)")){
            designationSpinner.setSelection(12,true);
        }
        else if(des.equals("Principal (B-19)")){
            designationSpinner.setSelection(13,true);
        }
        else if(des.equals("Principal (B-18)")){
            designationSpinner.setSelection(14,true);
        }
        else if(des.equals("PSHT")){
            // Matching is exact and case-sensitive, so text differing by a space or letter case
            // from every branch ends at position 0.
            designationSpinner.setSelection(15,true);
        }
        else if(des.equals("PST")){
            designationSpinner.setSelection(16,true);
        }
        else if(des.equals("Qari / Qaria")){
            designationSpinner.setSelection(17,true);
        }
        else if(des.equals("Senior AT")){
            designationSpinner.setSelection(18,true);
        }
        else if(des.equals("Senior CT")){
            designationSpinner.setSelection(19,true);
        }
        else if(des.equals("Senior DM")){
            designationSpinner.setSelection(20,true);
        }
        else if(des.equals("Senior Librarian")){
            designationSpinner.setSelection(21,true);
        }
        else if(des.equals("Senior PET")){
            designationSpinner.setSelection(22,true);
        }
        else if(des.equals("Senior PST")){
            designationSpinner.setSelection(23,true);
        }
        else if(des.equals("Senior Qari / Qaria")){
            designationSpinner.setSelection(24,true);
        }
        else if(des.equals("Senior TT")){
            designationSpinner.setSelection(25,true);
        }
        else if(des.equals("Senior Subject Specialist(English)")){
            designationSpinner.setSelection(26,true);
        }
        else if(des.equals("Senior Subject Specialist(Urdu)")){
            designationSpinner.setSelection(27,true);
        }
        else if(des.equals("Senior Subject Specialist(Islamiyat)")){
            designationSpinner.setSelection(28,true);
        }
        else if(des.equals("Senior Subject Specialist(Pak Study)")){
            designationSpinner.setSelection(29,true);
        }
        else if(des.equals("Senior Subject Specialist(History/Civics)")){
            designationSpinner.setSelection(30,true);
        }
        else if(des.equals("Senior Subject Specialist(Economics))")){
            designationSpinner.setSelection(31,true);
        }
        else if(des.equals("Senior Subject Specialist(Statistics)")){
            designationSpinner.setSelection(32,true);
        }
        else if(des.equals("Senior Subject Specialist(Pashto)")){
            designationSpinner.setSelection(33,true);
        }
        else if(des.equals("Senior Subject Specialist(Home Economics)")){
            designationSpinner.setSelection(34,true);
        }
        else if(des.equals("Senior Subject Specialist(Maths)")){
            designationSpinner.setSelection(35,true);
        }
        else if(des.equals("Senior Subject Specialist(Physics)")){
            designationSpinner.setSelection(36,true);
        }
        else if(des.equals("Senior Subject Specialist(Chemistry)")){
            designationSpinner.setSelection(37,true);
        }
        else if(des.equals("Senior Subject Specialist(Biology)")){
            designationSpinner.setSelection(38,true);
        }
        else if(des.equals("Senior Subject Specialist(General)")){
            designationSpinner.setSelection(39,true);
        }
        else if(des.equals("Subject Specialist (English)")){
            // The "Subject Specialist (...)" texts have a space before the bracket, unlike the
            // "Senior Subject Specialist(...)" texts above, and each form must be matched as
            // written.
            designationSpinner.setSelection(40,true);
        }
        else if(des.equals("Subject Specialist (Urdu)")){
            designationSpinner.setSelection(41,true);
        }
        else if(des.equals("Subject Specialist (Islamiyat)")){
            designationSpinner.setSelection(42,true);
        }
        else if(des.equals("Subject Specialist (Pak Study)")){
            designationSpinner.setSelection(43,true);
        }
        else if(des.equals("Subject Specialist (History/Civics)")){
            designationSpinner.setSelection(44,true);
        }
        else if(des.equals("Subject Specialist (Economics)")){
            designationSpinner.setSelection(45,true);
        }
        else if(des.equals("Subject Specialist (Statistics)")){
            designationSpinner.setSelection(46,true);
        }
        else if(des.equals("Subject Specialist (Pashto)")){
            designationSpinner.setSelection(47,true);
        }
        else if(des.equals("Subject Specialist (Home Economics)")){
            designationSpinner.setSelection(48,true);
        }
        else if(des.equals("Subject Specialist (Maths)")){
            designationSpinner.setSelection(49,true);
        }
        else if(des.equals("Subject Specialist (Physics)")){
            designationSpinner.setSelection(50,true);
        }
        else if(des.equals("Subject Specialist (Chemistry)")){
            designationSpinner.setSelection(51,true);
        }
        else if(des.equals("Subject Specialist (Biology)")){
            designationSpinner.setSelection(52,true);
        }
        else if(des.equals("Subject Specialist (General)")){
            designationSpinner.setSelection(53,true);
        }
        else if(des.equals("Senior IT Teacher / SS(IT)")){
            designationSpinner.setSelection(54,true);
        }
        else if(des.equals("SST (Bio-Che)")){
            designationSpinner.setSelection(55,true);
        }
        else if(des.equals("SST (General)")){
            designationSpinner.setSelection(56,true);
        }
        else if(des.equals("SST (Maths-Physics)")){
            designationSpinner.setSelection(57,true);
        }
        else if(des.equals("TT")){
            designationSpinner.setSelection(58,true);
        }
        else if(des.equals("Vice Principal (B-18)")){
            designationSpinner.setSelection(59,true);
        }else{
            // An unmatched or empty saved text leaves the spinner at position 0, the same starting
            // point onCreate sets.
            designationSpinner.setSelection(0,true);
        }

    }
}
