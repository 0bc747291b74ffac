/*
 * Holds one sanctioned teaching post as an int id plus seven strings, filled through setters only.
 */
package app.model;

/**
 * One t_sanctionedteaching row; filledSeats has no column.
 */
public class SanctionedPost {

    /**
     * 0 until set; every string starts null.
     */
    private int id;
    /**
     * School key, unchecked.
     */
    private String emisCode;
    private String designation;
    private String subject;
    /**
     * bps and others are stored as given, with no check.
     */
    private String bps;
    private String others;
    /**
     * Post and seat counts are text, so comparing noOfSanctionedPosts with filledSeats needs
     * parsing first: as strings, "10" sorts before "9".
     */
    private String noOfSanctionedPosts;
    private String filledSeats;

    /**
     * Accessors neither copy nor validate.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getBps() { return bps; }
    public void setBps(String bps) { this.bps = bps; }
    public String getOthers() { return others; }
    public void setOthers(String others) { this.others = others; }
    public String getNoOfSanctionedPosts() { return noOfSanctionedPosts; }
    public void setNoOfSanctionedPosts(String noOfSanctionedPosts) { this.noOfSanctionedPosts = noOfSanctionedPosts; }
    public String getFilledSeats() { return filledSeats; }
    public void setFilledSeats(String filledSeats) { this.filledSeats = filledSeats; }
}
