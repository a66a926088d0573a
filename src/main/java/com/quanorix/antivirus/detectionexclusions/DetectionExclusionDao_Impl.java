/*
 * Carries out DetectionExclusionDao's queries on the shared RoomDatabase. Statements bind nulls
 * explicitly, and cursors map the five columns onto new entity objects. Writes run inside a
 * transaction that only commits after the statement succeeds. Reads build a pooled
 * RoomSQLiteQuery, and the finally blocks always close the cursor and release the query.
 */
package com.quanorix.antivirus.detectionexclusions;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class DetectionExclusionDao_Impl implements DetectionExclusionDao {
    /**
     * The database that every statement in this class compiles against, and whose transactions it
     * opens.
     */
    public final RoomDatabase __db;
    /**
     * A single reusable insert statement. bind fills its five placeholders once for each entity.
     */
    public final EntityInsertionAdapter<DetectionExclusion> __insertionAdapterOfDetectionExclusion;

    public DetectionExclusionDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The parameter indexes follow the column order in createQuery, 1 through 5. Changing
        // either one means changing both.
        this.__insertionAdapterOfDetectionExclusion = new EntityInsertionAdapter<DetectionExclusion>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DetectionExclusion detectionExclusion) {
                // Each nullable field is bound as SQL NULL rather than a string, so null criteria
                // stay NULL in the table and act as wildcards for getDetectionExclusion.
                if (detectionExclusion.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, detectionExclusion.getId());
                }
                if (detectionExclusion.getPath() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, detectionExclusion.getPath());
                }
                if (detectionExclusion.getThreatName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, detectionExclusion.getThreatName());
                }
                if (detectionExclusion.getDescription() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, detectionExclusion.getDescription());
                }
                if (detectionExclusion.getFileHash() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, detectionExclusion.getFileHash());
                }
            }

            @Override
            public String createQuery() {
                // OR IGNORE drops any row whose id is already present, so an existing exclusion's
                // other columns are not updated by setExclusions.
                return "INSERT OR IGNORE INTO `detection_exclusions` (`id`,`path`,`threatName`,`description`,`fileHash`) VALUES (?,?,?,?,?)";
            }
        };
    }

    @Override
    public void deleteAllExcept(List<String> list) {
        // A blocking call like this must not run inside a suspending transaction. Room raises an
        // error here if it does.
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM detection_exclusions WHERE id NOT IN (");
        // Adds one ? per id, so the SQL text changes with the list size. For three ids the clause
        // becomes id NOT IN (?,?,?).
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        // SQLite parameters start at 1, so the first id is bound to index 1.
        int i = 1;
        for (String next : list) {
            if (next == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, next);
            }
            i++;
        }
        // The delete runs in its own transaction. The change is committed only if
        // executeUpdateDelete returns normally, and endTransaction rolls it back otherwise.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<DetectionExclusion> getAll() {
        // Zero arguments: the statement has no placeholders.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM detection_exclusions", 0);
        this.__db.assertNotSuspendingTransaction();
        // false means no cancellation signal and no copying of the cursor. The cursor is read
        // directly and closed in the finally block.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // The indexes are looked up by name, and the call throws if a column is missing. The
            // result does not depend on the table's column order.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "path");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "threatName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "fileHash");
            // The list is presized to the row count. An empty table gives an empty list, never
            // null.
            ArrayList<DetectionExclusion> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DetectionExclusion detectionExclusion = new DetectionExclusion();
                detectionExclusion.setId(query.getString(columnIndexOrThrow));
                detectionExclusion.setPath(query.getString(columnIndexOrThrow2));
                detectionExclusion.setThreatName(query.getString(columnIndexOrThrow3));
                detectionExclusion.setDescription(query.getString(columnIndexOrThrow4));
                detectionExclusion.setFileHash(query.getString(columnIndexOrThrow5));
                arrayList.add(detectionExclusion);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public List<DetectionExclusion> getDetectionExclusion(String path, String threatName, String fileHash) {
        // Three placeholders, in the order path, threatName, fileHash.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM detection_exclusions WHERE (path IS NULL OR path=?) AND (threatName IS NULL OR threatName LIKE '%' || ?) AND (fileHash IS NULL OR fileHash=?)", 3);
        // A null argument is bound as NULL. path=NULL is never true in SQL, so only rows whose own
        // path is null can still match on that column.
        if (path == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, path);
        }
        if (threatName == null) {
            acquire.bindNull(2);
        } else {
            // For example, the argument Trojan.X matches a stored threatName of Android.Trojan.X,
            // because the pattern becomes %Trojan.X.
            acquire.bindString(2, threatName);
        }
        if (fileHash == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, fileHash);
        }
        this.__db.assertNotSuspendingTransaction();
        // More than one row can match, such as one exclusion keyed by path and another keyed by
        // hash. Every match is returned.
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "path");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "threatName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "description");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "fileHash");
            ArrayList<DetectionExclusion> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DetectionExclusion detectionExclusion = new DetectionExclusion();
                detectionExclusion.setId(query.getString(columnIndexOrThrow));
                detectionExclusion.setPath(query.getString(columnIndexOrThrow2));
                detectionExclusion.setThreatName(query.getString(columnIndexOrThrow3));
                detectionExclusion.setDescription(query.getString(columnIndexOrThrow4));
                detectionExclusion.setFileHash(query.getString(columnIndexOrThrow5));
                arrayList.add(detectionExclusion);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void setExclusions(List<DetectionExclusion> list) {
        this.__db.assertNotSuspendingTransaction();
        // Inserting the whole list in one transaction means a failure partway through leaves none
        // of the list stored.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDetectionExclusion.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
