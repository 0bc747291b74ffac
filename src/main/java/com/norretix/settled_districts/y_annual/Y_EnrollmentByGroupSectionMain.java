/*
 * Shows the annual enrollment-by-group menu: one tappable label for each of classes 6, 7 and 8,
 * and one for each class-and-group pair in classes 9 and 10. Each label opens
 * Y_EnrollmentByGroupSectionForm with the chosen class and group as extras. On creation it reads
 * the emis code and school-level flags from the default shared preferences. It then marks rows the
 * database already holds as "(Saved)" and hides or shows rows by school level. The two bottom
 * buttons open activities chosen by ActivityResolver and finish this one, while Back asks before
 * returning to the roster list.
 */
package com.norretix.settled_districts.y_annual;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;
import app.common.base.model.ClassGroup;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;

/**
 * Relies on MainDrawerActivity for drawerLayout, into which onCreate inflates this screen's
 * content.
 */
public class Y_EnrollmentByGroupSectionMain extends MainDrawerActivity {

	private RelativeLayout class6Layout,class7Layout,class8Layout;
	private TextView notApplicableText;

	Button prevButton, nextButton;

	TextView class6Label, class7Label, class8Label,class9ScienceLabel,class9ArtsLabel,class9CompLabel,
	class10ScienceLabel,class10ArtsLabel,class10CompLabel;

	/**
	 * className and group hold the values from the most recently tapped label; each click handler
	 * overwrites both just before launching the form.
	 */
	public String className, group,emisCode;

	/**
	 * Created in onCreate before markSavedGroups runs, since that method queries it.
	 */
	public DatabaseHelper groupRepository;

	TextView class6SavedText,class7SavedText,class8SavedText,class9ScienceSavedText,
	class9ArtsSavedText,class9CompSavedText,class10ScienceSavedText,class10ArtsSavedText,
	class10CompSavedText;

	RelativeLayout class9ScienceLayout,class9ArtsLayout,class9CompLayout,class10ScienceLayout,
	class10ArtsLayout,class10CompLayout;

