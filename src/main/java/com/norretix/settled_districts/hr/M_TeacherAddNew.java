/*
 * Collects a teacher's personal, qualification, attendance and transfer details for the school
 * whose code is stored under the "emiscode" preference. On save it either inserts a new local
 * teacher row or updates an existing local or web-service row, depending on the "teacher_type"
 * intent extra. onCreate finds the views, fills the spinners and wires listeners that copy each
 * choice into string fields. On its first run, onResume fills the form from the intent extras. The
 * save button runs an ordered chain of checks before saveRecord writes through DatabaseHelper, and
 * onRestart relabels the service and training buttons from the records already stored for the
 * CNIC.
 */
package com.norretix.settled_districts.hr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import app.model.TeacherInfo;
import app.model.TeacherPresence;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.gcsschools.M_TeacherWebServiceList_GCS;
import com.norretix.settled_districts.y_annual.M_ServiceRecord_New;
import com.norretix.settled_districts.y_annual.M_TrainingRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*

teacher_type == new_teacher        ==> inserts a new teacher
teacher_type == web_service        ==> updates a teacher from the web service list
teacher_type == new_teacher_update ==> updates a locally added teacher

 */



public class M_TeacherAddNew extends Activity {
    EditText schoolNameAltField;
    Button saveButton;
    Spinner staffTypeSpinner;
    Spinner presentDesignationSpinner;
    Spinner maritalStatusSpinner;
    Spinner disabilityTypeSpinner;
    EditText nameField;
    EditText fatherNameField;
    EditText bpsField;
    EditText personalNoField;
    EditText cellField;
    EditText cnicField;
    TextView dateOfBirthView;
    private TextView firstAppointmentDateView;
    TextView selectedDateView;
    RadioButton presentRadio;
    RadioButton absentRadio;
    RadioButton leaveRadio;
    RadioButton dutyExamRadio;
    RadioButton dutyPolioRadio;
    RadioButton dutyOtherRadio;
    RadioButton dutyTrainingRadio;
    RadioButton unauthorizedRadio;
    RadioButton lateComerRadio;
    Spinner disabilitySpinner;
    LinearLayout presentDesignationLayout;
    LinearLayout foreignCountryLayout;
    LinearLayout absentLayout;
    LinearLayout transferOutLayout;
    LinearLayout transferOrderLayout;
    LinearLayout newAppointmentLayout;
    LinearLayout teacherMaskLayout;
    RadioButton orderShownRadio;
    RadioButton orderNotShownRadio;
    private EditText emailField;
    RadioGroup attendanceGroup;
    RadioGroup absentGroup;
    private RadioGroup transferOutGroup;
    RadioGroup orderGroup;
    RadioGroup teacherMaskGroup;
    RadioGroup foreignQualGroup;
    private EditText schoolNameField;
    Spinner teacherListSpinner;
    private RadioButton transferOutRadio;
    private RadioButton resignedRadio;
    Spinner genderSpinner;
    EditText foreignCountryField;

    Spinner professionalQualSpinner;
    Spinner subjectQualSpinner;
    Spinner foreignQualSpinner;
    Button serviceButton1;
    Button serviceButton2;
    Button serviceButton3;
    Button trainingButton1;
    Button trainingButton2;
    Button trainingButton3;
    Spinner academicQualSpinner;
    RadioGroup disabilityGroup;


    Spinner domicileDistrictSpinner;
    private Spinner ucSpinner;
    LinearLayout disabilityQuotaLayout;
    private LinearLayout disabilityTypeLayout;
    Spinner designationSpinner;
    /**
     * The qualification, district, foreign and disability-quota strings start as "" and are
     * overwritten by their spinner or radio listeners. isFormIncomplete and the save checks treat
     * "" as "not chosen".
     */
    private String professionalQualification = "";
    private String academicQualification = "";
    private String foreignLevel = "";
    private String subjectQualification = "";
    private String district = "";
    private String hasForeignQual = "";
    private String hasDisability = "";
    /**
     * Read from the "teacher_type" extra in onCreate and again in onResume. saveRecord and
     * onBackPressed compare it with "web_service", "new_teacher" and "new_teacher_update". Any
     * other value, including the "" kept when there are no extras, makes saveRecord write nothing
     * and leave without opening another screen.
     */
    private String teacherType = "";
    private String selectedDesignation;
    /**
     * Row id from the "ID_Teacher" extra, read in onResume. getInt gives 0 when the extra is
     * absent. It is passed to both update calls to pick the row to overwrite.
     */
    private int teacherId;
    /**
     * Opened in setupSpinners from SchoolDatabaseHelper and read for the distinct UC values of a
     * district, both by the district listener and by onResume. onDestroy closes it, so it must not
     * be used after that.
     */
    private SQLiteDatabase database;
    /**
     * Created in onCreate and used for the saved-record checks, the duplicate CNIC lookups, the
     * insert and the updates.
     */
    DatabaseHelper dbHelper;
    String gender;
    String staffType;
    String designation;
    String maritalStatus;
    String foreignCountry;
    String emisCode;
    /**
     * Holds "Null" until an attendance radio is chosen. The attendance listener then sets it to
     * "Present", "Absent", "Transfer Out" or "Resigned", and the save checks branch on these exact
     * strings.
     */
    String attendance;
    /**
     * Shared by two radio groups: the absence reasons ("Leave", "Duty (Exam)" and so on) and the
     * transfer-out categories ("Retired", "Died" and so on). "Null" means no reason has been
     * picked. Every attendance change resets it, so a reason picked under one status does not
     * carry over to another.
     */
    String absentDetails;
    String teacherMask;
    String transferIn;
    String foreignQualification;
    String disability;
    String disabilityType;
    String orderDetail;
    /**
     * Last result of isFormIncomplete, kept as a field as well as returned.
     */
    boolean formIncomplete;

    String email = "";





    /**
     * False until the first onPause. onResume fills the form from the intent extras only while
     * this is false, so returning from another screen does not overwrite what the user has typed.
     */
    public boolean hasPaused;
    /**
     * All three start true in onCreate. checkExistingRecords sets each one false once the matching
     * service record exists, and isFormIncomplete flags the form only while all three are still
     * true. A single saved service record is therefore enough to pass that check.
     */
    private boolean pendingRecord1;
    private boolean pendingRecord2;
    private boolean pendingRecord3;

// service record buttons open the service record screen for the entered teacher
    private void bindServiceButtons() {
        // Each service button runs the same check and passes the same name and CNIC. Only the
        // "serviceNo" extra ("1", "2" or "3") differs. validateIdentity returns true on an error,
        // so the screen opens only when it returns false. When the user comes back, onRestart
        // calls checkExistingRecords to relabel the buttons.
        serviceButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean record = validateIdentity();
                if (record == false) {
                    Intent serviceRecord = new Intent(M_TeacherAddNew.this,M_ServiceRecord_New.class);

                    serviceRecord.putExtra("name", nameField.getText().toString());
                    serviceRecord.putExtra("cnic", cnicField.getText().toString());
                    serviceRecord.putExtra("serviceNo", "1");

                    startActivity(serviceRecord);
                }
            }
        });

        serviceButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean record = validateIdentity();
                if (record == false) {
                    Intent serviceRecord = new Intent(M_TeacherAddNew.this,M_ServiceRecord_New.class);

                    serviceRecord.putExtra("name", nameField.getText().toString());
                    serviceRecord.putExtra("cnic", cnicField.getText().toString());
                    serviceRecord.putExtra("serviceNo", "2");
                    startActivity(serviceRecord);
                }
            }
        });

        serviceButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean record = validateIdentity();
                if (record == false) {
                    Intent serviceRecord = new Intent(M_TeacherAddNew.this,M_ServiceRecord_New.class);

                    serviceRecord.putExtra("name", nameField.getText().toString());
                    serviceRecord.putExtra("cnic", cnicField.getText().toString());
                    serviceRecord.putExtra("serviceNo", "3");
                    startActivity(serviceRecord);
                }
            }
        });
    }

    private void bindTrainingButtons() {
        // Mirrors the service buttons, but the slot number goes in a "TrainingNo" extra with a
        // capital T. Saved training records only change the button labels. Unlike service records,
        // they do not touch the pending flags that isFormIncomplete reads.
        trainingButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean record = validateIdentity();
                if (record == false) {
                    Intent trainingRecord = new Intent(M_TeacherAddNew.this, M_TrainingRecord.class);

                    trainingRecord.putExtra("name", nameField.getText().toString());
                    trainingRecord.putExtra("cnic", cnicField.getText().toString());
                    trainingRecord.putExtra("TrainingNo", "1");
                    startActivity(trainingRecord);
                }
            }
        });

        trainingButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean record = validateIdentity();
                if (record == false) {
                    Intent trainingRecord = new Intent(M_TeacherAddNew.this,M_TrainingRecord.class);

                    trainingRecord.putExtra("name", nameField.getText().toString());
                    trainingRecord.putExtra("cnic", cnicField.getText().toString());
                    trainingRecord.putExtra("TrainingNo", "2");
                    startActivity(trainingRecord);
                }
            }
        });

        trainingButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean record = validateIdentity();
                if (record == false) {
                    Intent trainingRecord = new Intent(M_TeacherAddNew.this,M_TrainingRecord.class);

                    trainingRecord.putExtra("name", nameField.getText().toString());
                    trainingRecord.putExtra("cnic", cnicField.getText().toString());
                    trainingRecord.putExtra("TrainingNo", "3");
                    startActivity(trainingRecord);
                }
            }
        });
    }


