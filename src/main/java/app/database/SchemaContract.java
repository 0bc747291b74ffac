package app.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Creates and drops the app's tables; DatabaseHelper runs it from onCreate and onUpgrade.
 */
public interface SchemaContract {

    void createTables(SQLiteDatabase db);

    void dropTables(SQLiteDatabase db);
}
