/*
 * Pairs each screen's simple class name, spelled exactly as the constant name, with the title held
 * in target; the enum is package-private, so only code in app.form.map can read it.
 */
package app.form.map;

/**
 * Readable drawer-menu title for each screen, keyed by the screen's simple class name (the names
 * ScreenRoute uses). Each title, with its whitespace removed, is a FormRegistry constant, which is
 * how a drawer tap finds the screen again.
 */
enum FormRouteExtra {
    /**
     * Example: "Building Occupation" loses its space and becomes BuildingOccupation, while the
     * constant keeps the class name's underscore.
     */
    M_Building_Occupation("Building Occupation"),
    M_Assembly("Assembly"),
    M_HeadInfo("Head Info"),
    TeacherWebserviceMainList("Teacher Webservices List"),
    M_TeacherAddNewList("New Teacher"),
    M_SanctionedPostList("Sanctioned Posts"),
    M_VacantPositionsList("Vacant Posts"),
    M_TeacherAppointedByList("Teacher Appointed By"),
    M_ProxyTeacherList("Proxy Teacher"),
    B_TeacherGuides("Teacher Guides"),
    NonTeacherWebserviceMainList("Non Teacher Staff"),
    M_NonTeacherAddNewList("New Non Teacher Staff"),
    M_SanctionedPostNonteachingList("Non Teacher Sanctioned"),
    M_VacantNonTeachersList("Non Teacher Vacant"),
    EnrollmentAdapter("Enrollment"),
    Y_EnrollmentAgeBoys("Enrollment By Age Boys"),
    Y_EnrollmentAgeGirls("Enrollment By Age Girls"),
    Y_EnrollmentByGroupSectionMain("Enrollment By Groups And Sections"),
    Y_EnrollmentElevenTwelve("Enrollment Higher Secondary"),
    Y_SpecialBoysMain("Enrollment Special Boys"),
    Y_SpecialGirlsMain("Enrollment Special Girls"),
    M_SchoolVisitList("School Visits"),
    Y_OtherFacilities("Facilities"),
    Y_SecurityMeasures("Security Measures"),
    Y_Furniture("Furniture"),
    B_SchoolArea("School Area"),
    B_Construction("Building Construction"),
    B_BuildingCondition("Building Condition"),
    B_IT_LabExists("IT Labs"),
    B_Commodities("Commodities"),
    Y_Stipend("Stipends"),
    B_InfraStructure("Building Infrastructure"),
    B_Cleanliness("Building Cleanliness"),
    M_Electricity("Electricity"),
    M_Water("Water"),
    M_Toilet("Toilet"),
    M_Wall("Wall"),
    M_MoreInfo("More Information"),
    M_Covid("Covid SOP"),
    Y_ProvisionFreeBooksMain_New("Free Books"),
    /**
     * A title with no spaces, such as "PTC", comes through the whitespace removal unchanged.
     */
    B_ParentTeacherCouncil("PTC"),
    /**
     * The semicolon ends the constant list, which Java requires before the field and constructor
     * below.
     */
    HeadSignature("Head Signature");

    /**
     * Final and set only by the constructor, so each constant's title is fixed for the run.
     */
    public final String target;

    FormRouteExtra(String target) {
        this.target = target;
    }
}
