/*
 * Holds one appointing-authority row: an int id, a school key, who appointed, and male and female
 * teacher counts as text.
 */
package app.model;

/**
 * One t_appointedby row as the list shows it; maleTeachers and femaleTeachers have no column.
 */
public class TeacherAppointedBy {

    /**
     * Reads 0 until set.
     */
    private int id;
    private String emisCode;
    /**
     * Free text, with no fixed list.
     */
    private String appointedBy;
    /**
     * Counts are strings, so adding them with + joins text: "3" + "4" gives "34", not 7.
     */
    private String maleTeachers;
    private String femaleTeachers;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getAppointedBy() { return appointedBy; }
    public void setAppointedBy(String appointedBy) { this.appointedBy = appointedBy; }
    public String getMaleTeachers() { return maleTeachers; }
    public void setMaleTeachers(String maleTeachers) { this.maleTeachers = maleTeachers; }
    public String getFemaleTeachers() { return femaleTeachers; }
    public void setFemaleTeachers(String femaleTeachers) { this.femaleTeachers = femaleTeachers; }
}
