/*
 * Edits one existing teacher record for the school whose EMIS code is kept in the gcs_variables
 * preferences, then returns to the teacher list. onResume copies the record from the intent extras
 * into the form once. After that, each spinner and radio-group listener copies its choice into a
 * field, and the saved record is built from those fields plus the text boxes. The Save handler
 * checks the form in a fixed order and stops with a toast at the first failure. It also refuses a
 * changed CNIC that a row of the same school already has, and otherwise writes through
 * DatabaseHelper.updateTeacher using the ID extra. onPause copies the current form into the
 * STOREDVALUES preferences on every pause.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norretix.settled_districts.R;

import app.forms.CodeLookup;
import app.database.DatabaseHelper;
import app.model.TeacherInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Form state lives in fields because the listeners set them and both the Save handler and onPause
 * read them; String fields without an initial value stay null until something assigns them.
 */
public class M_TeacherAddNewUpdate_GCS extends Activity {

    Spinner staffTypeSpinner, genderSpinner,maritalSpinner,designationSpinner;
    Spinner teacherListSpinner;
    LinearLayout absentLayout, newAppointLayout,teacherMaskLayout;
    RadioGroup absentGroup, newAppointGroup,teacherGroup, teacherMaskGroup;
    RadioButton presentRadio,absentRadio,recordShownRadio,recordNotShownRadio;
    EditText nameField, fatherNameField, bpsField, cellField, accountField, nicField;
    TextView dobText, selectedDateText;
    Button saveButton;
    String district, staffType, gender, maritalStatus, designation, disability, disabilityType,transferIn ;
    /**
     * The literal text "Null" marks an unanswered choice: Save compares against it to demand a
     * selection, and it is also what gets stored when nothing applies, e.g. absentReason for a
     * Present teacher.
     */
    String attendanceStatus = "Null";
    String absentReason = "Null";
    String teacherMask = "Null";
    /**
     * Set to 1 by the attendance, absent-reason and order-detail listeners; choosing Absent puts
     * orderChanged back to 0 until a reason is picked.
     */
    int attendanceChanged,orderChanged;
    String orderDetails = "Null";
    /**
     * originalCnic is the CNIC the record arrived with; saveTeacher accepts an existing matching
     * row only while the typed CNIC still equals it.
     */
    String originalCnic, emisCode;
    int teacherId;
    /**
     * Guards onResume so the extras are copied into the form once per activity instance.
     */
    boolean fieldsLoaded = false;
    /**
     * Used when Absent is chosen, so a mask answer from an earlier Present choice is not saved.
     * clearCheck fires the mask listener with no checked ID, which matches neither of its
     * branches, so teacherMask has to be reset here directly.
     */
    private void hideMaskSection()
    {
        teacherMaskLayout.setVisibility(View.GONE);
        teacherMaskGroup.clearCheck();
        teacherMask = "Null";
    }
    @Override
    public void onBackPressed() {
        // Back opens a new teacher-list screen and finishes this one with the same fade that Save
        // uses; nothing is written to the database on this path.
        Intent i=new Intent(M_TeacherAddNewUpdate_GCS.this, M_NewTeachersList_GCS.class);
        startActivity(i);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_human_resource_teacherpresenceupdate);
        // Shows the activity's simple class name as a short toast each time the screen is created.
        Toast.makeText(this, M_TeacherAddNewUpdate_GCS.class.getSimpleName(),Toast.LENGTH_SHORT).show();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getInt gives 0 when the ID extra is missing; onResume reads the same key again.
            teacherId = b.getInt("ID");
        }

        SharedPreferences prefs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
        // The EMIS code scopes both the duplicate-CNIC query and the update in saveTeacher.
        emisCode=prefs.getString("emiscode","");
        teacherListSpinner = (Spinner) findViewById(R.id.teacherlist);
        staffTypeSpinner = (Spinner) findViewById(R.id.stafftype);
        genderSpinner = (Spinner) findViewById(R.id.gender);
        maritalSpinner = (Spinner) findViewById(R.id.maritalstatus);
        designationSpinner = (Spinner) findViewById(R.id.teachingdesignationspresent);
        LinearLayout  t_layout = findViewById(R.id.teacherlayout);
        LinearLayout  nt_layout = findViewById(R.id.nonteacherlayout);
        LinearLayout  ap_layout = findViewById(R.id.teacherlayoutpresentdesignation);
        absentLayout = findViewById(R.id.layout_absent);
        newAppointLayout = findViewById(R.id.layout_newapoint);
        teacherMaskLayout = findViewById(R.id.layout_teacher_mask);
        nameField = findViewById(R.id.nameofstaff);
        nicField = findViewById(R.id.nic_no);
        cellField = findViewById(R.id.cellno);
        fatherNameField = findViewById(R.id.fathername);
        bpsField = findViewById(R.id.bps);
        accountField = findViewById(R.id.account_personal_no);
        absentGroup = findViewById(R.id.rg_absent);
        newAppointGroup = findViewById(R.id.rg_newapoint);
        teacherGroup = findViewById(R.id.teacher_group_rd);
        teacherMaskGroup = findViewById(R.id.rg_teacher_mask);

        presentRadio=(RadioButton)findViewById(R.id.rd_present);
        absentRadio=(RadioButton)findViewById(R.id.rd_absent);
        RadioButton transferOutRadio = (RadioButton) findViewById(R.id.rd_trans_out);
        RadioButton resignedRadio = (RadioButton) findViewById(R.id.rd_resigned);
        RadioButton leaveRadio = (RadioButton) findViewById(R.id.rd_leave);
        RadioButton dutyTrainingRadio = (RadioButton) findViewById(R.id.rd_duty_training);
        RadioButton dutyExamRadio = (RadioButton) findViewById(R.id.rd_duty_exam);
        RadioButton dutyPolioRadio = (RadioButton) findViewById(R.id.rd_duty_polio);
        RadioButton dutyOtherRadio = (RadioButton) findViewById(R.id.rd_duty_other);
        RadioButton unAuthRadio = (RadioButton) findViewById(R.id.rd_unauth);
        RadioButton latecomerRadio=(RadioButton) findViewById(R.id.rd_latecomer);
        RadioButton suspendRadio=(RadioButton) findViewById(R.id.rd_suspend);
        RadioButton shownOutRadio = (RadioButton) findViewById(R.id.rd_shown_out);
        RadioButton ntShownOutRadio=(RadioButton) findViewById(R.id.rd_ntshown_out);
        RadioButton diedRadio = (RadioButton) findViewById(R.id.rd_died);
        RadioButton retiredRadio=(RadioButton) findViewById(R.id.rd_retired);
        RadioButton rmService =  (RadioButton) findViewById(R.id.rd_rmservice);

        recordShownRadio=(RadioButton) findViewById(R.id.rd_recordshown);
        recordNotShownRadio=(RadioButton) findViewById(R.id.rd_recordntshown);
        dobText = (TextView) findViewById(R.id.datebirth);
        selectedDateText= (TextView) findViewById(R.id.txt_selected_date);
        saveButton = (Button) findViewById(R.id.save);
        ListView listView = (ListView) findViewById(R.id.listView);


        
        String enrolment = nicField.getText().toString();;
        String boysenrolmentpresent=nameField.getText().toString();
        String boyssctpresent = accountField.getText().toString();

        // The mask question stays hidden until Present is chosen in the attendance group.
        teacherMaskLayout.setVisibility(View.GONE);

        //==================================  StaffType Dropdown ===================================
        String stafftype[] = {"Teaching"};
        // Staff type has a single entry, so staffType can only become "Teaching"; the shown code
        // reads it only when writing preferences in onPause.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, stafftype);
        staffTypeSpinner.setAdapter(adapter);
        staffTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                staffType = staffTypeSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //================================  TeachingDesig Dropdown =======================================
        String[] tstfdesigarray = getResources().getStringArray(R.array.teachingstaff_designation);
        // Built from the same teachingstaff_designation array that onResume searches, so an index
        // found there lines up with this adapter.
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, tstfdesigarray);
        designationSpinner.setAdapter(adapter2);
        designationSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                designation = designationSpinner.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //==================================  Gender Dropdown ==========================================
        String[] gendermf = getResources().getStringArray(R.array.gender_infoo);
        // Save rejects a blank selected entry, and onResume assumes Male sits at position 1 and
        // Female at 2 in this array.
        ArrayAdapter<String> adapter4 = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, gendermf);
        genderSpinner.setAdapter(adapter4);
        genderSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                gender = genderSpinner.getSelectedItem().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //==================================  Marital Status DD ===========================================
        String[] marital = getResources().getStringArray(R.array.maritalstatus);
        // onResume selects marital status by fixed positions (Single 1, Married 2,
        // Divorced/Separated 3, Widowed 4, anything else 0), so this array's order must match.
        ArrayAdapter<String> ad_mstatus = new ArrayAdapter<>(M_TeacherAddNewUpdate_GCS.this, android.R.layout.simple_spinner_dropdown_item, marital);
        maritalSpinner.setAdapter(ad_mstatus);
        maritalSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                maritalStatus = maritalSpinner.getSelectedItem().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        //==================================Teacher/Teachingstaff TransferIn Spinner===========================================

        String[] transfer_in = this.getResources().getStringArray(R.array.transfer_in);
        ArrayAdapter<String> adapter_transfer_in = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, transfer_in);
        // The transfer_in array's order must match onResume's mapping: position 0 for an empty
        // code, 1 for NewAppoint, 2 for Transfer In or any other code, 3 for Detailment.
        teacherListSpinner.setAdapter(adapter_transfer_in);
        teacherListSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The shown label is read first and then replaced by the code that gets stored. A
                // blank label hides the order-details section, and a label other than the three
                // known ones is kept as it is without changing that section.
                transferIn = teacherListSpinner.getSelectedItem().toString();
                if(transferIn.equals("")){
                    newAppointLayout.setVisibility(View.GONE);
                    transferIn="";
                }
                // Worked case: choosing "Transferred In" shows the order-details section and
                // stores "Transfer In", which onResume's default branch maps back to position 2.
                if (transferIn.equals("New Appointment")) {
                    newAppointLayout.setVisibility(View.VISIBLE);
                    transferIn = "NewAppoint";
                }
                else if (transferIn.equals("Transferred In")) {
                    newAppointLayout.setVisibility(View.VISIBLE);
                    transferIn = "Transfer In";
                } else if (transferIn.equals("Detailment")) {
                    newAppointLayout.setVisibility(View.VISIBLE);
                    transferIn = "Detailment";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //========================   Teacher/Teachingstaff DOB DatePicker  ===================================
        final Calendar myCalendar = Calendar.getInstance();
        // myCalendar starts at today, so the first dialog opens on today and later ones reopen on
        // the last date picked.
        final DatePickerDialog.OnDateSetListener datepick = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based like Calendar.MONTH, so it is stored unchanged;
                // picking March passes 2, which the formatter prints as 03.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDate();
            }
            private void updateDate() {
                // Four-digit year, unlike the two-digit year of the date-since picker further
                // down.
                String myFormat = "MM/dd/yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                dobText.setText(sdf.format(myCalendar.getTime()));
            }
        };
        dobText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(M_TeacherAddNewUpdate_GCS.this, datepick, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                // Blocks any date later than the moment the dialog opens.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });
        //==================================  NewAppointed & Transfer In Order Details ===================================
        newAppointGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Either choice marks the order question answered; until then Save blocks with
                // "Select Order Details" because orderDetails is still "Null".
                if (checkedId == R.id.rd_recordshown) {
                    orderDetails = "Order Shown";
                    orderChanged = 1;
                }else if (checkedId == R.id.rd_recordntshown) {
                    orderDetails = "Order Not Shown";
                    orderChanged = 1;
                }
            }
        });
        //====================================== Save Button Click ===================================
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run top to bottom and only the first failure is reported, so a form
                // missing both name and CNIC shows only "Fill the Name".
                String susiCnic = nicField.getText().toString();
                if (nameField.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Fill the Name", Toast.LENGTH_SHORT).show();
                } else if (genderSpinner.getSelectedItem().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Please Select Gender", Toast.LENGTH_SHORT).show();
                } else if (bpsField.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Please Enter BPS", Toast.LENGTH_SHORT).show();
                } else if (nicField.getText().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Please Enter CNIC", Toast.LENGTH_SHORT).show();
                } else if (susiCnic == null || susiCnic.length() < 13) {
                    // Only the length is tested: 12 characters fail, while 13 or more pass.
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Cnic is not valid", Toast.LENGTH_SHORT).show();
                } else if (designationSpinner.getSelectedItem().toString().equals("")) {
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Please Select Designation", Toast.LENGTH_SHORT).show();
                }
                else if (transferIn.equals("")) {
                    // transferIn is filled by the transfer-in spinner listener, and a blank
                    // spinner choice leaves it empty.
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Select Transfer In / New Appointment", Toast.LENGTH_SHORT).show();
                }
                else if (!transferIn.equals("") && orderDetails.equals("Null")) {
                    // By this point transferIn is non-empty, so this requires one of the two
                    // order-detail radios.
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Select Order Details", Toast.LENGTH_SHORT).show();
                }

                else if (attendanceStatus.equals("Null")) {
                    // attendanceStatus moves off "Null" only when the attendance group's Absent or
                    // Present button is checked.
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Attendance status cannot be empty", Toast.LENGTH_SHORT).show();
                }
                else if (attendanceStatus.equals("Absent") && absentReason.equals("Null")) {
                    // Selecting Absent resets absentReason to "Null" and clears the reason group,
                    // so a fresh reason must be picked after every switch to Absent.
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Fill the Absent details", Toast.LENGTH_SHORT).show();
                }
                else if(attendanceStatus.equals("Absent") && absentReason.equals("Un-Authorized")
                    && selectedDateText.getText().toString().equals(""))
                {
                    // Only an unauthorized absence requires the date-since text; other reasons
                    // save whatever that view holds, which may be empty.
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Select Date!", Toast.LENGTH_SHORT).show();
                }

                else if (attendanceStatus.equals("Present") && teacherMaskGroup.getCheckedRadioButtonId() == -1) {
                    // Tests the radio group itself rather than teacherMask; the two stay in step
                    // because hideMaskSection clears both.
                    Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Select Mask Option!", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Reached only when every check above has passed.
                    saveTeacher(nicField.getText().toString(), emisCode);
                }
            }
            // Looks for any row of this school with the typed CNIC. A hit is allowed only when the
            // CNIC is unchanged from the one the record came with, which lets the record match
            // itself. Otherwise the update is refused, and the cursor and database handles are
            // closed before returning.
            private void saveTeacher(String susiCnic, String schoolcode)
            {
                DatabaseHelper dbHelper = new DatabaseHelper(M_TeacherAddNewUpdate_GCS.this);
                SQLiteDatabase db_found = dbHelper.getReadableDatabase();
                String quary_cnic = "SELECT * FROM t_teacherInfo WHERE teachercnic=? AND emis=?";
                Cursor cr = db_found.rawQuery(quary_cnic, new String[]{susiCnic, schoolcode});
                if (cr.moveToFirst()) {
                    if (!nicField.getText().toString().equals(originalCnic)) {
                        Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "CNIC already exists!", Toast.LENGTH_SHORT).show();
                        cr.close();
                        db_found.close();
                        dbHelper.close();
                        return;
                    }
                }
                // Copies each form value into a TeacherInfo; spinner-backed values come from the
                // listener fields, not from the spinners directly.
                TeacherInfo teacherInfo = new TeacherInfo();
                teacherInfo.setName(nameField.getText().toString());
                teacherInfo.setFatherName(fatherNameField.getText().toString());
                teacherInfo.setGender(gender);
                teacherInfo.setMaritalStatus(maritalStatus);
                teacherInfo.setBps(bpsField.getText().toString());
                teacherInfo.setPhoneNo(cellField.getText().toString());
                teacherInfo.setTeacherNo(accountField.getText().toString());
                teacherInfo.setCnic(nicField.getText().toString());
                teacherInfo.setDateOfBirth(dobText.getText().toString());
                teacherInfo.setDistrict(district);
                teacherInfo.setDesignation(designation);
                teacherInfo.setDisability(disability);
                teacherInfo.setDisabilityType(disabilityType);
                teacherInfo.setAttendance(attendanceStatus);
                teacherInfo.setTransferIn(transferIn);
                teacherInfo.setAttendanceDetails(absentReason);
                teacherInfo.setOrderDetail(orderDetails);
                teacherInfo.setDateSince(selectedDateText.getText().toString());
                teacherInfo.setTeacherMask(teacherMask);
                // Writes the record identified by teacherId under this school's code.
                dbHelper.updateTeacher(teacherInfo, schoolcode, teacherId);
                Toast.makeText(M_TeacherAddNewUpdate_GCS.this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                // After the update, control passes to a new list activity, as with Back, and this
                // screen finishes.
                Intent i = new Intent(M_TeacherAddNewUpdate_GCS.this, M_NewTeachersList_GCS.class);
                startActivity(i);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                finish();
                cr.close();
                db_found.close();
                dbHelper.close();
            }

        });
        //==================================  Absent Details ===================================
        absentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each reason stores a fixed label that onResume matches exactly when it restores
                // the group, so a label changed here needs the same change there.
                if (checkedId == R.id.rd_leave) {
                    absentReason = "Leave";
                    orderChanged = 1;
                } else if (checkedId == R.id.rd_duty_exam ){
                    absentReason = "Duty (Exam)";
                    orderChanged = 1;
                }
                else if (checkedId == R.id.rd_duty_polio ){
                    absentReason = "Duty (Polio)";
                    orderChanged = 1;
                }
                else if (checkedId == R.id.rd_duty_training ){
                    absentReason = "Duty (Training)";
                    orderChanged = 1;
                }
                else if (checkedId == R.id.rd_duty_other ){
                    absentReason = "Duty (Other)";
                    orderChanged = 1;
                }
                else if (checkedId == R.id.rd_unauth ){
                    absentReason = "Un-Authorized";
                    orderChanged = 1;
                }
                else if (checkedId == R.id.rd_covid_infection ){
                    // The two Covid labels use underscores, unlike the other labels, and onResume
                    // compares against the same spelling.
                    absentReason = "Covid_infection";
                    orderChanged = 1;
                }
                else if (checkedId == R.id.rd_covid_quarantine ){
                    absentReason = "Covid_quarantine";
                    orderChanged = 1;
                }
                else if (checkedId == R.id.rd_latecomer) {
                    absentReason = "Late Comer";
                    orderChanged = 1;
                } else if (checkedId == R.id.rd_suspend) {
                    absentReason = "Suspended";
                    orderChanged = 1;
                }


            }
        });

        //===================================  Teaching Listener ===================================
        teacherGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to Absent wipes any earlier reason and mask answer, so both must be
                // chosen again. clearCheck fires the reason listener with no checked ID, which
                // none of its branches match.
                if (checkedId == R.id.rd_absent) {
                    attendanceStatus = "Absent";
                    absentReason = "Null";
                    absentLayout.setVisibility(View.VISIBLE);
                    attendanceChanged = 1;
                    absentGroup.clearCheck();
                    orderChanged = 0;
                    hideMaskSection();
                }
                // Present leaves the reason radios as they were but resets absentReason, so a
                // reason ticked earlier is not saved.
                if (checkedId == R.id.rd_present) {
                    attendanceStatus = "Present";
                    absentReason = "Null";
                    absentLayout.setVisibility(View.GONE);
                    attendanceChanged = 1;
                    teacherMaskLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only these two IDs set a value; a cleared group leaves teacherMask as it is, which is
        // why hideMaskSection resets the field itself.
        teacherMaskGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rd_teacher_mask_yes) {
                    teacherMask = "Yes";
                } else if (checkedId == R.id.rd_teacher_mask_no) {
                    teacherMask = "No";
                }
            }
        });

        //========================   Selected Date DatePicker ===================================
        final Calendar myCalendar2 = Calendar.getInstance();
        // myCalendar2 is separate from the birth-date calendar, so each dialog reopens on its own
        // last choice.
        final DatePickerDialog.OnDateSetListener datepick2 = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar2.set(Calendar.YEAR, year);
                myCalendar2.set(Calendar.MONTH, monthOfYear);
                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateDate();
            }
            private void updateDate() {
                // Two-digit year, so only the last two digits reach selectedDateText and the saved
                // date-since value.
                String myFormat = "MM/dd/yy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                selectedDateText.setText(sdf.format(myCalendar2.getTime()));
            }
        };
        selectedDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DatePickerDialog datePickerDialog = new DatePickerDialog(M_TeacherAddNewUpdate_GCS.this, datepick2, myCalendar2.get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH), myCalendar2.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, including the one that follows Save or Back finishing the activity,
        // so the preferences hold the last form state even after an update.
        String teachername = nameField.getText().toString();
        String teacherfathername = fatherNameField.getText().toString();
        String teacherbps = bpsField.getText().toString();
        String teachercell = cellField.getText().toString();
        String teacheracc = accountField.getText().toString();
        String teachernic = nicField.getText().toString();
        String teacherdob = dobText.getText().toString();
        String teacherdate = selectedDateText.getText().toString();
        // This is a separate file from the gcs_variables preferences read in onCreate.
        // Editor.putString with a null value removes the key, so null fields leave no entry.
        SharedPreferences preferences = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Hr_name", teachername);
        editor.putString("Hr_fathername", teacherfathername);
        editor.putString("Hr_bps", teacherbps);
        editor.putString("Hr_cellno", teachercell);
        editor.putString("Hr_agNo", teacheracc);
        editor.putString("Hr_nicno", teachernic);
        editor.putString("Hr_dob", teacherdob);
        editor.putString("Hr_district", district);
        editor.putString("Hr_datesince", teacherdate);
        editor.putString("Hr_stafftypespinner", staffType);
        editor.putString("Hr_teachingdesigpresent", designation);
        editor.putString("Hr_genderspin", gender);
        editor.putString("Hr_maritalvalue", maritalStatus);
        editor.putString("Hr_disability", disability);
        editor.putString("Hr_disabilitytype", disabilityType);
        editor.putString("Hr_status", attendanceStatus);
        editor.putString("tattTrasnferIn", transferIn);
        editor.putString("torderdetailes", orderDetails);
        editor.putString("teacher_mask", teacherMask);
        // apply commits in memory at once and writes to disk in the background, so onPause does
        // not wait for the disk write.
        editor.apply();
    }

    @Override
    protected void onResume() {
        // The fields are filled from the intent extras on the first resume only, so what the user
        // typed survives when the activity returns from the background.
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !fieldsLoaded) {
            fieldsLoaded = true;
            teacherId = bundle.getInt("ID");
            String Name = bundle.getString("tname");
            String FName = bundle.getString("tfather");
            String Gen = bundle.getString("tgender");
            String Marry = bundle.getString("tmarital");
            String bps = bundle.getString("tbps");
            // Kept in a field rather than a local because saveTeacher compares the typed CNIC
            // against it.
            originalCnic = bundle.getString("tcnic");
            String number = bundle.getString("tno");
            String account = bundle.getString("tacc");
            String teacherdob = bundle.getString("tdob");
            String desig = bundle.getString("tdesig");
            String attt = bundle.getString("tatt");
            String tattt = bundle.getString("tattTrasnferIn");
            String detailss = bundle.getString("tattdetailss");
            String teacherdate = bundle.getString("tdatesince");
            String torderdetail = bundle.getString("torderdetail");
            String teacherMask = bundle.getString("teacher_mask");

            // Text fields are set directly. The choice widgets below are set through checks and
            // selections, which trigger the listeners wired in onCreate and so also fill the
            // matching fields.
            nicField.setText(originalCnic);
            nameField.setText(Name);
            fatherNameField.setText(FName);
            cellField.setText(number);
            bpsField.setText(bps);
            accountField.setText(account);
            dobText.setText(teacherdob);
            selectedDateText.setText(teacherdate);

            //transfer_in
            if (tattt!=null) {
                // Stored codes map back to spinner positions; anything else, including "Transfer
                // In", falls to position 2.
                switch (tattt) {
                    case "":
                        teacherListSpinner.setSelection(0);
                        break;
                    case "NewAppoint":
                        teacherListSpinner.setSelection(1);
                        break;
                    case "Detailment":
                        teacherListSpinner.setSelection(3);
                        break;
                    default:
                        teacherListSpinner.setSelection(2);
                        break;
                }
            }
            //orderdetails
            if (torderdetail!=null)
            {
                // Checking a radio fires the order-details listener, which restores orderDetails
                // and sets orderChanged.
                if (torderdetail.equals("Order Shown")) {
                    recordShownRadio.setChecked(true);
                } else if (torderdetail.equals("Order Not Shown")) {
                    recordNotShownRadio.setChecked(true);
                }
            }
            //attstatus
            if (attt!=null)
            {
                // Attendance is restored before the mask and the reason because the Absent
                // listener clears the reason group and the mask; restoring those first would erase
                // them again.
                if (attt.equals("Absent")) {
                    absentRadio.setChecked(true);
                } else if (attt.equals("Present")) {
                    presentRadio.setChecked(true);
                }
            }
            //teacher mask
            if (teacherMask!=null) {
                // The local teacherMask declared above hides the field here; the field itself is
                // set by the group listener that check fires.
                if (teacherMask.equals("Yes")) {
                    teacherMaskGroup.check(R.id.rd_teacher_mask_yes);
                } else if (teacherMask.equals("No")) {
                    teacherMaskGroup.check(R.id.rd_teacher_mask_no);
                }
            }
            //absent status
            if (detailss!=null) {
                // Each stored label checks its radio, and the reason listener then copies the same
                // label back into absentReason.
                if (detailss.equals("Leave")) {
                    absentGroup.check(R.id.rd_leave);
                } else if (detailss.equals( "Duty (Exam)")) {
                    absentGroup.check(R.id.rd_duty_exam);
                } else if (detailss.equals("Duty (Other)")) {
                    absentGroup.check(R.id.rd_duty_other);
                } else if (detailss.equals("Duty (Polio)")) {
                    absentGroup.check(R.id.rd_duty_polio);
                } else if (detailss.equals("Duty (Training)")) {
                    absentGroup.check(R.id.rd_duty_training);
                } else if (detailss.equals("Un-Authorized")) {
                    absentGroup.check(R.id.rd_unauth);
                } else if (detailss.equals("Covid_infection")) {
                    absentGroup.check(R.id.rd_covid_infection);
                } else if (detailss.equals("Covid_quarantine")) {
                    absentGroup.check(R.id.rd_covid_quarantine);
                } else if (detailss.equals("Late Comer")) {
                    absentGroup.check(R.id.rd_latecomer);
                } else if (detailss.equals("Suspended")) {
                    absentGroup.check(R.id.rd_suspend);
                }
            }
            //marital status
            if (Marry!=null) {
                // Positions are fixed rather than looked up; a non-null value that matches none of
                // the four labels selects position 0, and a null value leaves the spinner
                // untouched.
                if (Marry.equals("Married")) {
                    maritalSpinner.setSelection(2, true);
                } else if (Marry.equals("Widowed")) {
                    maritalSpinner.setSelection(4, true);
                } else if (Marry.equals("Divorced/Separated")) {
                    maritalSpinner.setSelection(3, true);
                } else if (Marry.equals("Single")) {
                    maritalSpinner.setSelection(1, true);
                } else {
                    maritalSpinner.setSelection(0, true);
                }
            }
            // gender
            if (Gen!=null) {
                // Same scheme as marital status: Male 1, Female 2, any other non-null value 0.
                if (Gen.equals("Male")) {
                    genderSpinner.setSelection(1, true);
                } else if (Gen.equals("Female")) {
                    genderSpinner.setSelection(2, true);
                } else {
                    genderSpinner.setSelection(0, true);
                }
            }

            // The saved text's position in the teachingstaff_designation array the spinner shows.
            int s = Arrays.asList(getResources().getStringArray(R.array.teachingstaff_designation)).indexOf(desig);
            // indexOf gives -1 when desig is null or not in the array, which Math.max turns into
            // position 0.
            designationSpinner.setSelection(Math.max(s, 0), true);
        }
    }
}
