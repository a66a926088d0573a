/*
 * Partial SQLite store for activity log entries in a table named logs. createStatements compiles
 * five reusable statements; until it runs, each method that uses one does nothing or returns 0.
 * trimIfNeeded keeps the table near 500 rows by deleting the row with the smallest ID.
 */
package log;

import android.database.sqlite.SQLiteStatement;

import app.database.AbstractDao;
import com.quanorix.logger.Logger;

import java.util.List;

public abstract class SqliteLogStore extends AbstractDao implements LogStore {

    /**
     * Each statement is compiled once and reused; null before createStatements.
     */
    public SQLiteStatement minIdStatement;

    public SQLiteStatement countStatement;

    public SQLiteStatement deleteByIdStatement;

    public SQLiteStatement deleteAllStatement;

    public SQLiteStatement lastInsertIdStatement;

    public SqliteLogStore() {
    }

    @Override
    public ActivityLogEntry getById(int logId) {

        Logger.verbose(getClass(), "12580547c78dec1adcb4a6a6fb5123c2ab42957420e6d04a69a29c4f31e3ccd1");

        return null;
    }

    @Override
    public int count() {

        if (countStatement != null) {

            return (int) countStatement.simpleQueryForLong();
        }

        return 0;
    }

    @Override
    public List getAllColumns(String[] columns) {

        // columns is ignored; every column comes back via getAll.
        return getAll();
    }

    @Override
    public void onAdded(ActivityLogEntry entry) {

    }

    @Override
    public void createStatements() {

        String sqlQuery = "SELECT MIN(ID) FROM logs";
        minIdStatement = compileStatement2(sqlQuery);

        sqlQuery = "SELECT COUNT(*) FROM logs";
        countStatement = compileStatement2(sqlQuery);

        sqlQuery = "DELETE FROM logs WHERE ID =?";
        deleteByIdStatement = compileStatement2(sqlQuery);

        sqlQuery = "DELETE FROM logs";
        deleteAllStatement = compileStatement2(sqlQuery);

        sqlQuery = "SELECT last_insert_rowid()";
        lastInsertIdStatement = compileStatement2(sqlQuery);
    }

    @Override
    public void deleteAll() {

        if (deleteAllStatement != null) {

            deleteAllStatement.execute();
        }
    }

    public void trimIfNeeded() {

        int logCount = count();

        // One row goes per call: 502 rows become 501, so steady inserts need one trim each.
        if (logCount > getMaxSize()) {

            deleteOldest();
        }
    }

    public int getMaxSize() {

        return 500;
    }

    public void deleteById(long logId) {

        if (deleteByIdStatement != null) {

            // Old bindings are cleared so the reused statement binds only this ID.
            deleteByIdStatement.clearBindings();
            deleteByIdStatement.bindLong(1, logId);

            deleteByIdStatement.execute();
        }
    }

    public final void deleteOldest() {

        if (minIdStatement != null) {

            // The lowest ID is taken as the oldest row.
            long logId = minIdStatement.simpleQueryForLong();
            deleteById(logId);
        }
    }

    public long getLastInsertId() {

        if (lastInsertIdStatement != null) {

            // last_insert_rowid reports the most recent insert on this connection, or 0 if there
            // was none.
            long lastInsertId = lastInsertIdStatement.simpleQueryForLong();
            return lastInsertId;
        }

        return 0;
    }
}
