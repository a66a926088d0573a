/*
 * Writes ActivityLogItem rows through Room as the ActivityLogWriter, building its insert, update
 * and delete adapters once per repository over the given database. saveItem runs the update
 * adapter on a connection and yields a Completable; saveItemAsync runs the insert adapter and
 * yields a Single of the new row id. Both hand their work to j9.b_2 with the same two flags, false
 * and true.
 */
package com.quanorix.activitylog;

import app.activitylog.ActivityLogItem;
import app.activitylog.ActivityLogWriter;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/**
 * Room access to the logs table
 */
public final class ActivityLogRepository implements ActivityLogWriter
{
    public static final Companion Companion = new Companion();
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final EntityDeleteOrUpdateAdapter deleteAdapter;
    public final EntityDeleteOrUpdateAdapter updateAdapter;

    public ActivityLogRepository(RoomDatabase database)
    {
        this.database = Objects.requireNonNull(database);
        insertAdapter = new InsertAdapter();
        deleteAdapter = new DeleteAdapter();
        updateAdapter = new UpdateAdapter();
    }

    @NonNull
    @Override
    public io.reactivex.rxjava3.core.Completable saveItem(@NonNull final ActivityLogItem item)
    {
        Objects.requireNonNull(item);
        return j9.b_2.a(database, false, true, connection -> {
            // The update matches on the item's ID, so an item whose ID has no row changes nothing.
            updateAdapter.handle((SQLiteConnection) connection, item);
            return Unit.INSTANCE;
        });
    }

    @NonNull
    @Override
    public io.reactivex.rxjava3.core.Single saveItemAsync(@NonNull final ActivityLogItem item)
    {
        Objects.requireNonNull(item);

        // The insert is INSERT OR REPLACE, so an item whose ID already exists replaces that row
        // instead of failing.
        return j9.b_2.b(database, false, true, connection -> insertAdapter.insertAndReturnId((SQLiteConnection) connection, item));
    }

    public static final class Companion
    {
        /**
         * Returns an empty Kotlin list.
         */
        public final List
        emptyList() {
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
