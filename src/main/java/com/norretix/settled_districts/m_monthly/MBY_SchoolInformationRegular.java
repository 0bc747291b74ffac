/*
 * Shows and collects one school's profile during a visit, for the school whose EMIS code sits
 * under "emiscode" in default preferences. onCreate binds the views and fills them from the
 * t_schoolinformation row. It then builds tehsil, UC and village-council spinners that each narrow
 * the next, and logs the visit start time. The right button runs mandatory checks in a fixed order
 * and opens M_ASDEO_Information, while the left button and Back return to the roster after a
 * confirmation. onPause writes the form both to the database and to default preferences. onResume
 * reads those preferences back only when they were saved for the same EMIS code, and otherwise
 * wipes them. A static start time is shared by every instance of the screen.
 */
package com.norretix.settled_districts.m_monthly;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.forms.CodeLookup;
import app.forms.DateUtilActivity;
import app.model.VisitRecord;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.lists.SchoolDatabaseHelper;
import com.norretix.settled_districts.lists.SchoolDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MBY_SchoolInformationRegular extends Activity {

    /**
     * Static, so every instance shares it. onCreate copies it into the "starting_time" preference
     * before the visit-log step replaces it. That preference therefore gets the value left by the
     * previous creation, or null after clearStartTime.
     */
    private static String startTime = null;
    TextView estPrimaryYearView;
    TextView newConstPrimaryYearView;
    TextView middleYearView;
    TextView highYearView;
    TextView highSecYearView;
    TextView reconstructionYearView;
    Spinner schoolLevelSpinner;
    Spinner schoolTypeSpinner;
    Spinner genderSpinner;
    Spinner locationSpinner;
    Spinner zoneSpinner;
    Spinner ownershipSpinner;
    EditText emisCodeField;
    EditText schoolNameField;
    EditText districtField;
    Spinner tehsilSpinner;
    Spinner ucSpinner;
    EditText circleOfficeNameField;
    Spinner villageCouncilSpinner;
    EditText villageCityNameField;
    String schoolTypeSelected;
    /**
     * Holds the gender read from the database, and onPause saves this value. genderSelected only
     * tracks the spinner, which is disabled, so the two normally agree.
     */
    String gender;
    String genderSelected;
    /**
     * Holds the level read from the database and is used only to position the level spinner.
     * schoolLevelSelected tracks the spinner and is recomputed in onResume.
     */
    String schoolLevel;
    String schoolLevelSelected;
    String district;
    String tehsil, ucName;
    String tehsilSelected;
    String selectedUc;
    /**
     * Holds the village council read from the database, used to preselect the VC spinner once its
     * list is built. selectedVillageCouncil then follows the user's choice and is what gets saved.
     */
    String savedVillageCouncil;
    String selectedVillageCouncil;
    /**
     * Opened in onCreate on the file behind SchoolDatabaseHelper. It is queried by the tehsil and
     * UC listeners long after onCreate returns, so it stays open until onDestroy closes it.
     */
    SQLiteDatabase database;
    String location;
    String locationSelected;
    String schoolZone;
    String zoneSelected;
    private EditText ddoCodeField;
    private EditText nationalConstituencyField;
    private EditText provincialConstituencyField;
    private EditText sdeoOfficeNameField;
    /**
     * Closed at the end of onCreate once the visit log is written. dbHelperForSave is a separate
     * instance that stays open because onPause uses it for every save.
     */
    DatabaseHelper dbHelper;
    DatabaseHelper dbHelperForSave;
    String adoName;
    String adoNo;
    String buildingOwner;
    String buildingOwnershipSelected;
    String latitude;
    String longitude;
    Button rightButton;
    Button leftButton;
    RadioGroup reconstructionGroup;
    RadioButton reconstructionYesButton;
    RadioButton reconstructionNoButton;
    private EditText schoolEmailField;
    LinearLayout villageCouncilLayout;
    LinearLayout circleOfficeLayout;
    private EditText streetNameField;
    private EditText localityNameField;
    private EditText schoolPhoneField;
    private EditText adjustedInBuildingField;
    private EditText adjustedInSchoolField;
    String villageCity;
    /**
     * Stays null until the reconstruction radio group changes. onPause stores it as "RCyesSP", and
     * onResume checks it against "Yes".
     */
    String reconstructionChoice;
    String emisCode;
    private LinearLayout reconstructionLayout;
    private LinearLayout middleLevelLayout;
    private LinearLayout highLevelLayout;
    private LinearLayout highSecondaryLevelLayout;
    private LinearLayout upgradationTextLayout;
    private LinearLayout adjustedOptionsLayout;
    private LinearLayout sdeoOfficeLayout;
    private Spinner upgradationTypeSpinner;
    private String upgradationType;
    /**
     * Set in onCreate when the EMIS code begins with '6'. It hides the circle-office and VC
     * layouts and drops the VC, circle-office, NA-limit and PK-limit checks on the next button.
     */
    private boolean skipValidation = false; // Flag for EMIS starting with '6'

    // True when the two HH:mm:ss times lie more than six hours apart
    private Boolean isMoreThanSixHoursApart(String start, String end) throws ParseException {
        // The pattern carries no date, so both strings parse onto the same reference day in the
        // default time zone, and only clock time is compared. "23:30:00" against "00:30:00"
        // therefore counts as 23 hours apart, not one.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Date startDate = dateFormat.parse(start);
        Date endDate = dateFormat.parse(end);
        long difference = Math.abs(endDate.getTime() - startDate.getTime());
        // 21,600,000 ms equals 6 × 60 × 60 × 1000. For "08:00:00" to "14:00:01" the difference is
        // 21,601,000, so the result is true. A gap of exactly six hours gives false, and the abs
        // makes argument order irrelevant.
        return difference > 21600000;
    }
    // True when the village council still shows its placeholder entry
    private boolean isVillageCouncilMissing() {
        // For codes starting with '6' the VC layout is hidden, so no VC choice is required.
        if (skipValidation) return false;
        // The VC list always starts with the placeholder "Select VC" at index 0, which is what
        // contains("Select") catches.
        return villageCouncilSpinner.getSelectedItem().toString().contains("Select");
    }

    /**
     * Reads the school's stored row and fills the fields and the loaded-value fields that later
     * steps depend on. district, tehsil, ucName and savedVillageCouncil drive the location
     * spinners built afterwards in onCreate.
     */
    private void loadSchoolData() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Selects every column of the rows whose emis column equals the code read from preferences
        // in onCreate.
        String sql = "SELECT * FROM t_schoolinformation WHERE emis= " + emisCode;
        Cursor mCursor = db.rawQuery(sql, null);
        // With no matching row nothing is set. district, tehsil, ucName and the other loaded
        // fields stay null, and the later tehsil query binds the text "null" as the district.
        if (mCursor.moveToFirst()){
            // Every row is visited and each assignment overwrites the last, so when several rows
            // match, the values from the final row are the ones kept.
            do {
                String schName = mCursor
                        .getString(mCursor
                                .getColumnIndex("schoolname"));
                gender = mCursor.getString(mCursor.getColumnIndex("gender"));
                schoolLevel = mCursor.getString(mCursor.getColumnIndex("schoollevel"));
                district = mCursor.getString(mCursor.getColumnIndex("district"));
                tehsil = mCursor.getString(mCursor.getColumnIndex("tehsil"));
                ucName = mCursor.getString(mCursor.getColumnIndex("ucname"));
                location = mCursor.getString(mCursor.getColumnIndex("location"));
                schoolZone = mCursor.getString(mCursor.getColumnIndex("schoolzone"));
                district = mCursor.getString(mCursor.getColumnIndex("district"));
                tehsil = mCursor.getString(mCursor.getColumnIndex("tehsil"));
                ucName = mCursor.getString(mCursor.getColumnIndex("ucname"));
                location = mCursor.getString(mCursor.getColumnIndex("location"));
                schoolZone = mCursor.getString(mCursor.getColumnIndex("schoolzone"));
                savedVillageCouncil = mCursor.getString(mCursor.getColumnIndex("village_council"));
                villageCity = mCursor.getString(mCursor.getColumnIndex("village_city"));
                buildingOwner = mCursor.getString(mCursor.getColumnIndex("building_owner"));
                String circleOffice = mCursor.getString(mCursor.getColumnIndex("circleofficename"));
                adoName = mCursor.getString(mCursor.getColumnIndex("ado_name"));
                adoNo = mCursor.getString(mCursor.getColumnIndex("ado_no"));
                latitude = mCursor.getString(mCursor.getColumnIndex("latitude"));
                longitude = mCursor.getString(mCursor.getColumnIndex("longitude"));
                String na = mCursor.getString(mCursor.getColumnIndex("nano"));
                String pk = mCursor.getString(mCursor.getColumnIndex("pkno"));
                String ddoCode = mCursor.getString(mCursor.getColumnIndex("ddocode"));
                String sdeoOfficeName = mCursor.getString(mCursor.getColumnIndex("sdeo_officename"));
                schoolEmailField.setText(mCursor.getString(mCursor.getColumnIndex("school_email")));
                schoolNameField.setText(schName);
                Log.e("Tehsil_FATA", tehsil);
                villageCityNameField
                        .setText(villageCity == null ? "" : villageCity);
                // Three spellings of girls select index 1. Any other value selects index 0, which
                // is "Boys" in the gender array built in onCreate.
                if (gender.equals("GIRLS") || gender.equals("Girls")
                        || gender.equals("girls")) {
                    genderSpinner.setSelection(1, true);
                } else {
                    genderSpinner.setSelection(0, true);
                }
                // These positions assume R.array.school_level runs Mosque, Primary, Middle, High,
                // Higher Secondary, and onResume maps levels to the same positions. A level
                // matching none of these names leaves the spinner where it was.
                if (schoolLevel.equals("Higher Secondary")) {
                    schoolLevelSpinner.setSelection(4, true);
                } else if (schoolLevel.equals("Primary")) {
                    schoolLevelSpinner.setSelection(1, true);
                } else if (schoolLevel.equals("Middle")) {
                    schoolLevelSpinner.setSelection(2, true);
                } else if (schoolLevel.equals("High")) {
                    schoolLevelSpinner.setSelection(3, true);
                } else if (schoolLevel.equals("Mosque")) {
                    schoolLevelSpinner.setSelection(0, true);
                }
                // Index 1 is "Rural" and index 0 is "Urban" in the location array, so any value
                // other than "Rural" shows Urban.
                if (location.equals("Rural")) {
                    locationSpinner.setSelection(1, true);
                } else {
                    locationSpinner.setSelection(0, true);
                }
                // Index 1 is "Winter" and index 0 is "Summer" in the zone array, so any value
                // other than "Winter" shows Summer.
                if (schoolZone.equals("Winter")) {
                    zoneSpinner.setSelection(1, true);
                } else {
                    zoneSpinner.setSelection(0, true);
                }
                districtField.setText(district);
                circleOfficeNameField.setText(circleOffice);
                // NA and PK are copied only when every character is a digit. This keeps
                // Integer.valueOf in the next-button checks parseable for loaded values, and any
                // other stored text leaves the field blank.
                if (na != null) {
                    String naValue = na;
                    if (TextUtils.isDigitsOnly(naValue)) {
                        nationalConstituencyField.setText(naValue);
                    }
                }
                if (pk != null) {
                    String pkValue = pk;
                    if (TextUtils.isDigitsOnly(pkValue)) {
                        provincialConstituencyField.setText(pkValue);
                    }
                }
                if (ddoCode != null) {
                    ddoCodeField.setText(ddoCode);
                }
                if (sdeoOfficeName != null) {
                    sdeoOfficeNameField.setText(sdeoOfficeName);
                }
            } while (mCursor.moveToNext());
        }
        // The cursor and this method's own database handle are closed here. The activity's
        // dbHelper field is a different instance and is not affected.
        mCursor.close();
        db.close();
    }

    /**
     * Resets the shared start time, so the next onCreate writes null into the "starting_time"
     * preference before the visit log is read again.
     */
    public static void clearStartTime() {
        startTime = null;
    }

    /**
     * Wires six year fields to date dialogs. Each field has its own Calendar, set listener and
     * click handler, and only the chosen year is written back as text.
     */
    private void setupDatePickers() {
        final Calendar minDate = Calendar.getInstance();
        // The 1 February 1800 lower bound is applied only to the established-primary and
        // new-construction-primary dialogs. The other four dialogs are bounded only above, by
        // today.
        minDate.set(Calendar.YEAR, 1800);
        minDate.set(Calendar.MONTH, Calendar.FEBRUARY);
        minDate.set(Calendar.DAY_OF_MONTH, 1);
        // The Calendar starts at today and keeps the last picked date, so reopening the dialog
        // starts from the previous choice.
        final Calendar estPrimaryCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                estPrimaryCalendar.set(Calendar.YEAR, year);
                estPrimaryCalendar.set(Calendar.MONTH, monthOfYear);
                estPrimaryCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                        Locale.US);
                int year = estPrimaryCalendar.get(Calendar.YEAR);
                // Only the year reaches the view; picking 15/03/1998 shows "1998". The formatter
                // built above is not used for the label.
                estPrimaryYearView.setText("" + year);

            }
        };
        estPrimaryYearView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog d;
                d = new DatePickerDialog(MBY_SchoolInformationRegular.this, date,
                        estPrimaryCalendar.get(Calendar.YEAR), estPrimaryCalendar.get(Calendar.MONTH),
                        estPrimaryCalendar.get(Calendar.DAY_OF_MONTH));
                // The upper bound is taken at click time, so a date later than today cannot be
                // picked.
                d.getDatePicker().setMaxDate(new Date().getTime());
                d.getDatePicker().setMinDate(
                        minDate.getTimeInMillis());
                d.show();
            }
        });

        // Same pattern as the established-primary field, with its own Calendar so the two fields
        // remember separate dates.
        final Calendar newConstPrimaryCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                newConstPrimaryCalendar.set(Calendar.YEAR, year);
                newConstPrimaryCalendar.set(Calendar.MONTH, monthOfYear);
                newConstPrimaryCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                        Locale.US);
                int year = newConstPrimaryCalendar.get(Calendar.YEAR);
                // Writes just the year, for example "2005".
                newConstPrimaryYearView.setText("" + year);

            }
        };
        newConstPrimaryYearView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog1;

                dialog1 = new DatePickerDialog(MBY_SchoolInformationRegular.this,
                        date1, newConstPrimaryCalendar.get(Calendar.YEAR), newConstPrimaryCalendar.get(Calendar.MONTH),
                        newConstPrimaryCalendar.get(Calendar.DAY_OF_MONTH));
                // This dialog gets both the today upper bound and the 1800 lower bound, like the
                // established-primary dialog.
                dialog1.getDatePicker().setMaxDate(new Date().getTime());
                dialog1.getDatePicker().setMinDate(
                        minDate.getTimeInMillis());
                dialog1.show();
            }
        });
        // Reconstruction year, shown only while the reconstruction "Yes" radio button is checked.
        final Calendar reconstructionCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date5 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                reconstructionCalendar.set(Calendar.YEAR, year);
                reconstructionCalendar.set(Calendar.MONTH, monthOfYear);
                reconstructionCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                        Locale.US);
                int year = reconstructionCalendar.get(Calendar.YEAR);
                // The radio listener overwrites this view with "Select Year" whenever "No" is
                // checked, so a chosen year does not survive switching to No.
                reconstructionYearView.setText("" + year);

            }
        };
        reconstructionYearView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog;

                dialog = new DatePickerDialog(MBY_SchoolInformationRegular.this,
                        date5, reconstructionCalendar.get(Calendar.YEAR), reconstructionCalendar.get(Calendar.MONTH),
                        reconstructionCalendar.get(Calendar.DAY_OF_MONTH));
                // Only the upper bound is set here, so dates before 1800 remain selectable.
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        // Middle-level upgradation year, visible when the level is Middle or higher.
        final Calendar middleCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date6 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                middleCalendar.set(Calendar.YEAR, year);
                middleCalendar.set(Calendar.MONTH, monthOfYear);
                middleCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                        Locale.US);
                int year = middleCalendar.get(Calendar.YEAR);
                // onPause saves this view's text under "upgramiddle", so a placeholder label is
                // saved as well if no year was picked.
                middleYearView.setText("" + year);

            }
        };
        middleYearView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog;

                dialog = new DatePickerDialog(MBY_SchoolInformationRegular.this,
                        date6, middleCalendar.get(Calendar.YEAR), middleCalendar.get(Calendar.MONTH),
                        middleCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        // High-level upgradation year, visible for High and Higher Secondary.
        final Calendar highCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date7 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                highCalendar.set(Calendar.YEAR, year);
                highCalendar.set(Calendar.MONTH, monthOfYear);
                highCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                        Locale.US);
                int year = highCalendar.get(Calendar.YEAR);
                // Saved under "upgrahigh" by onPause.
                highYearView.setText("" + year);

            }
        };
        highYearView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog;

                dialog = new DatePickerDialog(MBY_SchoolInformationRegular.this,
                        date7, highCalendar.get(Calendar.YEAR), highCalendar.get(Calendar.MONTH),
                        highCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
        // Higher-secondary upgradation year, visible only for Higher Secondary or any unmatched
        // level in the level listener.
        final Calendar highSecCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date8 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                highSecCalendar.set(Calendar.YEAR, year);
                highSecCalendar.set(Calendar.MONTH, monthOfYear);
                highSecCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();

            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat,
                        Locale.US);
                int year = highSecCalendar.get(Calendar.YEAR);
                // Saved under "upgrahighsec" by onPause.
                highSecYearView.setText("" + year);

            }
        };
        highSecYearView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog;

                dialog = new DatePickerDialog(MBY_SchoolInformationRegular.this,
                        date8, highSecCalendar.get(Calendar.YEAR), highSecCalendar.get(Calendar.MONTH),
                        highSecCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
    }
    /**
     * Back asks for confirmation instead of closing the screen. setCancelable(false) means the
     * dialog closes only through its two buttons.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Are you sure to go to roster screen?");
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(),
                                Roster_List.class);
                        // makeRestartActivityTask adds FLAG_ACTIVITY_NEW_TASK and
                        // FLAG_ACTIVITY_CLEAR_TASK, so the roster starts in a fresh task and this
                        // screen's task is cleared. onPause still runs first and saves the form.
                        Intent mStartActivity = Intent.makeRestartActivityTask(i.getComponent());
                        startActivity(mStartActivity);

                    }
                });
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only closes the dialog and leaves the form as it is.
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding order matters here: views, then adapters, then loadSchoolData, then the location
        // spinners. loadSchoolData needs the adapters in place to set positions, and the spinners
        // need the values it loads.
        setContentView(R.layout.mby_school_information_new);
        SharedPreferences pre = PreferenceManager
                .getDefaultSharedPreferences(this);

        // Defaults to an empty string when the key is missing.
        emisCode = pre.getString("emiscode", ""); // Initialize emisCode
        // A leading '6' turns on skipValidation for the rest of this instance's life.
        if (emisCode.charAt(0) == '6') {
            skipValidation = true;
        }

        String[] level = getResources().getStringArray(R.array.school_level);
        String[] schpesec = getResources().getStringArray(R.array.schooltype);
        dbHelper = new DatabaseHelper(this);
        SharedPreferences secpre = PreferenceManager
                .getDefaultSharedPreferences(this);
        SharedPreferences.Editor secEditor = secpre.edit();
        // Runs before the visit-log block reassigns startTime, so the preference receives the
        // previous instance's value.
        secEditor.putString("starting_time", startTime);
        secEditor.apply();
        reconstructionGroup = findViewById(R.id.rg_reconstruction);
        reconstructionYesButton = findViewById(R.id.rb_reconstruction_yes);
        reconstructionNoButton = findViewById(R.id.rb_reconstruction_no);
        // Layout bindings
        LinearLayout tehsilLayout = findViewById(R.id.layout_tehsil_regular);
        LinearLayout ucLayout = findViewById(R.id.layout_uc_regular);
        villageCouncilLayout = findViewById(R.id.layout_vc_regular);
        LinearLayout villageCityLayout = findViewById(R.id.layout_village_regular);
        adjustedOptionsLayout = findViewById(R.id.ll_adjustedoptions);
        reconstructionLayout = findViewById(R.id.reconstruction);
        middleLevelLayout = findViewById(R.id.MiddleLevelLayout);
        highLevelLayout = findViewById(R.id.highLevelLayout);
        highSecondaryLevelLayout = findViewById(R.id.highSecondaryLevelLayout);
        circleOfficeLayout = findViewById(R.id.layout_circleoffce_regular);
        sdeoOfficeLayout = findViewById(R.id.layout_sdeo_office);
        upgradationTextLayout = findViewById(R.id.layoutUpgradationText);
        nationalConstituencyField = findViewById(R.id.national_constituency);
        provincialConstituencyField = findViewById(R.id.provincial_constituency);
        // Kept as a separate helper because dbHelper is closed at the end of onCreate, while
        // onPause needs a live one.
        dbHelperForSave = new DatabaseHelper(MBY_SchoolInformationRegular.this);
        schoolNameField = findViewById(R.id.schoolname);
        districtField = findViewById(R.id.district);
        // District is read-only and comes only from the database row. The next button reports an
        // empty district as a roster download problem.
        districtField.setEnabled(false);
        districtField.setClickable(false);
        tehsilSpinner = findViewById(R.id.tehsil);
        ucSpinner = findViewById(R.id.unioncouncil);
        villageCouncilSpinner = findViewById(R.id.villagecouncilname);
        villageCityNameField = findViewById(R.id.villagecityname);
        circleOfficeNameField = findViewById(R.id.circleofficename);
        schoolLevelSpinner = findViewById(R.id.school_level);
        schoolTypeSpinner = findViewById(R.id.schooltype);
        genderSpinner = findViewById(R.id.gender);
        // Gender cannot be changed here; it is only displayed from the loaded row.
        genderSpinner.setEnabled(false);
        genderSpinner.setClickable(false);
        locationSpinner = findViewById(R.id.locationcensus);
        zoneSpinner = findViewById(R.id.census_schoolzone);
        ownershipSpinner = findViewById(R.id.ownership_building);
        ddoCodeField = findViewById(R.id.ddo_code);
        sdeoOfficeNameField = findViewById(R.id.sdeoofficename);
        schoolEmailField = findViewById(R.id.school_email);
        adjustedInSchoolField = findViewById(R.id.et_adjustedinschool);
        adjustedInBuildingField = findViewById(R.id.et_adjustedinbuilding);
        estPrimaryYearView = findViewById(R.id.Estprimaryyear);
        newConstPrimaryYearView = findViewById(R.id.NewConstprimaryyear);
        middleYearView = findViewById(R.id.middleyear);
        highYearView = findViewById(R.id.highyear);
        highSecYearView = findViewById(R.id.highsecondaryyear);
        reconstructionYearView = findViewById(R.id.reconstructionyear);
        upgradationTypeSpinner = findViewById(R.id.type_of_upgradation);
        localityNameField = findViewById(R.id.localityname);
        streetNameField = findViewById(R.id.streetname);
        schoolPhoneField = findViewById(R.id.schoolphone_number);
        schoolEmailField = findViewById(R.id.school_email);

        // "Yes" shows the reconstruction year layout. "No" hides it and resets the year text, so a
        // previously picked year is dropped.
        reconstructionGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId) {
                        if (checkedId == R.id.rb_reconstruction_yes) {
                            reconstructionChoice = "Yes";
                            reconstructionLayout.setVisibility(View.VISIBLE);// setvisibility
                        } else if (checkedId == R.id.rb_reconstruction_no) {
                            reconstructionYearView.setText("Select Year");
                            reconstructionChoice = "No";
                            reconstructionLayout.setVisibility(View.GONE);
                        }
                    }
                });
        ArrayAdapter<String> level_adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, level);

        schoolLevelSpinner.setAdapter(level_adapter);
        // Changing the level switches which sections are shown and keeps exactly one of the keys
        // "primary", "middle", "high" or "highsecondary" in default preferences. For example,
        // "High" shows the middle and high year layouts, hides circle office and SDEO, stores
        // high=HighSelected and removes the other three.
        schoolLevelSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        schoolLevelSelected = schoolLevelSpinner
                                .getSelectedItem().toString();
                        SharedPreferences secondpre = PreferenceManager
                                .getDefaultSharedPreferences(MBY_SchoolInformationRegular.this);
                        SharedPreferences.Editor secondpre1 = secondpre.edit();
                        // Mosque is filed under the same "primary" key as Primary, and both
                        // require circle-office and SDEO names on the next button.
                        if (schoolLevelSelected.equals("Mosque") || schoolLevelSelected.equals("Primary")) {
                            circleOfficeLayout.setVisibility(View.VISIBLE);
                            sdeoOfficeLayout.setVisibility(View.VISIBLE); // Make SDEO Office Layout visible
                            upgradationTextLayout.setVisibility(View.GONE);
                            middleLevelLayout.setVisibility(View.GONE);
                            highLevelLayout.setVisibility(View.GONE);
                            highSecondaryLevelLayout.setVisibility(View.GONE);
                            secondpre1.putString("primary", "PrimarySelected");
                            secondpre1.remove("middle");
                            secondpre1.remove("high");
                            secondpre1.remove("highsecondary");
                        } else if (schoolLevelSelected.equals("Middle")) {
                            circleOfficeLayout.setVisibility(View.GONE);
                            sdeoOfficeLayout.setVisibility(View.GONE); // Hide SDEO Office Layout
                            upgradationTextLayout.setVisibility(View.VISIBLE);
                            middleLevelLayout.setVisibility(View.VISIBLE);
                            highLevelLayout.setVisibility(View.GONE);
                            highSecondaryLevelLayout.setVisibility(View.GONE);
                            secondpre1.putString("middle", "MiddleSelected");
                            secondpre1.remove("primary");
                            secondpre1.remove("high");
                            secondpre1.remove("highsecondary");
                        } else if (schoolLevelSelected.equals("High")) {
                            circleOfficeLayout.setVisibility(View.GONE);
                            sdeoOfficeLayout.setVisibility(View.GONE); // Hide SDEO Office Layout
                            upgradationTextLayout.setVisibility(View.VISIBLE);
                            middleLevelLayout.setVisibility(View.VISIBLE);
                            highLevelLayout.setVisibility(View.VISIBLE);
                            highSecondaryLevelLayout.setVisibility(View.GONE);
                            secondpre1.putString("high", "HighSelected");
                            secondpre1.remove("primary");
                            secondpre1.remove("middle");
                            secondpre1.remove("highsecondary");
                        } else {
                            circleOfficeLayout.setVisibility(View.GONE);
                            sdeoOfficeLayout.setVisibility(View.GONE); // Hide SDEO Office Layout
                            upgradationTextLayout.setVisibility(View.VISIBLE);
                            middleLevelLayout.setVisibility(View.VISIBLE);
                            highLevelLayout.setVisibility(View.VISIBLE);
                            highSecondaryLevelLayout.setVisibility(View.VISIBLE);
                            secondpre1.putString("highsecondary", "HighSecondarySelected");
                            secondpre1.remove("middle");
                            secondpre1.remove("high");
                            secondpre1.remove("primary");
                        }

                        secondpre1.apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        // Hides the circle-office and VC sections for '6' codes. onResume repeats this after its
        // own level handling, which can make the circle office visible again.
        if (skipValidation) {
            circleOfficeLayout.setVisibility(View.GONE);
            villageCouncilLayout.setVisibility(View.GONE);
        }

        ArrayAdapter<String> spec_adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, schpesec);
        schoolTypeSpinner.setAdapter(spec_adapter);
        // Keeps one preference key per school type, using the type text itself as the key.
        // Selecting an item outside the four known types leaves the keys as they were.
        schoolTypeSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        schoolTypeSelected = schoolTypeSpinner.getSelectedItem()
                                .toString();
                        SharedPreferences secondpre = PreferenceManager
                                .getDefaultSharedPreferences(MBY_SchoolInformationRegular.this);
                        SharedPreferences.Editor secondpre1 = secondpre.edit();
                        if (schoolTypeSelected.equals("Regular")) {
                            secondpre1.putString("Regular", "RegularSelected");
                            secondpre1.remove("JICA");
                            secondpre1.remove("Community Model");
                            secondpre1.remove("FCS/BCS (NMDs Only)");
                        } else if (schoolTypeSelected.equals("JICA")) {
                            secondpre1.putString("JICA", "JICASelected");
                            secondpre1.remove("Regular");
                            secondpre1.remove("Community Model");
                            secondpre1.remove("FCS/BCS (NMDs Only)");
                        } else if (schoolTypeSelected.equals("Community Model")) {
                            secondpre1.putString("Community Model", "CommunityModelSelected");
                            secondpre1.remove("Regular");
                            secondpre1.remove("JICA");
                            secondpre1.remove("FCS/BCS (NMDs Only)");
                        } else if (schoolTypeSelected.equals("FCS/BCS (NMDs Only)")) {
                            secondpre1.putString("FCS/BCS (NMDs Only)", "FCS/BCSSelected");
                            secondpre1.remove("Regular");
                            secondpre1.remove("JICA");
                            secondpre1.remove("Community Model");
                        }

                        secondpre1.apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        // The order Boys, Girls is what loadSchoolData's indices 0 and 1 rely on.
        String[] genderArr = {"Boys", "Girls"};
        ArrayAdapter<String> gender_adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, genderArr);

        genderSpinner.setAdapter(gender_adapter);
        genderSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        genderSelected = genderSpinner.getSelectedItem()
                                .toString();
                        SharedPreferences secondpre = PreferenceManager
                                .getDefaultSharedPreferences(MBY_SchoolInformationRegular.this);
                        SharedPreferences.Editor secondpre1 = secondpre.edit();
                        // Any selection other than "Boys" is recorded under the "girls" key, and
                        // the opposite key is removed so only one remains.
                        if (genderSelected.equals("Boys")) {
                            secondpre1.putString("boys", "BoysSelected");
                            secondpre1.remove("girls");
                        } else {
                            secondpre1.putString("girls", "GirlsSelected");
                            secondpre1.remove("boys");
                        }
                        secondpre1.apply();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

        // Order Urban, Rural matches the indices used in loadSchoolData.
        String[] losationArr = {"Urban", "Rural"};
        ArrayAdapter<String> location_adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, losationArr);

        locationSpinner.setAdapter(location_adapter);
        locationSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // onPause saves this selection under "locationn" and into the database
                        // record.
                        locationSelected = locationSpinner.getSelectedItem()
                                .toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });
        // Order Summer, Winter matches the indices used in loadSchoolData.
        String[] zoneArr = {"Summer", "Winter"};
        ArrayAdapter<String> zone_adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, zoneArr);

        zoneSpinner.setAdapter(zone_adapter);
        zoneSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {
                        // onPause saves this selection under "zoneschool" and into the database
                        // record.
                        zoneSelected = zoneSpinner.getSelectedItem()
                                .toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });
        // Spinner for the type of upgradation
        String[] upgradationtype = getResources().getStringArray(R.array.upgradationtype);
        ArrayAdapter<String> upgradationtypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, upgradationtype);
        upgradationTypeSpinner.setAdapter(upgradationtypeAdapter);
        upgradationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Saved under "upgradationtype" in onPause and mapped back to a position in
                // onResume.
                upgradationType = upgradationTypeSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Must run after every spinner has its adapter, since it selects positions on them. It
        // must also run before the tehsil query, which needs the district it loads.
        loadSchoolData();

        // Date listeners are attached after loading, so loaded text is not affected by them. The
        // year views are filled later by onResume.
        setupDatePickers();
        // Tehsil / UC / VC spinners
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The helper is opened only to learn the database file's path and then closed. The file is
        // reopened directly with flags 0, which is OPEN_READWRITE, and WAL is switched off for
        // this handle.
        SQLiteDatabase schoolDb = (new SchoolDatabaseHelper(this)).getReadableDatabase();
        String path = schoolDb.getPath();
        schoolDb.close();
        database = SQLiteDatabase.openDatabase(path, null, 0);
        database.disableWriteAheadLogging();

        // District is bound as a parameter. A null district from a missing school row is turned
        // into the text "null" by String.valueOf, so the list then holds only the placeholder.
        String sql = "SELECT distinct TEHSIL FROM MyDb where DISTRICT = ?";
        Cursor myCursor = database.rawQuery(sql, new String[]{String.valueOf(district)});

        List<String> tehsilList = new ArrayList<>();
        // The placeholder at index 0 is what the next button's contains("Select") check detects as
        // no tehsil chosen.
        tehsilList.add(0, "Select Tehsil");
        if (myCursor != null && myCursor.getCount() > 0 && myCursor.moveToFirst()) {
            do {
                String tehsil = myCursor.getString(myCursor.getColumnIndex("TEHSIL"));
                tehsilList.add(tehsil);
            } while (myCursor.moveToNext());
        }
        if (myCursor != null) {
            myCursor.close();
        }
        ArrayAdapter<String> tehsilAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, tehsilList);
        tehsilSpinner.setAdapter(tehsilAdapter);

        // Restore saved location state if available
        int tehsilPosition = tehsilList.indexOf(tehsil);
        // indexOf returns -1 both for a null tehsil and for one not in this district's list, and
        // either case falls back to the placeholder.
        if (tehsilPosition != -1) {
            tehsilSpinner.setSelection(tehsilPosition);
        } else {
            tehsilSpinner.setSelection(0);
        }
        // Each tehsil selection rebuilds the UC list and reattaches the UC listener, and each UC
        // selection rebuilds the VC list. The saved UC and VC are restored only if they appear in
        // the rebuilt list. For example, a saved UC absent under a newly chosen tehsil leaves UC
        // on "Select UC".
        tehsilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                tehsilSelected = tehsilSpinner.getSelectedItem().toString();
                // When the placeholder tehsil is selected, the query searches for the text "Select
                // Tehsil", finds nothing and leaves only "Select UC".
                Cursor cursor = database.rawQuery("SELECT DISTINCT UC FROM MyDb where DISTRICT = ? and  TEHSIL = ?",
                        new String[]{String.valueOf(district),
                                String.valueOf(tehsilSpinner.getItemAtPosition(tehsilSpinner.getSelectedItemPosition()))});
                List<String> ucList = new ArrayList<>();
                ucList.add(0, "Select UC");
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        String uc = cursor.getString(cursor.getColumnIndex("UC"));
                        ucList.add(uc);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
                ArrayAdapter<String> ucAdapter = new ArrayAdapter<>(MBY_SchoolInformationRegular.this, android.R.layout.simple_spinner_dropdown_item, ucList);
                ucSpinner.setAdapter(ucAdapter);

                // Restore saved location state if available
                int ucPosition = ucList.indexOf(ucName);
                // This runs on every tehsil change, so switching back to the saved tehsil restores
                // the saved UC again.
                if (ucPosition != -1) {
                    ucSpinner.setSelection(ucPosition);
                } else {
                    ucSpinner.setSelection(0);
                }
                ucSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        selectedUc = ucSpinner.getSelectedItem().toString();
                        // The VC lookup filters on tehsil and UC only, not on district.
                        Cursor cursor = database.rawQuery("SELECT DISTINCT VC FROM MyDb where TEHSIL = ? and UC = ?",
                                new String[]{String.valueOf(tehsilSpinner.getItemAtPosition(tehsilSpinner.getSelectedItemPosition())),
                                        String.valueOf(ucSpinner.getItemAtPosition(ucSpinner.getSelectedItemPosition()))});
                        List<String> vcList = new ArrayList<>();
                        vcList.add(0, "Select VC");
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                String vc = cursor.getString(cursor.getColumnIndex("VC"));
                                vcList.add(vc);
                            } while (cursor.moveToNext());
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        ArrayAdapter<String> vcAdapter = new ArrayAdapter<>(MBY_SchoolInformationRegular.this, android.R.layout.simple_spinner_dropdown_item, vcList);
                        villageCouncilSpinner.setAdapter(vcAdapter);

                        // Restore saved location state if available
                        int vcPosition = vcList.indexOf(savedVillageCouncil);
                        // Restores the VC read from the database when the rebuilt list contains
                        // it, otherwise the placeholder stays selected.
                        if (vcPosition != -1) {
                            villageCouncilSpinner.setSelection(vcPosition);
                        } else {
                            villageCouncilSpinner.setSelection(0);
                        }
                        villageCouncilSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                                // Saved by onPause under "villagecouncilname" and into the
                                // database record.
                                selectedVillageCouncil = villageCouncilSpinner.getSelectedItem().toString();

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        emisCodeField = findViewById(R.id.schoolemiscode);
        // The code shown here is what onPause later writes as "emiscodee", the key onResume
        // compares against "emiscode".
        emisCodeField.setText(emisCode);
        emisCodeField.setEnabled(false);
        leftButton = findViewById(R.id.ebtn_left);
        rightButton = findViewById(R.id.ebtn_right);

        // Runs the checks in order and stops at the first failure, showing only that one message.
        // When every check passes, it opens M_ASDEO_Information with the EMIS code as "data" and
        // finishes this screen, and onPause saves the form on the way out.
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Toast t = null;
                    // Mandatory field validations
                    if (schoolNameField.getText().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please fill School Name!", Toast.LENGTH_SHORT);
                    } else if (ddoCodeField.getText().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please fill DDO Code!", Toast.LENGTH_SHORT);
                    } else if (districtField.getText().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "District is Empty. Please Download Roster Properly!", Toast.LENGTH_SHORT);
                    } else if (tehsilSpinner.getSelectedItem().toString().contains("Select")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please Select Tehsil!", Toast.LENGTH_SHORT);
                    } else if (ucSpinner.getSelectedItem().toString().contains("Select")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please Select UC Name!", Toast.LENGTH_SHORT);
                    } else if (isVillageCouncilMissing()) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please Select VC Name!", Toast.LENGTH_SHORT);
                    } else if (villageCityNameField.getText().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please fill the village/city name!", Toast.LENGTH_SHORT);
                    } else if ((schoolLevelSpinner.getSelectedItem().toString().contains("Prim") || schoolLevelSpinner.getSelectedItem().toString().contains("Mosq")) &&
                            circleOfficeNameField.getText().toString().equals("") && !skipValidation) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Enter Circle Office name", Toast.LENGTH_SHORT);
                    } else if ((schoolLevelSpinner.getSelectedItem().toString().contains("Prim") || schoolLevelSpinner.getSelectedItem().toString().contains("Mosq")) &&
                            sdeoOfficeNameField.getText().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Enter SDEO Office name", Toast.LENGTH_SHORT);
                    } else if (nationalConstituencyField.getText().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please fill the NA No!", Toast.LENGTH_SHORT);
                    } else if (Integer.valueOf(nationalConstituencyField.getText().toString()) > 39 && !skipValidation) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "NA no. Can't be greater than 39", Toast.LENGTH_SHORT);
                    } else if (provincialConstituencyField.getText().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please fill the PK NO!", Toast.LENGTH_SHORT);
                    } else if (Integer.valueOf(provincialConstituencyField.getText().toString()) > 99 && !skipValidation) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "PK no. Can't be greater than 99", Toast.LENGTH_SHORT);
                    } else if (locationSpinner.getSelectedItem().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please select location!", Toast.LENGTH_SHORT);
                    } else if (zoneSpinner.getSelectedItem().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please select zone!", Toast.LENGTH_SHORT);
                    } else if (ownershipSpinner.getSelectedItem().toString().contains("Select")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please select Building Ownership!", Toast.LENGTH_SHORT);
                    } else if (upgradationTypeSpinner.getSelectedItem().toString().equals("")) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please select upgradation type!", Toast.LENGTH_SHORT);
                    } else if (emisCode.charAt(0) != '6' && (ucSpinner.getSelectedItem().toString().contains("Select") ||
                            tehsilSpinner.getSelectedItem().toString().contains("Select") ||
                            ownershipSpinner.getSelectedItem().toString().contains("Select"))) {
                        t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                "Please fill the data!", Toast.LENGTH_SHORT);
                    } else {
                        // Email is optional. An empty field passes, and a non-empty one must fully
                        // match CodeLookup.emailPattern before the screen advances.
                        String email = schoolEmailField.getText().toString();
                        if (email.length() > 0) {
                            if (CodeLookup.emailPattern.matcher(schoolEmailField.getText().toString()).matches()) {
                                Intent intent = new Intent(MBY_SchoolInformationRegular.this, M_ASDEO_Information.class);
                                intent.putExtra("data", emisCode);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                                finish();
                            } else {
                                t = Toast.makeText(MBY_SchoolInformationRegular.this,
                                        "Please Enter Valid Email Address and if not applicable then leave it empty", Toast.LENGTH_SHORT);
                            }
                        } else {
                            Intent intent = new Intent(MBY_SchoolInformationRegular.this, M_ASDEO_Information.class);
                            intent.putExtra("data", emisCode);
                            startActivity(intent);
                            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                            finish();
                        }
                    }
                    // t is null when the screen advanced, so a message appears only when a check
                    // failed.
                    if (t != null) {
                        t.show();
                    }
                } catch (NumberFormatException e) {
                    Toast.makeText(MBY_SchoolInformationRegular.this,
                            "Please enter a valid NA and PK No!", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Same confirmation and roster restart as Back, plus a fade transition.
        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MBY_SchoolInformationRegular.this);
                alertDialog.setMessage("Are you sure to go to roster screen?");
                alertDialog.setCancelable(false);

                alertDialog.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                Intent i = new Intent(
                                        getApplicationContext(),
                                        Roster_List.class);
                                // Clears the task and starts the roster afresh, so returning does
                                // not land back on this form.
                                Intent mStartActivity = Intent.makeRestartActivityTask(i.getComponent());
                                startActivity(mStartActivity);
                                overridePendingTransition(
                                        R.anim.fadein,
                                        R.anim.fadeout);

                            }
                        });
                alertDialog.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        });

        String[] ownership = getResources().getStringArray(R.array.building_ownership);
        List<String> ownership_list = new ArrayList<>();
        // The array is copied into a list so indexOf can find the loaded owner's position.
        java.util.Collections.addAll(ownership_list, ownership);
        ArrayAdapter<String> ownershipAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, ownership_list);
        ownershipSpinner.setAdapter(ownershipAdapter);
        // Set default selection to value from database
        if (buildingOwner != null && !buildingOwner.equals("")) {
            int ownershipIndex = ownership_list.indexOf(buildingOwner);
            if (ownershipIndex != -1) {
                ownershipSpinner.setSelection(ownershipIndex);
            } else {
                ownershipSpinner.setSelection(0); //Select First Item
            }
        } else {
            ownershipSpinner.setSelection(0); //Select First Item
        }


        ownershipSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                buildingOwnershipSelected = ownershipSpinner.getSelectedItem().toString();
                // Check the selection and show/hide the adjusted options layout
                if (buildingOwnershipSelected.equals("Adjusted")) {
                    adjustedOptionsLayout.setVisibility(View.VISIBLE);
                } else {
                    adjustedOptionsLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Visitlog
        SharedPreferences sp1 = getSharedPreferences("STOREDVALUES",
                Context.MODE_PRIVATE);
        // Written by the roster; onResume keeps it when it clears STOREDVALUES for another school.
        String visitType = sp1.getString("visitycheck", "");
        // The EMIS code is read again here under the same "emiscode" key used at the top of
        // onCreate.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        String schoolcode = sharedPref.getString("emiscode", "");

        String date = new DateUtilActivity().getCurrentDate();

        // Records the school, visit type and date for this visit. commit writes synchronously
        // before the visit log is checked.
        SharedPreferences sharedPreferences = getSharedPreferences("XML_start_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("school_code", schoolcode);
        editor.putString("visit_type", visitType);
        editor.putString("date", date);
        editor.commit();
        // The record carries visit type, school code and date, and is passed to the helper to look
        // up any stored start time for this visit.
        VisitRecord visitRecord = new VisitRecord();
        visitRecord.setVisitType(visitType);
        visitRecord.setSchoolCode(schoolcode);
        visitRecord.setDate(date);
        DatabaseHelper dbHelper = new DatabaseHelper(
                MBY_SchoolInformationRegular.this);
        startTime = dbHelper.getStartTime(visitRecord);
        String currentTime = new DateUtilActivity().getCurrentTime();
        // With no stored start time, a new log row is inserted with the current time. Otherwise
        // the stored time is replaced only when more than six hours have passed. For example,
        // stored "08:00:00" and now "15:00:00" differ by seven hours, so the row is updated; at
        // "13:00:00" it is kept.
        if (startTime == null) {
            visitRecord.setStartTime(new DateUtilActivity().getCurrentTime());
            dbHelper.insertVisitLog(visitRecord);
        } else {
            try {
                Boolean isGreater = isMoreThanSixHoursApart(startTime, currentTime);
                if (isGreater) {
                    visitRecord.setStartTime(currentTime);
                    dbHelper.updateVisitLog(visitRecord);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        try {
            Log.e("startTime", startTime);
        } catch (Exception e) {
            // Log rejects a null message
        }
        // Closes the local helper and the field helper, but not dbHelperForSave, which onPause
        // still needs.
        dbHelper.close();
        this.dbHelper.close();


    }

    /**
     * Closes the location database that the tehsil and UC listeners query. Those listeners cannot
     * run after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (database != null) {
            database.close();
        }
    }

    /**
     * Runs whenever the screen loses focus, including the moves to the next screen and to the
     * roster. It saves a subset of the form to the database and the full form to default
     * preferences.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Save the current form state
        SchoolDetails sd = new SchoolDetails();
        sd.setSchoolName(schoolNameField.getText().toString());
        // Gender comes from the loaded row rather than the spinner.
        sd.setGender(gender);
        sd.setSchoolLevel(schoolLevelSelected);
        sd.setDistrict(districtField.getText().toString());
        sd.setTehsil(tehsilSelected);
        Log.e("Tehsil", tehsilSelected);
        sd.setUcName(selectedUc);
        sd.setVillageCouncil(selectedVillageCouncil);
        sd.setVillageCity(villageCityNameField.getText().toString());
        sd.setLocation(locationSelected);
        sd.setSchoolZone(zoneSelected);
        sd.setCircleOfficeName(circleOfficeNameField.getText().toString());
        sd.setAdoName(adoName);
        sd.setAdoNo(adoNo);
        sd.setBuildingOwner(buildingOwnershipSelected);
        sd.setLatitude(latitude);
        sd.setLongitude(longitude);
        sd.setSchoolEmail(schoolEmailField.getText().toString());
        // The database copy keeps only these fields. NA, PK, DDO code, years and the other extras
        // live only in the preferences written below.
        dbHelperForSave.saveSchoolInformation(sd, emisCode);

        SharedPreferences pre = PreferenceManager
                .getDefaultSharedPreferences(MBY_SchoolInformationRegular.this);
        SharedPreferences.Editor editor = pre.edit();
        // Stores the code this form belongs to. onResume compares it with "emiscode" to decide
        // whether to restore the saved fields or clear them.
        editor.putString("emiscodee", emisCodeField.getText().toString());
        editor.putString("school_name", schoolNameField.getText().toString());
        editor.putString("gender", gender);
        editor.putString("schoollevel", schoolLevelSelected);
        editor.putString("schooltype", schoolTypeSelected);
        editor.putString("ddocode", ddoCodeField.getText().toString());
        editor.putString("districtname", districtField.getText().toString());
        editor.putString("tehsilname", tehsilSelected);
        editor.putString("ucnamename", selectedUc);
        editor.putString("locationn", locationSelected);
        editor.putString("zoneschool", zoneSelected);
        editor.putString("nano", nationalConstituencyField.getText().toString());
        editor.putString("pkno", provincialConstituencyField.getText().toString());
        editor.putString("circloffice", circleOfficeNameField.getText().toString());
        editor.putString("villagecouncilname", selectedVillageCouncil);
        editor.putString("villagecityname", villageCityNameField.getText().toString());
        editor.putString("localityname", localityNameField.getText().toString());
        editor.putString("streetname", streetNameField.getText().toString());
        editor.putString("schoolphoneno", schoolPhoneField.getText().toString());
        editor.putString("schoolemail", schoolEmailField.getText().toString());
        editor.putString("estbprimary", estPrimaryYearView.getText().toString());
        editor.putString("newconstprimary", newConstPrimaryYearView.getText().toString());
        // Null until the radio group changes, in which case the key is removed; onResume then
        // reads "" and checks No.
        editor.putString("RCyesSP", reconstructionChoice);
        editor.putString("reconstruction", reconstructionYearView.getText().toString());
        editor.putString("upgramiddle", middleYearView.getText().toString());
        editor.putString("upgrahigh", highYearView.getText().toString());
        editor.putString("upgrahighsec", highSecYearView.getText().toString());
        editor.putString("upgradationtype", upgradationType);
        editor.putString("buildingownership", buildingOwnershipSelected);
        editor.putString("adjustedinschool", adjustedInSchoolField.getText().toString());
        editor.putString("adjustedinbuilding", adjustedInBuildingField.getText().toString());
        editor.putString("sdeoofficename", sdeoOfficeNameField.getText().toString());

        editor.apply();

    }

    /**
     * Also runs right after onCreate. It reapplies level-based visibility from the current spinner
     * choice, then either restores the saved form for this school or clears stored form data left
     * by a different school.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Restore the saved form state
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        String emisCodeEdit = sp.getString("emiscodee", "");
        // Read fresh from preferences; this local shadows the field of the same name.
        String emisCode = sp.getString("emiscode", "");
        schoolLevelSelected = schoolLevelSpinner.getSelectedItem().toString();
        // Reselects the same position and rewrites the matching level key, mirroring the level
        // listener. Unlike the listener, it leaves the upgradation-text layout untouched.
        if (schoolLevelSelected.equals("Mosque")) {
            circleOfficeLayout.setVisibility(View.VISIBLE);
            sdeoOfficeLayout.setVisibility(View.VISIBLE); // Make SDEO Office Layout visible
            middleLevelLayout.setVisibility(View.GONE);
            highLevelLayout.setVisibility(View.GONE);
            highSecondaryLevelLayout.setVisibility(View.GONE);
            schoolLevelSpinner.setSelection(0, true);
            editor.putString("primary", "PrimarySelected");
            editor.remove("middle");
            editor.remove("high");
            editor.remove("highsecondary");
            editor.apply();
        } else if (schoolLevelSelected.equals("Primary")) {
            circleOfficeLayout.setVisibility(View.VISIBLE);
            sdeoOfficeLayout.setVisibility(View.VISIBLE); // Make SDEO Office Layout visible
            middleLevelLayout.setVisibility(View.GONE);
            highLevelLayout.setVisibility(View.GONE);
            highSecondaryLevelLayout.setVisibility(View.GONE);
            schoolLevelSpinner.setSelection(1, true);
            editor.putString("primary", "PrimarySelected");
            editor.remove("middle");
            editor.remove("high");
            editor.remove("highsecondary");
            editor.apply();
        } else if (schoolLevelSelected.equals("Middle")) {
            circleOfficeLayout.setVisibility(View.GONE);
            sdeoOfficeLayout.setVisibility(View.GONE); // Hide SDEO Office Layout
            middleLevelLayout.setVisibility(View.VISIBLE);
            highLevelLayout.setVisibility(View.GONE);
            highSecondaryLevelLayout.setVisibility(View.GONE);
            schoolLevelSpinner.setSelection(2, true);
            editor.putString("middle", "MiddleSelected");
            editor.remove("primary");
            editor.remove("high");
            editor.remove("highsecondary");

            editor.apply();
        } else if (schoolLevelSelected.equals("High")) {
            circleOfficeLayout.setVisibility(View.GONE);
            sdeoOfficeLayout.setVisibility(View.GONE); // Hide SDEO Office Layout
            middleLevelLayout.setVisibility(View.VISIBLE);
            highLevelLayout.setVisibility(View.VISIBLE);
            highSecondaryLevelLayout.setVisibility(View.GONE);
            schoolLevelSpinner.setSelection(3, true);
            editor.putString("high", "HighSelected");
            editor.remove("primary");
            editor.remove("middle");
            editor.remove("highsecondary");
            editor.apply();
        } else if (schoolLevelSelected.equals("Higher Secondary")) {
            circleOfficeLayout.setVisibility(View.GONE);
            sdeoOfficeLayout.setVisibility(View.GONE); // Hide SDEO Office Layout
            middleLevelLayout.setVisibility(View.VISIBLE);
            highLevelLayout.setVisibility(View.VISIBLE);
            highSecondaryLevelLayout.setVisibility(View.VISIBLE);
            schoolLevelSpinner.setSelection(4, true);
            editor.putString("highsecondary", "HighSecondarySelected");
            editor.remove("middle");
            editor.remove("high");
            editor.remove("primary");
            editor.apply();
        }

        // Repeats the onCreate hiding for '6' codes, since the Mosque and Primary branches above
        // can show the circle-office layout again.
        if (skipValidation) {
            circleOfficeLayout.setVisibility(View.GONE);
            villageCouncilLayout.setVisibility(View.GONE);
        }

        // The codes match when onPause last ran for this same school, such as after returning from
        // the next screen. After a different school is chosen in the roster they differ and the
        // stored data is cleared instead.
        if (emisCode.equals(emisCodeEdit)) {
            // Get existing data
            String schooltype = sp.getString("schooltype", "");
            String village_city_name = sp.getString("villagecityname", "");
            String localityname = sp.getString("localityname", "");
            String streetname = sp.getString("streetname", "");
            String schoolphoneno = sp.getString("schoolphoneno", "");
            String schoolemail = sp.getString("schoolemail", "");
            String nano = sp.getString("nano", "");
            String pkno = sp.getString("pkno", "");
            String estbprimary = sp.getString("estbprimary", "");
            String newconstprimary = sp.getString("newconstprimary", "");
            String newconstmiddle = sp.getString("newconstmiddle", "");
            String newconsthigh = sp.getString("newconsthigh", "");
            String newconsthighsec = sp.getString("newconsthighsec", "");
            String RCyesSP = sp.getString("RCyesSP", "");
            String reconstruction = sp.getString("reconstruction", "");
            String upgramiddle = sp.getString("upgramiddle", "");
            String upgrahigh = sp.getString("upgrahigh", "");
            String upgrahighsec = sp.getString("upgrahighsec", "");
            String upgradationtype = sp.getString("upgradationtype", ""); // Get upgradation type
            String buildingownership = sp.getString("buildingownership", "");
            String adjustedinschool = sp.getString("adjustedinschool", "");
            String adjustedinbuilding = sp.getString("adjustedinbuilding", "");
            String sdeoofficename = sp.getString("sdeoofficename", "");
            String ddocode = sp.getString("ddocode", "");
            String _schoolname = sp.getString("school_name", "");
            String circleoffice = sp.getString("circloffice", "");
            // set the above data respectively
            schoolNameField.setText(_schoolname);
            villageCityNameField.setText(village_city_name);
            circleOfficeNameField.setText(circleoffice);
            estPrimaryYearView.setText(estbprimary);
            newConstPrimaryYearView.setText(newconstprimary);

            // Logic for radio group
            if (RCyesSP.equals("Yes")) {
                reconstructionYesButton.setChecked(true);
            } else {
                reconstructionNoButton.setChecked(true);
            }
            reconstructionYearView.setText(reconstruction);
            middleYearView.setText(upgramiddle);
            highYearView.setText(upgrahigh);
            highSecYearView.setText(upgrahighsec);
            ddoCodeField.setText(ddocode);
            sdeoOfficeNameField.setText(sdeoofficename);
            localityNameField.setText(localityname);
            streetNameField.setText(streetname);
            schoolPhoneField.setText(schoolphoneno);
            schoolEmailField.setText(schoolemail);
            nationalConstituencyField.setText(nano);
            provincialConstituencyField.setText(pkno);
            adjustedInSchoolField.setText(adjustedinschool);
            adjustedInBuildingField.setText(adjustedinbuilding);

            // Setting the values respectively
            if (schooltype.equals("Regular")) {
                schoolTypeSpinner.setSelection(0, true);
            } else if (schooltype.equals("JICA")) {
                schoolTypeSpinner.setSelection(1, true);
            } else if (schooltype.equals("Community Model")) {
                schoolTypeSpinner.setSelection(2, true);
            } else if (schooltype.equals("FCS/BCS (NMDs Only)")) {
                schoolTypeSpinner.setSelection(3, true);
            }
            //Setting Upgradation type
            if (buildingownership.equals("Govt")) {
                upgradationTypeSpinner.setSelection(1, true);
            } else {
                if (upgradationtype.equals("Donated")) {
                    upgradationTypeSpinner.setSelection(2, true);
                } else if (upgradationtype.equals("Rented")) {
                    upgradationTypeSpinner.setSelection(3, true);
                } else if (upgradationtype.equals("Shelter")) {
                    upgradationTypeSpinner.setSelection(4, true);
                } else if (upgradationtype.equals("Shelterless")) {
                    upgradationTypeSpinner.setSelection(5, true);
                } else if (upgradationtype.equals("Adjusted")) {
                    upgradationTypeSpinner.setSelection(6, true);
                } else {
                    upgradationTypeSpinner.setSelection(0, true);
                }
            }
            // Runs last and always sets a position: Developmental goes to 1, Non Developmental to
            // 2, and anything else, including "", to 0.
            if (upgradationtype.equals("Non Developmental")) {
                upgradationTypeSpinner.setSelection(2, true);
            } else {
                if (upgradationtype.equals("Developmental")) {
                    upgradationTypeSpinner.setSelection(1, true);
                } else {
                    upgradationTypeSpinner.setSelection(0, true);
                }
            }

        } else {
            // Clear all previous data
            SharedPreferences sharedPreferences = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
            SharedPreferences.Editor editor3 = sharedPreferences.edit();
            String visitycheck = sharedPreferences.getString("visitycheck", null);
            editor3.clear();
            editor3.putString("visitycheck", visitycheck);
            editor3.commit();
            // Navigation_Values is cleared completely for the new school.
            SharedPreferences sharedPreferences1 = getSharedPreferences("Navigation_Values", MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPreferences1.edit();
            editor2.clear();
            editor2.commit();
            SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
            // Removes the saved form keys but keeps "emiscode", "emiscodee" and the level, type
            // and gender flags. onPause rewrites "emiscodee" for the current school when the
            // screen is next left.
            SharedPreferences.Editor editor1 = sharedPreferences2.edit();
            editor1.remove("school_name");
            editor1.remove("gender");
            editor1.remove("schoollevel");
            editor1.remove("schooltype");
            editor1.remove("ddocode");
            editor1.remove("districtname");
            editor1.remove("tehsilname");
            editor1.remove("ucnamename");
            editor1.remove("locationn");
            editor1.remove("zoneschool");
            editor1.remove("nano");
            editor1.remove("pkno");
            editor1.remove("villagecouncilname");
            editor1.remove("villagecityname");
            editor1.remove("localityname");
            editor1.remove("streetname");
            editor1.remove("schoolphoneno");
            editor1.remove("estabprimary");
            editor1.remove("estabmiddle");
            editor1.remove("estabhigh");
            editor1.remove("estabhighsec");
            editor1.remove("newconstprimary");
            editor1.remove("newconstmiddle");
            editor1.remove("newconsthigh");
            editor1.remove("newconsthighsec");
            editor1.remove("RCyesSP");
            editor1.remove("reconstruction");
            editor1.remove("upgramiddle");
            editor1.remove("upgrahigh");
            editor1.remove("upgrahighsec");
            editor1.remove("upgradationtype");
            editor1.remove("buildingownership");
            editor1.remove("adjustedinschool");
            editor1.remove("adjustedinbuilding");
            // commit writes synchronously, so the keys are gone before onPause can save the new
            // school's form.
            editor1.commit();
        }
    }

}