// true when any field required for a present teacher is missing
    private boolean isFormIncomplete() {

        // In Java, && binds tighter than ||, so each && pair below is tested as one term.
        // Examples: the foreign-country term fires only when hasForeignQual is "Yes" and the
        // country text is empty. The disability term fires only when disability is "Yes", no type
        // string is set and no quota radio is checked. The last term fires only when none of the
        // three service records has been saved. The save button calls this only while attendance
        // is "Present".
        formIncomplete = nameField.getText().toString().equals("")
                || fatherNameField.getText().toString().equals("")
                || teacherMask.equals("Null")
                || genderSpinner.getSelectedItem().toString().equals("")
                || maritalStatusSpinner.getSelectedItem().toString().equals("")
                || bpsField.getText().toString().equals("")
                || cnicField.getText().toString().equals("")
                || dateOfBirthView.getText().equals("")
                || firstAppointmentDateView.getText().equals("")
                || district.equals("")
                || academicQualification.equals("")
                || subjectQualification.equals("")
                || professionalQualification.equals("")
                || designation.equals("") || selectedDesignation.equals("")
                || foreignQualGroup.getCheckedRadioButtonId() == -1
                || attendance.equals("Null")
                || hasForeignQual.equals("Yes") && foreignCountryField.getText().toString().equals("")
                || (disability.equals("Yes") && (disabilityType.equals("") && disabilityGroup.getCheckedRadioButtonId() == -1))
                || emailField.getText().equals("")
                || personalNoField.getText().toString().equals("")
                || cellField.getText().toString().equals("")
                || teacherMask.equals("")
                || pendingRecord1 && pendingRecord2 && pendingRecord3;
        Log.e("service", "" + pendingRecord1 + pendingRecord2 + pendingRecord3);
        return formIncomplete;
    }

// returns true (after a toast) when the CNIC is not 13 characters or the name is empty
    private boolean validateIdentity() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectQuery = "SELECT * FROM t_teacherInfo WHERE teachercnic=? AND emis=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{cnicField.getText().toString(), emisCode});
        cursor.close();
        dbHelper.close();

        boolean repcnic;
        // Both bounds are 13, so the CNIC passes only at exactly 13 characters. For example, 12 or
        // 14 characters gives the CNIC toast. The name is checked only after the CNIC passes. The
        // return is inverted relative to the name: true means the record screen must not open.
        if(cnicField.getText().length() >=13 && cnicField.getText().length() <=13){
            if (nameField.getText().toString().equals("")){
                Toast.makeText(this,"For service record, name is mandatory",Toast.LENGTH_SHORT).show();
                repcnic = true;
            }
            else{
                repcnic = false;
            }

        }
        else{
            Toast.makeText(this,"For service record, correct cnic is mandatory",Toast.LENGTH_SHORT).show();
            repcnic = true;
        }

        return repcnic;
    }

// check function which checks and updates the service and training record
    public void checkExistingRecords(String cnic) {
        // A null CNIC only shows a toast. A non-null CNIC of any length other than 13 changes
        // nothing. Labels and pending flags only move toward "saved" here, never back, so a button
        // relabelled for one CNIC keeps its label if the CNIC field is later changed.
        if (cnic != null) {
            Toast.makeText(getApplicationContext(), "" + cnic + dbHelper.hasServiceRecord(emisCode, cnic, "1"), Toast.LENGTH_SHORT).show();
            if (cnic.length() == 13) {

                if (dbHelper.hasServiceRecord(emisCode, cnic, "1")) {
                    serviceButton1.setText("Record 1 Saved");
                    pendingRecord1 = false;
                }
                if (dbHelper.hasServiceRecord(emisCode, cnic, "2")) {
                    serviceButton2.setText("Record 2 Saved");
                    pendingRecord2 = false;
                }
                if (dbHelper.hasServiceRecord(emisCode, cnic, "3")) {
                    serviceButton3.setText("Record 3 Saved");
                    pendingRecord3 = false;
                }
                if (dbHelper.hasTrainingRecord(emisCode, cnic, "1")) {
                    trainingButton1.setText("Record 1 Saved");
                }
                if (dbHelper.hasTrainingRecord(emisCode, cnic, "2")) {
                    trainingButton2.setText("Record 2 Saved");
                }
                if (dbHelper.hasTrainingRecord(emisCode, cnic, "3")) {
                    trainingButton3.setText("Record 3 Saved");
                }
            }
        }
        else{
            Toast.makeText(getApplicationContext(), "nic empty", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Called when attendance moves to Present, Transfer Out or Resigned. It clears the absence
     * date text, unchecks the reason and hides the absence layout.
     */
    private void resetAbsentSection() {
        selectedDateView.setText("");
        absentGroup.clearCheck();
        // clearCheck() first reports the reason that was checked, so the reason is reset after it.
        absentDetails = "Null";
        absentLayout.setVisibility(View.GONE);

    }

    /**
     * Setting "Null" after clearCheck returns the mask to the same "not chosen" state that
     * onCreate starts with. The save check for a present teacher then needs a fresh Yes or No.
     */
    private void resetTeacherMaskSection() {
        teacherMaskGroup.clearCheck();
        teacherMaskLayout.setVisibility(View.GONE);
        teacherMask = "Null";


    }

    /**
     * clearCheck reports -1 to the transfer-out listener, which matches none of its ids.
     * absentDetails is then reset explicitly, because the transfer categories are stored in that
     * shared field. The school name is hidden and emptied so that no transfer school is saved for
     * other statuses.
     */
    private void resetTransferOutSection() {
        transferOutGroup.clearCheck();
        absentDetails = "Null";
        transferOutLayout.setVisibility(View.GONE);
        schoolNameField.setVisibility(View.GONE);
        schoolNameField.setText("");
    }

    //date picker
    private void setupDatePicker() {
        // One Calendar is captured by both the listener and the click handler. The dialog first
        // opens on today and then reopens on the last picked date.
        final Calendar calendar = Calendar.getInstance();

        // DatePicker months are zero-based, as are Calendar.MONTH values, so monthOfYear is passed
        // through unchanged. For example, picking 5 March 2010 arrives as month 2 and is shown as
        // "05/03/2010". Locale.US keeps the digits in ASCII.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(calendar);
            }


            private void updateLabel(Calendar calendar) {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                firstAppointmentDateView.setText(sdf.format(calendar.getTime()));
            }

        };

        firstAppointmentDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(M_TeacherAddNew.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                // The latest selectable date is now, so no first-appointment date in the future
                // can be picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });


    }

    // Spinners setup
    private void setupSpinners() {

        // This writable handle is stored in the field that the district listener and onResume
        // query. setupSpinners must therefore run in onCreate before onResume reads the UC list.
        database = new com.norretix.settled_districts.lists.SchoolDatabaseHelper(this).getWritableDatabase();
        // The adapter holds only "Teaching", so the selection listener leaves the
        // present-designation layout visible.
        String[] values = new String[]{"Teaching"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, values);
        staffTypeSpinner.setAdapter(adapter1);
        staffTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                staffType = staffTypeSpinner.getSelectedItem().toString();

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(M_TeacherAddNew.this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                if (staffType.equals("Teaching")) {
                    presentDesignationLayout.setVisibility(View.VISIBLE);
                } else if (staffType.equals("Non Teaching")) {
                    presentDesignationLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] teachingdesignations = getResources().getStringArray(R.array.teachingstaff_designation);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teachingdesignations);
        presentDesignationSpinner.setAdapter(adapter2);
        // Selecting position 0 makes the spinner report the first designation once it is laid out.
        // designation then holds a value before the user touches it, and the save check on it can
        // pass without a manual choice.
        presentDesignationSpinner.setSelection(0);
        presentDesignationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                designation = presentDesignationSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] teachingdesignationt = getResources().getStringArray(R.array.transfer_in);
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teachingdesignationt);
        teacherListSpinner.setAdapter(adapter3);
        teacherListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts the shown label into the stored code: "New Appointment" becomes
                // "NewAppoint", "Transferred In" becomes "Transfer In", and "Detailment" stays the
                // same. A blank item hides the order layout and keeps "". onResume maps the stored
                // code back to spinner positions 0 to 3, so the codes here and the positions there
                // must change together.
                transferIn = teacherListSpinner.getSelectedItem().toString();
                if (transferIn.equals("")) {
                    transferOrderLayout.setVisibility(View.GONE);
                    transferIn = "";
                }
                if (transferIn.equals("New Appointment")) {
                    transferOrderLayout.setVisibility(View.VISIBLE);
                    transferIn = "NewAppoint";
                } else if (transferIn.equals("Transferred In")) {
                    transferOrderLayout.setVisibility(View.VISIBLE);
                    transferIn = "Transfer In";
                } else if (transferIn.equals("Detailment")) {
                    transferOrderLayout.setVisibility(View.VISIBLE);
                    transferIn = "Detailment";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

//set the gender fields
        String[] macgenderspinners = getResources().getStringArray(R.array.gender_infoo);
        // The gender spinner supplies the value stored for new teachers. The update paths read the
        // spinner's selected item directly instead.
        ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, macgenderspinners);
        genderSpinner.setAdapter(adapter4);

        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                gender = genderSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

//set marital status
        String[] maritalstatusspinners = getResources().getStringArray(R.array.maritalstatus);
        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, maritalstatusspinners);
        maritalStatusSpinner.setAdapter(adapter5);

        maritalStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                maritalStatus = maritalStatusSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // A second Calendar drives the date-of-birth picker. It is kept apart from the
        // first-appointment picker so each dialog reopens on its own last date.
        final Calendar calendar1 = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar1.set(Calendar.YEAR, year);
                calendar1.set(Calendar.MONTH, monthOfYear);
                calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1(calendar1);
            }

            private void updateLabel1(Calendar calendar) {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                dateOfBirthView.setText(sdf.format(calendar.getTime()));
            }

        };

        dateOfBirthView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(M_TeacherAddNew.this, date1, calendar1
                        .get(Calendar.YEAR), calendar1.get(Calendar.MONTH),
                        calendar1.get(Calendar.DAY_OF_MONTH));

                // Like the other pickers, the birth date cannot be in the future. The ten-year gap
                // between birth and first appointment is checked only at save time.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

