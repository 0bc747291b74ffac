/*
 * Entry screen for Class Five's enrollment counts. It uses the shared enrollment dialog layout and
 * sets its title in code. Six static strings hold the last values the save button took, and
 * allFieldsFilled exposes them to the hub's Next check. The text boxes are kept separately in the
 * "gcs_variables" preferences: onPause writes them and onResume puts them back. The button copies
 * the boxes into the statics, runs numeric checks in a fixed order and returns to the hub if all
 * of them pass.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class M_Enrollment_AttendanceGapFive extends Activity {
	EditText registeredInput, presentInput, girlsInput, boysInput, newAdmissionsInput, masksInput;
	/**
	 * Static so the hub can read them after this activity has finished. They live as long as the
	 * process and are blanked by the hub's clearClassCounts. Only the button handler sets them;
	 * onResume fills the boxes, not these fields.
	 */
	static String registeredCount = "";
	static String presentCount = "";
	static String girlsEnrolled = "";
	static String boysEnrolled = "";
	static String newAdmissionsCount = "";
	static String masksCount = "";
	Button backButton;
	TextView titleView;

	/**
	 * True only if none of the six strings is empty; it does not check that they are numbers.
	 */
	public static boolean allFieldsFilled()
	{
		return !registeredCount.equals("") && !presentCount.equals("") && !girlsEnrolled.equals("") && !boysEnrolled.equals("")
				&& !newAdmissionsCount.equals("") && !masksCount.equals("");
	}

	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to roster screen?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent = new Intent(getApplicationContext(), Roster_List.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);
				startActivity(intent);
			}
		});
		builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int arg1) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eenrolment_dialog);

		titleView = (TextView) findViewById(R.id.title);
		// The title is set in code because the layout is shared by the other class screens.
		titleView.setText("Class Five");

		girlsInput = (EditText) findViewById(R.id.grlsinboys);
		boysInput = (EditText) findViewById(R.id.boysingils);
		registeredInput = (EditText) findViewById(R.id.stdregister);
		presentInput = (EditText) findViewById(R.id.stdpresent);
		newAdmissionsInput = (EditText) findViewById(R.id.newAdmissionsGcs);
		masksInput = (EditText) findViewById(R.id.studentsMasksGcs);
		backButton = (Button) findViewById(R.id.back);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The statics are overwritten before any check, so values that go on to fail
				// validation stay stored and still count as filled in the hub.
				registeredCount = registeredInput.getText().toString();
				presentCount = presentInput.getText().toString();
				girlsEnrolled = girlsInput.getText().toString();
				boysEnrolled = boysInput.getText().toString();
				newAdmissionsCount = newAdmissionsInput.getText().toString();
				masksCount = masksInput.getText().toString();

				if(allFieldsFilled())
				{
					try {
					// The enrolled total adds registeredCount and girlsEnrolled, and the present
					// total adds presentCount and boysEnrolled. For example, 30 and 25 give 55
					// enrolled, and 28 and 20 give 48 present.
					int stdEnrolled = Integer.parseInt(registeredCount) + Integer.parseInt(girlsEnrolled);

					int stdPresent = Integer.parseInt(presentCount) + Integer.parseInt(boysEnrolled);

					// Checks run in this order and only the first failing one shows a toast. With
					// 30 registered, 28 present, 25 girls and 20 boys, the first two pass. Then 60
					// new admissions fails against 55 enrolled, while 10 admissions with 50 masks
					// fails against 48 present.
					if (!registeredCount.equals("") && !registeredCount.equals("") && !presentCount.equals("") && Integer.parseInt(registeredCount) < Integer.parseInt(presentCount))
					{
						Toast.makeText(M_Enrollment_AttendanceGapFive.this, "Girls present cant be greater than Enrolled", Toast.LENGTH_SHORT).show();
					}
					else if (!girlsEnrolled.equals("") && !boysEnrolled.equals("") && Integer.parseInt(girlsEnrolled) < Integer.parseInt(boysEnrolled))
					{
						Toast.makeText(M_Enrollment_AttendanceGapFive.this, "Boys present cant be greater than Enrolled", Toast.LENGTH_SHORT).show();
					}
					else if (!newAdmissionsCount.equals("") && !masksCount.equals("") && Integer.parseInt(newAdmissionsCount) > stdEnrolled)
					{
						Toast.makeText(M_Enrollment_AttendanceGapFive.this, "New Admissions cant be greater than total enrolled", Toast.LENGTH_SHORT).show();
					}
					else if (!newAdmissionsCount.equals("") && !masksCount.equals("") && Integer.parseInt(masksCount) > stdPresent)
					{
						Toast.makeText(M_Enrollment_AttendanceGapFive.this, "Masks can't be greater than students present", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Intent intent = new Intent(M_Enrollment_AttendanceGapFive.this, M_Enrollment_AttendanceGap.class);
						startActivity(intent);
						overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						finish();
					}
					} catch (NumberFormatException e) {
						Toast.makeText(M_Enrollment_AttendanceGapFive.this, "Enter valid numbers", Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(M_Enrollment_AttendanceGapFive.this, "Fill Details", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Shares the "gcs_variables" file with the COVID screen; the _five suffix keeps these keys
		// apart from the other keys in that file.
		SharedPreferences enrolmentfiveclass = getSharedPreferences("gcs_variables",
				Context.MODE_PRIVATE);
		Editor enrolmentfiveClassEditor = enrolmentfiveclass.edit();
		String registered = registeredInput.getText().toString();
		String present = presentInput.getText().toString();
		String girls = girlsInput.getText().toString();
		String boys = boysInput.getText().toString();
		String admissions = newAdmissionsInput.getText().toString();
		String masks = masksInput.getText().toString();

		enrolmentfiveClassEditor.putString("stdregistered_five", registered);
		enrolmentfiveClassEditor.putString("stdpresent_five", present);
		enrolmentfiveClassEditor.putString("enrollment_girlsinboys_five", girls);
		enrolmentfiveClassEditor.putString("enrollment_boysingirls_five", boys);
		enrolmentfiveClassEditor.putString("new_admission_five", admissions);
		enrolmentfiveClassEditor.putString("std_masks_five", masks);
		// apply saves in the background, so pausing is not held up.
		enrolmentfiveClassEditor.apply();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences enrolmentfiveclass = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);
		// The empty defaults leave the boxes blank on the first visit.
		String registered = enrolmentfiveclass.getString("stdregistered_five", "");
		String present = enrolmentfiveclass.getString("stdpresent_five", "");
		String girlsat = enrolmentfiveclass.getString("enrollment_girlsinboys_five", "");
		String boysat = enrolmentfiveclass.getString("enrollment_boysingirls_five", "");
		String admissions = enrolmentfiveclass.getString("new_admission_five", "");
		String masks = enrolmentfiveclass.getString("std_masks_five", "");

		registeredInput.setText(registered);
		presentInput.setText(present);
		girlsInput.setText(girlsat);
		boysInput.setText(boysat);
		newAdmissionsInput.setText(admissions);
		masksInput.setText(masks);
	}
}
