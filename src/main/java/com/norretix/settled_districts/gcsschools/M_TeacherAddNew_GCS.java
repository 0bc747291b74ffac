/*
 * Activity form that records a new teacher for the school whose code is read from the
 * "gcs_variables" preferences. Spinner and radio-group listeners copy each choice into string
 * fields, and several of these use "Null" to mean nothing has been chosen yet. The save button
 * checks these fields in a fixed order and shows a toast for the first one that fails. It then
 * calls checkDuplicateAndSave, which looks for the same CNIC and school code in two tables and
 * inserts a TeacherInfo only when neither table has a match. Saving and a confirmed back press
 * both open the new-teachers list and finish this screen.
 */
package com.norretix.settled_districts.gcsschools;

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

import app.database.DatabaseHelper;
import app.model.TeacherInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * All form state lives in these fields, which listeners set in onCreate and the save handler
 * reads, so there is no state beyond what the widgets last reported.
 */
public class M_TeacherAddNew_GCS extends Activity {
	Button saveButton;
	Spinner   teacherListSpinner, staffTypeSpinner, designationSpinner, genderSpinner, maritalSpinner;
	/**
	 * orderDetails and teacherMask start as "Null", and the save checks compare against that
	 * literal. Any new default must keep the same text, or the validation will pass with nothing
	 * chosen.
	 */
	String staffType, designation, transferType, orderDetails = "Null",  teacherMask= "Null";
	LinearLayout designationLayout;
	EditText staffNameField, nicField, cellField, fatherNameField, bpsField, accountField;
	RadioGroup newAppointGroup, teacherGroup, absentGroup, teacherMaskGroup;
	RadioButton presentRadio, absentRadio, dutyExamRadio, dutyPolioRadio, dutyOtherRadio, dutyTrainingRadio, unauthRadio, latecomerRadio, leaveRadio;
	/**
	 * Holds "Null" until the teacherGroup listener writes "Absent" or "Present". Save refuses to
	 * proceed while it is still "Null".
	 */
	String attendanceStatus = "Null";
	/**
	 * absentReason is reset to "Null" whenever Present is chosen, so an absence reason picked
	 * earlier is not saved with a present teacher.
	 */
	String  absentReason = "Null", gender, maritalStatus;
	TextView birthDateText, selectedDateText;
	/**
	 * Set to 1 once either attendance radio is chosen.
	 */
	int attendanceFlag=0;
	LinearLayout newAppointLayout, maskLayout, absentLayout;
	/**
	 * School code stored with every new record and used as the second key in the duplicate-CNIC
	 * lookup. It is an empty string when the preference is missing.
	 */
	String emisCode;
	/**
	 * Called when Absent is chosen. It hides the mask question and returns teacherMask to "Null",
	 * so a Yes or No given while Present was selected does not carry over to an absent record.
	 */
	private void resetTeacherMask() {
		teacherMaskGroup.clearCheck();
		maskLayout.setVisibility(View.GONE);
		teacherMask = "Null";
	}

