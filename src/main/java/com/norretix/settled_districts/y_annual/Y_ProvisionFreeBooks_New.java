/*
 * Collects per-subject free-textbook figures for one class and stores each entry through
 * DatabaseHelper. The class name arrives in the "class" intent extra. It chooses the subjects
 * offered in the spinner and, together with the "emiscode" preference, which stored records load
 * into the list. Adding validates the five text fields, appends a StaffStatement to the shared
 * records list and inserts it into the database; a long press removes one after confirmation.
 * Leaving through the back button or system back is refused until the class has at least three
 * records or exactly one NOT APPLICABLE record, after which the main screen is started and this
 * one finished.
 */
package com.norretix.settled_districts.y_annual;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.database.DatabaseHelper;
import app.model.StaffStatement;

import com.norretix.settled_districts.R;

import java.util.ArrayList;
import java.util.List;

public class Y_ProvisionFreeBooks_New extends Activity {
	// UI Elements
	TextView classNameText;

	/**
	 * Read as raw text when a record is added; a normal subject needs all five non-empty, and the
	 * user is told to enter zero where a figure does not apply.
	 */
	EditText demandedQuantity, receivedQuantity, withoutFtb, surplus, booksReturned;

	Spinner subjectSpinner;

	Button addSubjectButton, backButton;

	DatabaseHelper database;

	/**
	 * Must stay the same list that recordAdapter wraps, because adding appends here and relies on
	 * the adapter seeing it; refreshRecords rebuilds both together for that reason.
	 */
	List<StaffStatement> records;

	ArrayAdapter<StaffStatement> recordAdapter;

	ListView classListView;

	/**
	 * Taken from the default shared preferences key "emiscode", or empty if unset; paired with the
	 * class name to load records for this screen.
	 */
	String emisCode;

	/**
	 * Set by the spinner listener and read by the add button; stays empty while the spinner has no
	 * items, as for a class with no subject list.
	 */
	private String selectedSubject = "";

