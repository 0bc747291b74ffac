/*
 * Holds one sanctioned non-teaching post as four strings, with no id or school key of its own.
 */
package app.model;

/**
 * One t_sanctionednonteaching row.
 */
public class NonTeachingStaffPost {

    private String designation;
    private String bps;
    private String others;
    private String noOfSanctionedPosts;

    /**
     * The only constructor takes all four values, so Java adds no no-argument one. The count stays
     * text, so "3" is stored as a string and any sum must parse it.
     */
    public NonTeachingStaffPost(String designation, String bps, String others, String noOfSanctionedPosts) {
        this.designation = designation;
        this.bps = bps;
        this.others = others;
        this.noOfSanctionedPosts = noOfSanctionedPosts;
    }

    public String getDesignation() { return designation; }
    public void setDesignation(String designation) { this.designation = designation; }
    public String getBps() { return bps; }
    public void setBps(String bps) { this.bps = bps; }
    public String getOthers() { return others; }
    public void setOthers(String others) { this.others = others; }
    public String getNoOfSanctionedPosts() { return noOfSanctionedPosts; }
    public void setNoOfSanctionedPosts(String noOfSanctionedPosts) { this.noOfSanctionedPosts = noOfSanctionedPosts; }
}
