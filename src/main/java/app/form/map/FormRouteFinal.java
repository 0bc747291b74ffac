/*
 * Links each form class, named by its constant, to the form that follows it, giving a forward
 * chain of 13 links from M_School_Status to FinalRemarks. Each target is the key on the next line,
 * so values() lists the forms in route order. FormRouteMid holds the same links reversed, except
 * the step into FinalRemarks.
 */
package app.form.map;

import com.norretix.settled_districts.Remarks.FinalRemarks;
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
import com.norretix.settled_districts.m_monthly.MonitorSignature;

enum FormRouteFinal {

    M_School_Status(M_Assembly.class),
    M_Assembly(M_Building_Occupation.class),
    M_Building_Occupation(TeacherWebserviceMainList.class),
    TeacherWebserviceMainList(M_TeacherAddNewList.class),
    M_TeacherAddNewList(NonTeacherWebserviceMainList.class),
    NonTeacherWebserviceMainList(M_NonTeacherAddNewList.class),
    M_NonTeacherAddNewList(M_ProxyTeacherList.class),
    M_ProxyTeacherList(EnrollmentAdapter.class),
    EnrollmentAdapter(M_MoreInfo.class),
    M_MoreInfo(M_Covid.class),
    M_Covid(HeadSignature.class),
    HeadSignature(MonitorSignature.class),
    /**
     * Last link: no constant carries the name FinalRemarks, so valueOf on it throws
     * IllegalArgumentException, and that is where the chain ends.
     */
    MonitorSignature(FinalRemarks.class)
    ;

    public Class target;

    FormRouteFinal(Class target){
        this.target = target;
    }


}
