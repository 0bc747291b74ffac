/*
 * Walks through GCS visits after AppRun.visit signs a monitor in against the StubServer and opens
 * a school from the roster. The tests then open single screens directly with AppRun.open and take
 * the next started activity with AppRun.next, which the tests expect to be null when a screen
 * refuses to move on. The first test adds a visit and edits it across a pause and a resume. The
 * second checks that building occupancy must be answered again after No then Yes. The third fills
 * enrollment for every class, then starts a second school under another monitor and checks that
 * its forms open empty.
 */
package com.norretix.settled_districts.gcsschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;
import com.norretix.settled_districts.m_monthly.M_SchoolVisits;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** GCS visits started from the roster: school visits added and edited, a second school starting empty. */
@RunWith(RobolectricTestRunner.class)
public class GcsVisitTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs the monitor in, opens the roster and picks its GCS school; returns the school's first form. */
    private Activity startGcsVisit(String monitor, String emis) {
        return AppRun.visit(monitor, server.port(), emis);
    }

    private static View withText(View view, String text) {
        // Depth-first search of the view tree: returns the first TextView, buttons included, whose
        // text equals the given text exactly, or null when none matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aVisitIsAddedFromTheGcsListAndEdited() {
        assertTrue(startGcsVisit("monitor1", "2100501") instanceof MBY_SchoolInformationGCS);
        Activity list = AppRun.open(M_SchoolVisitListGCS.class, new Intent());
        // The add control is found by its label, so this fails if no view reads exactly Add Visit.
        withText(list.getWindow().getDecorView(), "Add Visit").performClick();
        Activity add = AppRun.next();
        assertTrue(add instanceof M_SchoolVisits);
        ((Spinner) add.findViewById(R.id.visit_designation)).setSelection(1);
        AppRun.tap(add, R.id.visit_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(add, R.id.add);

        list = AppRun.next();
        assertTrue(list instanceof M_SchoolVisitListGCS);
        ListView visits = list.findViewById(R.id.gcs_list);
        assertEquals(1, visits.getCount());
        // The visit saved with designation position 1 is expected to be listed with the EEF
        // prefix.
        assertTrue(visits.getItemAtPosition(0).toString().startsWith("EEF "));
        visits.performItemClick(null, 0, 0);
        Activity edit = AppRun.next();
        assertTrue(edit instanceof M_SchoolVisitsUpdateGCS);
        ((Spinner) edit.findViewById(R.id.visit_designation)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // the monitor leaves the app for a moment and comes back
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(edit);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit);
        shadowOf(Looper.getMainLooper()).idle();
        AppRun.tap(edit, R.id.add);
        visits = AppRun.next().findViewById(R.id.gcs_list);
        // Editing replaces the row rather than adding one: there is still one visit, and it now
        // starts with DPO.
        assertEquals(1, visits.getCount());
        assertTrue(visits.getItemAtPosition(0).toString().startsWith("DPO "));
    }

    /**
     * kachi is not in this array, so filling only these classes leaves one class missing, as the
     * third test needs.
     */
    private static final int[] CLASSES = {R.id.unadmitted, R.id.classone, R.id.classtwo, R.id.classthree, R.id.classfour, R.id.classfive};
    /**
     * Each class form takes these six counts, and fillClass writes 5 into every one of them.
     */
    private static final int[] COUNTS = {R.id.stdregister, R.id.stdpresent, R.id.grlsinboys, R.id.boysingils, R.id.newAdmissionsGcs, R.id.studentsMasksGcs};

    private static Activity fillClass(Activity hub, int id) {
        AppRun.tap(hub, id);
        Activity form = AppRun.next();
        for (int count : COUNTS) {
            ((EditText) form.findViewById(count)).setText("5");
        }
        AppRun.tap(form, R.id.back);
        // The form is paused explicitly after back, before the hub is taken as the next screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(form);
        return AppRun.next();
    }

    @Test
    public void theBuildingOccupancyIsAskedAgainAfterNoThenYes() {
        startGcsVisit("monitor1", "2100501");
        Activity status = AppRun.open(M_Building_Status_GCS.class, new Intent());
        RadioGroup building = status.findViewById(R.id.building_status_group);
        // Yes, then a rented answer, then No, then Yes again: the test expects the rented choice
        // to be dropped, so Next shows a toast and starts nothing.
        building.check(R.id.status_yes_btn);
        ((RadioGroup) status.findViewById(R.id.estatus_yes_group)).check(R.id.rented_status);
        building.check(R.id.status_no_btn);
        building.check(R.id.status_yes_btn);
        AppRun.tap(status, R.id.next);
        assertEquals("Enter all details", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());
    }

    @Test
    public void aSecondGcsSchoolOpensWithoutTheFirstSchoolsAnswers() {
        startGcsVisit("monitor1", "2100501");
        Activity hub = AppRun.open(M_Enrollment_AttendanceGap.class, new Intent());
        for (int id : CLASSES) {
            hub = fillClass(hub, id);
        }
        // Six of the seven classes are filled, so Next is refused with the enrollment toast.
        AppRun.tap(hub, R.id.next);
        assertEquals("Enter enrollment details of all the classes", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());
        // Filling kachi completes the set, and Next moves on to the head signature screen.
        hub = fillClass(hub, R.id.kachi);
        AppRun.tap(hub, R.id.next);
        assertTrue(AppRun.next() instanceof HeadSignatureGCS);

        // A different monitor and a different school; none of the enrollment answers for 2100501
        // may carry over.
        startGcsVisit("monitor2", "2200101");
        hub = AppRun.open(M_Enrollment_AttendanceGap.class, new Intent());
        AppRun.tap(hub, R.id.classone);
        Activity one = AppRun.next();
        // An empty register field on class one shows that the new school starts blank.
        assertEquals("", ((EditText) one.findViewById(R.id.stdregister)).getText().toString());
        // Closing class one without entering anything leaves the hub incomplete, so Next is
        // refused again.
        one.finish();
        AppRun.tap(hub, R.id.next);
        assertEquals("Enter enrollment details of all the classes", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.next());
    }
}
