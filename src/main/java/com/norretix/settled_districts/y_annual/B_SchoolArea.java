/*
 * Asks for the total room count and keeps it in the STOREDVALUES preferences, writing it in
 * onPause and reading it back in onResume, so the value outlives each visit to this step. Next is
 * allowed only when the field is non-empty; Back has no check. Both go where ActivityResolver maps
 * the key B_SchoolArea.
 */
package com.norretix.settled_districts.y_annual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

/**
 * School area step: the total number of rooms (classrooms and other rooms). It is kept in
 * "STOREDVALUES" under "total_rooms_other_class", which B_Construction compares with the sum of
 * its room counts.
 */
public class B_SchoolArea extends MainDrawerActivity {

	EditText totalRooms;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.b_schoolarea, null, false);
		drawerLayout.addView(v, 0);
		setTitle("School Area");

		totalRooms = (EditText) findViewById(R.id.total_rooms);
		Button prevButton = (Button) findViewById(R.id.ebtn_left);
		Button nextButton = (Button) findViewById(R.id.ebtn_right);

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exact empty string is refused, so a lone space or 0 passes this check.
				if (totalRooms.getText().toString().equals("")) {
					Toast.makeText(B_SchoolArea.this, "Enter all the values", Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(B_SchoolArea.this, new ActivityResolver().resolveForm("B_SchoolArea")));
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
			}
		});

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(B_SchoolArea.this, new ActivityResolver().resolveScreen("B_SchoolArea")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}

	@Override
	protected void onPause() {
		// onPause also runs when Next or Back finishes the screen, so the value is stored on every
		// exit, an empty one included.
		super.onPause();
		// Stored in plain decimal form ("012" as "12"), the form B_Construction's sum takes.
		String total = totalRooms.getText().toString();
		SharedPreferences.Editor editor = getSharedPreferences("STOREDVALUES", MODE_PRIVATE).edit();
		// Integer.parseInt needs digits within int range; an empty field is stored as an empty
		// string, which onResume puts back as an empty box.
		editor.putString("total_rooms_other_class", total.equals("") ? "" : String.valueOf(Integer.parseInt(total)));
		editor.apply();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate on each return, so the field shows the stored value in place of any
		// text the view restored itself.
		totalRooms.setText(getSharedPreferences("STOREDVALUES", MODE_PRIVATE).getString("total_rooms_other_class", ""));
	}
}
