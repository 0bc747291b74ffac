/*
 * Holds one toilet survey row as twenty-eight text fields: a school key and, for each of three
 * groups (teachers, students, common), nine counts. Each group's nine are constructed, usable and
 * unusable, plus six unusable breakdowns. Nothing is computed or checked between the counts, and
 * every field starts null. The class has only Java's default constructor, so callers fill it field
 * by field through the setters.
 */
package app.model;

/**
 * One T_TOILETS row: constructed, usable and unusable toilets (with the reasons) for teachers,
 * students and common use.
 */
public class TeacherFacilityRecord {

    /**
     * The key field is named emis, not emisCode as in BuildingRecord and ElectricityRecord; code
     * copying fields by name must use this spelling.
     */
    private String emis;
    /**
     * Counts are strings and the class never adds them, so "2" + "3" concatenates to "23"; callers
     * must parse each count before arithmetic.
     */
    private String totalConstructedTeachers;
    /**
     * No rule ties usable plus unusable to constructed; a row with 5 constructed, 4 usable and 3
     * unusable is stored as is.
     */
    private String totalUsableTeachers;
    private String totalUnusableTeachers;
    /**
     * Six breakdown fields follow the unusable total, one per cause. Their sum is not compared
     * with totalUnusableTeachers, so 2 unusable with breakdowns of 1, 1 and 1 is kept unchanged.
     */
    private String totalUnusableTeachersWater;
    private String totalUnusableTeachersWall;
    private String totalUnusableTeachersDoor;
    private String totalUnusableTeachersCommode;
    private String totalUnusableTeachersSewerage;
    /**
     * Other closes the teacher group; the student and common groups repeat the same nine names in
     * the same order.
     */
    private String totalUnusableTeachersOther;
    /**
     * Student group, same nine-field layout; only the suffix differs.
     */
    private String totalConstructedStudents;
    private String totalUsableStudents;
    private String totalUnusableStudents;
    /**
     * Student unusable breakdowns, with the same six causes in the same order as the teachers'.
     */
    private String totalUnusableStudentsWater;
    private String totalUnusableStudentsWall;
    private String totalUnusableStudentsDoor;
    private String totalUnusableStudentsCommode;
    private String totalUnusableStudentsSewerage;
    private String totalUnusableStudentsOther;
    /**
     * Common group, the third and last repeat of the layout: 1 key + 3 groups × 9 = 28 fields.
     */
    private String totalConstructedCommon;
    private String totalUsableCommon;
    private String totalUnusableCommon;
    private String totalUnusableCommonWater;
    private String totalUnusableCommonWall;
    private String totalUnusableCommonDoor;
    private String totalUnusableCommonCommode;
    private String totalUnusableCommonSewerage;
    /**
     * The three groups stay parallel only while each has the same fields; a cause added to one
     * group alone breaks that.
     */
    private String totalUnusableCommonOther;

