/*
 * Keeps antitheft SMS log items in a single SQLite table named logs, storing type and status as
 * integer ids. onCompileStatements builds the insert statement and the query strings that the
 * other methods depend on. Rows are turned back into items by m_loadItemDelegate, which reads
 * columns by position.
 */
package com.quanorix.endpoint.antitheft.core.logs;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.commoncore.androidapi.Contacts;
import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.commoncore.core.logs.LogDatabaseBase;

import java.util.List;

public class AntitheftSmsLogDatabase extends LogDatabaseBase<AntitheftSmsLogItem> {

    public SQLiteStatement m_insert;
    public String m_getAllQuery;
    public String m_getNewerThanQuery;
    public String m_getAllByTypeQuery;
    public String m_updateLogStatusQuery;

    @Override
    public void onCreate() {

        // ID is assigned by SQLite and later becomes the item's record id, which deleteItem uses.
        // RAW_SMS is the only nullable column.
        final String schemaDefinition = "CREATE TABLE logs( "
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "PHONE_NUMBER TEXT NOT NULL, "
                + "TYPE INTEGER NOT NULL, "
                + "STATUS INTEGER NOT NULL, "
                + "DATE_TIME LONG NOT NULL, "
                + "RAW_SMS TEXT"
                + ")";
        execSQL(schemaDefinition);
    }

    @Override
    public String getDatabaseName() {

        return "antitheft_sms_log_database";
    }

    @Override
    public void onCompileStatements() {

        super.onCompileStatements();

        String query;

        // The placeholders are bound in addItem by index 1 to 5, in this column order.
        query = "INSERT INTO " + "logs"
                + " ( PHONE_NUMBER, TYPE, STATUS, DATE_TIME, RAW_SMS"
                + ")VALUES ( ?, ?, ?, ?, ? )";
        m_insert = compileStatement(query);

        // Every SELECT lists columns in the same order, because loadItemFromCursor reads them by
        // indexes 0 to 5.
        query = "SELECT " + "  ID, PHONE_NUMBER, TYPE, STATUS, DATE_TIME, RAW_SMS" + " FROM " + "logs"
                + " ORDER BY " + "ID" + " ASC";
        m_getAllQuery = query;

        // Only rows strictly newer than the given time are returned, newest insert first.
        query = "SELECT " + "  ID, PHONE_NUMBER, TYPE, STATUS, DATE_TIME, RAW_SMS" + " FROM " + "logs"
                + " WHERE " + "DATE_TIME" + " > ? ORDER BY " + "ID" + " DESC";
        m_getNewerThanQuery = query;

        // Ordering by ID descending puts the newest row of a type first, which
        // getNewestByTypeAndPhoneNumber depends on.
        query = "SELECT " + "  ID, PHONE_NUMBER, TYPE, STATUS, DATE_TIME, RAW_SMS" + " FROM " + "logs"
                + " WHERE " + "TYPE" + " = ? ORDER BY " + "ID" + " DESC";
        m_getAllByTypeQuery = query;

        // Rows are selected by DATE_TIME, not by ID. Every row whose timestamp equals the log's
        // current one receives the new status and time.
        m_updateLogStatusQuery = "UPDATE " + "logs" + " SET " + "STATUS" + " = ?, " + "DATE_TIME"
                + " = ? " + "WHERE "  + "DATE_TIME" + " = ?";
    }

    @Override
    public List<AntitheftSmsLogItem> getAllItems() {

        return getAllFromQuery(m_getAllQuery, null, m_loadItemDelegate);
    }

    public List<AntitheftSmsLogItem> getNewerThan(long timeInMillis) {

        // The millisecond value is passed as a string selection argument, matching the rawQuery
        // style.
        return getAllFromQuery(m_getNewerThanQuery, new String[] { String.valueOf(timeInMillis) },
                m_loadItemDelegate);
    }

    /**
     * Load newest log of given type and associated to given phone number
     */
    public AntitheftSmsLogItem getNewestByTypeAndPhoneNumber(int logTypeId, String phoneNumber) {

        // All rows of the type are loaded newest first, so the first entry whose number
        // Contacts.isSameNumber accepts is the newest one for that phone. If nothing matches, the
        // method returns null.
        List<AntitheftSmsLogItem> logList = getAllFromQuery(m_getAllByTypeQuery,
                new String[] { String.valueOf(logTypeId) }, m_loadItemDelegate);
        if (logList != null) {
            for (AntitheftSmsLogItem log : logList) {
                if (Contacts.isSameNumber(phoneNumber, log.getPhoneNumber())) {
                    return log;
                }
            }
        }

        return null;
    }

    /**
     * Updates status of chosen log item.
     *
     * @param log log item, which status will be updated.
     * @param status new status.
     * @param dateTime new date time.
     */
    public void updateLogStatus(final AntitheftSmsLogItem log, final AntitheftSmsLogItem.STATUS status,
            final long dateTime) {

        // The arguments fill the placeholders in order: new status id, new date time, then the
        // log's existing date time for the WHERE clause.
        Cursor cursor = getDb().rawQuery(m_updateLogStatusQuery, new String[] {
                String.valueOf(status.getId()), String.valueOf(dateTime),
                String.valueOf(log.getDateTime()) });
        // A cursor from rawQuery runs its statement only when it is stepped, so moveToFirst is
        // what performs the update before the cursor is closed.
        cursor.moveToFirst();
        cursor.close();
    }

    @Override
    public void addItem(AntitheftSmsLogItem item) {

        // m_insert stays null until onCompileStatements has run. Before then, adding an item does
        // nothing.
        if (m_insert != null) {
            // Clearing the bindings stops values from the previous insert from being reused, for
            // example a RAW_SMS left over when the new one is null.
            m_insert.clearBindings();
            bindString(m_insert, 1, item.getPhoneNumber());
            bindInt(m_insert, 2, item.getType().getId());
            bindInt(m_insert, 3, item.getStatus().getId());
            bindLong(m_insert, 4, item.getDateTime());
            bindString(m_insert, 5, item.getRawSms());

            m_insert.executeInsert();
            checkMaxCapacity();
        }
    }

    @Override
    public void deleteItem(AntitheftSmsLogItem item) {

        // Deletion uses the record id, which is set only on items loaded through
        // m_loadItemDelegate.
        deleteItemWithId(item.getRecordId());
    }

    public DatabaseBase.ILoadItemFromCursor<AntitheftSmsLogItem> m_loadItemDelegate = new DatabaseBase.ILoadItemFromCursor<AntitheftSmsLogItem>() {

        @Override
        public AntitheftSmsLogItem loadItemFromCursor(Cursor cursor) {

            AntitheftSmsLogItem log = new AntitheftSmsLogItem();
            // The column indexes follow the SELECT list: 0 ID, 1 PHONE_NUMBER, 2 TYPE, 3 STATUS, 4
            // DATE_TIME, 5 RAW_SMS.
            log.setRecordId(cursor.getInt(0));
            log.setPhoneNumber(cursor.getString(1));
            // The stored integer ids are converted back to enum values through their own lookup
            // methods.
            log.setType(SmsLogType.getLogTypeById(cursor.getInt(2)));
            log.setStatus(AntitheftSmsLogItem.STATUS.getById(cursor.getInt(3)));
            log.setDateTime(cursor.getLong(4));
            log.setRawSms(cursor.getString(5));
            return log;
        }
    };
}
