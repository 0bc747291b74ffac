package app.model;

/**
 * A class of the enrollment/attendance list (Table_EAG) and its status ("Saved" or "not saved").
 */
public class ClassEnrollment {

    private String className;
    private String status;

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
