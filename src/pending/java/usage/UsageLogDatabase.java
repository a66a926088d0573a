/*
 * Keeps app run-time records in SQLite across two tables: application holds package names, and
 * usage holds run time and timestamp rows that point to an application row. createStatements
 * compiles the statements and builds the query strings, which every other method relies on. Until
 * then, those methods skip their work or return 0. insertUsage adds an application row and a usage
 * row linked through last_insert_rowid inside one transaction. The read methods sum run time by
 * package, or by hour-sized buckets, and map the rows to AppControlRecord.
 */
package usage;

import app.database.AbstractDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.control.AppControlRecord;

import java.util.List;

/**
 * Presents SQL appearance of usage log.
 */
public class UsageLogDatabase extends AbstractDao {
    /**
     * Compiled once in createStatements and reused with fresh bindings on each call.
     */
    public SQLiteStatement insertApplicationStatement;
    public SQLiteStatement insertUsageStatement;
    public SQLiteStatement lastInsertIdStatement;
    public SQLiteStatement deleteOldUsageStatement;

    public String selectAppUsageQuery;
    public String selectUsageForAppQuery;
    public String selectHourlyUsageQuery;

    /**
     * Contructs new instance of {@link UsageLogDatabase}.
     */
    public UsageLogDatabase() {

    }

    public final void prepareInsertStatements() {
        insertUsageStatement = compileStatement2("INSERT INTO usage ( APP_ID, RUN_TIME, TIMESTAMP)  VALUES (?, ?, ?)");
        insertApplicationStatement = compileStatement2("INSERT INTO application ( PACKAGE_NAME)  VALUES (?)");
    }

    public final void prepareDeleteStatement() {
        deleteOldUsageStatement = compileStatement2("DELETE FROM usage WHERE TIMESTAMP <=?");
    }

    public final void prepareQueries() {
        // last_insert_rowid reports the connection's most recent insert, which insertUsage reads
        // right after adding the application row.
        lastInsertIdStatement = compileStatement2("SELECT last_insert_rowid()");

        // Sums run time per package with timestamps in the inclusive range. The leading constant 0
        // shifts the package name to column 1, which appUsageMapper expects. As a bare column in
        // an aggregate, TIMESTAMP comes from one row of each group.
        selectAppUsageQuery = " SELECT " +
                " 0" +
                ", PACKAGE_NAME, SUM(RUN_TIME) as RUN_TIME" +
                ", TIMESTAMP FROM usage JOIN application" +
                " ON usage.APP_ID = application.ID" +
                " WHERE TIMESTAMP BETWEEN ? AND ?" +
                " " +
                " GROUP BY PACKAGE_NAME" +
                " ORDER BY RUN_TIME DESC";

        // For one package, rows are grouped into buckets of TIMESTAMP / 3600000 by integer
        // division, so 3600000 through 7199999 form bucket 1. The buckets are ordered by time, and
        // the columns start at index 0, matching usageMapper.
        selectUsageForAppQuery = " SELECT " +
                " PACKAGE_NAME, SUM(RUN_TIME) as RUN_TIME" +
                ", TIMESTAMP FROM usage JOIN application" +
                " ON usage.APP_ID = application.ID" +
                " WHERE PACKAGE_NAME =? "
                + " AND TIMESTAMP BETWEEN ? AND ?" +
                " " +
                " GROUP BY TIMESTAMP / 3600000" +
                " ORDER BY TIMESTAMP ASC";

        // Same bucketing as the per-app query, but across all packages, with the constant 0 column
        // first.
        selectHourlyUsageQuery = " SELECT " +
                " 0" +
                ", PACKAGE_NAME, SUM(RUN_TIME) as RUN_TIME" +
                ", TIMESTAMP FROM usage JOIN application" +
                " ON usage.APP_ID = application.ID" +
                " WHERE TIMESTAMP BETWEEN ? AND ?" +
                " " +
        " GROUP BY TIMESTAMP / 3600000, PACKAGE_NAME ORDER BY TIMESTAMP ASC";
    }

