/*
 * Chains the data-entry screens backwards: each constant after the first holds the class named by
 * the constant before it, so M_Assembly leads to M_Building_Occupation and MonitorSignature to
 * HeadSignature. The first, M_Building_Occupation, points outside the chain to M_School_Status.
 * ActivityResolver.resolveScreen uses this table as its mode-1 fallback. MainDrawerActivity walks
 * values() in declaration order and looks each name up in FormRouteExtra.
 */
package app.form.map;

import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.hr.TeacherWebserviceMainList;
import com.norretix.settled_districts.m_monthly.B_ParentTeacherCouncil;
import com.norretix.settled_districts.m_monthly.EnrollmentAdapter;
import com.norretix.settled_districts.m_monthly.HeadSignature;
import com.norretix.settled_districts.m_monthly.M_Assembly;
import com.norretix.settled_districts.m_monthly.M_Building_Occupation;
import com.norretix.settled_districts.m_monthly.M_Covid;
import com.norretix.settled_districts.m_monthly.M_Electricity;
import com.norretix.settled_districts.m_monthly.M_HeadInfo;
import com.norretix.settled_districts.m_monthly.M_MoreInfo;
import com.norretix.settled_districts.m_monthly.M_ProxyTeacherList;
import com.norretix.settled_districts.m_monthly.M_SanctionedPostList;
import com.norretix.settled_districts.m_monthly.M_SanctionedPostNonteachingList;
import com.norretix.settled_districts.m_monthly.M_SchoolVisitList;
import com.norretix.settled_districts.m_monthly.M_School_Status;
import com.norretix.settled_districts.m_monthly.M_TeacherAppointedByList;
import com.norretix.settled_districts.m_monthly.M_TrainingRecordList;
import com.norretix.settled_districts.m_monthly.M_Toilet;
import com.norretix.settled_districts.m_monthly.M_VacantNonTeachersList;
import com.norretix.settled_districts.m_monthly.M_VacantPositionsList;
import com.norretix.settled_districts.m_monthly.M_Wall;
import com.norretix.settled_districts.m_monthly.M_Water;
import com.norretix.settled_districts.y_annual.B_BuildingCondition;
import com.norretix.settled_districts.y_annual.B_Cleanliness;
import com.norretix.settled_districts.y_annual.B_Commodities;
import com.norretix.settled_districts.y_annual.B_Construction;
import com.norretix.settled_districts.y_annual.B_IT_LabExists;
import com.norretix.settled_districts.y_annual.B_InfraStructure;
import com.norretix.settled_districts.y_annual.B_SchoolArea;
import com.norretix.settled_districts.y_annual.B_TeacherGuides;
import com.norretix.settled_districts.y_annual.Y_EnrollmentAgeBoys;
import com.norretix.settled_districts.y_annual.Y_EnrollmentAgeGirls;
import com.norretix.settled_districts.y_annual.Y_EnrollmentByGroupSectionMain;
import com.norretix.settled_districts.y_annual.Y_EnrollmentElevenTwelve;
import com.norretix.settled_districts.y_annual.Y_Furniture;
import com.norretix.settled_districts.y_annual.Y_OtherFacilities;
import com.norretix.settled_districts.y_annual.Y_ProvisionFreeBooksMain_New;
import com.norretix.settled_districts.y_annual.Y_SecurityMeasures;
import com.norretix.settled_districts.y_annual.Y_SpecialBoysMain;
import com.norretix.settled_districts.y_annual.Y_SpecialGirlsMain;
import com.norretix.settled_districts.y_annual.Y_Stipend;

/**
 * Declaration order is the screen order. Moving a constant breaks the link from the next constant
 * and changes the order in which MainDrawerActivity adds drawer entries.
 */
enum ScreenRoute {

    /**
     * Names like this one are both a constant and an imported class; in
     * M_Building_Occupation.class the name resolves to the imported type, because a class literal
     * needs a type name.
     */
    M_Building_Occupation(M_School_Status.class),
    M_Assembly(M_Building_Occupation.class ),
    M_HeadInfo(M_Assembly.class),
    /**
     * Constant names must equal the activities' simple names, since callers pass the text after
     * the last dot of a class name to valueOf.
     */
    TeacherWebserviceMainList(M_HeadInfo.class),
    M_TeacherAddNewList(TeacherWebserviceMainList.class),
    M_TrainingRecordList(M_TeacherAddNewList.class),
    M_SanctionedPostList(M_TrainingRecordList.class),
    M_VacantPositionsList(M_SanctionedPostList.class),
    M_TeacherAppointedByList(M_VacantPositionsList.class),
    M_ProxyTeacherList(M_TeacherAppointedByList.class),
    B_TeacherGuides(M_ProxyTeacherList.class),
    NonTeacherWebserviceMainList(B_TeacherGuides.class),
    M_NonTeacherAddNewList(NonTeacherWebserviceMainList.class),
    M_SanctionedPostNonteachingList(M_NonTeacherAddNewList.class),
    M_VacantNonTeachersList(M_SanctionedPostNonteachingList.class),
    EnrollmentAdapter(M_VacantNonTeachersList.class),
    Y_EnrollmentAgeBoys(EnrollmentAdapter.class),
    Y_EnrollmentAgeGirls(Y_EnrollmentAgeBoys.class),
    Y_EnrollmentByGroupSectionMain(Y_EnrollmentAgeGirls.class),
    Y_EnrollmentElevenTwelve(Y_EnrollmentByGroupSectionMain.class),
    Y_SpecialBoysMain(Y_EnrollmentElevenTwelve.class),
    Y_SpecialGirlsMain(Y_SpecialBoysMain.class),
    M_SchoolVisitList(Y_SpecialGirlsMain.class),
    Y_OtherFacilities(M_SchoolVisitList.class),
    Y_SecurityMeasures(Y_OtherFacilities.class),
    Y_Furniture(Y_SecurityMeasures.class),
    B_SchoolArea( Y_Furniture.class),
    B_Construction(B_SchoolArea.class),
    B_BuildingCondition(B_Construction.class),
    B_IT_LabExists(B_BuildingCondition.class),
    B_Commodities(B_IT_LabExists.class),
    Y_Stipend(B_Commodities.class),
    B_InfraStructure(Y_Stipend.class),
    B_Cleanliness(B_InfraStructure.class),
    M_Electricity(B_Cleanliness.class),
    M_Water(M_Electricity.class),
    M_Toilet(M_Water.class),
    M_Wall(M_Toilet.class),

    M_MoreInfo(M_Wall.class),
    M_Covid(M_MoreInfo.class),

    Y_ProvisionFreeBooksMain_New(M_Covid.class),

    B_ParentTeacherCouncil(Y_ProvisionFreeBooksMain_New.class),

    HeadSignature(B_ParentTeacherCouncil.class),
    /**
     * No class named MonitorSignature is imported here, so this name is only a lookup key and
     * never a target.
     */
    MonitorSignature(HeadSignature.class);

    /**
     * Public and assignable; because each constant is a single shared instance, writing it changes
     * the route for every caller.
     */
    public Class target;

    /**
     * Enum constructors run once per constant when the enum is first used, each taking the class
     * written in its declaration.
     */
    ScreenRoute(Class target) {
        this.target = target;
    }
}
