/*
 * Creates and seeds a small SQLite file of DISTRICT, TEHSIL, UC and VC names. SQLiteOpenHelper
 * calls onCreate only when the file does not yet exist, so the 70 rows of LOCATIONS (35 districts,
 * two rows each) are inserted once per install. Each row follows one pattern: the district, the
 * district plus " TEHSIL", and the district plus " UC-n" and " VC-n" with n being 1 or 2.
 * onUpgrade drops the table and seeds it again whenever DATABASE_VERSION is raised.
 */
package com.norretix.settled_districts.lists;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens "data.db", the location reference data the school and staff forms query: table
 * MyDb(DISTRICT, TEHSIL, UC, VC). The rows below are written once, when the file is created.
 */
public class SchoolDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Changing the name makes the helper open a new, freshly seeded file and leaves the old file
     * on the device as it was.
     */
    private static final String DATABASE_NAME = "data.db";
    /**
     * Installed devices see edits to LOCATIONS only after this number is raised: the open then
     * finds a lower stored version and runs onUpgrade, which reseeds the table. Lowering it makes
     * the open fail with a downgrade error.
     */
    private static final int DATABASE_VERSION = 1;

    /** DISTRICT, TEHSIL, UC, VC: two rows for each district of R.array.DistrictValues. */
    private static final String[][] LOCATIONS = {
            {"ABBOTTABAD", "ABBOTTABAD TEHSIL", "ABBOTTABAD UC-1", "ABBOTTABAD VC-1"},
            {"ABBOTTABAD", "ABBOTTABAD TEHSIL", "ABBOTTABAD UC-2", "ABBOTTABAD VC-2"},
            {"BANNU", "BANNU TEHSIL", "BANNU UC-1", "BANNU VC-1"},
            {"BANNU", "BANNU TEHSIL", "BANNU UC-2", "BANNU VC-2"},
            {"BATTAGRAM", "BATTAGRAM TEHSIL", "BATTAGRAM UC-1", "BATTAGRAM VC-1"},
            {"BATTAGRAM", "BATTAGRAM TEHSIL", "BATTAGRAM UC-2", "BATTAGRAM VC-2"},
            {"BUNNER", "BUNNER TEHSIL", "BUNNER UC-1", "BUNNER VC-1"},
            {"BUNNER", "BUNNER TEHSIL", "BUNNER UC-2", "BUNNER VC-2"},
            {"CHARSADDA", "CHARSADDA TEHSIL", "CHARSADDA UC-1", "CHARSADDA VC-1"},
            {"CHARSADDA", "CHARSADDA TEHSIL", "CHARSADDA UC-2", "CHARSADDA VC-2"},
            {"UPPER CHITRAL", "UPPER CHITRAL TEHSIL", "UPPER CHITRAL UC-1", "UPPER CHITRAL VC-1"},
            {"UPPER CHITRAL", "UPPER CHITRAL TEHSIL", "UPPER CHITRAL UC-2", "UPPER CHITRAL VC-2"},
            {"LOWER CHITRAL", "LOWER CHITRAL TEHSIL", "LOWER CHITRAL UC-1", "LOWER CHITRAL VC-1"},
            {"LOWER CHITRAL", "LOWER CHITRAL TEHSIL", "LOWER CHITRAL UC-2", "LOWER CHITRAL VC-2"},
            {"D.I.KHAN", "D.I.KHAN TEHSIL", "D.I.KHAN UC-1", "D.I.KHAN VC-1"},
            {"D.I.KHAN", "D.I.KHAN TEHSIL", "D.I.KHAN UC-2", "D.I.KHAN VC-2"},
            {"DIR BALA", "DIR BALA TEHSIL", "DIR BALA UC-1", "DIR BALA VC-1"},
            {"DIR BALA", "DIR BALA TEHSIL", "DIR BALA UC-2", "DIR BALA VC-2"},
            {"DIR PAYAN", "DIR PAYAN TEHSIL", "DIR PAYAN UC-1", "DIR PAYAN VC-1"},
            {"DIR PAYAN", "DIR PAYAN TEHSIL", "DIR PAYAN UC-2", "DIR PAYAN VC-2"},
            {"HANGU", "HANGU TEHSIL", "HANGU UC-1", "HANGU VC-1"},
            {"HANGU", "HANGU TEHSIL", "HANGU UC-2", "HANGU VC-2"},
            {"HARIPUR", "HARIPUR TEHSIL", "HARIPUR UC-1", "HARIPUR VC-1"},
            {"HARIPUR", "HARIPUR TEHSIL", "HARIPUR UC-2", "HARIPUR VC-2"},
            {"KARAK", "KARAK TEHSIL", "KARAK UC-1", "KARAK VC-1"},
            {"KARAK", "KARAK TEHSIL", "KARAK UC-2", "KARAK VC-2"},
            {"KOHAT", "KOHAT TEHSIL", "KOHAT UC-1", "KOHAT VC-1"},
            {"KOHAT", "KOHAT TEHSIL", "KOHAT UC-2", "KOHAT VC-2"},
            {"UPPER KOHISTAN", "UPPER KOHISTAN TEHSIL", "UPPER KOHISTAN UC-1", "UPPER KOHISTAN VC-1"},
            {"UPPER KOHISTAN", "UPPER KOHISTAN TEHSIL", "UPPER KOHISTAN UC-2", "UPPER KOHISTAN VC-2"},
            {"LOWER KOHISTAN", "LOWER KOHISTAN TEHSIL", "LOWER KOHISTAN UC-1", "LOWER KOHISTAN VC-1"},
            {"LOWER KOHISTAN", "LOWER KOHISTAN TEHSIL", "LOWER KOHISTAN UC-2", "LOWER KOHISTAN VC-2"},
            {"KOLAI PALLAS", "KOLAI PALLAS TEHSIL", "KOLAI PALLAS UC-1", "KOLAI PALLAS VC-1"},
            {"KOLAI PALLAS", "KOLAI PALLAS TEHSIL", "KOLAI PALLAS UC-2", "KOLAI PALLAS VC-2"},
            {"LAKKI", "LAKKI TEHSIL", "LAKKI UC-1", "LAKKI VC-1"},
            {"LAKKI", "LAKKI TEHSIL", "LAKKI UC-2", "LAKKI VC-2"},
            {"MALAKAND", "MALAKAND TEHSIL", "MALAKAND UC-1", "MALAKAND VC-1"},
            {"MALAKAND", "MALAKAND TEHSIL", "MALAKAND UC-2", "MALAKAND VC-2"},
            {"MANSEHRA", "MANSEHRA TEHSIL", "MANSEHRA UC-1", "MANSEHRA VC-1"},
            {"MANSEHRA", "MANSEHRA TEHSIL", "MANSEHRA UC-2", "MANSEHRA VC-2"},
            {"MARDAN", "MARDAN TEHSIL", "MARDAN UC-1", "MARDAN VC-1"},
            {"MARDAN", "MARDAN TEHSIL", "MARDAN UC-2", "MARDAN VC-2"},
            {"NOWSHERA", "NOWSHERA TEHSIL", "NOWSHERA UC-1", "NOWSHERA VC-1"},
            {"NOWSHERA", "NOWSHERA TEHSIL", "NOWSHERA UC-2", "NOWSHERA VC-2"},
            {"PESHAWAR", "PESHAWAR TEHSIL", "PESHAWAR UC-1", "PESHAWAR VC-1"},
            {"PESHAWAR", "PESHAWAR TEHSIL", "PESHAWAR UC-2", "PESHAWAR VC-2"},
            {"SHANGLA", "SHANGLA TEHSIL", "SHANGLA UC-1", "SHANGLA VC-1"},
            {"SHANGLA", "SHANGLA TEHSIL", "SHANGLA UC-2", "SHANGLA VC-2"},
            {"SWABI", "SWABI TEHSIL", "SWABI UC-1", "SWABI VC-1"},
            {"SWABI", "SWABI TEHSIL", "SWABI UC-2", "SWABI VC-2"},
            {"SWAT", "SWAT TEHSIL", "SWAT UC-1", "SWAT VC-1"},
            {"SWAT", "SWAT TEHSIL", "SWAT UC-2", "SWAT VC-2"},
            {"TANK", "TANK TEHSIL", "TANK UC-1", "TANK VC-1"},
            {"TANK", "TANK TEHSIL", "TANK UC-2", "TANK VC-2"},
            {"TORGHAR", "TORGHAR TEHSIL", "TORGHAR UC-1", "TORGHAR VC-1"},
            {"TORGHAR", "TORGHAR TEHSIL", "TORGHAR UC-2", "TORGHAR VC-2"},
            {"KHYBER", "KHYBER TEHSIL", "KHYBER UC-1", "KHYBER VC-1"},
            {"KHYBER", "KHYBER TEHSIL", "KHYBER UC-2", "KHYBER VC-2"},
            {"BAJAUR", "BAJAUR TEHSIL", "BAJAUR UC-1", "BAJAUR VC-1"},
            {"BAJAUR", "BAJAUR TEHSIL", "BAJAUR UC-2", "BAJAUR VC-2"},
            {"MOHMAND", "MOHMAND TEHSIL", "MOHMAND UC-1", "MOHMAND VC-1"},
            {"MOHMAND", "MOHMAND TEHSIL", "MOHMAND UC-2", "MOHMAND VC-2"},
            {"ORAKZAI", "ORAKZAI TEHSIL", "ORAKZAI UC-1", "ORAKZAI VC-1"},
            {"ORAKZAI", "ORAKZAI TEHSIL", "ORAKZAI UC-2", "ORAKZAI VC-2"},
            {"KURRAM", "KURRAM TEHSIL", "KURRAM UC-1", "KURRAM VC-1"},
            {"KURRAM", "KURRAM TEHSIL", "KURRAM UC-2", "KURRAM VC-2"},
            {"SOUTH WAZIRISTAN", "SOUTH WAZIRISTAN TEHSIL", "SOUTH WAZIRISTAN UC-1", "SOUTH WAZIRISTAN VC-1"},
            {"SOUTH WAZIRISTAN", "SOUTH WAZIRISTAN TEHSIL", "SOUTH WAZIRISTAN UC-2", "SOUTH WAZIRISTAN VC-2"},
            {"NORTH WAZIRISTAN", "NORTH WAZIRISTAN TEHSIL", "NORTH WAZIRISTAN UC-1", "NORTH WAZIRISTAN VC-1"},
            {"NORTH WAZIRISTAN", "NORTH WAZIRISTAN TEHSIL", "NORTH WAZIRISTAN UC-2", "NORTH WAZIRISTAN VC-2"},
    };

    /**
     * Only records the file name and version; the file is created, seeded or upgraded on the first
     * getReadableDatabase or getWritableDatabase call, not here. The null argument selects the
     * default cursor factory.
     */
    public SchoolDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs inside the transaction the helper opens for creation, so if any insert throws, no
     * partly seeded table is kept, the version is not recorded and the next open tries again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No primary key or unique constraint is declared, so seeding twice into the same table
        // would double every row; onUpgrade avoids this by dropping the table first.
        db.execSQL("CREATE TABLE IF NOT EXISTS MyDb(DISTRICT TEXT, TEHSIL TEXT, UC TEXT, VC TEXT)");
        for (String[] row : LOCATIONS) {
            // Each row's four strings are bound to the placeholders rather than pasted into the
            // SQL, so names holding dots or spaces, such as D.I.KHAN or UPPER CHITRAL, need no
            // quoting. Every row must keep the DISTRICT, TEHSIL, UC, VC order of the column list.
            db.execSQL("INSERT INTO MyDb(DISTRICT, TEHSIL, UC, VC) VALUES (?, ?, ?, ?)", row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every row in MyDb is discarded, including any written after seeding, and the table is
        // rebuilt purely from LOCATIONS.
        db.execSQL("DROP TABLE IF EXISTS MyDb");
        onCreate(db);
    }
}