// set the spinner of disablity condition
        String[] disablityvalues = new String[]{"No", "Yes"};
        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, disablityvalues);
        disabilitySpinner.setAdapter(adapter6);
        disabilitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing "No" hides both disability sections, moves the type spinner back to
                // position 0, empties disabilityType and clears the quota radios. A teacher
                // switched from Yes back to No therefore keeps no stale disability type.
                disability = disabilitySpinner.getSelectedItem().toString();

                if (disability.equals("No")) {
                    disabilityTypeLayout.setVisibility(View.GONE);
                    disabilityQuotaLayout.setVisibility(View.GONE);
                    disabilityTypeSpinner.setSelection(0);
                    disabilityType = "";
                    disabilityGroup.clearCheck();
                } else if (disability.equals("Yes")) {
                    disabilityTypeLayout.setVisibility(View.VISIBLE);
                    disabilityQuotaLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] disabilitytypevalues = getResources().getStringArray(R.array.typeofdisability);
        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, disabilitytypevalues);
        disabilityTypeSpinner.setAdapter(adapter7);
        disabilityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The type string is taken only while disability is "Yes". While it is "No", or
                // still the "" set in onCreate, disabilityType stays "". This holds whichever
                // listener fires first.
                if (disability.equals("No")) {
                    disabilityType = "";
                } else if (disability.equals("Yes")) {
                    disabilityType = disabilityTypeSpinner.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

// spinner professional qualification
        String[] professionalqualspinners = getResources().getStringArray(R.array.professional_qualification);
        ArrayAdapter<String> adapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, professionalqualspinners);
        professionalQualSpinner.setAdapter(adapter11);
        professionalQualSpinner.setSelection(0);
        professionalQualSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                professionalQualification = professionalQualSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] macacademicqulification = getResources().getStringArray(R.array.academic_qualification);
        ArrayAdapter<String> adapter12 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, macacademicqulification);
        academicQualSpinner.setAdapter(adapter12);
        academicQualSpinner.setSelection(0);

        academicQualSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                academicQualification = academicQualSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The foreign-level spinner uses the same academic_qualification array as the academic
        // spinner. onResume can therefore map both stored values back with the same
        // getEducationCode lookup.
        String[] forignmacacademicqulification = getResources().getStringArray(R.array.academic_qualification);
        ArrayAdapter<String> adapterF = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, forignmacacademicqulification);
        foreignQualSpinner.setAdapter(adapterF);
        foreignQualSpinner.setSelection(0);
        foreignQualSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                foreignLevel = foreignQualSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

//spinner subject qualification
        String[] subjectqualification = getResources().getStringArray(R.array.subject_qualification);
        ArrayAdapter<String> adapter13 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, subjectqualification);
        subjectQualSpinner.setAdapter(adapter13);
        subjectQualSpinner.setSelection(0);
        subjectQualSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                subjectQualification = subjectQualSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


// set the spinner of District holding domicile
        String[] macdomiciles = getResources().getStringArray(R.array.DistrictValues);
        ArrayAdapter<String> adapter14 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, macdomiciles);
        domicileDistrictSpinner.setAdapter(adapter14);

        domicileDistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Every district selection reruns the distinct-UC query on MyDb and replaces the
                // UC adapter. Any earlier UC choice is dropped whenever the district changes.
                district = domicileDistrictSpinner.getSelectedItem().toString();
                Cursor Union = database.rawQuery("SELECT DISTINCT UC FROM MyDb where DISTRICT=? ORDER BY UC ASC", new String[]{district});
                List<String> UCName = new ArrayList<String>();
                if (Union != null) {
                    if (Union != null && Union.getCount() > 0) {
                        if (Union.moveToFirst()) {

                            do {
                                String uc = Union.getString(Union.getColumnIndex("UC"));
                                UCName.add(uc);
                            } while (Union.moveToNext());
                        }
                    }
                    Union.close();
                }

                // An empty UCName list gives a UC spinner with no items. saveRecord reads the UC
                // only when district is not "".
                ArrayAdapter<String> adapterUC = new ArrayAdapter<String>(M_TeacherAddNew.this, android.R.layout.simple_spinner_dropdown_item, UCName);
                ucSpinner.setAdapter(adapterUC);

                // When the activity was opened with extras, the stored "t_uc" is reselected in the
                // rebuilt list. indexOf gives -1 when that UC is not among the district's rows.
                Bundle presence_extra = getIntent().getExtras();
                if (presence_extra != null) {
                    int position_uc = UCName.indexOf(presence_extra.getString("t_uc", ""));
                    ucSpinner.setSelection(position_uc);
                    Log.e("done","executed");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        String[] macteachingdesignations = getResources().getStringArray(R.array.teachingstaff_designation);
        ArrayAdapter<String> adapter15 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, macteachingdesignations);
        designationSpinner.setAdapter(adapter15);

        designationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This is the first designation. new_teacher inserts pass it before the present
                // designation held in designation, and the update paths read the same spinner
                // through setFirstDesignation.
                selectedDesignation = designationSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


// onCreate method, performs operations when activity is created

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_human_resource_teacherpresence);

        Toast.makeText(getApplicationContext(),"on pause", Toast.LENGTH_SHORT).show();

