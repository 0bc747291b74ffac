/*
 * Lists the classes of the current school level for free-textbook entry, marks the ones already
 * saved, and lets the user move forward only once enough are saved. onCreate reads the level flags
 * and emiscode from the default shared preferences, builds ClassRecord entries from the ClassLists
 * arrays, then sets each class stored in DatabaseHelper to "(saved)". The static record list and
 * level strings are shared with the static isRecordComplete check, so that check depends on
 * onCreate having run first. Tapping a class opens Y_ProvisionFreeBooks_New for it, the left and
 * right buttons go to screens chosen by ActivityResolver, and the Yes/No spinner choice is kept in
 * the "STOREDVALUES" preferences across pause and resume.
 */
package com.norretix.settled_districts.y_annual;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.database.DatabaseHelper;
import app.core.base.model.ClassRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.ClassLists;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;
import java.util.List;

public class Y_ProvisionFreeBooksMain_New extends MainDrawerActivity implements ClassLists {

    ArrayAdapter<ClassRecord> recordAdapter;
    /**
     * Static so isRecordComplete can read it without an instance; each onCreate replaces it with a
     * fresh list.
     */
    private static List<ClassRecord> records;
    SharedPreferences prefs;
    /**
     * Each holds its level's flag text, such as "PrimarySelected", when that level is chosen, or
     * the empty default when it is not.
     */
    static String primarySelected, middleSelected, highSelected, highSecondarySelected;
    Button leftButton, rightButton;
    DatabaseHelper store;

    Spinner recordSpinner;
    /**
     * Set to the spinner's current text, "No" or "Yes", each time an item is selected.
     */
    String recordShown;

