/*
 * Stores the list of installed applications in one SQLite table, whose name is also the database
 * file name, and turns rows back into CategorizedApplication objects. Statements are compiled once
 * in createStatements during open, and each write method does nothing when its statement failed to
 * compile. insertAll and updateAll batch their rows in one transaction. The schema reaches version
 * 3 through createTables on a fresh database or through migrate from version 1 or 2.
 */
package app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.guard.CategorizedApplication;

import java.util.List;

public class InstalledAppsDao extends AbstractDao {
    /**
     * Column indexes in the mapper are offset by one because both SELECTs start with a constant 0
     * column: 1 is PACKAGE_NAME, 2 APP_NAME, 3 FILE_NAME, and so on up to 12 for APP_AGE_RATING.
     */
    public RowMapper cursorMapper;
    public String selectAllQuery;
    public String selectByPackageQuery;
    public SQLiteStatement updateStatement;
    public SQLiteStatement insertStatement;
    public SQLiteStatement deleteStatement;

    public InstalledAppsDao() {
        this.cursorMapper = new RowMapper() {
            @Override
            public CategorizedApplication mapRow(Cursor c) {
                // The constructor receives APP_NAME, FILE_NAME, PACKAGE_NAME, APP_VERSION,
                // APP_VERSION_CODE and FLAGS, in that order.
                CategorizedApplication app = new CategorizedApplication(c.getString(2), c.getString(3), c.getString(1), c.getString(10), c.getInt(11), c.getInt(6));
                // The setters read PERMISSION_CATEGORY, UNRESOLVED_PERMISSION_CATEGORY, APP_TYPE,
                // APP_CATEGORY, APP_MATURITY and APP_AGE_RATING; the enum-like columns go through
                // each type's fromValue.
                app.setInstallFlags(c.getInt(4));
                app.setState(c.getInt(5));
                app.setType(CategorizedApplication.AppKind.fromValue(c.getInt(7)));
                app.setCategory(CategorizedApplication.AppCategory.fromValue(c.getInt(8)));
                app.setContentRating(CategorizedApplication.ContentRating.fromValue(c.getInt(9)));
                app.setRank(c.getInt(12));
                return app;
            }
        };
    }

    public void updateAll(List<CategorizedApplication> items) {
        // If any updateRow throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back every row in the batch.
        beginTransaction2();
        try {
            for (CategorizedApplication item : items) {
                updateRow(item);
            }
            setTransactionSuccessful2();
        } finally {
            endTransaction2();
        }
    }

    @Override
    public int getVersion() {
        // A value above the stored version makes the next open run migrate.
        return 3;
    }

    @Override
    public String getTableName() {
        return "installed_applications";
    }

    @Override
    public void createTables() {
        // A fresh database gets the full version-3 column set here, so migrate never runs for it.
        execSql("CREATE TABLE installed_applications( PACKAGE_NAME TEXT PRIMARY KEY, APP_NAME TEXT NOT NULL, FILE_NAME TEXT NOT NULL, PERMISSION_CATEGORY INTEGER NOT NULL, UNRESOLVED_PERMISSION_CATEGORY INTEGER NOT NULL, FLAGS INTEGER NOT NULL, APP_TYPE INTEGER NOT NULL, APP_CATEGORY INTEGER NOT NULL, APP_MATURITY INTEGER NOT NULL, APP_VERSION TEXT, APP_VERSION_CODE INTEGER NOT NULL, APP_AGE_RATING INTEGER NOT NULL)");
    }

    @Override
    public void migrate(int oldVersion, int newVersion) {
        super.migrate(oldVersion, newVersion);
        // The steps add up: upgrading from 1 runs both blocks and from 2 only the second. Existing
        // rows get the DEFAULT values, for example -1 for APP_AGE_RATING.
        if (oldVersion < 2) {
            execSql("ALTER TABLE installed_applications ADD APP_TYPE INTEGER NOT NULL DEFAULT 0");
            execSql("ALTER TABLE installed_applications ADD APP_CATEGORY INTEGER NOT NULL DEFAULT 0");
            execSql("ALTER TABLE installed_applications ADD APP_MATURITY INTEGER NOT NULL DEFAULT 0");
            execSql("ALTER TABLE installed_applications ADD APP_VERSION TEXT DEFAULT ''");
            execSql("ALTER TABLE installed_applications ADD APP_VERSION_CODE INTEGER NOT NULL DEFAULT 0");
        }
        if (oldVersion < 3) {
            execSql("ALTER TABLE installed_applications ADD APP_AGE_RATING INTEGER NOT NULL DEFAULT -1");
        }
    }

    public void insert(CategorizedApplication item) {
        insertRow(item);
    }

    public void insertAll(List<CategorizedApplication> items) {
        // Same all-or-nothing transaction as updateAll, with insert per item.
        beginTransaction2();
        try {
            for (CategorizedApplication item : items) {
                insert(item);
            }
            setTransactionSuccessful2();
        } finally {
            endTransaction2();
        }
    }

    public void deleteAll() {
        // Removes every row; a null statement left by a failed compile makes this do nothing.
        if (this.deleteStatement != null) {
            this.deleteStatement.execute();
        }
    }

