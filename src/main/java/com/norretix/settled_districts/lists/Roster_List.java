/*
 * Shows the stored t_roster rows at once, then asks the server for the monitor's roster and
 * reloads the list once the answer is stored. storeRoster writes the answer table by table inside
 * one transaction. loadRoster rebuilds both the adapter and the parallel lists emisCodes and
 * visitTypes, which must stay index-aligned with the list rows for a tap to reach the right
 * school. A tap hands that school's EMIS code and visit type to startVisit, which records them in
 * shared preferences before opening a form.
 */
package com.norretix.settled_districts.lists;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import app.database.DatabaseHelper;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.AppController;
import com.norretix.settled_districts.gcsschools.MBY_SchoolInformationGCS;
import com.norretix.settled_districts.gcsschools.M_Enrollment_AttendanceGap;
import com.norretix.settled_districts.m_monthly.MBY_SchoolInformationRegular;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The schools assigned to the monitor (table t_roster): school name, EMIS code and visit type.
 * Picking one starts its visit.
 */
public class Roster_List extends Activity {

    ListView rosterList;
    /**
     * emisCodes.get(i) and visitTypes.get(i) belong to list row i; only loadRoster fills them,
     * clearing both first so a reload never appends to stale entries.
     */
    ArrayList<String> emisCodes = new ArrayList<String>();
    ArrayList<String> visitTypes = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roster_list);
        rosterList = (ListView) findViewById(R.id.roster_list);
        rosterList.setEmptyView(findViewById(R.id.roster_empty));
        rosterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startVisit(emisCodes.get(position), visitTypes.get(position));
            }
        });
        // The stored roster is listed before the request goes out, so the screen is usable offline
        // and is only replaced if an answer arrives.
        loadRoster();
        downloadRoster();
    }

    /**
     * Fetches the signed-in monitor's assigned schools and their reference rows into the tables
     * the answer names, then lists them again. Offline the stored roster stays listed.
     */
    void downloadRoster() {
        String monitor = getSharedPreferences("system_variables", Context.MODE_PRIVATE).getString("username", "");
        // The monitor's name is Uri-encoded so spaces or ampersands in it cannot break the query
        // string, and serverUrl swaps in the server address set in the profile settings.
        String url = SettingActivity.serverUrl(this, "http://203.0.113.10:81/appServices/appServices.php?API=YOUR_API_KEY&_f=GetRoster&MonitorId=" + Uri.encode(monitor));
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Volley delivers this callback on the main thread, so the database
                            // write and the list reload below both run on the UI thread.
                            storeRoster(response);
                        } catch (JSONException e) {
                            Toast.makeText(Roster_List.this, "Roster answer not understood", Toast.LENGTH_SHORT).show();
                        }
                        // Runs even after a JSON error; storeRoster's transaction is then not
                        // committed, so the list shows the roster as it was before the answer.
                        loadRoster();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Nothing is written here, so the list stays as loadRoster built it in
                        // onCreate.
                        Toast.makeText(Roster_List.this, "Server not reached: showing the stored schools", Toast.LENGTH_SHORT).show();
                    }
                });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Stores each row in the table it is listed under. The roster and the screen settings are
     * replaced; the reference rows of a school already stored are kept, since the visit's forms
     * write into them.
     */
    void storeRoster(JSONObject response) throws JSONException {
        SQLiteDatabase db = new DatabaseHelper(this).getWritableDatabase();
        // If any row fails to parse or insert, setTransactionSuccessful is skipped and
        // endTransaction undoes every table of this answer, not just the one that failed.
        db.beginTransaction();
        try {
            for (Iterator<String> tables = response.keys(); tables.hasNext(); ) {
                String table = tables.next();
                JSONArray rows = response.getJSONArray(table);
                Map<String, Boolean> stored = new HashMap<String, Boolean>();
                // Only these two tables are emptied first; every other table keeps its rows and
                // receives only schools it does not yet hold.
                if (table.equals("t_roster") || table.equals("t_screenconfig")) {
                    db.delete(table, null, null);
                }
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // Grantwebservice names the school's EMIS code w_imei_code, as M_Wall reads it.
                    String key = row.has("emis") ? "emis" : "w_imei_code";
                    // A row with neither key gives null here and is inserted without any check.
                    String emis = row.optString(key, null);
                    // t_roster is exempt from the check because it was just emptied, so all of its
                    // rows go in.
                    if (emis != null && !table.equals("t_roster")) {
                        // The lookup runs once per school and table, and the map remembers whether
                        // that school had rows before this answer. For example, two new rows for
                        // one school in the same table both find false and are both inserted; the
                        // next download finds them and skips both.
                        if (!stored.containsKey(emis)) {
                            Cursor cursor = db.rawQuery("SELECT 1 FROM " + table + " WHERE " + key + " = ?", new String[]{emis});
                            stored.put(emis, cursor.moveToFirst());
                            cursor.close();
                        }
                        if (stored.get(emis)) {
                            continue;
                        }
                    }
                    ContentValues values = new ContentValues();
                    for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                        String column = columns.next();
                        // getString turns numbers and booleans into their text, so every value is
                        // stored as text under the JSON field's name as column.
                        values.put(column, row.getString(column));
                    }
                    // insertOrThrow throws on a failed insert, such as one naming an unknown
                    // column, which ends the loop and rolls back the whole answer.
                    db.insertOrThrow(table, null, values);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * (Re)loads the list from t_roster.
     */
    public void loadRoster() {
        ArrayList<String> rows = new ArrayList<String>();
        emisCodes.clear();
        visitTypes.clear();
        SQLiteDatabase db = new DatabaseHelper(this).getReadableDatabase();
        // Rows come back in id order on every load, so a position seen on screen matches the same
        // index in emisCodes and visitTypes.
        Cursor cursor = db.rawQuery("SELECT school, emis, visit FROM t_roster ORDER BY id", null);
        while (cursor.moveToNext()) {
            emisCodes.add(cursor.getString(1));
            visitTypes.add(cursor.getString(2));
            rows.add(cursor.getString(0) + "\nEMIS: " + cursor.getString(1) + "   Visit: " + cursor.getString(2));
        }
        cursor.close();
        db.close();
        // When the cursor returns nothing, the adapter is empty and the roster_empty view set in
        // onCreate shows instead.
        rosterList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
    }

    /**
     * Stores the school and visit type where the forms read them, then opens the first form:
     * the GCS one for EMIS codes longer than 5 characters.
     */
    void startVisit(String emis, String visitType) {
        // commit writes synchronously, so the form started a few lines below reads the new code
        // and not the previous school's.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("emiscode", emis).commit();
        SharedPreferences gcs = getSharedPreferences("gcs_variables", Context.MODE_PRIVATE);
        // Length decides the school kind: "12345" opens the regular form and "123456" the GCS one.
        // GCS answers are cleared only when the code differs from the one stored in gcs_variables,
        // so returning to the same school keeps its answers.
        if (emis.length() > 5 && !emis.equals(gcs.getString("emiscode", ""))) {
            // Another GCS school starts: the previous school's answers are cleared, as a regular visit's are.
            gcs.edit().clear().putString("emiscode", emis).commit();
            M_Enrollment_AttendanceGap.clearClassCounts();
        }
        // The visit type is stored under "visitycheck" in STOREDVALUES, replacing the previous
        // school's value.
        getSharedPreferences("STOREDVALUES", Context.MODE_PRIVATE).edit().putString("visitycheck", visitType).commit();
        // Uses the same five-character threshold as the clearing check above, so the gcs_variables
        // reset and the GCS form always go together.
        Class<?> form = emis.length() > 5 ? MBY_SchoolInformationGCS.class : MBY_SchoolInformationRegular.class;
        startActivity(new Intent(this, form));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }
}
