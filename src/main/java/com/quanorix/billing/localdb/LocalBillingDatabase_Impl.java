/*
 * Sets up the SQLite storage behind LocalBillingDatabase: sku_details_table, purchase_table,
 * history_purchase_table and Room's room_master_table. createOpenHelper wires a RoomOpenHelper
 * delegate whose callbacks create, drop, open and validate the schema. createInvalidationTracker
 * names the same three tables so Room can notify observers when they change, and clearAllTables
 * empties them. Table names, column definitions and the identity hash must agree across
 * createAllTables, onValidateSchema and the RoomOpenHelper arguments, because Room refuses to open
 * a database whose stored hash or read schema differs from what is declared here.
 */
package com.quanorix.billing.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LocalBillingDatabase_Impl extends LocalBillingDatabase {

	@Override
	public void clearAllTables() {
		// Empties the three tables the invalidation tracker watches, in one transaction.
		final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
		// beginTransaction is RoomDatabase's wrapper, so the three deletes share one transaction;
		// if any DELETE throws, setTransactionSuccessful is skipped and endTransaction in the
		// finally block rolls all of them back.
		try {
			beginTransaction();
			// No foreign keys link these tables (each foreign-key set in onValidateSchema is
			// empty), so the delete order does not matter.
			_db.execSQL("DELETE FROM `sku_details_table`");
			_db.execSQL("DELETE FROM `purchase_table`");
			_db.execSQL("DELETE FROM `history_purchase_table`");
			setTransactionSuccessful();
		} finally {
			endTransaction();
		}
	}

	@Override
	public InvalidationTracker createInvalidationTracker() {
		// Both maps are empty because no table here has FTS shadow tables and the @Database
		// annotation declares no views.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);

		HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);

		// The tracker observes exactly these three names; they must match the tables created in
		// createAllTables, and an observer on a name not listed here is rejected.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sku_details_table", "purchase_table", "history_purchase_table");
	}


	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Delegate(1) sets schema version 1, matching version = 1 on LocalBillingDatabase. The two
		// trailing strings are the identity hash and legacy hash that RoomOpenHelper compares with
		// the value stored in room_master_table.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// sku is the TEXT primary key in all three tables, so each SKU has at most one row
				// per table and inserting the same sku again conflicts with the existing row.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `sku_details_table` (`sku` TEXT NOT NULL, `skuType` TEXT, `skuDetails` TEXT, PRIMARY KEY(`sku`))");
				// acknowledged is the only NOT NULL column besides sku, so every purchase row
				// needs a value for it, while the purchase text may be null.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`sku` TEXT NOT NULL, `acknowledged` INTEGER NOT NULL, `purchase` TEXT, PRIMARY KEY(`sku`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS `history_purchase_table` (`sku` TEXT NOT NULL, `purchaseHistoryRecord` TEXT, PRIMARY KEY(`sku`))");
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// INSERT OR REPLACE keeps a single row holding the identity hash, which
				// RoomOpenHelper reads back on later opens to confirm the schema.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf825459542572031c2522eb25a24cd0')");
			}


			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				// The tables are dropped before the onDestructiveMigration callbacks run, so
				// listeners see them already gone.
				_db.execSQL("DROP TABLE IF EXISTS `sku_details_table`");
				_db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
				_db.execSQL("DROP TABLE IF EXISTS `history_purchase_table`");
				// mCallbacks stays null when no callbacks were added to the database builder,
				// hence the null checks here and below.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onDestructiveMigration(_db);
					}
				}
			}


			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				// Only forwards to registered callbacks; RoomOpenHelper calls createAllTables
				// before this, so the tables already exist.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(_db);
					}
				}
			}


			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// mDatabase is stored first so RoomDatabase can reach the open connection, then
				// the tracker installs its tracking on _db, and user onOpen callbacks run last on
				// a fully set-up database.
				mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(_db);
					}
				}
			}


			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
				// Removes FTS sync triggers before any migration runs.
				DBUtil.dropFtsSyncTriggers(_db);
			}


			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
			}


			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
				// Each table's expected shape is built here and compared with TableInfo.read from
				// the real file. Column arguments are name, SQL type, not-null, primary-key
				// position and default: sku is TEXT, not null, position 1, while position 0 marks
				// a column outside the key.
				final HashMap<String, TableInfo.Column> _columnsSkuTable = new HashMap<String, TableInfo.Column>(3);
				_columnsSkuTable.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsSkuTable.put("skuType", new TableInfo.Column("skuType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsSkuTable.put("skuDetails", new TableInfo.Column("skuDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysSkuTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesSkuTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoSkuTable = new TableInfo("sku_details_table", _columnsSkuTable, _foreignKeysSkuTable, _indicesSkuTable);
				final TableInfo _existingSkuTable = TableInfo.read(_db, "sku_details_table");
				// A false result carries the Expected and Found descriptions, which Room reports
				// when a create or migration leaves this mismatch.
				if (!_infoSkuTable.equals(_existingSkuTable)) {
					return new RoomOpenHelper.ValidationResult(false, "sku_details_table(com.quanorix.billing.localdb.CachedSkuDetails).\n"
							+ " Expected:\n" + _infoSkuTable + "\n"
							+ " Found:\n" + _existingSkuTable);
				}
				final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(3);
				_columnsPurchaseTable.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPurchaseTable.put("acknowledged", new TableInfo.Column("acknowledged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsPurchaseTable.put("purchase", new TableInfo.Column("purchase", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
				final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
				// Tables are checked in order and the first mismatch returns at once: if
				// purchase_table on disk had a nullable acknowledged column, the SKU table passes,
				// this comparison fails, and history_purchase_table is never checked.
				if (!_infoPurchaseTable.equals(_existingPurchaseTable)) {
					return new RoomOpenHelper.ValidationResult(false, "purchase_table(com.quanorix.billing.localdb.CachedPurchase).\n"
							+ " Expected:\n" + _infoPurchaseTable + "\n"
							+ " Found:\n" + _existingPurchaseTable);
				}
				final HashMap<String, TableInfo.Column> _columnsHistoryPurchaseTable = new HashMap<String, TableInfo.Column>(2);
				_columnsHistoryPurchaseTable.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
				_columnsHistoryPurchaseTable.put("purchaseHistoryRecord", new TableInfo.Column("purchaseHistoryRecord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
				final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesHistoryPurchaseTable = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoHistoryPurchaseTable = new TableInfo("history_purchase_table", _columnsHistoryPurchaseTable, _foreignKeysHistoryPurchaseTable, _indicesHistoryPurchaseTable);
				final TableInfo _existingHistoryPurchaseTable = TableInfo.read(_db, "history_purchase_table");
				if (!_infoHistoryPurchaseTable.equals(_existingHistoryPurchaseTable)) {
					return new RoomOpenHelper.ValidationResult(false, "history_purchase_table(com.quanorix.billing.localdb.CachedHistoryPurchase).\n"
							+ " Expected:\n" + _infoHistoryPurchaseTable + "\n"
							+ " Found:\n" + _existingHistoryPurchaseTable);
				}
				// Reached only when all three tables match exactly.
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, "bf825459542572031c2522eb25a24cd0", "923d0a12a946e4bea733b3ccfcfc3d48");
		// configuration.name is passed through unchanged, so a null name gives an in-memory
		// database; the factory held in configuration decides which SQLite implementation backs
		// the helper.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}


}
