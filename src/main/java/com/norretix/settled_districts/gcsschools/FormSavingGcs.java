package com.norretix.settled_districts.gcsschools;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import app.database.DatabaseHelper;
import app.model.VisitRecord;

import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.saving_uploading.FormSaving;

/**
 * The GCS twin of FormSaving, opened by FinalRemarks for EMIS codes longer than 5 characters:
 * saves and uploads the visit as FormSaving does, from the answers the GCS screens keep in
 * "gcs_variables", stores the visit start data kept in "XML_start_time", and on Back returns to
 * the roster list.
 */
public class FormSavingGcs extends FormSaving {

	@Override
	protected SharedPreferences[] answerPrefs() {
		SharedPreferences gcs = getSharedPreferences("gcs_variables", MODE_PRIVATE);
		return new SharedPreferences[]{gcs, gcs};
	}

	public String saveVisitRecord() {
		SharedPreferences preferences = getSharedPreferences("XML_start_time", MODE_PRIVATE);
		VisitRecord item = new VisitRecord();
		item.setSchoolCode(preferences.getString("school_code", ""));
		item.setVisitType(preferences.getString("visit_type", ""));
		item.setDate(preferences.getString("date", ""));
		return new DatabaseHelper(FormSavingGcs.this).getStartTime(item);
	}

	@Override
	public void onBackPressed() {
		Intent upanel = new Intent(getApplicationContext(), Roster_List.class);
		upanel.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		upanel.putExtra("EXIT", true);
		startActivity(upanel);
		finish();
	}
}
