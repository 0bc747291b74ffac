/*
 * Defines the local SQLite schema for school visit data. createTables runs one CREATE TABLE IF NOT
 * EXISTS statement per table, and dropTables runs DROP TABLE IF EXISTS for most of those tables.
 * Neither method keeps state of its own: both only run DDL on the SQLiteDatabase they are given,
 * so the caller owns the connection and any transaction around the calls. Calling dropTables and
 * then createTables discards the stored rows and rebuilds every dropped table empty, with the
 * column lists written here. Because creation is skipped for any table that already exists,
 * editing a column list here only affects databases where that table is missing.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

// Schema creation as implementation of SchemaContract
public class DatabaseSchema implements SchemaContract {
    /**
     * Runs the statements one after another. execSQL throws SQLException on a bad statement, which
     * stops the method at that point and leaves every later table uncreated unless a surrounding
     * transaction rolls back. Each table uses IF NOT EXISTS, so a repeat call does nothing for
     * tables already present and never adds new columns to them. Nearly every column is TEXT, so
     * numbers stored here compare as strings: '10' sorts before '9'. t_roster.emis and
     * t_gcsteachers.gcsteachername are declared UNIQUE, so a second insert with the same value
     * fails under the default conflict rule.
     */
    @Override
    public void createTables(SQLiteDatabase db) {

// create t_proxyteacher table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_proxyteacher(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "name TEXT," +
                        "cnic TEXT," +
                        "proxyname TEXT," +
                        "proxycnic TEXT," +
                        "proxyno TEXT," +
                        "designation TEXT," +
                        "proxytimesince TEXT" +
                        ");"
        );

        // create t_startTime table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_startTime(" +
                        "emis TEXT," +
                        "table_start_time TEXT," +
                        "visit_date TEXT," +
                        "visit_type TEXT" +
                        ");"
        );

// create t_vacant_nonteacher table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_vacant_nonteacher(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "vacantnonteacherdesignation TEXT," +
                        "vacantnonteacher TEXT," +
                        "vacantnonteacherseats TEXT" +
                        ");"
        );

        // Grant has no primary key column, so rows are told apart only by SQLite's hidden rowid.
        // grant_id is an ordinary INTEGER column, so two rows with the same grant_id and year can
        // both be stored. amount and all the g_ fields are TEXT, so arithmetic or numeric ordering
        // on them needs a cast.
        db.execSQL("CREATE TABLE IF NOT EXISTS Grant(" +
                "imei_code TEXT," +
                "type TEXT," +
                "amount TEXT," +
                "grant_id INTEGER," +
                "year TEXT," +
                "g_date TEXT," +
                "grant_type TEXT," +
                "g_financial TEXT," +
                "g_status TEXT," +
                "g_record TEXT," +
                "g_ycorrect TEXT," +
                "g_correctedyearis TEXT," +
                "g_remarks TEXT," +
                "g_grading TEXT," +
                "g_fundsreceived TEXT," +
                "g_ammountcorrect TEXT," +
                "g_amountenter TEXT)");

        // This log line runs only after the Grant statement returns without throwing, so seeing it
        // in logcat shows the statement succeeded. It does not show whether the table was new or
        // already there, since IF NOT EXISTS succeeds in both cases.
        Log.d("grantTableCreated", "Grant Table 1 Created");



        // No key or uniqueness is declared, so nothing stops two rows with the same emis and
        // eag_classname. Code that rewrites a class's figures has to update or delete the existing
        // row itself. Counts such as eag_stdenrolled and eag_boysenrolled are TEXT, so summing or
        // comparing them needs a cast to INTEGER.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Table_EAG(" +
                        "emis TEXT," +
                        "eag_classname TEXT," +
                        "eag_stdenrolled TEXT," +

                        "eag_stdpresenthead TEXT," +
                        "eag_stdpresentregister TEXT," +
                        "eag_girlsenrolled TEXT," +

                        "eag_status TEXT," +
                        "eag_boysenrolled TEXT," +
                        "eag_newadmissions TEXT," +

                        "eag_promoted TEXT," + "eag_masks TEXT)"
        );




        // Holds grant rows under w_-prefixed column names plus its own grant_status, a different
        // column set from Grant. Moving data between the two therefore needs an explicit column
        // mapping rather than a positional INSERT ... SELECT *. Like Grant, it has no primary key,
        // and w_grant_id is not unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS Grantwebservice(" +
                "w_imei_code TEXT," +
                "w_type TEXT," +
                "w_year TEXT," +
                "w_amount TEXT," +
                "w_grant_id INTEGER," +
                "grant_status TEXT)");
        // Logs under the same tag as the first grant message, so only the message text tells the
        // two apart. Like that message, it fires whenever the statement returns, whether or not
        // the table was new.
        Log.d("grantTableCreated", "Grant Table 2 Created");



        // Account fields sit in one flat table with every column TEXT, including id, which is not
        // declared as a key, so nothing limits the table to one row per id. dropTables has no
        // statement for tbl_monitor, so its rows survive a dropTables followed by createTables. A
        // change to these columns therefore reaches an existing install only if the table is
        // removed some other way.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_monitor(" +
                        "Status TEXT," +
                        "IMEI1 TEXT," +
                        "LoginName TEXT," +
                        "IMEI2 TEXT," +
                        "Email TEXT," +
                        "RecoveryCode TEXT," +
                        "Sex TEXT," +
                        "RoleId TEXT," +
                        "Name TEXT," +
                        "ContactNo TEXT," +
                        "Education TEXT," +
                        "Picture TEXT," +
                        "CNIC TEXT," +
                        "id TEXT," +
                        "SessionId TEXT," +
                        "Age TEXT," +
                        "testUser TEXT," +
                        "Password TEXT" +
                        ")"
        );

