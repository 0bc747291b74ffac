/*
 * Holds one wall survey row as twenty-nine text fields: the EMIS code plus the same seven values
 * repeated for sides 1 to 4, each group ending in its side's digit. The class only stores and
 * returns values. Every field starts null until its setter runs, and nothing is parsed or checked.
 */
package app.model;

/**
 * One T_WALL row: for each of the four sides the wall type, its other text, the minimum and
 * maximum height inside and outside, and whether it is damaged.
 */
public class BuildingRecord {

    /**
     * School key for the row; nothing here checks it for null or blank.
     */
    private String emisCode;
    /**
     * Side 1 group; sides 2 to 4 repeat these seven fields in the same order, so a change to one
     * side's shape must be made to all four.
     */
    private String bw1;
    private String otherSide1;
    /**
     * Heights are kept as text, so a min above its max, or a non-number, is stored unchanged;
     * callers that compare them must parse first.
     */
    private String bwMin1;
    private String bwMax1;
    /**
     * The Out pair sits beside the inside min/max above, with no link enforced between the two
     * pairs.
     */
    private String bwMin1Out;
    private String bwMax1Out;
    /**
     * Damage flag kept as a string, not a boolean, so whatever text the caller sets is returned as
     * is.
     */
    private String damaged1;
    /**
     * Side 2, same seven-field layout as side 1.
     */
    private String bw2;
    private String otherSide2;
    private String bwMin2;
    private String bwMax2;
    private String bwMin2Out;
    private String bwMax2Out;
    private String damaged2;
    /**
     * Side 3, same seven fields in the same order.
     */
    private String bw3;
    private String otherSide3;
    private String bwMin3;
    private String bwMax3;
    private String bwMin3Out;
    private String bwMax3Out;
    private String damaged3;
    /**
     * Side 4 closes the layout: 1 key + 4 sides × 7 fields = 29 fields.
     */
    private String bw4;
    private String otherSide4;
    private String bwMin4;
    private String bwMax4;
    private String bwMin4Out;
    private String bwMax4Out;
    private String damaged4;

    /**
     * Plain accessors with no copying or validation; each setter overwrites its field, null
     * included.
     */
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getBw1() { return bw1; }
    public void setBw1(String bw1) { this.bw1 = bw1; }
    public String getOtherSide1() { return otherSide1; }
    public void setOtherSide1(String otherSide1) { this.otherSide1 = otherSide1; }
    public String getBwMin1() { return bwMin1; }
    public void setBwMin1(String bwMin1) { this.bwMin1 = bwMin1; }
    public String getBwMax1() { return bwMax1; }
    public void setBwMax1(String bwMax1) { this.bwMax1 = bwMax1; }
    public String getBwMin1Out() { return bwMin1Out; }
    public void setBwMin1Out(String bwMin1Out) { this.bwMin1Out = bwMin1Out; }
    public String getBwMax1Out() { return bwMax1Out; }
    public void setBwMax1Out(String bwMax1Out) { this.bwMax1Out = bwMax1Out; }
    public String getDamaged1() { return damaged1; }
    public void setDamaged1(String damaged1) { this.damaged1 = damaged1; }
    public String getBw2() { return bw2; }
    public void setBw2(String bw2) { this.bw2 = bw2; }
    public String getOtherSide2() { return otherSide2; }
    public void setOtherSide2(String otherSide2) { this.otherSide2 = otherSide2; }
    public String getBwMin2() { return bwMin2; }
    public void setBwMin2(String bwMin2) { this.bwMin2 = bwMin2; }
    public String getBwMax2() { return bwMax2; }
    public void setBwMax2(String bwMax2) { this.bwMax2 = bwMax2; }
    public String getBwMin2Out() { return bwMin2Out; }
    public void setBwMin2Out(String bwMin2Out) { this.bwMin2Out = bwMin2Out; }
    public String getBwMax2Out() { return bwMax2Out; }
    public void setBwMax2Out(String bwMax2Out) { this.bwMax2Out = bwMax2Out; }
    public String getDamaged2() { return damaged2; }
    public void setDamaged2(String damaged2) { this.damaged2 = damaged2; }
    public String getBw3() { return bw3; }
    public void setBw3(String bw3) { this.bw3 = bw3; }
    public String getOtherSide3() { return otherSide3; }
    public void setOtherSide3(String otherSide3) { this.otherSide3 = otherSide3; }
    public String getBwMin3() { return bwMin3; }
    public void setBwMin3(String bwMin3) { this.bwMin3 = bwMin3; }
    public String getBwMax3() { return bwMax3; }
    public void setBwMax3(String bwMax3) { this.bwMax3 = bwMax3; }
    public String getBwMin3Out() { return bwMin3Out; }
    public void setBwMin3Out(String bwMin3Out) { this.bwMin3Out = bwMin3Out; }
    public String getBwMax3Out() { return bwMax3Out; }
    public void setBwMax3Out(String bwMax3Out) { this.bwMax3Out = bwMax3Out; }
    public String getDamaged3() { return damaged3; }
    public void setDamaged3(String damaged3) { this.damaged3 = damaged3; }
    public String getBw4() { return bw4; }
    public void setBw4(String bw4) { this.bw4 = bw4; }
    public String getOtherSide4() { return otherSide4; }
    public void setOtherSide4(String otherSide4) { this.otherSide4 = otherSide4; }
    public String getBwMin4() { return bwMin4; }
    public void setBwMin4(String bwMin4) { this.bwMin4 = bwMin4; }
    public String getBwMax4() { return bwMax4; }
    public void setBwMax4(String bwMax4) { this.bwMax4 = bwMax4; }
    public String getBwMin4Out() { return bwMin4Out; }
    public void setBwMin4Out(String bwMin4Out) { this.bwMin4Out = bwMin4Out; }
    public String getBwMax4Out() { return bwMax4Out; }
    public void setBwMax4Out(String bwMax4Out) { this.bwMax4Out = bwMax4Out; }
    public String getDamaged4() { return damaged4; }
    public void setDamaged4(String damaged4) { this.damaged4 = damaged4; }
}
