/*
 * Shows the Regular, Revisit and GCS counts that the server returns for the logged-in monitor and
 * a chosen month and year. onCreateView wires two spinners, a fetch button and a list. The spinner
 * listeners store the picked text, and the button checks it before calling fetchAssignedCount.
 * That method empties the list, queues a Volley POST on AppController's queue, and turns each
 * element of the returned array into one text row through addSchoolEntry.
 */
package com.norretix.settled_districts.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import app.forms.DateUtilActivity;

import com.norretix.settled_districts.R;
import com.norretix.settled_districts.System.AppController;
import com.norretix.settled_districts.lists.SettingActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignedSchoolsFragment extends Fragment {
    /**
     * Static, so every instance of this fragment shares one list. The adapter built in
     * onCreateView wraps this same list, so rows added here appear once the adapter is notified.
     */
    static ArrayList<String> items = new ArrayList<String>();
    Button fetchButton;
    Spinner monthSpinner, yearSpinner;
    /**
     * Hold the spinner entry text exactly as shown, and stay null until each spinner reports a
     * selection.
     */
    String selectedMonth = null, selectedYear = null;
    ListView listView;
    ArrayAdapter<String> adapter;

    /**
     * Formats one record as a three-line row and appends it; for example Regular 4, Revisit 1, GCS
     * 0 gives "Regular: 4\nRevisit: 1\nGCS: 0". The row goes into items directly, so
     * notifyDataSetChanged is what makes the ListView redraw.
     */
    private void addSchoolEntry(String Regular, String Revisit, String GCS) {
        items.add("Regular: " + Regular + "\nRevisit: " + Revisit + "\nGCS: " + GCS);
        adapter.notifyDataSetChanged();
    }

    private void fetchAssignedCount(String username, String month, String year) {
        // Rows are emptied before the request goes out, so old results disappear even if this
        // request fails.
        items.clear();
        adapter.clear();
        adapter.notifyDataSetChanged();
        // Only the username is URL-encoded; month and year are appended as the spinner text. The
        // built URL is passed through SettingActivity.serverUrl before it is used.
        String url = SettingActivity.serverUrl(getActivity(), "http://203.0.113.10:81/appServices/appServices.php?API=YOUR_API_KEY&_f=GetAssignedSchoolCount&MonitorId=" + Uri.encode(username) + "&Month=" + month + "&Year=" + year);
        // POST with a null body, so every parameter travels in the query string.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // A reply without the Assignedschoolscount array throws here and ends
                            // in the catch, which shows a toast instead of rows.
                            JSONArray getStatus = response.getJSONArray("Assignedschoolscount");
                            if (getStatus.length() > 0) {

                                // Rows are added as elements are read. If element 1 of 3 lacks
                                // GCS, row 0 stays in the list, elements 1 and 2 are never added,
                                // and the catch shows its toast.
                                for (int i = 0; i < getStatus.length(); i++) {
                                    JSONObject object = getStatus.getJSONObject(i);

                                    String Regular = object.getString("Regular");
                                    String Revisit = object.getString("Revisit");
                                    String GCS = object.getString("GCS");
                                    addSchoolEntry(Regular, Revisit, GCS);

                                }
                            }
                            Log.d("Response", response.toString());
                        } catch (Exception e) {
                            // The reply can arrive after the fragment has left its activity, and
                            // getActivity is then null, so the toast is skipped.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Unable to read assigned schools data", Toast.LENGTH_SHORT).show();
                            }
                            Log.d("Error", String.valueOf(e.getMessage()));
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("Error: ", error.getMessage());
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not fetch assigned schools count", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Log.e("json_response", "added request");

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * Returns true to refuse a period. A period passes only in the current year and within two
     * months of the current month. With DateUtilActivity reporting month 5, months 3 to 7 pass,
     * and month 8 gives dm 3 and is refused.
     */
    private boolean isPeriodInvalid(int month, int year) {
        int cm = new DateUtilActivity().getCurrentMonth();
        int cy = new DateUtilActivity().getCurrentYear();
        int dm = Math.abs(cm - month);
        int dy = Math.abs(cy - year);

        return dm >= 3 || dy != 0;
    }

    private void setupSpinners() {
        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.month, R.layout.spinner_item);
        monthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        monthSpinner.setAdapter(monthAdapter);

        ArrayAdapter<CharSequence> yearAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.year, R.layout.spinner_item);
        yearAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        yearSpinner.setAdapter(yearAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_school_assigned, container, false);

        this.fetchButton = (Button) rootView.findViewById(R.id.btn_assigned_fetch);
        this.monthSpinner = (Spinner) rootView.findViewById(R.id.spinnerMonth);
        this.yearSpinner = (Spinner) rootView.findViewById(R.id.spinnerYear);

        this.listView = (ListView) rootView.findViewById(R.id.lv);
        ArrayAdapter<CharSequence> monthAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.month, R.layout.spinner_item);
        monthAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // Because the adapter wraps the static list, rows from an earlier instance show again when
        // this view is recreated.
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, items);
        listView.setAdapter(adapter);

        this.setupSpinners();

        // The monitor id is read once from the system_variables preferences under the key
        // username. It is null if nothing was stored there.
        final SharedPreferences sharedPreferences = getActivity().getSharedPreferences("system_variables", Context.MODE_PRIVATE);
        final String username = sharedPreferences.getString("username", null);

        this.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                selectedMonth = arg0.getItemAtPosition(arg2).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        this.yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {

                selectedYear = arg0.getItemAtPosition(arg2).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        this.fetchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Text containing Month or Year counts as no choice. Any other text is parsed as
                // an integer, and only a period that isPeriodInvalid accepts reaches the request.
                if (selectedMonth.contains("Month") || selectedYear.contains("Year")) {

                    Toast.makeText(getActivity(), "Please select year & month", Toast.LENGTH_SHORT).show();
                } else if (isPeriodInvalid(Integer.valueOf(selectedMonth), Integer.valueOf(selectedYear))) {
                    Toast.makeText(getActivity(), "Choose current month or adjacent months & current year", Toast.LENGTH_SHORT).show();

                } else {
                    fetchAssignedCount(username, selectedMonth, selectedYear);
                }

            }
        });

        return rootView;
    }
}
