/*
 * Stores one security type string for each SSID and BSSID pair in the Room table
 * wifisecuritytypeentity, and reads it back. Writes go through the shared RoomDatabase inside a
 * transaction, using an insertion adapter and a shared delete statement that the constructor
 * builds once. Reads return LiveData from the database's invalidation tracker, so each query runs
 * again whenever that table changes and observers get the new result. The keyed lookups bind their
 * two arguments once, when the LiveData is created. Each pooled query object goes back to Room
 * only when its Callable is finalized.
 */
package com.quanorix.commoncore.androidapi.wifi;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class WifiSecurityTypeDao_Impl implements WifiSecurityTypeDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<WifiSecurityTypeEntity> __insertionAdapterOfWifiSecurityTypeEntity;
    public final SharedSQLiteStatement __preparedStmtOfDropTable;

    public WifiSecurityTypeDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Placeholder indexes start at 1 and must follow the column order in createQuery: ssid,
        // bssid, then securityType. A null getter result is bound as SQL NULL.
        this.__insertionAdapterOfWifiSecurityTypeEntity = new EntityInsertionAdapter<WifiSecurityTypeEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WifiSecurityTypeEntity wifiSecurityTypeEntity) {
                if (wifiSecurityTypeEntity.getSsid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wifiSecurityTypeEntity.getSsid());
                }
                if (wifiSecurityTypeEntity.getBssid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wifiSecurityTypeEntity.getBssid());
                }
                if (wifiSecurityTypeEntity.getSecurityType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, wifiSecurityTypeEntity.getSecurityType());
                }
            }

            @Override 
            public String createQuery() {
                // The entity declares the pair of ssid and bssid as its composite primary key.
                // Because of REPLACE, inserting a pair that already exists overwrites that row's
                // securityType instead of failing.
                return "INSERT OR REPLACE INTO `WifiSecurityTypeEntity` (`ssid`,`bssid`,`securityType`) VALUES (?,?,?)";
            }
        };
        this.__preparedStmtOfDropTable = new SharedSQLiteStatement(roomDatabase) {
            @Override 
            public String createQuery() {
                // Removes every row; the table and its schema stay in place.
                return "DELETE FROM wifisecuritytypeentity";
            }
        };
    }

    @Override 
    public void insert(WifiSecurityTypeEntity wifiSecurityTypeEntity) {
        // Room throws here if this is called inside a suspending transaction. If the adapter
        // throws, endTransaction runs without setTransactionSuccessful, so the write is rolled
        // back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfWifiSecurityTypeEntity.insert(wifiSecurityTypeEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override 
    public void dropTable() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts. It is released in the
        // finally block after the transaction ends, so it is returned for reuse even when the
        // delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDropTable.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDropTable.release(acquire);
        }
    }

    @Override 
    public LiveData<List<WifiSecurityTypeEntity>> getAll() {
        // The query takes no bind arguments. The Callable keeps it for the whole life of the
        // LiveData and runs it again on each invalidation.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM wifisecuritytypeentity", 0);
        // Only this one table name is watched. The false argument means the query is not wrapped
        // in a transaction when it runs.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"wifisecuritytypeentity"}, false, new Callable<List<WifiSecurityTypeEntity>>() {
            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<WifiSecurityTypeEntity> call() throws Exception {
                Cursor query = DBUtil.query(WifiSecurityTypeDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are found by name, so the order in which SELECT * returns them does
                    // not matter. A missing column makes this throw.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ssid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "bssid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "securityType");
                    // The list is sized to the row count; an empty table gives an empty list, not
                    // null.
                    ArrayList<WifiSecurityTypeEntity> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        WifiSecurityTypeEntity wifiSecurityTypeEntity = new WifiSecurityTypeEntity();
                        wifiSecurityTypeEntity.setSsid(query.getString(columnIndexOrThrow));
                        wifiSecurityTypeEntity.setBssid(query.getString(columnIndexOrThrow2));
                        wifiSecurityTypeEntity.setSecurityType(query.getString(columnIndexOrThrow3));
                        arrayList.add(wifiSecurityTypeEntity);
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override 
    public LiveData<WifiSecurityTypeEntity> getWifiSecurityType(String ssid, String bssid) {
        // IS is used instead of =, so a null argument, bound as NULL, still matches a row whose
        // column is NULL.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM wifisecuritytypeentity WHERE ssid is ? AND bssid is ?", 2);
        if (ssid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, ssid);
        }
        if (bssid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, bssid);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"wifisecuritytypeentity"}, false, new Callable<WifiSecurityTypeEntity>() {
            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public WifiSecurityTypeEntity call() throws Exception {
                Cursor query = DBUtil.query(WifiSecurityTypeDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "ssid");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "bssid");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "securityType");
                    WifiSecurityTypeEntity wifiSecurityTypeEntity = null;
                    // Only the first row is read. The emitted value is null when no row matches
                    // the pair.
                    if (query.moveToFirst()) {
                        wifiSecurityTypeEntity = new WifiSecurityTypeEntity();
                        wifiSecurityTypeEntity.setSsid(query.getString(columnIndexOrThrow));
                        wifiSecurityTypeEntity.setBssid(query.getString(columnIndexOrThrow2));
                        wifiSecurityTypeEntity.setSecurityType(query.getString(columnIndexOrThrow3));
                    }
                    return wifiSecurityTypeEntity;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override 
    public LiveData<Boolean> hasWifiSecurityType(String ssid, String bssid) {
        // The query returns one row holding 0 or 1: 1 when the pair is stored, 0 when it is not.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) > 0 FROM wifisecuritytypeentity WHERE ssid is ? AND bssid is ?", 2);
        if (ssid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, ssid);
        }
        if (bssid == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, bssid);
        }
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"wifisecuritytypeentity"}, false, new Callable<Boolean>() {
            @Override // java.lang.Object
            public void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            public Boolean call() throws Exception {
                Cursor query = DBUtil.query(WifiSecurityTypeDao_Impl.this.__db, acquire, false, null);
                try {
                    Boolean bool = null;
                    if (query.moveToFirst()) {
                        // A count of 0 becomes false and any other count becomes true. The result
                        // stays null only when no row comes back or the column is NULL.
                        Integer count = query.isNull(0) ? null : Integer.valueOf(query.getInt(0));
                        if (count != null) {
                            boolean exists = true;
                            if (count.intValue() == 0) {
                                exists = false;
                            }
                            bool = Boolean.valueOf(exists);
                        }
                    }
                    return bool;
                } finally {
                    query.close();
                }
            }
        });
    }
}
