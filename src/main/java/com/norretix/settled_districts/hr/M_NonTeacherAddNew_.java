/*
 * Collects one non-teaching staff member's personal, qualification, posting and attendance details
 * on a single form, then stores them through DatabaseHelper as a new row, an update of a local
 * row, or an update of a record from the web-service list, depending on the mode. The mode arrives
 * as the "NonTeacher_Type" intent extra. onResume fills the widgets from the other extras on the
 * first resume only, and widget listeners copy each choice into string fields. The save button
 * checks those fields in a fixed order before saveStaff writes them. A second SQLite database,
 * opened in onCreate and closed in onDestroy, supplies the union-council names for the chosen
 * domicile district.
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
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norretix.settled_districts.R;

import app.forms.CodeLookup;
import app.forms.DateUtilActivity;
import app.database.DatabaseHelper;
import app.model.NonTeacherWebRecord;
import app.model.SchoolRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The string fields below are the form's working state: listeners write them and the save checks
 * and saveStaff read them, so a widget change only counts once its listener has run.
 */
public class M_NonTeacherAddNew_ extends Activity {
    EditText nameEdit, fatherNameEdit, bpsEdit, personalNoEdit, cellEdit, cnicEdit, schoolNameEdit;
    TextView birthDateView, sinceDateView;
    private TextView firstAppointmentDateView;
    Spinner staffTypeSpinner, presentDesignationSpinner, designationSpinner, disabilitySpinner, disabilityTypeSpinner, domicileDistrictSpinner, transferInSpinner, genderSpinner, maritalSpinner;
    Spinner subjectSpinner, academicSpinner, professionalSpinner;
    /**
     * Held as a plain AdapterView because the code only calls setAdapter, setSelection and
     * getSelectedItem on it.
     */
    private AdapterView ucSpinner;
    RadioButton presentRadio, absentRadio, resignedRadio, transferOutRadio, leaveRadio, dutyRadio,
            unauthorizedRadio, lateComerRadio, suspendedRadio, orderShownRadio, orderNotShownRadio;
    RadioGroup absentGroup, newAppointGroup, teacherMaskGroup, disabilityGroup, attendanceGroup;
    private RadioGroup transferOutGroup;
    LinearLayout absentLayout, teacherMaskLayout, disabilityQuotaLayout;
    private LinearLayout transferOutLayout, newAppointLayout, newAppointDetailsLayout, disabilityStatusLayout;
    /**
     * Opened writable in onCreate from SchoolDatabaseHelper and used only for the union-council
     * queries; it is separate from dbHelper, which saveStaff uses for t_nonteacherInfo and the
     * record writes.
     */
    private SQLiteDatabase database;
    DatabaseHelper dbHelper;
    /**
     * staffId is the row id read from the "ID" extra in onResume and passed to updateRecord and
     * updateWebRecord; Bundle.getInt leaves it 0 when that extra is missing.
     */
    int changeFlag, staffId;
    Button saveButton;
    /**
     * Chooses both the save path and the back destination; the code compares it with
     * "NonTeacher_New", "NonTeacher_update" and "NonTeacher_webService". The empty start value
     * keeps those comparisons working when the screen is opened without extras.
     */
    private String staffMode = "";
    /**
     * Holds the code saved with the record, not the spinner label: "NewAppoint", "Transfer In",
     * "Detailment", or empty when nothing is chosen.
     */
    String transferType = "";
    private String subjectQualification = "";
    private String academicQualification = "";
    private String professionalQualification = "";
    /**
     * "Null" is the not-chosen marker for the attendance, detail, order and mask strings, and the
     * save checks compare against that exact text, so every reset writes "Null" rather than an
     * empty string. cnic keeps the CNIC an existing record was opened with, which lets saveStaff
     * accept that record's own number.
     */
    String attendanceStatus = "Null", attendanceDetail = "Null", orderDetail = "Null",
            maskStatus = "Null", cnic, disabilityStatus = "", disabilityType = "", emisCode,
            gender, maritalStatus, presentDesignation;
    /**
     * district stays empty until the domicile spinner reports a selection, and saveStaff reads the
     * union-council spinner only when it is non-empty. disabilityChoice holds the quota radio
     * answer, "Yes" or "No".
     */
    private String district = "", selectedDesignation, disabilityChoice = "";
    private boolean formIncomplete, paused=false;

    /**
     * Returns true when any required text, spinner label or state field is blank; the save step
     * calls it only for staff marked Present. Disability counts as incomplete only when the answer
     * is Yes, the type is empty and no quota radio is checked, so Yes with a type chosen but no
     * quota answer still passes. maskStatus counts as blank whether it is "" or "Null".
     */
    private boolean isFormIncomplete() {
        if (nameEdit.getText().toString().equals("") ||
                fatherNameEdit.getText().toString().equals("")
                || genderSpinner.getSelectedItem().toString().equals("")
                || maritalSpinner.getSelectedItem().toString().equals("")
                || bpsEdit.getText().toString().equals("") || cnicEdit.getText().toString().equals("")
                || birthDateView.getText().toString().equals("") || firstAppointmentDateView.getText().toString().equals("")
                || district.equals("") || academicQualification.equals("")
                || subjectQualification.equals("") || professionalQualification.equals("")
                || presentDesignation.equals("") || selectedDesignation.equals("")
                || (attendanceStatus.equals("Null")) ||
                (disabilityStatus.equals("Yes") && disabilityType.equals("") &&
                        disabilityGroup.getCheckedRadioButtonId() == -1) ||
                personalNoEdit.getText().toString().equals("")
                || (maskStatus.equals("") || maskStatus.equals("Null")
                || cellEdit.getText().toString().equals(""))) {
            formIncomplete = true;
        } else {
            formIncomplete = false;
        }
        return formIncomplete;
    }

