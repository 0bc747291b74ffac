package com.norretix.settled_districts.y_annual;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import app.database.DatabaseHelper;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Class list of the boys' enrollment by age. It lists the classes of the school's level (the
 * default preferences "primary", "middle", "high", "highsecondary", checked in that order as
 * Y_SpecialGirlsMain does), marks those with a stored row "(Saved)" and opens the per-class form
 * with the extra "className". Y_EnrollmentAgeGirls and Y_SpecialBoysMain are the same list over
 * their own form and table.
 */
public class Y_EnrollmentAgeBoys extends MainDrawerActivity {

	List<String> classes = new ArrayList<String>();

	String[] classNames() {
		return new String[] { "Nursery", "Prep", "Class 1", "Class 2", "Class 3", "Class 4", "Class 5",
				"Class 6", "Class 7", "Class 8", "Class 9", "Class 10", "Class 11", "Class 12" };
	}

	Class<?> classForm() {
		return Y_EnrollementAgeBoysMain.class;
	}

	String savedClassesQuery() {
		return "SELECT eageboys_classname FROM Table_EageBoys WHERE emis = ?";
	}

	String screenTitle() {
		return "Enrollment By Age Boys";
	}

	/**
	 * Primary lists Nursery to Class 5; middle Class 6 to 8, high 6 to 10 and higher secondary 6 to
	 * 12, each with Class 5 too when the emis code starts with "6". No level set lists all classes.
	 */
	private void loadClasses(SharedPreferences pref, String emisCode) {
		String[] names = classNames();
		int from = 7, to = names.length - 1;
		if (pref.getString("primary", "").equals("PrimarySelected")) {
			from = 0;
			to = 6;
		} else if (pref.getString("middle", "").equals("MiddleSelected")) {
			to = 9;
		} else if (pref.getString("high", "").equals("HighSelected")) {
			to = 11;
		} else if (!pref.getString("highsecondary", "").equals("HighSecondarySelected")) {
			from = 0;
		}
		if (from == 7 && emisCode.startsWith("6")) {
			from = 6;
		}
		for (int i = from; i <= to; i++) {
			classes.add(names[i]);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.y_classlist, null, false);
		drawerLayout.addView(v, 0);
		setTitle(screenTitle());

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		String emisCode = pref.getString("emiscode", "");
		loadClasses(pref, emisCode);

		List<String> saved = new ArrayList<String>();
		Cursor cursor = new DatabaseHelper(this).getReadableDatabase()
				.rawQuery(savedClassesQuery(), new String[] { emisCode });
		while (cursor.moveToNext()) {
			saved.add(cursor.getString(0));
		}
		cursor.close();

		List<String> labels = new ArrayList<String>();
		for (String name : classes) {
			labels.add(saved.contains(name) ? name + " (Saved)" : name);
		}
		ListView classList = (ListView) findViewById(R.id.class_list);
		classList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Y_EnrollmentAgeBoys.this, classForm());
				intent.putExtra("className", classes.get(position));
				startActivity(intent);
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				// The form opens this list again when it is done, so the marks are reloaded.
				finish();
			}
		});

		Button prevButton = (Button) findViewById(R.id.ebtn_left);
		Button nextButton = (Button) findViewById(R.id.ebtn_right);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Y_EnrollmentAgeBoys.this, new ActivityResolver().resolveForm(Y_EnrollmentAgeBoys.this.getClass().getName())));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Y_EnrollmentAgeBoys.this, new ActivityResolver().resolveScreen(Y_EnrollmentAgeBoys.this.getClass().getName())));
				overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				finish();
			}
		});
	}
}
