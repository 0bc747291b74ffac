/*
 * Holds one proxy teacher as an int id plus seven strings. There is no explicit constructor, so
 * the fields are filled only through setters.
 */
package app.model;

/**
 * One t_proxyteacher row as the list shows it; qualification, gender and paidBy have no column.
 */
public class ProxyTeacher {

    /**
     * Defaults to 0 until set, while every string field starts null.
     */
    private int id;
    private String emisCode;
    private String teacherName;
    /**
     * Stored as text, with no format or length check.
     */
    private String cnic;
    private String designation;
    /**
     * Set and read like the other strings; the class treats all seven alike.
     */
    private String qualification;
    private String gender;
    private String paidBy;

    /**
     * Accessors store and return values unchanged, null included.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getTeacherName() { return teacherName; }
    public void setTeacherName(String teacherName) { this.teacherName = teacherName; }
    public String getCnic() { return cnic; }
    public void setCnic(String cnic) { this.cnic = cnic; }
    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }
    public String getQualification() { return qualification; }
    public void setQualification(String qualification) { this.qualification = qualification; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getPaidBy() { return paidBy; }
    public void setPaidBy(String paidBy) { this.paidBy = paidBy; }
}
