package com.quanorix.commoncore.core.statistics.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.slot.Job;
import app.slot.JobHandler;

/**
 * Stores each Job as one row of security_report_stats through InsertStatisticStatement. The insert
 * runs inside the DBUtil.performBlocking callback, on the connection that callback supplies.
 */
public final class SecurityReportStatsDatabase extends JobHandler {
    public static final Companion COMPANION = new Companion();
    public final RoomDatabase database;
    public final EntityInsertAdapter insertStatement = new InsertStatisticStatement();

    public SecurityReportStatsDatabase(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    @Override
    public void handle(Job job) {
        androidx.room.util.DBUtil.performBlocking(database, false, true, connection -> {
            insertStatement.insert(connection, job);
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        public List getEmptyList() {
            return CollectionsKt.emptyList();
        }
    }

}
