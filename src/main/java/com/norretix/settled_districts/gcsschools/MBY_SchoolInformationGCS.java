/*
 * Shows the profile form for the school whose EMIS code is stored under "emiscode" in the
 * "gcs_variables" preferences. It fills the fields and spinners from the matching
 * t_schoolinformation rows and locks the district, level and EMIS code against editing. onCreate
 * also records a regular visit for that code and date: it inserts a visit log when getStartTime
 * returns null, and moves the start time to now when the stored one is more than three hours away.
 * onPause saves the form to the database and to "gcs_variables", and onResume removes most of
 * those keys again. Next goes on to the school status screen only when the district is filled, and
 * Back and the roster button both ask before returning to the roster list.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.forms.DateUtilActivity;
import app.model.VisitRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.lists.SchoolDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MBY_SchoolInformationGCS extends Activity {

    Button nextButton, rosterButton;
    EditText schoolNameField, emisCodeField, districtField, tehsilField;
    Spinner schoolLevelSpinner, locationSpinner, zoneSpinner;
    /**
     * These hold the displayed text of each spinner, set by the item listeners. They are null
     * until a listener fires and are written out as they are in onPause.
     */
    String levelSelection, locationSelection, zoneSelection;
    String emisCode, gender;
    DatabaseHelper dbHelper;
    /**
     * The coordinates are read from the school row and passed through to SchoolDetails in onPause.
     * They are never shown on screen.
     */
    private String latitude, longitude;
    /**
     * These are the raw database values, used only to choose the initial spinner positions.
     */
    String dbSchoolZone, dbLocation, dbSchoolLevel;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MBY_SchoolInformationGCS.this);
        // set dialog message
        alertDialogBuilder.setMessage("Are you sure to go to roster screen?");
        // The dialog cannot be cancelled, so it closes only through Yes or Cancel.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
               
                // makeRestartActivityTask clears the current task and starts the roster list as
                // its new root, so this screen is removed without calling finish.
                Intent rosterIntent = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), Roster_List.class).getComponent());
                startActivity(rosterIntent);
               
            }
        });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * This is static, so it is shared by every instance in the process and holds an HH:mm:ss
     * string. resetStartTime sets it back to null, so the next onCreate takes the current time
     * again.
     */
    public static String startTime = null;

    /**
     * Both strings are parsed as HH:mm:ss onto the same base day, and the absolute difference is
     * compared with 10,800,000 ms, so argument order does not matter. For example, "08:00:00" and
     * "11:00:01" differ by 10,801,000 ms and give true, while exactly three hours gives false.
     * "23:30:00" and "00:30:00" differ by 23 hours and also give true. Text that does not match
     * the pattern throws ParseException.
     */
    private Boolean isGapOverThreeHours(String time1, String time2) throws ParseException {
        boolean result = false;

        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date startDate = format.parse(time1);
        Date endDate = format.parse(time2);

        long difference = Math.abs(endDate.getTime() - startDate.getTime());
        if (difference > (3 * (60 * 60 * 1000))) {
            result = true;
        } else {
            result = false;
        }


        return result;
    }

    public static void resetStartTime() {
        startTime = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.efragment_school_information);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // The time uses the same HH:mm:ss pattern that isGapOverThreeHours parses.
        String curTime = sdf.format(c.getTime());

        // Only the first open in the process sets this, so later opens keep the earlier time. It
        // is replaced anyway by the getStartTime result further down.
        if (startTime == null) {
            startTime = curTime;
        }


        dbHelper = new DatabaseHelper(MBY_SchoolInformationGCS.this);

        // Finding Edit Text fields
        schoolNameField = (EditText) findViewById(R.id.schoolname);

        districtField = (EditText) findViewById(R.id.district);
        // The district comes only from the database row. The Next button depends on it being
        // non-empty.
        districtField.setEnabled(false);
        districtField.setClickable(false);
        

        tehsilField = (EditText) findViewById(R.id.tehsil);
       

        // Finding Spinner
        schoolLevelSpinner = (Spinner) findViewById(R.id.school_level);
        // The level is shown but cannot be changed here; only the database mapping below sets it.
        schoolLevelSpinner.setEnabled(false);
        schoolLevelSpinner.setClickable(false);
        
        
        locationSpinner = (Spinner) findViewById(R.id.locationcensus);
        zoneSpinner = (Spinner) findViewById(R.id.census_schoolzone);
        SharedPreferences preferences = getSharedPreferences("gcs_variables", 0);
        // The code keys both the school query below and the save in onPause.
        emisCode = preferences.getString("emiscode", "");


        // The level mapping below picks positions 0 to 4, so the resource array order must line up
        // with it.
        String[] strLevel = getResources().getStringArray(R.array.school_level);

        ArrayAdapter spinner_school_level = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, strLevel);

        schoolLevelSpinner.setAdapter(spinner_school_level);
        schoolLevelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                levelSelection = schoolLevelSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Urban at 0 and Rural at 1 match the setSelection calls made from the database location.
        String[] strLocation = {"Urban","Rural"};
        ArrayAdapter spinner_school_location = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, strLocation);
        locationSpinner.setAdapter(spinner_school_location);
        locationSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int position, long arg3) {
                        locationSelection = locationSpinner.getSelectedItem().toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });


        // Summer at 0 and Winter at 1 match the setSelection calls made from the database zone.
        String[] strzone = {"Summer","Winter"};
        ArrayAdapter spinner_school_zone = new ArrayAdapter(this,
                android.R.layout.simple_spinner_dropdown_item, strzone);
        zoneSpinner.setAdapter(spinner_school_zone);
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                zoneSelection = zoneSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


      

        //----------- Fetching school information from the database-----------------
        DatabaseHelper dbHelper = new DatabaseHelper(MBY_SchoolInformationGCS.this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The EMIS code is bound as a query argument rather than joined into the SQL text.
        Cursor cursor = db.rawQuery("SELECT * FROM t_schoolinformation" + " WHERE emis= ?", new String[]{emisCode});

        // Each matching row overwrites the same fields, so with several rows the last one shows.
        // With no row the fields stay empty, and the empty district then blocks Next.
        if (cursor.moveToFirst()) {
            do {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String dbschoolname = cursor.getString(cursor.getColumnIndex("schoolname"));
                dbSchoolLevel = cursor.getString(cursor.getColumnIndex("schoollevel"));
                String dbdistrcit = cursor.getString(cursor.getColumnIndex("district"));
                String dbtehsil = cursor.getString(cursor.getColumnIndex("tehsil"));
                dbLocation = cursor.getString(cursor.getColumnIndex("location"));
                dbSchoolZone = cursor.getString(cursor.getColumnIndex("schoolzone"));
                latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                longitude = cursor.getString(cursor.getColumnIndex("longitude"));

                schoolNameField.setText(dbschoolname);
               

                // Higher Secondary maps to position 4, Primary to 1, Middle to 2 and High to 3.
                // Any other text gets 0; for example "High" selects position 3.
                if (dbSchoolLevel.equals("Higher Secondary")) {
                    schoolLevelSpinner.setSelection(4, true);
                } else if (dbSchoolLevel.equals("Primary")) {
                    schoolLevelSpinner.setSelection(1, true);
                } else if (dbSchoolLevel.equals("Middle")) {
                    schoolLevelSpinner.setSelection(2, true);
                }else if (dbSchoolLevel.equals("High")) {
                    schoolLevelSpinner.setSelection(3, true);
                } else {
                    schoolLevelSpinner.setSelection(0, true);
                }
                
                // Any location other than "Rural" shows Urban.
                if (dbLocation.equals("Rural")) {
                    locationSpinner.setSelection(1, true);
                } else {
                    locationSpinner.setSelection(0, true);
                }
                
                // Any zone other than "Winter" shows Summer.
                if (dbSchoolZone.equals("Winter")) {
                    zoneSpinner.setSelection(1, true);
                } else {
                    zoneSpinner.setSelection(0, true);
                }

                districtField.setText(dbdistrcit);
                tehsilField.setText(dbtehsil);
            } while (cursor.moveToNext());
        }

        // The cursor and database are closed once the rows are read. onPause saves through the
        // dbHelper field instead.
        cursor.close();
        db.close();

        emisCodeField = (EditText) findViewById(R.id.schoolemiscode);
        emisCodeField.setText(emisCode);
        emisCodeField.setEnabled(false);
        rosterButton = (Button) findViewById(R.id.ebtn_left);
        nextButton = (Button) findViewById(R.id.ebtn_right);

        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An empty district means no row was loaded, or the row had no district. In that
                // case the user is told to reload the roster instead of moving on.
                if (districtField.getText().toString().equals("")) {
                    Toast.makeText(MBY_SchoolInformationGCS.this, "District is Empty. Please Clear data and download roster again", Toast.LENGTH_SHORT).show();

                }else {

                    Intent i = new Intent(MBY_SchoolInformationGCS.this,
                            M_School_Status_GCS.class);
                    startActivity(i);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    // Finishing here means Back on the next screen does not return to this one.
                    finish();
                }
            }
        });

        rosterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MBY_SchoolInformationGCS.this);
                // set dialog message
                alertDialogBuilder.setMessage("Are you sure to go to roster screen?");
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       
                        // This does the same task restart as the hardware back key, plus a fade
                        // transition.
                        Intent rosterIntent = Intent.makeRestartActivityTask(new Intent(getApplicationContext(), Roster_List.class).getComponent());
                        startActivity(rosterIntent);
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                    }
                });

                alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });
   

        //------------------------- Regular Visit Captured--------------------------
        SharedPreferences visitPreferences = this.getSharedPreferences(
                "gcs_variables", Context.MODE_PRIVATE);
        String visit_emiscode = visitPreferences.getString("emiscode", "");

        DateUtilActivity obj1 = new DateUtilActivity();
        // The visit date comes from DateUtilActivity and, together with the code and the "Regular"
        // type, identifies the visit.
        String dateofvisit = obj1.getCurrentDate();

        SharedPreferences visitSharedPreference = this.getSharedPreferences(
                "XML_start_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor xmlSharedEditor = visitSharedPreference.edit();
        // The same code, type and date are also stored in "XML_start_time". commit writes them
        // before the visit lookup continues.
        xmlSharedEditor.putString("school_code", visit_emiscode);
        xmlSharedEditor.putString("visit_type", "Regular");
        xmlSharedEditor.putString("date", dateofvisit);
        xmlSharedEditor.commit();

        VisitRecord visit = new VisitRecord();
        visit.setVisitType("Regular");
        visit.setSchoolCode(visit_emiscode);
        visit.setDate(dateofvisit);
        DatabaseHelper dbHelper1 = new DatabaseHelper(MBY_SchoolInformationGCS.this);

        // This replaces the static start time with the stored one for this visit, which may be
        // null.
        startTime = dbHelper1.getStartTime(visit);

        DateUtilActivity obj = new DateUtilActivity();
        String presentTime = obj.getCurrentTime();

        // When there is no stored start time, a new visit log is inserted that starts now.
        if (startTime == null) {
            visit.setStartTime(new DateUtilActivity().getCurrentTime());
            dbHelper1.insertVisitLog(visit);
        } else {

            try {
                // For example, with a stored "08:15:00", opening at "12:00:00" is 3 h 45 min
                // later, so the start time is updated to now. Opening at "10:00:00" keeps the
                // stored time.
                if (isGapOverThreeHours(startTime, presentTime)) {
                    visit.setStartTime(presentTime);
                    dbHelper1.updateVisitLog(visit);
                }
            } catch (ParseException e) {
                // If either time fails to parse, the visit log is left as it was.
                e.printStackTrace();
            }
        }


       try{
           // Any exception from the logging call is swallowed, so it cannot stop onCreate.
           Log.e("startTime",startTime);
       }catch(Exception e){}

        dbHelper1.close();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The school details are built from the current form state, including the spinner text and
        // the database coordinates, and saved against emisCode on every pause, including the one
        // caused by Next.
        SchoolDetails sd = new SchoolDetails();
        sd.setSchoolName(schoolNameField.getText().toString());
        sd.setLevel(levelSelection);
        sd.setDistrict(districtField.getText().toString());
        sd.setTehsil(tehsilField.getText().toString());
        sd.setLocation(locationSelection);
        sd.setZone(zoneSelection);
        sd.setLatitude(latitude);
        sd.setLongitude(longitude);
        

        dbHelper.saveSchoolInformation(sd, emisCode);

        SharedPreferences preferences = getSharedPreferences("gcs_variables", 0);

        SharedPreferences.Editor editor = preferences.edit();
        
        String new_test = preferences.getString("newdata","");
        

        // "emiscode" is written back from the read-only field, and the keys below are spelled as
        // the code uses them, such as "locationn".
        editor.putString("emiscode", emisCodeField.getText().toString());
        editor.putString("school_name", schoolNameField.getText().toString());
        editor.putString("gender", gender);
        editor.putString("schoollevel", levelSelection);
        editor.putString("districtname", districtField.getText().toString());
        editor.putString("tehsilname", tehsilField.getText().toString());
        editor.putString("locationn", locationSelection);
        editor.putString("zoneschool", zoneSelection);
        // apply writes in the background, so the values are not yet on disk when onPause returns.
        editor.apply();
    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences preferences = getSharedPreferences("gcs_variables", 0);
        
        SharedPreferences.Editor editor = preferences.edit();
        // These are the keys onPause wrote, except "emiscode" and "gender". They therefore hold
        // values only while this screen is paused or gone.
        editor.remove("school_name");
        editor.remove("schoollevel");
        editor.remove("districtname");
        editor.remove("tehsilname");
        editor.remove("locationn");
        editor.remove("zoneschool");
        

       
        editor.commit();

    }
}
