/*
 * Holds a school's details as text, plus an int schoolLevel. Every field has a getter and setter,
 * and the 28 strings can also be set at once through the full constructor.
 */
package app.model;

public class SchoolRecord {

    /**
     * All of these are plain strings, with no format, range or null checks on any of them.
     */
    private String schoolCode;
    private String schoolName;
    private String district;
    private String block;
    private String village;
    private String address;
    private String principal;
    private String headEmail;
    private String headPhone;
    private String ward;
    private String phone;
    private String email;
    private String region;
    private String division;
    private String taluka;
    private String zone;
    private String cluster;
    /**
     * Counts are stored as text, so nothing checks that they are numbers and callers must parse
     * them themselves.
     */
    private String teacherCount;
    private String studentCount;
    /**
     * Dates are kept as unparsed strings in whatever form the caller supplies.
     */
    private String reportDate;
    private String remarks;
    private String status;
    private String notes;
    private String approvalDate;
    private String year;
    private String term;
    private String grade;

    private String medium;

    /**
     * Not a constructor argument: it is 0 after either constructor until setSchoolLevel runs.
     */
    private int schoolLevel;

    // ✅ Default constructor
    public SchoolRecord() {}

    // ✅ Parameterized constructor (FULL)
    public SchoolRecord(String schoolCode, String schoolName, String district, String block, String village,
                        String address, String principal, String headEmail, String headPhone,
                        String ward, String phone, String email, String region, String division, String taluka,
                        String zone, String cluster, String teacherCount, String studentCount, String reportDate,
                        String remarks, String status, String notes, String approvalDate, String year, String term,
                        String grade, String medium){
        this.schoolCode = schoolCode;
        this.schoolName = schoolName;
        this.district = district;
        this.block = block;
        this.village = village;
        this.address = address;
        this.principal = principal;
        // headEmail and headPhone are separate from the email and phone fields below; setting one
        // pair does not touch the other.
        this.headEmail = headEmail;
        this.headPhone = headPhone;
        this.ward = ward;
        this.phone = phone;
        this.email = email;
        this.region = region;
        this.division = division;
        this.taluka = taluka;
        this.zone = zone;
        this.cluster = cluster;
        this.teacherCount = teacherCount;
        this.studentCount = studentCount;
        this.reportDate = reportDate;
        this.remarks = remarks;
        this.status = status;
        this.notes = notes;
        this.approvalDate = approvalDate;
        this.year = year;
        this.term = term;
        this.grade = grade;
        this.medium = medium;
    }

    public String getReportDate() {
        return reportDate;
    }

    /**
     * Stores the text as given; no conversion or validation happens.
     */
    public void setTeacherCount(String teacherCount) {
        this.teacherCount = teacherCount;
    }

    public String getTeacherCount() {
        return teacherCount;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getTerm() {
        return term;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The only way to set the level; its getter returns 0 until then.
     */
    public void setSchoolLevel(int schoolLevel) {
        this.schoolLevel = schoolLevel;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCluster() { return cluster; }
    public void setCluster(String cluster) { this.cluster = cluster; }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getSchoolCode() { return schoolCode; }
    public void setSchoolCode(String schoolCode) { this.schoolCode = schoolCode; }

    public int getSchoolLevel() {
        return schoolLevel;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * taluka, zone, cluster, ward, region and division are independent; nothing checks that they
     * agree.
     */
    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public String getTaluka() {
        return taluka;
    }

    public void setApprovalDate(String approvalDate) {
        this.approvalDate = approvalDate;
    }

    public String getApprovalDate() {
        return approvalDate;
    }

    // ✅ getter + setter
    public void setPrincipal(String principal) {
        this.principal = principal;
    }
    public String getPrincipal() { return principal; }

    // ✅ getter + setter
    public void setHeadEmail(String headEmail) {
        this.headEmail = headEmail;
    }
    public String getHeadEmail() { return headEmail; }

    // ✅ getter + setter
    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public String getStudentCount() {
        return studentCount;
    }


    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getNotes() {
        return notes;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setHeadPhone(String headPhone) {
        this.headPhone = headPhone;
    }

    public String getHeadPhone() {
        return headPhone;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone() {
        return zone;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDivision() {
        return division;
    }

    public void setWard(String ward) {
        this.ward = ward;
    }

    public String getWard() {
        return ward;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrict() {
        return district;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getBlock() {
        return block;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getVillage() {
        return village;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * Replaces the constructor's value.
     */
    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }
}
