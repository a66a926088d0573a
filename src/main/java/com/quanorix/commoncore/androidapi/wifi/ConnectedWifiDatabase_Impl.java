package com.quanorix.commoncore.androidapi.wifi;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's implementation of ConnectedWifiDatabase, as its annotation processor generates it: the
 * table of WifiSecurityTypeEntity keyed by SSID and BSSID.
 */
public final class ConnectedWifiDatabase_Impl extends ConnectedWifiDatabase {
    public volatile WifiSecurityTypeDao m_dao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `WifiSecurityTypeEntity` (`ssid` TEXT NOT NULL, `bssid` TEXT NOT NULL, `securityType` TEXT NOT NULL, PRIMARY KEY(`ssid`, `bssid`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b9d6c1e4f2a8b7c5d0e9f1a2b3c4d5e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `WifiSecurityTypeEntity`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                columns.put("ssid", new TableInfo.Column("ssid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("bssid", new TableInfo.Column("bssid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("securityType", new TableInfo.Column("securityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("WifiSecurityTypeEntity", columns, new HashSet<>(), new HashSet<>());
                TableInfo existing = TableInfo.read(db, "WifiSecurityTypeEntity");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "WifiSecurityTypeEntity(WifiSecurityTypeEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3b9d6c1e4f2a8b7c5d0e9f1a2b3c4d5e", "3b9d6c1e4f2a8b7c5d0e9f1a2b3c4d5e");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "WifiSecurityTypeEntity");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "WifiSecurityTypeEntity");
    }

    @Override
    public WifiSecurityTypeDao getDao() {
        if (m_dao == null) {
            synchronized (this) {
                if (m_dao == null) {
                    m_dao = new WifiSecurityTypeDao_Impl(this);
                }
            }
        }
        return m_dao;
    }
}
