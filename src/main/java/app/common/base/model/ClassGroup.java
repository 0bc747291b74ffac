package app.common.base.model;

/**
 * One Table_EGroup row as the group list reads it: the class and its group (subject).
 */
public class ClassGroup {

    private String className;
    private String subject;

    public ClassGroup(String className, String subject) {
        this.className = className;
        this.subject = subject;
    }

    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
}