    public List<CategorizedApplication> getAll() {
        // Rows come back ordered by APP_NAME ascending; an empty table gives an empty list.
        return query(this.selectAllQuery, null, this.cursorMapper);
    }

    public final void insertRow(CategorizedApplication item) {
        // Positions follow the INSERT column order: getPath goes to PACKAGE_NAME, getPackageName
        // to APP_NAME and getName to FILE_NAME, and positions 4 to 12 fill the permission, flags,
        // type, category, maturity, version and rating columns. A null getter value leaves its
        // parameter NULL, which the NOT NULL columns reject.
        if (this.insertStatement != null) {
            // Clearing drops the previous item's values, so a null field cannot inherit one of
            // them.
            this.insertStatement.clearBindings();
            bindString(this.insertStatement, 1, item.getPath());
            bindString(this.insertStatement, 2, item.getPackageName());
            bindString(this.insertStatement, 3, item.getName());
            bindInt(this.insertStatement, 4, item.getInstallFlags());
            bindInt(this.insertStatement, 5, item.getState());
            bindInt(this.insertStatement, 6, item.getFlags());
            bindInt(this.insertStatement, 7, item.getType().getValue());
            bindInt(this.insertStatement, 8, item.getCategory().getValue());
            bindInt(this.insertStatement, 9, item.getBlocked().getValue());
            bindString(this.insertStatement, 10, item.getSharedUserId());
            bindInt(this.insertStatement, 11, Integer.valueOf(item.getAppCategory()));
            bindInt(this.insertStatement, 12, Integer.valueOf(item.getRank()));
            this.insertStatement.execute();
        }
    }

    public void updateRow(CategorizedApplication item) {
        if (this.updateStatement != null) {
            this.updateStatement.clearBindings();
            bindString(this.updateStatement, 1, item.getPath());
            bindString(this.updateStatement, 2, item.getPackageName());
            bindString(this.updateStatement, 3, item.getName());
            bindInt(this.updateStatement, 4, item.getInstallFlags());
            bindInt(this.updateStatement, 5, item.getState());
            bindInt(this.updateStatement, 6, item.getFlags());
            bindInt(this.updateStatement, 7, item.getType().getValue());
            bindInt(this.updateStatement, 8, item.getCategory().getValue());
            bindInt(this.updateStatement, 9, item.getBlocked().getValue());
            bindString(this.updateStatement, 10, item.getSharedUserId());
            bindInt(this.updateStatement, 11, Integer.valueOf(item.getAppCategory()));
            bindInt(this.updateStatement, 12, Integer.valueOf(item.getRank()));
            // Position 13 is the WHERE key and gets getPath again, the same value written to
            // PACKAGE_NAME, so the row keyed by that value is rewritten; if no row matches,
            // nothing changes.
            bindString(this.updateStatement, 13, item.getPath());
            this.updateStatement.execute();
        }
    }

    public CategorizedApplication findByPackageName(String packagePath) {
        // PACKAGE_NAME is the primary key, so at most one row matches; the first result is
        // returned, or null when there is none.
        List<CategorizedApplication> result = query(this.selectByPackageQuery, new String[]{packagePath}, this.cursorMapper);
        if (result.size() > 0) {
            return (CategorizedApplication) result.get(0);
        }
        return null;
    }

    @Override
    public void createStatements() {
        this.insertStatement = compileStatement2("INSERT INTO installed_applications ( PACKAGE_NAME, APP_NAME, FILE_NAME, PERMISSION_CATEGORY, UNRESOLVED_PERMISSION_CATEGORY, FLAGS, APP_TYPE, APP_CATEGORY, APP_MATURITY, APP_VERSION, APP_VERSION_CODE, APP_AGE_RATING) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        this.updateStatement = compileStatement2("UPDATE installed_applications SET PACKAGE_NAME=?, APP_NAME=?, FILE_NAME=?, PERMISSION_CATEGORY=?, UNRESOLVED_PERMISSION_CATEGORY=?, FLAGS=?, APP_TYPE=?, APP_CATEGORY=?, APP_MATURITY=?, APP_VERSION=?, APP_VERSION_CODE=?, APP_AGE_RATING=? WHERE PACKAGE_NAME =?");
        this.deleteStatement = compileStatement2("DELETE FROM installed_applications");
        this.selectByPackageQuery = "SELECT  0, PACKAGE_NAME, APP_NAME, FILE_NAME, PERMISSION_CATEGORY, UNRESOLVED_PERMISSION_CATEGORY, FLAGS, APP_TYPE, APP_CATEGORY, APP_MATURITY, APP_VERSION, APP_VERSION_CODE, APP_AGE_RATING FROM installed_applications WHERE PACKAGE_NAME=?";
        this.selectAllQuery = "SELECT  0, PACKAGE_NAME, APP_NAME, FILE_NAME, PERMISSION_CATEGORY, UNRESOLVED_PERMISSION_CATEGORY, FLAGS, APP_TYPE, APP_CATEGORY, APP_MATURITY, APP_VERSION, APP_VERSION_CODE, APP_AGE_RATING FROM installed_applications ORDER BY APP_NAME ASC";
    }
}
