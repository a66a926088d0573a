/*
 * Queues requests for the server in a SQLite table named logs, using the LogDatabaseBase
 * lifecycle. onCompileStatements prepares the insert and update statements and the two select
 * strings, and the other methods depend on them being set first. addItem keeps one row per status
 * type by updating an existing row; every other item is appended through addRequest. Rows are read
 * back oldest first and mapped to MDMUnsentRequestData by column index.
 */
package com.quanorix.mdmcore.core.databases;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.commoncore.core.logs.LogDatabaseBase;
import com.quanorix.mdmcore.core.entities.MDMUnsentRequestData;

import java.util.List;

/**
 * Requests database for saving the communication with server
 * Built with form of LogDatabase
 */
public class MDMUnsentRequestsDatabase extends LogDatabaseBase<MDMUnsentRequestData> {
    /**
     * Maps columns by position: 0 ID, 1 STATUS_TYPE, 2 REQUEST_DATA, 3 REQUEST_PRIORITY, matching
     * both SELECT strings; reordering the columns would break this mapping.
     */
    public DatabaseBase.ILoadItemFromCursor<MDMUnsentRequestData> m_loadLogItemDelegate
            = new DatabaseBase.ILoadItemFromCursor<MDMUnsentRequestData>() {

        @Override
        public MDMUnsentRequestData loadItemFromCursor(Cursor cursor) {
            MDMUnsentRequestData data = new MDMUnsentRequestData(cursor.getString(2), cursor.getInt(3));
            data.setStatusLogType(cursor.getString(1));
            data.setRecordId(cursor.getInt(0));
            return data;
        }

    };

    @Override
    public String getDatabaseName() {
        return "mdm_unsentRequests_db";
    }

    /**
     * add log into database
     */
    public final void addRequest(MDMUnsentRequestData log) {
        // The insert and the capacity check share one transaction; if m_insertLog is null, nothing
        // is written and the transaction is not marked successful.
        beginTransaction();
        try {
            if (m_insertLog != null) {
                m_insertLog.clearBindings();

                // Bind indexes 1 to 3 follow the column order in the INSERT statement.
                bindString(m_insertLog, 1, log.getStatusLogType());
                bindString(m_insertLog, 2, log.getRequestData());
                bindInt(m_insertLog, 3, log.getRequestPriority());

                m_insertLog.execute();
                checkMaxCapacity();
                setTransactionSuccessful();
            }
        } finally {
            endTransaction();
        }

    }

    /**
     * Get all items of type MDMUnsentRequestData from database.
     *
     * @return List of type MDMUnsentRequestData.
     */
    @Override
    public List<MDMUnsentRequestData> getAllItems() {
        // Passes null arguments because m_getLogs has no placeholders; rows come back in ascending
        // ID order, so the oldest come first.
        return getAllFromQuery(m_getLogs, null, m_loadLogItemDelegate);
    }

    @Override
    public void onCreate() {
        // The column order must match the indexes used by m_loadLogItemDelegate.
        execSQL(
                "CREATE TABLE logs(" +
                        " ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        " STATUS_TYPE TEXT ," +
                        " REQUEST_DATA TEXT ," +
                        " REQUEST_PRIORITY INTEGER" +
                        ")");
    }

    public SQLiteStatement m_insertLog;
    public SQLiteStatement m_updateLog;
    public String m_getLogs;
    public String m_getFilteredLogs;

    @Override
    public void onCompileStatements() {
        // Calls super first so the base class's statements are also compiled.
        super.onCompileStatements();

        m_insertLog = compileStatement("INSERT" +
                        " INTO logs (" +
                        " STATUS_TYPE," +
                        " REQUEST_DATA," +
                        " REQUEST_PRIORITY)" +
                        " VALUES (" +
                        " ?," +
                        " ?," +
                        " ?)");

        // Changes only REQUEST_DATA, so the type and priority of a replaced status log stay as
        // they were first stored.
        m_updateLog = compileStatement("UPDATE logs " +
                "SET REQUEST_DATA=? WHERE ID =?");

        m_getLogs = "SELECT " +
                "  ID," +
                " STATUS_TYPE," +
                " REQUEST_DATA," +
                " REQUEST_PRIORITY" +
                " FROM " + "logs" +
                " ORDER BY ID ASC";

        // Its one placeholder is bound to the status type in addItem; it has no ORDER BY.
        m_getFilteredLogs = "SELECT " +
                "  ID," +
                " STATUS_TYPE," +
                " REQUEST_DATA," +
                " REQUEST_PRIORITY" +
                " FROM " + "logs" +
                " WHERE STATUS_TYPE =? ";
    }

    /**
     * Add log into database.
     *
     * @param log Log that is added.
     */
    @Override
    public void addItem(MDMUnsentRequestData log) {
        // For example, a second status log of an already stored type takes that row's ID, say 5,
        // and overwrites row 5's data instead of adding a row.
        if (log.isStatusLog()) {
            // we have to check unique status logs
            // get log from same category = STATUS_TYPE
            List<MDMUnsentRequestData> oldLog = getAllFromQuery(m_getFilteredLogs,
                    new String[]{log.getStatusLogType()},
                    m_loadLogItemDelegate);

            if (oldLog.size() > 0) {
                // Only the first matching row is updated.
                log.setRecordId(oldLog.get(0).getRecordId());
                updateItem(log);
            } else {
                addRequest(log);
            }
        } else {
            addRequest(log);
        }
    }

    /**
     * Delete log from database.
     *
     * @param log Log that is deleted.
     */
    @Override
    public void deleteItem(MDMUnsentRequestData log) {
        // Deletes by record ID only, so the ID must have been set by the loader or by addItem.
        deleteItemWithId(log.getRecordId());
    }

    /**
     * Update log in database.
     *
     * @param log Log that is updated.
     */
    @Override
    public void updateItem(MDMUnsentRequestData log) {
        // This update does not run inside a transaction here, and it is skipped if the statement
        // has not been compiled.
        super.updateItem(log);

        if (m_updateLog != null) {
            m_updateLog.clearBindings();

            bindString(m_updateLog, 1, log.getRequestData());
            bindInt(m_updateLog, 2, log.getRecordId());
            m_updateLog.execute();
        }
    }

}
