/*
 * Lets the user pick a school class for the Y_SpecialGirlsForm screen. onCreate builds the screen
 * inside the drawer, then reads the emiscode and level selections from default SharedPreferences.
 * The two load methods query DatabaseHelper for that emiscode and add "(Saved)" to the label of
 * each class that already has a record. Which class rows are shown depends on the stored primary,
 * middle, high or highsecondary selection, and on whether the emiscode starts with "6". Tapping a
 * class label opens the form with that class name, and the arrow buttons move to screens chosen by
 * ActivityResolver.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.model.EnrolmentRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

/**
 * Every navigation from this screen except the back dialog calls finish(), so this screen is
 * rebuilt from onCreate each time it is reached again.
 */
public class Y_SpecialGirlsMain extends MainDrawerActivity {

    /**
     * Clickable class labels; their text is overwritten with a "(Saved)" suffix when a record
     * already exists for that class.
     */
    TextView woI, okI, class1, class2, class3, class4, class5, class6, class7, class8, class9, class10, class11, class12; //definitions of textviews

    /**
     * Row containers whose visibility onCreate sets from the stored school level; a GONE row hides
     * its label and blocks taps on it.
     */
    LinearLayout woILayout, okILayout, pkILayout, class2Layout, class3Layout, class4Layout, class5Layout, class6Layout, class7Layout, class8Layout, class9Layout, class10Layout, class11Layout, class12Layout; //definitions of layouts



    /**
     * Created in onCreate before either load method runs; both load methods read from it.
     */
    public DatabaseHelper database;
    /**
     * Read from the "emiscode" preference in onCreate; it is the key for the enrolment query, and
     * its first character decides the district check.
     */
    public String emisCode;
    /**
     * Only compared with "boys", case-insensitively, to show a toast; it does not change which
     * rows are visible.
     */
    public String gender;

    /**
     * Left and right arrows; the right one goes to resolveForm's target and the left one to
     * resolveScreen's target.
     */
    Button leftButton, rightButton;


    /**
     * Needs database, emisCode and the class TextViews to be set first, so it is called only after
     * onCreate has done so. Every record for the emiscode is matched against the class names that
     * the click listeners pass on as "className".
     */
    public void loadSavedPrimaryClasses() {
        ArrayList<EnrolmentRecord> pClasses = database.getEnrolmentRecords(emisCode);


        // An empty list skips the loop, so every label keeps its layout text.
        if (pClasses.size() != 0) {
            for (int i = 0; i < pClasses.size(); i++)
            {
                pClasses.get(i).getClassName();

                // only the first matching class is marked per record
                if (pClasses.get(i).getClassName().contains("Class Nursery")) {
                    woI.setText("Class Nursery (Saved)");
                } else if (pClasses.get(i).getClassName().contains("Class Prep")) {
                    okI.setText("Class Prep (Saved)");
                } else if (pClasses.get(i).getClassName().contains("Class 1")
                        && !pClasses.get(i).getClassName().contains("Class 10")
                        && !pClasses.get(i).getClassName().contains("Class 11")
                        && !pClasses.get(i).getClassName().contains("Class 12")) {
                    // The extra checks are needed because "Class 10", "Class 11" and "Class 12"
                    // all contain "Class 1". A "Class 10" record therefore matches no branch here
                    // and is marked only by loadSavedHighClasses.
                    class1.setText("Class 1 (Saved)");

                } else if (pClasses.get(i).getClassName().contains("Class 2")) {
                    class2.setText("Class 2 (Saved)");
                } else if (pClasses.get(i).getClassName().contains("Class 3")) {
                    class3.setText("Class 3 (Saved)");

                } else if (pClasses.get(i).getClassName().contains("Class 4")) {
                    class4.setText("Class 4 (Saved)");

                } else if (pClasses.get(i).getClassName().contains("Class 5")) {
                    class5.setText("Class 5 (Saved)");

                } else if (pClasses.get(i).getClassName().contains("Class 6")) {
                    class6.setText("Class 6 (Saved)");

                } else if (pClasses.get(i).getClassName().contains("Class 7")) {
                    class7.setText("Class 7 (Saved)");

                } else if (pClasses.get(i).getClassName().contains("Class 8")) {
                    class8.setText("Class 8 (Saved)");

                } else if (pClasses.get(i).getClassName().contains("Class 9")) {
                    class9.setText("Class 9 (Saved)");

                }
            }
        }

    }