    /**
     * Accessors are plain: no copy, no trim, no null check; each setter overwrites its field.
     */
    public String getEmis() { return emis; }
    public void setEmis(String emis) { this.emis = emis; }
    /**
     * Teacher group accessors, in field order.
     */
    public String getTotalConstructedTeachers() { return totalConstructedTeachers; }
    public void setTotalConstructedTeachers(String totalConstructedTeachers) { this.totalConstructedTeachers = totalConstructedTeachers; }
    public String getTotalUsableTeachers() { return totalUsableTeachers; }
    public void setTotalUsableTeachers(String totalUsableTeachers) { this.totalUsableTeachers = totalUsableTeachers; }
    /**
     * Returns the stored total, not a sum of the breakdowns below it.
     */
    public String getTotalUnusableTeachers() { return totalUnusableTeachers; }
    public void setTotalUnusableTeachers(String totalUnusableTeachers) { this.totalUnusableTeachers = totalUnusableTeachers; }
    /**
     * Breakdown accessors return the text as set; an unset cause reads null, not "0".
     */
    public String getTotalUnusableTeachersWater() { return totalUnusableTeachersWater; }
    public void setTotalUnusableTeachersWater(String totalUnusableTeachersWater) { this.totalUnusableTeachersWater = totalUnusableTeachersWater; }
    public String getTotalUnusableTeachersWall() { return totalUnusableTeachersWall; }
    public void setTotalUnusableTeachersWall(String totalUnusableTeachersWall) { this.totalUnusableTeachersWall = totalUnusableTeachersWall; }
    public String getTotalUnusableTeachersDoor() { return totalUnusableTeachersDoor; }
    public void setTotalUnusableTeachersDoor(String totalUnusableTeachersDoor) { this.totalUnusableTeachersDoor = totalUnusableTeachersDoor; }
    public String getTotalUnusableTeachersCommode() { return totalUnusableTeachersCommode; }
    public void setTotalUnusableTeachersCommode(String totalUnusableTeachersCommode) { this.totalUnusableTeachersCommode = totalUnusableTeachersCommode; }
    public String getTotalUnusableTeachersSewerage() { return totalUnusableTeachersSewerage; }
    public void setTotalUnusableTeachersSewerage(String totalUnusableTeachersSewerage) { this.totalUnusableTeachersSewerage = totalUnusableTeachersSewerage; }
    public String getTotalUnusableTeachersOther() { return totalUnusableTeachersOther; }
    public void setTotalUnusableTeachersOther(String totalUnusableTeachersOther) { this.totalUnusableTeachersOther = totalUnusableTeachersOther; }
    /**
     * Student group accessors mirror the teacher ones, with the Students suffix.
     */
    public String getTotalConstructedStudents() { return totalConstructedStudents; }
    public void setTotalConstructedStudents(String totalConstructedStudents) { this.totalConstructedStudents = totalConstructedStudents; }
    public String getTotalUsableStudents() { return totalUsableStudents; }
    public void setTotalUsableStudents(String totalUsableStudents) { this.totalUsableStudents = totalUsableStudents; }
    public String getTotalUnusableStudents() { return totalUnusableStudents; }
    public void setTotalUnusableStudents(String totalUnusableStudents) { this.totalUnusableStudents = totalUnusableStudents; }
    public String getTotalUnusableStudentsWater() { return totalUnusableStudentsWater; }
    public void setTotalUnusableStudentsWater(String totalUnusableStudentsWater) { this.totalUnusableStudentsWater = totalUnusableStudentsWater; }
    public String getTotalUnusableStudentsWall() { return totalUnusableStudentsWall; }
    public void setTotalUnusableStudentsWall(String totalUnusableStudentsWall) { this.totalUnusableStudentsWall = totalUnusableStudentsWall; }
    public String getTotalUnusableStudentsDoor() { return totalUnusableStudentsDoor; }
    public void setTotalUnusableStudentsDoor(String totalUnusableStudentsDoor) { this.totalUnusableStudentsDoor = totalUnusableStudentsDoor; }
    public String getTotalUnusableStudentsCommode() { return totalUnusableStudentsCommode; }
    public void setTotalUnusableStudentsCommode(String totalUnusableStudentsCommode) { this.totalUnusableStudentsCommode = totalUnusableStudentsCommode; }
    public String getTotalUnusableStudentsSewerage() { return totalUnusableStudentsSewerage; }
    public void setTotalUnusableStudentsSewerage(String totalUnusableStudentsSewerage) { this.totalUnusableStudentsSewerage = totalUnusableStudentsSewerage; }
    public String getTotalUnusableStudentsOther() { return totalUnusableStudentsOther; }
    public void setTotalUnusableStudentsOther(String totalUnusableStudentsOther) { this.totalUnusableStudentsOther = totalUnusableStudentsOther; }
    /**
     * Common group accessors follow the same pattern.
     */
    public String getTotalConstructedCommon() { return totalConstructedCommon; }
    public void setTotalConstructedCommon(String totalConstructedCommon) { this.totalConstructedCommon = totalConstructedCommon; }
    public String getTotalUsableCommon() { return totalUsableCommon; }
    public void setTotalUsableCommon(String totalUsableCommon) { this.totalUsableCommon = totalUsableCommon; }
    /**
     * Like the teacher total, returns the stored text rather than adding the six common
     * breakdowns.
     */
    public String getTotalUnusableCommon() { return totalUnusableCommon; }
    public void setTotalUnusableCommon(String totalUnusableCommon) { this.totalUnusableCommon = totalUnusableCommon; }
    public String getTotalUnusableCommonWater() { return totalUnusableCommonWater; }
    public void setTotalUnusableCommonWater(String totalUnusableCommonWater) { this.totalUnusableCommonWater = totalUnusableCommonWater; }
    public String getTotalUnusableCommonWall() { return totalUnusableCommonWall; }
    public void setTotalUnusableCommonWall(String totalUnusableCommonWall) { this.totalUnusableCommonWall = totalUnusableCommonWall; }
    public String getTotalUnusableCommonDoor() { return totalUnusableCommonDoor; }
    public void setTotalUnusableCommonDoor(String totalUnusableCommonDoor) { this.totalUnusableCommonDoor = totalUnusableCommonDoor; }
    public String getTotalUnusableCommonCommode() { return totalUnusableCommonCommode; }
    public void setTotalUnusableCommonCommode(String totalUnusableCommonCommode) { this.totalUnusableCommonCommode = totalUnusableCommonCommode; }
    public String getTotalUnusableCommonSewerage() { return totalUnusableCommonSewerage; }
    public void setTotalUnusableCommonSewerage(String totalUnusableCommonSewerage) { this.totalUnusableCommonSewerage = totalUnusableCommonSewerage; }
    /**
     * Last accessor pair; getters and setters appear in the same order as the fields.
     */
    public String getTotalUnusableCommonOther() { return totalUnusableCommonOther; }
    public void setTotalUnusableCommonOther(String totalUnusableCommonOther) { this.totalUnusableCommonOther = totalUnusableCommonOther; }
}
