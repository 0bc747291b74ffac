/*
 * Links each form class, named by its constant, to the class of the form that comes before it, so
 * valueOf(simpleName).target steps one form backwards. In declaration order the keys run from
 * M_Assembly to MonitorSignature, and each target is the key declared just above it.
 * M_School_Status, the earliest form, has no constant of its own, so valueOf on that name throws
 * IllegalArgumentException. FormRouteSecond holds the same route linked forwards.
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
import com.norretix.settled_districts.m_monthly.M_School_Status;
import com.norretix.settled_districts.m_monthly.M_TeacherAppointedByList;
import com.norretix.settled_districts.m_monthly.M_Toilet;
import com.norretix.settled_districts.m_monthly.M_VacantNonTeachersList;
import com.norretix.settled_districts.m_monthly.M_VacantPositionsList;
import com.norretix.settled_districts.m_monthly.M_Wall;
import com.norretix.settled_districts.m_monthly.M_Water;

/**
 * Package-private, so only code in app.form.map can read these links.
 */
enum FormRouteAlt {

    M_Assembly(M_School_Status.class),
    /**
     * Here M_Assembly.class names the imported class, not the M_Assembly constant on the line
     * above, because a class literal is always resolved as a type name.
     */
    M_HeadInfo(M_Assembly.class),
    M_Building_Occupation(M_HeadInfo.class),
    TeacherWebserviceMainList(M_Building_Occupation.class),
    M_TeacherAddNewList(TeacherWebserviceMainList.class),
    NonTeacherWebserviceMainList(M_TeacherAddNewList.class),
    M_NonTeacherAddNewList(NonTeacherWebserviceMainList.class),
    M_ProxyTeacherList(M_NonTeacherAddNewList.class),
    M_TeacherAppointedByList(M_ProxyTeacherList.class),
    EnrollmentAdapter(M_TeacherAppointedByList.class),
    M_SchoolVisitList(EnrollmentAdapter.class),
    M_Electricity(M_SchoolVisitList.class),
    M_Water(M_Electricity.class),
    M_Toilet(M_Water.class),
    M_Wall(M_Toilet.class),
    /**
     * GrantListAdapter is a key here and also the target of M_VacantPositionsList, so stepping
     * back from the vacancy lists passes through it. FormRouteSecond has no constant for
     * GrantListAdapter, so the two enums do not mirror each other exactly at this step.
     */
    GrantListAdapter(M_Wall.class),
    M_VacantPositionsList(GrantListAdapter.class),
    M_VacantNonTeachersList(M_VacantPositionsList.class),
    M_MoreInfo(M_VacantNonTeachersList.class),
    M_Covid(M_MoreInfo.class),
    B_ParentTeacherCouncil(M_Covid.class),
    HeadSignature(B_ParentTeacherCouncil.class),
    MonitorSignature(HeadSignature.class)
    ;

    public Class target;

    FormRouteAlt(Class target){
        this.target = target;
    }


}