    /**
     * Accepts only whole pay scales from 1 to 16. Text that is not an integer, including empty
     * text, leaves bps at 0 and so counts as invalid. For example, "16" passes, while "17", "0"
     * and "12a" are all rejected.
     */
    private boolean isBpsInvalid() {
        String bpStr = bpsEdit.getText().toString();
        int bps = 0;
        try {
            bps = Integer.valueOf(bpStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (bps < 1 || bps > 16)
            return true;
        return false;
    }

    /**
     * clearCheck() first reports the reason that was checked, so attendanceDetail is reset after
     * it.
     */
    private void clearAbsentSection() {
        sinceDateView.setText("");
        absentLayout.setVisibility(View.GONE);
        absentGroup.clearCheck();
        attendanceDetail = "Null";
    }

    /**
     * maskStatus is reset after clearCheck() because the mask listener ignores the -1 id that
     * clearCheck() reports, so the old Yes or No would otherwise survive into the save.
     */
    private void clearMaskSection() {
        teacherMaskLayout.setVisibility(View.GONE);
        teacherMaskGroup.clearCheck();
        maskStatus = "Null";
    }

    /**
     * Also empties the school name so text typed for an earlier Transfer Out is not saved, and
     * resets attendanceDetail after clearCheck() has reported the old reason.
     */
    private void clearTransferOutSection() {
        transferOutLayout.setVisibility(View.GONE);
        transferOutGroup.clearCheck();
        schoolNameEdit.setVisibility(View.GONE);
        schoolNameEdit.setText("");
        attendanceDetail = "Null";
    }

    /**
     * Wires the first-appointment date label to a date dialog. The Calendar is shared by the
     * listener and each new dialog, so reopening starts at the last date picked. The maximum date
     * set on every open keeps future days out.
     */
    private void setupDatePicker() {
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged;
                // picking 5 March 1990 gives month 2 and the label "05/03/1990".
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                // Locale.US keeps the digits and separators in a fixed dd/MM/yyyy shape, which is
                // the text the save step later hands to isWithinTenYears along with the birth
                // date.
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                firstAppointmentDateView.setText(sdf.format(myCalendar.getTime()));
            }

        };
        firstAppointmentDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(M_NonTeacherAddNew_.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
    }

    /**
     * Asks before leaving. On Yes it opens the web-service list in "NonTeacher_webService" mode or
     * the local list in the new and update modes, then finishes this screen without saving
     * anything. setCancelable(false) means only the two buttons close the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to discard saved changes?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent in = null;
                if (staffMode.equals("NonTeacher_webService"))
                    in = new Intent(M_NonTeacherAddNew_.this, NonTeacherWebserviceMainList.class);
                else if (staffMode.contains("NonTeacher_New") || staffMode.contains("NonTeacher_update"))
                    in = new Intent(M_NonTeacherAddNew_.this, M_NonTeacherAddNewList.class);
                startActivity(in);
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_human_resource_nonteacherpresenceupdate);
        Toast.makeText(this, M_NonTeacherAddNew_.class.getSimpleName(), Toast.LENGTH_SHORT).show();

        // The school's EMIS code comes from the default shared preferences, or is empty when the
        // key is absent. It scopes the CNIC duplicate check and goes to every database write in
        // saveStaff.
        emisCode = (PreferenceManager.getDefaultSharedPreferences(M_NonTeacherAddNew_.this)
                .getString("emiscode", ""));
        staffTypeSpinner = (Spinner) findViewById(R.id.stafftype);
        transferInSpinner = (Spinner) findViewById(R.id.teacherlist);
        presentDesignationSpinner = (Spinner) findViewById(R.id.nonteachingdesignationspresent);
        newAppointLayout = (LinearLayout) findViewById(R.id.newAppointmentlbl);
        newAppointDetailsLayout = (LinearLayout) findViewById(R.id.layout_newapointlbl);
        LinearLayout teacherLayout = (LinearLayout) findViewById(R.id.teacherlayout);
        LinearLayout nonTeachingLayout = (LinearLayout) findViewById(R.id.nonteacherlayout);
        LinearLayout nonTeachingPresentDesignationLayout = (LinearLayout) findViewById(R.id.nonteacherlayoutpresentdesignation);
        teacherMaskLayout = (LinearLayout) findViewById(R.id.layout_teacher_mask);
        domicileDistrictSpinner = findViewById(R.id.domicile_district);
        subjectSpinner = findViewById(R.id.spinnerSubjectQualification);
        academicSpinner = findViewById(R.id.spinnerAcademicQualification);
        professionalSpinner = findViewById(R.id.spinnerProfessionalQualification);
        disabilitySpinner = findViewById(R.id.disability);
        disabilityTypeSpinner = findViewById(R.id.typeofdisability);
        firstAppointmentDateView = findViewById(R.id.date_of_first);
        ucSpinner = findViewById(R.id.uc);
        disabilityStatusLayout = findViewById(R.id.typeofdisabilitylayout);
        // The mask question stays hidden until Present is chosen in the attendance group.
        teacherMaskLayout.setVisibility(View.GONE);
        designationSpinner = findViewById(R.id.teachingdesignations);
        nameEdit = (EditText) findViewById(R.id.nameofstaff);
        cnicEdit = (EditText) findViewById(R.id.nic_no);
        cellEdit = (EditText) findViewById(R.id.cellno);
        fatherNameEdit = (EditText) findViewById(R.id.fathername);
        bpsEdit = (EditText) findViewById(R.id.bps);
        personalNoEdit = (EditText) findViewById(R.id.account_personal_no);
        genderSpinner = (Spinner) findViewById(R.id.gender);
        maritalSpinner = (Spinner) findViewById(R.id.maritalstatus);
        transferOutLayout = (LinearLayout) findViewById(R.id.layout_transferout);
        schoolNameEdit = (EditText) findViewById(R.id.edit_schoolname);
        disabilityGroup = (RadioGroup) findViewById(R.id.rg_disability);
        RadioButton dis1Button = (RadioButton) findViewById(R.id.rb_disability_yes);
        RadioButton dis2Button = (RadioButton) findViewById(R.id.rb_f_disability_no);
        presentRadio = (RadioButton) findViewById(R.id.rd_present);
        absentRadio = (RadioButton) findViewById(R.id.rd_absent);
        RadioButton resignedButton = (RadioButton) findViewById(R.id.rd_resigned);
        leaveRadio = (RadioButton) findViewById(R.id.rd_leave);
        dutyRadio = (RadioButton) findViewById(R.id.rd_duty);
        unauthorizedRadio = (RadioButton) findViewById(R.id.rd_unauth);
        lateComerRadio = (RadioButton) findViewById(R.id.rd_latecomer);
        suspendedRadio = (RadioButton) findViewById(R.id.rd_suspend);
        orderShownRadio = (RadioButton) findViewById(R.id.rd_ofcialshown);
        orderNotShownRadio = (RadioButton) findViewById(R.id.rd_ofntshown);
        resignedRadio = (RadioButton) findViewById(R.id.rd_resigned);
        transferOutRadio = (RadioButton) findViewById(R.id.rd_trans_out);
        absentGroup = (RadioGroup) findViewById(R.id.rg_absent);
        newAppointGroup = (RadioGroup) findViewById(R.id.rg_newapoint);
        teacherMaskGroup = (RadioGroup) findViewById(R.id.rg_teacher_mask);
        transferOutGroup = (RadioGroup) findViewById(R.id.rg_transfrout);
        absentLayout = (LinearLayout) findViewById(R.id.layout_absent);
        disabilityQuotaLayout = findViewById(R.id.layoutDisabilityQuota);
        attendanceGroup = (RadioGroup) findViewById(R.id.teacher_group_rd);
        birthDateView = (TextView) findViewById(R.id.datebirth);
        sinceDateView = (TextView) findViewById(R.id.txt_selected_date);
        saveButton = (Button) findViewById(R.id.save);
        dbHelper = new DatabaseHelper(this);

        // Only the mode is read here; the remaining extras are applied in onResume, which runs
        // after onCreate, once the listeners set up below already exist.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            staffMode = extras.getString("NonTeacher_Type");
            Log.e("checkingNoN", staffMode);
        }
        setupDatePicker();
        String nonTeachingDesignation[] = getResources().getStringArray(R.array.nonteachingstaff_designation);
        ArrayAdapter dAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, nonTeachingDesignation);
        designationSpinner.setAdapter(dAdapter);
        // Keeps selectedDesignation equal to the shown item. saveStaff stores it as the first
        // designation, while presentDesignationSpinner further down supplies the present one.
        designationSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedDesignation = designationSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The two labels are fixed here, so position 0 is "No" and 1 is "Yes"; onResume relies on
        // exactly these positions when it restores a record.
        String disability[] = {"No", "Yes"};
        ArrayAdapter bAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this, android.R.layout.simple_spinner_dropdown_item, disability);
        disabilitySpinner.setAdapter(bAdapter);
        disabilitySpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                disabilityStatus = disabilitySpinner.getSelectedItem().toString();

                // Choosing No hides the type and quota sections, moves the type spinner back to
                // position 0, empties disabilityType and unchecks the quota radios, so values
                // picked while Yes was showing are not carried into the save. Choosing Yes only
                // reveals both sections.
                if (disabilityStatus.equals("No")) {
                    disabilityStatusLayout.setVisibility(View.GONE);
                    disabilityTypeSpinner.setSelection(0);
                    disabilityQuotaLayout.setVisibility(View.GONE);
                    disabilityType = "";
                    disabilityGroup.clearCheck();

                } else if (disabilityStatus.equals("Yes")) {

                    disabilityStatusLayout.setVisibility(View.VISIBLE);
                    disabilityQuotaLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String disabilityTypes[] = getResources().getStringArray(R.array.typeofdisability);
        ArrayAdapter cAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, disabilityTypes);
        disabilityTypeSpinner.setAdapter(cAdapter);
        disabilityTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // disabilityType follows this spinner only while the status is Yes. Under No it is
                // forced empty, so the setSelection(0) made when No is chosen cannot put the first
                // label back into disabilityType.
                if (disabilityStatus.equals("No"))
                    disabilityType = "";
                else if (disabilityStatus.equals("Yes"))
                    disabilityType = disabilityTypeSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The staff type list has a single fixed entry, and saveStaff resets it to position 0
        // after a save.
        String stafff[] = {"Non Teaching"};
        ArrayAdapter fAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this, android.R.layout.simple_spinner_dropdown_item, stafff);

        staffTypeSpinner.setAdapter(fAdapter);
        staffTypeSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                staffTypeSpinner.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A writable handle on the union-council database is kept open for the life of the screen,
        // because both the district listener and onResume query it.
        database = new com.norretix.settled_districts.lists.SchoolDatabaseHelper(this).getWritableDatabase();

        // Each qualification spinner is set to position 0 before its listener is attached, and the
        // listener copies the shown label into its field. isFormIncomplete treats an empty label
        // as not chosen.
        String academic[] = getResources().getStringArray(R.array.academic_qualification);
        ArrayAdapter academicAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, academic);
        academicSpinner.setAdapter(academicAdapter);
        academicSpinner.setSelection(0);
        academicSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                academicQualification = academicSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String professional[] = getResources().getStringArray(R.array.professional_qualification);
        ArrayAdapter professionalAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, professional);
        professionalSpinner.setAdapter(professionalAdapter);
        professionalSpinner.setSelection(0);
        professionalSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                professionalQualification = professionalSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String subject[] = getResources().getStringArray(R.array.subject_qualification);
        ArrayAdapter subjectAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, subject);
        subjectSpinner.setAdapter(subjectAdapter);
        subjectSpinner.setSelection(0);
        subjectSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subjectQualification = subjectSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String districtsList[] = getResources().getStringArray(R.array.DistrictValues);
        ArrayAdapter districtAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, districtsList);
        domicileDistrictSpinner.setAdapter(districtAdapter);
        domicileDistrictSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Each district choice reloads the union councils: the query is built from the
                // district label and returns distinct UC names in ascending order. An empty result
                // leaves the union-council spinner with no items.
                district = domicileDistrictSpinner.getSelectedItem().toString();
                // reload the union councils of the chosen district
                String querrs = "SELECT DISTINCT UC FROM MyDb where DISTRICT='" + district + "'ORDER BY UC ASC";
                Cursor cr = database.rawQuery(querrs, null);
                ArrayList<String> list = new ArrayList<>();
                if (cr != null && cr.getCount() > 0) {
                    if (cr.moveToFirst()) {
                        do {
                            String designation = cr.getString(cr.getColumnIndex("UC"));
                            list.add(designation);
                        } while (cr.moveToNext());
                    }
                }
                if (cr != null)
                    cr.close();

                ArrayAdapter ucDesAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                        android.R.layout.simple_spinner_dropdown_item, list);
                ucSpinner.setAdapter(ucDesAdapter);

                // When the screen was opened with extras, the stored "t_uc" name is looked up in
                // the fresh list, so the record's union council is reselected after the adapter
                // has been replaced.
                Bundle extras = getIntent().getExtras();
                if (extras != null) {

                    String uc = extras.getString("t_uc", "");
                    int spinnerPosition = list.indexOf(uc);
                    ucSpinner.setSelection(spinnerPosition);
                    Log.e("done", "executed");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String transferIn[] = getResources().getStringArray(R.array.transfer_in);
        ArrayAdapter transferInSpinnerAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, transferIn);
        transferInSpinner.setAdapter(transferInSpinnerAdapter);

        transferInSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label is turned into the code saved with the record: "New Appointment"
                // becomes "NewAppoint", "Transferred In" becomes "Transfer In", and "Detailment"
                // stays as it is. Each of these shows the order-detail section, while the empty
                // label hides it and unchecks the order radios.
                transferType = transferInSpinner.getSelectedItem().toString();

                if (newAppointDetailsLayout != null) {
                    if (transferType.equals("")) {
                        newAppointDetailsLayout.setVisibility(View.GONE);
                        transferType = "";
                        newAppointGroup.clearCheck();
                    } else if (transferType.equals("New Appointment")) {

                        newAppointDetailsLayout.setVisibility(View.VISIBLE);
                        transferType = "NewAppoint";

                    } else if (transferType.equals("Transferred In")) {

                        newAppointDetailsLayout.setVisibility(View.VISIBLE);
                        transferType = "Transfer In";

                    } else if (transferType.equals("Detailment")) {

                        newAppointDetailsLayout.setVisibility(View.VISIBLE);
                        transferType = "Detailment";

                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The present designation uses the same string array as the first designation, so onResume
        // can use getStaffCategoryCode to position both spinners.
        String presentDesignartion[] = getResources().getStringArray(R.array.nonteachingstaff_designation);
        ArrayAdapter presentDesigDesignation = new ArrayAdapter(M_NonTeacherAddNew_.this,
                android.R.layout.simple_spinner_dropdown_item, presentDesignartion);
        presentDesignationSpinner.setAdapter(presentDesigDesignation);
        presentDesignationSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presentDesignation = presentDesignationSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // onResume selects position 1 for "Male", 2 for "Female" and 0 for anything else, so these
        // positions have to match the gender array.
        String genderr[] = getResources().getStringArray(R.array.gender_infoo);
        ArrayAdapter genderAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this, android.R.layout.simple_spinner_dropdown_item, genderr);
        genderSpinner.setAdapter(genderAdapter);
        genderSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                gender = genderSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        String marital[] = getResources().getStringArray(R.array.maritalstatus);
        ArrayAdapter maritalAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this, android.R.layout.simple_spinner_dropdown_item, marital);
        maritalSpinner.setAdapter(maritalAdapter);
        maritalSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                maritalStatus = maritalSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The birth-date picker keeps its own Calendar, separate from the first-appointment and
        // since-date pickers, so each dialog reopens at its own last choice; future dates are
        // blocked the same way.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                updateLabel();
            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                birthDateView.setText(sdf.format(myCalendar.getTime()));
            }

        };

        birthDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(M_NonTeacherAddNew_.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();

            }
        });

        // Runs the checks in order and stops at the first failure with a toast, so a form with
        // several problems reports them one at a time. The transfer-in and order checks are
        // skipped in web-service mode, and the full-form, ten-year and mask checks apply only to
        // Present. For example, Absent with Leave chosen but no since date reaches the "Select
        // Date!" check and is refused there.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CNIC test only counts characters: any text of 13 or more characters passes
                // that step.
                String checkCnic = cnicEdit.getText().toString();
                Log.e("mask", maskStatus);
                try {
                    // The ten-year check passes both date labels as dd/MM/yyyy text to
                    // DateUtilActivity.isWithinTenYears and refuses the save when it returns true,
                    // which also covers empty dates reaching it.
                    if (nameEdit.getText().toString().equals(""))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Fill the fields", Toast.LENGTH_SHORT).show();
                    else if ((genderSpinner.getSelectedItem().toString().equals("")))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Select Gender", Toast.LENGTH_SHORT).show();
                    else if (isBpsInvalid())
                        Toast.makeText(M_NonTeacherAddNew_.this, "Please Enter Valid BPS", Toast.LENGTH_SHORT).show();
                    else if (cnicEdit.getText().toString().equals(""))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Please Enter CNIC", Toast.LENGTH_SHORT).show();
                    else if (checkCnic == null || checkCnic.length() < 13)
                        Toast.makeText(M_NonTeacherAddNew_.this, "Cnic is not valid", Toast.LENGTH_SHORT).show();
                    else if (presentDesignation.equals(""))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Select Present Designation", Toast.LENGTH_SHORT).show();
                    else if ((transferType.equals(""))&&(!staffMode.equals("NonTeacher_webService")))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Select Transfer In / New Appointment", Toast.LENGTH_SHORT).show();
                    else if ((!transferType.equals("") && orderDetail.equals("Null"))&&(!staffMode.equals("NonTeacher_webService")))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Select Order Details", Toast.LENGTH_SHORT).show();
                    else if (attendanceStatus.equals("Null"))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Attendance status cannot be empty", Toast.LENGTH_SHORT).show();
                    else if (attendanceStatus.equals("Absent") && attendanceDetail.equals("Null"))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Fill the Absent details", Toast.LENGTH_SHORT).show();
                    else if (attendanceStatus.equals("Transfer Out") && attendanceDetail.equals("Null"))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Fill the Transfer details", Toast.LENGTH_SHORT).show();
                    else if (attendanceStatus.equals("Absent") && sinceDateView.getText().toString().equals(""))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Select Date!", Toast.LENGTH_SHORT).show();
                    else if (attendanceStatus.equals("Present") && isFormIncomplete())
                        Toast.makeText(M_NonTeacherAddNew_.this, "Fill all the form for present staff!", Toast.LENGTH_SHORT).show();
                    else if (attendanceStatus.equals("Present") && (new DateUtilActivity().isWithinTenYears(birthDateView.getText().toString(), firstAppointmentDateView.getText().toString())))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Select DOA and DOB, and/or there should be a difference of 10 years between" +
                                "DOB and DOA", Toast.LENGTH_SHORT).show();
                    else if (attendanceStatus.equals("Present") && maskStatus.equals("Null"))
                        Toast.makeText(M_NonTeacherAddNew_.this, "Please Select Mask Option", Toast.LENGTH_SHORT).show();
                    else {

                        // Only after every check passes are the typed CNIC and the EMIS code from
                        // the preferences handed to saveStaff, which then runs its own duplicate
                        // check.
                        Log.e("checkingforIntent", staffMode);
                        saveStaff(cnicEdit.getText().toString(),emisCode);

                    }

                } catch (Exception e) {
                    // Any exception thrown while validating or saving is logged and reported, and
                    // the screen stays open.
                    e.printStackTrace();
                    Toast.makeText(M_NonTeacherAddNew_.this, "Staff could not be saved", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Records whether the appointment order was seen. Outside web-service mode, the save
        // requires one of these answers whenever a transfer-in type is set. The -1 that
        // clearCheck() reports matches neither id and leaves orderDetail as it was.
        newAppointGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.rd_ofcialshown) {

                    orderDetail = "Order Shown";
                    changeFlag = 1;

                } else if (checkedId == R.id.rd_ofntshown) {

                    orderDetail = "Order Not Shown";
                    changeFlag = 1;
                }

            }
        });

        // Maps each absence-reason radio to the text stored as attendanceDetail. onResume maps the
        // same texts back to these ids, so the two lists have to change together.
        absentGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_leave) {
                    attendanceDetail = "Leave";
                    changeFlag = 1;
                } else if (checkedId == R.id.rd_duty) {
                    attendanceDetail = "Duty";
                    changeFlag = 1;
                } else if (checkedId == R.id.rd_unauth) {
                    attendanceDetail = "Un-Authorized";
                    changeFlag = 1;
                } else if (checkedId == R.id.rd_covid_infection) {
                    attendanceDetail = "Covid_infection";
                    changeFlag = 1;
                } else if (checkedId == R.id.rd_covid_quarantine) {
                    attendanceDetail = "Covid_quarantine";
                    changeFlag = 1;
                } else if (checkedId == R.id.rd_latecomer) {
                    attendanceDetail = "Late Comer";
                    changeFlag = 1;

                } else if (checkedId == R.id.rd_suspend) {
                    attendanceDetail = "Suspended";
                    changeFlag = 1;

                } else if (checkedId == R.id.rd_detailment) {
                    attendanceDetail = "Detailment";
                    changeFlag = 1;
                }
            }
        });

        // Switching the status shows only that status's section and clears the others through the
        // clear helpers, which also reset attendanceDetail. For example, moving from Transfer Out
        // with Died checked to Absent leaves attendanceDetail at "Null", so the save then asks for
        // an absence reason.
        attendanceGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_absent) {
                    attendanceStatus = "Absent";
                    absentLayout.setVisibility(View.VISIBLE);
                    absentGroup.clearCheck();
                    clearMaskSection();
                    clearTransferOutSection();
                } else if (checkedId == R.id.rd_present) {
                    attendanceStatus = "Present";
                    attendanceDetail = "Null";
                    clearAbsentSection();
                    clearTransferOutSection();
                    // Present is the only status that reveals the mask question, and the save
                    // requires an answer to it for this status.
                    teacherMaskLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rd_trans_out) {
                    attendanceStatus = "Transfer Out";
                    transferOutLayout.setVisibility(View.VISIBLE);
                    transferOutGroup.clearCheck();
                    attendanceDetail = "Null";
                    clearMaskSection();
                    clearAbsentSection();
                } else if (checkedId == R.id.rd_resigned) {
                    attendanceStatus = "Resigned";
                    attendanceDetail = "Null";
                    clearMaskSection();
                    clearAbsentSection();
                    clearTransferOutSection();
                }
            }
        });

        // Clearing this group reports -1, which matches neither branch; that is why
        // clearMaskSection writes "Null" itself.
        teacherMaskGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_teacher_mask_yes) {
                    maskStatus = "Yes";
                } else if (checkedId == R.id.rd_teacher_mask_no) {
                    maskStatus = "No";
                }
            }
        });
        disabilityGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_disability_yes) {
                    disabilityChoice = "Yes";
                } else if (checkedId == R.id.rb_f_disability_no) {
                    disabilityChoice = "No";
                }
            }
        });
        // Only Transfer Order Shown reveals the school-name field. Every other reason hides and
        // empties it, so nt_schoolName is saved as empty text for those reasons.
        transferOutGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_shown_out) {
                    attendanceDetail = "Transfer Order Shown";
                    schoolNameEdit.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rd_ntshown_out) {
                    attendanceDetail = "Transfer Order Not Shown";
                    schoolNameEdit.setVisibility(View.GONE);
                    schoolNameEdit.setText("");
                } else if (checkedId == R.id.rd_retired) {
                    attendanceDetail = "Retired";
                    schoolNameEdit.setVisibility(View.GONE);
                    schoolNameEdit.setText("");
                } else if (checkedId == R.id.rd_died) {
                    attendanceDetail = "Died";
                    schoolNameEdit.setVisibility(View.GONE);
                    schoolNameEdit.setText("");
                } else if (checkedId == R.id.rd_rmservice) {
                    attendanceDetail = "Removal from service";
                    schoolNameEdit.setVisibility(View.GONE);
                    schoolNameEdit.setText("");
                }
            }
        });

        // The since-date picker has its own Calendar as well; its label is the one
        // clearAbsentSection empties and the Absent save check requires.
        final Calendar myCal = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener dat = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCal.set(Calendar.YEAR, year);
                myCal.set(Calendar.MONTH, monthOfYear);
                myCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

            private void updateLabel() {
                String myFormat = "dd/MM/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                sinceDateView.setText(sdf.format(myCal.getTime()));
            }

        };

        sinceDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(M_NonTeacherAddNew_.this, dat,
                        myCal.get(Calendar.YEAR), myCal.get(Calendar.MONTH),
                        myCal.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                dialog.show();
            }
        });
    }

    /**
     * Looks up the CNIC in t_nonteacherInfo for this EMIS code with bound parameters, then writes
     * according to staffMode and moves on to the matching list. A match is allowed when the typed
     * CNIC equals the one the record was opened with, or in web-service mode. When no "tcnic"
     * extra was supplied, cnic is null, so any match for this school blocks the save.
     */
    private void saveStaff(String cnic, String emiscode) {

        SQLiteDatabase sqlDb = dbHelper.getReadableDatabase();
        Cursor crr = sqlDb.rawQuery("SELECT * FROM t_nonteacherInfo WHERE nonteachercnic=? AND emis=?",
                new String[]{cnic, emiscode});

        // a CNIC already stored for this school is rejected unless it is the record being edited
        if (crr.moveToFirst() && !cnicEdit.getText().toString().equals(this.cnic) && !staffMode.equals("NonTeacher_webService")) {
            crr.close();
            Toast.makeText(M_NonTeacherAddNew_.this, "CNIC already exists!", Toast.LENGTH_SHORT).show();

        } else {
            crr.close();
            String nt_name = nameEdit.getText().toString();
            String nt_Fname = fatherNameEdit.getText().toString();
            String nt_BPS = bpsEdit.getText().toString();
            String nt_Account = personalNoEdit.getText().toString();
            String nt_Cell = cellEdit.getText().toString();
            String nt_cnic = cnicEdit.getText().toString();
            String nt_birth_date = birthDateView.getText().toString();
            String nt_firstDate = sinceDateView.getText().toString();
            String nt_district = domicileDistrictSpinner.getSelectedItem().toString();
            String firstAppointmentDate = firstAppointmentDateView.getText().toString();
            String nt_schoolName = schoolNameEdit.getText().toString();
            // uc stays empty when no district was ever selected, because the union-council spinner
            // is only read after a district choice has filled it.
            String uc = "";
            if (!district.equals("")) {
                uc = ucSpinner.getSelectedItem().toString();
            }

            Intent ii = null;

            // Web-service records are rewritten in place with updateWebRecord for this EMIS code
            // and staffId. The disability fields are read straight from the two spinners here
            // rather than from disabilityStatus and disabilityType.
            if (staffMode.equals("NonTeacher_webService")) {
                NonTeacherWebRecord r1 = new NonTeacherWebRecord();
                r1.setName(nameEdit.getText().toString());
                r1.setFatherName(fatherNameEdit.getText().toString());
                r1.setGender(gender);
                r1.setMaritalStatus(maritalStatus);
                r1.setBps(bpsEdit.getText().toString());
                r1.setAccountNo(personalNoEdit.getText().toString());
                r1.setContactNo(cellEdit.getText().toString());
                r1.setCnic(cnicEdit.getText().toString());
                r1.setDateOfBirth(birthDateView.getText().toString());
                r1.setAcademicQualification(academicQualification);
                r1.setSubject(subjectQualification);
                r1.setDateOfFirstAppointment(firstAppointmentDate);
                r1.setDistrict(nt_district);
                r1.setProfessionalQualification(professionalQualification);
                r1.setFirstDesignation(selectedDesignation);
                r1.setDesignation(presentDesignation);
                if (!district.equals("")) {
                    r1.setUnionCouncil(ucSpinner.getSelectedItem().toString());
                }
                r1.setAnyDisability(disabilitySpinner.getSelectedItem().toString());
                r1.setDisabilityType(disabilityTypeSpinner.getSelectedItem().toString());
                r1.setAttendance(attendanceStatus);
                r1.setAttendanceTransferIn(transferType);
                r1.setAttendanceDetails(attendanceDetail);
                r1.setOrderDetails(orderDetail);
                r1.setDateSince(sinceDateView.getText().toString());
                r1.setTransfer(nt_schoolName);
                r1.setDisabilityQuota(disabilityChoice);
                Log.e("maskcheck", maskStatus);
                r1.setMask(maskStatus);
                dbHelper.updateWebRecord(r1, emiscode, staffId);
                ii = new Intent(M_NonTeacherAddNew_.this, NonTeacherWebserviceMainList.class);
                Toast.makeText(M_NonTeacherAddNew_.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
            } else {
                // New staff are built with one SchoolRecord constructor call and stored with
                // insertRecord. nt_firstDate carries the since-date label, while
                // firstAppointmentDate carries the first-appointment label.
                if (staffMode.equals("NonTeacher_New")) {
                    SchoolRecord record = null;
                    record = new SchoolRecord(emiscode, nt_name, nt_Fname, gender,
                            maritalStatus, nt_BPS, nt_Cell, nt_Account, nt_cnic, nt_birth_date,
                            academicQualification, subjectQualification, firstAppointmentDate,
                            nt_district, professionalQualification, selectedDesignation, presentDesignation,
                            uc, disabilityStatus, disabilityType, attendanceStatus,
                            transferType, attendanceDetail, orderDetail, nt_firstDate, nt_schoolName,
                            maskStatus,disabilityChoice);
                    dbHelper.insertRecord(record);
                    ii = new Intent(M_NonTeacherAddNew_.this, M_NonTeacherAddNewList.class);
                    Toast.makeText(M_NonTeacherAddNew_.this, "Updated Successfully", Toast.LENGTH_SHORT).show();

                } else if (staffMode.equals("NonTeacher_update")) {
                    // An existing local row is updated through updateRecord, keyed by this EMIS
                    // code and staffId, with the form values placed through SchoolRecord's
                    // setters.
                    SchoolRecord r1 = new SchoolRecord();
                    r1.setSchoolName(nameEdit.getText().toString());
                    r1.setDistrict(fatherNameEdit.getText().toString());
                    r1.setBlock(gender);
                    r1.setVillage(maritalStatus);
                    r1.setAddress(bpsEdit.getText().toString());
                    r1.setHeadEmail(personalNoEdit.getText().toString());
                    r1.setPrincipal(cellEdit.getText().toString());
                    r1.setHeadPhone(cnicEdit.getText().toString());
                    r1.setWard(birthDateView.getText().toString());
                    r1.setRegion(firstAppointmentDate);
                    r1.setDivision(nt_district);
                    r1.setPhone(academicQualification);
                    r1.setEmail(subjectQualification);
                    r1.setTaluka(professionalQualification);
                    r1.setZone(selectedDesignation);
                    r1.setCluster(presentDesignation);
                    if (!district.equals("")) {
                        r1.setTeacherCount(ucSpinner.getSelectedItem().toString());
                    }
                    r1.setStudentCount(disabilitySpinner.getSelectedItem().toString());
                    r1.setReportDate(disabilityTypeSpinner.getSelectedItem().toString());
                    r1.setRemarks(attendanceStatus);
                    r1.setStatus(transferType);
                    r1.setNotes(attendanceDetail);
                    r1.setApprovalDate(orderDetail);
                    r1.setYear(sinceDateView.getText().toString());
                    r1.setTerm(nt_schoolName);
                    r1.setGrade(maskStatus);
                    r1.setMedium(disabilityChoice);
                    dbHelper.updateRecord(r1, emiscode, staffId);
                    ii = new Intent(M_NonTeacherAddNew_.this, M_NonTeacherAddNewList.class);
                }

            }
            // finish() only schedules the close, so the widget resets below still run on this
            // instance. The onPause that follows then stores the emptied text under STOREDVALUES.
            startActivity(ii);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            finish();

            nameEdit.setText("");
            fatherNameEdit.setText("");
            bpsEdit.setText("");
            personalNoEdit.setText("");
            cellEdit.setText("");
            cnicEdit.setText("");
            birthDateView.setText("");
            schoolNameEdit.setText("");
            sinceDateView.setText("");

            staffTypeSpinner.setSelection(0, true);
            genderSpinner.setSelection(0, true);
            maritalSpinner.setSelection(0, true);

            presentRadio.setChecked(false);
            absentRadio.setChecked(false);
            leaveRadio.setChecked(false);
            dutyRadio.setChecked(false);
            unauthorizedRadio.setChecked(false);
            lateComerRadio.setChecked(false);
            suspendedRadio.setChecked(false);

            teacherMaskGroup.clearCheck();
        }
    }

    /**
     * Writes the typed text and the date labels to the private STOREDVALUES preferences with
     * apply(), which saves in the background; spinner and radio choices are not written here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;

        SharedPreferences spUpdate = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor = spUpdate.edit();

        editor.putString("nt_name", nameEdit.getText().toString());
        editor.putString("nt_father", fatherNameEdit.getText().toString());
        editor.putString("nt_bps", bpsEdit.getText().toString());
        editor.putString("nt_cell", cellEdit.getText().toString());
        editor.putString("nt_personal", personalNoEdit.getText().toString());
        editor.putString("nt_cnic", cnicEdit.getText().toString());
        editor.putString("nt_dob", birthDateView.getText().toString());
        editor.putString("nt_doa", firstAppointmentDateView.getText().toString());
        editor.putString("nt_date_since", sinceDateView.getText().toString());
        editor.apply();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume only, fills every widget from the intent extras. Radio checks run
        // their group listeners at once, and spinner selections also reach their listeners, so the
        // state fields are rebuilt by the same code that handles user input.
        Bundle extras = getIntent().getExtras();

        SharedPreferences sp = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        // paused stays true after the first onPause, so from then on the extras are not reapplied
        // and what the user entered in the widgets is kept. cnic keeps the record's own CNIC, which
        // saveStaff's duplicate check exempts.
        if(paused) {
            sp.getString("nt_name", "");
            sp.getString("nt_father", "");
            sp.getString("nt_bps", "");
            sp.getString("nt_cell", "");
            sp.getString("nt_personal", "");
            sp.getString("nt_dob", "");
            sp.getString("nt_doa", "");
            sp.getString("nt_date_since", "");
            sp.getString("nt_cnic", "");

        } else {
            if (extras != null) {
                staffId = extras.getInt("ID");
                // The mode is read again here, because the layout and radio visibility below
                // depend on it.
                staffMode = extras.getString("NonTeacher_Type");
                Log.e("checkingNo_resume", staffMode);

                String nt_name = extras.getString("tname");
                String nt_father = extras.getString("tfather");
                String nt_gender = extras.getString("tgender");
                String nt_marital = extras.getString("tmarital");
                String bps = extras.getString("tbps");
                cnic = extras.getString("tcnic");
                String cell = extras.getString("tno");
                String personalno = extras.getString("tacc");
                String dateofbirth = extras.getString("tdob");
                String nt_subject = extras.getString("t_subject");

                String nt_Academic = extras.getString("t_academic");
                String nt_Professional = extras.getString("t_professional");
                String firstDate = extras.getString("tdateoffirst");
                String desig = extras.getString("tdesig");

                String attt = extras.getString("tatt");
                String trasfferIn = extras.getString("tattTrasnferIn");
                String attdetails = extras.getString("tattdetailss");
                String sincedate = extras.getString("tdatesince");

                String orderdetails = extras.getString("torderdetails");
                String mask = extras.getString("t_mask");
                String uc = extras.getString("t_uc");
                String disabilityStatus = extras.getString("tanydisab");
                String disabilityType = extras.getString("ttypedisab");
                String nt_district = extras.getString("t_district");
                String firstDesignation = extras.getString("tdesigfirst");
                String transfer = extras.getString("ttransfer");
                String disabilityQuota = extras.getString("t_disabilityquota");

                // Web-service records hide the transfer-in section, which matches the save checks
                // that skip it in this mode. The new and update modes hide the Transfer Out and
                // Resigned choices, so those two statuses cannot be picked there.
                if(staffMode.equals("NonTeacher_webService"))
                {
                    newAppointLayout.setVisibility(View.GONE);
                    newAppointDetailsLayout.setVisibility(View.GONE);
                }
                else if (staffMode.contains("NonTeacher_New") || staffMode.contains("NonTeacher_update")) {
                    transferOutRadio.setVisibility(View.GONE);
                    resignedRadio.setVisibility(View.GONE);
                }

                cnicEdit.setText(cnic);
                nameEdit.setText(nt_name);
                fatherNameEdit.setText(nt_father);
                cellEdit.setText(cell);
                bpsEdit.setText(bps);
                personalNoEdit.setText(personalno);
                birthDateView.setText(dateofbirth);
                firstAppointmentDateView.setText(firstDate);
                sinceDateView.setText(sincedate);
                schoolNameEdit.setText(transfer);

                // The five spinners are restored only when all five texts are present, with
                // CodeLookup turning each stored text into a position; if any one is missing, none
                // of them is moved.
                if (firstDesignation != null && nt_subject != null && nt_Academic != null && nt_district != null && nt_Professional != null) {

                    int spinnerPosition = new CodeLookup().getSubjectCode(nt_subject);
                    subjectSpinner.setSelection(spinnerPosition, true);
                    spinnerPosition = new CodeLookup().getEducationCode(nt_Academic);
                    academicSpinner.setSelection(spinnerPosition, true);
                    spinnerPosition = new CodeLookup().getQualificationCode(nt_Professional);
                    professionalSpinner.setSelection(spinnerPosition, true);
                    spinnerPosition = new CodeLookup().getDistrictCode(nt_district);
                    domicileDistrictSpinner.setSelection(spinnerPosition, true);
                    spinnerPosition = new CodeLookup().getStaffCategoryCode(firstDesignation);
                    designationSpinner.setSelection(spinnerPosition, true);
                }
                if (trasfferIn != null) {


                    // "NewAppoint" goes to position 1, "Detailment" to 3, and any other non-empty
                    // code, such as "Transfer In", to 2. The spinner listener then turns that
                    // label back into the same code.
                    if (trasfferIn.equals("")) {
                        transferInSpinner.setSelection(0);
                    } else if (trasfferIn.equals("NewAppoint")) {
                        transferInSpinner.setSelection(1);
                    } else if (trasfferIn.equals("Detailment")) {
                        transferInSpinner.setSelection(3);
                    } else {
                        transferInSpinner.setSelection(2);
                    }

                }

                // Checking an order radio runs the order listener, which restores orderDetail to
                // the same text.
                if (orderdetails != null) {
                    if (orderdetails.equals("Order Shown")) {
                        orderShownRadio.setChecked(true);
                        orderNotShownRadio.setChecked(false);
                    } else if (orderdetails.equals("Order Not Shown")) {
                        orderNotShownRadio.setChecked(true);
                        orderShownRadio.setChecked(false);
                    }
                }


                // Anything other than "Yes" ends on position 0, the No entry; only "Yes" also
                // shows the type section.
                if (disabilityStatus != null) {
                    if (disabilityStatus.equals("No")) {
                        disabilitySpinner.setSelection(0);
                        disabilityStatusLayout.setVisibility(View.GONE);

                    } else if (disabilityStatus.equals("Yes")) {
                        disabilitySpinner.setSelection(1);
                        disabilityStatusLayout.setVisibility(View.VISIBLE);

                    } else
                    {
                        disabilitySpinner.setSelection(0);
                    }
                }
                if(disabilityType!=null) {

                    // Each stored type text is matched to a fixed spinner position from 1 to 6,
                    // and anything unrecognised falls back to position 0, so these positions have
                    // to follow the typeofdisability array.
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
                    } else
                        disabilityTypeSpinner.setSelection(0, true);
                }
                if (disabilityQuota != null) {
                    if (disabilityQuota.equals("Yes")) {
                        disabilityGroup.check(R.id.rb_disability_yes);
                    } else if (disabilityQuota.equals("No")) {
                        disabilityGroup.check(R.id.rb_f_disability_no);
                    }
                }
                // The status is checked before the details because its listener clears the detail
                // groups and resets attendanceDetail. For "Absent" with "Leave", the Absent check
                // first clears the reasons, then the Leave check sets attendanceDetail to "Leave";
                // in the reverse order the reason would be wiped.
                if (attt != null) {
                    if (attt.equals("Absent")) {
                        attendanceGroup.check(R.id.rd_absent);
                    } else if (attt.equals("Present")) {
                        attendanceGroup.check(R.id.rd_present);
                    } else if (attt.equals("Transfer Out")) {
                        attendanceGroup.check(R.id.rd_trans_out);
                    } else if (attt.equals("Resigned")) {
                        attendanceGroup.check(R.id.rd_resigned);
                    }
                }
                // Absence reasons are checked in absentGroup and transfer-out reasons in
                // transferOutGroup; each listener writes attendanceDetail back to the same stored
                // text.
                if (attdetails != null) {
                    if (attdetails.equals("Leave")) {
                        absentGroup.check(R.id.rd_leave);
                    } else if (attdetails.equals("Duty")) {
                        absentGroup.check(R.id.rd_duty);
                    } else if (attdetails.equals("Un-Authorized")) {
                        absentGroup.check(R.id.rd_unauth);
                    } else if (attdetails.equals("Covid_infection")) {
                        absentGroup.check(R.id.rd_covid_infection);
                    } else if (attdetails.equals("Covid_quarantine")) {
                        absentGroup.check(R.id.rd_covid_quarantine);
                    } else if (attdetails.equals("Late Comer")) {
                        absentGroup.check(R.id.rd_latecomer);
                    } else if (attdetails.equals("Suspended")) {
                        absentGroup.check(R.id.rd_suspend);
                    } else if (attdetails.equals("Detailment")) {
                        absentGroup.check(R.id.rd_detailment);
                    } else if (attdetails.equals("Transfer Order Shown")) {
                        transferOutGroup.check(R.id.rd_shown_out);
                    } else if (attdetails.equals("Transfer Order Not Shown")) {
                        transferOutGroup.check(R.id.rd_ntshown_out);
                    } else if (attdetails.equals("Retired")) {
                        transferOutGroup.check(R.id.rd_retired);
                    } else if (attdetails.equals("Died")) {
                        transferOutGroup.check(R.id.rd_died);
                    } else if (attdetails.equals("Removal from service")) {
                        transferOutGroup.check(R.id.rd_rmservice);
                    }
                }

                // The union councils are loaded for the district field as it stands now; the
                // district listener runs the same load again when the restored district selection
                // reaches it.
                String querrs = "SELECT DISTINCT UC FROM MyDb where DISTRICT='" + district + "'ORDER BY UC ASC";
                Cursor cr = database.rawQuery(querrs, null);
                ArrayList<String> list = new ArrayList<>();
                if (cr != null && cr.getCount() > 0) {
                    if (cr.moveToFirst()) {
                        do {
                            String designation = cr.getString(cr.getColumnIndex("UC"));
                            list.add(designation);
                        } while (cr.moveToNext());
                    }

                }
                if (cr != null)
                    cr.close();
                ArrayAdapter ucDesAdapter = new ArrayAdapter(M_NonTeacherAddNew_.this, android.R.layout.simple_spinner_dropdown_item, list);

                ucSpinner.setAdapter(ucDesAdapter);

                // The stored union council is looked up in this list to choose the position, just
                // as the district listener does.
                if (extras != null) {


                    int spinnerPosition = list.indexOf(uc);
                    ucSpinner.setSelection(spinnerPosition);
                    Log.e("done", "executed");
                }

                // Single maps to 1, Married to 2, Divorced/Separated to 3 and Widowed to 4; an
                // empty or unknown value goes to 0.
                if (nt_marital != null) {
                    if (nt_marital.equals("Widowed")) {
                        maritalSpinner.setSelection(4, true);
                    } else if (nt_marital.equals("Single")) {
                        maritalSpinner.setSelection(1, true);
                    } else if (nt_marital.equals("Married")) {
                        maritalSpinner.setSelection(2, true);
                    } else if (nt_marital.equals("Divorced/Separated")) {
                        maritalSpinner.setSelection(3, true);
                    } else if (nt_marital.equals("")) {
                        maritalSpinner.setSelection(0, true);
                    } else {

                        maritalSpinner.setSelection(0, true);

                    }
                }
                if (nt_gender != null) {
                    if (nt_gender.equals("Female")) {
                        genderSpinner.setSelection(2, true);
                    } else if (nt_gender.equals("Male")) {
                        genderSpinner.setSelection(1, true);
                    } else {

                        genderSpinner.setSelection(0, true);
                    }
                }
                // The mask is restored after the attendance status because choosing any status
                // other than Present runs clearMaskSection, which would reset maskStatus to
                // "Null".
                if (mask != null) {
                    if (mask.equals("Yes")) {
                        teacherMaskGroup.check(R.id.rd_teacher_mask_yes);
                    } else if (mask.equals("No")) {
                        teacherMaskGroup.check(R.id.rd_teacher_mask_no);
                    }
                }
                // The present designation is positioned with the same getStaffCategoryCode lookup
                // used for the first designation, since both spinners share one array.
                if (desig != null) {
                    int spinnerPosition = new CodeLookup().getStaffCategoryCode(desig);
                    presentDesignationSpinner.setSelection(spinnerPosition, true);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the union-council database opened in onCreate before the activity is torn down.
        if (database != null)
            database.close();
        super.onDestroy();
    }

}
