/*
 * Backward links for the route M_School_Status, NonTeacherWebserviceMainList,
 * M_NonTeacherAddNewList, MonitorSignature, FinalRemarks: each constant names a form, and its
 * target is the form before it. FormRouteRemarksAlt holds the same four links forwards.
 */
package app.form.map;

import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.m_monthly.M_School_Status;
import com.norretix.settled_districts.m_monthly.MonitorSignature;

enum FormRouteRemarks {

    NonTeacherWebserviceMainList(M_School_Status.class),
    M_NonTeacherAddNewList(NonTeacherWebserviceMainList.class),
    MonitorSignature(M_NonTeacherAddNewList.class),
    FinalRemarks(MonitorSignature.class)
    ;

    public Class target;

    FormRouteRemarks(Class target){
        this.target = target;
    }


}
