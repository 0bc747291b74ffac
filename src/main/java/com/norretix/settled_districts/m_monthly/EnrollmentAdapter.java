/*
 * Shows one row per class of the school whose code is in the "emiscode" preference, and sends a
 * tapped row to the attendance entry screen for that class. loadItems picks a class-name array
 * from the school level in t_schoolinformation and the first digit of the code. It reads each
 * class's eag_status from Table_EAG and returns the rows that onCreate stores in the static items
 * list, which both the list adapter and the row click handler index by position. Whether Next
 * first checks that every row reads "Saved" depends on a flag in the STOREDVALUES preferences.
 * Back and the back key leave through ActivityResolver and the roster screen.
 */
package com.norretix.settled_districts.m_monthly;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import app.adapters.EnrollmentAdapter2;
import app.database.DatabaseHelper;
import app.model.ClassEnrollment;
import app.form.map.ActivityResolver;
import app.form.map.MainDrawerActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.ClassLists;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.hr.TeacherWebserviceMainList;
import com.norretix.settled_districts.lists.Roster_List;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs inside the drawer shell of MainDrawerActivity and takes the class-name arrays, such as
 * PRIMARY_CLASSES, from ClassLists.
 */
public class EnrollmentAdapter extends MainDrawerActivity implements ClassLists{
	ListView listview;
	Button button1,button2;
	/**
	 * onCreate sets this to an empty ClassEnrollment, then loadItems overwrites it with each row
	 * it copies, so after loading it points at the last row, or keeps the empty one when there are
	 * no rows.
	 */
	ClassEnrollment item;
	/**
	 * Null until this instance's onCreate builds it over items.
	 */
	EnrollmentAdapter2 adapter;
	
