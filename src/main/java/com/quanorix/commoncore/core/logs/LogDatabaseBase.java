package com.quanorix.commoncore.core.logs;

import android.database.sqlite.SQLiteStatement;

import com.quanorix.commoncore.core.database.DatabaseBase;
import com.quanorix.logger.Logger;

import java.util.List;

/**
 * Generic abstract class for manipulation with log database
 */
public abstract class LogDatabaseBase<TLog extends ILogItem> extends DatabaseBase implements ILogProvider<TLog> {

    /**
     * Null until onCompileStatements runs; until then every method that needs a statement does
     * nothing or returns 0.
     */
    public SQLiteStatement m_delete;
    public SQLiteStatement m_deleteAll;
    public SQLiteStatement m_getOldestItemId;
    public SQLiteStatement m_lastInsertedRow;
    public SQLiteStatement m_logsCount;

    /**
     * Check if log storage capacity is not exceeded
     */
    public void checkMaxCapacity() {
        // Removes at most one record per call, so a count of 502 against the 500 limit only drops
        // to 501.
        if (getItemsCount() > getMaxCapacity()) {
            deleteOldestRecord();
        }
    }

    /**
     * @see com.quanorix.commoncore.core.logs.ILogProvider#deleteAllItems()
     */
    @Override
    public void deleteAllItems() {
        if (m_deleteAll != null) {
            m_deleteAll.execute();
        }
    }

    /**
     * Delete log item with given id
     */
    public void deleteItemWithId(long id) {
        if (m_delete != null) {
            // The statement is reused, so earlier bindings are cleared first.
            m_delete.clearBindings();
            m_delete.bindLong(1, id);
            m_delete.execute();
        }
    }

    /**
     * Delete oldest log item
     */
    public final void deleteOldestRecord() {
        if (m_getOldestItemId != null) {
            // The oldest record is the one with the smallest ID.
            long oldestRecordId = m_getOldestItemId.simpleQueryForLong();
            deleteItemWithId(oldestRecordId);
        }
    }

    /**
     * @see com.quanorix.commoncore.core.logs.ILogProvider#getAllItems(String[])
     */
    @Override
    public List<TLog> getAllItems(String[] columnsNames) {
        return getAllItems();
    }

    /**
     * @see com.quanorix.commoncore.core.logs.ILogProvider#getItemsCount()
     */
    @Override
    public int getItemsCount() {
        if (m_logsCount != null) {
            return (int) m_logsCount.simpleQueryForLong();
        }

        return 0;
    }

    /**
     * Return id of last inserted row
     */
    public long getLastInsertedRowId() {
        if (m_lastInsertedRow != null) {
            // last_insert_rowid() reports the latest insert on this database connection.
            return m_lastInsertedRow.simpleQueryForLong();
        }

        return 0;
    }

    /**
     * @see com.quanorix.commoncore.core.logs.ILogProvider#getLogById(int)
     */
    @Override
    public TLog getLogById(int id) {
        Logger.error(getClass(), "Unsupported operation");
        return null;
    }

    /**
     * Return maximum of log items which could be stored in database
     */
    public int getMaxCapacity() {
        // Subclasses may override this 500-item limit used by checkMaxCapacity.
        return 500;
    }

    /**
     * Compile all statements used at log table
     */
    @Override
    public void onCompileStatements() {
        // All statements assume a table named logs with an ID column.
        m_getOldestItemId = compileStatement("SELECT MIN(ID) FROM logs");
        m_logsCount = compileStatement("SELECT COUNT(*) FROM logs");
        m_delete = compileStatement("DELETE FROM logs WHERE ID =?");
        m_deleteAll = compileStatement("DELETE FROM logs");
        m_lastInsertedRow = compileStatement("SELECT last_insert_rowid()");
    }

    /**
     * @see com.quanorix.commoncore.core.logs.ILogProvider#updateItem(ILogItem)
     */
    @Override
    public void updateItem(TLog logItem) {
        // nothing to do, default implementation
    }
}