	/**
	 * Builds the spinner choices from the class name by exact, case-sensitive matching on "Prep"
	 * or "1" to "12"; each call returns a new list.
	 */
	private List<String> getSubjectsForClass(String className) {
		List<String> subjectsList = new ArrayList<String>();
		// Keeps only the word after the first space, so "Class 5" becomes "5" and "Class 5 A" also
		// becomes "5"; a name containing a space needs a word after it.
		if (className.contains(" ")) {
			String[] parts = className.split(" ");
			className = parts[1];
		}

		// Any name matching no branch, such as "Nursery", falls through and returns an empty list.
		if (className.equals("Prep")) {
			// Each list begins with NOT APPLICABLE, so it is the spinner's first entry; picking it
			// lets a record be added with empty quantities and, as the only record, lets the user
			// leave.
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("Hindko Qaida");
			subjectsList.add("Khowar Qaida");
			subjectsList.add("Maths Qaida(E)");
			subjectsList.add("MY ABC");
			subjectsList.add("Pashto Qaida");
			subjectsList.add("Quran Parhain");
			subjectsList.add("Seraki Qaida");
			subjectsList.add("Urdu Qaida");
		} else if (className.equals("1")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("English Reader");
			subjectsList.add("Gen Knowledge(E)");
			subjectsList.add("Hindko Qaida");
			subjectsList.add("Maths(E)");
			subjectsList.add("Nazir-e-Quran");
			subjectsList.add("Pashto");
			subjectsList.add("Quran Parhain");
			subjectsList.add("Urdu");
			subjectsList.add("Khowar");
		} else if (className.equals("2")) {

			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("English Reader");
			subjectsList.add("Gen Knowledge(E)");
			subjectsList.add("Maths(E)");
			subjectsList.add("Pashto");
			subjectsList.add("Quran Parhain");
			subjectsList.add("Hindko");
			subjectsList.add("Urdu");

			subjectsList.add("WB English Reader");
			subjectsList.add("WB Gen Knowledge");
			subjectsList.add("WE Maths(E)");
			subjectsList.add("WB Pashto");
			subjectsList.add("WB Urdu");

		} else if (className.equals("3")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("English Reader");
			subjectsList.add("GK(E)(NEW)");
			subjectsList.add("Hindko");
			subjectsList.add("Islamiyat(P)");
			subjectsList.add("Islamiyat(U)");
			subjectsList.add("Maths(E)");
			subjectsList.add("Nazra-e-Quran");
			subjectsList.add("Pashto");
			subjectsList.add("Pak Studies");
			subjectsList.add("Quran Parhain");
			subjectsList.add("Urdu");

			subjectsList.add("WB English Reader");
			subjectsList.add("WB Gen Knowledge");
			subjectsList.add("WB Islamiyat(P)");
			subjectsList.add("WB Islamiyat(U)");
			subjectsList.add("WE Maths(E)");
			subjectsList.add("WB Pashto");
			subjectsList.add("WB Urdu");

		} else if (className.equals("4")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("English Reader");
			subjectsList.add("Islamiyat(P)");
			subjectsList.add("Islamiyat(U)");
			subjectsList.add("Hindko");
			subjectsList.add("Maths(E)(New)");
			subjectsList.add("Pashto");
			subjectsList.add("Science(E)");
			subjectsList.add("Social Study(P)");
			subjectsList.add("Social Study(U)");
			subjectsList.add("Urdu(New)");

			subjectsList.add("WB English Reader");
			subjectsList.add("WB Islamiyat(P)");
			subjectsList.add("WB Islamiyat(U)");
			subjectsList.add("WE Maths(E)(New)");
			subjectsList.add("WB Pashto");
			subjectsList.add("WB Science(E)");
			subjectsList.add("WB Social Studies");
			subjectsList.add("WB Urdu");

		} else if (className.equals("5")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("English Reader(New)");
			subjectsList.add("Islamiyat(P)");
			subjectsList.add("Islamiyat(U)");
			subjectsList.add("Maths(E)(New)");
			subjectsList.add("Pak Study(E)");
			subjectsList.add("Pak Study(U)");
			subjectsList.add("Pashto New");
			subjectsList.add("Science(E)");
			subjectsList.add("Social Study(P)");
			subjectsList.add("Social Study(U)");
			subjectsList.add("Social Study(E)");
			subjectsList.add("Hindko");
			subjectsList.add("Urdu New");

			subjectsList.add("WB English Reader");
			subjectsList.add("WB Islamiyat(P)");
			subjectsList.add("WB Islamiyat(U)");
			subjectsList.add("WE Maths(E)(New)");
			subjectsList.add("WB Pashto New");
			subjectsList.add("WB Science(E)");
			subjectsList.add("WB Social Studies");
			subjectsList.add("WB Urdu");

		} else if (className.equals("6")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Agriculture(U)");
			subjectsList.add("Applied Electricity(U)");
			subjectsList.add("Arabic");
			subjectsList.add("Computer Science(E)");
			subjectsList.add("Computer Science(U)");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("English");
			subjectsList.add("Geography(E)");
			subjectsList.add("Geography(U)");
			subjectsList.add("H.P.E");
			subjectsList.add("History(E)");
			subjectsList.add("History(U)");
			subjectsList.add("Home Economics(New)(U)");
			subjectsList.add("Islamiyat(U)");
			subjectsList.add("Maths(E)");
			subjectsList.add("Metal Work(U)");
			subjectsList.add("Mutalae Quran-e-Hakeem");
			subjectsList.add("Pashto");
			subjectsList.add("Science(E)");
			subjectsList.add("Social Study");
			subjectsList.add("Urdu");
			subjectsList.add("Wood Work(U)");
		} else if (className.equals("7")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Arabic");
			subjectsList.add("Computer Science(E)");
			subjectsList.add("Computer Science(U)");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("Electricity(U)");
			subjectsList.add("English");
			subjectsList.add("Geography(E)");
			subjectsList.add("Geography(U)");
			subjectsList.add("H.P.E");
			subjectsList.add("History(E)");
			subjectsList.add("History(U)");
			subjectsList.add("Home Economics(U)");
			subjectsList.add("Islamiyat(U)");
			subjectsList.add("Maths(E)");
			subjectsList.add("Maths(U)");
			subjectsList.add("Metal Work(U)");
			subjectsList.add("Mutalae Quran-e-Hakeem");
			subjectsList.add("Pashto");
			subjectsList.add("Science(E)");
			subjectsList.add("Science(U)");
			subjectsList.add("Social Study");
			subjectsList.add("Urdu");
			subjectsList.add("Wood Work(U)");
		} else if (className.equals("8")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Al Quran");
			subjectsList.add("Arabic");
			subjectsList.add("Computer Science(E)(New)");
			subjectsList.add("Computer Science(U)(New)");
			subjectsList.add("Drawing(E)");
			subjectsList.add("Drawing(U)");
			subjectsList.add("Electricity(U)");
			subjectsList.add("English(New)");
			subjectsList.add("Geography(E)(New)");
			subjectsList.add("Geography(U)(New)");
			subjectsList.add("H.P.E");
			subjectsList.add("History(E)(New)");
			subjectsList.add("History(U)");
			subjectsList.add("Home Economics(U)(New)");
			subjectsList.add("Islamiyat(U)");
			subjectsList.add("Maths(E)(New)");
			subjectsList.add("Maths(U)(New)");
			subjectsList.add("Metal Work(U)");
			subjectsList.add("Mutalea-e-Quran");
			subjectsList.add("Pashto");
			subjectsList.add("Science(E)(New)");
			subjectsList.add("Science(U)(New)");
			subjectsList.add("Social Study");
			subjectsList.add("Urdu");
			subjectsList.add("Wood Work(U)");
		} else if (className.equals("9")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Biology(E)");
			subjectsList.add("Taleem ul Quran");
			subjectsList.add("Biology(U)");
			subjectsList.add("Chemistry(E)");
			subjectsList.add("Chemistry(U)");
			subjectsList.add("Civics(U)");
			subjectsList.add("Computer Science(E)(New)");
			subjectsList.add("Computer Science(U)(New)");
			subjectsList.add("Drawing");
			subjectsList.add("English");
			subjectsList.add("Food and Nutrition");
			subjectsList.add("Gen Science(E)(New)");
			subjectsList.add("Gen Science(U)(New)");
			subjectsList.add("H.P.E");
			subjectsList.add("Home Economics(U)(New)");
			subjectsList.add("Islamiyat(Compulsory)(U)");
			subjectsList.add("Islamiyat(Elective)(U)");
			subjectsList.add("Maths(E)");
			subjectsList.add("Maths(U)");
			subjectsList.add("Maths(General)");
			subjectsList.add("Mutala-e-Quran");
			subjectsList.add("Pak Study(E)");
			subjectsList.add("Pak Study(U)");
			subjectsList.add("Pashto");
			subjectsList.add("Physics(E)");
			subjectsList.add("Physics(U)");
			subjectsList.add("Urdu");
		} else if (className.equals("10")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Arabic");
			subjectsList.add("Art(U)");
			subjectsList.add("Biology(E)");
			subjectsList.add("Biology(U)");
			subjectsList.add("Chemistry(E)");
			subjectsList.add("Chemistry(U)");
			subjectsList.add("Civics(U)");
			subjectsList.add("Computer Science(E)");
			subjectsList.add("Computer Science(U)");
			subjectsList.add("English");
			subjectsList.add("Gen Science(E)(New)");
			subjectsList.add("Gen Science(U)(New)");
			subjectsList.add("H.P.E");
			subjectsList.add("Home Economics(U)(New)");
			subjectsList.add("Intizam(MDB)(U)");
			subjectsList.add("Islamiyat(Compulsory)(U)");
			subjectsList.add("Islamiyat(Elective)(U)");
			subjectsList.add("Maths(E)");
			subjectsList.add("Maths(U)");
			subjectsList.add("Maths(General)");
			subjectsList.add("Pak Study(E)");
			subjectsList.add("Pak Study(U)");
			subjectsList.add("Pashto");
			subjectsList.add("Physics(E)");
			subjectsList.add("Physics(U)");
			subjectsList.add("Tajweedul Quran");
			subjectsList.add("Urdu");
			subjectsList.add("Urdu Advance");
		} else if (className.equals("11")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Archaeology");
			subjectsList.add("Biology/Botany(E)");
			subjectsList.add("Chemistry(E)");
			subjectsList.add("Civics(U)");
			subjectsList.add("Computer Science(New)(E)");
			subjectsList.add("Economics");
			subjectsList.add("English");
			subjectsList.add("History(U)");
			subjectsList.add("H.P.E");
			subjectsList.add("Islamic History(U)");
			subjectsList.add("Islamic Studies");
			subjectsList.add("Islamiyat(Compulsory)(U)");
			subjectsList.add("Maths(E)");
			subjectsList.add("Maths(General)");
			subjectsList.add("Pashto");
			subjectsList.add("Physics(E)");
			subjectsList.add("Statistics(E)");
			subjectsList.add("Urdu");
			subjectsList.add("Urdu Advance");
		} else if (className.equals("12")) {
			subjectsList.add("NOT APPLICABLE");
			subjectsList.add("Archaeology");
			subjectsList.add("Biology/Zoology(E)");
			subjectsList.add("Chemistry(E)");
			subjectsList.add("Civics(U)");
			subjectsList.add("Computer Science(E)");
			subjectsList.add("Economics");
			subjectsList.add("English");
			subjectsList.add("History(U)");
			subjectsList.add("H.P.E");
			subjectsList.add("Islamic History(U)");
			subjectsList.add("Islamic Studies");
			subjectsList.add("Maths(E)");
			subjectsList.add("Maths(General)");
			subjectsList.add("Pak Study(U)");
			subjectsList.add("Pashto");
			subjectsList.add("Physics(E)");
			subjectsList.add("Statistics(E)");
			subjectsList.add("Urdu");
			subjectsList.add("Urdu Advance");
		}

		return subjectsList;
	}

