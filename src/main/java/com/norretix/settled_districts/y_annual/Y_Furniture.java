/*
 * Collects seven furniture counts and keeps them in the "STOREDVALUES" preferences file. onPause
 * writes every field and onResume reads them back, so entries survive leaving and reopening the
 * screen. The right-hand button moves on only when no field is empty. The left-hand button leaves
 * without checking. Back asks before returning to the roster list.
 */
package com.norretix.settled_districts.y_annual;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.lists.Roster_List;

public class Y_Furniture extends MainDrawerActivity {
	
	Button prevButton,nextButton;
	/**
	 * Written to preferences in onPause and refilled in onResume; the preference keys used in
	 * those two methods must stay identical.
	 */
	EditText blackBoardInput,officeTablesInput,chairsInput,almirahInput,whiteBoardInput
	,tableRequiredInput,chairRequiredInput;
	
	// check the input field is empty or not
	private boolean hasEmptyFields() {
		String blackBoardValue = blackBoardInput.getText().toString();
		String whiteBoardValue  = whiteBoardInput.getText().toString();
		String tablesValue = officeTablesInput.getText().toString();
		String chairsValue = chairsInput.getText().toString();
		String almirahValue = almirahInput.getText().toString();
		String tableReqValue = tableRequiredInput.getText().toString();
		String chairsReqValue = chairRequiredInput.getText().toString();

		// A field counts as empty only when it has no characters at all; a single space passes, as
		// does any non-numeric text.
		if (blackBoardValue.equals("")||whiteBoardValue.equals("")||tablesValue.equals("")||chairsValue.equals("")||almirahValue.equals("")||tableReqValue.equals("")||chairsReqValue.equals("")) {
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {

		// Same non-cancelable roster confirmation as the other annual screens: Yes opens
		// Roster_List with CLEAR_TOP and an EXIT extra, Cancel only closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to go to roster screen?");
		builder.setCancelable(false);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent i = new Intent(getApplicationContext(), Roster_List.class); 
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
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The content is added as child 0 of drawerLayout, which the base activity supplies.
		View v=inflater.inflate(R.layout.y_furniture, null, false);
		drawerLayout.addView(v,0);

		prevButton = (Button) findViewById(R.id.ebtn_left);
		blackBoardInput = (EditText)findViewById(R.id.blackgreenboard);
		officeTablesInput = (EditText)findViewById(R.id.officetables);
		chairsInput = (EditText)findViewById(R.id.chairs);
		almirahInput = (EditText)findViewById(R.id.almirah);
		whiteBoardInput = (EditText)findViewById(R.id.whiteboard);
		tableRequiredInput = (EditText)findViewById(R.id.edtableRequired);
		chairRequiredInput = (EditText)findViewById(R.id.edchairRequired);
		
		nextButton = (Button) findViewById(R.id.ebtn_right);
		nextButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// If any field is empty, a toast asks for zeros instead and the user stays on this
				// screen; otherwise the form chosen by resolveForm opens and this activity
				// finishes.
				if(hasEmptyFields()) {
					Toast.makeText(Y_Furniture.this, "Enter all values and zeros where not applicable", Toast.LENGTH_SHORT).show();
				}else {
				
					Intent intent = new Intent(Y_Furniture.this, new ActivityResolver()
					.resolveForm("Y_Furniture"));
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					Y_Furniture.this.finish();
				}
			}
		});

		prevButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// No validation here, so incomplete values can be left behind; they are still
				// stored because finish() leads to onPause.
				Intent intent = new Intent(Y_Furniture.this, new ActivityResolver()
				.resolveScreen("Y_Furniture"));
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				Y_Furniture.this.finish();
			}
		});

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Every field is written, empty ones included, so clearing a field replaces the earlier
		// stored value with an empty string.
		SharedPreferences shared = Y_Furniture.this.getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = shared.edit();
		String blackBoardValue = blackBoardInput.getText().toString();
		String whiteBoardValue  = whiteBoardInput.getText().toString();
		String tablesValue = officeTablesInput.getText().toString();
		String chairsValue = chairsInput.getText().toString();
		String almirahValue = almirahInput.getText().toString();
		String tableReqValue = tableRequiredInput.getText().toString();
		String chairsReqValue = chairRequiredInput.getText().toString();
		
		editor.putString("Fur_BLACK",blackBoardValue);
		editor.putString("Fur_WHITE",whiteBoardValue);
		editor.putString("Fur_TABLES",tablesValue);
		editor.putString("Fur_CHAIRS",chairsValue);
		editor.putString("Fur_ALMIRAH",almirahValue);
		editor.putString("Table_req",tableReqValue);
		editor.putString("Chairs_req",chairsReqValue);
		// apply() writes asynchronously, and the in-memory preferences are updated at once, so
		// onResume on a new screen instance already sees these values.
		editor.apply();
		
	}
	
	@Override
	protected void onResume() {
		// onResume follows onCreate on every start, so stored values replace the layout's initial
		// text. A key never saved reads back as an empty string and blanks its field.
		super.onResume();
		SharedPreferences shared = getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE);
		String stringBlackValue = shared.getString("Fur_BLACK", "");
		String stringTablesValue= shared.getString("Fur_TABLES", "");
		String stringChairsValue= shared.getString("Fur_CHAIRS", "");
		String stringAlmirahValue= shared.getString("Fur_ALMIRAH", "");
		String stringWhiteValue= shared.getString("Fur_WHITE", "");

		String tablesReqvalue = shared.getString("Table_req", "");
		String chairsReqvalue = shared.getString("Chairs_req", "");

		blackBoardInput.setText(stringBlackValue);
		officeTablesInput.setText(stringTablesValue);
		chairsInput.setText(stringChairsValue);
		almirahInput.setText(stringAlmirahValue);
		whiteBoardInput.setText(stringWhiteValue);
		tableRequiredInput.setText(tablesReqvalue);
		chairRequiredInput.setText(chairsReqvalue);


	}
}
