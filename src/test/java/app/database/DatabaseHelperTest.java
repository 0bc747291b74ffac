/*
 * Checks DatabaseHelper against a Robolectric application database. The tests cover save methods
 * that replace a school's or class's row instead of adding one, and getters that answer a missing
 * row with null, a record of "Null" texts or an empty list. They also cover grant saves that
 * overwrite answers and mark the downloaded grant, and teacher and staff edits that touch only the
 * row with the given id. The helper one reads the first column of a query's first row, and insert
 * seeds raw rows into tables the helper reads.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.norretix.settled_districts.lists.SchoolDetails;
import com.norretix.settled_districts.m_monthly.GrantRecord;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.common.core.model.BoysRecord;
import app.model.BuildingRecord;
import app.model.ElectricityRecord;
import app.model.EnrollmentRecord;
import app.model.EnrolmentRecord;
import app.model.SchoolRecord;
import app.model.TeacherFacilityRecord;
import app.model.TeacherInfo;
import app.model.TeacherPresence;
import app.model.VisitRecord;
import app.model.WaterRecord;
import core.common.app.model.AgeBoysRecord;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own helper, which
     * close() shuts afterwards.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    /**
     * Returns null when the query yields no row. COUNT(*) comes back as text, hence comparisons
     * with "1" or "2".
     */
    private String one(String sql, String... args) {
        Cursor c = db.getReadableDatabase().rawQuery(sql, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return value;
    }

    /**
     * Arguments alternate column name and value and must come in pairs. Every value is stored as a
     * string.
     */
    private void insert(String table, String... pairs) {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            cv.put(pairs[i], pairs[i + 1]);
        }
        db.getWritableDatabase().insert(table, null, cv);
    }

    @Test
    public void pauseSavesReplaceTheSchoolsRowNotAddOne() {
        // The seeded ddocode lets the test check, further down, that saving the school's
        // information keeps a column it was not given.
        insert("t_schoolinformation", "emis", "101", "ddocode", "D1");
        SchoolDetails sd = new SchoolDetails();
        // Two passes save the same keys, first with "Old" and then with "New". Replacing saves
        // leave the row counts unchanged and the reads return "New".
        for (String name : new String[]{"Old", "New"}) {
            sd.setSchoolName(name);
            db.saveSchoolInformation(sd, "101");
            ElectricityRecord e = new ElectricityRecord();
            e.setEmisCode("101");
            e.setWapdaAvailable(name);
            db.saveRecord(e);
            WaterRecord w = new WaterRecord();
            w.setEmis("101");
            w.setOtherName(name);
            db.saveWaterRecord(w);
            TeacherFacilityRecord t = new TeacherFacilityRecord();
            t.setEmis("101");
            t.setTotalUnusableCommonOther(name);
            db.insertTeacherFacilityRecord(t);
            BuildingRecord b = new BuildingRecord();
            b.setEmisCode("101");
            b.setDamaged4(name);
            db.saveBuildingRecord(b);
            for (String cls : new String[]{"Class 1", "Class 2"}) {
                AgeBoysRecord boys = new AgeBoysRecord();
                EnrollmentRecord girls = new EnrollmentRecord();
                BoysRecord specialBoys = new BoysRecord();
                EnrolmentRecord specialGirls = new EnrolmentRecord();
                // The girls' EnrollmentRecord is filled as an AgeBoysRecord, and the special
                // girls' EnrolmentRecord as a BoysRecord.
                for (AgeBoysRecord r : new AgeBoysRecord[]{boys, girls}) {
                    r.setEmisCode("101");
                    r.setClassName(cls);
                    r.setAgeTwentyOne(name);
                }
                for (BoysRecord r : new BoysRecord[]{specialBoys, specialGirls}) {
                    r.setEmisCode("101");
                    r.setClassName(cls);
                    r.setMentalPartial(name);
                }
                db.saveAgeBoysEnrollment(boys);
                db.saveEnrollment(girls);
                db.saveBoysRecord(specialBoys);
                db.saveRecord(specialGirls);
            }
        }
        // Per-school tables hold one row after two passes, not two.
        for (String table : new String[]{"t_schoolinformation", "T_ELECTRICITY", "T_WATER",
                "T_TOILETS", "T_WALL"}) {
            assertEquals(table, "1", one("SELECT COUNT(*) FROM " + table));
        }
        // Per-class tables hold one row for each of the two classes: 2 rows rather than 4 after
        // two passes.
        for (String table : new String[]{"Table_EageBoys", "Table_EageGirls",
                "Table_ESpecialBoys", "Table_ESpecialGirls"}) {
            assertEquals(table, "2", one("SELECT COUNT(*) FROM " + table));
        }
        assertEquals("New", one("SELECT schoolname FROM t_schoolinformation"));
        assertEquals("D1", one("SELECT ddocode FROM t_schoolinformation"));
        assertEquals("New", db.getElectricityRecord("101").getWapdaAvailable());
        assertEquals("New", db.getWaterRecord("101").getOtherName());
        assertEquals("New", db.getTeacherFacilityRecord("101").getTotalUnusableCommonOther());
        assertEquals("New", db.getBuildingRecord("101").getDamaged4());
        assertEquals("New", db.getAgeBoysEnrollment("101", "Class 2").getAgeTwentyOne());
        assertEquals("New", db.getEnrollment("101", "Class 2").getAgeTwentyOne());
        assertEquals("New", db.getBoysRecord("101", "Class 2").getMentalPartial());
        assertEquals("New", db.getRecord("101", "Class 2").getMentalPartial());
        // Two rows come back for the school, one per class.
        assertEquals(2, db.getEnrolmentRecords("101").size());
    }

    @Test
    public void gettersWithoutARowGiveNullANullRecordOrAnEmptyList() {
        // The visit is found by school code, type and date. There is no start time before the
        // insert, and after updateVisitLog the updated time is returned.
        VisitRecord visit = new VisitRecord();
        visit.setSchoolCode("101");
        visit.setVisitType("Regular");
        visit.setDate("01/02/2024");
        assertNull(db.getStartTime(visit));
        visit.setStartTime("09:00:00");
        db.insertVisitLog(visit);
        visit.setStartTime("16:00:00");
        db.updateVisitLog(visit);
        assertEquals("16:00:00", db.getStartTime(visit));

        // Getters for per-school records return null when the school has no row.
        assertNull(db.getElectricityRecord("9"));
        assertNull(db.getWaterRecord("9"));
        assertNull(db.getTeacherFacilityRecord("9"));
        assertNull(db.getBuildingRecord("9"));
        assertNull(db.getTrainingRecord("9", "1234567890123", "1"));

        // Grant and per-class getters instead return a fresh record whose fields read "Null".
        assertEquals("Null", db.getGrant("9", "Repair", "2020", "5000", 1).getGrantDate());
        assertEquals("Null", db.getAgeBoysEnrollment("9", "Class 1").getForeigners());
        assertEquals("Null", db.getEnrollment("9", "Class 1").getAgeThree());
        assertEquals("Null", db.getBoysRecord("9", "Class 1").getFullVisual());
        assertEquals("Null", db.getRecord("9", "Class 1").getSpeechFull());
        // A row holding only emis and class still reads "Null" for the column it left empty.
        insert("Table_ESpecialBoys", "emis", "9", "specialboysclassName", "Class 1");
        assertEquals("Null", db.getBoysRecord("9", "Class 1").getFullVisual());

        // Every list getter returns an empty list, not null, for a school without rows.
        List<?>[] lists = {db.getTeacherList("9"), db.getTeacherPresence("9"),
                db.getNonTeacherList("9"), db.getTrainingRecords("9"), db.getProxyTeachers("9"),
                db.getTeacherAppointedBy("9"), db.getSchoolVisits("9"), db.getSanctionedPosts("9"),
                db.getVacantPositions("9"), db.getEnrolmentRecords("9"), db.getGroups("9"),
                db.getSavedClasses("9"), db.getRecords("9", "Class 1")};
        for (List<?> list : lists) {
            assertTrue(list.isEmpty());
        }
    }

    @Test
    public void grantSaveReplacesTheAnswersAndMarksTheGrantSaved() {
        // Downloaded grant number 1 for the school, matched by type, year and amount.
        insert("Grantwebservice", "w_imei_code", "101", "w_type", "Repair", "w_year", "2020",
                "w_amount", "5000", "w_grant_id", "1");
        GrantRecord g = new GrantRecord();
        g.setEmisCode("101");
        g.setType("Repair");
        g.setYear("2020");
        g.setAmount("5000");
        g.setGrantNumber(1);
        g.setStatus("Saved");
        // Each pass calls insertGrant and then updateGrant. One Grant row remains, holding the
        // second remarks.
        for (String remarks : new String[]{"first", "second"}) {
            g.setRemarks(remarks);
            db.insertGrant(g);
            db.updateGrant(g);
        }
        assertEquals("1", one("SELECT COUNT(*) FROM Grant"));
        assertEquals("second", db.getGrant("101", "Repair", "2020", "5000", 1).getRemarks());
        // Grant number 2 has no row, so its record reads "Null".
        assertEquals("Null", db.getGrant("101", "Repair", "2020", "5000", 2).getRemarks());
        // Saving copies the status "Saved" onto the downloaded grant's row.
        assertEquals("Saved", one("SELECT grant_status FROM Grantwebservice"));
        db.deleteGrant(g);
        assertEquals("0", one("SELECT COUNT(*) FROM Grant"));
    }

    @Test
    public void updateAndDeleteActOnTheRowWithTheGivenId() {
        // Seeds two teachers, two non-teaching staff (stored through SchoolRecord) and two
        // downloaded teacher rows, named A and B.
        for (String name : new String[]{"A", "B"}) {
            TeacherInfo t = new TeacherInfo();
            t.setEmisCode("101");
            t.setName(name);
            t.setAttendance("Present");
            db.insertTeacher(t);
            SchoolRecord s = new SchoolRecord();
            s.setSchoolCode("101");
            s.setSchoolName(name);
            s.setRemarks("Present");
            db.insertRecord(s);
            insert("Teacherwebservice", "emis", "101", "teachername", name);
        }
        List<TeacherInfo> teachers = db.getTeacherList("101");
        TeacherInfo edit = new TeacherInfo();
        edit.setName("B2");
        // Edits only the second teacher by its id. The edit carries only a name, yet attendance
        // still reads "Present" further down, so the update does not overwrite it.
        db.updateTeacher(edit, "101", teachers.get(1).getId());
        assertEquals("A", db.getTeacherList("101").get(0).getName());
        db.deleteTeacher(teachers.get(0).getId());
        teachers = db.getTeacherList("101");
        assertEquals(1, teachers.size());
        assertEquals("B2", teachers.get(0).getName());
        assertEquals("Present", teachers.get(0).getAttendance());

        List<SchoolRecord> staff = db.getNonTeacherList("101");
        SchoolRecord editStaff = new SchoolRecord();
        editStaff.setSchoolName("B2");
        // For staff, getSchoolLevel() is what updateRecord and deleteNonTeacher are given as the
        // row's id.
        db.updateRecord(editStaff, "101", staff.get(1).getSchoolLevel());
        assertEquals("A", db.getNonTeacherList("101").get(0).getSchoolName());
        db.deleteNonTeacher(staff.get(0).getSchoolLevel());
        staff = db.getNonTeacherList("101");
        assertEquals(1, staff.size());
        assertEquals("B2", staff.get(0).getSchoolName());
        assertEquals("Present", staff.get(0).getRemarks());

        // Updating the second downloaded teacher changes B's attendance only. A's stays null.
        TeacherPresence second = db.getTeacherPresence("101").get(1);
        second.setAttendance("Absent");
        db.updateWebserviceTeacher(second, "101", second.getId());
        assertEquals("Absent", one("SELECT teacherattendance FROM Teacherwebservice WHERE teachername = ?", "B"));
        assertNull(one("SELECT teacherattendance FROM Teacherwebservice WHERE teachername = ?", "A"));
    }
}
