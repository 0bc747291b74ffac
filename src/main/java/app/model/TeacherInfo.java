/*
 * Holds one teacher's details as plain text fields plus an int id, filled either all at once by
 * the 32-argument constructor or piece by piece through setters, and read back through matching
 * getters. No method checks, trims or converts a value: each setter stores exactly what it is
 * given, null included, and each getter returns it unchanged. Neither constructor sets the id, so
 * it stays 0 until setId is called. Dates, pay scales and yes/no answers are all kept as strings,
 * so any parsing, comparing or defaulting is left to the caller.
 */
package app.model;

/**
 * A teacher added on the device (t_teacherInfo). phoneNo is the cell number (column teacherno),
 * teacherNo the personal/account number (teacheraccountno). The constructor follows the column order.
 * The fields after disabilityQuota have no column; the list screens copy them along.
 */
public class TeacherInfo {

    /**
     * Only setId writes this field; an object built by either constructor holds 0 here, which
     * cannot be told apart from a real id of 0.
     */
    private int id;
    private String emisCode;
    private String name;
    private String fatherName;
    private String gender;
    private String maritalStatus;
    /**
     * Kept as text, so ordering by it is lexical: "10" sorts before "9" unless the caller parses
     * it first.
     */
    private String bps;
    /**
     * In the long constructor this is the 7th argument and teacherNo the 8th; both are Strings, so
     * passing them in swapped order compiles and silently stores each value in the other field.
     */
    private String phoneNo;
    private String teacherNo;
    /**
     * Stored exactly as given, so any dashes or leading zeros the caller passes are kept, and two
     * forms of the same number compare as different strings.
     */
    private String cnic;
    private String dateOfBirth;
    private String dateOfFirstAppointment;
    private String district;
    private String firstDesignation;
    private String designation;
    private String unionCouncil;
    /**
     * Nothing links this to disabilityType or disabilityQuota; a type can be set while this field
     * says otherwise, and the caller must keep them consistent.
     */
    private String disability;
    private String disabilityType;
    private String attendance;
    private String transferIn;
    private String attendanceDetails;
    private String orderDetail;
    private String dateSince;
    private String transferSchool;
    private String email;
    private String teacherMask;
    private String academicQualification;
    private String subject;
    private String professionalQualification;
    private String foreignQualification;
    private String foreignCountry;
    private String foreignLevel;
    /**
     * Last field the long constructor fills; every field declared below it starts as null unless a
     * setter is called.
     */
    private String disabilityQuota;
    private String grade;
    private String qualification;
    /**
     * joiningDate and dateOfJoining are two separate fields; setting one leaves the other
     * unchanged, so code reading one will not see a value written to the other.
     */
    private String joiningDate;
    private String dateOfJoining;
    private String address;
    private String domicile;
    private String postingDate;
    private String schoolName;
    /**
     * Separate from teacherType below; the two are never synced.
     */
    private String type;
    private String leaveType;
    private String leaveFrom;
    private String leaveTo;
    private String remarks;
    private String reason;
    private String markaz;
    private String village;
    private String tehsil;
    private String shift;
    /**
     * Independent of syncStatus; updating one does not touch the other.
     */
    private String status;
    private String syncStatus;
    private String teacherType;

    /**
     * Leaves id at 0 and every String field null; callers fill what they need through the setters.
     */
    public TeacherInfo() { }

    /**
     * Assigns the 32 arguments positionally to the fields from emisCode through disabilityQuota.
     * Every parameter is a String, so the compiler cannot catch arguments passed in the wrong
     * order; keep calls in this exact order. id and the 21 fields from grade to teacherType are
     * not touched and stay 0 or null.
     */
    public TeacherInfo(String emisCode, String name, String fatherName, String gender, String maritalStatus, String bps, String phoneNo, String teacherNo, String cnic, String dateOfBirth, String dateOfFirstAppointment, String district, String firstDesignation, String designation, String unionCouncil, String disability, String disabilityType, String attendance, String transferIn, String attendanceDetails, String orderDetail, String dateSince, String transferSchool, String email, String teacherMask, String academicQualification, String subject, String professionalQualification, String foreignQualification, String foreignCountry, String foreignLevel, String disabilityQuota) {
        this.emisCode = emisCode;
        this.name = name;
        this.fatherName = fatherName;
        this.gender = gender;
        this.maritalStatus = maritalStatus;
        this.bps = bps;
        this.phoneNo = phoneNo;
        this.teacherNo = teacherNo;
        this.cnic = cnic;
        this.dateOfBirth = dateOfBirth;
        this.dateOfFirstAppointment = dateOfFirstAppointment;
        this.district = district;
        this.firstDesignation = firstDesignation;
        this.designation = designation;
        this.unionCouncil = unionCouncil;
        this.disability = disability;
        this.disabilityType = disabilityType;
        this.attendance = attendance;
        this.transferIn = transferIn;
        this.attendanceDetails = attendanceDetails;
        this.orderDetail = orderDetail;
        this.dateSince = dateSince;
        this.transferSchool = transferSchool;
        this.email = email;
        this.teacherMask = teacherMask;
        this.academicQualification = academicQualification;
        this.subject = subject;
        this.professionalQualification = professionalQualification;
        this.foreignQualification = foreignQualification;
        this.foreignCountry = foreignCountry;
        this.foreignLevel = foreignLevel;
        this.disabilityQuota = disabilityQuota;
    }