// create t_appointedby table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_appointedby(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "appointedname TEXT," +
                        "appointedcnic TEXT," +
                        "appointedby TEXT," +
                        "appointeddate TEXT" +
                        ");"
        );

// create Table_Ftp table

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Table_Ftp(" +
                        "FtpformId INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "FtpClassname TEXT," +
                        "FtpSubjectName TEXT," +
                        "FtpBooksDemand TEXT," +
                        "FtpBooksReceived TEXT," +
                        "FtpStdWithFtb TEXT," +
                        "FtpSurplusBooks TEXT," +
                        "FtpBooksReturn TEXT" +
                        ");"
        );

// create t_schoolvisitby table
        db.execSQL("CREATE TABLE IF NOT EXISTS t_schoolvisitby(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "emis TEXT," + "visitdate TEXT," +
                "visitby TEXT," +
                "visitother TEXT);"
        );

// create t_vacant table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_vacant(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," + "vacantdesig TEXT," +
                        "vacantseats TEXT);"
        );
// create t_sanctionedteaching table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_sanctionedteaching(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "teaching_positioncode TEXT," +
                        "teaching_designation TEXT,teaching_subject TEXT," +
                        "teaching_bps TEXT,teaching_other TEXT," +
                        "teaching_noofsanctioned TEXT);"
        );

// create t_sanctionednonteaching table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_sanctionednonteaching(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "Nonteaching_positioncode TEXT," +
                        "Nonteaching_designation TEXT," +
                        "Nonteaching_bps TEXT,Nonteaching_other TEXT," +
                        "Nonteaching_noofsanctioned TEXT);"
        );


        // create t_roster table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_roster(" +
                        "id INTEGER PRIMARY KEY ," +
                        "emis TEXT unique," + "visit TEXT,school TEXT," +
                        "RosterformId TEXT," +
                        "Rostermonth TEXT" +
                        ");"
        );