	@Override
	public void onBackPressed() {

		// The dialog cannot be dismissed by tapping outside or pressing Back again, so the user
		// must pick Yes or Cancel; Cancel leaves this screen as it is.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to roster screen?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent i = new Intent(getApplicationContext(), Roster_List.class); 
				// FLAG_ACTIVITY_CLEAR_TOP removes the activities above Roster_List when it is
				// already in the task, which includes this one, and the EXIT extra is handed to
				// Roster_List as true.
				i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("EXIT", true);
				startActivity(i);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// Marks each class/group that already has saved data
	private void markSavedGroups(){

		// Rows are fetched only for the current emisCode, so saved markers reflect only that
		// school's data.
		ArrayList<ClassGroup> groupList = groupRepository.getGroups(emisCode);

		if (groupList.size() != 0) {

			for (int i = 0; i < groupList.size(); i++) {

				// The subject is logged between quotes so that leading or trailing spaces, which
				// the comparisons below depend on, are visible in the log.
				Log.e("group", groupList.get(i).getClassName());
				Log.e("group", "'"+groupList.get(i).getSubject()+"'");

				// Each row sets at most one marker, the first branch it matches; classes 6 to 8
				// match on class name alone, whatever subject the row carries.
				if (groupList.get(i).getClassName().contains("Class 6")){
					class6SavedText.setText("(Saved)");
				}else if (groupList.get(i).getClassName().contains("Class 7")){
					class7SavedText.setText("(Saved)");
				}else if (groupList.get(i).getClassName().contains("Class 8")){
					class8SavedText.setText("(Saved)");
				}else if ((groupList.get(i).getClassName().contains("Class 9"))&&(groupList.get(i).getSubject().equals(" Science"))){
					class9ScienceSavedText.setText("(Saved)");
				}else if ((groupList.get(i).getClassName().contains("Class 9"))&&(groupList.get(i).getSubject().equals(" Arts"))){
					class9ArtsSavedText.setText("(Saved)");
				}else if ((groupList.get(i).getClassName().contains("Class 9"))&&(groupList.get(i).getSubject().contains("Computer"))){
					class9CompSavedText.setText("(Saved)");
				}else if ((groupList.get(i).getClassName().contains("Class 10"))&&(groupList.get(i).getSubject().equals(" Science"))){
					class10ScienceSavedText.setText("(Saved)");
				}else if ((groupList.get(i).getClassName().contains("Class 10"))&&(groupList.get(i).getSubject().equals(" Arts"))){
					class10ArtsSavedText.setText("(Saved)");
				}else if ((groupList.get(i).getClassName().contains("Class 10"))&&(groupList.get(i).getSubject().contains("Computer"))){
					class10CompSavedText.setText("(Saved)");
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated screen is added as child 0, so it is placed before any children the base
		// activity already put into drawerLayout.
		View v=inflater.inflate(R.layout.y_enrollment_bygroup_section, null, false);
		drawerLayout.addView(v,0);

		TextView titleTextView = (TextView) findViewById(R.id.titleTxtView);

		class6Label = (TextView) findViewById(R.id.classsix);
		class7Label = (TextView) findViewById(R.id.classseven);
		class8Label = (TextView) findViewById(R.id.classeight);
		class9ScienceLabel = (TextView) findViewById(R.id.classnineg1);
		class9ArtsLabel = (TextView) findViewById(R.id.classnineG2);
		class9CompLabel = (TextView) findViewById(R.id.classnineG3);
		class10ScienceLabel = (TextView) findViewById(R.id.classtenG1);
		class10ArtsLabel = (TextView) findViewById(R.id.classtenG2);
		class10CompLabel = (TextView) findViewById(R.id.classtenG3);


		groupRepository = new DatabaseHelper(this);

		class6SavedText = (TextView) findViewById(R.id.class6saved);
		class7SavedText = (TextView) findViewById(R.id.class7saved);
		class8SavedText = (TextView) findViewById(R.id.class8saved);
		class9ScienceSavedText = (TextView) findViewById(R.id.class9Sciencesaved);
		class9ArtsSavedText = (TextView) findViewById(R.id.class9Artssaved);
		class9CompSavedText = (TextView) findViewById(R.id.class9Compsaved);
		class10ScienceSavedText = (TextView) findViewById(R.id.class10Scisaved);
		class10ArtsSavedText = (TextView) findViewById(R.id.class10Artssaved);
		class10CompSavedText = (TextView) findViewById(R.id.class10Compsaved);
		class6Layout = (RelativeLayout)findViewById(R.id.class6Layout);
		class7Layout = (RelativeLayout)findViewById(R.id.class7Layout);
		class8Layout = (RelativeLayout)findViewById(R.id.class8Layout);
		class9ScienceLayout = (RelativeLayout)findViewById(R.id.class9ScineceLayout);
		class9ArtsLayout = (RelativeLayout)findViewById(R.id.class9ArtsLayout);
		class9CompLayout = (RelativeLayout)findViewById(R.id.class9CompSciLayout);
		class10ScienceLayout = (RelativeLayout)findViewById(R.id.class10ScienceLayout);
		class10ArtsLayout = (RelativeLayout)findViewById(R.id.class10ArtLayout);
		class10CompLayout = (RelativeLayout)findViewById(R.id.class10CompScienceLayout);
		notApplicableText = (TextView) findViewById(R.id.tvNotApplicable);
		// emisCode falls back to an empty string when the preference is missing, and that value is
		// what markSavedGroups passes to the database.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		emisCode = sharedPreferences.getString("emiscode", "");

		// The level flags are read as strings and compared against fixed marker values below; a
		// missing preference gives an empty string, which matches none of them.
		String MiddleSec = sharedPreferences.getString("middle", "");
		String HighSec = sharedPreferences.getString("high", "");
		String HigherSec = sharedPreferences.getString("highsecondary", "");

		// Must run after all saved-text views are looked up and emisCode is read, otherwise the
		// setText calls and the query would act on null views or an unset code.
		markSavedGroups();

		// The middle flag is checked first and wins even if a high flag is also set. In this
		// branch the class 9 and 10 rows and the not-applicable text are hidden, while classes 6
		// to 8 keep their layout visibility.
		if (MiddleSec.equals("MiddleSelected")) {
			class9ScienceLayout.setVisibility(View.GONE);
			class9ArtsLayout.setVisibility(View.GONE);
			class9CompLayout.setVisibility(View.GONE);
			notApplicableText.setVisibility(View.GONE);
			class10ScienceLayout.setVisibility(View.GONE);
			class10ArtsLayout.setVisibility(View.GONE);
			class10CompLayout.setVisibility(View.GONE);
			
		}else{
			// The high-secondary flag is compared ignoring case, while the high flag must match
			// exactly. This branch shows every class 9 and 10 row and leaves classes 6 to 8 as the
			// layout defines them.
			if ((HighSec.equals("HighSelected"))||(HigherSec.equalsIgnoreCase("HighSecondarySelected"))) {
				notApplicableText.setVisibility(View.GONE);
					
				class9ScienceLayout.setVisibility(View.VISIBLE);
				class9ArtsLayout.setVisibility(View.VISIBLE);
				class9CompLayout.setVisibility(View.VISIBLE);
				class10ScienceLayout.setVisibility(View.VISIBLE);
				class10ArtsLayout.setVisibility(View.VISIBLE);
				class10CompLayout.setVisibility(View.VISIBLE);
				
			} else {
				// With neither flag matched, every class row is hidden and only the not-applicable
				// text remains.
				notApplicableText.setVisibility(View.VISIBLE);
				class6Layout.setVisibility(View.GONE);
				class7Layout.setVisibility(View.GONE);
				class8Layout.setVisibility(View.GONE);
				class9ScienceLayout.setVisibility(View.GONE);
				class9ArtsLayout.setVisibility(View.GONE);
				class9CompLayout.setVisibility(View.GONE);
				class10ScienceLayout.setVisibility(View.GONE);
				class10ArtsLayout.setVisibility(View.GONE);
				class10CompLayout.setVisibility(View.GONE);
			}

		}

		class6Label.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				// Classes 6 to 8 have no group, so the full label text goes into both the
				// classname and group extras.
				className = class6Label.getText().toString();
				group = class6Label.getText().toString();
				intent.putExtra("classname", className);
				intent.putExtra("group", group);

				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});

		class7Label.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				className = class7Label.getText().toString();
				group = class7Label.getText().toString();
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});

		class8Label.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				className = class8Label.getText().toString();
				group = class8Label.getText().toString();
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});
		
		class9ScienceLabel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				String classNamegroup = class9ScienceLabel.getText().toString();
				// The label is split at its first hyphen: a label "Class 9-Science" gives
				// className "Class 9" and group "Science". A label without a hyphen makes indexOf
				// return -1, and substring(0, -1) then throws.
				className =classNamegroup.substring(0, classNamegroup.indexOf("-"));
				group = classNamegroup.substring(classNamegroup.indexOf("-")+1, classNamegroup.length());
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});
		
		class9ArtsLabel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				String classNamegroup = class9ArtsLabel.getText().toString();
				className =classNamegroup.substring(0, classNamegroup.indexOf("-"));
				group = classNamegroup.substring(classNamegroup.indexOf("-")+1, classNamegroup.length());
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});
		
		class9CompLabel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				String classNamegroup = class9CompLabel.getText().toString();
				className =classNamegroup.substring(0, classNamegroup.indexOf("-"));
				group = classNamegroup.substring(classNamegroup.indexOf("-")+1, classNamegroup.length());
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});
		
		class10ScienceLabel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				String classNamegroup = class10ScienceLabel.getText().toString();
				className =classNamegroup.substring(0, classNamegroup.indexOf("-"));
				group = classNamegroup.substring(classNamegroup.indexOf("-")+1, classNamegroup.length());
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});
		
		class10ArtsLabel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				String classNamegroup = class10ArtsLabel.getText().toString();
				className =classNamegroup.substring(0, classNamegroup.indexOf("-"));
				group = classNamegroup.substring(classNamegroup.indexOf("-")+1, classNamegroup.length());
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});
		
		class10CompLabel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				Intent intent=new Intent(Y_EnrollmentByGroupSectionMain.this,Y_EnrollmentByGroupSectionForm.class);
				String classNamegroup = class10CompLabel.getText().toString();
				className =classNamegroup.substring(0, classNamegroup.indexOf("-"));
				group = classNamegroup.substring(classNamegroup.indexOf("-")+1, classNamegroup.length());
				intent.putExtra("classname", className);
				intent.putExtra("group", group);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				startActivity(intent);

			}
		});

		prevButton = (Button) findViewById(R.id.ebtn_left);
		nextButton = (Button) findViewById(R.id.ebtn_right);

		nextButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The target class comes from ActivityResolver.resolveForm keyed by this screen's
				// name; finish() removes this screen from the back stack, so Back from the next
				// screen does not return here.
				Intent intent = new Intent(Y_EnrollmentByGroupSectionMain.this, new ActivityResolver()
				.resolveForm("Y_EnrollmentByGroupSectionMain"));
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Y_EnrollmentByGroupSectionMain.this.finish();
			}
		});

		prevButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Same pattern as the right-hand button, but the target comes from resolveScreen
				// with the same key.
				Intent intent = new Intent(Y_EnrollmentByGroupSectionMain.this, new ActivityResolver()
				.resolveScreen("Y_EnrollmentByGroupSectionMain"));
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Y_EnrollmentByGroupSectionMain.this.finish();
			}
		});

	}

}
