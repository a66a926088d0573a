/*
 * Base for SQLite-backed stores whose database file is named by getTableName. open builds an
 * OpenHelper and then lets the subclass compile its statements; the first getDatabase call opens a
 * writable database, which drives onCreate or onUpgrade into the subclass's createTables or
 * migrate. The helpers wrap SQL execution, statement compilation, transactions, null-aware
 * parameter binding and a row-mapping query, and they log SQL errors instead of throwing them. The
 * failed flag records a statement that could not compile and is cleared by deleteDatabase2.
 */
package app.database;

import com.quanorix.framework.components.ApplicationComponents;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import app.check.Assertions;

import app.inject2.Clearable;

import app.log.Logger2;

import app.usb.ThreadUtils;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractDao implements Clearable {
    /**
     * Cached writable handle: null until the first getDatabase call or helper callback, and set
     * back to null by closeDatabase.
     */
    public SQLiteDatabase database;
    public boolean failed;
    public OpenHelper openHelper;

    /**
     * Turns the cursor's current row into one result object for query.
     */
    public interface RowMapper {
        Object mapRow(Cursor obj);
    }

    public class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(String name, int version) {
            super(ApplicationComponents.getApplicationContext(), name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Storing the handle first lets execSql inside createTables reuse this database
            // instead of asking the still-opening helper for one.
            AbstractDao.this.database = db;
            AbstractDao.this.createTables();
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            if (!db.isReadOnly()) {
                db.execSQL("PRAGMA foreign_keys=ON;");
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            AbstractDao.this.database = db;
            AbstractDao.this.migrate(oldVersion, newVersion);
        }
    }

    public AbstractDao() {
        this.failed = false;
    }

    /**
     * Subclasses return a higher number to make the helper call onUpgrade; the base schema version
     * is 1.
     */
    public int getVersion() {
        return 1;
    }

    /**
     * Called through onUpgrade with the stored and the new version; the default does nothing.
     */
    public void migrate(int oldVersion, int newVersion) {
    }

    public boolean isFailed() {
        return this.failed;
    }

    /**
     * Runs only once until closeDatabase. The helper is assigned before createStatements because
     * compiling goes through getDatabase, whose ensureOpen check would fail otherwise.
     */
    public void open() {
        if (this.openHelper == null) {
            this.openHelper = new OpenHelper(getTableName(), getVersion());
            createStatements();
        }
    }

    public SQLiteDatabase getDatabase() {
        // When called off a background thread this only logs a message and still goes on to open
        // the database.
        if (!ThreadUtils.isBackgroundThread()) {
            Logger2.logMessage(getClass(), "e0d8a9cb2ee6667d9356a4b1ed416cccbe3a6432d475e1cdf99f03e84afff878");
        }
        ensureOpen();
        // The first call opens the writable database, which may run onCreate or onUpgrade before
        // it returns.
        if (this.database == null) {
            this.database = this.openHelper.getWritableDatabase();
        }
        return this.database;
    }

    public final void ensureOpen() {
        if (this.openHelper == null) {
            Assertions.fail("Database not opened. Call open() at first.");
        }
    }

    /**
     * Clears both the handle and the helper, so open() has to be called again before any further
     * use.
     */
    public void closeDatabase() {
        if (this.database != null) {
            this.database.close();
            this.database = null;
        }
        if (this.openHelper != null) {
            this.openHelper.close();
            this.openHelper = null;
        }
    }

    /**
     * Closes first so the file is not held open, then deletes the database file named by
     * getTableName and clears failed.
     */
    public void deleteDatabase2() {
        closeDatabase();
        ApplicationComponents.getApplicationContext().deleteDatabase(getTableName());
        this.failed = false;
    }

    /**
     * SQL errors are logged and swallowed, so callers such as createTables and migrate go on with
     * their next statement.
     */
    public void execSql(String sql) {
        try {
            getDatabase().execSQL(sql);
        } catch (SQLException e) {
            Logger2.logException(AbstractDao.class, "9e51c7a73d43589218826565fbb8d297c416ea85fac807b00868e325248a0422", e);
        }
    }

    /**
     * On failure this returns null and sets failed; callers have to check the statement for null
     * before using it.
     */
    public SQLiteStatement compileStatement2(String sql) {
        try {
            return getDatabase().compileStatement(sql);
        } catch (SQLException e) {
            this.failed = true;
            Logger2.logException(AbstractDao.class, "32c475b75583c12a611bb1b58ef04451549a7b83757e035da8c305556964af5c", e);
            return null;
        }
    }

    /**
     * Callers pair begin with end in a finally block and mark success in between; ending without
     * the success mark rolls the work back.
     */
    public void beginTransaction2() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful2() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction2() {
        getDatabase().endTransaction();
    }

    /**
     * The bind helpers leave a parameter untouched when the value is null, so after clearBindings
     * it stays NULL. Enums bind their ordinal and booleans bind 1 or 0.
     */
    public void bindEnum(SQLiteStatement stmt, int index, Enum value) {
        if (value != null) {
            stmt.bindLong(index, (long) value.ordinal());
        }
    }

    public void bindInt(SQLiteStatement stmt, int index, Integer value) {
        if (value != null) {
            stmt.bindLong(index, (long) value.intValue());
        }
    }

    public void bindLong(SQLiteStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value.longValue());
        }
    }

    public void bindBoolean(SQLiteStatement stmt, int index, Boolean value) {
        if (value != null) {
            stmt.bindLong(index, value.booleanValue() ? 1 : 0);
        }
    }

    public void bindString(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Runs a raw query and maps each row in turn; a row whose mapper throws is logged and skipped,
     * so the result can hold fewer items than the cursor had rows.
     */
    public List query(String query, String[] args, RowMapper cursorMapper) {
        List<Object> items = new LinkedList();
        Cursor c = null;
        try {
            c = getDatabase().rawQuery(query, args);
            if (!(c == null || !c.moveToFirst())) {
                do {
                    try {
                        items.add(cursorMapper.mapRow(c));
                        continue;
                    } catch (Throwable ex) {
                        Logger2.logException(getClass(), "8c855b4bdc4a338d1ae9f13804ceb0b7fc1aca3be72fcffccd557db6c2899071", ex);
                        continue;
                    }
                } while (c.moveToNext());
            }
            if (c == null) {
                return items;
            }
        } catch (Throwable ex2) {
            // Any other failure is logged, together with the query and args when no cursor was
            // obtained, and the items mapped so far are returned.
            try {
                if (c == null) {
                    Logger2.logWithArgs(getClass(), "db891466c009f20b5e7d558eed944aed4ded2ea8bf697a15d32342b2205835c6", query, args);
                }
                Logger2.logException(getClass(), "9af2f516386251e408e73bed6870b91c5ae52583a541ebecf47d67004bb854e0", ex2);
            } catch (Throwable th) {
                // If logging itself throws, the cursor is still closed before the error
                // propagates.
                if (c != null) {
                    c.close();
                }
                throw th;
            }
            if (c == null) {
                return items;
            }
        }
        // Both the normal path and the logged-failure path with a cursor reach this line, so the
        // cursor is closed once either way.
        c.close();
        return items;
    }

    /**
     * Sets the cached handle directly, bypassing getDatabase and its open check.
     */
    public static void setDatabase(AbstractDao abstractDao, SQLiteDatabase database) {
        abstractDao.database = database;
    }

    @Override
    public void clear() {
    }

    public abstract void createStatements();

    public abstract void createTables();

    public abstract String getTableName();
}
