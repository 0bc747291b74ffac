/*
 * Maps each form, under a readable label, to the class that implements it. The constants are keyed
 * by their own labels, not by the class's simple name, so a caller holding a label reaches the
 * class through valueOf(label).target. values() returns the forms in the declaration order below.
 * Each of the 45 constants holds a different class, so the mapping is also one-to-one in the other
 * direction, though no reverse lookup is built here. Unlike the FormRoute enums in this package,
 * it is public and records no order of steps between forms.
 */
package app.form.map;

import com.norretix.settled_districts.hr.M_NonTeacherAddNewList;
import com.norretix.settled_districts.hr.M_TeacherAddNewList;
import com.norretix.settled_districts.hr.NonTeacherWebserviceMainList;
import com.norretix.settled_districts.hr.TeacherWebserviceMainList;
import com.norretix.settled_districts.m_monthly.B_ParentTeacherCouncil;
import com.norretix.settled_districts.m_monthly.EnrollmentAdapter;
import com.norretix.settled_districts.m_monthly.HeadSignature;
import com.norretix.settled_districts.m_monthly.MBY_SchoolInformationRegular;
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
 * Declaration order fixes ordinal() and the order of values(). Inserting or moving a constant
 * shifts the ordinal of every constant after it, which matters to any code that stores ordinals.
 */
public enum FormRegistry {

    /**
     * Many labels differ from their class name: SchoolInformation holds
     * MBY_SchoolInformationRegular, and Enrollment holds EnrollmentAdapter. A class's simple name
     * is therefore not a valid key for valueOf here, unlike in the route enums.
     */
    SchoolInformation(MBY_SchoolInformationRegular.class),
    ASDEOInformation(M_ASDEO_Information.class),
    SchoolStatus(M_School_Status.class),
    Assembly(M_Assembly.class),
    HeadInfo(M_HeadInfo.class),
    TeacherWebservicesList(TeacherWebserviceMainList.class),
    NewTeacher(M_TeacherAddNewList.class),
    SanctionedPosts(M_SanctionedPostList.class),
    VacantPosts(M_VacantPositionsList.class),
    TeacherAppointedBy(M_TeacherAppointedByList.class),
    ProxyTeacher(M_ProxyTeacherList.class),
    TeacherGuides(B_TeacherGuides.class),
    NonTeacherStaff(NonTeacherWebserviceMainList.class),
    NewNonTeacherStaff(M_NonTeacherAddNewList.class),
    NonTeacherSanctioned(M_SanctionedPostNonteachingList.class),
    NonTeacherVacant(M_VacantNonTeachersList.class),
    Enrollment(EnrollmentAdapter.class),
    EnrollmentByAgeBoys(Y_EnrollmentAgeBoys.class),
    EnrollmentByAgeGirls(Y_EnrollmentAgeGirls.class),
    EnrollmentByGroupsAndSections(Y_EnrollmentByGroupSectionMain.class),
    EnrollmentHigherSecondary(Y_EnrollmentElevenTwelve.class),
    EnrollmentSpecialBoys(Y_SpecialBoysMain.class),
    EnrollmentSpecialGirls(Y_SpecialGirlsMain.class),
    SchoolVisits(M_SchoolVisitList.class),
    Stipends(Y_Stipend.class),
    FreeBooks(Y_ProvisionFreeBooksMain_New.class),
    Commodities(B_Commodities.class),
    Facilities(Y_OtherFacilities.class),
    SecurityMeasures(Y_SecurityMeasures.class),
    Furniture(Y_Furniture.class),
    SchoolArea(B_SchoolArea.class),
    BuildingCondition(B_BuildingCondition.class),
    BuildingCleanliness(B_Cleanliness.class),
    BuildingConstruction(B_Construction.class),
    BuildingInfrastructure(B_InfraStructure.class),
    ITLabs(B_IT_LabExists.class),
    BuildingOccupation(M_Building_Occupation.class),
    Electricity(M_Electricity.class),
    Water(M_Water.class),
    Toilet(M_Toilet.class),
    Wall(M_Wall.class),
    MoreInformation(M_MoreInfo.class),
    CovidSOP(M_Covid.class),
    PTC(B_ParentTeacherCouncil.class),
    /**
     * In HeadSignature.class the name is read as a type, because a class literal accepts only a
     * type name. It therefore refers to the imported class, not to this constant of the same name.
     */
    HeadSignature(HeadSignature.class)
    ;

    /**
     * The class mapped to this constant, assigned once by the constructor. It is declared with the
     * raw Class type, so readers get no type argument with it.
     */
    public Class target;

    /**
     * Enum constructors are implicitly private, so target only ever receives the class literals
     * listed in the constants above.
     */
    FormRegistry(Class target){
        this.target = target;
    }
}