// create t_teacherInfo table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_teacherInfo(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "teachername TEXT," +
                        "teacherfathername TEXT," +
                        "teacherGender TEXT," +
                        "teacherMstatus TEXT," +
                        "teacherbps TEXT," +
                        "teacherno TEXT," +
                        "teacheraccountno TEXT," +
                        "teachercnic TEXT," +
                        "teacherdob TEXT," +
                        "teacherdateoffirst TEXT," +
                        "teacherdistrict TEXT," +
                        "teacherdesignationasfirst TEXT," +
                        "teacherdesignation TEXT," +
                        "teacheruc TEXT," +
                        "teacherdisablity TEXT," +
                        "teachertypedisablity TEXT," +
                        "teacher_attendance TEXT," +
                        "teacher_attendancetrasnferin TEXT," +
                        "teacher_attendancedetails TEXT," +
                        "teacher_orderdetails TEXT," +
                        "teacher_attendancedatesince TEXT," +
                        "teacher_attendancetrasnferschool TEXT," +
                        "teacher_email TEXT,teacher_new_mask TEXT," +
                        "teacher_academic_level TEXT," +
                        "teacher_subject_level TEXT," +
                        "teacher_professional_level TEXT," +
                        "teacher_foreign_qualification TEXT," +
                        "teacher_foreign_country TEXT," +
                        "teacher_foreign_level TEXT," +
                        "disability_quota TEXT" +

                        ");"
        );

        // This table parallels t_teacherInfo but with different column names and a different
        // column set. It has teachermarital where t_teacherInfo has teacherMstatus, and
        // teacherEmail where t_teacherInfo has teacher_email. It also has teacherphonenumber,
        // genderoriginal and teacherMask, which t_teacherInfo lacks. Copying between the two has
        // to name columns one by one, and a column added to one table does not appear in the
        // other.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Teacherwebservice(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," + "teachername TEXT," +
                        "teacherfathername TEXT," +
                        "teachermarital TEXT," +
                        "teacherbps TEXT," +
                        "teacherphonenumber TEXT," +
                        "teacherEmail TEXT," +
                        "teachercnic TEXT," +
                        "teacherdob TEXT," +
                        "teacherdistrict TEXT," +
                        "teacheruc TEXT," +
                        "teacherhighestlevel TEXT," +
                        "teacherhigestsubject TEXT," +
                        "professionalQualification TEXT," +
                        "teacherdateoffirst TEXT," +
                        "teacherdesigasfirst TEXT," +
                        "designation TEXT," +
                        "teacheranydisablity TEXT," +
                        "teachertypedisablity TEXT," +
                        "teacherno TEXT," +
                        "genderoriginal TEXT," +
                        "teacherattendance TEXT," +
                        "teacherattendancedetails TEXT," +
                        "attendancedatesince TEXT," +
                        "attendancetrasnferschool TEXT," + "teacherMask TEXT," +

                        "teacher_foreign_qualification TEXT," +
                        "teacher_foreign_country TEXT," +
                        "teacher_foreign_level TEXT," +
                        "disability_quota TEXT" +

                        ");"
        );

// create t_training table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_training(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," + "teacherID INTEGER," +
                        "trainingname TEXT,trainingcnic TEXT," +
                        "trainingtitle TEXT," +
                        "trainingyear TEXT," +
                        "trainingduration TEXT," +
                        "trainingconductedby TEXT," +
                        "trainingattendedas TEXT," +
                        "trainingno TEXT);"
        );

