/*
 * Room database for activity log items, shared through one lazily built instance under the file
 * name activity_logs_db. The schema is at version 3. From version 1, migration1To2 creates
 * templogs, copies the rows of logs into it, drops logs and renames templogs to logs. From version
 * 2, migration2To3 adds two integer columns.
 */
package com.quanorix.activitylog;

import app.activitylog.ActivityLogItem;
import app.activitylog.ActivityLogWriter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {ActivityLogItem.class}, version = 3, exportSchema = false)
public abstract class ActivityLogDatabase extends RoomDatabase
{
    public static final Migration migration1To2 = new Migration(1, 2)
    {
        @Override
        public void migrate(SupportSQLiteDatabase database)
        {
            database.execSQL("CREATE TABLE templogs("
                    + " ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " DATE_ID INTEGER,"
                    + " TYPE_ID INTEGER NOT NULL DEFAULT 0,"
                    + " STRING_VALUE TEXT,"
                    + " STRING_VALUE2 TEXT,"
                    + " NUMBER_VALUE INTEGER NOT NULL)");

            ActivityLogDatabase.migrate(database);
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Added fields
            database.execSQL("ALTER TABLE logs ADD COLUMN NUMBER_VALUE2 INTEGER NOT NULL DEFAULT 0");
            // A DEFAULT is required to add a NOT NULL column to a table that may already hold
            // rows; existing rows get 0.
            database.execSQL("ALTER TABLE logs ADD COLUMN NUMBER_VALUE3 INTEGER NOT NULL DEFAULT 0");
        }
    };

    public static ActivityLogDatabase instance;

    public static synchronized ActivityLogDatabase getInstance(Context context)
    {
        // The instance is built once, from the application context of the first caller, so
        // contexts passed in later calls are ignored.
        if (instance == null)
        {
            instance = Room
                    .databaseBuilder(context.getApplicationContext(), ActivityLogDatabase.class, "activity_logs_db")
                    .addMigrations(migration1To2, migration2To3)
                    .build();
        }

        return instance;
    }

    public static void migrate(SupportSQLiteDatabase database)
    {
        recreateLogsTable(database);
    }

    /**
     * Recreate logs table
     */
    public static void recreateLogsTable(SupportSQLiteDatabase database)
    {
        // Only the six named columns are copied and each row keeps its ID, so logs must already
        // hold these columns when this runs.
        database.execSQL("INSERT INTO templogs(ID, DATE_ID, TYPE_ID, STRING_VALUE, STRING_VALUE2, NUMBER_VALUE)"
                + " SELECT ID,  DATE_ID, TYPE_ID, STRING_VALUE, STRING_VALUE2, NUMBER_VALUE"
                + " FROM logs");
        database.execSQL("DROP TABLE logs");
        database.execSQL("ALTER TABLE templogs RENAME TO logs");

    }
    public abstract ActivityLogWriter logDao();
}
