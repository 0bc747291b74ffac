/*
 * Forward links for the route M_School_Status, NonTeacherWebserviceMainList,
 * M_NonTeacherAddNewList, MonitorSignature, FinalRemarks, where each target is the form after its
 * constant. FormRouteRemarks inverts all four links exactly.
 */
package app.form.map;

import com.norretix.settled_districts.Remarks.FinalRemarks;
import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.m_monthly.MonitorSignature;

enum FormRouteRemarksAlt {

    M_School_Status(NonTeacherWebserviceMainList.class),
    NonTeacherWebserviceMainList(M_NonTeacherAddNewList.class),
    M_NonTeacherAddNewList(MonitorSignature.class),
    MonitorSignature(FinalRemarks.class)
    ;

    public Class target;

    FormRouteRemarksAlt(Class target){
        this.target = target;
    }


}
