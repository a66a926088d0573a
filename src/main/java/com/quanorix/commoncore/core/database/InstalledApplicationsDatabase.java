/*
 * Stores one row per installed application, keyed by package name, and maps rows to and from
 * InstalledApplication objects. open() on the base class creates the helper and then calls
 * onCompileStatements, whose first compileStatement opens the writable database; that runs
 * onCreate or onUpgrade first, so statements compile against the version 3 schema. Writes go
 * through the three prepared statements, which are shared and rebound on every call. Reads pass
 * the two query strings to getAllFromQuery with m_loadItemDelegate. The batch methods wrap single
 * writes in one transaction.
 */
package com.quanorix.commoncore.core.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.List;

/**
 * Used from a background thread, since every call reaches getDb(), which logs an error otherwise.
 */
public class InstalledApplicationsDatabase extends DatabaseBase {

	/**
	 * Each statement is null if it failed to compile; the write methods then do nothing.
	 */
	public SQLiteStatement m_insert;
	public SQLiteStatement m_update;
	public SQLiteStatement m_deleteAll;

	/**
	 * Plain SQL strings run through rawQuery, not compiled statements.
	 */
	public String m_getAppByPackage;
	public String m_getAllSorted;

	public ILoadItemFromCursor<InstalledApplication> m_loadItemDelegate = new ILoadItemFromCursor<InstalledApplication>() {
		@Override
		public InstalledApplication loadItemFromCursor(Cursor cursor) {
			// The selects start with a constant 0, so PACKAGE_NAME is column 1 and APP_AGE_RATING
			// is column 12. Index 2 is APP_NAME, and the offsets here depend on that exact column
			// order.
			final int FIRST_INDEX = 2;
			// In order this passes APP_NAME (2), FILE_NAME (3), PACKAGE_NAME (1), APP_VERSION
			// (10), APP_VERSION_CODE (11) and FLAGS (6).
			InstalledApplication app = new InstalledApplication(cursor.getString(FIRST_INDEX), cursor.getString(FIRST_INDEX + 1),
					cursor.getString(FIRST_INDEX - 1), cursor.getString(FIRST_INDEX + 8), cursor.getInt(FIRST_INDEX + 9), cursor.getInt(FIRST_INDEX + 4));
			app.setPermissionCategory(cursor.getInt(FIRST_INDEX + 2));
			app.setUnresolvedPermissionsCategory(cursor.getInt(FIRST_INDEX + 3));
			// Columns 7, 8 and 9 hold the ids written by getId() in the write methods.
			app.setType(InstalledApplication.Type.valueOf(cursor.getInt(FIRST_INDEX + 5)));
			app.setCategory(InstalledApplication.Category.valueOf(cursor.getInt(FIRST_INDEX + 6)));
			app.setMaturity(InstalledApplication.Maturity.valueOf(cursor.getInt(FIRST_INDEX + 7)));
			app.setAgeRating(cursor.getInt(FIRST_INDEX + 10));
			return app;
		}
	};

	@Override
	public String getDatabaseName() {
		return "installed_applications";
	}

	/**
	 * @param oldVersion Old version of database.
	 * @param newVersion New version of database.
	 */
	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
		super.onUpgrade(oldVersion, newVersion);
		// The checks are not exclusive, so a version 1 database runs both blocks and ends with the
		// same columns onCreate makes. Each execSQL only logs a failure, so a failed step does not
		// stop the later ones.
		if (oldVersion < 2) {
			// upgrade 1 -> 2
			execSQL("ALTER TABLE " + "installed_applications" + " ADD " + "APP_TYPE" +
					" INTEGER NOT NULL DEFAULT 0");
			execSQL("ALTER TABLE " + "installed_applications" + " ADD " + "APP_CATEGORY" +
					" INTEGER NOT NULL DEFAULT 0");
			execSQL("ALTER TABLE " + "installed_applications" + " ADD " + "APP_MATURITY" +
					" INTEGER NOT NULL DEFAULT 0");
			execSQL("ALTER TABLE " + "installed_applications" + " ADD " + "APP_VERSION" +
					" TEXT DEFAULT ''");
			execSQL("ALTER TABLE " + "installed_applications" + " ADD " + "APP_VERSION_CODE" +
					" INTEGER NOT NULL DEFAULT 0");
		}

