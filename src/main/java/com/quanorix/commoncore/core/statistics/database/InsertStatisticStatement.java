/*
 * Binds a statistics Job to the five placeholders of an insert into security_report_stats, for use
 * as a Room insert adapter.
 */
package com.quanorix.commoncore.core.statistics.database;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

import app.slot.Job;
import app.slot.SizeReader;

public final class InsertStatisticStatement extends EntityInsertAdapter {

    @Override
    protected void bind(SQLiteStatement statement, Object value) {
        bindStatistic(statement, (Job) value);
    }

    @Override
    protected String createQuery() {
        // nullif turns a 0 bound to the first placeholder into NULL, so SQLite assigns the id
        // itself. INSERT OR ABORT makes a conflicting row fail the statement.
        return "INSERT OR ABORT INTO `security_report_stats` (`id`,`date`,`statistic_group`,`event_id`,`value`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    /**
     * Indices are 1-based and follow the column order in createQuery(): id, date, statistic_group, event_id,
     * value.
     */
    public void bindStatistic(SQLiteStatement statement, Job job) {
        statement.bindLong(1, job.getCreatedAt());
        statement.bindLong(2, job.getUpdatedAt());
        // The value for statistic_group is derived from the listener through SizeReader rather
        // than read directly from the job.
        statement.bindLong(3, SizeReader.readWidth(job.getListener()));
        statement.bindLong(4, job.getWidth());
        statement.bindLong(5, job.getHeight());
    }
}
