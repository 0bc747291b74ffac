/*
 * Shows the IT Labs title over the shared y_annual_step layout in the drawer screen. Its targets
 * come from ActivityResolver under the fixed key B_IT_LabExists: resolveForm for Next and
 * resolveScreen for Back.
 */
package com.norretix.settled_districts.y_annual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

/**
 * Route step "IT Labs". Nothing reads a value from this screen, so it holds only its title and
 * the Back/Next buttons.
 */
public class B_IT_LabExists extends MainDrawerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.y_annual_step, null, false);
		// Adding at index 0 puts the inflated step before any child drawerLayout already has.
		drawerLayout.addView(v, 0);
		setTitle("IT Labs");

		Button prevButton = (Button) findViewById(R.id.ebtn_left);
		Button nextButton = (Button) findViewById(R.id.ebtn_right);

		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(B_IT_LabExists.this, new ActivityResolver().resolveForm("B_IT_LabExists")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// Finishing right after the start means system Back from the next screen does not
				// return to this step.
				finish();
			}
		});

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(B_IT_LabExists.this, new ActivityResolver().resolveScreen("B_IT_LabExists")));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}
}