// initializing variables
        hasPaused = false;
        // The sentinels set here are what the validation chain compares against. attendance,
        // absentDetails, orderDetail and teacherMask use "Null" for "not chosen", while transferIn
        // and the disability strings use "".
        pendingRecord1 = true;
        pendingRecord2 = true;
        pendingRecord3 = true;
        attendance = "Null";
        email = "";
        absentDetails = "Null";
        orderDetail = "Null";
        teacherMask = "Null";
        transferIn = "";
        disability = "";
        disabilityType = "";
        dbHelper = new DatabaseHelper(this);
        // teacherType is read here because the view set-up below branches on it before onResume
        // runs.
        Bundle extras=getIntent().getExtras();
        if(extras != null){
            teacherType = extras.getString("teacher_type");
            Log.e("teacher",teacherType);
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // School code from the default preferences, "" when it is unset. It scopes every CNIC
        // lookup and record check. saveRecord and onBackPressed choose the GCS web-service list
        // when it is longer than five characters.
        emisCode = sharedPreferences.getString("emiscode", "");


// assigning the values to variables, from xml, with their respective ids
        teacherListSpinner = findViewById(R.id.teacherlist);
        // Several views below are looked up twice. The later findViewById returns the same view,
        // so the second assignment leaves each field pointing at the same widget.
        staffTypeSpinner = findViewById(R.id.stafftype);
        presentDesignationSpinner = findViewById(R.id.teachingdesignationspresent);
        LinearLayout teacherLayout = findViewById(R.id.teacherlayout);
        presentDesignationLayout = findViewById(R.id.teacherlayoutpresentdesignation);
        foreignCountryLayout = findViewById(R.id.ll_foreigncountry);
        disabilityQuotaLayout = findViewById(R.id.disabilityQuota);
        orderShownRadio = findViewById(R.id.rd_ofcialshown);
        orderNotShownRadio = findViewById(R.id.rd_ofntshown);
        emailField = findViewById(R.id.email);
        nameField = findViewById(R.id.nameofstaff);
        cnicField = findViewById(R.id.nic_no);
        cellField = findViewById(R.id.cellno);
        transferOutGroup = findViewById(R.id.rg_transfrout);
        schoolNameField = findViewById(R.id.edit_schoolname);
        foreignCountryField = findViewById(R.id.et_ForeignCountry);
        genderSpinner = findViewById(R.id.gender);
        maritalStatusSpinner = findViewById(R.id.maritalstatus);
        fatherNameField = findViewById(R.id.fathername);
        bpsField = findViewById(R.id.bps);
        personalNoField = findViewById(R.id.account_personal_no);
        // edit_schoolname is the same id as schoolNameField, so both fields refer to one EditText.
        // Text set through either one appears in the other.
        schoolNameAltField = findViewById(R.id.edit_schoolname);


        presentRadio = findViewById(R.id.rd_present);
        absentRadio = findViewById(R.id.rd_absent);
        leaveRadio = findViewById(R.id.rd_leave);
        dutyExamRadio = findViewById(R.id.rd_duty_exam);
        dutyPolioRadio = findViewById(R.id.rd_duty_polio);
        dutyOtherRadio = findViewById(R.id.rd_duty_other);
        dutyTrainingRadio = findViewById(R.id.rd_duty_training);
        unauthorizedRadio = findViewById(R.id.rd_unauth);
        lateComerRadio = findViewById(R.id.rd_latecomer);
        RadioButton rdForeignQualYes = findViewById(R.id.rb_f_qual_yes);
        RadioButton rdForeinQualNo = findViewById(R.id.rb_f_qual_no);

        selectedDateView = findViewById(R.id.txt_selected_date);

        transferOutRadio = findViewById(R.id.rd_trans_out);
        resignedRadio = findViewById(R.id.rd_resigned);

        if (teacherType.contains("new_treacher")) {
            transferOutRadio.setVisibility(View.GONE);
            resignedRadio.setVisibility(View.GONE);
        }

        attendanceGroup = findViewById(R.id.teacher_group_rd);
        orderGroup = findViewById(R.id.rg_newapoint);
        absentGroup = findViewById(R.id.rg_absent);
        teacherMaskGroup = findViewById(R.id.rg_teacher_mask);
        foreignQualGroup = findViewById(R.id.rg_f_qual);

        absentLayout = findViewById(R.id.layout_absent);
        transferOrderLayout = findViewById(R.id.layout_transferOrder);
        newAppointmentLayout = findViewById(R.id.layout_newappointment);
        teacherMaskLayout    = findViewById(R.id.layout_teacher_mask);
        transferOutLayout = findViewById(R.id.layout_transferout);
        // The mask section stays hidden until "Present" is chosen. The attendance listener shows
        // it.
        teacherMaskLayout.setVisibility(View.GONE); //initially not required
        dateOfBirthView = findViewById(R.id.datebirth);
        String cnic = cnicField.getText().toString();
        String name = nameField.getText().toString();
        String personalNo = personalNoField.getText().toString();
        foreignCountry = foreignCountryField.getText().toString();

        ucSpinner = findViewById(R.id.uc);
        saveButton = findViewById(R.id.save);
        serviceButton1 = findViewById(R.id.button_service1);
        serviceButton2 = findViewById(R.id.button_service2);
        serviceButton3 = findViewById(R.id.button_service3);
        trainingButton1 = findViewById(R.id.button_training1);
        trainingButton2 = findViewById(R.id.button_training2);
        trainingButton3 = findViewById(R.id.button_training3);
        presentDesignationSpinner = findViewById(R.id.teachingdesignationspresent);
        disabilitySpinner = findViewById(R.id.disability);
        disabilityTypeSpinner = findViewById(R.id.typeofdisability);
        teacherLayout = findViewById(R.id.teacherlayout);
        emailField = findViewById(R.id.email);
        designationSpinner = findViewById(R.id.teachingdesignations);
        domicileDistrictSpinner = findViewById(R.id.domicile_district);
        academicQualSpinner = findViewById(R.id.spinnerAcademicQualification);
        foreignQualSpinner = findViewById(R.id.spinnerAcademicQualification_foreign);

        professionalQualSpinner = findViewById(R.id.spinnerProfessionalQualification);
        subjectQualSpinner = findViewById(R.id.spinnerSubjectQualification);
        firstAppointmentDateView = findViewById(R.id.date_of_first);

        disabilityTypeLayout = findViewById(R.id.typeofdisabilitylayout);

        disabilityGroup=findViewById(R.id.rg_disability);
        RadioButton rdDisabilityYes = findViewById(R.id.rb_disability_yes);
        RadioButton rdDisabilityNo =  findViewById(R.id.rb_f_disability_no);


        // setupSpinners opens the UC database that onResume queries, so it has to run here inside
        // onCreate.
        bindServiceButtons(); //service record buttons
        bindTrainingButtons();//training record buttons
        setupSpinners();
        setupDatePicker();


// validates the form and saves the teacher
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run as one else-if chain, so only the first failing rule shows its
                // toast, and saveRecord is reached only when every rule passes. Moving a check
                // changes which message the user sees first.
                String cnicN = cnicField.getText().toString();

                if (nameField.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Fill the Name", Toast.LENGTH_SHORT).show();
                } else if (genderSpinner.getSelectedItem().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Please Select Gender", Toast.LENGTH_SHORT).show();
                } else if (bpsField.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Please Enter BPS", Toast.LENGTH_SHORT).show();
                } else if (Integer.parseInt(bpsField.getText().toString())<7 || Integer.parseInt(bpsField.getText().toString()) > 20 ) {
                    Toast.makeText(M_TeacherAddNew.this, "Please Enter Valid BPS", Toast.LENGTH_SHORT).show();
                }
                else if (cnicField.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Please Enter CNIC", Toast.LENGTH_SHORT).show();
                }
                else if(cnicN == null || cnicN.length() < 13) {
                    Toast.makeText(M_TeacherAddNew.this, "Cnic is Not Valid", Toast.LENGTH_SHORT).show();
                }else if (designation.equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Select Designation", Toast.LENGTH_SHORT).show();
                }
                else if (transferIn.equals("") && !teacherType.equals("web_service")) {
                    Toast.makeText(M_TeacherAddNew.this, teacherType + " Select Transfer In / New Appointment", Toast.LENGTH_SHORT).show();
                }
                else if (!transferIn.equals("") && orderDetail.equals("Null") && !teacherType.equals("web_service")) {
                    Toast.makeText(M_TeacherAddNew.this, "Select Order Details", Toast.LENGTH_SHORT).show();
                } else if (attendance.equals("Null")) {
                    Toast.makeText(M_TeacherAddNew.this, "Attendance status cannot be empty", Toast.LENGTH_SHORT).show();
                } else if (attendance.equals("Absent") && absentDetails.equals("Null")) {
                    Toast.makeText(M_TeacherAddNew.this, "Fill the Absent details", Toast.LENGTH_SHORT).show();
                } else if (attendance.equals("Absent") && selectedDateView.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Select Date!", Toast.LENGTH_SHORT).show();
                } else if (attendance.equals("Present") && isFormIncomplete()) {
                    Toast.makeText(M_TeacherAddNew.this, "Please Fill the Form For present Teacher", Toast.LENGTH_SHORT).show();
                }
                else if (attendance.equals("Present") && new DateUtilActivity().isWithinTenYears(dateOfBirthView.getText().toString(),firstAppointmentDateView.getText().toString())) {
                    Toast.makeText(M_TeacherAddNew.this, "Select DOA and DOB, and/or there should be a difference of 10 years between" +
                            "DOB and DOA", Toast.LENGTH_SHORT).show();
                } else if (hasForeignQual.equals("Yes") && foreignCountryField.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Please enter the foreign country of qualification", Toast.LENGTH_SHORT).show();
                }
                else if (attendance.equals("Present") && teacherMask.equals("")) {
                    Toast.makeText(M_TeacherAddNew.this, "Please Select Mask Option", Toast.LENGTH_SHORT).show();
                }else if (attendance.equals("Transfer Out") && absentDetails.equals("Null")) {
                    Toast.makeText(M_TeacherAddNew.this, "Please Select Transfer-out Category", Toast.LENGTH_SHORT).show();
                }
                else if(emailField.getText().toString().length() > 0 && !CodeLookup.emailPattern.matcher(emailField.getText().toString()).matches()){
                    Toast.makeText(M_TeacherAddNew.this, "Please Enter Valid Email Address and if not " +
                            "applicable then leave it empty", Toast.LENGTH_SHORT).show();
                }
                else{
                    saveRecord(cnicField.getText().toString(),emisCode);
                }
            }

