/*
 * Links each form class, named by its constant, to the form before it, so
 * valueOf(simpleName).target steps one form back along the route from M_School_Status to
 * MonitorSignature. Its 12 links are those of FormRouteFinal reversed, minus the step into
 * FinalRemarks. M_School_Status has no constant, so a backward step from the first form finds no
 * link.
 */
package app.form.map;

import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.hr.TeacherWebserviceMainList;
import com.norretix.settled_districts.m_monthly.EnrollmentAdapter;
import com.norretix.settled_districts.m_monthly.HeadSignature;
import com.norretix.settled_districts.m_monthly.M_Assembly;
import com.norretix.settled_districts.m_monthly.M_Building_Occupation;
import com.norretix.settled_districts.m_monthly.M_Covid;
import com.norretix.settled_districts.m_monthly.M_MoreInfo;
import com.norretix.settled_districts.m_monthly.M_ProxyTeacherList;
import com.norretix.settled_districts.m_monthly.M_School_Status;

enum FormRouteMid {

    M_Assembly(M_School_Status.class),
    M_Building_Occupation(M_Assembly.class),
    TeacherWebserviceMainList(M_Building_Occupation.class),
    M_TeacherAddNewList(TeacherWebserviceMainList.class),
    NonTeacherWebserviceMainList(M_TeacherAddNewList.class),
    M_NonTeacherAddNewList(NonTeacherWebserviceMainList.class),
    M_ProxyTeacherList(M_NonTeacherAddNewList.class),
    EnrollmentAdapter(M_ProxyTeacherList.class),
    M_MoreInfo(EnrollmentAdapter.class),
    M_Covid(M_MoreInfo.class),
    HeadSignature(M_Covid.class),
    /**
     * MonitorSignature is the last key. With no FinalRemarks constant, a backward walk over this
     * enum begins at MonitorSignature.
     */
    MonitorSignature(HeadSignature.class)
    ;

    public Class target;

    FormRouteMid(Class target){
        this.target = target;
    }


}
