/*
 * Holds one row of disabled-student counts for a school and class. DatabaseHelper.saveSpecial
 * reads the class name and twelve counts through the getters, in the order of its column array,
 * and special fills them back through the setters. Each field starts as the text "Null" rather
 * than null, so DatabaseHelper's values helper writes an unset field into the table as that text
 * instead of leaving it out. EnrolmentRecord goes through the same helpers as a subtype of this
 * class and shares these fields.
 */
package app.common.core.model;

/**
 * One class's disabled boys (Table_ESpecialBoys), full and partial for each condition. Like
 * StaffStatement, a field never set holds the text "Null".
 */
public class BoysRecord {

    /**
     * Written to the emis column apart from the other fields, and together with the class name it
     * forms the key that a save replaces.
     */
    private String emisCode = "Null";
    /**
     * Goes into the first column of the column array, the one saveSpecial and getSpecial match on,
     * so two saves with the same school and class keep only the later row.
     */
    private String className = "Null";
    private String fullVisual = "Null";
    private String partialVisual = "Null";
    private String fullHearing = "Null";
    private String partialHearing = "Null";
    private String speechFull = "Null";
    private String speechPartial = "Null";
    private String handArmFull = "Null";
    private String handArmPartial = "Null";
    private String legFootFull = "Null";
    private String legFootPartial = "Null";
    private String mentalFull = "Null";
    private String mentalPartial = "Null";

    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getFullVisual() { return fullVisual; }
    public void setFullVisual(String fullVisual) { this.fullVisual = fullVisual; }
    public String getPartialVisual() { return partialVisual; }
    public void setPartialVisual(String partialVisual) { this.partialVisual = partialVisual; }
    public String getFullHearing() { return fullHearing; }
    public void setFullHearing(String fullHearing) { this.fullHearing = fullHearing; }
    public String getPartialHearing() { return partialHearing; }
    public void setPartialHearing(String partialHearing) { this.partialHearing = partialHearing; }
    public String getSpeechFull() { return speechFull; }
    public void setSpeechFull(String speechFull) { this.speechFull = speechFull; }
    public String getSpeechPartial() { return speechPartial; }
    public void setSpeechPartial(String speechPartial) { this.speechPartial = speechPartial; }
    public String getHandArmFull() { return handArmFull; }
    public void setHandArmFull(String handArmFull) { this.handArmFull = handArmFull; }
    public String getHandArmPartial() { return handArmPartial; }
    public void setHandArmPartial(String handArmPartial) { this.handArmPartial = handArmPartial; }
    public String getLegFootFull() { return legFootFull; }
    public void setLegFootFull(String legFootFull) { this.legFootFull = legFootFull; }
    public String getLegFootPartial() { return legFootPartial; }
    public void setLegFootPartial(String legFootPartial) { this.legFootPartial = legFootPartial; }
    public String getMentalFull() { return mentalFull; }
    public void setMentalFull(String mentalFull) { this.mentalFull = mentalFull; }
    public String getMentalPartial() { return mentalPartial; }
    public void setMentalPartial(String mentalPartial) { this.mentalPartial = mentalPartial; }
}
