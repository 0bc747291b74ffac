/*
 * Carries one non-teaching staff member as twenty-eight fields: an int id and twenty-seven strings
 * for identity, contact, qualification, posting, disability and attendance or transfer details. It
 * only stores and returns values, with no parsing, formatting or checks. It has only Java's
 * default constructor, so each field is filled through its setter.
 */
package app.model;

/**
 * A non-teaching staff member from the server's list (NonTeacherwebservice), fields in column order.
 */
public class NonTeacherWebRecord {

    /**
     * The one numeric field; an unset record reads 0 here, while every string field reads null.
     */
    private int id;
    private String name;
    private String fatherName;
    /**
     * Gender and marital status are free text; no fixed set of values is enforced.
     */
    private String gender;
    private String maritalStatus;
    /**
     * Kept as a string, so any value, numeric or not, is stored unchanged.
     */
    private String bps;
    /**
     * contactNo, accountNo and cnic are text, so leading zeros and separators survive where an int
     * would drop them.
     */
    private String contactNo;
    private String accountNo;
    private String cnic;
    /**
     * Dates stay strings in whatever format they arrive in; nothing here parses them or checks
     * that first appointment comes after birth.
     */
    private String dateOfBirth;
    private String academicQualification;
    private String subject;
    private String dateOfFirstAppointment;
    /**
     * district and unionCouncil are stored as given, with no lookup against any list.
     */
    private String district;
    private String professionalQualification;
    /**
     * firstDesignation and designation are separate fields with no link between them.
     */
    private String firstDesignation;
    private String designation;
    private String unionCouncil;
    /**
     * anyDisability, disabilityType and disabilityQuota are independent; a type can be set while
     * anyDisability is not, and no check prevents it.
     */
    private String anyDisability;
    private String disabilityType;
    /**
     * The attendance fields, orderDetails, dateSince and transfer are plain text with no relation
     * enforced among them.
     */
    private String attendance;
    private String attendanceTransferIn;
    private String attendanceDetails;
    private String orderDetails;
    private String dateSince;
    private String transfer;
    private String mask;
    private String disabilityQuota;

    /**
     * Accessors neither copy nor validate; each setter overwrites its field, null included.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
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
    public String getContactNo() { return contactNo; }
    public void setContactNo(String contactNo) { this.contactNo = contactNo; }
    public String getAccountNo() { return accountNo; }
    public void setAccountNo(String accountNo) { this.accountNo = accountNo; }
    public String getCnic() { return cnic; }
    public void setCnic(String cnic) { this.cnic = cnic; }
    public String getDateOfBirth() { return dateOfBirth; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public String getAcademicQualification() { return academicQualification; }
    public void setAcademicQualification(String academicQualification) { this.academicQualification = academicQualification; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getDateOfFirstAppointment() { return dateOfFirstAppointment; }
    public void setDateOfFirstAppointment(String dateOfFirstAppointment) { this.dateOfFirstAppointment = dateOfFirstAppointment; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getProfessionalQualification() { return professionalQualification; }
    public void setProfessionalQualification(String professionalQualification) { this.professionalQualification = professionalQualification; }
    public String getFirstDesignation() { return firstDesignation; }
    public void setFirstDesignation(String firstDesignation) { this.firstDesignation = firstDesignation; }
    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }
    public String getUnionCouncil() { return unionCouncil; }
    public void setUnionCouncil(String unionCouncil) { this.unionCouncil = unionCouncil; }
    public String getAnyDisability() { return anyDisability; }
    public void setAnyDisability(String anyDisability) { this.anyDisability = anyDisability; }
    public String getDisabilityType() { return disabilityType; }
    public void setDisabilityType(String disabilityType) { this.disabilityType = disabilityType; }
    public String getAttendance() { return attendance; }
    public void setAttendance(String attendance) { this.attendance = attendance; }
    public String getAttendanceTransferIn() { return attendanceTransferIn; }
    public void setAttendanceTransferIn(String attendanceTransferIn) { this.attendanceTransferIn = attendanceTransferIn; }
    public String getAttendanceDetails() { return attendanceDetails; }
    public void setAttendanceDetails(String attendanceDetails) { this.attendanceDetails = attendanceDetails; }
    public String getOrderDetails() { return orderDetails; }
    public void setOrderDetails(String orderDetails) { this.orderDetails = orderDetails; }
    public String getDateSince() { return dateSince; }
    public void setDateSince(String dateSince) { this.dateSince = dateSince; }
    public String getTransfer() { return transfer; }
    public void setTransfer(String transfer) { this.transfer = transfer; }
    public String getMask() { return mask; }
    public void setMask(String mask) { this.mask = mask; }
    public String getDisabilityQuota() { return disabilityQuota; }
    public void setDisabilityQuota(String disabilityQuota) { this.disabilityQuota = disabilityQuota; }
}
