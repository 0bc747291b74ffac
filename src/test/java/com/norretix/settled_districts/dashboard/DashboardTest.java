/*
 * Drives the monthly dashboard reached from the main menu against a StubServer started on a free
 * port for each test. Each test moves the ViewPager to a tab, sets that tab's month and year
 * spinners and taps Fetch through fetch, then waits for the tab's list to show the server's
 * answer. upload posts saved visits straight to the server before any fetch, so the data read back
 * includes them. The second test checks the toasts for a missing month and an out-of-range month.
 */
package com.norretix.settled_districts.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private StubServer server;
    private ViewPager pager;
    /**
     * Read once per test instance; Calendar.MONTH counts from 0, so every use adds 1 to match
     * spinner entries that run from 1 to 12.
     */
    private final Calendar now = Calendar.getInstance();

    @Before
    public void openDashboard() throws Exception {
        // Port 0 lets the server take a free port, and every URL below is built from
        // server.port().
        server = StubServer.start(0);
        Activity menu = AppRun.mainMenu("monitor1", server.port());
        AppRun.tap(menu, R.id.dashboardButton);
        Activity dashboard = AppRun.next();
        assertTrue(dashboard instanceof Dashboard);
        pager = dashboard.findViewById(R.id.viewPager);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Picks the month and year on the tab and taps Fetch; returns the tab's page. */
    private View fetch(int tab, int month, int year) {
        pager.setCurrentItem(tab);
        // The condition is already true and the limit is 0, so the result is ignored; the call is
        // made only for what waitFor does before it returns, ahead of reading the page.
        AppRun.waitFor(() -> true, 0);
        // The tab's fragment comes from the pager's adapter, and its view supplies the spinners
        // and the Fetch button used below.
        View page = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab)).getView();
        select(page.findViewById(R.id.spinnerMonth), String.valueOf(month));
        select(page.findViewById(R.id.spinnerYear), String.valueOf(year));
        page.findViewById(R.id.btn_assigned_fetch).performClick();
        return page;
    }

    private static void select(Spinner spinner, String entry) {
        // Every entry is compared as text and each match is selected, so with duplicates the last
        // one wins, and with no match the spinner keeps its old selection.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(entry)) {
                spinner.setSelection(i);
            }
        }
        AppRun.waitFor(() -> true, 0);
    }

    private static boolean shows(View page, String text) {
        ListView list = page.findViewById(R.id.lv);
        // True only once the list holds exactly one row whose text contains the expected lines,
        // which are joined by newlines; false if the 10000 limit passes first.
        return AppRun.waitFor(() -> list.getCount() == 1 && list.getItemAtPosition(0).toString().contains(text), 10000);
    }

    private void upload(String emis, String visitType) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                + "/IMU_WebService/IMU_Servlet?_f=updateSavedSchools_v1").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        // Today's date in dd/MM/yyyy puts each upload in the current month, which is the month
        // every fetch in the first test asks for.
        String body = "emis=" + emis + "&MonitorId=monitor1&visit_type=" + visitType
                + "&date=" + new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void tabsShowTheServersCountsAndListForTheChosenMonth() throws Exception {
        int month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
        upload("11002", "Regular");
        upload("2100501", "Regular");

        assertTrue(shows(fetch(0, month, year), "Regular: 2\nRevisit: 1\nGCS: 1"));
        assertTrue(shows(fetch(1, month, year), "Regular: 1\nRevisit: 0\nGCS: 1"));
        View list = fetch(2, month, year);
        ListView rows = list.findViewById(R.id.lv);
        // The third tab lists rows rather than counts, and both uploaded emis values must appear;
        // the two rows are joined before the check, so their order does not matter.
        assertTrue(AppRun.waitFor(() -> rows.getCount() == 2, 10000));
        String text = rows.getItemAtPosition(0).toString() + rows.getItemAtPosition(1).toString();
        assertTrue(text, text.contains("11002") && text.contains("2100501"));
    }

    @Test
    public void fetchNeedsAMonthAndYearNearNow() {
        int month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
        pager.setCurrentItem(0);
        View page = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        // Fetch pressed before any spinner is touched must give the missing-selection toast.
        page.findViewById(R.id.btn_assigned_fetch).performClick();
        assertEquals("Please select year & month", ShadowToast.getTextOfLatestToast());

        // Three months away from the current month always stays within 1 to 12: month 8 gives 5,
        // month 2 gives 5, month 6 gives 9 and month 7 gives 4.
        fetch(0, month > 6 ? month - 3 : month + 3, year);
        assertEquals("Choose current month or adjacent months & current year", ShadowToast.getTextOfLatestToast());
    }
}