// checks that the CNIC is not already saved, then stores the teacher and returns to the list
            private void saveRecord(String cnc,String emis) {
                // The CNIC is looked up, scoped to this school, in both the local teacher table
                // and the web-service table.
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                String selectQuery = "SELECT * FROM t_teacherInfo WHERE teachercnic=? AND emis=?";
                Cursor cursor = db.rawQuery(selectQuery, new String[]{cnc, emis});

                String selectQuery1 = "SELECT * FROM Teacherwebservice WHERE teachercnic=? AND emis=?";
                Cursor cursor1 = db.rawQuery(selectQuery1, new String[]{cnc, emis});



                // A CNIC found in the local table blocks everything except a local update, which
                // is allowed to find its own row. A CNIC found in the web-service table blocks
                // everything except a web-service update. For example, adding a new teacher whose
                // CNIC is already in Teacherwebservice shows the second toast and writes nothing.
                if (cursor.moveToFirst() && !teacherType.equals("new_teacher_update")) {
                    Toast.makeText(M_TeacherAddNew.this,"CNIC already exists!!!",Toast.LENGTH_SHORT).show();
                } else if (cursor1.moveToFirst() && !teacherType.equals("web_service")) {
                    Toast.makeText(M_TeacherAddNew.this,"CNIC already exists!",Toast.LENGTH_SHORT).show();
                }
                else {
                    String name = nameField.getText().toString();
                    String fatherName = fatherNameField.getText().toString();
                    String bps = bpsField.getText().toString();
                    String nic = cnicField.getText().toString();
                    String cellNo = cellField.getText().toString();
                    String personalNoo = personalNoField.getText().toString();
                    String dateOfBirth = dateOfBirthView.getText().toString();
                    String dateSince = selectedDateView.getText().toString();
                    String dateFirstAppointment = firstAppointmentDateView.getText().toString();
                    String foreignCountryValue = foreignCountryField.getText().toString();
                    String tattTrasnfer = schoolNameField.getText().toString();
                    // ucV stays "" until a domicile district has been reported by its spinner. The
                    // UC spinner is not read before then.
                    String ucV="";
                    if (!district.equals("")) {
                        ucV = ucSpinner.getSelectedItem().toString();
                    }
                    email = emailField.getText().toString();
                    Intent intent;
                    Log.e("checkTeacherType", teacherType);
                    // A web-service update copies the form into a TeacherPresence. Transfer-in and
                    // order detail are not set on this path. setUnionCouncil is called twice, and
                    // the final call with ucV decides the stored value.
                    if(teacherType.equals("web_service")){
                        TeacherPresence table = new TeacherPresence();
                        table.setName(name);
                        table.setPhoneNo(cellNo);
                        table.setCnic(nic);
                        table.setDesignation(presentDesignationSpinner.getSelectedItem().toString());
                        table.setEmail(email);
                        Log.e("checkvalue", fatherName);
                        table.setFatherName(fatherName);
                        table.setBps(bps);
                        table.setDistrict(domicileDistrictSpinner.getSelectedItem().toString());
                        if (!district.equals(""))
                            table.setUnionCouncil(ucSpinner.getSelectedItem().toString());
                        table.setTeacherNo(personalNoo);
                        table.setDateOfFirstAppointment(firstAppointmentDateView.getText().toString());
                        table.setDateOfBirth(dateOfBirthView.getText().toString());
                        table.setGender(genderSpinner.getSelectedItem().toString());
                        table.setMaritalStatus(maritalStatusSpinner.getSelectedItem().toString());
                        table.setFirstDesignation(designationSpinner.getSelectedItem().toString());
                        table.setAcademicQualification(academicQualification);
                        table.setSubject(subjectQualification);
                        table.setProfessionalQualification(professionalQualification);
                        table.setDisability(disabilitySpinner.getSelectedItem().toString());
                        table.setDisabilityType(disabilityTypeSpinner.getSelectedItem().toString());
                        table.setUnionCouncil(ucV);

                        table.setAttendance(attendance);
                        table.setAttendanceDetails(absentDetails);
                        table.setDateSince(dateSince);
                        table.setTransferSchool(tattTrasnfer);
                        Log.e("checkvalue", teacherMask);
                        table.setTeacherMask(teacherMask);
                        table.setForeignCountry(foreignCountryValue);
                        table.setForeignQualification(hasForeignQual);
                        table.setDisabilityQuota(hasDisability);
                        table.setForeignLevel(foreignLevel);

                        dbHelper.updateWebserviceTeacher(table, emis, teacherId);//update call
                        Toast.makeText(M_TeacherAddNew.this, "Teacher Info Updated", Toast.LENGTH_SHORT).show();
                        // Codes longer than five characters return to the GCS web-service list.
                        // All others return to TeacherWebserviceMainList. The same rule is used in
                        // onBackPressed.
                        intent = new Intent(M_TeacherAddNew.this, emis.length() > 5 ? M_TeacherWebServiceList_GCS.class : TeacherWebserviceMainList.class);

                    } else if(teacherType.equals("new_teacher")){
                        // TeacherInfo takes these values by position, and most of them are
                        // Strings. Swapping two arguments still compiles but stores data in the
                        // wrong columns, so this order must follow the constructor exactly.
                        dbHelper.insertTeacher(new TeacherInfo(emis, name, fatherName, gender, maritalStatus, bps, cellNo, personalNoo, nic, dateOfBirth, dateFirstAppointment, district, selectedDesignation, designation, ucV, disability, disabilityType, attendance, transferIn, absentDetails, orderDetail, dateSince, tattTrasnfer, email, teacherMask, academicQualification, subjectQualification, professionalQualification, hasForeignQual, foreignCountryValue, foreignLevel, hasDisability));//insertion call
                        Toast.makeText(M_TeacherAddNew.this,"Teacher Added",Toast.LENGTH_SHORT).show();
                        Log.e("internal",teacherType);
                        intent = new Intent(M_TeacherAddNew.this, M_TeacherAddNewList.class);
                    }else if(teacherType.equals("new_teacher_update")){
                        // A local update builds TeacherInfo through setters and, unlike the
                        // web-service path, keeps the transfer-in and order details. teacherId
                        // picks the row to overwrite.
                        TeacherInfo table = new TeacherInfo();
                        table.setName(name);
                        table.setPhoneNo(cellNo);
                        table.setCnic(nic);
                        table.setDesignation(presentDesignationSpinner.getSelectedItem().toString());
                        table.setEmail(emailField.getText().toString());
                        Log.e("checkvalue", fatherName);
                        table.setFatherName(fatherName);
                        table.setBps(bps);
                        table.setDistrict(domicileDistrictSpinner.getSelectedItem().toString());
                        if (!district.equals(""))
                            table.setUnionCouncil(ucSpinner.getSelectedItem().toString());
                        table.setTransferIn(transferIn);
                        table.setOrderDetail(orderDetail);
                        table.setTeacherNo(personalNoo);
                        table.setPhoneNo(cellNo);
                        table.setDateOfFirstAppointment(firstAppointmentDateView.getText().toString());
                        table.setDateOfBirth(dateOfBirthView.getText().toString());
                        table.setGender(genderSpinner.getSelectedItem().toString());
                        table.setMaritalStatus(maritalStatusSpinner.getSelectedItem().toString());
                        table.setFirstDesignation(designationSpinner.getSelectedItem().toString());
                        table.setAcademicQualification(academicQualification);
                        table.setSubject(subjectQualification);
                        table.setProfessionalQualification(professionalQualification);
                        table.setDisability(disabilitySpinner.getSelectedItem().toString());
                        table.setDisabilityType(disabilityTypeSpinner.getSelectedItem().toString());
                        table.setUnionCouncil(ucV);

                        table.setAttendance(attendance);
                        table.setAttendanceDetails(absentDetails);
                        table.setDateSince(dateSince);
                        table.setTransferSchool(tattTrasnfer);

                        table.setForeignCountry(foreignCountryValue);
                        table.setForeignQualification(hasForeignQual);
                        table.setDisabilityQuota(hasDisability);
                        table.setTeacherMask(teacherMask);
                        table.setForeignLevel(foreignLevel);

                        dbHelper.updateTeacher(table, emis, teacherId);//update call
                        Toast.makeText(M_TeacherAddNew.this, "Teacher Added", Toast.LENGTH_SHORT).show();
                        Log.e("internal",teacherType);
                        intent = new Intent(M_TeacherAddNew.this, M_TeacherAddNewList.class);
                    }
                    else{
                        // For an unrecognised teacherType nothing is written. The form is still
                        // cleared and the activity finishes without opening another screen.
                        intent = null;
                    }

//                    Refresh the screen, make values blank
                    nameField.setText("");
                    // The fields are cleared before finish so the views hold no data from this
                    // teacher while the next screen opens.
                    fatherNameField.setText("");
                    bpsField.setText("");
                    personalNoField.setText("");
                    cellField.setText("");
                    cnicField.setText("");
                    dateOfBirthView.setText("");
                    selectedDateView.setText("");
                    foreignCountryField.setText("");
                    staffTypeSpinner.setSelection(0, true);
                    presentDesignationSpinner.setSelection(0, true);
                    genderSpinner.setSelection(0, true);
                    maritalStatusSpinner.setSelection(0, true);
                    presentRadio.setChecked(false);
                    absentRadio.setChecked(false);
                    leaveRadio.setChecked(false);
                    dutyExamRadio.setChecked(false);
                    dutyPolioRadio.setChecked(false);
                    dutyOtherRadio.setChecked(false);
                    dutyTrainingRadio.setChecked(false);
                    unauthorizedRadio.setChecked(false);
                    lateComerRadio.setChecked(false);
                    teacherMaskGroup.clearCheck();
                    schoolNameField.setText("");
                    // The next screen is started before finish, and the fade transition is applied
                    // to that switch.
                    if (intent != null) startActivity(intent);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    finish();


                }
                // Both cursors are closed after the if-chain, so they are released on the
                // duplicate paths as well as after a save.
                cursor.close();
                cursor1.close();
                db.close();
            }
        });

