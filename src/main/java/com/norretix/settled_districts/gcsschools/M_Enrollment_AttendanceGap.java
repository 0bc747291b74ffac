/*
 * Hub screen for one school's enrollment and attendance step. Seven labels each open one class's
 * entry screen and finish this one, and a class screen starts the hub again once its data passes.
 * Next moves on to the head-signature screen only when every class screen's allFieldsFilled
 * reports true. Those checks read static strings held by the class screens, so they reflect values
 * saved in this process rather than anything on this screen. Back returns to the GCS school-visit
 * list, and the system back key asks before jumping to the roster.
 */
package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class M_Enrollment_AttendanceGap extends Activity{
	/**
	 * Each view is only a clickable label that leads to its class screen; none of them holds data.
	 */
	TextView unadmittedView, kachiView, classOneView, classTwoView, classThreeView, classFourView, classFiveView;
	Button backButton, nextButton;

	/** Empties the class screens' counts that Next checks; the roster calls it when another GCS school starts. */
	public static void clearClassCounts() {
		// Setting each class's statics to "" blanks its saved counts. For Class Five this makes
		// allFieldsFilled return false, so Next stays blocked until that screen is saved again.
		// Only these in-memory fields are cleared; the text kept in the "gcs_variables"
		// preferences is left as it is.
		M_Enrollment_AttendanceGapUnadmitted.savedRegistered = M_Enrollment_AttendanceGapUnadmitted.savedPresent = M_Enrollment_AttendanceGapUnadmitted.savedGirls = M_Enrollment_AttendanceGapUnadmitted.savedBoys = M_Enrollment_AttendanceGapUnadmitted.savedNewAdmissions = M_Enrollment_AttendanceGapUnadmitted.savedMasks = "";
		M_Enrollment_AttendanceGapKachi.savedRegistered = M_Enrollment_AttendanceGapKachi.savedPresent = M_Enrollment_AttendanceGapKachi.savedGirls = M_Enrollment_AttendanceGapKachi.savedBoys = M_Enrollment_AttendanceGapKachi.savedNewAdmissions = M_Enrollment_AttendanceGapKachi.savedMasks = "";
		M_Enrollment_AttendanceGapOne.savedRegistered = M_Enrollment_AttendanceGapOne.savedPresent = M_Enrollment_AttendanceGapOne.savedGirls = M_Enrollment_AttendanceGapOne.savedBoys = M_Enrollment_AttendanceGapOne.savedNewAdmissions = M_Enrollment_AttendanceGapOne.savedMasks = "";
		M_Enrollment_AttendanceGapTwo.girlsEnrolled = M_Enrollment_AttendanceGapTwo.boysEnrolled = M_Enrollment_AttendanceGapTwo.girlsPresent = M_Enrollment_AttendanceGapTwo.boysPresent = M_Enrollment_AttendanceGapTwo.newAdmissions = M_Enrollment_AttendanceGapTwo.masks = "";
		M_Enrollment_AttendanceGapThree.girlsEnrolled = M_Enrollment_AttendanceGapThree.boysEnrolled = M_Enrollment_AttendanceGapThree.girlsPresent = M_Enrollment_AttendanceGapThree.boysPresent = M_Enrollment_AttendanceGapThree.newAdmissions = M_Enrollment_AttendanceGapThree.masks = "";
		M_Enrollment_AttendanceGapFour.savedRegistered = M_Enrollment_AttendanceGapFour.savedPresent = M_Enrollment_AttendanceGapFour.savedGirls = M_Enrollment_AttendanceGapFour.savedBoys = M_Enrollment_AttendanceGapFour.savedNewAdmissions = M_Enrollment_AttendanceGapFour.savedMasks = "";
		M_Enrollment_AttendanceGapFive.registeredCount = M_Enrollment_AttendanceGapFive.presentCount = M_Enrollment_AttendanceGapFive.girlsEnrolled = M_Enrollment_AttendanceGapFive.boysEnrolled = M_Enrollment_AttendanceGapFive.newAdmissionsCount = M_Enrollment_AttendanceGapFive.masksCount = "";
	}

	/**
	 * Overrides the system back key: nothing happens until the user picks a button, and the dialog
	 * is not cancelable, so tapping outside it does nothing.
	 */
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to roster screen?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface arg0, int arg1) {

				Intent intent = new Intent(getApplicationContext(), Roster_List.class);
				// FLAG_ACTIVITY_CLEAR_TOP makes the system drop every activity above an existing
				// Roster_List in the task and bring that instance forward instead of stacking a
				// new one; the EXIT extra is left for Roster_List to read.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("EXIT", true);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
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
		setContentView(R.layout.e_enrollment);

		unadmittedView = (TextView) findViewById(R.id.unadmitted);
		kachiView = (TextView) findViewById(R.id.kachi);
		classOneView = (TextView) findViewById(R.id.classone);
		classTwoView = (TextView) findViewById(R.id.classtwo);
		classThreeView = (TextView) findViewById(R.id.classthree);
		classFourView = (TextView) findViewById(R.id.classfour);
		classFiveView = (TextView) findViewById(R.id.classfive);

		// Each label starts its class screen and finishes this hub, so the hub does not sit under
		// the class screen. The class screen starts a fresh hub when its data passes its checks.
		unadmittedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_Enrollment_AttendanceGapUnadmitted.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		kachiView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_Enrollment_AttendanceGapKachi.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		classOneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_Enrollment_AttendanceGapOne.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		classTwoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_Enrollment_AttendanceGapTwo.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		classThreeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_Enrollment_AttendanceGapThree.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		classFourView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_Enrollment_AttendanceGapFour.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		classFiveView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_Enrollment_AttendanceGapFive.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

		backButton = (Button) findViewById(R.id.back);
		nextButton = (Button) findViewById(R.id.next);

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All seven checks must pass. && stops at the first class that is not filled, and
				// the toast does not say which one. The values are statics, so they are lost if
				// the process ends, even though each class screen's text is still in the
				// preferences.
				if (M_Enrollment_AttendanceGapUnadmitted.allFieldsFilled() && M_Enrollment_AttendanceGapKachi.allFieldsFilled() && M_Enrollment_AttendanceGapOne.allFieldsFilled() && M_Enrollment_AttendanceGapTwo.allFieldsFilled() && M_Enrollment_AttendanceGapThree.allFieldsFilled()
						&& M_Enrollment_AttendanceGapFour.allFieldsFilled() && M_Enrollment_AttendanceGapFive.allFieldsFilled())
				{
					Intent intent = new Intent(M_Enrollment_AttendanceGap.this, HeadSignatureGCS.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
				else
				{
					Toast.makeText(M_Enrollment_AttendanceGap.this, "Enter enrollment details of all the classes", Toast.LENGTH_SHORT).show();
				}
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves the enrollment step without any check; the class statics keep their
				// values for as long as the process lives.
				Intent intent = new Intent(M_Enrollment_AttendanceGap.this, M_SchoolVisitListGCS.class);
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});

	}
}
