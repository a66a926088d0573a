/*
 * Maps an ActivityLogItem onto an INSERT OR REPLACE into logs, binding eight parameters in the
 * column order of createQuery. The ID, the date and both texts bind NULL when absent; the three
 * numbers are always bound.
 */
package com.quanorix.activitylog;

import app.activitylog.ActivityLogItem;
import app.activitylog.ActivityLogUtils;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

public final class InsertAdapter extends EntityInsertAdapter<ActivityLogItem>
{
    public InsertAdapter()
    {
    }

    @Override
    public void bind(@NonNull SQLiteStatement stmt, @NonNull ActivityLogItem entity)
    {
        Integer id = entity.id;
        // A NULL bound to the INTEGER PRIMARY KEY makes SQLite assign a new id, so new items can
        // be inserted without one.
        if (id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, (long)id);
        }

        // TYPE_ID stores the category id from ActivityLogUtils, not the activityLogId field
        // itself.
        stmt.bindLong(2, (long) ActivityLogUtils.toCategoryId(entity.activityLogId));
        Long date = entity.date;
        if (date == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, (long)date);
        }

        stmt.bindLong(4, (long)entity.additionalInfoNumber);
        stmt.bindLong(5, (long)entity.additionalInfoNumber2);
        stmt.bindLong(6, (long)entity.additionalInfoNumber3);
        String text = entity.additionalInfoString;
        if (text == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindText(7, text);
        }

        text = entity.additionalInfoString2;
        if (text == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindText(8, text);
        }

    }

    @NonNull
    @Override
    public String createQuery() {
        // Placeholder positions must match the bind indexes: 1 ID, 2 TYPE_ID, 3 DATE_ID, 4 to 6
        // the numbers, 7 and 8 the texts.
        return "INSERT OR REPLACE INTO `logs` (`ID`,`TYPE_ID`,`DATE_ID`,`NUMBER_VALUE`,`NUMBER_VALUE2`,`NUMBER_VALUE3`,`STRING_VALUE`,`STRING_VALUE2`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