	/**
	 * Builds the screen's rows from the local database and returns an empty list, never null, when
	 * the school is absent from t_schoolinformation or its level matches none of the four
	 * branches. Example: a code starting with 6 and level "Middle" yields one row per name in
	 * HAJJOR_MIDDLE_CLASSES, each carrying the status stored for that class or "not saved".
	 */
	private ArrayList<ClassEnrollment> loadItems() {
		String[] array;
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The code must be non-empty: charAt(0) below throws StringIndexOutOfBoundsException on an
		// empty string, before any query runs.
		String emisCode = sharedPreferences.getString("emiscode", "");
		Boolean isHajjorSchool;
		// EMIS codes starting with 6 use their own class lists
		if (emisCode.charAt(0)=='6') {
			isHajjorSchool =true;
		}else {
			isHajjorSchool =false;
		}
		
		 List<ClassEnrollment> mItem = null;
			DatabaseHelper db = new DatabaseHelper(this);
			SQLiteDatabase dbConn = db.getReadableDatabase();
			// If several rows share the code, the loop below keeps the level from the last row.
			Cursor cursor2 = dbConn.rawQuery("SELECT * FROM t_schoolinformation WHERE emis= ?", new String[] {emisCode});
			
			String schoolLevel = null;
			
			if (cursor2.moveToFirst()) {
				do {
					schoolLevel= cursor2.getString(cursor2.getColumnIndex("schoollevel"));
				} while (cursor2.moveToNext());
			}
			cursor2.close();
			
			
			// Level matching is exact and case-sensitive, and "Primary" and "Mosque" share the
			// primary arrays.
			if (schoolLevel !=null) {
				if (schoolLevel.equals("Primary") || schoolLevel.equals("Mosque")) {
					
					if (isHajjorSchool) {
						array = HAJJOR_PRIMARY_CLASSES;
					}else {
						array=PRIMARY_CLASSES;
					}
					
					mItem = new ArrayList<ClassEnrollment>();
					// Each class name gets its own Table_EAG query; with no matching row the
					// status stays "not saved", and with several the last row's eag_status wins.
					for (int i = 0; i < array.length; i++) {
						String className = String.valueOf(array[i]);
						if (array != null) {
							ClassEnrollment mainItem = new ClassEnrollment();
							mainItem.setClassName(className);
							Cursor cursor = dbConn.rawQuery("SELECT * FROM Table_EAG WHERE emis = ? AND eag_classname = ?", new String[] {emisCode, className});
							String status = "not saved";
							if (cursor.moveToFirst()) {
								do {
									status = cursor.getString(cursor.getColumnIndex("eag_status"));
								} while (cursor.moveToNext());
							}
							cursor.close();
							mainItem.setStatus(status);
									
							mItem.add(mainItem);
							
							
							// Every row, including those left at "not saved", goes to
							// addClassEnrollment on the same helper whose connection is still open
							// for the next query.
							db.addClassEnrollment(mainItem);
							
							
						}
					}
				}else if (schoolLevel.equals("Middle")) {
					if (isHajjorSchool) {
						array = HAJJOR_MIDDLE_CLASSES;
					}else {
						array=MIDDLE_CLASSES;
					}
					mItem = new ArrayList<ClassEnrollment>();
					for (int i = 0; i < array.length; i++) {
						String className = String.valueOf(array[i]);
						if (array != null) {
							ClassEnrollment mainItem = new ClassEnrollment();
							mainItem.setClassName(className);
							Cursor cursor = dbConn.rawQuery("SELECT * FROM Table_EAG WHERE emis = ? AND eag_classname = ?", new String[] {emisCode, className});
							String status = "not saved";
							if (cursor.moveToFirst()) {
								do {
									status = cursor.getString(cursor.getColumnIndex("eag_status"));
								} while (cursor.moveToNext());
							}
							mainItem.setStatus(status);
									
							mItem.add(mainItem);
							
							
							db.addClassEnrollment(mainItem);
							cursor.close();
						}
					}
				}else if (schoolLevel.equals("High")) {
					if (isHajjorSchool) {
						array = HAJJOR_HIGH_CLASSES;
					}else {
						array=HIGH_CLASSES;
					}
					mItem = new ArrayList<ClassEnrollment>();
					for (int i = 0; i < array.length; i++) {
						String className = String.valueOf(array[i]);
						if (array != null) {
							ClassEnrollment mainItem = new ClassEnrollment();
							mainItem.setClassName(className);
							Cursor cursor = dbConn.rawQuery("SELECT * FROM Table_EAG WHERE emis = ? AND eag_classname = ?", new String[] {emisCode, className});
							String status = "not saved";
							if (cursor.moveToFirst()) {
								do {
									status = cursor.getString(cursor.getColumnIndex("eag_status"));
								} while (cursor.moveToNext());
							}
							cursor.close();
							mainItem.setStatus(status);
									
							mItem.add(mainItem);
							
							
							db.addClassEnrollment(mainItem);
						}
					}
					
				}else if (schoolLevel.equals("Higher Secondary")) {
					if (isHajjorSchool) {
						array = HAJJOR_HIGHER_SECONDARY_CLASSES;
					}else {
						array=HIGHER_SECONDARY_CLASSES;
					}
					mItem = new ArrayList<ClassEnrollment>();
					for (int i = 0; i < array.length; i++) {
						String className = String.valueOf(array[i]);
						if (array != null) {
							ClassEnrollment mainItem = new ClassEnrollment();
							mainItem.setClassName(className);
							Cursor cursor = dbConn.rawQuery("SELECT * FROM Table_EAG WHERE emis = ? AND eag_classname = ?", new String[] {emisCode, className});
							String status = "not saved";
							if (cursor.moveToFirst()) {
								do {
									status = cursor.getString(cursor.getColumnIndex("eag_status"));
								} while (cursor.moveToNext());
							}
							mainItem.setStatus(status);
									
							mItem.add(mainItem);
							
							
							db.addClassEnrollment(mainItem);
							cursor.close();
						}
					}
				}
			}
		
		
		
		
			// Closed once after the branches, so all per-class queries and addClassEnrollment
			// calls share one connection.
			db.close();
		ArrayList<ClassEnrollment> items = new ArrayList<ClassEnrollment> ();
		
		// mItem stays null when no branch ran, and the copy below then returns an empty list.
		if (mItem != null) {
			for (int i = 0; i < mItem.size(); i++) {
			    item = mItem.get(i);
			    items.add(item);
			}
		}

		return items;
	}
	/**
	 * Counts rows of the static items list whose status is exactly "Saved"; the default "not
	 * saved" never counts. An empty list returns true because 0 saved equals 0 rows. Example: 5
	 * rows with 4 saved gives count 4, not 5, so false.
	 */
	private Boolean isAllSaved(){
    	int count =0;
		for (int i = 0; i < items.size(); i++) {
			String condition = items.get(i).getStatus();
			if (condition.equals("Saved")) {
				count++;
			}
		}
		if (count == items.size()) {
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Static so the row click listener reaches it as EnrollmentAdapter.items; onCreate replaces it
	 * with the loadItems result and builds the adapter over that same list, so list view positions
	 * match indices here.
	 */
	static ArrayList<ClassEnrollment> items;
	public static void doNothing() {
		
	}
	/**
	 * Replaces the default back action without calling super, so the screen leaves only when the
	 * user confirms. Yes starts Roster_List through makeRestartActivityTask, which clears the task
	 * so the roster becomes its root; Cancel only closes the dialog.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure to go to roster screen?");
        
        // The dialog cannot be closed by touching outside it or pressing back, so one of the two
        // buttons must be chosen.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which) {
        	  Intent intent=Intent.makeRestartActivityTask(new Intent(getApplicationContext(), Roster_List.class).getComponent());
        	  startActivity(intent);
          }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
        	  dialog.dismiss();
          }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
    	@SuppressLint("ResourceType")
		@Override
    	 protected void onCreate(Bundle savedInstanceState) {
    		// findViewById searches the activity's view tree, so the lookups below run after
    		// addView attaches the inflated layout.
    		super.onCreate(savedInstanceState);
    		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    		View contentView = layoutInflater.inflate(R.layout.enrollmentlist, null, false);
    		// The inflated layout is inserted as the first child of drawerLayout.
    		drawerLayout.addView(contentView, 0);
    		
    		 listview = (ListView) findViewById(R.id.list);
	         button1 = (Button) findViewById(R.id.next);
	         button2 = (Button) findViewById(R.id.back);
	         
	         
	         final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	     	 String emiscode = prefs.getString("emiscode", "");
	     	 List<ClassEnrollment> itemList = new ArrayList<ClassEnrollment> ();
	         item = new ClassEnrollment();
	         String primaryScreen = prefs.getString("primary", "");
			String middleScreen = prefs.getString("middle", "");
			String highScreen = prefs.getString("high", "");
			String highSecondaryScreen = prefs.getString("highsecondary", "");
	         
	        
	         button1.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	            	 
	            	 Intent intent;
	            	 // Checks apply only when STOREDVALUES holds "case4" equal to "case4found";
	            	 // with any other value the tap goes straight on. Under the flag the checks
	            	 // run in order: all rows saved, then TeacherWebserviceMainList.L, then
	            	 // NonTeacherWebserviceMainList.L, and only the first failing check shows its
	            	 // toast.
	            	 SharedPreferences seconpreferences = getSharedPreferences("STOREDVALUES", MODE_PRIVATE);
	        			String case4 = seconpreferences.getString("case4", "");
	        			if (case4.equals("case4found")) {
	        				if (!isAllSaved()) {
	        					Toast.makeText(EnrollmentAdapter.this, "Please fill student Attendance", Toast.LENGTH_SHORT).show();
	    	        		}else {
	    	        			if (!TeacherWebserviceMainList.L) {
	    	        				Toast.makeText(EnrollmentAdapter.this, "Please mark Teacher Attendance", Toast.LENGTH_SHORT).show();
	    						}
	    	        			else if (!NonTeacherWebserviceMainList.L) {
	    	        				Toast.makeText(EnrollmentAdapter.this, "Please mark Non-Teacher Attendance", Toast.LENGTH_SHORT).show();
	    						}else {
	    							// the enclosing class of this listener is the current screen
	    							Class<?> c = new ActivityResolver().resolveForm(getClass().getEnclosingClass().getName());
	    			            	 // The class resolveForm returns for this activity's name is
	    			            	 // started and this activity finishes, so back from there does
	    			            	 // not return here.
	    			            	 intent = new Intent(getApplicationContext(), c);
	    		            		 startActivity(intent);
	    		                	 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	    		                	 finish();
	    						}
	    	        			
	    	        		}
	        			}else {
	        				// Same navigation as the checked path, without any of the checks.
	        				Class<?> c = new ActivityResolver().resolveForm(getClass().getEnclosingClass().getName());
			            	 intent = new Intent(getApplicationContext(), c);
		            		 startActivity(intent);
		                	 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
		                	 finish();
	        			}
	            
	             }
	         });
	         button2.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	            	 
	            	  // Back uses resolveScreen rather than resolveForm with the same class-name
	            	  // key, then finishes this activity.
	            	  Class<?> c = new ActivityResolver().resolveScreen(getClass().getEnclosingClass().getName());
	            	 Intent intent = new Intent(getApplicationContext(), c);
	            	 startActivity(intent);
	            	 overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	            	 finish();
	            
	             }
	         });

	         // The empty list and the clear are overwritten at once, so items ends as the freshly
	         // loaded list.
	         items = new ArrayList<ClassEnrollment>();
	         items.clear();
	         items = loadItems();
	         // On the first onCreate of an instance adapter is null, so a new adapter is built
	         // over items and isNotNull is false; notifyDataSetChanged runs only if an adapter
	         // already existed.
	         boolean isNotNull = adapter != null;
	         if (adapter == null) {
	             adapter = new EnrollmentAdapter2(this, items);
	             listview.setAdapter(adapter);
	         }
	         if (isNotNull) {
	             adapter.notifyDataSetChanged();
	         }
	         
	         listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	             @Override
	             public void onItemClick(AdapterView<?> adapter, View view, int location, long id) {
	            	 // location indexes the static list directly, which holds because the adapter
	            	 // shows that same list in the same order.
	            	 ClassEnrollment cure = ((ClassEnrollment) EnrollmentAdapter.items.get(location));
	            	 // The row is marked "Saved" in memory before any name check, even when its
	            	 // name matches no branch below; the next loadItems replaces the list with
	            	 // statuses read from Table_EAG.
	            	 EnrollmentAdapter.items.get(location).setStatus("Saved");
	                 String className = cure.getClassName();
	                 String valueFromPrevious = null;
	                 // Nursery, Prep and Class 1 to Class 12 each open M_Enrollment_AttendanceMain
	                 // with the tapped name as the "className" extra and finish this screen; any
	                 // other name opens nothing. Example: tapping the "Class 3" row sends
	                 // className "Class 3".
	                 if (className.equals("Nursery")) {
	                 	valueFromPrevious = "Nursery";
	                 	Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                     intent.putExtra("className", valueFromPrevious);
	                     startActivity(intent);
	                     overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                     finish();
	                 }
	            else if (className.equals("Prep")) {
	    			valueFromPrevious = "Prep";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    		}else if (className.equals("Class 1")) {
	    			valueFromPrevious = "Class 1";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 2")) {
	    			valueFromPrevious = "Class 2";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 3")) {
	    			valueFromPrevious = "Class 3";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 4")) {
	    			valueFromPrevious = "Class 4";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 5")) {
	    			valueFromPrevious = "Class 5";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 6")) {
	    			valueFromPrevious = "Class 6";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 7")) {
	    			valueFromPrevious = "Class 7";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 8")) {
	    			valueFromPrevious = "Class 8";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    		}else if (className.equals("Class 9")) {
	    			valueFromPrevious = "Class 9";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    		}else if (className.equals("Class 10")) {
	    			valueFromPrevious = "Class 10";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    			
	    		}else if (className.equals("Class 11")) {
	    			valueFromPrevious = "Class 11";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    		}else if (className.equals("Class 12")) {
	    			valueFromPrevious = "Class 12";
	    			Intent intent = new Intent(EnrollmentAdapter.this, M_Enrollment_AttendanceMain.class);
	                intent.putExtra("className", valueFromPrevious);
	                startActivity(intent);
	                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
	                finish();
	    		}
	             }
	           });
    	 }
}
