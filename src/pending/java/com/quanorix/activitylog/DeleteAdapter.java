/*
 * Binds an item's ID to Room's delete query for the logs table, so at most the one row with that
 * ID is removed.
 */
package com.quanorix.activitylog;

import app.activitylog.ActivityLogItem;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

public final class DeleteAdapter extends EntityDeleteOrUpdateAdapter<ActivityLogItem>
{
    @NonNull
    @Override
    public String createQuery() {
        return "DELETE FROM `logs` WHERE `ID` = ?";
    }

    @Override
    public void bind(@NonNull SQLiteStatement statement, ActivityLogItem entity)
    {
        Integer id = entity.id;
        // A null ID binds NULL; since ID = NULL is never true, nothing is deleted.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, (long)id);
        }
    }
}
