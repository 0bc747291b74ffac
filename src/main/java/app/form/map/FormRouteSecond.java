/*
 * Links each form class, named by its constant, to the form after it, running forward from
 * M_School_Status to MonitorSignature. Each target is the key on the next line, except at M_Wall:
 * its target, GrantListAdapter, has no constant here, so no forward link out of GrantListAdapter
 * is found in this enum. FormRouteAlt holds these links reversed and does include the link between
 * GrantListAdapter and M_VacantPositionsList.
 */
package app.form.map;

import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.hr.TeacherWebserviceMainList;
import com.norretix.settled_districts.m_monthly.B_ParentTeacherCouncil;
import com.norretix.settled_districts.m_monthly.EnrollmentAdapter;
import com.norretix.settled_districts.m_monthly.GrantListAdapter;
import com.norretix.settled_districts.m_monthly.HeadSignature;
import com.norretix.settled_districts.m_monthly.M_Assembly;
import com.norretix.settled_districts.m_monthly.M_Building_Occupation;
import com.norretix.settled_districts.m_monthly.M_Covid;
import com.norretix.settled_districts.m_monthly.M_Electricity;
import com.norretix.settled_districts.m_monthly.M_HeadInfo;
import com.norretix.settled_districts.m_monthly.M_MoreInfo;
import com.norretix.settled_districts.m_monthly.M_ProxyTeacherList;
import com.norretix.settled_districts.m_monthly.M_SchoolVisitList;
import com.norretix.settled_districts.m_monthly.M_TeacherAppointedByList;
import com.norretix.settled_districts.m_monthly.M_Toilet;
import com.norretix.settled_districts.m_monthly.M_VacantNonTeachersList;
import com.norretix.settled_districts.m_monthly.M_VacantPositionsList;
import com.norretix.settled_districts.m_monthly.M_Wall;
import com.norretix.settled_districts.m_monthly.M_Water;
import com.norretix.settled_districts.m_monthly.MonitorSignature;

enum FormRouteSecond {

    M_School_Status(M_Assembly.class),
    M_Assembly(M_HeadInfo.class),
    /**
     * M_HeadInfo sits between M_Assembly and M_Building_Occupation, as in FormRouteAlt.
     * FormRouteFinal drops M_HeadInfo and goes from M_Assembly straight to M_Building_Occupation.
     */
    M_HeadInfo(M_Building_Occupation.class),
    M_Building_Occupation(TeacherWebserviceMainList.class),
    TeacherWebserviceMainList(M_TeacherAddNewList.class),
    M_TeacherAddNewList(NonTeacherWebserviceMainList.class),
    NonTeacherWebserviceMainList(M_NonTeacherAddNewList.class),
    M_NonTeacherAddNewList(M_ProxyTeacherList.class),
    M_ProxyTeacherList(M_TeacherAppointedByList.class),
    M_TeacherAppointedByList(EnrollmentAdapter.class),
    EnrollmentAdapter(M_SchoolVisitList.class),
    M_SchoolVisitList(M_Electricity.class),
    M_Electricity(M_Water.class),
    M_Water(M_Toilet.class),
    M_Toilet(M_Wall.class),
    /**
     * The vacancy lists come after M_Wall here, not next to the staff lists as in FormRouteFull.
     * Between them stands the grants list, which names both neighbours itself.
     */
    M_Wall(GrantListAdapter.class),
    /**
     * No constant in this enum targets M_VacantPositionsList, so the chain resumes here only
     * through a lookup by its name.
     */
    M_VacantPositionsList(M_VacantNonTeachersList.class),
    M_VacantNonTeachersList(M_MoreInfo.class),
    M_MoreInfo(M_Covid.class),
    M_Covid(B_ParentTeacherCouncil.class),
    B_ParentTeacherCouncil(HeadSignature.class),
    /**
     * Last link: MonitorSignature has no constant, so the route ends there.
     */
    HeadSignature(MonitorSignature.class)
    ;

    public Class target;

    FormRouteSecond(Class target){
        this.target = target;
    }


}
