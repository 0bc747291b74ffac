/*
 * Runs whole visits from monitor1's roster through to upload against a StubServer on a free port,
 * then checks the XML the stub received and the dashboard counts it reports back. The helpers
 * chain the screens in the order the app shows them, each returning the screen that follows.
 * leave() pauses the screen, sign() draws and confirms a signature, finalRemarks() hands in a GPS
 * fix and submits, and says() waits on the saving screen's status line. The last test stops the
 * server between two visits to check that a failed upload stays on disk and is sent again.
 */
package com.norretix.settled_districts.saving_uploading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.Remarks.FinalRemarks;
import com.norretix.settled_districts.System.GpsLocationTracker;
import com.norretix.settled_districts.gcsschools.FormSavingGcs;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.lists.Roster_List;
import com.norretix.settled_districts.m_monthly.HeadSignature;
import com.norretix.settled_districts.m_monthly.M_Electricity;
import com.norretix.settled_districts.m_monthly.M_School_Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FormSavingTest {
    private StubServer server;
    private Activity menu;
    /**
     * Today in the dd/MM/yyyy layout that the uploaded <Date> element is matched against.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // Each test starts from the main menu logged in as monitor1, pointed at this run's stub
        // port.
        menu = AppRun.mainMenu("monitor1", server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Roster_List roster() {
        Roster_List roster = (Roster_List) AppRun.roster(menu);
        ListView list = roster.findViewById(R.id.roster_list);
        // The roster is expected to list four schools for monitor1, and loading them from the stub
        // may take up to 10 s.
        assertTrue(AppRun.waitFor(() -> list.getCount() == 4, 10000));
        return roster;
    }

    /** The host pauses the screen the user leaves: that is when the forms save. */
    private static Activity leave(Activity screen) {
        // callActivityOnPause runs the screen's onPause as the host would, with no real navigation
        // behind it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        return AppRun.next();
    }

    private static Activity sign(Activity pad) {
        View drawing = pad.findViewById(R.id.drawing);
        // ACTION_DOWN, ACTION_MOVE and ACTION_UP are 0, 2 and 1, so x is 20, 80 and 50 at y 40: a
        // short stroke that moves across the pad.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            drawing.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + 30 * action, 40, 0));
        }
        AppRun.tap(pad, R.id.btn_save);
        // The save dialog is confirmed before the pad is paused, so the signature is kept before
        // the screen is left.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return leave(pad);
    }

    /** Final remarks with a GPS fix at the school, handed in as Play services would; returns the saving screen. */
    private static Activity finalRemarks(Activity remarks, double lat, double lng) throws Exception {
        // Reflection reaches the screen's locationTracker field, so a fix can be passed straight
        // to its onLocationChanged the way the location provider would.
        Field tracker = FinalRemarks.class.getDeclaredField("locationTracker");
        tracker.setAccessible(true);
        Location fix = new Location("fused");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(6);
        ((GpsLocationTracker) tracker.get(remarks)).onLocationChanged(fix);
        ((EditText) remarks.findViewById(R.id.remarks)).setText("Visited in full, records seen and checked");
        AppRun.tap(remarks, R.id.rbProformaFilledYes);
        AppRun.tap(remarks, R.id.btn_right);
        // An older dialog may still be the latest one, so the dialog must also be showing before
        // it is taken as the coordinate question.
        AlertDialog coordinates = ShadowAlertDialog.getLatestAlertDialog();
        if (coordinates != null && coordinates.isShowing()) {
            // farther than 300 m from the school: the monitor says its coordinates are wrong
            coordinates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.waitFor(() -> true, 0);
        }
        return leave(remarks);
    }

    private static boolean says(Activity saving, String text) {
        TextView status = saving.findViewById(R.id.uploadStatus);
        // startsWith lets a status line with more text after the phrase still match; the upload is
        // given up to 15 s.
        return AppRun.waitFor(() -> status.getText().toString().startsWith(text), 15000);
    }

    private Activity regularVisit(Roster_List roster) throws Exception {
        // After 11002's info screen is left, the later screens are opened directly by class rather
        // than through the app's buttons.
        Activity info = AppRun.pick(roster, "11002");
        leave(info);
        Activity status = AppRun.open(M_School_Status.class, new Intent());
        AppRun.tap(status, R.id.rd_status_open);
        AppRun.tap(status, R.id.btn_right);
        leave(status);
        Activity electricity = AppRun.open(M_Electricity.class, new Intent());
        ((CheckBox) electricity.findViewById(R.id.checkBoxWapdaAvailable)).setChecked(true);
        ((CheckBox) electricity.findViewById(R.id.checkBoxWapdaWorking)).setChecked(true);
        // Pausing the electricity screen saves both WAPDA boxes, which the upload must later show
        // as <EWapdaAvail>Yes</EWapdaAvail>.
        leave(electricity);
        Activity teachers = AppRun.open(M_TeacherAddNewList.class, new Intent());
        AppRun.tap(teachers, R.id.addteachermenu);
        // The add-teacher menu starts the teacher form, which leave() returns once the list is
        // paused.
        Activity teacher = leave(teachers);
        ((EditText) teacher.findViewById(R.id.nameofstaff)).setText("Amina Gul");
        ((Spinner) teacher.findViewById(R.id.gender)).setSelection(2);
        ((EditText) teacher.findViewById(R.id.bps)).setText("15");
        ((EditText) teacher.findViewById(R.id.nic_no)).setText("1730199990012");
        ((Spinner) teacher.findViewById(R.id.teachingdesignationspresent)).setSelection(2);
        ((Spinner) teacher.findViewById(R.id.teacherlist)).setSelection(1);
        AppRun.waitFor(() -> true, 0);
        AppRun.tap(teacher, R.id.rd_ofcialshown);
        AppRun.tap(teacher, R.id.rd_trans_out);
        AppRun.tap(teacher, R.id.rd_retired);
        AppRun.tap(teacher, R.id.save);
        // Saving the teacher returns to the list; the name typed here is looked for later in the
        // uploaded XML.
        assertTrue(leave(teacher) instanceof M_TeacherAddNewList);
        Activity head = AppRun.open(HeadSignature.class, new Intent());
        // The head's pad leads to a second pad, and signing that one reaches the final remarks.
        Activity remarks = sign(sign(head));
        return finalRemarks(remarks, 34.0150, 71.5805);
    }

    private Activity gcsVisit(Roster_List roster) throws Exception {
        // 34.2120 is the usual latitude for the GCS visit; one test passes 34.2500 instead, to
        // raise the coordinate question.
        return gcsVisit(roster, 34.2120);
    }

    private Activity gcsVisit(Roster_List roster, double latitude) throws Exception {
        // 2100501 has seven digits, and this stub files any upload whose EMIS code is longer than
        // five characters as GCS; this visit moves through the school's own buttons.
        Activity info = AppRun.pick(roster, "2100501");
        AppRun.tap(info, R.id.ebtn_right);
        Activity status = leave(info);
        // A closed school goes through one signature pad only before the final remarks.
        AppRun.tap(status, R.id.gcs_status_closed);
        AppRun.tap(status, R.id.next);
        return finalRemarks(sign(leave(status)), latitude, 72.0260);
    }

    /** Picks the month and year on the dashboard tab, taps Fetch and returns the tab's list. */
    private ListView dashboard(ViewPager pager, int tab) {
        // Calendar months count from 0, so 1 is added to get the 1 to 12 text the spinner lists:
        // March is 2 + 1 = 3.
        Calendar now = Calendar.getInstance();
        pager.setCurrentItem(tab);
        AppRun.waitFor(() -> true, 0);
        View page = ((Fragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab)).getView();
        for (int id : new int[]{R.id.spinnerMonth, R.id.spinnerYear}) {
            Spinner spinner = page.findViewById(id);
            String entry = String.valueOf(id == R.id.spinnerMonth ? now.get(Calendar.MONTH) + 1 : now.get(Calendar.YEAR));
            for (int i = 0; i < spinner.getCount(); i++) {
                // Items are compared as text, so month entries must be unpadded numbers such as 3,
                // not 03.
                if (spinner.getItemAtPosition(i).toString().equals(entry)) spinner.setSelection(i);
            }
            AppRun.waitFor(() -> true, 0);
        }
        // Fetch uses the month and year just picked, so both lists cover the current month only.
        page.findViewById(R.id.btn_assigned_fetch).performClick();
        return page.findViewById(R.id.lv);
    }

    private void counted(String count, String emis) {
        AppRun.tap(menu, R.id.dashboardButton);
        ViewPager pager = AppRun.next().findViewById(R.id.viewPager);
        // Tab 1 holds the uploaded counts and tab 2 the uploaded schools; each must settle to one
        // row, containing the count text or the EMIS code, within 10 s.
        ListView uploaded = dashboard(pager, 1);
        assertTrue(AppRun.waitFor(() -> uploaded.getCount() == 1 && uploaded.getItemAtPosition(0).toString().contains(count), 10000));
        ListView list = dashboard(pager, 2);
        assertTrue(AppRun.waitFor(() -> list.getCount() == 1 && list.getItemAtPosition(0).toString().contains(emis), 10000));
    }

    /** One NonTeachingStaff element of a t_sanctionednonteaching row of the stub data (BPS 3, one post). */
    private static String nonTeaching(String designation) {
        return "<NonTeachingStaff><Designation>" + designation + "</Designation><BPS>3</BPS><OTHERS></OTHERS>"
                + "<NoOfSanctionedPosts>1</NoOfSanctionedPosts></NonTeachingStaff>";
    }

    @Test
    public void regularVisitIsSavedUploadedAndCounted() throws Exception {
        Activity saving = regularVisit(roster());
        assertTrue(saving instanceof FormSaving);
        assertTrue(says(saving, "Visit uploaded"));
        // After a successful upload the saving screen is expected to hand back to the roster.
        assertTrue(AppRun.next() instanceof Roster_List);
        // server.upload gives the last body the stub stored for the school, or null if none came.
        String xml = server.upload("11002");
        for (String value : new String[]{"<EmisCode>11002</EmisCode>", "<MonitorId>monitor1</MonitorId>",
                "<Date>" + today + "</Date>", "<EWapdaAvail>Yes</EWapdaAvail>", "<Name>Amina Gul</Name>",
                "<ProformaFilled>Yes</ProformaFilled>", "<SanctionedPosts>" + nonTeaching("Naib Qasid") + nonTeaching("Cook") + "</SanctionedPosts>"}) {
            // The message names the missing value together with the whole XML, so a failure shows
            // what was actually sent.
            assertTrue(value + " in " + xml, xml.contains(value));
        }
        // The regular visit entered no home economics lab, and no element named homeEconomicsLab
        // may appear.
        assertFalse(xml.contains("homeEconomicsLab"));
        // One regular visit and nothing else is counted for the month, and the uploaded list names
        // 11002.
        counted("Regular: 1\nRevisit: 0\nGCS: 0", "11002");
    }

    @Test
    public void gcsVisitIsSavedUploadedAndCountedAsGcs() throws Exception {
        Activity saving = gcsVisit(roster());
        assertTrue(saving instanceof FormSavingGcs);
        assertTrue(says(saving, "Visit uploaded"));
        assertTrue(AppRun.next() instanceof Roster_List);
        String xml = server.upload("2100501");
        for (String value : new String[]{"<EmisCode>2100501</EmisCode>", "<MonitorId>monitor1</MonitorId>",
                "<Date>" + today + "</Date>", "<CaseStatus>case1found</CaseStatus>", "<ProformaFilled>Yes</ProformaFilled>", "<SanctionedPosts /><SanctionedPosts /><proxyTeachers />"}) {
            assertTrue(value + " in " + xml, xml.contains(value));
        }
        counted("Regular: 0\nRevisit: 0\nGCS: 1", "2100501");
    }

    @Test
    public void theAnswerToTheCoordinateQuestionIsUploaded() throws Exception {
        // 34.2500 is about 0.038 degrees, some 4 km, north of the usual 34.2120. The coordinate
        // dialog therefore shows, and its positive answer must be uploaded as school_coord_wrong.
        assertTrue(says(gcsVisit(roster(), 34.2500), "Visit uploaded"));
        String xml = server.upload("2100501");
        assertTrue(xml, xml.contains("<Answer name=\"coord_status\">school_coord_wrong</Answer>"));
    }

    @Test
    public void failedUploadIsKeptAndSentAgainOnceTheServerIsBack() throws Exception {
        Roster_List roster = roster();
        assertTrue(says(gcsVisit(roster), "Visit uploaded"));
        // The roster is waited for again, since the second visit starts from this new instance.
        Roster_List again = (Roster_List) AppRun.next();
        ListView list = again.findViewById(R.id.roster_list);
        assertTrue(AppRun.waitFor(() -> list.getCount() == 4, 10000));
        // The port is kept so the server can come back on the same address the app was given.
        int port = server.port();
        server.stop();
        Activity saving = gcsVisit(again);
        assertTrue(says(saving, "Upload failed"));
        // The survey file named by the saving screen must still exist after the failure, and no
        // next screen may start.
        File survey = new File(saving.getFilesDir(), ((FormSaving) saving).surveyFileName);
        assertTrue(survey.exists());
        assertNull(AppRun.next());

        server = StubServer.start(port);
        // The save button on the saving screen retries the upload once the server is back.
        AppRun.tap(saving, R.id.saveButton);
        assertTrue(says(saving, "Visit uploaded"));
        assertTrue(server.upload("2100501").contains("<EmisCode>2100501</EmisCode>"));
        // The survey file is still on disk after the resend succeeds.
        assertTrue(survey.exists());
    }
}
