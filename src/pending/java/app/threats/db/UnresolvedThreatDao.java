/*
 * Keeps scan results for unresolved threats in a SQLite table, with lookups and deletes keyed by
 * file path. The createTables, createStatements and migrate overrides supply schema, statements
 * and upgrades to AbstractDao. Reads go through query with the shared cursorMapper. Single inserts
 * check for an existing row first, and the list variants run their per-row calls inside one
 * transaction.
 */
package app.threats.db;

import android.database.sqlite.SQLiteStatement;

import app.database.AbstractDao;
import app.scan7.ScanResult2;

import java.util.Iterator;
import java.util.List;

public class UnresolvedThreatDao extends AbstractDao {
    // Column indexes follow the SELECT order: ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH, FIRST_DETECTION_TIME.
    public final AbstractDao.RowMapper cursorMapper = cursor -> new ScanResult2.Builder().withKey(cursor.getString(1)).withId(cursor.getString(3)).withVirusName(cursor.getString(2)).withGroup(cursor.getString(4)).withDescription(cursor.getString(5)).withPriority(cursor.getInt(0)).withSize(cursor.getLong(6)).build();
    public SQLiteStatement countStatement;
    /**
     * The query strings and statements stay null until createStatements runs, so no query method
     * works before that.
     */
    public String selectAllQuery;
    public String selectByPackageQuery;
    public String selectByPathQuery;
    public SQLiteStatement insertStatement;
    public SQLiteStatement deleteAllStatement;

    public List getAll() {
        // Rows come back sorted by PATH. The selection arguments are null because this query has
        // no placeholder.
        return query(this.selectAllQuery, null, this.cursorMapper);
    }

    public ScanResult2 findByPackageName(String packageName) {
        List listQuery = query(this.selectByPackageQuery, new String[]{packageName}, this.cursorMapper);
        // A miss returns the ScanResult2.EMPTY sentinel rather than null. Rows with a null
        // APP_NAME never match, and with several matches the first row SQLite returns wins, since
        // this query has no ORDER BY.
        return listQuery.size() > 0 ? (ScanResult2) listQuery.get(0) : ScanResult2.EMPTY;
    }

    public ScanResult2 findFirstByPath(String path) {
        List byPath = getByPath(path);
        if (byPath.size() > 0) {
            return (ScanResult2) byPath.get(0);
        }
        // Unlike findByPackageName, a miss here returns null.
        return null;
    }

    public List getByPath(String path) {
        return query(this.selectByPathQuery, new String[]{path}, this.cursorMapper);
    }

    public boolean containsThreat(ScanResult2 threat) {
        // Only rows with the threat's key as their PATH are candidates. sameAs decides the final
        // match.
        Iterator it = getByPath(threat.getKey()).iterator();
        while (it.hasNext()) {
            if (((ScanResult2) it.next()).sameAs(threat)) {
                return true;
            }
        }
        return false;
    }

    @Override // app.database.AbstractDao
    public int getVersion() {
        // The version must match the last step in migrate. A new column needs both a higher number
        // here and a new branch there.
        return 3;
    }

    @Override // app.database.AbstractDao
    public String getTableName() {
        return "unresolved_threats";
    }

    @Override // app.database.AbstractDao
    public void createStatements() {
        this.countStatement = compileStatement("SELECT COUNT(1) FROM unresolved_threats");
        this.insertStatement = compileStatement("INSERT INTO unresolved_threats ( PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH, FIRST_DETECTION_TIME) VALUES ( ?, ?, ?, ?, ?, ? )");
        this.selectByPackageQuery = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH, FIRST_DETECTION_TIME FROM unresolved_threats WHERE APP_NAME IS NOT NULL AND  PACKAGE_NAME=?";
        this.selectByPathQuery = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH, FIRST_DETECTION_TIME FROM unresolved_threats WHERE PATH =? ";
        this.selectAllQuery = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH, FIRST_DETECTION_TIME FROM unresolved_threats ORDER BY PATH ASC";
        this.deleteAllStatement = compileStatement("DELETE FROM unresolved_threats");
    }

    @Override // app.database.AbstractDao
    public void createTables() {
        // New installs get HASH and FIRST_DETECTION_TIME here, while older tables gain them in
        // migrate, so the two places must agree. Column order does not matter to inserts because
        // the INSERT names its columns.
        execSql("CREATE TABLE unresolved_threats(ID INTEGER PRIMARY KEY AUTOINCREMENT, PATH TEXT NOT NULL, APP_NAME TEXT, THREAT_NAME TEXT NOT NULL, HASH TEXT, PACKAGE_NAME TEXT, FIRST_DETECTION_TIME LONG NOT NULL)");
    }

    @Override // app.database.AbstractDao
    public void migrate(int fromVersion, int toVersion) {
        super.migrate(fromVersion, toVersion);
        // Steps add up: a version 1 table gets both columns, a version 2 table gets only
        // FIRST_DETECTION_TIME, and a version 3 table gets neither.
        if (fromVersion < 2) {
            execSql("ALTER TABLE unresolved_threats ADD HASH TEXT");
        }
        if (fromVersion < 3) {
            // NOT NULL needs a default for existing rows, so they receive the migration time as
            // their first detection time. The value is joined into the SQL as a literal number.
            execSql("ALTER TABLE unresolved_threats ADD FIRST_DETECTION_TIME LONG NOT NULL DEFAULT " + System.currentTimeMillis());
        }
    }

    public void insertThreat(ScanResult2 threat) {
        // A duplicate, meaning the same path and sameAs, or statements not yet compiled make this
        // call a silent no-op.
        if (containsThreat(threat) || this.insertStatement == null) {
            return;
        }
        // The statement is reused across calls, so values bound by the previous insert are cleared
        // first.
        this.insertStatement.clearBindings();
        bindString(this.insertStatement, 1, threat.getKey());
        bindString(this.insertStatement, 2, threat.getDisplayName());
        bindString(this.insertStatement, 3, threat.getThreatId());
        // Placeholder 4 is PACKAGE_NAME, filled from getId, and 5 is HASH, filled from
        // getDescription.
        bindString(this.insertStatement, 4, threat.getId());
        bindString(this.insertStatement, 5, threat.getDescription());
        // The detection time is the moment of insertion, not a value carried by the threat.
        bindLong(this.insertStatement, 6, System.currentTimeMillis());
        this.insertStatement.execute();
    }

    public void insertAll(List<ScanResult2> threats) {
        // The whole batch runs in one transaction. An exception from any row skips
        // setTransactionSuccessful before endTransaction, so the batch is not marked successful.
        beginTransaction();
        try {
            for (ScanResult2 threat : threats) {
                insertThreat(threat);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void deleteThreat(ScanResult2 threat) {
        // Removes every row with this path, not only the one matching the threat. The lookup first
        // skips the delete call when no row has the path.
        if (findFirstByPath(threat.getKey()) != null) {
            getDatabase().delete("unresolved_threats", "PATH = ?", new String[]{threat.getKey()});
        }
    }

    public void deleteAll(List<ScanResult2> threats) {
        // Same transaction pattern as insertAll: the batch is marked successful only if every
        // delete returns normally.
        beginTransaction();
        try {
            for (ScanResult2 threat : threats) {
                deleteThreat(threat);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
