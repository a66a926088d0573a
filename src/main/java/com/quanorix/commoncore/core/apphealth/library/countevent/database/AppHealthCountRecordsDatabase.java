package com.quanorix.commoncore.core.apphealth.library.countevent.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app-health database: one table of count event records.
 */
public class AppHealthCountRecordsDatabase extends SQLiteOpenHelper {
    public static AppHealthCountRecordsDatabase s_instance;
    public final CountEventDao m_countEventDao = new CountEventDao(this);

    public AppHealthCountRecordsDatabase(Context context) {
        super(context, "app_health_count_records.db", null, 1);
    }

    public static synchronized AppHealthCountRecordsDatabase getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new AppHealthCountRecordsDatabase(context.getApplicationContext());
        }
        return s_instance;
    }

    public CountEventDao getCountEventDao() {
        return m_countEventDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE count_records (id INTEGER PRIMARY KEY AUTOINCREMENT, event_id TEXT NOT NULL, parameter TEXT, record INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