// create t_nonteacherInfo table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_nonteacherInfo(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "nonteachername TEXT," +
                        "nonteacherfathername TEXT," +
                        "nonteacherGender TEXT," +
                        "nonteacherMstatus TEXT," +
                        "nonteacherbps TEXT," +
                        "nonteacherno TEXT," +
                        "nonteacheraccountno TEXT," +
                        "nonteachercnic TEXT," +
                        "nonteacherdob TEXT," +
                        "nonteacherhighlevel TEXT," +
                        "nonteacherhighlsubject TEXT," +
                        "nonteacherdateoffirst TEXT," +
                        "nonteacherdistrict TEXT," +
                        "nonteacherhprofessional TEXT," +
                        "nonteacherdesignationasfirst TEXT," +
                        "nonteacherdesignation TEXT," +
                        "nonteacheruc TEXT," +
                        "nonteacherdisablity TEXT," +
                        "nonteachertypedisablity TEXT," +
                        "nonteacher_attendance TEXT," +
                        "nonteacher_attendancetrasnferin TEXT," +
                        "nonteacher_attendancedetails TEXT," +
                        "nonteacher_orderdetails TEXT," +
                        "nonteacher_attendancedatesince TEXT," +
                        "nonteacher_attendancetrasnferschool TEXT," +
                        "t_mask TEXT," +
                        "t_disability_Quota TEXT" +

                        ");"
        );

        // Declares the same columns in the same order as t_nonteacherInfo, so rows can move
        // between the two positionally, for example with INSERT INTO t_nonteacherInfo SELECT *
        // FROM NonTeacherwebservice. That only keeps working while both lists are edited together.
        // A positional copy also carries id across, so a source id that already exists in the
        // target fails the insert.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS NonTeacherwebservice(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," + "nonteachername TEXT," +
                        "nonteacherfathername TEXT," +
                        "nonteacherGender TEXT," +
                        "nonteacherMstatus TEXT," +
                        "nonteacherbps TEXT," +
                        "nonteacherno TEXT," +
                        "nonteacheraccountno TEXT," +
                        "nonteachercnic TEXT," +
                        "nonteacherdob TEXT," +
                        "nonteacherhighlevel TEXT," +
                        "nonteacherhighlsubject TEXT," +
                        "nonteacherdateoffirst TEXT," +
                        "nonteacherdistrict TEXT," +
                        "nonteacherhprofessional TEXT," +
                        "nonteacherdesignationasfirst TEXT," +
                        "nonteacherdesignation TEXT," +
                        "nonteacheruc TEXT," +
                        "nonteacherdisablity TEXT," +
                        "nonteachertypedisablity TEXT," +
                        "nonteacher_attendance TEXT," +
                        "nonteacher_attendancetrasnferin TEXT," +
                        "nonteacher_attendancedetails TEXT," +
                        "nonteacher_orderdetails TEXT," +
                        "nonteacher_attendancedatesince TEXT," +
                        "nonteacher_attendancetrasnferschool TEXT," +
                        "t_mask TEXT," +
                        "t_disability_Quota TEXT" +
                        ");"
        );
        // id here is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and SQLite
        // may reuse a freed value. If the highest id is 5 and that row is deleted, the next insert
        // without an id gets 5 again, whereas an AUTOINCREMENT table would give 6. Inserting an
        // explicit id that already exists fails with a constraint error. latitude and longitude
        // are stored as TEXT, so any range test on them needs a cast.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_schoolinformation(" +
                        "id INTEGER PRIMARY KEY," +
                        "emis TEXT," + "schoolname TEXT," +
                        "gender TEXT," +
                        "schoollevel TEXT," +
                        "ddocode TEXT," +
                        "district TEXT," +
                        "tehsil TEXT," +
                        "ucname TEXT," +

                        "location TEXT," +
                        "schoolzone TEXT," +
                        "circleofficename TEXT," +
                        "ado_name TEXT," +
                        "ado_no TEXT," +
                        "village_council TEXT," +
                        "building_owner TEXT," +
                        "sdeo_officename TEXT," +
                        "school_email TEXT," +
                        "village_city TEXT," +
                        "nano TEXT," +

                        "pkno TEXT," +
                        "latitude TEXT," +
                        "longitude TEXT" +
                        ");"
        );

        //create ptc information table

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_ptcinformation(" +
                        "id INTEGER PRIMARY KEY," +
                        "emis TEXT," + "ptcdate TEXT," +
                        "checkyesno TEXT," +
                        "bankname TEXT," +
                        "bankbranch TEXT," +
                        "accountnumber TEXT" +

                        ");"
        );
        //Create Gcs Table
        db.execSQL("CREATE TABLE IF NOT EXISTS t_gcsteachers(" +
                "id INTEGER PRIMARY KEY," +
                "emis TEXT," +
                "gcsteachername TEXT unique," +
                "gcsteachercnic TEXT," +
                "gcsteacherno TEXT," +
                "gcsteachergender TEXT," +
                "gcsteacheratt TEXT," +
                "gcsteacherattdetails TEXT," +
                "gcsreplacement TEXT," +
                "gcsreplacementname TEXT," +
                "gcsreplacementgender TEXT," + "teacher_mask TEXT);"
        );