	/**
	 * Called from the list's long-click handler with the pressed row's index; the dialog is
	 * cancelable, so dismissing it outside the buttons leaves the record like "No".
	 */
	private void confirmRemoveRecord(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to remove this Item?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// One database row holding this record's values is deleted, not by list position.
				// So the record at this position must still be the one that was long-pressed.
				String sub = records.get(position).getSubject();
				String received = records.get(position).getSanctioned();
				// The database row is deleted before the list entry is removed; removing first
				// would shift the list, so get(position) would then return the next record.
				database.deleteRecord(records.get(position));
				records.remove(position);
				// Redraws the list without the removed row; the adapter wraps records directly.
				recordAdapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Returns the activity set by the most recent onCreate, or null if no instance has been
	 * created yet or that activity has been destroyed.
	 */
	public static Y_ProvisionFreeBooks_New getInstance() {
		return instance;
	}

	/**
	 * Set in onCreate and cleared in onDestroy; only the most recently created screen is held.
	 */
	static Y_ProvisionFreeBooks_New instance;

	/**
	 * Returns false only when the list has exactly one record and its subject is NOT APPLICABLE in
	 * any letter case; any other list, including an empty one, returns true, so the back checks
	 * refuse to leave only when this is true and fewer than three records exist.
	 */
	private boolean isRecordListValid() {
		if (records.size() > 0) {
			// Logs the first record's subject on each call.
			Log.e("FTB", records.get(0).getSubject());
			if (records.get(0).getSubject().equalsIgnoreCase("not applicable") && records.size() < 2) {
				return false;
			}
		}

		return true;
	}

	public void showRecordInserted() {
		Toast.makeText(this, "Record Inserted", Toast.LENGTH_SHORT).show();
	}

    /**
     * Reloads from the database using the class name currently shown, then wraps the new list in a
     * new adapter so later adds still reach the visible list.
     */
    public void refreshRecords() {
		records=database.getRecords(emisCode,classNameText.getText().toString());
			recordAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, records);
			classListView.setAdapter(recordAdapter);
			recordAdapter.notifyDataSetChanged();
		Toast.makeText(this, "Record Updated", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onBackPressed() {
		// Traces: no records gives valid true and leaving is refused; one NOT APPLICABLE record
		// gives false and leaving proceeds; two records whose first is NOT APPLICABLE are still
		// refused; three or more always proceed. This path has no Nursery exception, unlike the
		// back button.
		if ((records.size() < 3 && isRecordListValid())) {
			Toast.makeText(this, "1. Min. 3 books required for a class\n2. when NOT APPLICABLE entered do not add other records", Toast.LENGTH_SHORT).show();
		} else {
			// The main screen is started again rather than returned to, and finish takes this
			// screen off the back stack.
			Intent intent = new Intent(Y_ProvisionFreeBooks_New.this, Y_ProvisionFreeBooksMain_New.class);
			startActivity(intent);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			finish();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.y_ftb_subjects);
		instance = this;

		database = new DatabaseHelper(this);

		new StaffStatement();
		// Without a stored code, records are loaded and saved under the empty string.
		emisCode = PreferenceManager.getDefaultSharedPreferences(this).getString("emiscode", "");
		records = new ArrayList<StaffStatement>();
		classListView = (ListView) findViewById(R.id.lv_ftb_classes);

		// The launching intent must carry the "class" extra; its value drives the subject list,
		// the shown title and the record query.
		String className = getIntent().getExtras().getString("class");
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(getApplicationContext(), className, 0).show();

		classNameText = (TextView) findViewById(R.id.className);
		classNameText.setText(className);

		subjectSpinner = (Spinner) findViewById(R.id.ftbSubjectSpinner);
		demandedQuantity = (EditText) findViewById(R.id.demanded_quantity);
		receivedQuantity = (EditText) findViewById(R.id.received_quantity);
		withoutFtb = (EditText) findViewById(R.id.withoutftb);
		surplus = (EditText) findViewById(R.id.surplus);
		booksReturned=(EditText) findViewById(R.id.booksreturned);


		addSubjectButton = (Button) findViewById(R.id.addSubjectButton);
		backButton = (Button) findViewById(R.id.back_button);
		// For a name matching no branch the spinner is left empty.
		List<String> subjectsList = getSubjectsForClass(className);

// Creating adapter for spinner
		ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, subjectsList);

// Drop down layout style - list view with radio button
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

// attaching data adapter to spinner
		subjectSpinner.setAdapter(spinnerAdapter);

		subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Stores the chosen item's text; the add button reads this field rather than the
				// spinner.
				selectedSubject = subjectSpinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Same rule as onBackPressed, except that the "Nursery" class may leave with any
				// number of records.
				if ((records.size() < 3 && !className.equals("Nursery") && isRecordListValid())) {
					Toast.makeText(Y_ProvisionFreeBooks_New.this, "1. Min. 3 books required for a class\n2. when NOT APPLICABLE entered do not add other records", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(Y_ProvisionFreeBooks_New.this, Y_ProvisionFreeBooksMain_New.class);
					startActivity(intent);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
					finish();
				}
			}
		});