    @Override
    public void createStatements() {
        prepareInsertStatements();
        prepareDeleteStatement();

        prepareQueries();
    }

    @Override
    public String getTableName() {
        return "usage_log";
    }

    @Override
    public void createTables() {
        // PACKAGE_NAME is not unique, so every insertUsage adds another application row for the
        // same package; the queries merge these by grouping on PACKAGE_NAME.
        execSql("CREATE TABLE application( ID INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", PACKAGE_NAME TEXT NOT NULL)");

        execSql("CREATE TABLE usage( ID INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", APP_ID INTEGER NOT NULL" +
                ", RUN_TIME INTEGER NOT NULL" +
                ", TIMESTAMP INTEGER NOT NULL" +
                ", FOREIGN KEY(APP_ID) REFERENCES application (ID) ON DELETE CASCADE)");

        // The timestamp index serves the BETWEEN ranges and the delete by timestamp.
        execSql("CREATE INDEX TIMESTAMP_IDX ON usage (TIMESTAMP)");
    }

    public void insertUsage(AppControlRecord app) {
        // Both inserts commit together; if either throws, the transaction ends without success and
        // rolls back.
        beginTransaction2();

        try {
            if (insertApplicationStatement != null) {
                insertApplicationStatement.clearBindings();

                bindString(insertApplicationStatement, 1, app.getName());
                insertApplicationStatement.executeInsert();
            }

            // A result of 0 means the id statement was not compiled, and then no usage row is
            // written.
            long appIndex = getLastInsertId();
            if (insertUsageStatement != null && appIndex > 0) {
                insertUsageStatement.clearBindings();

                bindLong(insertUsageStatement, 1, appIndex);
                bindLong(insertUsageStatement, 2, app.getRunTime());
                bindLong(insertUsageStatement, 3, app.getTimestamp());

                insertUsageStatement.executeInsert();
            }

            setTransactionSuccessful2();
        } finally {
            endTransaction2();
        }
    }

    /**
     * Deletes every usage row with TIMESTAMP at or below the given value; does nothing before
     * createStatements.
     */
    public void deleteOlderThan(long timestamp) {
        if (deleteOldUsageStatement != null) {
            deleteOldUsageStatement.clearBindings();
            bindLong(deleteOldUsageStatement, 1, timestamp);
            deleteOldUsageStatement.execute();
        }
    }

    public long getLastInsertId() {
        long lastInsertId = 0;

        if (lastInsertIdStatement != null) {
            lastInsertId = lastInsertIdStatement.simpleQueryForLong();
        }

        return lastInsertId;
    }

    public List getAppUsage(long beginTime, long endTime) {
        // Bounds are passed as strings to fill the two BETWEEN placeholders in order.
        return query(selectAppUsageQuery, new String[]{String.valueOf(beginTime), String.valueOf(endTime)}, appUsageMapper);
    }

    public List getUsageForApp(String appId, long beginTime, long endTime) {
        return query(selectUsageForAppQuery, new String[]{appId, String.valueOf(beginTime), String.valueOf(endTime)}, usageMapper);
    }

    public RowMapper appUsageMapper = new RowMapper() {
        @Override
        public AppControlRecord mapRow(Cursor cursor) {

            // Reads columns 1 to 3 to skip the constant 0; status -1 marks the record as built
            // from the log.
            AppControlRecord app = new AppControlRecord(cursor.getString(1), cursor.getLong(2), cursor.getLong(3));

            app.setStatus(-1);

            return app;
        }
    };

    public RowMapper usageMapper = new RowMapper() {
        @Override
        public AppControlRecord mapRow(Cursor cursor) {
            // Reads columns 0 to 2 because this query has no leading constant column.
            AppControlRecord app = new AppControlRecord(cursor.getString(0), cursor.getLong(1), cursor.getLong(2));

            app.setStatus(-1);

            return app;
        }
    };
}