//Create EA Class Table

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Table_EageBoys(" +
                        "emis TEXT," +
                        "eageboys_classname TEXT," +
                        "eageboys3 TEXT," +
                        "eageboys4 TEXT," +
                        "eageboys5 TEXT," +
                        "eageboys6 TEXT," +
                        "eageboys7 TEXT," +
                        "eageboys8 TEXT," +
                        "eageboys9 TEXT," +
                        "eageboys10 TEXT," +
                        "eageboys11 TEXT," +
                        "eageboys12 TEXT," +
                        "eageboys13 TEXT," +
                        "eageboys14 TEXT," +
                        "eageboys15 TEXT," +
                        "eageboys16 TEXT," +
                        "eageboys17 TEXT," +
                        "eageboys18 TEXT," +
                        "eageboys19 TEXT," +
                        "eageboys20 TEXT," +
                        "eageboys21 TEXT," +
                        "eageboysrepeaters TEXT," +
                        "eageboysnonmuslims TEXT," +
                        "eageboysforeigners TEXT" +
                        ");"

        );
        // Mirrors Table_EageBoys with the eagegirls prefix. After emis and the class name come
        // nineteen columns with the suffixes 3 to 21, then repeaters, nonmuslims and foreigners,
        // 24 columns in all. Neither table has a key, so one row per emis and class holds only if
        // the writing code ensures it.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Table_EageGirls(" +
                        "emis TEXT," +
                        "eagegirls_classname TEXT," +
                        "eagegirls3 TEXT," +
                        "eagegirls4 TEXT," +
                        "eagegirls5 TEXT," +
                        "eagegirls6 TEXT," +
                        "eagegirls7 TEXT," +
                        "eagegirls8 TEXT," +
                        "eagegirls9 TEXT," +
                        "eagegirls10 TEXT," +
                        "eagegirls11 TEXT," +
                        "eagegirls12 TEXT," +
                        "eagegirls13 TEXT," +
                        "eagegirls14 TEXT," +
                        "eagegirls15 TEXT," +
                        "eagegirls16 TEXT," +
                        "eagegirls17 TEXT," +
                        "eagegirls18 TEXT," +
                        "eagegirls19 TEXT," +
                        "eagegirls20 TEXT," +
                        "eagegirls21 TEXT," +
                        "eagegirlsrepeaters TEXT," +
                        "eagegirlsnonmuslims TEXT," +
                        "eagegirlsforeigners TEXT" +
                        ");"

        );
        // After emis and the class name come six categories, each split into a full and a partial
        // column, giving twelve count columns. The girls' table below names some of the same pairs
        // differently: it uses Girlshand_arm rather than a _full suffix, and Girlsmentalstr for
        // the mental pair. Code that serves both tables therefore cannot build the girls' column
        // names by prefixing the boys' names.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Table_ESpecialBoys(" +
                        "emis TEXT," +
                        "specialboysclassName TEXT," +
                        "full_visual TEXT," +
                        "partial_visual TEXT," +
                        "full_hearing TEXT," +
                        "partial_hearing TEXT," +
                        "full_speech TEXT," +
                        "partial_speech TEXT," +
                        "hand_arm_full TEXT," +
                        "hand_arm_partial TEXT," +
                        "leg_foot_full TEXT," +
                        "leg_foot_partial TEXT," +
                        "mental_full TEXT," +
                        "mental_partial TEXT" +
                        ");"

        );
        // Column order matches Table_ESpecialBoys pair for pair, so reading a cursor by column
        // index gives the same meaning for both tables even though the names do not line up.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Table_ESpecialGirls(" +
                        "emis TEXT," +
                        "specialgirlsclassName TEXT," +
                        "Girlsfull_visual TEXT," +
                        "Girlspartial_visual TEXT," +
                        "Girlsfull_hearing TEXT," +
                        "Girlspartial_hearing TEXT," +
                        "Girlsfull_speech TEXT," +
                        "Girlspartial_speech TEXT," +
                        "Girlshand_arm TEXT," +
                        "Girlshand_arm_partial TEXT," +
                        "Girlsleg_foot TEXT," +
                        "Girlsleg_foot_partial TEXT," +
                        "Girlsmentalstr TEXT," +
                        "Girlsmentalstr_partial TEXT" +
                        ");"

        );
        // Five TEXT columns and no key, so repeated saves for the same emis and group_classname
        // add rows unless the caller deletes or updates the old ones first.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS Table_EGroup(" +
                        "emis TEXT," +
                        "group_classname TEXT," +
                        "group_enrollment TEXT," +
                        "group_groups TEXT," +
                        "group_sections TEXT" +
                        ");"

        );


// create t_enrolleleventwelve table

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_enrolleleventwelve(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "eleventwelve_subject TEXT," + "eleventwelve_eleven TEXT," +
                        "eleventwelve_twelve TEXT);"
        );


