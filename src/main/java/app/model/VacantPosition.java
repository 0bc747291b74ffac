/*
 * Holds one vacancy row: a school code, a designation and the number of open seats as text, plus a
 * bps the 3-argument constructor leaves null. There is no id, so equal field values mean
 * indistinguishable rows.
 */
package app.model;

/**
 * One t_vacant row; bps has no column.
 */
public class VacantPosition {

    private String emisCode;
    private String designation;
    /**
     * Text, so "0" and "" are both possible and nothing parses the count.
     */
    private String vacantSeats;
    private String bps;

    public VacantPosition() { }

    public VacantPosition(String emisCode, String designation, String vacantSeats) {
        this.emisCode = emisCode;
        this.designation = designation;
        this.vacantSeats = vacantSeats;
    }

    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }
    public String getVacantSeats() { return vacantSeats; }
    public void setVacantSeats(String vacantSeats) { this.vacantSeats = vacantSeats; }
    public String getBps() { return bps; }
    public void setBps(String bps) { this.bps = bps; }
}
