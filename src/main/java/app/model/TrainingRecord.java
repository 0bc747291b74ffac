/*
 * Holds one training entry for a teacher, built either empty or through a 10-argument constructor
 * in column order, then read and changed through getters and setters. The link to a teacher is the
 * int teacherId, while emisCode, name and cnic are copied text, so nothing here keeps them in step
 * with the teacher record. No value is checked or converted.
 */
package app.model;

/**
 * One t_training row; the constructor follows the column order. startDate and endDate have no column.
 */
public class TrainingRecord {

    /**
     * Neither constructor sets this; it stays 0 until setId.
     */
    private int id;
    private String emisCode;
    private String name;
    private String cnic;
    private String trainingTitle;
    /**
     * year and duration are free text; no range or unit is enforced.
     */
    private String year;
    private String duration;
    private String conductedBy;
    private String attendedAs;
    /**
     * An int that defaults to 0 when the no-argument constructor is used, so an unset link reads
     * as teacher 0.
     */
    private int teacherId;
    private String trainingNo;
    private String startDate;
    private String endDate;

    public TrainingRecord() { }

    /**
     * Stores the ten arguments positionally and leaves id at 0 and startDate and endDate null; all
     * but teacherId are Strings, so swapped text arguments compile unnoticed.
     */
    public TrainingRecord(String emisCode, String name, String cnic, String trainingTitle, String year, String duration, String conductedBy, String attendedAs, int teacherId, String trainingNo) {
        this.emisCode = emisCode;
        this.name = name;
        this.cnic = cnic;
        this.trainingTitle = trainingTitle;
        this.year = year;
        this.duration = duration;
        this.conductedBy = conductedBy;
        this.attendedAs = attendedAs;
        this.teacherId = teacherId;
        this.trainingNo = trainingNo;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCnic() { return cnic; }
    public void setCnic(String cnic) { this.cnic = cnic; }
    public String getTrainingTitle() { return trainingTitle; }
    public void setTrainingTitle(String trainingTitle) { this.trainingTitle = trainingTitle; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getConductedBy() { return conductedBy; }
    public void setConductedBy(String conductedBy) { this.conductedBy = conductedBy; }
    public String getAttendedAs() { return attendedAs; }
    public void setAttendedAs(String attendedAs) { this.attendedAs = attendedAs; }
    public int getTeacherId() { return teacherId; }
    public void setTeacherId(int teacherId) { this.teacherId = teacherId; }
    public String getTrainingNo() { return trainingNo; }
    public void setTrainingNo(String trainingNo) { this.trainingNo = trainingNo; }
    /**
     * These two dates are separate from year and duration; setting one does not derive the others.
     */
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
}