// order shown / not shown for the transfer or appointment
        orderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The stored text must match onResume exactly, which looks for "Order Shown" and
                // "Order Not Shown".
                if (checkedId == R.id.rd_ofcialshown) {
                    orderDetail = "Order Shown";
                } else if (checkedId == R.id.rd_ofntshown) {
                    orderDetail = "Order Not Shown";
                }
            }
        });

// absence reason
        absentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each reason string here has a matching branch in onResume that checks the same
                // radio again. A string changed on one side has to change on the other, or saved
                // reasons will no longer be restored.
                if (checkedId == R.id.rd_leave) {
                    absentDetails = "Leave";
                } else if (checkedId == R.id.rd_duty_other) {
                    absentDetails = "Duty (Other)";
                } else if (checkedId == R.id.rd_duty_exam) {
                    absentDetails = "Duty (Exam)";
                } else if (checkedId == R.id.rd_duty_training) {
                    absentDetails = "Duty (Training)";
                } else if (checkedId == R.id.rd_duty_polio) {
                    absentDetails = "Duty (Polio)";
                } else if (checkedId == R.id.rd_unauth) {
                    absentDetails = "Un-Authorized";
                }else if (checkedId == R.id.rd_covid_infection) {
                    absentDetails = "Covid_infection";

                }else if (checkedId == R.id.rd_covid_quarantine) {
                    absentDetails = "Covid_quarantine";

                } else if (checkedId == R.id.rd_latecomer) {
                    absentDetails = "Late Comer";
                }
                else if (checkedId == R.id.rd_suspend) {
                    absentDetails = "Suspended";
                }
                else if (checkedId == R.id.rd_detailment) {
                    absentDetails = "Detailment";
                }
            }
        });

// sets the option for transfer out
        transferOutGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only "Transfer Order Shown" asks for the destination school. Every other
                // category hides the school field and empties it, so no school text is saved with
                // it.
                if (checkedId == R.id.rd_shown_out) {
                    absentDetails = "Transfer Order Shown";
                    schoolNameField.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rd_ntshown_out) {
                    absentDetails = "Transfer Order Not Shown";
                    schoolNameField.setVisibility(View.GONE);
                    schoolNameField.setText("");
                } else if (checkedId == R.id.rd_retired) {
                    absentDetails = "Retired";
                    schoolNameField.setVisibility(View.GONE);
                    schoolNameField.setText("");
                } else if (checkedId == R.id.rd_died) {
                    absentDetails = "Died";
                    schoolNameField.setVisibility(View.GONE);
                    schoolNameField.setText("");
                } else if (checkedId == R.id.rd_rmservice) {
                    absentDetails = "Removal from service";
                    schoolNameField.setVisibility(View.GONE);
                    schoolNameField.setText("");
                }
            }
        });

// teacher mask
        teacherMaskGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A clearCheck on this group reports -1, which matches neither id.
                // resetTeacherMaskSection therefore sets "Null" itself.
                if (checkedId == R.id.rd_teacher_mask_yes) {
                    teacherMask = "Yes";
                } else if (checkedId == R.id.rd_teacher_mask_no) {
                    teacherMask = "No";
                }
            }
        });

//        foreign qualifications
        foreignQualGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Choosing "No" hides the country section, empties the country text and returns
                // the level spinner to position 0. A later save then carries no foreign details.
                if (checkedId == R.id.rb_f_qual_yes) {
                    hasForeignQual = "Yes";
                    foreignCountryLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_f_qual_no) {
                    hasForeignQual = "No";
                    foreignCountryLayout.setVisibility(View.GONE);
                    foreignCountryField.setText("");
                    foreignQualSpinner.setSelection(0); //deselect
                }
            }
        });

// sets the attendence
        attendanceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every branch resets absentDetails to "Null" because the absence reasons and
                // transfer categories share it. Switching status therefore always requires the
                // matching reason to be picked again.
                if (checkedId == R.id.rd_absent) {
                    attendance = "Absent";
                    absentDetails = "Null";
                    absentLayout.setVisibility(View.VISIBLE);
                    // absentDetails stays "Null" until a reason is picked.
                    absentGroup.clearCheck();
                    resetTeacherMaskSection();
                } else if (checkedId == R.id.rd_present) {
                    // A present teacher needs the mask answer, so its layout is shown, and the
                    // absence section is reset, clearing any reason and date.
                    attendance = "Present";
                    absentDetails = "Null";
                    teacherMaskLayout.setVisibility(View.VISIBLE);
                    resetAbsentSection();
                } else if (checkedId == R.id.rd_trans_out) {
                    // Transfer Out clears both the mask and the absence sections but keeps its own
                    // section open.
                    attendance = "Transfer Out";
                    absentDetails = "Null";
                    transferOutLayout.setVisibility(View.VISIBLE);
                    resetTeacherMaskSection();
                    resetAbsentSection();
                    return;
                } else if (checkedId == R.id.rd_resigned) {
                    attendance = "Resigned";
                    absentDetails = "Null";
                    resetAbsentSection();
                    resetTeacherMaskSection();
                } else {
                    return;
                }

                // Reached only for Absent, Present and Resigned, which clear the transfer-out
                // section. Transfer Out returns early to keep its layout open. An unknown id,
                // such as the -1 sent by clearCheck(), returns without touching anything.
                resetTransferOutSection();
            }
        });

// sets the disablity
        disabilityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // As with the mask group, a clearCheck reports -1, which matches neither branch
                // and leaves hasDisability unchanged.
                if (checkedId == R.id.rb_disability_yes) {
                    hasDisability = "Yes";
                } else if (checkedId == R.id.rb_f_disability_no) {
                    hasDisability = "No";
                }
            }
        });

// date picker which updates the label with new date settings
        final Calendar calendar = Calendar.getInstance();

        // This picker fills the absence date. Its Calendar is separate from the other two pickers,
        // and it also refuses future dates.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(calendar);
            }

            private void updateLabel(Calendar calendar) {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

                selectedDateView.setText(sdf.format(calendar.getTime()));
            }

        };

        selectedDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(M_TeacherAddNew.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

    }


// asks before discarding the form, then returns to the list it came from
    @Override
    public void onBackPressed() {
        // The dialog cannot be dismissed by tapping outside it. Only "Yes" discards the form, and
        // "Cancel" keeps the user on the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage("Are you sure to discard saved changes?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After clearing, the screen to return to is chosen by teacherType with the same
                // rules as after a save. An unknown type just finishes.
                nameField.setText("");
                fatherNameField.setText("");
                bpsField.setText("");
                personalNoField.setText("");
                cellField.setText("");
                cnicField.setText("");
                dateOfBirthView.setText("");
                selectedDateView.setText("");

                staffTypeSpinner.setSelection(0, true);
                presentDesignationSpinner.setSelection(0, true);
                genderSpinner.setSelection(0, true);
                maritalStatusSpinner.setSelection(0, true);

                presentRadio.setChecked(false);
                absentRadio.setChecked(false);
                leaveRadio.setChecked(false);
                dutyExamRadio.setChecked(false);
                dutyOtherRadio.setChecked(false);
                dutyPolioRadio.setChecked(false);
                dutyTrainingRadio.setChecked(false);
                unauthorizedRadio.setChecked(false);
                lateComerRadio.setChecked(false);

                Intent intent=null;
                if(teacherType.equals("web_service")){

                    intent = new Intent(M_TeacherAddNew.this, emisCode.length() > 5 ? M_TeacherWebServiceList_GCS.class : TeacherWebserviceMainList.class);

                }else if(teacherType.equals("new_teacher")||teacherType.equals("new_teacher_update")){
                    intent = new Intent(M_TeacherAddNew.this, M_TeacherAddNewList.class);
                }
                if (intent != null) startActivity(intent);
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

        builder.create().show();

    }