    /**
     * Plain accessors with no validation or conversion: a getter returns null for any field never
     * set, so callers that concatenate or compare must handle null themselves.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getFatherName() { return fatherName; }
    public void setFatherName(String fatherName) { this.fatherName = fatherName; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getMaritalStatus() { return maritalStatus; }
    public void setMaritalStatus(String maritalStatus) { this.maritalStatus = maritalStatus; }
    public String getBps() { return bps; }
    public void setBps(String bps) { this.bps = bps; }
    public String getPhoneNo() { return phoneNo; }
    public void setPhoneNo(String phoneNo) { this.phoneNo = phoneNo; }
    public String getTeacherNo() { return teacherNo; }
    public void setTeacherNo(String teacherNo) { this.teacherNo = teacherNo; }
    public String getCnic() { return cnic; }
    public void setCnic(String cnic) { this.cnic = cnic; }
    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public String getDateOfFirstAppointment() { return dateOfFirstAppointment; }
    public void setDateOfFirstAppointment(String dateOfFirstAppointment) { this.dateOfFirstAppointment = dateOfFirstAppointment; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getFirstDesignation() { return firstDesignation; }
    public void setFirstDesignation(String firstDesignation) { this.firstDesignation = firstDesignation; }
    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }
    public String getUnionCouncil() { return unionCouncil; }
    public void setUnionCouncil(String unionCouncil) { this.unionCouncil = unionCouncil; }
    public String getDisability() { return disability; }
    public void setDisability(String disability) { this.disability = disability; }
    public String getDisabilityType() { return disabilityType; }
    public void setDisabilityType(String disabilityType) { this.disabilityType = disabilityType; }
    public String getAttendance() { return attendance; }
    public void setAttendance(String attendance) { this.attendance = attendance; }
    public String getTransferIn() { return transferIn; }
    public void setTransferIn(String transferIn) { this.transferIn = transferIn; }
    public String getAttendanceDetails() { return attendanceDetails; }
    public void setAttendanceDetails(String attendanceDetails) { this.attendanceDetails = attendanceDetails; }
    public String getOrderDetail() { return orderDetail; }
    public void setOrderDetail(String orderDetail) { this.orderDetail = orderDetail; }
    public String getDateSince() { return dateSince; }
    public void setDateSince(String dateSince) { this.dateSince = dateSince; }
    public String getTransferSchool() { return transferSchool; }
    public void setTransferSchool(String transferSchool) { this.transferSchool = transferSchool; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getTeacherMask() { return teacherMask; }
    public void setTeacherMask(String teacherMask) { this.teacherMask = teacherMask; }
    public String getAcademicQualification() { return academicQualification; }
    public void setAcademicQualification(String academicQualification) { this.academicQualification = academicQualification; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getProfessionalQualification() { return professionalQualification; }
    public void setProfessionalQualification(String professionalQualification) { this.professionalQualification = professionalQualification; }
    public String getForeignQualification() { return foreignQualification; }
    public void setForeignQualification(String foreignQualification) { this.foreignQualification = foreignQualification; }
    public String getForeignCountry() { return foreignCountry; }
    public void setForeignCountry(String foreignCountry) { this.foreignCountry = foreignCountry; }
    public String getForeignLevel() { return foreignLevel; }
    public void setForeignLevel(String foreignLevel) { this.foreignLevel = foreignLevel; }
    public String getDisabilityQuota() { return disabilityQuota; }
    public void setDisabilityQuota(String disabilityQuota) { this.disabilityQuota = disabilityQuota; }
    /**
     * Accessors for the fields the long constructor leaves out; these return null until their
     * setters are called.
     */
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getQualification() { return qualification; }
    public void setQualification(String qualification) { this.qualification = qualification; }
    /**
     * Reading joiningDate does not fall back to dateOfJoining or the reverse; check both if either
     * may have been filled.
     */
    public String getJoiningDate() { return joiningDate; }
    public void setJoiningDate(String joiningDate) { this.joiningDate = joiningDate; }
    public String getDateOfJoining() { return dateOfJoining; }
    public void setDateOfJoining(String dateOfJoining) { this.dateOfJoining = dateOfJoining; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getDomicile() { return domicile; }
    public void setDomicile(String domicile) { this.domicile = domicile; }
    public String getPostingDate() { return postingDate; }
    public void setPostingDate(String postingDate) { this.postingDate = postingDate; }
    public String getSchoolName() { return schoolName; }
    public void setSchoolName(String schoolName) { this.schoolName = schoolName; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getLeaveType() { return leaveType; }
    public void setLeaveType(String leaveType) { this.leaveType = leaveType; }
    public String getLeaveFrom() { return leaveFrom; }
    public void setLeaveFrom(String leaveFrom) { this.leaveFrom = leaveFrom; }
    public String getLeaveTo() { return leaveTo; }
    public void setLeaveTo(String leaveTo) { this.leaveTo = leaveTo; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getMarkaz() { return markaz; }
    public void setMarkaz(String markaz) { this.markaz = markaz; }
    public String getVillage() { return village; }
    public void setVillage(String village) { this.village = village; }
    public String getTehsil() { return tehsil; }
    public void setTehsil(String tehsil) { this.tehsil = tehsil; }
    public String getShift() { return shift; }
    public void setShift(String shift) { this.shift = shift; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getSyncStatus() { return syncStatus; }
    public void setSyncStatus(String syncStatus) { this.syncStatus = syncStatus; }
    /**
     * Read and written independently of type above; no accessor derives one from the other.
     */
    public String getTeacherType() { return teacherType; }
    public void setTeacherType(String teacherType) { this.teacherType = teacherType; }
}