    /**
     * Reads the same record list again, this time for classes 10 to 12 only; those names are
     * excluded from the Class 1 branch of loadSavedPrimaryClasses.
     */
    public void loadSavedHighClasses() {
        ArrayList<EnrolmentRecord> hClasses = database.getEnrolmentRecords(emisCode);
        if (hClasses.size() != 0) {
            for (int j = 0; j < hClasses.size(); j++)
            {
                hClasses.get(j).getClassName();



                // "Class 10" is tested before "Class 11" and "Class 12", and none of these names
                // contains another, so their order only matters for records whose name holds more
                // than one of them.
                if (hClasses.get(j).getClassName().contains("Class 10")) {
                    class10.setText("Class 10 (Saved)");

                } else if (hClasses.get(j).getClassName().contains("Class 11")) {
                    class11.setText("Class 11 (Saved)");

                } else if (hClasses.get(j).getClassName().contains("Class 12")) {
                    class12.setText("Class 12 (Saved)");

                }

            }
        }
    }

    /**
     * Replaces the default back behaviour: super is not called, so back never closes this screen
     * directly and always shows the dialog first.
     */
    @Override
    public void onBackPressed(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);


        builder.setMessage("Are you sure to go to roster screen?");
        // The dialog cannot be dismissed by tapping outside or pressing back, so the user must
        // pick Yes or Cancel.
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent myIntent = new Intent(getApplicationContext(), Roster_List.class);
                        // CLEAR_TOP makes an existing Roster_List in the task come to the front
                        // and finishes every activity above it, this one included; if none exists,
                        // a new one is started.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The "EXIT" flag is read by Roster_List; this screen does nothing else
                        // with it.
                        myIntent.putExtra("EXIT", true);
                        startActivity(myIntent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                    }
                });

        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        // Cancel only closes the dialog, so the user stays on this screen.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * The steps run in a set order. The layout is inflated first, then views are looked up, then
     * preferences are read, then saved labels are loaded, then row visibility is set, and last the
     * listeners are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context dd = this;
        // The inflated view is added at index 0 of drawerLayout, the container provided by
        // MainDrawerActivity. findViewById can find the class rows only after this step.
        LayoutInflater inflaterdd = (LayoutInflater) dd.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewdd = inflaterdd.inflate(R.layout.y_specialgirlsmainclass, null, false);
        drawerLayout.addView(viewdd, 0);
        // The helper must exist before loadSavedPrimaryClasses and loadSavedHighClasses query it
        // further down.
        database = new DatabaseHelper(this);


        woILayout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsUnadmitedLayout);
        okILayout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsKachiLayout);
        pkILayout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsPakkiLayout);
        class2Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass2Layout);
        class3Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass3Layout);
        class4Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass4Layout);
        class5Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass5Layout);
        class6Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass6Layout);
        class7Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass7Layout);
        class8Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass8Layout);
        class9Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass9Layout);
        class10Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass10Layout);
        class11Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass11Layout);
        class12Layout = (LinearLayout)findViewById(R.id.enrolSpecialGirlsClass12Layout);


        woI = (TextView)findViewById(R.id.unadmitted);
        okI = (TextView)findViewById(R.id.kachi);
        class1 = (TextView)findViewById(R.id.classone);
        class2 = (TextView)findViewById(R.id.classtwo);
        class3 = (TextView)findViewById(R.id.classthree);
        class4 = (TextView)findViewById(R.id.classfour);
        class5 = (TextView)findViewById(R.id.classfive);
        class6 = (TextView)findViewById(R.id.classsix);
        class7 = (TextView)findViewById(R.id.classseven);
        class8 = (TextView)findViewById(R.id.classeight);
        class9 = (TextView)findViewById(R.id.classnine);
        class10 = (TextView)findViewById(R.id.classten);
        class11 = (TextView)findViewById(R.id.classeelven);
        class12 = (TextView)findViewById(R.id.classtwelve);




        leftButton = (Button) findViewById(R.id.ebtn_left);
        rightButton = (Button) findViewById(R.id.ebtn_right);


        // Each missing key falls back to "", which matches none of the selection strings below.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        emisCode = pref.getString("emiscode","");
        gender = pref.getString("gender", "");
        String primarySelection = pref.getString("primary", "");
        String middleSelection = pref.getString("middle", "");
        String highSelecton = pref.getString("high", "");
        String highSecondarySelecton = pref.getString("highsecondary", "");


        boolean districtSix;



        // This is a precondition: emisCode must be non-empty, because charAt(0) throws on an empty
        // string. Adding the char to "" turns it into a String for the equals check.
        String firstDigit = "" + emisCode.charAt(0);


        // For example, an emiscode beginning with "6" sets districtSix to true, which shows the
        // Class 5 row at the middle, high and high-secondary levels.
        if (firstDigit.equals("6")) {
            districtSix = true;
        }
        else  districtSix = false;

        // For boys schools this only shows a short toast; the rest of onCreate runs the same way.
        if(gender.equalsIgnoreCase("boys")){
            Toast.makeText(Y_SpecialGirlsMain.this,"No Checks placed as Boys Schools", Toast.LENGTH_SHORT).show();
        }

        // These two calls change only label text, so running them before the visibility branches
        // has no effect on which rows show.
        loadSavedPrimaryClasses();
        loadSavedHighClasses();

        // The level checks run in a fixed order and the first match wins. If "primary" holds
        // "PrimarySelected", the other three preferences are never looked at. If no preference
        // matches, no row visibility is changed and the layout file's defaults stand.
        if (primarySelection.equals("PrimarySelected")){
            woILayout.setVisibility(View.VISIBLE);
            okILayout.setVisibility(View.VISIBLE);
            pkILayout.setVisibility(View.VISIBLE);
            class2Layout.setVisibility(View.VISIBLE);
            class3Layout.setVisibility(View.VISIBLE);
            class4Layout.setVisibility(View.VISIBLE);
            class5Layout.setVisibility(View.VISIBLE);

            class6Layout.setVisibility(View.GONE);
            class7Layout.setVisibility(View.GONE);
            class8Layout.setVisibility(View.GONE);
            class9Layout.setVisibility(View.GONE);
            class10Layout.setVisibility(View.GONE);
            class11Layout.setVisibility(View.GONE);
            class12Layout.setVisibility(View.GONE);

        }
        else if (middleSelection.equals("MiddleSelected")){
            // Middle level shows rows 6 to 8. Class 5 is hidden here first, and the districtSix
            // check at the end of this branch may show it again.
            woILayout.setVisibility(View.GONE);
            okILayout.setVisibility(View.GONE);
            pkILayout.setVisibility(View.GONE);
            class2Layout.setVisibility(View.GONE);
            class3Layout.setVisibility(View.GONE);
            class4Layout.setVisibility(View.GONE);
            class5Layout.setVisibility(View.GONE);

            class9Layout.setVisibility(View.GONE);
            class10Layout.setVisibility(View.GONE);
            class11Layout.setVisibility(View.GONE);
            class12Layout.setVisibility(View.GONE);

            class6Layout.setVisibility(View.VISIBLE);
            class7Layout.setVisibility(View.VISIBLE);
            class8Layout.setVisibility(View.VISIBLE);
            // This runs after class5Layout was set to GONE above, so its setting is the final one.
            // A district-six emiscode gets the Class 5 row, and any other gets it hidden.
            if (districtSix == false)
                class5Layout.setVisibility(View.GONE);
            else
                class5Layout.setVisibility(View.VISIBLE);
        }
        else if (highSelecton.equals("HighSelected")){
            woILayout.setVisibility(View.GONE);

            okILayout.setVisibility(View.GONE);
            pkILayout.setVisibility(View.GONE);
            class2Layout.setVisibility(View.GONE);
            class3Layout.setVisibility(View.GONE);
            class4Layout.setVisibility(View.GONE);
            class5Layout.setVisibility(View.GONE);


            // High level shows rows 6 to 10 and hides 11 and 12. The same district-six rule then
            // decides Class 5.
            class6Layout.setVisibility(View.VISIBLE);
            class7Layout.setVisibility(View.VISIBLE);
            class8Layout.setVisibility(View.VISIBLE);
            class9Layout.setVisibility(View.VISIBLE);
            class10Layout.setVisibility(View.VISIBLE);

            class11Layout.setVisibility(View.GONE);
            class12Layout.setVisibility(View.GONE);


            if (districtSix == false)
                class5Layout.setVisibility(View.GONE);
            else
                class5Layout.setVisibility(View.VISIBLE);
        }
        else if (highSecondarySelecton.equals("HighSecondarySelected")){
            // High-secondary level shows rows 6 to 12, the widest range of the four levels. Class
            // 5 again follows the district-six rule.
            woILayout.setVisibility(View.GONE);

            okILayout.setVisibility(View.GONE);
            pkILayout.setVisibility(View.GONE);
            class2Layout.setVisibility(View.GONE);
            class3Layout.setVisibility(View.GONE);
            class4Layout.setVisibility(View.GONE);
            class5Layout.setVisibility(View.GONE);


            class6Layout.setVisibility(View.VISIBLE);
            class7Layout.setVisibility(View.VISIBLE);
            class8Layout.setVisibility(View.VISIBLE);
            class9Layout.setVisibility(View.VISIBLE);
            class10Layout.setVisibility(View.VISIBLE);

            class11Layout.setVisibility(View.VISIBLE);
            class12Layout.setVisibility(View.VISIBLE);
            if (districtSix == false)
                class5Layout.setVisibility(View.GONE);
            else
                class5Layout.setVisibility(View.VISIBLE);
        }



        // Each label opens Y_SpecialGirlsForm with a "className" extra. These names are the same
        // strings the load methods search for in saved records, for example "Class Nursery" and
        // "Class Prep".
        woI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class Nursery");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // finish() removes this screen from the back stack, so the form cannot return here
                // with back. The screen is recreated, and its "(Saved)" labels refreshed, only
                // when it is started again.
                finish();

            }
        });

        okI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class Prep");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 1");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 2");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 3");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 4");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 5");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });


        class6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 6");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 7");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 8");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 9");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();

            }
        });

        class10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 10");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        class11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 11");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        class12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, Y_SpecialGirlsForm.class);
                myIntent.putExtra("className", "Class 12");
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });



        //forward & backward buttons
        leftButton = (Button) findViewById(R.id.ebtn_left);
        rightButton = (Button) findViewById(R.id.ebtn_right);

        // Right arrow: passes this screen's own name to resolveForm and starts the activity class
        // it returns, then closes this screen.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityResolver activityResolver = new ActivityResolver();


                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, activityResolver.resolveForm("Y_SpecialGirlsMain"));
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });

        // Left arrow: same pattern as the right arrow, but it uses resolveScreen and so reaches
        // the target in the other direction.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityResolver activityResolver = new ActivityResolver();


                Intent myIntent = new Intent(Y_SpecialGirlsMain.this, activityResolver.resolveScreen("Y_SpecialGirlsMain"));
                startActivity(myIntent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
            }
        });


    }
}