    /**
     * Counts the records whose status contains "(saved)" and compares the count with the threshold
     * of the first selected level: primary 6, middle 3, high 5, higher secondary 7. For example,
     * with middle selected, 3 saved classes give true and 2 give false. If no level matches, the
     * result is false. It must run after onCreate has set records and the level strings.
     */
    public static boolean isRecordComplete()
    {
        int counter = 0;
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getStatus().contains("(saved)"))
            {
                counter++;
            }
        }
        // The else-if order matches the list building in onCreate, so only the first selected
        // level's threshold applies, even if several flags are set.
        if (primarySelected.equals("PrimarySelected"))
        {
            if (counter >= 6)
            {
                return true;
            }
        }
        else if (middleSelected.equals("MiddleSelected"))
        {
            if (counter >= 3)
            {
                return true;
            }
        }
        else if (highSelected.equals("HighSelected"))
        {
            if (counter >= 5)
            {
                return true;
            }
        }
        else if (highSecondarySelected.equals("HighSecondarySelected"))
        {
            if (counter >= 7)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        // Not cancelable, so tapping outside the dialog does nothing and the user must pick one of
        // its buttons.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // makeRestartActivityTask clears the current task and starts Roster_List as its
                // new root, so pressing back from the roster cannot return to this screen.
                Intent intent = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), Roster_List.class).getComponent());
                startActivity(intent);
                finish();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.y_ftb_main, null, false);

        // Index 0 places the inflated content before the drawer's other children, as the main
        // content of MainDrawerActivity's drawerLayout.
        drawerLayout.addView(contentView, 0);

        store = new DatabaseHelper(this);

        final ListView classList = (ListView) findViewById(R.id.lv_ftb_classes);
        records = new ArrayList<>();
        leftButton = findViewById(R.id.ebtn_left);
        rightButton = findViewById(R.id.ebtn_right);

        recordSpinner = findViewById(R.id.recordShown_spinner);

        // Position 0 is "No" and position 1 is "Yes"; onResume relies on these indexes when
        // restoring the choice.
        String[] yesNo = new String[]{"No", "Yes"};

        ArrayAdapter<String> courseAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, yesNo);

        recordSpinner.setAdapter(courseAdapter);

        recordSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                recordShown = recordSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!isRecordComplete())
                {
                    Toast.makeText(Y_ProvisionFreeBooksMain_New.this, "Enter record for all the classes", Toast.LENGTH_SHORT).show();
                }
                else {

                    ActivityResolver ar = new ActivityResolver();
                    // The form is looked up by this screen's simple name as a string, while the
                    // left button looks up its screen by the fully qualified class name.
                    Intent intent = new Intent(Y_ProvisionFreeBooksMain_New.this, ar.resolveForm("Y_ProvisionFreeBooksMain_New"));
                    startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();
                }
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityResolver ar = new ActivityResolver();
                Intent intent = new Intent(Y_ProvisionFreeBooksMain_New.this, ar.resolveScreen(Y_ProvisionFreeBooksMain_New.class.getName()));
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An empty default means that level is not chosen, so the equals checks below are false
        // for it.
        primarySelected = prefs.getString("primary", "");
        middleSelected = prefs.getString("middle", "");
        highSelected = prefs.getString("high", "");
        highSecondarySelected = prefs.getString("highsecondary", "");

        String emisCode = prefs.getString("emiscode", "");
        boolean isGovernment;
        // charAt returns a char that widens to its code, so this compares against the character
        // '6', not the number 6. An emiscode that starts with '6' uses the government class lists;
        // any other first character, or an empty emiscode, uses the private lists.
        int campusCode = emisCode.isEmpty() ? 0 : emisCode.charAt(0);
        if (campusCode == (int)'6') {
            isGovernment = true;
        } else {
            isGovernment = false;
        }

        // Only the classes of the first selected school level are listed
        if (isGovernment) {
            if (primarySelected.equals("PrimarySelected")) {
                for (int i = 0; i < classes.length; i++) {
                    // Every record starts as "not saved"; the database pass below changes the
                    // status of those already stored.
                    records.add(new ClassRecord(emisCode, classes[i], "not saved"));
                }
            }

            else if (middleSelected.equals("MiddleSelected")) {
                for (int i = 0; i < middle.length; i++) {
                    records.add(new ClassRecord(emisCode, middle[i], "not saved"));
                }
            }

            else if (highSelected.equals("HighSelected")) {
                for (int i = 0; i < high.length; i++) {
                    records.add(new ClassRecord(emisCode, high[i], "not saved"));
                }
            }

            else if (highSecondarySelected.equals("HighSecondarySelected")) {
                for (int i = 0; i < highSecondary.length; i++) {
                    records.add(new ClassRecord(emisCode, highSecondary[i], "not saved"));
                }
            }
        } else if (!isGovernment) {

            if (primarySelected.equals("PrimarySelected")) {
                for (int i = 0; i < classesPrivate.length; i++) {
                    records.add(new ClassRecord(emisCode, classesPrivate[i], "not saved"));
                }
            }

            else if (middleSelected.equals("MiddleSelected")) {
                for (int i = 0; i < middlePrivate.length; i++) {
                    records.add(new ClassRecord(emisCode, middlePrivate[i], "not saved"));
                }
            }

            else if (highSelected.equals("HighSelected")) {
                for (int i = 0; i < highPrivate.length; i++) {
                    records.add(new ClassRecord(emisCode, highPrivate[i], "not saved"));
                }
            }

            else if (highSecondarySelected.equals("HighSecondarySelected")) {
                for (int i = 0; i < highSecondaryPrivate.length; i++) {
                    records.add(new ClassRecord(emisCode, highSecondaryPrivate[i], "not saved"));
                }
            }
        }

        // Names are matched exactly against this school's saved classes, and a match sets the
        // status to "(saved)", the text isRecordComplete counts. For example, if the database
        // returns one class that is in the list, only that record changes. A duplicate name in the
        // result just sets the same status again.
        List<String> savedClasses = store.getSavedClasses(prefs.getString("emiscode", ""));
        for (int i = 0; i < records.size(); i++) {
            for (int j = 0; j < savedClasses.size(); j++) {
                if (records.get(i).getName().equals(savedClasses.get(j))) {
                    records.get(i).setStatus("(saved)");
                }
            }
        }


        // The adapter wraps the same list object as records, so list positions equal indexes in
        // records.
        recordAdapter = new ArrayAdapter<ClassRecord>(this, android.R.layout.simple_list_item_1, records);

        classList.setAdapter(recordAdapter);

        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String className = records.get(position).getName();

                // Nursery rows stay in the list but cannot be opened; tapping one only shows a
                // message.
                if (className.equals("Nursery")) {

                    Toast.makeText(Y_ProvisionFreeBooksMain_New.this, "Not Applicable for Nursery", Toast.LENGTH_SHORT).show();
                } else {
                    Intent nextScreen = new Intent(Y_ProvisionFreeBooksMain_New.this, Y_ProvisionFreeBooks_New.class);
                    nextScreen.putExtra("class", className);
                    startActivity(nextScreen);
                    // This screen is finished, so coming back to it runs onCreate again, which
                    // reloads the saved classes and updates each status.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses a private preferences file separate from the default preferences read in onCreate.
        SharedPreferences store = getSharedPreferences("STOREDVALUES",MODE_PRIVATE);
        SharedPreferences.Editor editor = store.edit();
        // The selected text, not its position, is saved; onResume maps it back to a position.
        editor.putString("recordShown",recordSpinner.getSelectedItem().toString());
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences store = getSharedPreferences("STOREDVALUES",MODE_PRIVATE);
        String tmp = store.getString("recordShown","");
        if (tmp != null){
            // Any value other than exactly "Yes", including the empty default on first run,
            // selects position 0 ("No").
            if (tmp.equals("No") || !tmp.equals("Yes")){
                recordSpinner.setSelection(0);
            }
            else {
                recordSpinner.setSelection(1);
            }
        }
    }
}
