/*
 * Holds one school visit: an int id, a school key, the visit date, who visited and an extra other
 * field.
 */
package app.model;

/**
 * One t_schoolvisitby row.
 */
public class SchoolVisit {

    /**
     * Reads 0 until set.
     */
    private int id;
    private String emisCode;
    /**
     * The date is a string in whatever form it was set; nothing parses or orders it.
     */
    private String visitDate;
    private String visitedBy;
    private String other;

    /**
     * Accessors pass values through unchanged.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getVisitDate() { return visitDate; }
    public void setVisitDate(String visitDate) { this.visitDate = visitDate; }
    public String getVisitedBy() { return visitedBy; }
    public void setVisitedBy(String visitedBy) { this.visitedBy = visitedBy; }
    public String getOther() { return other; }
    public void setOther(String other) { this.other = other; }
}
