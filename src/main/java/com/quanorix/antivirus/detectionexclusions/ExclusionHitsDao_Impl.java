/*
 * Carries out ExclusionHitsDao's queries on the shared RoomDatabase. The insert statement replaces
 * any row with the same id, so a stored count only changes by reading the row with get, adjusting
 * it and writing it back with insert. Reads map the five columns onto new ExclusionHit objects,
 * and the finally blocks always close the cursor and release the query.
 */
package com.quanorix.antivirus.detectionexclusions;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ExclusionHitsDao_Impl implements ExclusionHitsDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ExclusionHit> __insertionAdapterOfExclusionHit;

    public ExclusionHitsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfExclusionHit = new EntityInsertionAdapter<ExclusionHit>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ExclusionHit exclusionHit) {
                if (exclusionHit.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, exclusionHit.getId());
                }
                // The int severity and hitCount are widened to long for binding. getInt reads them
                // back as int.
                supportSQLiteStatement.bindLong(2, exclusionHit.getSeverity());
                supportSQLiteStatement.bindLong(3, exclusionHit.getFirstTimeHit());
                supportSQLiteStatement.bindLong(4, exclusionHit.getLastTimeHit());
                supportSQLiteStatement.bindLong(5, exclusionHit.getHitCount());
            }

            @Override
            public String createQuery() {
                // OR REPLACE deletes the old row with this id and writes the new one, so every
                // column, including firstTimeHit, takes the value from the object passed in.
                return "INSERT OR REPLACE INTO `exclusion_hits` (`id`,`severity`,`firstTimeHit`,`lastTimeHit`,`hitCount`) VALUES (?,?,?,?,?)";
            }
        };
    }

    @Override
    public ExclusionHit get(String id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM exclusion_hits WHERE id=? LIMIT 1", 1);
        // A null id is bound as NULL. id=NULL is never true, so the method then returns null.
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        ExclusionHit exclusionHit = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "severity");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "firstTimeHit");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lastTimeHit");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "hitCount");
            // LIMIT 1 and moveToFirst read at most one row. With no row, exclusionHit stays null.
            if (query.moveToFirst()) {
                exclusionHit = new ExclusionHit();
                exclusionHit.setId(query.getString(columnIndexOrThrow));
                exclusionHit.setSeverity(query.getInt(columnIndexOrThrow2));
                exclusionHit.setFirstTimeHit(query.getLong(columnIndexOrThrow3));
                exclusionHit.setLastTimeHit(query.getLong(columnIndexOrThrow4));
                exclusionHit.setHitCount(query.getInt(columnIndexOrThrow5));
            }
        } finally {
            query.close();
            acquire.release();
        }
        // Callers must handle null, which means there is no hit row for this id yet.
        return exclusionHit;
    }

    @Override
    public List<ExclusionHit> getAll() {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM exclusion_hits", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "severity");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "firstTimeHit");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lastTimeHit");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "hitCount");
            // The list is presized to the row count. An empty table gives an empty list.
            ArrayList<ExclusionHit> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                ExclusionHit exclusionHit = new ExclusionHit();
                exclusionHit.setId(query.getString(columnIndexOrThrow));
                exclusionHit.setSeverity(query.getInt(columnIndexOrThrow2));
                exclusionHit.setFirstTimeHit(query.getLong(columnIndexOrThrow3));
                exclusionHit.setLastTimeHit(query.getLong(columnIndexOrThrow4));
                exclusionHit.setHitCount(query.getInt(columnIndexOrThrow5));
                arrayList.add(exclusionHit);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insert(ExclusionHit exclusionHit) {
        this.__db.assertNotSuspendingTransaction();
        // A single-row write still runs in a transaction. The row is committed only if the insert
        // returns normally.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfExclusionHit.insert(exclusionHit);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
