package com.quanorix.commoncore.core.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ThreadUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Base class for all application's databases.
 */
public abstract class DatabaseBase implements ILifeTimeComponent {
	/**
	 * Should be implemented in derived classes.
	 * @return Name of used database.
	 */
	public abstract String getDatabaseName();

	/**
	 * Should be implemented in derived classes.
	 * Called for database creation.
	 */
	public abstract void onCreate();

	/**
	 * Should be implemented in derived classes.
	 * Should compile all database insert/update statements.
	 */
	public abstract void onCompileStatements();

	public SQLiteDatabase m_sqLiteDatabase;
	public DatabaseHelper m_helper;
	public boolean m_wasErrorDuringSqlCompile = false;


	/*==============================================================================================
	Body of the class
	==============================================================================================*/
	/**
	 * Version of the database, 1 by default.
	 * @return Database version.
	 */
	public int getCurrentVersion() {
		// Raising this value makes the helper call onUpgrade with the old and new versions.
		return 1;
	}

	/**
	 * Opens database.
	 */
	public void open() {
		// A second open() does nothing, so statements are compiled only once per open/close cycle.
		if (m_helper == null) {
			m_helper = new DatabaseHelper(getDatabaseName(), getCurrentVersion());
			// The first getDb() inside onCompileStatements opens the database, which runs
			// onCreate/onUpgrade first. Statements are therefore compiled against the current
			// schema. m_helper must already be set here, or checkOpened() throws.
			onCompileStatements();
		}
	}

	/**
	 * Closes database.
	 */
	public void close() {
		// Both fields are reset to null so that a later open() builds a new helper and recompiles
		// the statements.
		if (m_sqLiteDatabase != null) {
			m_sqLiteDatabase.close();
			m_sqLiteDatabase = null;
		}
		if (m_helper != null) {
			m_helper.close();
			m_helper = null;
		}
	}

	/**
	 * Called before application reload. Does nothing by default.
	 */
	@Override
	public void onApplicationReload() {
		//empty
	}

	/**
	 * Return interface for communication with database.
	 * If SQLiteDatabase is open only returns it.
	 * @return Instance of {@link #m_sqLiteDatabase}.
	 */
	public SQLiteDatabase getDb() {
		// This only logs. The call still goes ahead on the main thread.
		if (!ThreadUtils.checkBackgroundThread()) {
			Logger.error(getClass(), "getDb() should be called on background thread");
		}

		checkOpened();
		if (m_sqLiteDatabase == null) {
			// The first call may run onCreate/onUpgrade through the helper. After that, the same
			// connection is reused until close().
			m_sqLiteDatabase = m_helper.getWritableDatabase();
		}
		return m_sqLiteDatabase;
	}

	/**
	 * Called when database needs to be upgraded.
	 * @param oldVersion Old version of database.
	 * @param newVersion New version of database.
	 */
	public void onUpgrade(int oldVersion, int newVersion) {
	}

	/**
	 * Begins transaction to SQLiteDatabase within try ---> finally block.
	 * Similar to {@link SQLiteDatabase#beginTransaction()}.
	 */
	public void beginTransaction() {
		getDb().beginTransaction();
	}

	/**
	 * Similar to {@link SQLiteDatabase#setTransactionSuccessful()}.
	 */
	public void setTransactionSuccessful() {
		getDb().setTransactionSuccessful();
	}

	/**
	 * Similar to {@link SQLiteDatabase#endTransaction()}.
	 */
	public void endTransaction() {
		getDb().endTransaction();
	}

	/**
	 * @return True if the app, caught a SQLException during compiling SQL statement
	 */
	public boolean wasErrorDuringSqlCompile() {
		return m_wasErrorDuringSqlCompile;
	}

	/**
	 * Calls SQLiteStatement.bindString(index, value) method if value != null, does nothing otherwise.
	 * @param statement SQLiteStatement to be binded.
	 * @param index Index of binded value.
	 * @param value Value for binding.
	 */
	public void bindString(SQLiteStatement statement, int index, String value) {
		if (value != null) {
			// A null value leaves the parameter unbound, and SQLite treats it as NULL. For a NOT
			// NULL column, the insert or update then fails.
			statement.bindString(index, value);
		}
	}

	/**
	 * Calls SQLiteStatement.bindLong(index, value.ordinal()) method if value != null, does nothing otherwise.
	 * @param statement SQLiteStatement to be binded.
	 * @param index Index of binded value.
	 * @param value Value for binding.
	 */
	public void bindEnum(SQLiteStatement statement, int index, Enum value) {
		if (value != null) {
			// The stored value is the ordinal, so reordering the enum constants changes the
			// meaning of rows already saved.
			statement.bindLong(index, value.ordinal());
		}
	}