		// Existing rows get -1 as age rating.
		if (oldVersion < 3) {
			// upgrade 2 -> 3
			execSQL("ALTER TABLE " + "installed_applications" + " ADD " + "APP_AGE_RATING" +
					" INTEGER NOT NULL DEFAULT -1");
		}
	}

	/**
	 * Create table "installed_applications"
	 */
	@Override
	public void onCreate() {
		// Fresh installs get the full version 3 table here, and the upgrade steps are not run for
		// them.
		execSQL(
				"CREATE TABLE " + "installed_applications" + "( " +
						"PACKAGE_NAME" + " TEXT PRIMARY KEY, " +
						"APP_NAME" + " TEXT NOT NULL, " +
						"FILE_NAME" + " TEXT NOT NULL, " +
						"PERMISSION_CATEGORY" + " INTEGER NOT NULL, " +
						"UNRESOLVED_PERMISSION_CATEGORY" + " INTEGER NOT NULL, " +
						"FLAGS" + " INTEGER NOT NULL, " +
						"APP_TYPE" + " INTEGER NOT NULL, " +
						"APP_CATEGORY" + " INTEGER NOT NULL, " +
						"APP_MATURITY" + " INTEGER NOT NULL, " +
						"APP_VERSION" + " TEXT, " +
						"APP_VERSION_CODE" + " INTEGER NOT NULL, " +
						"APP_AGE_RATING" + " INTEGER NOT NULL" +
						")"
		);
	}

	/**
	 * Compile insert, update and delete statements and prepare select queries.
	 */
	@Override
	public void onCompileStatements() {
		// The insert binds all 12 columns in table order, so parameter N matches column N.
		m_insert = compileStatement("INSERT INTO " + "installed_applications" + " ( " +
				"PACKAGE_NAME" + ", " +
				"APP_NAME" + ", " +
				"FILE_NAME" + ", " +
				"PERMISSION_CATEGORY" + ", " +
				"UNRESOLVED_PERMISSION_CATEGORY" + ", " +
				"FLAGS" + ", " +
				"APP_TYPE" + ", " +
				"APP_CATEGORY" + ", " +
				"APP_MATURITY" + ", " +
				"APP_VERSION" + ", " +
				"APP_VERSION_CODE" + ", " +
				"APP_AGE_RATING" +
				") VALUES ( " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?, " +
				"?" +
				")");

		// Parameters 1 to 12 set the columns and parameter 13 is the WHERE key. The row keeps its
		// package name because parameter 1 gets that same value.
		m_update = compileStatement("UPDATE " + "installed_applications" + " SET " +
				"PACKAGE_NAME" + "=?, " +
				"APP_NAME" + "=?, " +
				"FILE_NAME" + "=?, " +
				"PERMISSION_CATEGORY" + "=?, " +
				"UNRESOLVED_PERMISSION_CATEGORY" + "=?, " +
				"FLAGS" + "=?, " +
				"APP_TYPE" + "=?, " +
				"APP_CATEGORY" + "=?, " +
				"APP_MATURITY" + "=?, " +
				"APP_VERSION" + "=?, " +
				"APP_VERSION_CODE" + "=?, " +
				"APP_AGE_RATING" + "=? " +
				"WHERE " + "PACKAGE_NAME" + " =?");

		m_deleteAll = compileStatement("DELETE FROM " + "installed_applications");

		// Matches at most one row, because PACKAGE_NAME is the primary key.
		m_getAppByPackage =
				"SELECT " +
						" 0, " +
						"PACKAGE_NAME" + ", " +
						"APP_NAME" + ", " +
						"FILE_NAME" + ", " +
						"PERMISSION_CATEGORY" + ", " +
						"UNRESOLVED_PERMISSION_CATEGORY" + ", " +
						"FLAGS" + ", " +
						"APP_TYPE" + ", " +
						"APP_CATEGORY" + ", " +
						"APP_MATURITY" + ", " +
						"APP_VERSION" + ", " +
						"APP_VERSION_CODE" + ", " +
						"APP_AGE_RATING" +
						" FROM " + "installed_applications" + " WHERE " + "PACKAGE_NAME" + "=?";

		m_getAllSorted =
				"SELECT " +
						" 0, " +
						"PACKAGE_NAME" + ", " +
						"APP_NAME" + ", " +
						"FILE_NAME" + ", " +
						"PERMISSION_CATEGORY" + ", " +
						"UNRESOLVED_PERMISSION_CATEGORY" + ", " +
						"FLAGS" + ", " +
						"APP_TYPE" + ", " +
						"APP_CATEGORY" + ", " +
						"APP_MATURITY" + ", " +
						"APP_VERSION" + ", " +
						"APP_VERSION_CODE" + ", " +
						"APP_AGE_RATING" +
						" FROM " + "installed_applications" +
						" ORDER BY " + "APP_NAME" + " ASC";
	}

	/**
	 * Insert one item into database.
	 *
	 * @param applicationEntity Data to insert.
	 */
	public void addItem(InstalledApplication applicationEntity) {
		executeInsert(applicationEntity);
	}

	/**
	 * Insert list of items into database.
	 *
	 * @param applicationEntities List of items to insert.
	 */
	public void addItems(List<InstalledApplication> applicationEntities) {
		// An exception from any insert, such as a duplicate package name against the primary key,
		// skips setTransactionSuccessful. endTransaction then rolls back the whole batch.
		beginTransaction();
		try {
			for (InstalledApplication application : applicationEntities) {
				addItem(application);
			}
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	/**
	 * Delete all items from database.
	 * Uses prepared statement.
	 */
	public void deleteAll() {
		// If this statement failed to compile, the table is left untouched without any signal to
		// the caller.
		if (m_deleteAll != null) {
			m_deleteAll.execute();
		}
	}

	/**
	 * Update one item.
	 *
	 * @param item Data to update.
	 */
	public void updateItem(InstalledApplication item) {
		if (m_update != null) {
			// Clearing first stops values from the previous call from staying bound. Parameters
			// left unbound because of a null getter value are then NULL.
			m_update.clearBindings();
			bindString(m_update, 1, item.getPackageName());
			bindString(m_update, 2, item.getApplicationName());
			bindString(m_update, 3, item.getFileName());
			bindInt(m_update, 4, item.getPermissionCategory());
			bindInt(m_update, 5, item.getUnresolvedPermissionsCategories());
			bindInt(m_update, 6, item.getFlags());
			bindInt(m_update, 7, item.getType().getId());
			bindInt(m_update, 8, item.getCategory().getId());
			bindInt(m_update, 9, item.getMaturity().getId());
			bindString(m_update, 10, item.getVersionString());
			bindInt(m_update, 11, item.getVersionCode());
			bindInt(m_update, 12, item.getAgeRating());
			// Rows whose package name is not stored are not changed, and no row is inserted for
			// them.
			bindString(m_update, 13, item.getPackageName());

			m_update.execute();
		}
	}

	/**
	 * Update list of items.
	 *
	 * @param items List of items to update.
	 */
	public void updateItems(List<InstalledApplication> items) {
		// Same all-or-nothing behaviour as addItems. An empty list commits an empty transaction.
		beginTransaction();
		try {
			for (InstalledApplication application : items) {
				updateItem(application);
			}
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	/**
	 * Insert one item.
	 * Uses prepared statement.
	 *
	 * @param object Data to insert.
	 */
	public final void executeInsert(InstalledApplication object) {
		if (m_insert != null) {
			// m_insert is shared, so concurrent callers would overwrite each other's bindings
			// between clearBindings and execute.
			m_insert.clearBindings();

			bindString(m_insert, 1, object.getPackageName());
			bindString(m_insert, 2, object.getApplicationName());
			bindString(m_insert, 3, object.getFileName());
			bindInt(m_insert, 4, object.getPermissionCategory());
			bindInt(m_insert, 5, object.getUnresolvedPermissionsCategories());
			bindInt(m_insert, 6, object.getFlags());
			bindInt(m_insert, 7, object.getType().getId());
			bindInt(m_insert, 8, object.getCategory().getId());
			bindInt(m_insert, 9, object.getMaturity().getId());
			bindString(m_insert, 10, object.getVersionString());
			bindInt(m_insert, 11, object.getVersionCode());
			bindInt(m_insert, 12, object.getAgeRating());

			m_insert.execute(); // Execute new item
		}
	}

	/**
	 * Loads installed application with given package name from database.
	 *
	 * @param sPackageName name of the package
	 * @return item with given package name or null if such item not exists.
	 */
	public InstalledApplication getItem(String sPackageName) {
		// getAllFromQuery returns an empty list on a query error, so null means either that no row
		// was found or that the read failed.
		List<InstalledApplication> items = getAllFromQuery(m_getAppByPackage, new String[]{sPackageName}, m_loadItemDelegate);
		return items.size() > 0 ? items.get(0) : null;
	}

	/**
	 * Loads list of all installed applications from database.
	 *
	 * @return List of loaded records.
	 */
	public List<InstalledApplication> getItems() {
		// Sorts by APP_NAME using SQLite's default BINARY collation, which is case-sensitive byte
		// order.
		return getAllFromQuery(m_getAllSorted, null, m_loadItemDelegate);
	}

	@Override
	public int getCurrentVersion() {
		// Must match the onCreate schema and the highest onUpgrade step. Raising it needs a new
		// block in onUpgrade and the matching column in onCreate, the statements and the delegate.
		return 3;
	}
}
