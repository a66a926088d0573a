/*
 * Keeps threats in a SQLite table named unresolved_threats on top of DatabaseBase. onCreate
 * defines the schema and onUpgrade adds HASH to older tables. onCompileStatements prepares the
 * insert statement and the query strings that getAllFromQuery runs with m_loadItemDelegate to turn
 * rows into FoundThreat objects, so it must run before any query or insert. Inserts skip threats
 * already stored on the same path, and deletes remove every row for a path. The batch methods run
 * their loops in one transaction.
 */
package com.quanorix.antiviruscore.core.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.commoncore.core.database.DatabaseBase;

import java.util.List;

public class UnresolvedThreatsDatabase extends DatabaseBase {
    public String m_getAllThreatsSortedByPath;
    public SQLiteStatement m_insert;
    public String m_getThreatWithPackage;
    public String m_getThreatWithPath;

    @Override
    public String getDatabaseName() {
        return "unresolved_threats";
    }

    @Override
    public void onCompileStatements() {
        compileStatement("SELECT COUNT(1) FROM " + getDatabaseName());

        m_insert = compileStatement("INSERT INTO " + getDatabaseName() +
            " ( PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH) VALUES ( ?, ?, ?, ?, ? )");

        // Matches only rows with a non-null APP_NAME, so threats stored without an app name are
        // never found by package.
        m_getThreatWithPackage = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH" +
            " FROM " + getDatabaseName() + " WHERE APP_NAME IS NOT NULL AND  PACKAGE_NAME=?";

        m_getThreatWithPath = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH" +
            " FROM " + getDatabaseName() + " WHERE PATH =? ";

        m_getAllThreatsSortedByPath = "SELECT   ID, PATH, APP_NAME, THREAT_NAME, PACKAGE_NAME, HASH" +
            " FROM " + getDatabaseName() + " ORDER BY PATH ASC";
    }

    @Override
    public void onCreate() {
        // Queries select HASH before PACKAGE_NAME only in the table definition; the SELECT lists
        // put PACKAGE_NAME at index 4 and HASH at 5, which is what m_loadItemDelegate reads.
        execSQL("CREATE TABLE " + getDatabaseName() +
            "(ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "PATH TEXT NOT NULL, " +
            "APP_NAME TEXT, " +
            "THREAT_NAME TEXT NOT NULL, " +
            "HASH TEXT, " +
            "PACKAGE_NAME TEXT)");
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        super.onUpgrade(oldVersion, newVersion);

        // Version 1 tables lack HASH; onCreate already includes it, so only upgraded databases
        // need the ALTER.
        if (oldVersion < 2) {
            execSQL("ALTER TABLE " + getDatabaseName() + " ADD HASH TEXT");
        }
    }

    @Override
    public int getCurrentVersion() {
        return 2;
    }

    /**
     * Skips threats already stored, then binds path, display name, threat name, package and hash
     * to the five placeholders; if statements were not compiled yet, nothing is inserted.
     */
    public void addItem(FoundThreat item) {
        if (isItemInDb(item)) {
            return;
        }
        if (m_insert != null) {
            // Clears values left from the previous execution of this reused statement.
            m_insert.clearBindings();
            bindString(m_insert, 1, item.getPath());
            bindString(m_insert, 2, item.getDisplayName());
            bindString(m_insert, 3, item.getThreatName());
            bindString(m_insert, 4, item.getPackageName());
            bindString(m_insert, 5, item.getHash());
            m_insert.execute();
        }
    }

    /**
     * setTransactionSuccessful is reached only if every addItem returns normally; endTransaction
     * runs in either case.
     */
    public void addItems(List<FoundThreat> list) {
        beginTransaction();
        try {
            for (FoundThreat item : list)
                addItem(item);
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Returns the first row matching the package, or null when there is none.
     */
    public FoundThreat getApplicationThreatItem(String appPackageName) {
        List<FoundThreat> results = getAllFromQuery(m_getThreatWithPackage, new String[]{appPackageName},
            m_loadItemDelegate
        );
        if (results.size() > 0)
            return results.get(0);
        return null;
    }

    public FoundThreat getItemByPath(String path) {
        List<FoundThreat> results = getItemsByPath(path);
        if (results.size() > 0)
            return results.get(0);
        return null;
    }

    public List<FoundThreat> getItems() {
        return getAllFromQuery(m_getAllThreatsSortedByPath, null,
            m_loadItemDelegate
        );
    }

    public List<FoundThreat> getItemsByPath(String path) {
        return getAllFromQuery(m_getThreatWithPath, new String[]{path},
            m_loadItemDelegate
        );
    }

    /**
     * Compares with equalsRegardlessAction against each row on the same path, so a threat that
     * differs only in action counts as stored.
     */
    public boolean isItemInDb(FoundThreat item) {
        List<FoundThreat> results = getItemsByPath(item.getPath());
        for (FoundThreat dbItem : results) {
            if (dbItem.equalsRegardlessAction(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads columns by the index order of the SELECT lists above: 1 path, 2 app name, 3 threat
     * name, 4 package, 5 hash; index 0, the ID, is not used.
     */
    public ILoadItemFromCursor<FoundThreat> m_loadItemDelegate = new ILoadItemFromCursor<FoundThreat>() {
        @Override
        public FoundThreat loadItemFromCursor(Cursor cursor) {
            return new FoundThreat(
                cursor.getString(1),
                cursor.getString(3),
                cursor.getString(2),
                cursor.getString(4),
                cursor.getString(5));
        }
    };

    /**
     * Deletes every row with the item's path, not only the row equal to this threat.
     */
    public void deleteItem(FoundThreat item) {
        if (getItemByPath(item.getPath()) != null) {
            getDb().delete(getDatabaseName(), "PATH = ?", new String[]{item.getPath()});
        }
    }

    public void deleteItems(List<FoundThreat> list) {
        // setTransactionSuccessful is reached only if every deleteItem returns normally;
        // endTransaction runs in either case.
        beginTransaction();
        try {
            for (FoundThreat item : list) {
                deleteItem(item);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

}
