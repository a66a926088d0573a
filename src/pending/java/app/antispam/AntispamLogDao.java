/*
 * Stores antispam log entries in a SQLite table through the inherited log-store helpers.
 * createStatements compiles the insert and builds both select texts, so it must run first: until
 * it does, insertLog does nothing and the query strings are unset. Rows come back newest first and
 * are rebuilt into AntispamLog objects by rowMapper, whose column indexes follow the select list.
 * Schema version 2 includes the STATE column, and migrate adds that column to tables created under
 * older versions.
 */
package app.antispam;

import android.database.sqlite.SQLiteStatement;

import java.util.List;

import app.database.AbstractDao;

import call.blocking.CallBlockRuleEntry;

import log.ActivityLogEntry;
import log.SqliteLogStore;

public class AntispamLogDao extends SqliteLogStore {
    public SQLiteStatement insertStatement;
    public String selectAllQuery;
    public String selectLimitedQuery;
    /**
     * Reads each row by position, so the indexes must match the select list: 1 and 2 are enum
     * ordinals looked up in values(), and an ordinal outside the current enum range throws. A
     * STATE of 0 becomes UNDEFINED and any other value becomes BLOCKED.
     */
    public AbstractDao.RowMapper rowMapper = (cursor) -> {
        AntispamLog log = new AntispamLog();
        log.setId(cursor.getInt(0));
        log.setType(CallBlockRuleEntry.Type2.values()[cursor.getInt(1)]);
        log.setDirection(CallBlockRuleEntry.Direction.values()[cursor.getInt(2)]);
        log.setName(cursor.getString(3));
        log.setMessage(cursor.getString(4));
        log.setNumber(cursor.getString(5));
        log.setTimestamp(cursor.getLong(6));
        log.setNote(cursor.getString(7));
        log.setBlockState(cursor.getInt(8) == 0? CallBlockRuleEntry.BlockState.UNDEFINED: CallBlockRuleEntry.BlockState.BLOCKED);
        return log;
    };

    /**
     * Binds the entry's fields to the eight placeholders in the order of the insert's column list,
     * then runs the statement.
     */
    public void insertLog(AntispamLog log) {
        if (insertStatement != null) {
            // The compiled statement is reused, so bindings left from the previous insert are
            // dropped first.
            insertStatement.clearBindings();
            bindEnum(insertStatement, 1, log.getType());
            bindEnum(insertStatement, 2, log.getDirection());
            bindString(insertStatement, 3, log.getName());
            bindString(insertStatement, 4, log.getMessage());
            bindString(insertStatement, 5, log.getNumber());
            bindLong(insertStatement, 6, log.getTimestamp());
            bindString(insertStatement, 7, log.getNote());
            // Only UNDEFINED is stored as 0 and every other state as 1, which is exactly what
            // rowMapper reverses on read.
            bindInt(insertStatement, 8, log.getBlockState().equals(CallBlockRuleEntry.BlockState.UNDEFINED)? 0 : 1);
            insertStatement.executeInsert();
            trimIfNeeded();
        }
    }

    public void deleteLog(AntispamLog log) {
        deleteById(log.getId());
    }

    @Override
    public List getAll() {
        return query(selectAllQuery, null, rowMapper);
    }

    /**
     * The cast means any ActivityLogEntry that is not an AntispamLog throws ClassCastException;
     * delete below behaves the same way.
     */
    @Override
    public void insert(ActivityLogEntry log) {
        insertLog((AntispamLog) log);
    }

    @Override
    public void delete(ActivityLogEntry log) {
        deleteLog((AntispamLog) log);
    }

    @Override
    public List getAllColumns(String[] columns) {
        // A null column array falls back to the unlimited, newest-first query.
        if (columns == null) {
            return getAll();
        }
        return query(selectLimitedQuery, columns, rowMapper);
    }

    /**
     * Version 2 is the schema that has the STATE column, which migrate adds when the stored
     * version is lower.
     */
    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public String getTableName() {
        return "antispam_log";
    }

    @Override
    public void createStatements() {
        super.createStatements();
        insertStatement = compileInsert("INSERT INTO logs ( " +
                "TYPE_ID, " +
                "DIRECTION_ID, " +
                "NAME, " +
                "NUMBER, " +
                "SMS_CONTENT, " +
                "LOG_DATE, " +
                "RULE_UUID, "+
                "STATE"+
                ")" +
                "VALUES ( " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?" +
                ")");

        selectAllQuery = "SELECT " +
                "ID, " +
                "TYPE_ID, " +
                "DIRECTION_ID, " +
                "NAME, " +
                "NUMBER, " +
                "SMS_CONTENT, " +
                "LOG_DATE, " +
                "RULE_UUID, " +
                "STATE " +
                "FROM logs ORDER BY LOG_DATE DESC";

        selectLimitedQuery = "SELECT " +
                "ID, " +
                "TYPE_ID, " +
                "DIRECTION_ID, " +
                "NAME, " +
                "NUMBER, " +
                "SMS_CONTENT, " +
                "LOG_DATE, " +
                "RULE_UUID, " +
                "STATE " +
                "FROM logs ORDER BY LOG_DATE DESC LIMIT ?";
    }

    @Override
    public void createTables() {
        // Fresh tables are created with STATE already present, so the version 2 migration is only
        // needed for tables created earlier.
        execSql("CREATE TABLE logs(" +
                " ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                " TYPE_ID INTEGER NOT NULL," +
                " DIRECTION_ID INTEGER NOT NULL," +
                " NAME TEXT," +
                " NUMBER TEXT," +
                " SMS_CONTENT TEXT," +
                " LOG_DATE INTEGER NOT NULL," +
                " RULE_UUID TEXT NOT NULL,"+
                " STATE INTEGER NOT NULL"+
                ")");
    }

    @Override
    public void migrate(int oldVersion, int newVersion) {
        super.migrate(oldVersion, newVersion);
        if (oldVersion < 2) {
            // The default of 1 fills existing rows, and rowMapper reads that value as BLOCKED.
            execSql("ALTER TABLE logs ADD STATE INTEGER NOT NULL DEFAULT 1");
        }
    }
}