	@Override
	public void onBackPressed() {
		// The dialog cannot be cancelled, so only its two buttons close it. Back therefore never
		// leaves the screen without this confirmation.
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setMessage("Are you sure to discard saved changes?");
		adb.setCancelable(false);
		adb.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog,
										int which) {
						// Clears every text field and spinner before leaving, mirroring the reset
						// done after a successful save.
						staffNameField.setText("");
						fatherNameField.setText("");
						bpsField.setText("");
						accountField.setText("");
						cellField.setText("");
						nicField.setText("");
						birthDateText.setText("");
						selectedDateText.setText("");
						staffTypeSpinner.setSelection(0,true);
						designationSpinner.setSelection(0, true);
						genderSpinner.setSelection(0,true);
						maritalSpinner.setSelection(0,true);
						presentRadio.setChecked(false);
						absentRadio.setChecked(false);
						leaveRadio.setChecked(false);
						dutyExamRadio.setChecked(false);
						dutyOtherRadio.setChecked(false);
						dutyPolioRadio.setChecked(false);
						dutyTrainingRadio.setChecked(false);
						unauthRadio.setChecked(false);
						latecomerRadio.setChecked(false);

						// Opens the new-teachers list with a fade transition, then finishes so
						// this form is not left on the back stack.
						startActivity(new Intent(M_TeacherAddNew_GCS.this, M_NewTeachersList_GCS.class));
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						M_TeacherAddNew_GCS.this.finish();
					}
				});

		adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog and leaves all entered data in place.
				dialog.dismiss();
			}
		});

		AlertDialog adbShow = adb.create();
		adbShow.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_human_resource_teacherpresence);
		// Shows the class's simple name as a short toast each time the screen is created.
		Toast.makeText(this, ""+ M_TeacherAddNew_GCS.class.getSimpleName(), Toast.LENGTH_SHORT).show();
		SharedPreferences sp = getSharedPreferences("gcs_variables", MODE_PRIVATE);
		// Falls back to an empty string if the key was never stored.
		emisCode = sp.getString("emiscode","");
		teacherListSpinner = (Spinner)findViewById(R.id.teacherlist);

		staffTypeSpinner = (Spinner)findViewById(R.id.stafftype);
		designationSpinner = (Spinner)findViewById(R.id.teachingdesignationspresent);
		LinearLayout teacherLayout = (LinearLayout) findViewById(R.id.teacherlayout);
		designationLayout = (LinearLayout) findViewById(R.id.teacherlayoutpresentdesignation);
		staffNameField=(EditText)findViewById(R.id.nameofstaff);
		nicField=(EditText)findViewById(R.id.nic_no);
		cellField=(EditText)findViewById(R.id.cellno);
		genderSpinner=(Spinner)findViewById(R.id.gender);
		maritalSpinner=(Spinner)findViewById(R.id.maritalstatus);
		fatherNameField=(EditText)findViewById(R.id.fathername);
		bpsField=(EditText)findViewById(R.id.bps);
		accountField=(EditText)findViewById(R.id.account_personal_no);
		presentRadio=(RadioButton)findViewById(R.id.rd_present);
		absentRadio=(RadioButton)findViewById(R.id.rd_absent);
		leaveRadio=(RadioButton)findViewById(R.id.rd_leave);
		dutyExamRadio=(RadioButton)findViewById(R.id.rd_duty_exam);
		dutyPolioRadio=(RadioButton)findViewById(R.id.rd_duty_polio);
		dutyOtherRadio=(RadioButton)findViewById(R.id.rd_duty_other);
		dutyTrainingRadio=(RadioButton)findViewById(R.id.rd_duty_training);
		unauthRadio=(RadioButton)findViewById(R.id.rd_unauth);
		latecomerRadio=(RadioButton)findViewById(R.id.rd_latecomer);
		selectedDateText = (TextView)findViewById(R.id.txt_selected_date);
		teacherGroup = (RadioGroup)findViewById(R.id.teacher_group_rd);
		newAppointGroup = (RadioGroup)findViewById(R.id.rg_newapoint);
		absentGroup = (RadioGroup)findViewById(R.id.rg_absent);
        teacherMaskGroup = (RadioGroup)findViewById(R.id.rg_teacher_mask);
        absentLayout = (LinearLayout)findViewById(R.id.layout_absent);
		newAppointLayout = (LinearLayout)findViewById(R.id.layout_newapoint);
		maskLayout = (LinearLayout) findViewById(R.id.layout_teacher_mask);
		// Kept hidden until Present is chosen. Absent hides it again through resetTeacherMask.
		maskLayout.setVisibility(View.GONE);
		birthDateText = (TextView)findViewById(R.id.datebirth);

		// These values are read once at creation. The save handler reads the fields again when
		// clicked.
		String cnic = nicField.getText().toString();
		String SavedNicField = staffNameField.getText().toString();
		String accountNoField = accountField.getText().toString();
		saveButton = (Button)findViewById(R.id.save);
		ListView listView = (ListView)findViewById(R.id.listView);

		// The adapter offers a single choice, "Teaching". The spinner's first reported selection
		// therefore shows the designation layout.
		ArrayAdapter<String> staffTypeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"Teaching"});
		staffTypeSpinner.setAdapter(staffTypeAdapter);
		staffTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { @Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The listener stores the visible text, and the branches below compare against exact
			// strings.
			staffType = staffTypeSpinner.getSelectedItem().toString();

			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(M_TeacherAddNew_GCS.this);
			SharedPreferences.Editor editor = sp.edit();
			if(staffType.equals("Teaching")){
				designationLayout.setVisibility(View.VISIBLE);
			}
			else if(staffType.equals("Non Teaching")){
				designationLayout.setVisibility(View.GONE);
			}

		}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Designation choices come from a string-array resource, so the text saved is exactly the
		// resource entry.
		final String [] teacherDesignation = getResources().getStringArray(R.array.teachingstaff_designation);
		ArrayAdapter<String> designationAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, teacherDesignation);
		designationSpinner.setAdapter(designationAdapter);
		designationSpinner.setSelection(0);
		designationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Spinners report their initial selection once laid out, so designation normally
				// holds the first entry even if the user never opens this spinner.
				designation = designationSpinner.getSelectedItem().toString();


			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});



		final String[] transfer_in = getResources().getStringArray(R.array.transfer_in);
		ArrayAdapter<String> transferInAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, transfer_in);
		teacherListSpinner.setAdapter(transferInAdapter);
		teacherListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Maps the visible choice to the code that gets stored. For example, "New
				// Appointment" becomes "NewAppoint" and "Transferred In" becomes "Transfer In",
				// while "Detailment" stays as is.
				transferType = teacherListSpinner.getSelectedItem().toString();
				// An empty entry hides the order-details radios and stays "". Save then rejects it
				// with the transfer prompt.
				if(transferType.equals("")){
					newAppointLayout.setVisibility(View.GONE);
					transferType = "";

				}

				// Each of the three known choices shows the order-details radios. Any other text
				// is stored unchanged and leaves their visibility as it was.
				if(transferType.equals("New Appointment")){
					newAppointLayout.setVisibility(View.VISIBLE);
					transferType = "NewAppoint";

				}
					else if(transferType.equals("Transferred In")){
						newAppointLayout.setVisibility(View.VISIBLE);
						transferType = "Transfer In";
					}
					else if(transferType.equals("Detailment")){
						newAppointLayout.setVisibility(View.VISIBLE);
						transferType = "Detailment";
					}

			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});



		// Gender entries come from a resource array. Save rejects the record while the selected
		// entry is an empty string.
		ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.gender_infoo));
		genderSpinner.setAdapter(genderAdapter);
		genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { @Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			gender = genderSpinner.getSelectedItem().toString();

		}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		ArrayAdapter<String> maritalAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.maritalstatus));
		maritalSpinner.setAdapter(maritalAdapter);
		maritalSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() { @Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			maritalStatus = maritalSpinner.getSelectedItem().toString();
		}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Starts at the current date and keeps the last choice, so reopening the picker shows the
		// previously chosen birth date.
		final Calendar birthDateCalendar = Calendar.getInstance();
		final DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				// The picker's month is zero-based, matching Calendar.MONTH, so it is stored
				// without adjustment.
				birthDateCalendar.set(Calendar.YEAR, year);
				birthDateCalendar.set(Calendar.MONTH, monthOfYear);
				birthDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel1();

			}

			private void updateLabel1() {
				// Produces two-digit month and day and a four-digit year. A picker month of 2
				// prints as "03".
				String myFormat = "MM/dd/yyyy";
				SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat, Locale.US);
				birthDateText.setText(sdf1.format(birthDateCalendar.getTime()));
			}

		};
		birthDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog d1 = new DatePickerDialog(M_TeacherAddNew_GCS.this, date1, birthDateCalendar
						.get(Calendar.YEAR), birthDateCalendar.get(Calendar.MONTH),
						birthDateCalendar.get(Calendar.DAY_OF_MONTH));
				// Caps the picker at the current moment so a birth date cannot be in the future.
				d1.getDatePicker().setMaxDate(new Date().getTime());

				d1.show();

			}
		});




		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run top to bottom and stop at the first failure. Only one toast appears
				// per click, and nothing is saved until every check passes.
				String cnic= nicField.getText().toString();

				if(staffNameField.getText().toString().equals("")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Fill the Name", Toast.LENGTH_SHORT).show();

				}   else if(genderSpinner.getSelectedItem().toString().equals("")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Please Select Gender", Toast.LENGTH_SHORT).show();

				}else if (bpsField.getText().toString().equals("")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Please Enter BPS", Toast.LENGTH_SHORT).show();

				}else if (nicField.getText().toString().equals("")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Please Enter CNIC", Toast.LENGTH_SHORT).show();

				}else if ((cnic == null ||  cnic.length() < 13)){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Cnic is Not Valid", Toast.LENGTH_SHORT).show();

				} else if(designation.equals("")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Select Designation", Toast.LENGTH_SHORT).show();

				}  else if(transferType.equals("")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Select Transfer In / New Appointment", Toast.LENGTH_SHORT).show();

				}
				else if(!transferType.equals("") && orderDetails.equals("Null")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Select Order Details", Toast.LENGTH_SHORT).show();

				}
				else if(attendanceStatus.equals("Null")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Attendance status cannot be empty", Toast.LENGTH_SHORT).show();

				}

				else if(attendanceStatus.equals("Absent") && absentReason.equals("Null")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Fill the Absent details", Toast.LENGTH_SHORT).show();

				}
				else if(attendanceStatus.equals("Absent") && absentReason.equals("Un-Authorized") && selectedDateText.getText().toString().equals("")){
					Toast.makeText(M_TeacherAddNew_GCS.this, "Select Date!", Toast.LENGTH_SHORT).show();

				}
				else if(attendanceStatus.equals("Present") && teacherMask.equals("Null"))
				{
					Toast.makeText(M_TeacherAddNew_GCS.this, "Please check teacher mask option", Toast.LENGTH_SHORT).show();
				}
				else
				{
					// Passes the CNIC exactly as typed. It is not trimmed or reformatted, so the
					// duplicate lookup matches only identical text.
					checkDuplicateAndSave(nicField.getText().toString(), emisCode);
				}
			}

			// Saves the teacher only if the CNIC is in neither the local nor the web service table for this school
			private void checkDuplicateAndSave(String cnic, String emis) {
				DatabaseHelper helper = new DatabaseHelper(M_TeacherAddNew_GCS.this);
				SQLiteDatabase db = helper.getReadableDatabase();

				String query = "SELECT * FROM t_teacherInfo WHERE teachercnic=? AND emis=?";
				String queryWebservice = "SELECT * FROM Teacherwebservice WHERE teachercnic=? AND emis=?";

				// Both lookups bind the CNIC and school code as query parameters. The same CNIC
				// under a different school code is not treated as a duplicate.
				Cursor cursor = db.rawQuery(query, new String[]{cnic, emis});
				Cursor cursorTwo = db.rawQuery(queryWebservice, new String[]{cnic, emis});

				// moveToFirst is true when a query returned at least one row, so a match in either
				// table blocks the insert.
				if (cursor.moveToFirst() || cursorTwo.moveToFirst()) {
					String dmsg = "CNIC already exists!";
					Toast.makeText(M_TeacherAddNew_GCS.this, dmsg, Toast.LENGTH_SHORT).show();
				} else {
					String name = staffNameField.getText().toString();
					String fatherName = fatherNameField.getText().toString();
					String bps = bpsField.getText().toString();
					String cellNo = cellField.getText().toString();
					String account_personal_no = accountField.getText().toString();
					String nic = nicField.getText().toString();
					String odOfBirth = birthDateText.getText().toString();
					String asOnDate = selectedDateText.getText().toString();
					// Spinner and radio selections come from the fields their listeners last
					// wrote, not from the widgets at click time.
					String Gender = gender;
					String status = maritalStatus;
					String designationStatus = designation;
					String presentStatus = attendanceStatus;
					String absenceType = transferType;
					String absentType = absentReason;
					String roughly = orderDetails;
					String tmask = teacherMask;

					// The constructor is positional, and empty strings fill slots this form does
					// not collect. Adding or moving a value means following TeacherInfo's
					// parameter order exactly, or data lands in the wrong column.
					helper.insertTeacher(new TeacherInfo(emis, name, fatherName, Gender, status, bps, cellNo, account_personal_no, nic, odOfBirth, "", "", "", designationStatus, "", "", "", presentStatus, absenceType, absentType, roughly, asOnDate, "", "", tmask, "", "", "", "", "", "", ""));

					Toast.makeText(M_TeacherAddNew_GCS.this, "Added Successfully", Toast.LENGTH_SHORT).show();
					// After a successful insert the screen opens the new-teachers list and
					// finishes, the same way a confirmed back press does.
					startActivity(new Intent(M_TeacherAddNew_GCS.this, M_NewTeachersList_GCS.class));
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					M_TeacherAddNew_GCS.this.finish();
					// Resets every input and clears the mask group so the widgets return to their
					// empty state.
					staffNameField.setText("");
					fatherNameField.setText("");
					bpsField.setText("");
					accountField.setText("");
					cellField.setText("");
					nicField.setText("");
					birthDateText.setText("");
					selectedDateText.setText("");
					staffTypeSpinner.setSelection(0, true);
					designationSpinner.setSelection(0, true);
					genderSpinner.setSelection(0, true);
					maritalSpinner.setSelection(0, true);
					presentRadio.setChecked(false);
					absentRadio.setChecked(false);
					leaveRadio.setChecked(false);
					dutyExamRadio.setChecked(false);
					dutyPolioRadio.setChecked(false);
					dutyOtherRadio.setChecked(false);
					dutyTrainingRadio.setChecked(false);
					unauthRadio.setChecked(false);
					latecomerRadio.setChecked(false);
					teacherMaskGroup.clearCheck();
				}

				// Both cursors, the database and the helper are closed on both paths, duplicate or
				// inserted.
				cursor.close();
				cursorTwo.close();
				db.close();
				helper.close();
			}
		});
		// Records which order-details radio is checked. Any other id, such as the -1 sent on
		// clearCheck, leaves orderDetails unchanged.
		newAppointGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rd_ofcialshown) {
					orderDetails = "Order Shown";

				} else if (checkedId == R.id.rd_ofntshown) {
					orderDetails = "Order Not Shown";

				}
			}
		});

		// Translates the checked absence radio into the exact reason text that gets saved. The
		// save checks compare against "Un-Authorized", so that literal must stay the same here.
		absentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
				if (radioId == R.id.rd_leave) {
					absentReason = "Leave";

				} else if (radioId == R.id.rd_duty_other) {
					absentReason = "Duty (Other)";

				} else if (radioId == R.id.rd_duty_exam) {
					absentReason = "Duty (Exam)";

				} else if (radioId == R.id.rd_duty_training) {
					absentReason = "Duty (Training)";

				} else if (radioId == R.id.rd_duty_polio) {
					absentReason = "Duty (Polio)";

				} else if (radioId == R.id.rd_unauth) {
					absentReason = "Un-Authorized";
				} else if (radioId == R.id.rd_covid_infection) {
					absentReason = "Covid_infection";
				} else if (radioId == R.id.rd_covid_quarantine) {
					absentReason = "Covid_quarantine";
				} else if (radioId == R.id.rd_latecomer) {
					absentReason = "Late Comer";
				} else if (radioId == R.id.rd_suspend) {
					absentReason = "Suspended";
				}
			}
		});

        // Sets teacherMask to "Yes" or "No". When the group is cleared, no branch matches, and
        // resetTeacherMask supplies the "Null" value.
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

		teacherGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int radioId) {
				// Choosing Absent shows the reason radios and clears any earlier reason choice. It
				// also hides and resets the mask question.
				if (radioId == R.id.rd_absent) {
					attendanceStatus = "Absent";
                    absentLayout.setVisibility(View.VISIBLE);
					attendanceFlag=1;
                    absentGroup.clearCheck();
					resetTeacherMask();
				}  else if (radioId == R.id.rd_present) {
					// Choosing Present drops any absence reason back to "Null", hides the reason
					// radios and shows the mask question.
					attendanceStatus = "Present";
					absentReason = "Null";
                    absentLayout.setVisibility(View.GONE);
					attendanceFlag=1;
					maskLayout.setVisibility(View.VISIBLE);
				}
			}
		});


		// A separate calendar for the as-on date keeps its last selection apart from the birth
		// date.
		final Calendar dateCalendar = Calendar.getInstance();
		final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
								  int dayOfMonth) {
				dateCalendar.set(Calendar.YEAR, year);
				dateCalendar.set(Calendar.MONTH, monthOfYear);
				dateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();

			}

			private void updateLabel() {
				// Uses a two-digit year, unlike the four-digit birth date, so both formats are
				// saved as entered.
				String myFormat = "MM/dd/yy";
				SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
				selectedDateText.setText(sdf.format(dateCalendar.getTime()));
			}

		};
		selectedDateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerDialog d1 = new DatePickerDialog(M_TeacherAddNew_GCS.this, date, dateCalendar
						.get(Calendar.YEAR), dateCalendar.get(Calendar.MONTH),
						dateCalendar.get(Calendar.DAY_OF_MONTH));
				// Future dates are blocked for the as-on date as well.
				d1.getDatePicker().setMaxDate(new Date().getTime());

				d1.show();

			}
		});
	}

	/**
	 * Only delegates to the superclass, so the form's state lives only in the fields and widgets.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Only delegates to the superclass. Nothing is reloaded on resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

}
