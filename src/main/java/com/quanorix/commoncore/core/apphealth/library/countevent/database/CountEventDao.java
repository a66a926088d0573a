package com.quanorix.commoncore.core.apphealth.library.countevent.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the count event records, per event id and, for parametrized events, per
 * parameter. The first record is the oldest one.
 */
public class CountEventDao {
    public final SQLiteOpenHelper m_database;

    public CountEventDao(SQLiteOpenHelper database) {
        m_database = database;
    }

    public int getCountOfRecords(String eventId) {
        return (int) DatabaseUtils.queryNumEntries(m_database.getReadableDatabase(), "count_records", "event_id = ?", new String[]{eventId});
    }

    public int getCountOfRecords(String eventId, String parameter) {
        return (int) DatabaseUtils.queryNumEntries(m_database.getReadableDatabase(), "count_records", "event_id = ? AND parameter = ?", new String[]{eventId, parameter});
    }

    public CountRecordEntity getFirstRecord(String eventId) {
        return getFirstRecord("event_id = ?", new String[]{eventId});
    }

    public CountRecordEntity getFirstRecord(String eventId, String parameter) {
        return getFirstRecord("event_id = ? AND parameter = ?", new String[]{eventId, parameter});
    }

    public final CountRecordEntity getFirstRecord(String selection, String[] arguments) {
        try (Cursor cursor = m_database.getReadableDatabase().query("count_records", new String[]{"event_id", "parameter", "record"}, selection, arguments, null, null, "record", "1")) {
            return cursor.moveToFirst() ? new CountRecordEntity(cursor.getString(0), cursor.getString(1), cursor.getLong(2)) : null;
        }
    }

    public List<String> getParameters(String eventId) {
        List<String> parameters = new ArrayList<>();
        try (Cursor cursor = m_database.getReadableDatabase().query(true, "count_records", new String[]{"parameter"}, "event_id = ? AND parameter IS NOT NULL",
                new String[]{eventId}, null, null, null, null)) {
            while (cursor.moveToNext()) {
                parameters.add(cursor.getString(0));
            }
        }
        return parameters;
    }

    public void insertRecord(CountRecordEntity record) {
        ContentValues values = new ContentValues();
        values.put("event_id", record.getEventId());
        values.put("parameter", record.getParameter());
        values.put("record", record.getRecord());
        m_database.getWritableDatabase().insert("count_records", null, values);
    }

    public void deleteOldRecords(String eventId, long dateBefore) {
        m_database.getWritableDatabase().delete("count_records", "event_id = ? AND record < ?", new String[]{eventId, String.valueOf(dateBefore)});
    }

    public void deleteOldRecords(String eventId, String parameter, long dateBefore) {
        m_database.getWritableDatabase().delete("count_records", "event_id = ? AND parameter = ? AND record < ?", new String[]{eventId, parameter, String.valueOf(dateBefore)});
    }

    public void delete(String eventId) {
        m_database.getWritableDatabase().delete("count_records", "event_id = ?", new String[]{eventId});
    }

    public void delete(String eventId, String parameter) {
        m_database.getWritableDatabase().delete("count_records", "event_id = ? AND parameter = ?", new String[]{eventId, parameter});
    }

    public void dropTable() {
        m_database.getWritableDatabase().delete("count_records", null, null);
    }
}
