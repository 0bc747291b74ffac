package com.norretix.settled_districts.m_monthly;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.norretix.settled_districts.AppRun;
import com.norretix.settled_districts.R;

/**
 * Starts a regular visit as a monitor does: signs in as monitor1, downloads the roster from the
 * stub server and picks the school; then walks the school information, ASDEO and school status
 * screens ("school open") that set the visit's route.
 */
public final class RegularVisit {
    private RegularVisit() { }

    public static MBY_SchoolInformationRegular start(int serverPort, String emis) {
        return (MBY_SchoolInformationRegular) AppRun.visit("monitor1", serverPort, emis);
    }

    /** Next on the school information, building ownership and upgradation type picked: the ASDEO screen. */
    public static M_ASDEO_Information asdeo(MBY_SchoolInformationRegular info) {
        ((Spinner) info.findViewById(R.id.ownership_building)).setSelection(1);
        ((Spinner) info.findViewById(R.id.type_of_upgradation)).setSelection(1);
        AppRun.tap(info, R.id.ebtn_right);
        return (M_ASDEO_Information) AppRun.next();
    }

    /** Starts the visit and goes on to the first screen of the open school's route. */
    public static Activity open(int serverPort, String emis) {
        AppRun.tap(asdeo(start(serverPort, emis)), R.id.btn_right);
        Activity status = AppRun.next();
        ((RadioGroup) status.findViewById(R.id.rg_school_status)).check(R.id.rd_status_open);
        AppRun.tap(status, R.id.btn_right);
        return AppRun.next();
    }
}
