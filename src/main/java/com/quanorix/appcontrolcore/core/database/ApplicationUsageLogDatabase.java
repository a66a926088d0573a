/*
 * Records per-app usage samples in an SQLite database with an application table and a usage table,
 * and reads them back as totals per package or per hourly bucket. onCompileStatements fills the
 * statement and query fields, so it has to run before any insert, delete or query. addItem and
 * deleteOldLogs do nothing while their statements are still null. Each query method binds its
 * range as strings and passes its SQL, with a cursor delegate that builds one UsageLogItem per
 * row, to getAllFromQuery.
 */
package com.quanorix.appcontrolcore.core.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.commoncore.core.database.DatabaseBase;

import java.util.List;

public class ApplicationUsageLogDatabase extends DatabaseBase {

    public SQLiteStatement m_lastInsertedRow;
    public SQLiteStatement m_insertApplication;
    public SQLiteStatement m_insertUsage;
    public SQLiteStatement m_deleteOldLogs;
    private SQLiteStatement m_deleteUnusedApplications;

    public String m_getAggregateLogsForOneAppByIntervalByHours;
    public String m_getAggregatedLogsForAppByInterval;
    public String m_getAggregatedLogsForAllAppsByIntervalByHours;

    /**
     * Every call inserts a fresh application row, even for a package already stored, and links the
     * usage row to that new ID. The transaction makes both inserts commit or roll back together.
     * If the application insert is skipped, the row ID reads as 0 and no usage row is written.
     */
    public void addItem(UsageLogItem item) {
        beginTransaction();
        try {
            if (m_insertApplication != null) {
                m_insertApplication.clearBindings();
                bindString(m_insertApplication, 1, item.getPackageName());
                m_insertApplication.executeInsert();
            }

            // last_insert_rowid() is per connection, so reading it right after the insert, inside
            // the same transaction, yields the ID of the application row just added.
            long insertedId = getLastInsertedRowId();

            if (m_insertUsage != null && insertedId > 0) {
                m_insertUsage.clearBindings();
                bindLong(m_insertUsage, 1, insertedId);
                bindLong(m_insertUsage, 2, item.getUsage());
                bindLong(m_insertUsage, 3, item.getTimeStamp());
                m_insertUsage.executeInsert();
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * The cutoff is inclusive, so a row stamped exactly olderThanTimeStamp is also removed.
     * Application rows left with no usage rows are then deleted, which clears the per-call rows
     * that addItem created.
     */
    public void deleteOldLogs(long olderThanTimeStamp) {
        if (m_deleteOldLogs != null) {
            m_deleteOldLogs.clearBindings();
            bindLong(m_deleteOldLogs, 1, olderThanTimeStamp);
            m_deleteOldLogs.execute();
            m_deleteUnusedApplications.execute();
        }
    }

    /**
     * Returns 0 before the statements are compiled, and addItem treats 0 as no row.
     */
    public long getLastInsertedRowId() {
        return (m_lastInsertedRow != null) ? m_lastInsertedRow.simpleQueryForLong() : 0;
    }

    public List<UsageLogItem> getUsageByApp(long fromDate, long toDate) {
        String[] args = {String.valueOf(fromDate), String.valueOf(toDate)};
        return getAllFromQuery(m_getAggregatedLogsForAppByInterval, args, m_loadAggregateItemDelegate);
    }

    public List<UsageLogItem> getUsageByAppByHours(long fromDate, long toDate) {
        String[] args = {String.valueOf(fromDate), String.valueOf(toDate)};
        return getAllFromQuery(m_getAggregatedLogsForAllAppsByIntervalByHours, args,
                m_loadAggregateItemDelegate);
    }

    public List<UsageLogItem> getUsageByOneAppByHours(String packageName, long fromDate,
            long toDate) {
        String[] args = {packageName, String.valueOf(fromDate), String.valueOf(toDate)};
        return getAllFromQuery(m_getAggregateLogsForOneAppByIntervalByHours, args,
                m_loadAggregateOneAppItemDelegate);
    }

    /**
     * Column 0 of both aggregate queries is the constant 0, so reading starts at column 1 with the
     * package, the summed run time and the timestamp. The record ID is -1 because an aggregated
     * row has no single source row.
     */
    public DatabaseBase.ILoadItemFromCursor<UsageLogItem> m_loadAggregateItemDelegate =
            new DatabaseBase.ILoadItemFromCursor<UsageLogItem>() {
                @Override
                public UsageLogItem loadItemFromCursor(Cursor cursor) {
                    UsageLogItem item = new UsageLogItem(cursor.getString(1), cursor.getLong(2),
                            cursor.getLong(3));
                    item.setRecordId(-1); //no id
                    return item;
                }
            };

    /**
     * The one-app query has no leading constant column, so package, sum and timestamp sit at
     * columns 0 to 2.
     */
    public DatabaseBase.ILoadItemFromCursor<UsageLogItem> m_loadAggregateOneAppItemDelegate =
            new DatabaseBase.ILoadItemFromCursor<UsageLogItem>() {
                @Override
                public UsageLogItem loadItemFromCursor(Cursor cursor) {
                    UsageLogItem item = new UsageLogItem(cursor.getString(0), cursor.getLong(1),
                            cursor.getLong(2));
                    item.setRecordId(-1); //no id
                    return item;
                }
            };

    @Override
    public void onCreate() {
        execSQL("CREATE TABLE application( ID INTEGER PRIMARY KEY AUTOINCREMENT, PACKAGE_NAME TEXT NOT NULL)");
        execSQL("CREATE TABLE usage( ID INTEGER PRIMARY KEY AUTOINCREMENT, APP_ID INTEGER NOT NULL,"
                + " RUN_TIME INTEGER NOT NULL, TIMESTAMP INTEGER NOT NULL,"
                + " FOREIGN KEY(APP_ID) REFERENCES application (ID) ON DELETE CASCADE)");
        // The index supports the TIMESTAMP range filters in the queries and the cutoff in
        // deleteOldLogs.
        execSQL("CREATE INDEX TIMESTAMP_IDX ON usage (TIMESTAMP)");
    }

    @Override
    public void onCompileStatements() {
        prepareInsertStatements();
        prepareDeleteStatements();
        prepareSelectStatements();
    }

    public final void prepareInsertStatements() {
        m_insertUsage = compileStatement("INSERT INTO usage ( APP_ID, RUN_TIME, TIMESTAMP)  VALUES (?, ?, ?)");
        m_insertApplication = compileStatement("INSERT INTO application ( PACKAGE_NAME)  VALUES (?)");
    }

    public final void prepareDeleteStatements() {
        m_deleteOldLogs = compileStatement("DELETE FROM usage WHERE TIMESTAMP <=?");
        m_deleteUnusedApplications = compileStatement(
                "DELETE FROM application WHERE ID NOT IN (SELECT APP_ID FROM usage)");
    }

    // the "by hours" queries group rows into hourly buckets (3600000 ms)
    public final void prepareSelectStatements() {
        m_lastInsertedRow = compileStatement("SELECT last_insert_rowid()");
        // In SQLite the ungrouped TIMESTAMP column comes from one row of each group, so it is not
        // a total or a range bound.
        m_getAggregatedLogsForAppByInterval =
                " SELECT  0, PACKAGE_NAME, SUM(RUN_TIME) as RUN_TIME, TIMESTAMP"
                        + " FROM usage JOIN application ON usage.APP_ID = application.ID"
                        + " WHERE TIMESTAMP BETWEEN ? AND ?  GROUP BY PACKAGE_NAME"
                        + " ORDER BY RUN_TIME DESC";
        // The grouping divides with integers, so 7200000 and 10799999 both give 2 and fall into
        // the same bucket. Each bucket covers one hour starting at a multiple of 3600000.
        m_getAggregateLogsForOneAppByIntervalByHours =
                " SELECT  PACKAGE_NAME, SUM(RUN_TIME) as RUN_TIME, TIMESTAMP"
                        + " FROM usage JOIN application ON usage.APP_ID = application.ID"
                        + " WHERE PACKAGE_NAME =?  AND TIMESTAMP BETWEEN ? AND ?"
                        + "  GROUP BY TIMESTAMP / " + 3600000
                        + " ORDER BY TIMESTAMP ASC";
        // Grouping by bucket and then package gives one row per app per hour, so a package shows
        // up once in each hour in which it was used.
        m_getAggregatedLogsForAllAppsByIntervalByHours =
                " SELECT  0, PACKAGE_NAME, SUM(RUN_TIME) as RUN_TIME, TIMESTAMP"
                        + " FROM usage JOIN application ON usage.APP_ID = application.ID"
                        + " WHERE TIMESTAMP BETWEEN ? AND ?"
                        + "  GROUP BY TIMESTAMP / " + 3600000 + ", PACKAGE_NAME"
                        + " ORDER BY TIMESTAMP ASC";
    }

    @Override
    public String getDatabaseName() {
        // This name is what the base class is given when it opens the database file.
        return "usage_log";
    }
}
