/*
 * Collects counts of pakka and kacha classrooms and other rooms, and keeps all seven fields in the
 * "STOREDVALUES" preferences across pause and resume. onResume loads the saved text into the
 * fields and loads the expected room total into totalRoomsOtherClass. The right button reads that
 * total and moves forward only when all four counts are filled in and their sum matches it. Both
 * buttons open whatever ActivityResolver returns and then finish; the back key instead offers a
 * jump to the roster list.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class B_Construction extends MainDrawerActivity {
    /**
     * Expected room total as text, read in onResume from the "total_rooms_other_class" key, which
     * this class never writes. It defaults to "" when the key is absent, and then the match in the
     * right button's check always fails.
     */
    private String totalRoomsOtherClass;
    Button rightButton;
    Button leftButton;
    EditText pakkaClassrooms;
    EditText pakkaOtherRooms;
    EditText kachaClassrooms;
    EditText kachaOtherRooms;

    /**
     * Total fields are disabled so they cannot be typed into; here their text is only saved in
     * onPause and restored in onResume.
     */
    EditText pakkaTotal;
    EditText kachaTotal;
    EditText combinedTotal;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key alone never closes this screen; it
        // only shows this dialog.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage("Are you sure to go to roster screen?");

        // Not cancelable, so only the two buttons close the dialog.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(B_Construction.this.getApplicationContext(), Roster_List.class);
                        // CLEAR_TOP reuses a roster instance already in the task and closes the
                        // activities above it, this one included; the EXIT extra is passed along
                        // for that screen to read.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("EXIT", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    @Override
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
        LayoutInflater vi1 = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be added to the drawer below.
        View v1 = vi1.inflate(R.layout.b_construction, null, false);


        // Index 0 places the form before any other children of drawerLayout.
        drawerLayout.addView(v1, 0);
        pakkaClassrooms = (EditText) findViewById(R.id.pakka_classrooms);
        pakkaOtherRooms = (EditText) findViewById(R.id.pakka_otherrooms);

        kachaClassrooms = (EditText) findViewById(R.id.kacha_classrooms);
        kachaOtherRooms = (EditText) findViewById(R.id.kacha_otherrooms);

        pakkaTotal = (EditText) findViewById(R.id.pakka_total);
        kachaTotal = (EditText) findViewById(R.id.kacha_total);

        combinedTotal = (EditText) findViewById(R.id.combinedtotal);


        pakkaTotal.setEnabled(false);
        kachaTotal.setEnabled(false);
        combinedTotal.setEnabled(false);

        leftButton = (Button) findViewById(R.id.ebtn_left);
        rightButton = (Button) findViewById(R.id.ebtn_right);

        rightButton.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Emptiness is checked first, so computeCombinedTotal parses four filled fields.
                if (areAnyFieldsEmpty()) {
                    Toast.makeText(B_Construction.this, "Enter all the values", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Room count must match the total entered on the school area screen
                    if (totalRoomsOtherClass.equalsIgnoreCase(computeCombinedTotal())) {
                        // Reached only on a text match. For example, 3, 2, 1 and 1 rooms sum to
                        // "7", so the stored total must read exactly "7", and "07" would not
                        // match. The next form is resolved from the literal short class name.
                        Intent intent = new Intent(B_Construction.this.getApplicationContext(),
                                new ActivityResolver().resolveForm("B_Construction"));
                        startActivity(intent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                        finish();
                    } else {
                        Toast.makeText(B_Construction.this, "Total Number of rooms in school area screen and this screen should be equal", Toast.LENGTH_SHORT)
                                .show();
                    }
                }

            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(B_Construction.this.getApplicationContext(),
                        new ActivityResolver().resolveScreen(getClass().getEnclosingClass().getName()));
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });
    }

    private boolean areAnyFieldsEmpty() {
        // Compares raw text with "", so a field holding only spaces counts as filled; the disabled
        // total fields are not checked.
        return pakkaClassrooms.getText().toString().equals("") || pakkaOtherRooms.getText().toString().equals("") || kachaClassrooms.getText().toString().equals("") || kachaOtherRooms.getText().toString().equals("");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so typed values survive leaving and returning; apply writes in the
        // background without blocking the UI thread.
        SharedPreferences prefs1 = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = prefs1.edit();
        editor1.putString("pakkaclass", pakkaClassrooms.getText().toString());
        editor1.putString("pakkaother", pakkaOtherRooms.getText().toString());

        editor1.putString("kachaclass", kachaClassrooms.getText().toString());
        editor1.putString("kachaothers", kachaOtherRooms.getText().toString());

        editor1.putString("pakkatot", pakkaTotal.getText().toString());
        editor1.putString("kachatot", kachaTotal.getText().toString());

        editor1.putString("combineddot", combinedTotal.getText().toString());
        editor1.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Get from the SharedPreferences
        SharedPreferences preferences = getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);
        // Each key defaults to "", so a first visit shows empty fields.
        String pakka_classrooms = preferences.getString("pakkaclass", "");
        String pakka_otherrooms = preferences.getString("pakkaother", "");
        String kacha_classrooms = preferences.getString("kachaclass", "");
        String kacha_otherrooms = preferences.getString("kachaothers", "");

        String pakka_total = preferences.getString("pakkatot", "");
        String kacha_total = preferences.getString("kachatot", "");

        String combined_total = preferences.getString("combineddot", "");
        String total_rooms_other_class = preferences.getString("total_rooms_other_class", "");

        pakkaClassrooms.setText(pakka_classrooms);
        pakkaOtherRooms.setText(pakka_otherrooms);

        kachaClassrooms.setText(kacha_classrooms);
        kachaOtherRooms.setText(kacha_otherrooms);

        pakkaTotal.setText(pakka_total);
        kachaTotal.setText(kacha_total);

        combinedTotal.setText(combined_total);
        totalRoomsOtherClass = total_rooms_other_class;
    }

    private String computeCombinedTotal() {
        String pakka_classrooms = pakkaClassrooms.getText().toString();
        String pakka_otherrooms = pakkaOtherRooms.getText().toString();

        String kacha_classrooms = kachaClassrooms.getText().toString();
        String kacha_otherrooms = kachaOtherRooms.getText().toString();

        // Empty text counts as 0, though the right button calls this only after areAnyFieldsEmpty
        // returned false.
        int p1 = pakka_classrooms.length() > 0 ? Integer.parseInt(pakka_classrooms) : 0;

        int p2 = pakka_otherrooms.length() > 0 ? Integer.parseInt(pakka_otherrooms) : 0;

        int k1 = kacha_classrooms.length() > 0 ? Integer.parseInt(kacha_classrooms) : 0;

        int k2 = kacha_otherrooms.length() > 0 ? Integer.parseInt(kacha_otherrooms) : 0;
        // Returned as plain decimal text so it can be compared as a string with
        // totalRoomsOtherClass.
        return String.valueOf(k1 + k2 + p1 + p2);
    }
}
