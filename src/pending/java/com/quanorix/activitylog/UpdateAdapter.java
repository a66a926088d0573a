/*
 * Maps an ActivityLogItem onto an UPDATE OR ABORT of its row in logs, setting all eight columns at
 * the same positions as the insert and binding the ID again as parameter 9 for the WHERE clause.
 * Both the set ID and the matched ID come from the same field, so the row keeps its ID.
 */
package com.quanorix.activitylog;

import app.activitylog.ActivityLogItem;
import app.activitylog.ActivityLogUtils;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class UpdateAdapter extends EntityDeleteOrUpdateAdapter<ActivityLogItem>
{
    @NonNull
    @Override  public String createQuery()
    {
        // OR ABORT makes a constraint error stop and undo this one statement.
        return "UPDATE OR ABORT `logs` SET `ID` = ?,`TYPE_ID` = ?,`DATE_ID` = ?,"
                + "`NUMBER_VALUE` = ?,`NUMBER_VALUE2` = ?,`NUMBER_VALUE3` = ?,`STRING_VALUE` = ?,`STRING_VALUE2` = ? WHERE `ID` = ?";
    }

    @Override
    public void bind(@NonNull SQLiteStatement statement, ActivityLogItem entity)
    {
        Integer id = entity.id;
        // With a null ID the WHERE clause becomes ID = NULL, which matches no row, so the update
        // changes nothing.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long)id);
        }

        statement.bindLong(2, (long) ActivityLogUtils.toCategoryId(entity.activityLogId));
        Long date = entity.date;
        if (date == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, (long)date);
        }

        statement.bindLong(4, (long)entity.additionalInfoNumber);
        statement.bindLong(5, (long)entity.additionalInfoNumber2);
        statement.bindLong(6, (long)entity.additionalInfoNumber3);
        String text = entity.additionalInfoString;
        if (text == null) {
            statement.bindNull(7);
        } else {
            statement.bindText(7, text);
        }

        text = entity.additionalInfoString2;
        if (text == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, text);
        }


        // Parameter 9 is the WHERE key; it is read from the same field as parameter 1, so both
        // always agree.
        id = entity.id;
        if (id == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, (long)id);
        }

    }
}
