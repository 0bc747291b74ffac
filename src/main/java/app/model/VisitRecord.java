package app.model;

/**
 * One t_startTime row: the start time of a school's visit of one type on one date.
 */
public class VisitRecord {

    private String schoolCode;
    private String visitType;
    private String date;
    private String startTime;

    public String getSchoolCode() { return schoolCode; }
    public void setSchoolCode(String schoolCode) { this.schoolCode = schoolCode; }
    public String getVisitType() { return visitType; }
    public void setVisitType(String visitType) { this.visitType = visitType; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
}