	/**
	 * Calls SQLiteStatement.bindLong(index, value) method if value != null, does nothing otherwise.
	 * @param statement SQLiteStatement to be binded.
	 * @param index Index of binded value.
	 * @param value Value for binding.
	 */
	public void bindLong(SQLiteStatement statement, int index, Long value) {
		if (value != null) {
			statement.bindLong(index, value);
		}
	}

	/**
	 * Calls SQLiteStatement.bindLong(index, value) method if value != null, does nothing otherwise.
	 * @param statement SQLiteStatement to be binded.
	 * @param index Index of binded value.
	 * @param value Value for binding.
	 */
	public void bindInt(SQLiteStatement statement, int index, Integer value) {
		if (value != null) {
			statement.bindLong(index, value);
		}
	}

	/**
	 * Calls SQLiteStatement.bindLong(index, 1or0) method if value != null, does nothing otherwise.
	 * If value == true, binds 1. If value == false, binds 0.
	 * @param statement SQLiteStatement to be binded.
	 * @param index Index of binded value.
	 * @param value Value for binding.
	 */
	public void bindBoolean(SQLiteStatement statement, int index, Boolean value) {
		if (value != null) {
			statement.bindLong(index, value ? 1 : 0);
		}
	}


	/**
	 * Checks if database opened before working with it.
	 */
	public final void checkOpened() {
		if (m_helper == null) {
			throw new java.lang.IllegalStateException("Database not opened. Call open() at first.");
		}
	}


	/**
	 * Compiles the given sql statement on the writable database.
	 * @param sql Sql statement to be compiled.
	 * @return SQLiteStatement if function compiled sql statement successfully, null otherwise.
	 */
	public SQLiteStatement compileStatement(String sql) {
		try {
			return getDb().compileStatement(sql);
		} catch (SQLException e) {
			// The flag stays set until dropCorruptedDatabase(). Callers get null and must check
			// for it before using the statement.
			m_wasErrorDuringSqlCompile = true;
			Logger.error(DatabaseBase.class, "SQL statement compile exception: ", e);
			return null;
		}
	}

	/**
	 * Executes the given sql statement on the writable database, errors are only logged.
	 * @param sql Sql statement to be executed.
	 */
	public void execSQL(String sql) {
		try {
			getDb().execSQL(sql);
		} catch (SQLException e) {
			// Failures are only logged, so a sequence of execSQL calls (e.g. in
			// onCreate/onUpgrade) carries on with the next statement.
			Logger.error(DatabaseBase.class, "SQL statement execution exception: ", e);
		}
	}

	public interface ILoadItemFromCursor<TItem> {
		TItem loadItemFromCursor(Cursor cursor);
	}

	/**
	 * Executes SQL query. Only SELECT queries allowed.
	 * Internaly uses rawQuery(query, args) method of writable database.
	 * @param query SQL query to execute.
	 * @param args Selection arguments ("?","?",...)
	 * @param callback Callback for loading items.
	 * @return List of loaded items.
	 */
	public <TItem> List<TItem> getAllFromQuery(String query, String[] args, ILoadItemFromCursor<TItem> callback) {
		List<TItem> result = new LinkedList<TItem>();
		Cursor cursor = null;
		try {
			cursor = getDb().rawQuery(query, args);
			// An empty result skips the loop and returns an empty list, never null.
			if ((cursor != null) && cursor.moveToFirst()) {
				do {
					try {
						// A row whose loading throws is skipped. The list can then hold fewer
						// items than the query returned.
						result.add(callback.loadItemFromCursor(cursor));
					} catch (Throwable e) {
						Logger.error(getClass(), "getAllFromQuery() read item failed ", e);
					}
				} while (cursor.moveToNext());
			}
		} catch (Throwable e) {
			// Query errors are logged, and whatever was loaded so far is returned.
			Logger.error(getClass(), "getAllFromQuery exception: ", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Deletes corrupted database from the file system
	 */
	public void dropCorruptedDatabase() {
		// The connection is closed before the file is deleted. open() must be called again before
		// further use.
		close();
		Context context = ApplicationComponents.getApplicationContext();
		context.deleteDatabase(getDatabaseName());
		m_wasErrorDuringSqlCompile = false;
	}


	/**
	 * Open helper forwarding creation and upgrade to the owning database.
	 */
	public class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(String sName, int iVersion) {
			super(ApplicationComponents.getApplicationContext(), sName, null, iVersion);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Inside onCreate/onUpgrade, getDb() must return this db. Calling
			// getWritableDatabase() again from here would be a recursive open, which
			// SQLiteOpenHelper rejects.
			m_sqLiteDatabase = db;
			DatabaseBase.this.onCreate();
		}

		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			if (!db.isReadOnly()) {
				// SQLite enforces foreign keys per connection, so this runs on every open.
				// Read-only connections are skipped.
				db.execSQL("PRAGMA foreign_keys=ON;");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			m_sqLiteDatabase = db;
			DatabaseBase.this.onUpgrade(oldVersion, newVersion);
		}
	}
}