		// Replaces the empty list created above; the adapter wraps this exact list, which later
		// adds and removals change in place.
		records = database.getRecords(emisCode, className);
		recordAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, records);
		classListView.setAdapter(recordAdapter);

		addSubjectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The class comes from the title view, which holds the intent extra set in
				// onCreate.
				String c = classNameText.getText().toString();

				String dq = demandedQuantity.getText().toString();
				String rq = receivedQuantity.getText().toString();
				String wftb = withoutFtb.getText().toString();
				String srps = surplus.getText().toString();
				String br=booksReturned.getText().toString();


				// When the subject is NOT APPLICABLE, the whole check is skipped and empty
				// quantities are accepted. Otherwise every quantity must be non-empty, and for
				// classes other than "Nursery" the class name and subject must be too. So a
				// Nursery entry with an empty subject but all five figures filled is accepted.
				if (((!c.equals("Nursery") && c.equals("")) || (!c.equals("Nursery") && selectedSubject.equals("")) || dq.equals("") || rq.equals("") || wftb.equals("") || srps.equals("")|| br.equals("")) && !selectedSubject.equalsIgnoreCase("not applicable")) {
					Toast.makeText(Y_ProvisionFreeBooks_New.this, "Empty fields not allowed, enter Zero where not applicable", Toast.LENGTH_SHORT).show();
				} else {
					// Figures are kept as the typed text without numeric parsing, so any non-empty
					// text passes.
					StaffStatement record = new StaffStatement(emisCode, c, selectedSubject, dq, rq, wftb, srps,br);

					Log.e("Class + subject", c + " " + selectedSubject);

					// Appended to the list the adapter wraps, then persisted, so the row appears
					// alongside the stored ones.
					records.add(record);
					database.insertRecord(record);
					classListView.setAdapter(recordAdapter);
					recordAdapter.notifyDataSetChanged();

				}
				// getCurrentFocus returns null when no view has focus; the resulting exception is
				// swallowed and the keyboard simply stays as it was.
				try {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
				} catch (Exception ignored) {
				}

			}
		});

		classListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				confirmRemoveRecord(position);
				// Returning false leaves the long click unconsumed, so the list's own long-press
				// handling can still run.
				return false;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shown every time the screen resumes, including right after onCreate, not only on first
		// launch.
		Toast.makeText(this, "1. Long press/click on the record to remove an entry\n2. In case of no enrollment or similar scenario, add NOT APPLICABLE only and press back", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onDestroy() {
		// Cleared only if this screen is still the stored one, so a newer screen created before
		// this one is destroyed keeps its reference.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
