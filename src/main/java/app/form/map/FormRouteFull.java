/*
 * Links each form class, named by its constant, to the form after it, forming the longest forward
 * chain in this package: 46 links from MBY_SchoolInformationRegular to MonitorSignature. Each
 * target is the key on the following line, so values() walks the route in order and ordinal()
 * gives a form's position in it. The chain stops at MonitorSignature rather than reaching
 * FinalRemarks as FormRouteFinal does. Its order differs from FormRegistry's: for example,
 * M_Building_Occupation comes right after M_School_Status here but near the end there.
 */
package app.form.map;

import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.hr.TeacherWebserviceMainList;
import com.norretix.settled_districts.m_monthly.B_ParentTeacherCouncil;
import com.norretix.settled_districts.m_monthly.EnrollmentAdapter;
import com.norretix.settled_districts.m_monthly.HeadSignature;
import com.norretix.settled_districts.m_monthly.M_ASDEO_Information;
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
import com.norretix.settled_districts.m_monthly.MonitorSignature;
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

enum FormRouteFull {

    MBY_SchoolInformationRegular(M_ASDEO_Information.class),
    M_ASDEO_Information(M_School_Status.class),
    /**
     * M_Building_Occupation follows M_School_Status directly, ahead of M_Assembly and M_HeadInfo.
     * FormRouteSecond puts those two first.
     */
    M_School_Status(M_Building_Occupation.class),
    M_Building_Occupation(M_Assembly.class),
    M_Assembly(M_HeadInfo.class),
    M_HeadInfo(TeacherWebserviceMainList.class),
    TeacherWebserviceMainList(M_TeacherAddNewList.class),
    /**
     * M_TrainingRecordList sits between the new-teacher list and the sanctioned posts. It has no
     * constant in FormRegistry.
     */
    M_TeacherAddNewList(M_TrainingRecordList.class),
    M_TrainingRecordList(M_SanctionedPostList.class),
    M_SanctionedPostList(M_VacantPositionsList.class),
    M_VacantPositionsList(M_TeacherAppointedByList.class),
    M_TeacherAppointedByList(M_ProxyTeacherList.class),
    M_ProxyTeacherList(B_TeacherGuides.class),
    B_TeacherGuides(NonTeacherWebserviceMainList.class),
    NonTeacherWebserviceMainList(M_NonTeacherAddNewList.class),
    M_NonTeacherAddNewList(M_SanctionedPostNonteachingList.class),
    M_SanctionedPostNonteachingList(M_VacantNonTeachersList.class),
    /**
     * The non-teacher block, with its sanctioned and vacant posts, ends here, and
     * M_VacantNonTeachersList leads straight into EnrollmentAdapter.
     */
    M_VacantNonTeachersList(EnrollmentAdapter.class),
    EnrollmentAdapter(Y_EnrollmentAgeBoys.class),
    Y_EnrollmentAgeBoys(Y_EnrollmentAgeGirls.class),
    Y_EnrollmentAgeGirls(Y_EnrollmentByGroupSectionMain.class),
    Y_EnrollmentByGroupSectionMain(Y_EnrollmentElevenTwelve.class),
    Y_EnrollmentElevenTwelve(Y_SpecialBoysMain.class),
    Y_SpecialBoysMain(Y_SpecialGirlsMain.class),
    Y_SpecialGirlsMain(M_SchoolVisitList.class),
    M_SchoolVisitList(Y_OtherFacilities.class),
    Y_OtherFacilities(Y_SecurityMeasures.class),
    Y_SecurityMeasures(Y_Furniture.class),
    Y_Furniture(B_SchoolArea.class),
    B_SchoolArea(B_Construction.class),
    B_Construction(B_BuildingCondition.class),
    B_BuildingCondition(B_IT_LabExists.class),
    B_IT_LabExists(B_Commodities.class),
    B_Commodities(Y_Stipend.class),
    Y_Stipend(B_InfraStructure.class),
    B_InfraStructure(B_Cleanliness.class),
    B_Cleanliness(M_Electricity.class),
    M_Electricity(M_Water.class),
    M_Water(M_Toilet.class),
    M_Toilet(M_Wall.class),
    M_Wall(M_MoreInfo.class),
    M_MoreInfo(M_Covid.class),
    /**
     * M_Covid leads to the free-books form, which FormRegistry declares much earlier, between
     * Y_Stipend and B_Commodities.
     */
    M_Covid(Y_ProvisionFreeBooksMain_New.class),
    Y_ProvisionFreeBooksMain_New(B_ParentTeacherCouncil.class),
    B_ParentTeacherCouncil(HeadSignature.class),
    /**
     * Final link: no constant is named MonitorSignature, so valueOf on it throws
     * IllegalArgumentException, which marks the end of this route.
     */
    HeadSignature(MonitorSignature.class)
    ;

    /**
     * The class of the next form, fixed for each constant by the constructor.
     */
    public Class target;

    FormRouteFull(Class target){
        this.target = target;
    }


}