// operations performed when activity is paused
    @Override
    protected void onPause() {
        // hasPaused is set so that the next onResume skips refilling the form from the intent
        // extras.
        super.onPause();
        Log.e("pause","pause");
        hasPaused=true;


    // The snapshot goes to the private "STOREDVALUES" preferences file (mode 0). apply writes it
    // in the background without blocking the pause.
    SharedPreferences sharedPre1 = getSharedPreferences("STOREDVALUES", 0);
    SharedPreferences.Editor editor1 = sharedPre1.edit();
        editor1.putString("cnic",cnicField.getText().toString());
        editor1.putString("absentDetails",absentDetails);
        editor1.putString("attendance",attendance);
        editor1.putString("email",emailField.getText().toString());
        editor1.putString("highAcad", academicQualification);
        editor1.putString("highSubject", subjectQualification);
        editor1.putString("highProf", professionalQualification);
        editor1.putString("foreignQual", foreignQualification);
        editor1.putString("foreignCountry", foreignCountry);
        editor1.putString("foreignLevel",foreignLevel);
        editor1.apply();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // database is opened only in setupSpinners, hence the null check before closing it.
        if (database != null) {
            database.close();
        }
    }
// operation performed when app is restarted
    @Override
    protected void onRestart(){
        // onRestart runs when the screen comes back after being stopped, for example after a
        // service or training record screen. It relabels the buttons for the CNIC currently typed,
        // and onResume follows it.
        super.onRestart();
        Log.e("restart","restart");
        checkExistingRecords(cnicField.getText().toString());
    }