//screen configuration table
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_screenconfig(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "An_DisabledStudent TEXT," +
                        "An_EnrollmentByAge TEXT," +
                        "An_EnrollmentByGroup TEXT," +
                        "An_FTB TEXT," +
                        "An_Furniture TEXT," +
                        "An_Indicator TEXT," +
                        "An_SantionedPosts TEXT," +
                        "An_SecurityMeasures TEXT," +
                        "Bi_BuildingCondition TEXT," +
                        "Bi_Cleanliness TEXT," +
                        "Bi_Commodities TEXT," +
                        "Bi_Guides TEXT," +
                        "Bi_ITLab TEXT," +
                        "Bi_Infrastructure TEXT," +
                        "Bi_NatureOfConstruction TEXT," +
                        "Bi_PTC TEXT,Bi_SchoolArea TEXT," +
                        "Bi_Stipend TEXT," +
                        "SchoolInformation TEXT" +
                        ");"
        );


        ///Infrastructre School Screen

        // ELECTRICITY
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS T_ELECTRICITY(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "ELECT_WAPDA_AVAIL TEXT," +
                        "ELECT_WAPDA_WORK TEXT," +
                        "ELECT_SOLAR_AVAIL TEXT," +
                        "ELECT_SOLAR_WORK TEXT," +
                        "ELECT_HYDRO_AVAIL TEXT," +
                        "ELECT_HYDRO_WORK TEXT," +
                        "ELECT_GEN_AVAIL TEXT," +
                        "ELECT_GEN_WORK TEXT," +
                        "ELECT_ILLEGAL_AVAIL TEXT," +
                        "ELECT_ILLEGAL_WORK TEXT," +
                        "ELECT_NEIGH_AVAIL TEXT," +
                        "ELECT_NEIGH_WORK TEXT);");






        // Nine water sources (EM, HP, WS, WELL, MATKA, TANKER, NEIGH, SPRING, OTHER) each get
        // AVAIL, WORK and DRINK columns, 27 in all. WATER_OTHER_NAME sits beside the OTHER group,
        // so with id and emis the table has 30 columns. A new source has to add all three columns
        // to keep that pattern.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS T_WATER(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "WATER_EM_AVAIL TEXT," +
                        "WATER_EM_WORK TEXT," +
                        "WATER_EM_DRINK TEXT," +

                        "WATER_HP_AVAIL TEXT," +
                        "WATER_HP_WORK TEXT," +
                        "WATER_HP_DRINK TEXT," +

                        "WATER_WS_AVAIL TEXT," +
                        "WATER_WS_WORK TEXT," +
                        "WATER_WS_DRINK TEXT," +
                        "WATER_WELL_AVAIL TEXT," +
                        "WATER_WELL_WORK TEXT," +
                        "WATER_WELL_DRINK TEXT," +
                        "WATER_MATKA_AVAIL TEXT," +
                        "WATER_MATKA_WORK TEXT," +
                        "WATER_MATKA_DRINK TEXT," +
                        "WATER_TANKER_AVAIL TEXT," +
                        "WATER_TANKER_WORK TEXT," +
                        "WATER_TANKER_DRINK TEXT," +
                        "WATER_NEIGH_AVAIL TEXT," +
                        "WATER_NEIGH_WORK TEXT," +
                        "WATER_NEIGH_DRINK TEXT," +
                        "WATER_SPRING_AVAIL TEXT," +
                        "WATER_SPRING_WORK TEXT," +
                        "WATER_SPRING_DRINK TEXT," +
                        "WATER_OTHER_AVAIL TEXT," +
                        "WATER_OTHER_WORK TEXT," +
                        "WATER_OTHER_DRINK TEXT," +
                        "WATER_OTHER_NAME TEXT" +
                        ");"

        );



        // Three groups, TEACHERS, STUDENTS and COMMON, each have the same nine columns: CONST,
        // USABLE, UNUSABLE, and six UNUSABLE_ breakdowns (WATER, WALL, DOOR, COMMODE, SEWERAGE,
        // OTHER), giving 27 data columns. The schema does not tie the breakdowns to UNUSABLE, or
        // USABLE plus UNUSABLE to CONST, so any such totals must be checked where rows are
        // written.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS T_TOILETS(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "TOILETS_TEACHERS_CONST TEXT," +
                        "TOILETS_TEACHERS_USABLE TEXT," +
                        "TOILETS_TEACHERS_UNUSABLE TEXT," +
                        "TOILETS_TEACHERS_UNUSABLE_WATER TEXT," +
                        "TOILETS_TEACHERS_UNUSABLE_WALL TEXT," +

                        "TOILETS_TEACHERS_UNUSABLE_DOOR TEXT," +
                        "TOILETS_TEACHERS_UNUSABLE_COMMODE TEXT," +
                        "TOILETS_TEACHERS_UNUSABLE_SEWERAGE TEXT," +
                        "TOILETS_TEACHERS_UNUSABLE_OTHER TEXT," +

                        "TOILETS_STUDENTS_CONST TEXT," +
                        "TOILETS_STUDENTS_USABLE TEXT," +
                        "TOILETS_STUDENTS_UNUSABLE TEXT," +
                        "TOILETS_STUDENTS_UNUSABLE_WATER TEXT," +
                        "TOILETS_STUDENTS_UNUSABLE_WALL TEXT," +

                        "TOILETS_STUDENTS_UNUSABLE_DOOR TEXT," +
                        "TOILETS_STUDENTS_UNUSABLE_COMMODE TEXT," +
                        "TOILETS_STUDENTS_UNUSABLE_SEWERAGE TEXT," +
                        "TOILETS_STUDENTS_UNUSABLE_OTHER TEXT," +

                        "TOILETS_COMMON_CONST TEXT," +
                        "TOILETS_COMMON_USABLE TEXT," +
                        "TOILETS_COMMON_UNUSABLE TEXT," +
                        "TOILETS_COMMON_UNUSABLE_WATER TEXT," +
                        "TOILETS_COMMON_UNUSABLE_WALL TEXT," +

                        "TOILETS_COMMON_UNUSABLE_DOOR TEXT," +
                        "TOILETS_COMMON_UNUSABLE_COMMODE TEXT," +
                        "TOILETS_COMMON_UNUSABLE_SEWERAGE TEXT," +
                        "TOILETS_COMMON_UNUSABLE_OTHER TEXT" +

                        ");"

        );



        // Four sides, numbered 1 to 4, each have seven columns: SIDE, SIDE_OTHER, MIN, MAX,
        // MIN_OUT, MAX_OUT and DAMAGED, so 28 data columns follow id and emis. The MIN and MAX
        // values are TEXT, so a numeric comparison between them needs a cast, since '12' is less
        // than '9' as text.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS T_WALL(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "WALL_SIDE1 TEXT," +
                        "WALL_SIDE1_OTHER TEXT," +
                        "WALL_MIN1 TEXT," +
                        "WALL_MAX1 TEXT," +
                        "WALL_MIN1_OUT TEXT," +
                        "WALL_MAX1_OUT TEXT," +
                        "WALL_DAMAGED1 TEXT," +

                        "WALL_SIDE2 TEXT," +
                        "WALL_SIDE2_OTHER TEXT," +
                        "WALL_MIN2 TEXT," +
                        "WALL_MAX2 TEXT," +
                        "WALL_MIN2_OUT TEXT," +
                        "WALL_MAX2_OUT TEXT," +
                        "WALL_DAMAGED2 TEXT," +

                        "WALL_SIDE3 TEXT," +
                        "WALL_SIDE3_OTHER TEXT," +
                        "WALL_MIN3 TEXT," +
                        "WALL_MAX3 TEXT," +
                        "WALL_MIN3_OUT TEXT," +
                        "WALL_MAX3_OUT TEXT," +
                        "WALL_DAMAGED3 TEXT," +

                        "WALL_SIDE4 TEXT," +
                        "WALL_SIDE4_OTHER TEXT," +
                        "WALL_MIN4 TEXT," +
                        "WALL_MAX4 TEXT," +
                        "WALL_MIN4_OUT TEXT," +
                        "WALL_MAX4_OUT TEXT," +
                        "WALL_DAMAGED4 TEXT" +

                        ");"

        );


        // teacherID links a row to a teacher only by convention. There is no REFERENCES clause, so
        // deleting a t_teacherInfo row leaves its t_service rows in place, and the same holds for
        // t_training, which has the same teacherID column. service_yearfrom and service_yearto are
        // TEXT, so ordering by them is string ordering.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS t_service(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "emis TEXT," +
                        "service_name TEXT," +
                        "service_cnic TEXT," +
                        "teacherID INTEGER," +
                        "service_postheld TEXT," +
                        "service_yearfrom TEXT," +
                        "service_yearto TEXT," +
                        "service_school TEXT," +
                        "service_no TEXT" +
                        ");"
        );

    }


    /**
     * Drops each listed table with IF EXISTS, so running it on a fresh or partly built database
     * raises no error for missing tables. No foreign keys are declared among these tables, so the
     * order of the drops has no effect. Every table from createTables is listed except tbl_monitor
     * and t_roster, and those two keep their rows. Every listed table loses all of its stored
     * data.
     */
    @Override
    public void dropTables(SQLiteDatabase db) {

        // Each drop is a separate statement. A failure partway through leaves the earlier tables
        // gone and the later ones intact, unless the caller wraps the call in a transaction.
        db.execSQL("DROP TABLE IF EXISTS t_proxyteacher");
        db.execSQL("DROP TABLE IF EXISTS t_appointedby");
        db.execSQL("DROP TABLE IF EXISTS t_schoolvisitby");
        db.execSQL("DROP TABLE IF EXISTS t_vacant");
        db.execSQL("DROP TABLE IF EXISTS t_sanctionedteaching");
        db.execSQL("DROP TABLE IF EXISTS t_sanctionednonteaching");

        // t_teacherInfo and t_training are dropped one after the other. Since t_training's
        // teacherID has no declared reference, neither drop depends on the other.
        db.execSQL("DROP TABLE IF EXISTS t_teacherInfo");
        db.execSQL("DROP TABLE IF EXISTS t_training");
        db.execSQL("DROP TABLE IF EXISTS t_nonteacherInfo");
        db.execSQL("DROP TABLE IF EXISTS t_schoolinformation");
        db.execSQL("DROP TABLE IF EXISTS Table_Ftp");

        // Grant is written bare here, exactly as in createTables. It and Grantwebservice are
        // dropped together, so after a rebuild both grant tables start empty.
        db.execSQL("DROP TABLE IF EXISTS Grant");
        db.execSQL("DROP TABLE IF EXISTS Grantwebservice");
        db.execSQL("DROP TABLE IF EXISTS t_gcsteachers");
        db.execSQL("DROP TABLE IF EXISTS Table_EAG");
        db.execSQL("DROP TABLE IF EXISTS Table_EageBoys");
        db.execSQL("DROP TABLE IF EXISTS Table_EageGirls");
        db.execSQL("DROP TABLE IF EXISTS Table_ESpecialBoys");
        db.execSQL("DROP TABLE IF EXISTS Table_ESpecialGirls");
        db.execSQL("DROP TABLE IF EXISTS Table_EGroup");
        db.execSQL("DROP TABLE IF EXISTS t_screenconfig");
        // Both web-service staff tables are dropped alongside t_teacherInfo and t_nonteacherInfo
        // above, so after a rebuild neither side of a copy between them holds old rows.
        db.execSQL("DROP TABLE IF EXISTS Teacherwebservice");
        db.execSQL("DROP TABLE IF EXISTS NonTeacherwebservice");
        db.execSQL("DROP TABLE IF EXISTS t_ptcinformation");
        // t_startTime and t_vacant_nonteacher are among the first tables created but are dropped
        // near the end here. This has no effect, because each statement stands alone.
        db.execSQL("DROP TABLE IF EXISTS t_startTime");
        db.execSQL("DROP TABLE IF EXISTS t_vacant_nonteacher");


        //infrastructure
        db.execSQL("DROP TABLE IF EXISTS T_ELECTRICITY");
        // The infrastructure drops, starting with T_ELECTRICITY just above, follow the same order
        // in which createTables builds these tables.
        db.execSQL("DROP TABLE IF EXISTS T_WATER");
        db.execSQL("DROP TABLE IF EXISTS T_TOILETS");
        db.execSQL("DROP TABLE IF EXISTS T_WALL");

        // Dropping t_service removes all service history rows, whichever teacherID they carry,
        // since nothing links them to t_teacherInfo.
        db.execSQL("DROP TABLE IF EXISTS t_service");
        // This is the last drop. A table added to createTables needs its own line here as well;
        // otherwise it keeps its old columns after a rebuild, because IF NOT EXISTS skips it.
        db.execSQL("DROP TABLE IF EXISTS t_enrolleleventwelve");

    }

}
