/*
 * Stores activity log items in the SQLite "logs" table through LogDatabaseBase, using two
 * statements compiled in onCompileStatements. addItem and updateItem share bindItem, which fills
 * parameters 1 to 5 from the item; updateItem then binds the record id as parameter 6 for its
 * WHERE clause. Both writes do nothing while their statement is null, so onCompileStatements must
 * run before any write takes effect. getAllItems reads rows newest id first and rebuilds each item
 * from the column positions of its SELECT.
 */
package com.quanorix.activitylog;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.commoncore.core.logs.LogDatabaseBase;

import java.util.List;

/**
 * Activity log entries in the "logs" table: the entry id, its time, two texts and a number.
 */
public class ActivityLogDatabase extends LogDatabaseBase<ActivityLogItem> {
    public SQLiteStatement m_insertLog;
    public SQLiteStatement m_updateLog;

    @Override
    public String getDatabaseName() {
        return "activity_logs";
    }

    @Override
    public void onCreate() {
        // ID is assigned by AUTOINCREMENT and TYPE_ID falls back to 0, while NUMBER_VALUE is NOT
        // NULL, so every insert must supply it, which bindItem does at position 5.
        execSQL("CREATE TABLE logs( ID INTEGER PRIMARY KEY AUTOINCREMENT, DATE_ID INTEGER, TYPE_ID INTEGER NOT NULL DEFAULT 0,"
                + " STRING_VALUE TEXT, STRING_VALUE2 TEXT, NUMBER_VALUE INTEGER NOT NULL)");
    }

    @Override
    public void onCompileStatements() {
        super.onCompileStatements();
        m_insertLog = compileStatement("INSERT INTO logs ( DATE_ID, TYPE_ID, STRING_VALUE, STRING_VALUE2, NUMBER_VALUE) VALUES ( ?, ?, ?, ?, ?)");
        m_updateLog = compileStatement("UPDATE logs SET DATE_ID = ?, TYPE_ID = ?, STRING_VALUE = ?, STRING_VALUE2 = ?, NUMBER_VALUE = ? WHERE ID = ?");
    }

    public final void bindItem(SQLiteStatement statement, ActivityLogItem item) {
        // The same compiled statement is reused for every item, so clearing first drops values
        // left from the previous execution.
        statement.clearBindings();
        bindLong(statement, 1, item.getTime());
        bindInt(statement, 2, item.getActivityLogId().getId());
        bindString(statement, 3, item.getAdditionalInfoString());
        bindString(statement, 4, item.getAdditionalInfoString2());
        bindInt(statement, 5, item.getAdditionalInfoNumber());
    }

    @Override
    public void addItem(ActivityLogItem item) {
        if (m_insertLog != null) {
            bindItem(m_insertLog, item);
            m_insertLog.execute();
            // The new row id is narrowed from long to int before it is stored on the item;
            // updateItem and deleteItem later use this stored id as the key.
            item.setRecordId((int) getLastInsertedRowId());
            checkMaxCapacity();
        }
    }

    @Override
    public void updateItem(ActivityLogItem item) {
        if (m_updateLog != null) {
            bindItem(m_updateLog, item);
            bindInt(m_updateLog, 6, item.getRecordId());
            m_updateLog.execute();
        }
    }

    @Override
    public void deleteItem(ActivityLogItem item) {
        deleteItemWithId(item.getRecordId());
    }

    @Override
    public List<ActivityLogItem> getAllItems() {
        return getAllFromQuery("SELECT ID, DATE_ID, TYPE_ID, STRING_VALUE, STRING_VALUE2, NUMBER_VALUE FROM logs ORDER BY ID DESC", null,
                (Cursor cursor) -> {
                    // Column indexes follow the SELECT order: 0 ID, 1 DATE_ID, 2 TYPE_ID, 3 and 4
                    // the two texts, 5 NUMBER_VALUE.
                    ActivityLogItem item = new ActivityLogItem(ActivityLogId.parse(cursor.getInt(2)))
                            .setTime(cursor.getLong(1))
                            .setAdditionalInfoString(cursor.getString(3))
                            .setAdditionalInfoString2(cursor.getString(4))
                            .setAdditionalInfoNumber(cursor.getInt(5));
                    item.setRecordId(cursor.getInt(0));
                    return item;
                });
    }
}
