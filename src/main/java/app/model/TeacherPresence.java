/*
 * Holds one teacher as 30 text fields plus an int id, set only through setters because the class
 * declares no constructor besides the default, which leaves every String null and id at 0. The
 * field names match those of TeacherInfo's long constructor except that transferIn and orderDetail
 * are absent here, so copying between the two classes field by field must skip or supply those
 * two. The attendance fields sit beside the profile fields in the same object, so marking
 * attendance means setting them on the instance that already carries the teacher's details. No
 * accessor checks, converts or defaults a value.
 */
package app.model;

/**
 * A teacher from the server's staff list (Teacherwebservice) with the attendance marked on the visit.
 */
public class TeacherPresence {

    /**
     * Never assigned except by setId; an instance that has not had it set reports 0.
     */
    private int id;
    private String emisCode;
    private String name;
    private String fatherName;
    private String maritalStatus;
    /**
     * Text, not a number: comparing "9" with "10" as strings puts "10" first.
     */
    private String bps;
    private String phoneNo;
    private String email;
    private String cnic;
    private String dateOfBirth;
    private String district;
    private String unionCouncil;
    private String academicQualification;
    private String subject;
    private String professionalQualification;
    private String dateOfFirstAppointment;
    private String firstDesignation;
    private String designation;
    private String disability;
    private String disabilityType;
    /**
     * Same field name as in TeacherInfo; values copied between the two classes keep their meaning
     * only if both sides use the same pair of phoneNo and teacherNo.
     */
    private String teacherNo;
    private String gender;
    /**
     * attendance, attendanceDetails and dateSince are independent; nothing here clears the details
     * when attendance changes, so stale details stay unless reset.
     */
    private String attendance;
    private String attendanceDetails;
    private String dateSince;
    private String transferSchool;
    /**
     * Stored as given; no method here applies or removes any masking.
     */
    private String teacherMask;
    private String foreignQualification;
    private String foreignCountry;
    private String foreignLevel;
    private String disabilityQuota;

    /**
     * Plain accessors; every getter returns null, or 0 for id, for a field whose setter has not
     * run.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFatherName() { return fatherName; }
    public void setFatherName(String fatherName) { this.fatherName = fatherName; }
    public String getMaritalStatus() { return maritalStatus; }
    public void setMaritalStatus(String maritalStatus) { this.maritalStatus = maritalStatus; }
    public String getBps() { return bps; }
    public void setBps(String bps) { this.bps = bps; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getCnic() { return cnic; }
    public void setCnic(String cnic) { this.cnic = cnic; }
    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getUnionCouncil() { return unionCouncil; }
    public void setUnionCouncil(String unionCouncil) { this.unionCouncil = unionCouncil; }
    public String getAcademicQualification() { return academicQualification; }
    public void setAcademicQualification(String academicQualification) { this.academicQualification = academicQualification; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getProfessionalQualification() { return professionalQualification; }
    public void setProfessionalQualification(String professionalQualification) { this.professionalQualification = professionalQualification; }
    public String getDateOfFirstAppointment() { return dateOfFirstAppointment; }
    public void setDateOfFirstAppointment(String dateOfFirstAppointment) { this.dateOfFirstAppointment = dateOfFirstAppointment; }
    public String getFirstDesignation() { return firstDesignation; }
    public void setFirstDesignation(String firstDesignation) { this.firstDesignation = firstDesignation; }
    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }
    public String getDisability() { return disability; }
    public void setDisability(String disability) { this.disability = disability; }
    public String getDisabilityType() { return disabilityType; }
    public void setDisabilityType(String disabilityType) { this.disabilityType = disabilityType; }
    public String getTeacherNo() { return teacherNo; }
    public void setTeacherNo(String teacherNo) { this.teacherNo = teacherNo; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getAttendance() { return attendance; }
    public void setAttendance(String attendance) { this.attendance = attendance; }
    public String getAttendanceDetails() { return attendanceDetails; }
    public void setAttendanceDetails(String attendanceDetails) { this.attendanceDetails = attendanceDetails; }
    public String getDateSince() { return dateSince; }
    public void setDateSince(String dateSince) { this.dateSince = dateSince; }
    public String getTransferSchool() { return transferSchool; }
    public void setTransferSchool(String transferSchool) { this.transferSchool = transferSchool; }
    public String getTeacherMask() { return teacherMask; }
    public void setTeacherMask(String teacherMask) { this.teacherMask = teacherMask; }
    public String getForeignQualification() { return foreignQualification; }
    public void setForeignQualification(String foreignQualification) { this.foreignQualification = foreignQualification; }
    public String getForeignCountry() { return foreignCountry; }
    public void setForeignCountry(String foreignCountry) { this.foreignCountry = foreignCountry; }
    public String getForeignLevel() { return foreignLevel; }
    public void setForeignLevel(String foreignLevel) { this.foreignLevel = foreignLevel; }
    /**
     * Last accessor pair; unlike TeacherInfo there are no further fields after disabilityQuota.
     */
    public String getDisabilityQuota() { return disabilityQuota; }
    public void setDisabilityQuota(String disabilityQuota) { this.disabilityQuota = disabilityQuota; }
}
