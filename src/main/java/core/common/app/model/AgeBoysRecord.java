/*
 * Holds one class's boys' enrollment as strings, each with a plain getter and setter that do no
 * checking and no number conversion. emisCode and className identify the class's row; the
 * remaining fields are counts. DatabaseHelperTest uses EnrollmentRecord, the girls' record, as one
 * of these, so the girls' table is read through the same fields.
 */
package core.common.app.model;

/**
 * One class's boys by age (Table_EageBoys): ages 3 to 21, repeaters, non-Muslims and
 * foreigners. Like StaffStatement, a field never set holds the text "Null".
 */
public class AgeBoysRecord {

    /**
     * The pair emisCode and className is what a save of the same class replaces and a read by
     * school and class looks up.
     */
    private String emisCode = "Null";
    private String className = "Null";
    /**
     * Nineteen fields, one per year of age from 3 through 21.
     */
    private String ageThree = "Null";
    private String ageFour = "Null";
    private String ageFive = "Null";
    private String ageSix = "Null";
    private String ageSeven = "Null";
    private String ageEight = "Null";
    private String ageNine = "Null";
    private String ageTen = "Null";
    private String ageEleven = "Null";
    private String ageTwelve = "Null";
    private String ageThirteen = "Null";
    private String ageFourteen = "Null";
    private String ageFifteen = "Null";
    private String ageSixteen = "Null";
    private String ageSeventeen = "Null";
    private String ageEighteen = "Null";
    private String ageNineteen = "Null";
    private String ageTwenty = "Null";
    private String ageTwentyOne = "Null";
    /**
     * These three counts are stored next to the age fields; nothing here derives them from those
     * fields.
     */
    private String repeaters = "Null";
    private String nonMuslims = "Null";
    private String foreigners = "Null";

    /**
     * Setters store any value as given, so setting null replaces the "Null" text with a real null.
     */
    public String getEmisCode() { return emisCode; }
    public void setEmisCode(String emisCode) { this.emisCode = emisCode; }
    public String getClassName() { return className; }
    public void setClassName(String className) { this.className = className; }
    public String getAgeThree() { return ageThree; }
    public void setAgeThree(String ageThree) { this.ageThree = ageThree; }
    public String getAgeFour() { return ageFour; }
    public void setAgeFour(String ageFour) { this.ageFour = ageFour; }
    public String getAgeFive() { return ageFive; }
    public void setAgeFive(String ageFive) { this.ageFive = ageFive; }
    public String getAgeSix() { return ageSix; }
    public void setAgeSix(String ageSix) { this.ageSix = ageSix; }
    public String getAgeSeven() { return ageSeven; }
    public void setAgeSeven(String ageSeven) { this.ageSeven = ageSeven; }
    public String getAgeEight() { return ageEight; }
    public void setAgeEight(String ageEight) { this.ageEight = ageEight; }
    public String getAgeNine() { return ageNine; }
    public void setAgeNine(String ageNine) { this.ageNine = ageNine; }
    public String getAgeTen() { return ageTen; }
    public void setAgeTen(String ageTen) { this.ageTen = ageTen; }
    public String getAgeEleven() { return ageEleven; }
    public void setAgeEleven(String ageEleven) { this.ageEleven = ageEleven; }
    public String getAgeTwelve() { return ageTwelve; }
    public void setAgeTwelve(String ageTwelve) { this.ageTwelve = ageTwelve; }
    public String getAgeThirteen() { return ageThirteen; }
    public void setAgeThirteen(String ageThirteen) { this.ageThirteen = ageThirteen; }
    public String getAgeFourteen() { return ageFourteen; }
    public void setAgeFourteen(String ageFourteen) { this.ageFourteen = ageFourteen; }
    public String getAgeFifteen() { return ageFifteen; }
    public void setAgeFifteen(String ageFifteen) { this.ageFifteen = ageFifteen; }
    public String getAgeSixteen() { return ageSixteen; }
    public void setAgeSixteen(String ageSixteen) { this.ageSixteen = ageSixteen; }
    public String getAgeSeventeen() { return ageSeventeen; }
    public void setAgeSeventeen(String ageSeventeen) { this.ageSeventeen = ageSeventeen; }
    public String getAgeEighteen() { return ageEighteen; }
    public void setAgeEighteen(String ageEighteen) { this.ageEighteen = ageEighteen; }
    public String getAgeNineteen() { return ageNineteen; }
    public void setAgeNineteen(String ageNineteen) { this.ageNineteen = ageNineteen; }
    public String getAgeTwenty() { return ageTwenty; }
    public void setAgeTwenty(String ageTwenty) { this.ageTwenty = ageTwenty; }
    public String getAgeTwentyOne() { return ageTwentyOne; }
    public void setAgeTwentyOne(String ageTwentyOne) { this.ageTwentyOne = ageTwentyOne; }
    public String getRepeaters() { return repeaters; }
    public void setRepeaters(String repeaters) { this.repeaters = repeaters; }
    public String getNonMuslims() { return nonMuslims; }
    public void setNonMuslims(String nonMuslims) { this.nonMuslims = nonMuslims; }
    public String getForeigners() { return foreigners; }
    public void setForeigners(String foreigners) { this.foreigners = foreigners; }
}
