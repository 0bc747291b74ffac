/*
 * Stores the forms' data in imu.db through SQLiteOpenHelper, which opens the file on the first
 * getReadableDatabase or getWritableDatabase call and runs onCreate or onUpgrade at that point.
 * Every read goes through query with bound arguments and copies columns by name into a model
 * object through s, row and orNull. Every write builds ContentValues through values, then inserts,
 * updates by key, or calls replace, which deletes the keyed rows and inserts in one transaction.
 * The column arrays tie each model field to a column by position, so an array, the getter array
 * written from it and the setter or constructor order read into it must change together. Each
 * method that queries closes its cursor before it returns.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.norretix.settled_districts.lists.SchoolDetails;
import com.norretix.settled_districts.m_monthly.GrantRecord;

import java.util.ArrayList;
import java.util.List;

import app.common.base.model.ClassGroup;
import app.common.core.model.BoysRecord;
import app.model.BuildingRecord;
import app.model.ClassEnrollment;
import app.model.ElectricityRecord;
import app.model.EnrollmentRecord;
import app.model.EnrolmentRecord;
import app.model.NonTeacherWebRecord;
import app.model.NonTeachingStaffPost;
import app.model.ProxyTeacher;
import app.model.SanctionedPost;
import app.model.SchoolRecord;
import app.model.SchoolVisit;
import app.model.StaffStatement;
import app.model.TeacherAppointedBy;
import app.model.TeacherFacilityRecord;
import app.model.TeacherInfo;
import app.model.TeacherPresence;
import app.model.TrainingRecord;
import app.model.VacantPosition;
import app.model.VisitRecord;
import app.model.WaterRecord;
import core.common.app.model.AgeBoysRecord;

/**
 * The app's database: the tables of DatabaseSchema and the reads and writes the forms make on
 * them. Saves that the forms run on every pause replace the school's row (by emis, or emis and
 * class). Getters whose result the forms null-check return null when there is no row; the grant,
 * age and special-student getters return a record whose unset fields hold "Null"; list getters
 * return an empty list when there is no row. A null value is left out of a write.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * The file name in the app's databases directory; changing it makes the helper create a new
     * database through onCreate rather than open the old one.
     */
    private static final String DATABASE_NAME = "imu.db";
    /**
     * Raising this number makes the next open run onUpgrade, which drops and recreates the tables
     * instead of migrating their rows.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Index i names the column for element i of teacherValues and for argument i of the
     * TeacherInfo constructor in getTeacherList, 32 in all, so adding a column means changing all
     * three in step.
     */
    private static final String[] TEACHER = {"emis", "teachername", "teacherfathername",
            "teacherGender", "teacherMstatus", "teacherbps", "teacherno", "teacheraccountno",
            "teachercnic", "teacherdob", "teacherdateoffirst", "teacherdistrict",
            "teacherdesignationasfirst", "teacherdesignation", "teacheruc", "teacherdisablity",
            "teachertypedisablity", "teacher_attendance", "teacher_attendancetrasnferin",
            "teacher_attendancedetails", "teacher_orderdetails", "teacher_attendancedatesince",
            "teacher_attendancetrasnferschool", "teacher_email", "teacher_new_mask",
            "teacher_academic_level", "teacher_subject_level", "teacher_professional_level",
            "teacher_foreign_qualification", "teacher_foreign_country", "teacher_foreign_level",
            "disability_quota"};
    /**
     * Thirty columns. Index i matches v[i] in getTeacherPresence and element i of the array that
     * updateWebserviceTeacher writes, so the three must change together.
     */
    private static final String[] WEB_TEACHER = {"emis", "teachername", "teacherfathername",
            "teachermarital", "teacherbps", "teacherphonenumber", "teacherEmail", "teachercnic",
            "teacherdob", "teacherdistrict", "teacheruc", "teacherhighestlevel",
            "teacherhigestsubject", "professionalQualification", "teacherdateoffirst",
            "teacherdesigasfirst", "designation", "teacheranydisablity", "teachertypedisablity",
            "teacherno", "genderoriginal", "teacherattendance", "teacherattendancedetails",
            "attendancedatesince", "attendancetrasnferschool", "teacherMask",
            "teacher_foreign_qualification", "teacher_foreign_country", "teacher_foreign_level",
            "disability_quota"};
    // t_nonteacherInfo and NonTeacherwebservice share these columns.
    private static final String[] NON_TEACHER = {"emis", "nonteachername",
            "nonteacherfathername", "nonteacherGender", "nonteacherMstatus", "nonteacherbps",
            "nonteacherno", "nonteacheraccountno", "nonteachercnic", "nonteacherdob",
            "nonteacherhighlevel", "nonteacherhighlsubject", "nonteacherdateoffirst",
            "nonteacherdistrict", "nonteacherhprofessional", "nonteacherdesignationasfirst",
            "nonteacherdesignation", "nonteacheruc", "nonteacherdisablity",
            "nonteachertypedisablity", "nonteacher_attendance", "nonteacher_attendancetrasnferin",
            "nonteacher_attendancedetails", "nonteacher_orderdetails",
            "nonteacher_attendancedatesince", "nonteacher_attendancetrasnferschool", "t_mask",
            "t_disability_Quota"};
    /**
     * The first entry is the class-name column that keys a row together with emis. The other
     * twelve follow the getter order in saveSpecial and the setter order in special. emis itself
     * is not listed and is handled separately.
     */
    private static final String[] SPECIAL_BOYS = {"specialboysclassName", "full_visual",
            "partial_visual", "full_hearing", "partial_hearing", "full_speech", "partial_speech",
            "hand_arm_full", "hand_arm_partial", "leg_foot_full", "leg_foot_partial",
            "mental_full", "mental_partial"};
    /**
     * Keeps the same positions as SPECIAL_BOYS for the girls' table, so one pair of helpers serves
     * both tables.
     */
    private static final String[] SPECIAL_GIRLS = {"specialgirlsclassName", "Girlsfull_visual",
            "Girlspartial_visual", "Girlsfull_hearing", "Girlspartial_hearing",
            "Girlsfull_speech", "Girlspartial_speech", "Girlshand_arm", "Girlshand_arm_partial",
            "Girlsleg_foot", "Girlsleg_foot_partial", "Girlsmentalstr", "Girlsmentalstr_partial"};
    /**
     * Its five placeholders are filled in grantKey's order. The imei_code column holds the
     * record's emis code, as getGrant and insertGrant map it.
     */
    private static final String GRANT_KEY =
            "imei_code = ? AND type = ? AND year = ? AND amount = ? AND grant_id = ?";

    /**
     * Used only to read the default shared preferences in addClassEnrollment.
     */
    private final Context context;

    /**
     * No database is opened here; SQLiteOpenHelper opens the file on the first getReadableDatabase
     * or getWritableDatabase call and runs onCreate or onUpgrade then.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs when the file is first created, so every table this class queries must come from
        // createTables.
        new DatabaseSchema().createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs when the stored version is below DATABASE_VERSION. Dropping before creating lets
        // createTables build the tables afresh, and this code copies no rows across.
        SchemaContract schema = new DatabaseSchema();
        schema.dropTables(db);
        schema.createTables(db);
    }

    // ---- visit log (t_startTime) ----

    /** The start time logged for the visit's school, type and date, or null. */
    public String getStartTime(VisitRecord visit) {
        // All three parts of the visit must match. If several rows match, the first row the query
        // returns is used, and the query sets no order.
        Cursor c = query("SELECT table_start_time FROM t_startTime"
                        + " WHERE emis = ? AND visit_type = ? AND visit_date = ?",
                visit.getSchoolCode(), visit.getVisitType(), visit.getDate());
        // An empty cursor gives null, which is how a caller can tell whether to insert or update
        // the log.
        String startTime = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return startTime;
    }

    /**
     * Adds a row without checking for an existing one, so a second call for the same school, type
     * and date leaves two rows.
     */
    public void insertVisitLog(VisitRecord visit) {
        getWritableDatabase().insert("t_startTime", null, values("emis", visit.getSchoolCode(),
                "table_start_time", visit.getStartTime(), "visit_date", visit.getDate(),
                "visit_type", visit.getVisitType()));
    }

    /**
     * Changes only the start time of the matching rows and writes nothing when no row matches. A
     * null start time leaves the values empty, which Android's update rejects with an exception.
     */
    public void updateVisitLog(VisitRecord visit) {
        getWritableDatabase().update("t_startTime",
                values("table_start_time", visit.getStartTime()),
                "emis = ? AND visit_type = ? AND visit_date = ?",
                new String[]{visit.getSchoolCode(), visit.getVisitType(), visit.getDate()});
    }

    // ---- school information (t_schoolinformation) ----

    /** Writes the form's values into the school's row; adds the row if there is none. */
    public void saveSchoolInformation(SchoolDetails sd, String emis) {
        // Null getters are left out, so an update keeps the column's old value for any field the
        // form did not fill.
        ContentValues cv = values("schoolname", sd.getSchoolName(), "gender", sd.getGender(),
                "schoollevel", sd.getSchoolLevel(), "district", sd.getDistrict(),
                "tehsil", sd.getTehsil(), "ucname", sd.getUcName(),
                "village_council", sd.getVillageCouncil(), "village_city", sd.getVillageCity(),
                "location", sd.getLocation(), "schoolzone", sd.getSchoolZone(),
                "circleofficename", sd.getCircleOfficeName(), "ado_name", sd.getAdoName(),
                "ado_no", sd.getAdoNo(), "building_owner", sd.getBuildingOwner(),
                "latitude", sd.getLatitude(), "longitude", sd.getLongitude(),
                "school_email", sd.getSchoolEmail());
        SQLiteDatabase db = getWritableDatabase();
        // An update that matches no row returns 0 and falls through to the insert. emis is added
        // only for the insert, since on update it is already the match key.
        if (db.update("t_schoolinformation", cv, "emis = ?", new String[]{emis}) == 0) {
            cv.put("emis", emis);
            db.insert("t_schoolinformation", null, cv);
        }
    }

    // ---- teachers added on the device (t_teacherInfo) ----

    public void insertTeacher(TeacherInfo t) {
        // Each call adds a row. The id the table gives it is read back by getTeacherList and used
        // later by updateTeacher and deleteTeacher.
        getWritableDatabase().insert("t_teacherInfo", null, values(TEACHER, teacherValues(t)));
    }

    public void updateTeacher(TeacherInfo t, String emis, int id) {
        // Both the id and the school must match, so an id from another school changes nothing.
        // Null fields keep their old values, and a non-null emis in the record is written over the
        // row's emis.
        getWritableDatabase().update("t_teacherInfo", values(TEACHER, teacherValues(t)),
                "id = ? AND emis = ?", new String[]{String.valueOf(id), emis});
    }

    public void deleteTeacher(int id) {
        // Matches on the id alone, without the school.
        getWritableDatabase().delete("t_teacherInfo", "id = ?", new String[]{String.valueOf(id)});
    }

    public ArrayList<TeacherInfo> getTeacherList(String emis) {
        ArrayList<TeacherInfo> list = new ArrayList<TeacherInfo>();
        // Lists the school's rows by ascending id.
        Cursor c = query("SELECT * FROM t_teacherInfo WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            // Columns are read by name, so v follows TEACHER's order whatever order the table
            // declares them in.
            String[] v = row(c, TEACHER);
            TeacherInfo t = new TeacherInfo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8],
                    v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18], v[19],
                    v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27], v[28], v[29], v[30],
                    v[31]);
            // The id is not in TEACHER and is set after construction.
            t.setId(c.getInt(c.getColumnIndex("id")));
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * Element i is written to TEACHER[i]. For example, element 6, getPhoneNo, goes into teacherno,
     * and element 7, getTeacherNo, goes into teacheraccountno.
     */
    private static String[] teacherValues(TeacherInfo t) {
        return new String[]{t.getEmisCode(), t.getName(), t.getFatherName(), t.getGender(),
                t.getMaritalStatus(), t.getBps(), t.getPhoneNo(), t.getTeacherNo(), t.getCnic(),
                t.getDateOfBirth(), t.getDateOfFirstAppointment(), t.getDistrict(),
                t.getFirstDesignation(), t.getDesignation(), t.getUnionCouncil(),
                t.getDisability(), t.getDisabilityType(), t.getAttendance(), t.getTransferIn(),
                t.getAttendanceDetails(), t.getOrderDetail(), t.getDateSince(),
                t.getTransferSchool(), t.getEmail(), t.getTeacherMask(),
                t.getAcademicQualification(), t.getSubject(), t.getProfessionalQualification(),
                t.getForeignQualification(), t.getForeignCountry(), t.getForeignLevel(),
                t.getDisabilityQuota()};
    }

    // ---- teachers from the server (Teacherwebservice) ----

    public ArrayList<TeacherPresence> getTeacherPresence(String emis) {
        // Reads the server-side rows by ascending id; each record keeps its id for
        // updateWebserviceTeacher and deleteWebserviceTeacher.
        ArrayList<TeacherPresence> list = new ArrayList<TeacherPresence>();
        Cursor c = query("SELECT * FROM Teacherwebservice WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            // v follows WEB_TEACHER, so v[20], genderoriginal, fills the gender, and v[5],
            // teacherphonenumber, fills the phone number.
            String[] v = row(c, WEB_TEACHER);
            TeacherPresence p = new TeacherPresence();
            p.setId(c.getInt(c.getColumnIndex("id")));
            p.setEmisCode(v[0]);
            p.setName(v[1]);
            p.setFatherName(v[2]);
            p.setMaritalStatus(v[3]);
            p.setBps(v[4]);
            p.setPhoneNo(v[5]);
            p.setEmail(v[6]);
            p.setCnic(v[7]);
            p.setDateOfBirth(v[8]);
            p.setDistrict(v[9]);
            p.setUnionCouncil(v[10]);
            p.setAcademicQualification(v[11]);
            p.setSubject(v[12]);
            p.setProfessionalQualification(v[13]);
            p.setDateOfFirstAppointment(v[14]);
            p.setFirstDesignation(v[15]);
            p.setDesignation(v[16]);
            p.setDisability(v[17]);
            p.setDisabilityType(v[18]);
            p.setTeacherNo(v[19]);
            p.setGender(v[20]);
            p.setAttendance(v[21] == null ? "" : v[21]); // unmarked until the monitor marks it; the lists compare it
            p.setAttendanceDetails(v[22]);
            p.setDateSince(v[23]);
            p.setTransferSchool(v[24]);
            p.setTeacherMask(v[25]);
            p.setForeignQualification(v[26]);
            p.setForeignCountry(v[27]);
            p.setForeignLevel(v[28]);
            p.setDisabilityQuota(v[29]);
            list.add(p);
        }
        c.close();
        return list;
    }

    /**
     * The array must follow WEB_TEACHER position by position. A null getter leaves that column
     * unchanged, but an empty string is written. So an attendance that getTeacherPresence turned
     * from null into an empty string is saved as an empty string.
     */
    public void updateWebserviceTeacher(TeacherPresence p, String emis, int id) {
        String[] v = {p.getEmisCode(), p.getName(), p.getFatherName(), p.getMaritalStatus(),
                p.getBps(), p.getPhoneNo(), p.getEmail(), p.getCnic(), p.getDateOfBirth(),
                p.getDistrict(), p.getUnionCouncil(), p.getAcademicQualification(), p.getSubject(),
                p.getProfessionalQualification(), p.getDateOfFirstAppointment(),
                p.getFirstDesignation(), p.getDesignation(), p.getDisability(),
                p.getDisabilityType(), p.getTeacherNo(), p.getGender(), p.getAttendance(),
                p.getAttendanceDetails(), p.getDateSince(), p.getTransferSchool(),
                p.getTeacherMask(), p.getForeignQualification(), p.getForeignCountry(),
                p.getForeignLevel(), p.getDisabilityQuota()};
        getWritableDatabase().update("Teacherwebservice", values(WEB_TEACHER, v),
                "id = ? AND emis = ?", new String[]{String.valueOf(id), emis});
    }

    /**
     * Matches on the id alone.
     */
    public void deleteWebserviceTeacher(int id) {
        getWritableDatabase().delete("Teacherwebservice", "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- non-teaching staff (t_nonteacherInfo, NonTeacherwebservice) ----

    public void insertRecord(SchoolRecord r) {
        // Adds a row on each call, with columns taken from staffValues by position.
        getWritableDatabase().insert("t_nonteacherInfo", null, values(NON_TEACHER, staffValues(r)));
    }

    public void updateRecord(SchoolRecord r, String emis, int id) {
        // Updates only when both the id and the school match; null fields keep their stored
        // values.
        getWritableDatabase().update("t_nonteacherInfo", values(NON_TEACHER, staffValues(r)),
                "id = ? AND emis = ?", new String[]{String.valueOf(id), emis});
    }

    /** The school's non-teaching staff; each record's schoolLevel holds the row id. */
    public ArrayList<SchoolRecord> getNonTeacherList(String emis) {
        ArrayList<SchoolRecord> list = new ArrayList<SchoolRecord>();
        Cursor c = query("SELECT * FROM t_nonteacherInfo WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            String[] v = row(c, NON_TEACHER);
            SchoolRecord r = new SchoolRecord(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7],
                    v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15], v[16], v[17], v[18],
                    v[19], v[20], v[21], v[22], v[23], v[24], v[25], v[26], v[27]);
            r.setSchoolLevel(c.getInt(c.getColumnIndex("id")));
            list.add(r);
        }
        c.close();
        return list;
    }

    /**
     * Matches on the id alone, which getNonTeacherList places in each record's schoolLevel.
     */
    public void deleteNonTeacher(int id) {
        getWritableDatabase().delete("t_nonteacherInfo", "id = ?",
                new String[]{String.valueOf(id)});
    }

    public void updateWebRecord(NonTeacherWebRecord w, String emis, int id) {
        // The first element is null, so values leaves the emis column out and the row keeps its
        // school; the rest follow NON_TEACHER by position.
        String[] v = {null, w.getName(), w.getFatherName(), w.getGender(), w.getMaritalStatus(),
                w.getBps(), w.getContactNo(), w.getAccountNo(), w.getCnic(), w.getDateOfBirth(),
                w.getAcademicQualification(), w.getSubject(), w.getDateOfFirstAppointment(),
                w.getDistrict(), w.getProfessionalQualification(), w.getFirstDesignation(),
                w.getDesignation(), w.getUnionCouncil(), w.getAnyDisability(),
                w.getDisabilityType(), w.getAttendance(), w.getAttendanceTransferIn(),
                w.getAttendanceDetails(), w.getOrderDetails(), w.getDateSince(), w.getTransfer(),
                w.getMask(), w.getDisabilityQuota()};
        getWritableDatabase().update("NonTeacherwebservice", values(NON_TEACHER, v),
                "id = ? AND emis = ?", new String[]{String.valueOf(id), emis});
    }

    /**
     * Element i goes to NON_TEACHER[i] whatever the getter is called. For example, getSchoolCode
     * fills emis, getSchoolName fills nonteachername, and getMedium fills t_disability_Quota.
     */
    private static String[] staffValues(SchoolRecord r) {
        return new String[]{r.getSchoolCode(), r.getSchoolName(), r.getDistrict(), r.getBlock(),
                r.getVillage(), r.getAddress(), r.getPrincipal(), r.getHeadEmail(),
                r.getHeadPhone(), r.getWard(), r.getPhone(), r.getEmail(), r.getRegion(),
                r.getDivision(), r.getTaluka(), r.getZone(), r.getCluster(), r.getTeacherCount(),
                r.getStudentCount(), r.getReportDate(), r.getRemarks(), r.getStatus(),
                r.getNotes(), r.getApprovalDate(), r.getYear(), r.getTerm(), r.getGrade(),
                r.getMedium()};
    }

    // ---- service and training records (t_service, t_training) ----

    public boolean hasServiceRecord(String emis, String cnic, String serviceNo) {
        // True when at least one row has this school, CNIC and service number.
        return exists("SELECT id FROM t_service WHERE emis = ? AND service_cnic = ? AND service_no = ?",
                emis, cnic, serviceNo);
    }

    /**
     * The same test on t_training, keyed by the training number.
     */
    public boolean hasTrainingRecord(String emis, String cnic, String trainingNo) {
        return exists("SELECT id FROM t_training WHERE emis = ? AND trainingcnic = ? AND trainingno = ?",
                emis, cnic, trainingNo);
    }

    /** The teacher's training record of this number, or null. */
    public TrainingRecord getTrainingRecord(String emis, String cnic, String trainingNo) {
        // If more than one row matches, the first one the query returns is used.
        Cursor c = query("SELECT * FROM t_training WHERE emis = ? AND trainingcnic = ? AND trainingno = ?",
                emis, cnic, trainingNo);
        TrainingRecord r = c.moveToFirst() ? training(c) : null;
        c.close();
        return r;
    }

    /** Saves the record in place of the teacher's record of the same number. */
    public void addTrainingRecord(TrainingRecord r) {
        // Replaces by school, CNIC and training number, so a record saved under a changed number
        // leaves its old row in place and adds a new one.
        ContentValues cv = values("emis", r.getEmisCode(), "trainingname", r.getName(),
                "trainingcnic", r.getCnic(), "trainingtitle", r.getTrainingTitle(),
                "trainingyear", r.getYear(), "trainingduration", r.getDuration(),
                "trainingconductedby", r.getConductedBy(), "trainingattendedas", r.getAttendedAs(),
                "trainingno", r.getTrainingNo());
        // teacherID is an int, so it is put directly rather than through the string-only values
        // helper, and it is written even when it is zero.
        cv.put("teacherID", r.getTeacherId());
        replace("t_training", cv, "emis = ? AND trainingcnic = ? AND trainingno = ?",
                r.getEmisCode(), r.getCnic(), r.getTrainingNo());
    }

    /**
     * Returns every training row of the school, by ascending id.
     */
    public ArrayList<TrainingRecord> getTrainingRecords(String emis) {
        ArrayList<TrainingRecord> list = new ArrayList<TrainingRecord>();
        Cursor c = query("SELECT * FROM t_training WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            list.add(training(c));
        }
        c.close();
        return list;
    }

    private static TrainingRecord training(Cursor c) {
        // a training added from the list names no teacher; the list sorts by name
        String name = s(c, "trainingname") == null ? "" : s(c, "trainingname");
        // Only trainingname goes through the null check; every other column is passed as read,
        // null included.
        TrainingRecord r = new TrainingRecord(s(c, "emis"), name,
                s(c, "trainingcnic"), s(c, "trainingtitle"), s(c, "trainingyear"),
                s(c, "trainingduration"), s(c, "trainingconductedby"), s(c, "trainingattendedas"),
                c.getInt(c.getColumnIndex("teacherID")), s(c, "trainingno"));
        // The row id is set after construction.
        r.setId(c.getInt(c.getColumnIndex("id")));
        return r;
    }

    // ---- the school's lists (proxy teachers, appointments, visits, posts) ----

    public ArrayList<ProxyTeacher> getProxyTeachers(String emis) {
        // Maps name, cnic and designation by column name; a missing value stays null in the
        // record.
        ArrayList<ProxyTeacher> list = new ArrayList<ProxyTeacher>();
        Cursor c = query("SELECT * FROM t_proxyteacher WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            ProxyTeacher p = new ProxyTeacher();
            p.setId(c.getInt(c.getColumnIndex("id")));
            p.setEmisCode(s(c, "emis"));
            p.setTeacherName(s(c, "name"));
            p.setCnic(s(c, "cnic"));
            p.setDesignation(s(c, "designation"));
            list.add(p);
        }
        c.close();
        return list;
    }

    /**
     * Returns one record per t_appointedby row of the school, by ascending id.
     */
    public ArrayList<TeacherAppointedBy> getTeacherAppointedBy(String emis) {
        ArrayList<TeacherAppointedBy> list = new ArrayList<TeacherAppointedBy>();
        Cursor c = query("SELECT * FROM t_appointedby WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            TeacherAppointedBy t = new TeacherAppointedBy();
            t.setId(c.getInt(c.getColumnIndex("id")));
            t.setEmisCode(s(c, "emis"));
            t.setAppointedBy(s(c, "appointedby"));
            list.add(t);
        }
        c.close();
        return list;
    }

    /**
     * Returns the school's visits by ascending id, each keeping its row id for updateSchoolVisit.
     */
    public ArrayList<SchoolVisit> getSchoolVisits(String emis) {
        ArrayList<SchoolVisit> list = new ArrayList<SchoolVisit>();
        Cursor c = query("SELECT * FROM t_schoolvisitby WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            SchoolVisit v = new SchoolVisit();
            v.setId(c.getInt(c.getColumnIndex("id")));
            v.setEmisCode(s(c, "emis"));
            v.setVisitDate(s(c, "visitdate"));
            v.setVisitedBy(s(c, "visitby"));
            v.setOther(s(c, "visitother"));
            list.add(v);
        }
        c.close();
        return list;
    }

    /**
     * Changes the date, the visitor and the other text of the row that matches both id and school.
     * Null values keep the stored ones, and with all three null Android rejects the empty update.
     */
    public void updateSchoolVisit(SchoolVisit v, String emis, int id) {
        getWritableDatabase().update("t_schoolvisitby", values("visitdate", v.getVisitDate(),
                        "visitby", v.getVisitedBy(), "visitother", v.getOther()),
                "id = ? AND emis = ?", new String[]{String.valueOf(id), emis});
    }

    /**
     * Reads the teaching_ columns of each sanctioned teaching post, by ascending id.
     */
    public ArrayList<SanctionedPost> getSanctionedPosts(String emis) {
        ArrayList<SanctionedPost> list = new ArrayList<SanctionedPost>();
        Cursor c = query("SELECT * FROM t_sanctionedteaching WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            SanctionedPost p = new SanctionedPost();
            p.setId(c.getInt(c.getColumnIndex("id")));
            p.setEmisCode(s(c, "emis"));
            p.setDesignation(s(c, "teaching_designation"));
            p.setSubject(s(c, "teaching_subject"));
            p.setBps(s(c, "teaching_bps"));
            p.setOthers(s(c, "teaching_other"));
            p.setNoOfSanctionedPosts(s(c, "teaching_noofsanctioned"));
            list.add(p);
        }
        c.close();
        return list;
    }

    /**
     * Builds each record through the four-argument constructor; no row id is read.
     */
    public ArrayList<NonTeachingStaffPost> getSanctionedNonTeachingPosts(String emis) {
        ArrayList<NonTeachingStaffPost> list = new ArrayList<NonTeachingStaffPost>();
        Cursor c = query("SELECT * FROM t_sanctionednonteaching WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            list.add(new NonTeachingStaffPost(s(c, "Nonteaching_designation"), s(c, "Nonteaching_bps"),
                    s(c, "Nonteaching_other"), s(c, "Nonteaching_noofsanctioned")));
        }
        c.close();
        return list;
    }

    /**
     * A plain insert, so adding the same designation twice gives two rows.
     */
    public void addVacantPosition(VacantPosition p) {
        getWritableDatabase().insert("t_vacant", null, values("emis", p.getEmisCode(),
                "vacantdesig", p.getDesignation(), "vacantseats", p.getVacantSeats()));
    }

    /**
     * Reads each vacancy's school, designation and seat count; no row id is read.
     */
    public ArrayList<VacantPosition> getVacantPositions(String emis) {
        ArrayList<VacantPosition> list = new ArrayList<VacantPosition>();
        Cursor c = query("SELECT * FROM t_vacant WHERE emis = ? ORDER BY id", emis);
        while (c.moveToNext()) {
            list.add(new VacantPosition(s(c, "emis"), s(c, "vacantdesig"), s(c, "vacantseats")));
        }
        c.close();
        return list;
    }

    // ---- grants (Grant, Grantwebservice) ----

    /** The saved answers of one grant; with none saved, a record whose fields hold "Null". */
    public GrantRecord getGrant(String emis, String type, String year, String amount, int grantNumber) {
        // Created before the query so that, with no matching row, the caller still gets a record
        // that holds its defaults.
        GrantRecord g = new GrantRecord();
        // grantNumber is bound as its decimal text; for example, 4 becomes "4".
        Cursor c = query("SELECT * FROM Grant WHERE " + GRANT_KEY,
                emis, type, year, amount, String.valueOf(grantNumber));
        if (c.moveToFirst()) {
            // orNull turns a null column into the text "Null", so a saved row and an empty record
            // look the same to the form, field by field.
            g.setEmisCode(orNull(s(c, "imei_code")));
            g.setType(orNull(s(c, "type")));
            g.setAmount(orNull(s(c, "amount")));
            // grant_id is read as an int and set without orNull.
            g.setGrantNumber(c.getInt(c.getColumnIndex("grant_id")));
            g.setYear(orNull(s(c, "year")));
            g.setGrantDate(orNull(s(c, "g_date")));
            g.setProgressType(orNull(s(c, "grant_type")));
            g.setFinancialProgress(orNull(s(c, "g_financial")));
            g.setWorkStarted(orNull(s(c, "g_status")));
            g.setRecordShown(orNull(s(c, "g_record")));
            g.setYearCorrect(orNull(s(c, "g_ycorrect")));
            g.setEditedYear(orNull(s(c, "g_correctedyearis")));
            g.setRemarks(orNull(s(c, "g_remarks")));
            g.setGrading(orNull(s(c, "g_grading")));
            g.setFundsReceived(orNull(s(c, "g_fundsreceived")));
            g.setAmountCorrect(orNull(s(c, "g_ammountcorrect")));
            g.setAmountReceived(orNull(s(c, "g_amountenter")));
        }
        c.close();
        return g;
    }

    /** Saves the grant's answers in place of those saved before for the same grant. */
    public void insertGrant(GrantRecord g) {
        // Deleting by the same five-part key first keeps at most one row per grant.
        deleteGrant(g);
        ContentValues cv = values("imei_code", g.getEmisCode(), "type", g.getType(),
                "amount", g.getAmount(), "year", g.getYear(), "g_date", g.getGrantDate(),
                "grant_type", g.getProgressType(), "g_financial", g.getFinancialProgress(),
                "g_status", g.getWorkStarted(), "g_record", g.getRecordShown(),
                "g_ycorrect", g.getYearCorrect(), "g_correctedyearis", g.getEditedYear(),
                "g_remarks", g.getRemarks(), "g_grading", g.getGrading(),
                "g_fundsreceived", g.getFundsReceived(), "g_ammountcorrect", g.getAmountCorrect(),
                "g_amountenter", g.getAmountReceived());
        // The grant number is an int, so it is put outside values.
        cv.put("grant_id", g.getGrantNumber());
        getWritableDatabase().insert("Grant", null, cv);
    }

    /** Sets the grant's status (e.g. "Saved") in the school's grant list, Grantwebservice. */
    public void updateGrant(GrantRecord g) {
        // Only grant_status changes. The key columns carry the w_ prefix but take the same five
        // values, in grantKey's order.
        getWritableDatabase().update("Grantwebservice", values("grant_status", g.getStatus()),
                "w_imei_code = ? AND w_type = ? AND w_year = ? AND w_amount = ? AND w_grant_id = ?",
                grantKey(g));
    }

    public void deleteGrant(GrantRecord g) {
        // Removes every Grant row with this key.
        getWritableDatabase().delete("Grant", GRANT_KEY, grantKey(g));
    }

    /**
     * The order must match both GRANT_KEY and the where clause in updateGrant: emis, type, year,
     * amount, grant number.
     */
    private static String[] grantKey(GrantRecord g) {
        return new String[]{g.getEmisCode(), g.getType(), g.getYear(), g.getAmount(),
                String.valueOf(g.getGrantNumber())};
    }

    // ---- facilities (T_ELECTRICITY, T_WATER, T_TOILETS, T_WALL), one row per school ----

    public void saveRecord(ElectricityRecord r) {
        // replace deletes the school's row before inserting, so T_ELECTRICITY holds one row per
        // school; the emis getter serves as both a value and the key.
        replace("T_ELECTRICITY", values("emis", r.getEmisCode(),
                "ELECT_WAPDA_AVAIL", r.getWapdaAvailable(), "ELECT_WAPDA_WORK", r.getWapdaWorking(),
                "ELECT_SOLAR_AVAIL", r.getSolarAvailable(), "ELECT_SOLAR_WORK", r.getSolarWorking(),
                "ELECT_HYDRO_AVAIL", r.getHydroAvailable(), "ELECT_HYDRO_WORK", r.getHydroWorking(),
                "ELECT_GEN_AVAIL", r.getGeneratorAvailable(), "ELECT_GEN_WORK", r.getGeneratorWorking(),
                "ELECT_ILLEGAL_AVAIL", r.getIllegalAvailable(),
                "ELECT_ILLEGAL_WORK", r.getIllegalWorking(),
                "ELECT_NEIGH_AVAIL", r.getNeighbourAvailable(),
                "ELECT_NEIGH_WORK", r.getNeighbourWorking()), "emis = ?", r.getEmisCode());
    }

    /** The school's electricity record, or null. */
    public ElectricityRecord getElectricityRecord(String emis) {
        Cursor c = query("SELECT * FROM T_ELECTRICITY WHERE emis = ?", emis);
        // Stays null when the school has no row, so the form can tell an empty record from a saved
        // one.
        ElectricityRecord r = null;
        if (c.moveToFirst()) {
            r = new ElectricityRecord();
            r.setEmisCode(s(c, "emis"));
            r.setWapdaAvailable(s(c, "ELECT_WAPDA_AVAIL"));
            r.setWapdaWorking(s(c, "ELECT_WAPDA_WORK"));
            r.setSolarAvailable(s(c, "ELECT_SOLAR_AVAIL"));
            r.setSolarWorking(s(c, "ELECT_SOLAR_WORK"));
            r.setHydroAvailable(s(c, "ELECT_HYDRO_AVAIL"));
            r.setHydroWorking(s(c, "ELECT_HYDRO_WORK"));
            r.setGeneratorAvailable(s(c, "ELECT_GEN_AVAIL"));
            r.setGeneratorWorking(s(c, "ELECT_GEN_WORK"));
            r.setIllegalAvailable(s(c, "ELECT_ILLEGAL_AVAIL"));
            r.setIllegalWorking(s(c, "ELECT_ILLEGAL_WORK"));
            r.setNeighbourAvailable(s(c, "ELECT_NEIGH_AVAIL"));
            r.setNeighbourWorking(s(c, "ELECT_NEIGH_WORK"));
        }
        c.close();
        return r;
    }

    public void saveWaterRecord(WaterRecord r) {
        // Uses the same replace by emis as the electricity record. A null field is left out of the
        // new row, so it reads back as null, not as an older value.
        replace("T_WATER", values("emis", r.getEmis(),
                "WATER_EM_AVAIL", r.getElectricMotorAvailable(),
                "WATER_EM_WORK", r.getElectricMotorWorking(),
                "WATER_EM_DRINK", r.getElectricMotorDrinkable(),
                "WATER_HP_AVAIL", r.getHandPumpAvailable(), "WATER_HP_WORK", r.getHandPumpWorking(),
                "WATER_HP_DRINK", r.getHandPumpDrinkable(),
                "WATER_WS_AVAIL", r.getWaterSupplyAvailable(),
                "WATER_WS_WORK", r.getWaterSupplyWorking(),
                "WATER_WS_DRINK", r.getWaterSupplyDrinkable(),
                "WATER_WELL_AVAIL", r.getWellAvailable(), "WATER_WELL_WORK", r.getWellWorking(),
                "WATER_WELL_DRINK", r.getWellDrinkable(),
                "WATER_MATKA_AVAIL", r.getMatkaAvailable(), "WATER_MATKA_WORK", r.getMatkaWorking(),
                "WATER_MATKA_DRINK", r.getMatkaDrinkable(),
                "WATER_TANKER_AVAIL", r.getTankerAvailable(),
                "WATER_TANKER_WORK", r.getTankerWorking(),
                "WATER_TANKER_DRINK", r.getTankerDrinkable(),
                "WATER_NEIGH_AVAIL", r.getNeighboursAvailable(),
                "WATER_NEIGH_WORK", r.getNeighboursWorking(),
                "WATER_NEIGH_DRINK", r.getNeighboursDrinkable(),
                "WATER_SPRING_AVAIL", r.getSpringAvailable(),
                "WATER_SPRING_WORK", r.getSpringWorking(),
                "WATER_SPRING_DRINK", r.getSpringDrinkable(),
                "WATER_OTHER_AVAIL", r.getOtherAvailable(), "WATER_OTHER_WORK", r.getOtherWorking(),
                "WATER_OTHER_DRINK", r.getOtherDrinkable(), "WATER_OTHER_NAME", r.getOtherName()),
                "emis = ?", r.getEmis());
    }

    /** The school's water record, or null. */
    public WaterRecord getWaterRecord(String emis) {
        Cursor c = query("SELECT * FROM T_WATER WHERE emis = ?", emis);
        // Null when the school has no row.
        WaterRecord r = null;
        if (c.moveToFirst()) {
            r = new WaterRecord();
            r.setEmis(s(c, "emis"));
            r.setElectricMotorAvailable(s(c, "WATER_EM_AVAIL"));
            r.setElectricMotorWorking(s(c, "WATER_EM_WORK"));
            r.setElectricMotorDrinkable(s(c, "WATER_EM_DRINK"));
            r.setHandPumpAvailable(s(c, "WATER_HP_AVAIL"));
            r.setHandPumpWorking(s(c, "WATER_HP_WORK"));
            r.setHandPumpDrinkable(s(c, "WATER_HP_DRINK"));
            r.setWaterSupplyAvailable(s(c, "WATER_WS_AVAIL"));
            r.setWaterSupplyWorking(s(c, "WATER_WS_WORK"));
            r.setWaterSupplyDrinkable(s(c, "WATER_WS_DRINK"));
            r.setWellAvailable(s(c, "WATER_WELL_AVAIL"));
            r.setWellWorking(s(c, "WATER_WELL_WORK"));
            r.setWellDrinkable(s(c, "WATER_WELL_DRINK"));
            r.setMatkaAvailable(s(c, "WATER_MATKA_AVAIL"));
            r.setMatkaWorking(s(c, "WATER_MATKA_WORK"));
            r.setMatkaDrinkable(s(c, "WATER_MATKA_DRINK"));
            r.setTankerAvailable(s(c, "WATER_TANKER_AVAIL"));
            r.setTankerWorking(s(c, "WATER_TANKER_WORK"));
            r.setTankerDrinkable(s(c, "WATER_TANKER_DRINK"));
            r.setNeighboursAvailable(s(c, "WATER_NEIGH_AVAIL"));
            r.setNeighboursWorking(s(c, "WATER_NEIGH_WORK"));
            r.setNeighboursDrinkable(s(c, "WATER_NEIGH_DRINK"));
            r.setSpringAvailable(s(c, "WATER_SPRING_AVAIL"));
            r.setSpringWorking(s(c, "WATER_SPRING_WORK"));
            r.setSpringDrinkable(s(c, "WATER_SPRING_DRINK"));
            r.setOtherAvailable(s(c, "WATER_OTHER_AVAIL"));
            r.setOtherWorking(s(c, "WATER_OTHER_WORK"));
            r.setOtherDrinkable(s(c, "WATER_OTHER_DRINK"));
            r.setOtherName(s(c, "WATER_OTHER_NAME"));
        }
        c.close();
        return r;
    }

    public void insertTeacherFacilityRecord(TeacherFacilityRecord r) {
        // Although named insert, this replaces the school's T_TOILETS row.
        replace("T_TOILETS", values("emis", r.getEmis(),
                "TOILETS_TEACHERS_CONST", r.getTotalConstructedTeachers(),
                "TOILETS_TEACHERS_USABLE", r.getTotalUsableTeachers(),
                "TOILETS_TEACHERS_UNUSABLE", r.getTotalUnusableTeachers(),
                "TOILETS_TEACHERS_UNUSABLE_WATER", r.getTotalUnusableTeachersWater(),
                "TOILETS_TEACHERS_UNUSABLE_WALL", r.getTotalUnusableTeachersWall(),
                "TOILETS_TEACHERS_UNUSABLE_DOOR", r.getTotalUnusableTeachersDoor(),
                "TOILETS_TEACHERS_UNUSABLE_COMMODE", r.getTotalUnusableTeachersCommode(),
                "TOILETS_TEACHERS_UNUSABLE_SEWERAGE", r.getTotalUnusableTeachersSewerage(),
                "TOILETS_TEACHERS_UNUSABLE_OTHER", r.getTotalUnusableTeachersOther(),
                "TOILETS_STUDENTS_CONST", r.getTotalConstructedStudents(),
                "TOILETS_STUDENTS_USABLE", r.getTotalUsableStudents(),
                "TOILETS_STUDENTS_UNUSABLE", r.getTotalUnusableStudents(),
                "TOILETS_STUDENTS_UNUSABLE_WATER", r.getTotalUnusableStudentsWater(),
                "TOILETS_STUDENTS_UNUSABLE_WALL", r.getTotalUnusableStudentsWall(),
                "TOILETS_STUDENTS_UNUSABLE_DOOR", r.getTotalUnusableStudentsDoor(),
                "TOILETS_STUDENTS_UNUSABLE_COMMODE", r.getTotalUnusableStudentsCommode(),
                "TOILETS_STUDENTS_UNUSABLE_SEWERAGE", r.getTotalUnusableStudentsSewerage(),
                "TOILETS_STUDENTS_UNUSABLE_OTHER", r.getTotalUnusableStudentsOther(),
                "TOILETS_COMMON_CONST", r.getTotalConstructedCommon(),
                "TOILETS_COMMON_USABLE", r.getTotalUsableCommon(),
                "TOILETS_COMMON_UNUSABLE", r.getTotalUnusableCommon(),
                "TOILETS_COMMON_UNUSABLE_WATER", r.getTotalUnusableCommonWater(),
                "TOILETS_COMMON_UNUSABLE_WALL", r.getTotalUnusableCommonWall(),
                "TOILETS_COMMON_UNUSABLE_DOOR", r.getTotalUnusableCommonDoor(),
                "TOILETS_COMMON_UNUSABLE_COMMODE", r.getTotalUnusableCommonCommode(),
                "TOILETS_COMMON_UNUSABLE_SEWERAGE", r.getTotalUnusableCommonSewerage(),
                "TOILETS_COMMON_UNUSABLE_OTHER", r.getTotalUnusableCommonOther()),
                "emis = ?", r.getEmis());
    }

    /** The school's toilets record, or null. */
    public TeacherFacilityRecord getTeacherFacilityRecord(String emis) {
        Cursor c = query("SELECT * FROM T_TOILETS WHERE emis = ?", emis);
        // Null when the school has no row.
        TeacherFacilityRecord r = null;
        if (c.moveToFirst()) {
            r = new TeacherFacilityRecord();
            r.setEmis(s(c, "emis"));
            r.setTotalConstructedTeachers(s(c, "TOILETS_TEACHERS_CONST"));
            r.setTotalUsableTeachers(s(c, "TOILETS_TEACHERS_USABLE"));
            r.setTotalUnusableTeachers(s(c, "TOILETS_TEACHERS_UNUSABLE"));
            r.setTotalUnusableTeachersWater(s(c, "TOILETS_TEACHERS_UNUSABLE_WATER"));
            r.setTotalUnusableTeachersWall(s(c, "TOILETS_TEACHERS_UNUSABLE_WALL"));
            r.setTotalUnusableTeachersDoor(s(c, "TOILETS_TEACHERS_UNUSABLE_DOOR"));
            r.setTotalUnusableTeachersCommode(s(c, "TOILETS_TEACHERS_UNUSABLE_COMMODE"));
            r.setTotalUnusableTeachersSewerage(s(c, "TOILETS_TEACHERS_UNUSABLE_SEWERAGE"));
            r.setTotalUnusableTeachersOther(s(c, "TOILETS_TEACHERS_UNUSABLE_OTHER"));
            r.setTotalConstructedStudents(s(c, "TOILETS_STUDENTS_CONST"));
            r.setTotalUsableStudents(s(c, "TOILETS_STUDENTS_USABLE"));
            r.setTotalUnusableStudents(s(c, "TOILETS_STUDENTS_UNUSABLE"));
            r.setTotalUnusableStudentsWater(s(c, "TOILETS_STUDENTS_UNUSABLE_WATER"));
            r.setTotalUnusableStudentsWall(s(c, "TOILETS_STUDENTS_UNUSABLE_WALL"));
            r.setTotalUnusableStudentsDoor(s(c, "TOILETS_STUDENTS_UNUSABLE_DOOR"));
            r.setTotalUnusableStudentsCommode(s(c, "TOILETS_STUDENTS_UNUSABLE_COMMODE"));
            r.setTotalUnusableStudentsSewerage(s(c, "TOILETS_STUDENTS_UNUSABLE_SEWERAGE"));
            r.setTotalUnusableStudentsOther(s(c, "TOILETS_STUDENTS_UNUSABLE_OTHER"));
            r.setTotalConstructedCommon(s(c, "TOILETS_COMMON_CONST"));
            r.setTotalUsableCommon(s(c, "TOILETS_COMMON_USABLE"));
            r.setTotalUnusableCommon(s(c, "TOILETS_COMMON_UNUSABLE"));
            r.setTotalUnusableCommonWater(s(c, "TOILETS_COMMON_UNUSABLE_WATER"));
            r.setTotalUnusableCommonWall(s(c, "TOILETS_COMMON_UNUSABLE_WALL"));
            r.setTotalUnusableCommonDoor(s(c, "TOILETS_COMMON_UNUSABLE_DOOR"));
            r.setTotalUnusableCommonCommode(s(c, "TOILETS_COMMON_UNUSABLE_COMMODE"));
            r.setTotalUnusableCommonSewerage(s(c, "TOILETS_COMMON_UNUSABLE_SEWERAGE"));
            r.setTotalUnusableCommonOther(s(c, "TOILETS_COMMON_UNUSABLE_OTHER"));
        }
        c.close();
        return r;
    }

    public void saveBuildingRecord(BuildingRecord r) {
        // Replaces the school's T_WALL row. Each of the four sides has seven columns, from
        // WALL_SIDEn to WALL_DAMAGEDn.
        replace("T_WALL", values("emis", r.getEmisCode(),
                "WALL_SIDE1", r.getBw1(), "WALL_SIDE1_OTHER", r.getOtherSide1(),
                "WALL_MIN1", r.getBwMin1(), "WALL_MAX1", r.getBwMax1(),
                "WALL_MIN1_OUT", r.getBwMin1Out(), "WALL_MAX1_OUT", r.getBwMax1Out(),
                "WALL_DAMAGED1", r.getDamaged1(),
                "WALL_SIDE2", r.getBw2(), "WALL_SIDE2_OTHER", r.getOtherSide2(),
                "WALL_MIN2", r.getBwMin2(), "WALL_MAX2", r.getBwMax2(),
                "WALL_MIN2_OUT", r.getBwMin2Out(), "WALL_MAX2_OUT", r.getBwMax2Out(),
                "WALL_DAMAGED2", r.getDamaged2(),
                "WALL_SIDE3", r.getBw3(), "WALL_SIDE3_OTHER", r.getOtherSide3(),
                "WALL_MIN3", r.getBwMin3(), "WALL_MAX3", r.getBwMax3(),
                "WALL_MIN3_OUT", r.getBwMin3Out(), "WALL_MAX3_OUT", r.getBwMax3Out(),
                "WALL_DAMAGED3", r.getDamaged3(),
                "WALL_SIDE4", r.getBw4(), "WALL_SIDE4_OTHER", r.getOtherSide4(),
                "WALL_MIN4", r.getBwMin4(), "WALL_MAX4", r.getBwMax4(),
                "WALL_MIN4_OUT", r.getBwMin4Out(), "WALL_MAX4_OUT", r.getBwMax4Out(),
                "WALL_DAMAGED4", r.getDamaged4()), "emis = ?", r.getEmisCode());
    }

    /** The school's boundary wall record, or null. */
    public BuildingRecord getBuildingRecord(String emis) {
        Cursor c = query("SELECT * FROM T_WALL WHERE emis = ?", emis);
        // Null when the school has no row.
        BuildingRecord r = null;
        if (c.moveToFirst()) {
            r = new BuildingRecord();
            r.setEmisCode(s(c, "emis"));
            r.setBw1(s(c, "WALL_SIDE1"));
            r.setOtherSide1(s(c, "WALL_SIDE1_OTHER"));
            r.setBwMin1(s(c, "WALL_MIN1"));
            r.setBwMax1(s(c, "WALL_MAX1"));
            r.setBwMin1Out(s(c, "WALL_MIN1_OUT"));
            r.setBwMax1Out(s(c, "WALL_MAX1_OUT"));
            r.setDamaged1(s(c, "WALL_DAMAGED1"));
            r.setBw2(s(c, "WALL_SIDE2"));
            r.setOtherSide2(s(c, "WALL_SIDE2_OTHER"));
            r.setBwMin2(s(c, "WALL_MIN2"));
            r.setBwMax2(s(c, "WALL_MAX2"));
            r.setBwMin2Out(s(c, "WALL_MIN2_OUT"));
            r.setBwMax2Out(s(c, "WALL_MAX2_OUT"));
            r.setDamaged2(s(c, "WALL_DAMAGED2"));
            r.setBw3(s(c, "WALL_SIDE3"));
            r.setOtherSide3(s(c, "WALL_SIDE3_OTHER"));
            r.setBwMin3(s(c, "WALL_MIN3"));
            r.setBwMax3(s(c, "WALL_MAX3"));
            r.setBwMin3Out(s(c, "WALL_MIN3_OUT"));
            r.setBwMax3Out(s(c, "WALL_MAX3_OUT"));
            r.setDamaged3(s(c, "WALL_DAMAGED3"));
            r.setBw4(s(c, "WALL_SIDE4"));
            r.setOtherSide4(s(c, "WALL_SIDE4_OTHER"));
            r.setBwMin4(s(c, "WALL_MIN4"));
            r.setBwMax4(s(c, "WALL_MAX4"));
            r.setBwMin4Out(s(c, "WALL_MIN4_OUT"));
            r.setBwMax4Out(s(c, "WALL_MAX4_OUT"));
            r.setDamaged4(s(c, "WALL_DAMAGED4"));
        }
        c.close();
        return r;
    }

    // ---- enrollment by age (Table_EageBoys, Table_EageGirls), one row per school and class ----

    public void saveAgeBoysEnrollment(AgeBoysRecord r) {
        // Boys' counts go to Table_EageBoys under the eageboys column prefix.
        saveByAge("Table_EageBoys", "eageboys", r);
    }

    /**
     * A fresh record is passed in, so with no row the caller gets its defaults.
     */
    public AgeBoysRecord getAgeBoysEnrollment(String emis, String className) {
        return getByAge("Table_EageBoys", "eageboys", new AgeBoysRecord(), emis, className);
    }

    /**
     * EnrollmentRecord is passed where AgeBoysRecord is expected, so girls' counts reuse the same
     * column scheme under the eagegirls prefix in Table_EageGirls.
     */
    public void saveEnrollment(EnrollmentRecord r) {
        saveByAge("Table_EageGirls", "eagegirls", r);
    }

    public EnrollmentRecord getEnrollment(String emis, String className) {
        return getByAge("Table_EageGirls", "eagegirls", new EnrollmentRecord(), emis, className);
    }

    /**
     * Column names are built from the prefix. With "eageboys", the class column is
     * eageboys_classname, the counts are eageboysrepeaters, eageboysnonmuslims and
     * eageboysforeigners, and the ages are eageboys3 to eageboys21.
     */
    private void saveByAge(String table, String prefix, AgeBoysRecord r) {
        String[] v = {r.getAgeThree(), r.getAgeFour(), r.getAgeFive(), r.getAgeSix(),
                r.getAgeSeven(), r.getAgeEight(), r.getAgeNine(), r.getAgeTen(), r.getAgeEleven(),
                r.getAgeTwelve(), r.getAgeThirteen(), r.getAgeFourteen(), r.getAgeFifteen(),
                r.getAgeSixteen(), r.getAgeSeventeen(), r.getAgeEighteen(), r.getAgeNineteen(),
                r.getAgeTwenty(), r.getAgeTwentyOne()};
        ContentValues cv = values("emis", r.getEmisCode(), prefix + "_classname", r.getClassName(),
                prefix + "repeaters", r.getRepeaters(), prefix + "nonmuslims", r.getNonMuslims(),
                prefix + "foreigners", r.getForeigners());
        // Element i goes to the column for age i + 3: i = 0 writes ageThree to prefix3, and i = 18
        // writes ageTwentyOne to prefix21.
        for (int i = 0; i < v.length; i++) {
            cv.put(prefix + (i + 3), v[i]);
        }
        // Keyed by school and class, so each class keeps one row per table.
        replace(table, cv, "emis = ? AND " + prefix + "_classname = ?",
                r.getEmisCode(), r.getClassName());
    }

    /**
     * Fills the record passed in and returns it, unchanged when no row matches. The type parameter
     * lets the girls' getter return an EnrollmentRecord without a cast.
     */
    private <T extends AgeBoysRecord> T getByAge(String table, String prefix, T r, String emis,
                                                 String className) {
        Cursor c = query("SELECT * FROM " + table + " WHERE emis = ? AND " + prefix
                + "_classname = ?", emis, className);
        if (c.moveToFirst()) {
            // Nineteen slots for ages 3 to 21, read back by the same i + 3 rule as saveByAge.
            String[] v = new String[19];
            for (int i = 0; i < v.length; i++) {
                v[i] = orNull(s(c, prefix + (i + 3)));
            }
            r.setEmisCode(orNull(s(c, "emis")));
            r.setClassName(orNull(s(c, prefix + "_classname")));
            r.setAgeThree(v[0]);
            r.setAgeFour(v[1]);
            r.setAgeFive(v[2]);
            r.setAgeSix(v[3]);
            r.setAgeSeven(v[4]);
            r.setAgeEight(v[5]);
            r.setAgeNine(v[6]);
            r.setAgeTen(v[7]);
            r.setAgeEleven(v[8]);
            r.setAgeTwelve(v[9]);
            r.setAgeThirteen(v[10]);
            r.setAgeFourteen(v[11]);
            r.setAgeFifteen(v[12]);
            r.setAgeSixteen(v[13]);
            r.setAgeSeventeen(v[14]);
            r.setAgeEighteen(v[15]);
            r.setAgeNineteen(v[16]);
            r.setAgeTwenty(v[17]);
            r.setAgeTwentyOne(v[18]);
            r.setRepeaters(orNull(s(c, prefix + "repeaters")));
            r.setNonMuslims(orNull(s(c, prefix + "nonmuslims")));
            r.setForeigners(orNull(s(c, prefix + "foreigners")));
        }
        c.close();
        return r;
    }

    // ---- disabled students (Table_ESpecialBoys, Table_ESpecialGirls), one row per class ----

    public void saveBoysRecord(BoysRecord r) {
        // Replaces the school's row for the record's class in Table_ESpecialBoys.
        saveSpecial("Table_ESpecialBoys", SPECIAL_BOYS, r);
    }

    /**
     * Returns a new BoysRecord filled from the row, or still holding its "Null" defaults when
     * there is no row.
     */
    public BoysRecord getBoysRecord(String emis, String className) {
        return getSpecial("Table_ESpecialBoys", SPECIAL_BOYS, new BoysRecord(), emis, className);
    }

    /**
     * EnrolmentRecord is passed as a BoysRecord, so the girls' table reuses the same helpers with
     * SPECIAL_GIRLS.
     */
    public void saveRecord(EnrolmentRecord r) {
        saveSpecial("Table_ESpecialGirls", SPECIAL_GIRLS, r);
    }

    public EnrolmentRecord getRecord(String emis, String className) {
        return getSpecial("Table_ESpecialGirls", SPECIAL_GIRLS, new EnrolmentRecord(), emis,
                className);
    }

    /** The classes saved for the school's disabled girls. */
    public ArrayList<EnrolmentRecord> getEnrolmentRecords(String emis) {
        // Returns every class row of the school, in the order the query returns them, since there
        // is no ORDER BY.
        ArrayList<EnrolmentRecord> list = new ArrayList<EnrolmentRecord>();
        Cursor c = query("SELECT * FROM Table_ESpecialGirls WHERE emis = ?", emis);
        while (c.moveToNext()) {
            list.add(special(c, SPECIAL_GIRLS, new EnrolmentRecord()));
        }
        c.close();
        return list;
    }

    private void saveSpecial(String table, String[] cols, BoysRecord r) {
        // The order must match cols: element 0 is the class name for the key column, followed by
        // the twelve counts.
        String[] v = {r.getClassName(), r.getFullVisual(), r.getPartialVisual(),
                r.getFullHearing(), r.getPartialHearing(), r.getSpeechFull(), r.getSpeechPartial(),
                r.getHandArmFull(), r.getHandArmPartial(), r.getLegFootFull(),
                r.getLegFootPartial(), r.getMentalFull(), r.getMentalPartial()};
        // BoysRecord's fields start as "Null", so unset counts are written as that text rather
        // than left out.
        ContentValues cv = values(cols, v);
        // emis is not in the column arrays, so it is added here.
        cv.put("emis", r.getEmisCode());
        // cols[0] is the class-name column, so the delete matches on school and class.
        replace(table, cv, "emis = ? AND " + cols[0] + " = ?", r.getEmisCode(), r.getClassName());
    }

    /**
     * Fills the given record from the first matching row and returns it; with no row, it comes
     * back as it was passed in.
     */
    private <T extends BoysRecord> T getSpecial(String table, String[] cols, T r, String emis,
                                                String className) {
        Cursor c = query("SELECT * FROM " + table + " WHERE emis = ? AND " + cols[0] + " = ?",
                emis, className);
        if (c.moveToFirst()) {
            special(c, cols, r);
        }
        c.close();
        return r;
    }

    /**
     * Shared by getSpecial and getEnrolmentRecords; the cursor must already be positioned on a
     * row.
     */
    private static <T extends BoysRecord> T special(Cursor c, String[] cols, T r) {
        String[] v = row(c, cols);
        for (int i = 0; i < v.length; i++) {
            // A null column becomes "Null", the same text BoysRecord starts with.
            v[i] = orNull(v[i]);
        }
        r.setEmisCode(orNull(s(c, "emis")));
        r.setClassName(v[0]);
        r.setFullVisual(v[1]);
        r.setPartialVisual(v[2]);
        r.setFullHearing(v[3]);
        r.setPartialHearing(v[4]);
        r.setSpeechFull(v[5]);
        r.setSpeechPartial(v[6]);
        r.setHandArmFull(v[7]);
        r.setHandArmPartial(v[8]);
        r.setLegFootFull(v[9]);
        r.setLegFootPartial(v[10]);
        r.setMentalFull(v[11]);
        r.setMentalPartial(v[12]);
        return r;
    }

    // ---- enrollment by group, free textbooks, enrollment and attendance ----

    public ArrayList<ClassGroup> getGroups(String emis) {
        // Reads the two columns by position: 0 is the class name and 1 is the group.
        ArrayList<ClassGroup> list = new ArrayList<ClassGroup>();
        Cursor c = query("SELECT group_classname, group_groups FROM Table_EGroup WHERE emis = ?",
                emis);
        while (c.moveToNext()) {
            list.add(new ClassGroup(c.getString(0), c.getString(1)));
        }
        c.close();
        return list;
    }

    /** The classes that have free-textbook rows for the school. */
    public List<String> getSavedClasses(String emis) {
        // DISTINCT gives each class once, however many subject rows it has.
        List<String> list = new ArrayList<String>();
        Cursor c = query("SELECT DISTINCT FtpClassname FROM Table_Ftp WHERE emis = ?", emis);
        while (c.moveToNext()) {
            list.add(c.getString(0));
        }
        c.close();
        return list;
    }

    public List<StaffStatement> getRecords(String emis, String className) {
        List<StaffStatement> list = new ArrayList<StaffStatement>();
        // Ordered by FtpformId, so entries come back in the order of the rows' ids.
        Cursor c = query("SELECT * FROM Table_Ftp WHERE emis = ? AND FtpClassname = ? ORDER BY FtpformId",
                emis, className);
        while (c.moveToNext()) {
            // Constructor arguments follow the column order shown: emis, FtpClassname,
            // FtpSubjectName, then FtpBooksDemand through FtpBooksReturn.
            list.add(new StaffStatement(s(c, "emis"), s(c, "FtpClassname"), s(c, "FtpSubjectName"),
                    s(c, "FtpBooksDemand"), s(c, "FtpBooksReceived"), s(c, "FtpStdWithFtb"),
                    s(c, "FtpSurplusBooks"), s(c, "FtpBooksReturn")));
        }
        c.close();
        return list;
    }

    public void insertRecord(StaffStatement r) {
        // Each getter goes to the column named beside it, so getSerialNo goes to emis and
        // getSanctioned to FtpClassname; a null getter leaves that column out.
        getWritableDatabase().insert("Table_Ftp", null, values("emis", r.getSerialNo(),
                "FtpClassname", r.getSanctioned(), "FtpSubjectName", r.getSubject(),
                "FtpBooksDemand", r.getDemand(), "FtpBooksReceived", r.getReceived(),
                "FtpStdWithFtb", r.getWithout(), "FtpSurplusBooks", r.getSurplus(),
                "FtpBooksReturn", r.getReturned()));
    }

    /** Deletes one row holding the record's values (entries of a subject may repeat). */
    public void deleteRecord(StaffStatement r) {
        // The subquery picks the lowest FtpformId among rows holding all eight values, so two
        // identical entries take two calls to remove. With no match it yields NULL and nothing is
        // deleted. Every value must be non-null, because a null bind argument is rejected.
        getWritableDatabase().delete("Table_Ftp", "FtpformId = (SELECT FtpformId FROM Table_Ftp"
                        + " WHERE emis = ? AND FtpClassname = ? AND FtpSubjectName = ? AND FtpBooksDemand = ?"
                        + " AND FtpBooksReceived = ? AND FtpStdWithFtb = ? AND FtpSurplusBooks = ?"
                        + " AND FtpBooksReturn = ? ORDER BY FtpformId LIMIT 1)",
                new String[]{r.getSerialNo(), r.getSanctioned(), r.getSubject(), r.getDemand(),
                        r.getReceived(), r.getWithout(), r.getSurplus(), r.getReturned()});
    }

    /**
     * Adds the class to Table_EAG for the school the forms work on (preference "emiscode"),
     * with its status, unless the school already has a row for it.
     */
    public void addClassEnrollment(ClassEnrollment item) {
        // The school code comes from preferences, not from the item.
        String emis = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("emiscode", "");
        // Checked first so that a class already listed for the school is not added again; the
        // status of an existing row is left as it is.
        if (!exists("SELECT emis FROM Table_EAG WHERE emis = ? AND eag_classname = ?",
                emis, item.getClassName())) {
            getWritableDatabase().insert("Table_EAG", null, values("emis", emis,
                    "eag_classname", item.getClassName(), "eag_status", item.getStatus()));
        }
    }

    // ---- helpers ----

    private Cursor query(String sql, String... args) {
        // Every argument must be non-null, since Android rejects a null bind value; the caller
        // owns the cursor and must close it.
        return getReadableDatabase().rawQuery(sql, args);
    }

    private boolean exists(String sql, String... args) {
        Cursor c = query(sql, args);
        // moveToFirst is true when the query returns at least one row.
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

    /** Deletes the rows the where clause names, then inserts the new row, in one transaction. */
    private void replace(String table, ContentValues cv, String where, String... args) {
        SQLiteDatabase db = getWritableDatabase();
        // If the delete or the insert throws, endTransaction runs without setTransactionSuccessful
        // and rolls both back, so the old row stays.
        db.beginTransaction();
        try {
            db.delete(table, where, args);
            // The new row holds only non-null values, so a field that is null at save time is
            // stored as null rather than kept from the deleted row.
            db.insert(table, null, cv);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Column/value pairs; a null value is left out. */
    private static ContentValues values(String... pairs) {
        // pairs alternates column and value, so its length must be even, or reading pairs[i + 1]
        // goes past the end. For example, ("a", null, "b", "x") yields only b = x.
        ContentValues cv = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                cv.put(pairs[i], pairs[i + 1]);
            }
        }
        return cv;
    }

    /**
     * vals must be at least as long as cols; element i pairs with cols[i], and nulls are skipped.
     */
    private static ContentValues values(String[] cols, String[] vals) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < cols.length; i++) {
            if (vals[i] != null) {
                cv.put(cols[i], vals[i]);
            }
        }
        return cv;
    }

    /**
     * Reads the named columns of the current row, in the order of cols.
     */
    private static String[] row(Cursor c, String[] cols) {
        String[] v = new String[cols.length];
        for (int i = 0; i < cols.length; i++) {
            v[i] = s(c, cols[i]);
        }
        return v;
    }

    private static String s(Cursor c, String column) {
        // A name the query did not return gives index -1, which getString rejects with an
        // exception.
        return c.getString(c.getColumnIndex(column));
    }

    /**
     * Maps a database null to the text "Null" that BoysRecord uses for unset fields.
     */
    private static String orNull(String value) {
        return value == null ? "Null" : value;
    }
}