// operation performed when app returns
    @Override
    protected void onResume() {
        super.onResume();

        // The intent extras are read on every resume, but they are applied only on the first one.
        Bundle presence_extra = getIntent().getExtras();
        Log.e("resume","resume");
        SharedPreferences sharedPre1 = getSharedPreferences("STOREDVALUES", 0);
        // After a pause, the stored snapshot is read into local variables and the views are left
        // alone. The text the user entered before leaving therefore stays on screen.
        if (hasPaused == true) {
            String cnic1 = sharedPre1.getString("cnic", "");
            String email1 = sharedPre1.getString("email", "");
            String absentDetail = sharedPre1.getString("absentDetails", "");
            String attendance1 = sharedPre1.getString("attendance", "");
            String acadQual1 = sharedPre1.getString("highAcad", "");
            String subQual1 = sharedPre1.getString("highSubject", "");
            String profQual1 = sharedPre1.getString("highProf", "");
            String foreignQual1 = sharedPre1.getString("foreignQual", "");
            String foreignCountry1 = sharedPre1.getString("foreignCountry", "");
            String foreignLevel1 = sharedPre1.getString("foreignLevel", "");
        }
        else{

        // Locals shadow several fields of the same name. Values read from the extras fill the
        // views below, and the fields change only through the listeners those view changes
        // trigger.
        String cnic = "";
        String disabilityType = "";
        String disabilityQuota = "";
        String name = "";
        String fatherName = "";
        String bps = "";
        String phoneno = "";
        String email = "";
        String dateofbirth = "";
        String district = "";
        String designationfirst = "";
        String designation = "";
        String disabilitylevel = "";
        String personalno = "";
        String dateofstart = "";
        String gender = "";
        String attendance = "";
        String absentdetails = "";
        String date_since = "";
        String transfer = "";
        String N_appointdetail = "";
        String foreignQualification = "";
        String foreignCountry = "";
        String foreignLevel = "";
        String teacherMask = "";
        String uc="";
        String subject="";
        String academic="";

        String professional="";
        String tattTrasnfer = "";
        String maritalStatus="";

// fills the form from the intent extras when there are any
        if (presence_extra != null) {
            // teacherType is read again from the same extra, so it matches what onCreate read.
            teacherType = presence_extra.getString("teacher_type");
            teacherId = presence_extra.getInt("ID_Teacher");

            name = presence_extra.getString("t_name");
            fatherName = presence_extra.getString("t_fathername");
            maritalStatus = presence_extra.getString("t_maritalstatus");
            bps = presence_extra.getString("t_bps");
            phoneno = presence_extra.getString("t_phoneNo");
            email = presence_extra.getString("t_email");
            cnic = presence_extra.getString("t_cnic");
            dateofbirth = presence_extra.getString("t_dateofbirth");
            district = presence_extra.getString("t_district");
            uc = presence_extra.getString("t_uc");

            academic=presence_extra.getString("t_academic");
            subject=presence_extra.getString("t_subject");
            professional=presence_extra.getString("t_professional");
            dateofstart = presence_extra.getString("t_dateof_first");
            designationfirst = presence_extra.getString("t_desig_first");
            designation = presence_extra.getString("t_desig");
            disabilitylevel = presence_extra.getString("t_disability");
            disabilityType = presence_extra.getString("t_disabilitytype");
            personalno = presence_extra.getString("t_no");
            gender = presence_extra.getString("t_genderoriginal");
            attendance = presence_extra.getString("t_att");
            absentdetails = presence_extra.getString("t_att_details");
            date_since = presence_extra.getString("t_date_since");
            teacherMask = presence_extra.getString("teacher_mask");
            tattTrasnfer = presence_extra.getString("tattTrasnfer");
            transfer = presence_extra.getString("t_trasnfer");
            N_appointdetail = presence_extra.getString("t_orderdetail");
            foreignQualification = presence_extra.getString("t_foreignqualification");
            foreignCountry = presence_extra.getString("t_foreigncountry");
            foreignLevel = presence_extra.getString("t_foreignlevel");
            disabilityQuota = presence_extra.getString("t_disabilityquota");
            // Web-service teachers do not show transfer-in or order details. Local teachers lose
            // the Transfer Out and Resigned choices, which are both hidden and made unclickable.
            if (teacherType.equals("web_service")) {
                transferOrderLayout.setVisibility(View.GONE);
                newAppointmentLayout.setVisibility(View.GONE);


            } else if (teacherType.contains("new_teacher")) {
                transferOutRadio.setVisibility(View.GONE);
                resignedRadio.setVisibility(View.GONE);

                transferOutRadio.setClickable(false);
                resignedRadio.setClickable(false);

            }
        } else {
            // Without extras every value is "", so the steps below fill the form blank and each
            // lookup takes its fallback branch.
            name = "";
            fatherName = "";
            dateofstart = "";
            bps = "";
            phoneno = "";
            email = "";
            cnic = "";
            dateofbirth = "";
            foreignCountry = "";
            uc = "";
            academic = "";
            professional = "";
            foreignLevel = "";
            district = "";
            designationfirst = "";
            maritalStatus = "";
            designation = "";
            gender = "";
            attendance = "";
            teacherMask = "";
            foreignQualification = "";
            disabilityQuota = "";
            absentdetails ="";
            disabilitylevel = "";
            disabilityType = "";
            personalno = "";
            tattTrasnfer = "";
            transfer = "";
            N_appointdetail = "";
        }


//  to display name
        nameField.setText(name);
        // The CNIC is placed in its field before checkExistingRecords, which receives the same
        // value.
        cnicField.setText(cnic);
// marks the service and training records already saved for this CNIC
        checkExistingRecords(cnic);
        personalNoField.setText(personalno);
        selectedDateView.setText(date_since);
        fatherNameField.setText(fatherName);
        bpsField.setText(bps);
        emailField.setText(email);
        dateOfBirthView.setText(dateofbirth);
        firstAppointmentDateView.setText(dateofstart);
        cellField.setText(phoneno);
        foreignCountryField.setText(foreignCountry);
// union councils of the currently selected district
        Cursor Union1 = database.rawQuery("SELECT DISTINCT UC FROM MyDb where DISTRICT=? ORDER BY UC ASC", new String[]{this.district});
        List<String> UCName1 = new ArrayList<String>();
        if (Union1 != null) {
            if (Union1 != null && Union1.getCount() > 0) {
                if (Union1.moveToFirst()) {

                    do {
                        String uc1 = Union1.getString(Union1.getColumnIndex("UC"));
                        UCName1.add(uc1);
                    } while (Union1.moveToNext());
                }
            }
            Union1.close();
        }
        ArrayAdapter<String> adapterUC1 = new ArrayAdapter<String>(M_TeacherAddNew.this, android.R.layout.simple_spinner_dropdown_item, UCName1);
        ucSpinner.setAdapter(adapterUC1);

        if (presence_extra != null) {
            int position_uc1 = UCName1.indexOf(uc);
            ucSpinner.setSelection(position_uc1);
            Log.e("done","executed");
        }

// subject professional education
        if(subject!=null&&academic!=null&&professional!=null&&foreignLevel!=null) {
            int index = new CodeLookup().getSubjectCode(subject);
            subjectQualSpinner.setSelection(index, true);
            int index1 = new CodeLookup().getEducationCode(academic);
            academicQualSpinner.setSelection(index1, true);
            int index11 = new CodeLookup().getEducationCode(foreignLevel);
            foreignQualSpinner.setSelection(index11, true);
            int index2 = new CodeLookup().getQualificationCode(professional);
            professionalQualSpinner.setSelection(index2, true);
            int index3 = new CodeLookup().getDistrictCode(district);
            domicileDistrictSpinner.setSelection(index3, true);
            // indexOf gives -1 for a designation not in the array. Math.max turns that into
            // position 0 instead of an invalid position.
            int index4 = Arrays.asList(getResources().getStringArray(R.array.teachingstaff_designation)).indexOf(designationfirst);
            designationSpinner.setSelection(Math.max(index4, 0), true);
            int index5 = new CodeLookup().getMaritalStatusCode(maritalStatus);
            maritalStatusSpinner.setSelection(index5, true);
        }
// present designation
        if(designation!=null){
            int index6 = Arrays.asList(getResources().getStringArray(R.array.teachingstaff_designation)).indexOf(designation);
            presentDesignationSpinner.setSelection(Math.max(index6, 0), true);
        }
// on gender check
        if(gender!=null) {
            // Only "Male" and "Female" move the spinner, to positions 1 and 2. Any other stored
            // value leaves the current selection.
            if (gender.equals("Male")) {
                genderSpinner.setSelection(1);
            } else if (gender.equals("Female")) {
                genderSpinner.setSelection(2);
            }
        }
// attendance
        if(attendance!=null) {
            // check() fires the attendance listener, which resets absentDetails, the mask, the
            // absence date and the transfer school. For that reason, the mask, the absence reason
            // and transfer category, and the date and school text are all restored after this step
            // and not before it.
            if (attendance.equals("Present")) {
                attendanceGroup.check(R.id.rd_present);
                absentLayout.setVisibility(View.GONE);
            } else if (attendance.equals("Absent")) {
                attendanceGroup.check(R.id.rd_absent);
                absentLayout.setVisibility(View.VISIBLE);
                transferOutLayout.setVisibility(View.GONE);
            } else if (attendance.equals("Transfer Out")) {
                attendanceGroup.check(R.id.rd_trans_out);
                transferOutLayout.setVisibility(View.VISIBLE);
                absentLayout.setVisibility(View.GONE);
            } else if (attendance.equals("Resigned")) {
                attendanceGroup.check(R.id.rd_resigned);
                transferOutLayout.setVisibility(View.GONE);
                absentLayout.setVisibility(View.GONE);
            }
        }

//on teacher mask check
        if(teacherMask!=null) {
            // Restored after the attendance step, because choosing Absent, Transfer Out or
            // Resigned there clears the mask group.
            Log.e("Teacher Mask", teacherMask);
            if (teacherMask.equals("Yes")) {
                teacherMaskGroup.check(R.id.rd_teacher_mask_yes);
            } else if (teacherMask.equals("No")) {
                teacherMaskGroup.check(R.id.rd_teacher_mask_no);
            }
        }
//on foreign qualification check
        if(foreignQualification!=null) {
            // check() fires the foreign-qualification listener. "No" empties the country field
            // that was filled earlier from the extras.
            if (foreignQualification.equals("Yes")) {
                foreignQualGroup.check(R.id.rb_f_qual_yes);
            } else if (foreignQualification.equals("No")) {
                foreignQualGroup.check(R.id.rb_f_qual_no);
            }
        }

//on disability quota check
        if(disabilityQuota!=null){
            // The quota radios are restored directly. Their listener sets hasDisability to "Yes"
            // or "No".
            if (disabilityQuota.equals("Yes")) {
                disabilityGroup.check(R.id.rb_disability_yes);
            } else if (disabilityQuota.equals("No")) {
                disabilityGroup.check(R.id.rb_f_disability_no);
            }
        }

//on abstent details check
        if(absentdetails!=null) {
            // One chain covers both groups that share absentDetails. The absence reasons are tried
            // first, then the transfer categories, and only one group is checked for any stored
            // value.
            if (absentdetails.equals("Leave")) {
                absentGroup.check(R.id.rd_leave);
            } else if (absentdetails.equals("Duty (Exam)")) {
                absentGroup.check(R.id.rd_duty_exam);
            } else if (absentdetails.equals("Duty (Polio)")) {
                absentGroup.check(R.id.rd_duty_polio);
            } else if (absentdetails.equals("Duty (Training)")) {
                absentGroup.check(R.id.rd_duty_training);
            } else if (absentdetails.equals("Duty (Other)")) {
                absentGroup.check(R.id.rd_duty_other);
            } else if (absentdetails.equals("Un-Authorized")) {
                absentGroup.check(R.id.rd_unauth);
            }else if (absentdetails.equals("Covid_infection")) {
                absentGroup.check(R.id.rd_covid_infection);
            }else if (absentdetails.equals("Covid_quarantine")) {
                absentGroup.check(R.id.rd_covid_quarantine);
            }else if (absentdetails.equals("Late Comer")) {
                absentGroup.check(R.id.rd_latecomer);
            }else if (absentdetails.equals("Suspended")) {
                absentGroup.check(R.id.rd_suspend);
            }else if (absentdetails.equals("Detailment")) {
                absentGroup.check(R.id.rd_detailment);
            }
            else if (absentdetails.equals("Transfer Order Shown")) {
                // Checking a transfer category fires its listener. "Transfer Order Shown" makes
                // the school field visible, and the other categories empty it.
                transferOutGroup.check(R.id.rd_shown_out);
            } else if (absentdetails.equals("Transfer Order Not Shown")) {
                transferOutGroup.check(R.id.rd_ntshown_out);
            } else if (absentdetails.equals("Retired")) {
                transferOutGroup.check(R.id.rd_retired);
            } else if (absentdetails.equals("Died")) {
                transferOutGroup.check(R.id.rd_died);
            } else if (absentdetails.equals("Removal from service")) {
                transferOutGroup.check(R.id.rd_rmservice);
            }
        }

//on transfer In check
        if(transfer!=null) {
            // The stored codes map back to fixed positions: "" to 0, "NewAppoint" to 1 and
            // "Detailment" to 3. Any other value, including "Transfer In", goes to 2. These
            // positions depend on the order of the transfer_in array.
            if (transfer.equals("")) {

                teacherListSpinner.setSelection(0);
            } else if (transfer.equals("NewAppoint")) {
                teacherListSpinner.setSelection(1);
            }else if(transfer.equals("Detailment")){
                teacherListSpinner.setSelection(3);
            }
            else{
                teacherListSpinner.setSelection(2);
            }
        }

//on order detail check
        if(N_appointdetail!=null) {
            // The radios are checked directly, and the order-group listener sets orderDetail from
            // them.
            if (N_appointdetail.equals("Order Shown")) {
                orderShownRadio.setChecked(true);
            } else if (N_appointdetail.equals("Order Not Shown")) {
                orderNotShownRadio.setChecked(true);
            }
        }


//disablity

        if(disabilitylevel!=null) {
            // Any value other than "Yes" selects "No". The disability listener then hides both
            // disability sections and clears the type and quota.
            if (disabilitylevel.equals("No")) {
                disabilitySpinner.setSelection(0);
                disabilityTypeLayout.setVisibility(View.GONE);
            } else if (disabilitylevel.equals("Yes")){
                disabilitySpinner.setSelection(1);
                disabilityTypeLayout.setVisibility(View.VISIBLE);
            }
            else{
                disabilitySpinner.setSelection(0);
            }
        }

//disability type
        if(disabilityType!=null) {
            // Known type strings map to fixed positions 1 to 6 of the typeofdisability array. Any
            // other text, including "", selects position 0.
            if (disabilityType.equals("Mental/psychological")) {
                disabilityTypeSpinner.setSelection(6, true);
            } else if (disabilityType.equals("Leg/foot")) {
                disabilityTypeSpinner.setSelection(5, true);
            } else if (disabilityType.equals("Hand/arm")) {
                disabilityTypeSpinner.setSelection(4, true);
            } else if (disabilityType.equals("Partial speech")) {
                disabilityTypeSpinner.setSelection(3, true);
            } else if (disabilityType.equals("Partial hearing")) {
                disabilityTypeSpinner.setSelection(2, true);
            } else if (disabilityType.equals("Partial visual")) {
                disabilityTypeSpinner.setSelection(1, true);
            } else {
                disabilityTypeSpinner.setSelection(0, true);
            }
        }
        // This is the same view as schoolNameField. It is filled last because the attendance step
        // may have emptied it through resetTransferOutSection.
        schoolNameAltField.setText(tattTrasnfer);
        // Set again at the end because checking "Present" above runs resetAbsentSection, which
        // empties this date text.
        selectedDateView.setText(date_since);
    }
    }

}
