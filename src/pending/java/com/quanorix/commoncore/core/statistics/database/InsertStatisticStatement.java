package com.quanorix.commoncore.core.statistics.database;

import androidx.room.EntityInsertAdapter;

import app.database2.d_2;

import app.slot.Job;
import app.slot.SizeReader;

public final class InsertStatisticStatement extends EntityInsertAdapter {

    @Override
    public void a(d_2 statement, Object value) {
        bindStatistic(statement, (Job) value);
    }

    @Override
    public String b() {
        // nullif turns a bound 0 into NULL for id. OR ABORT makes a constraint violation abort
        // this statement.
        return "INSERT OR ABORT INTO `security_report_stats` (`id`,`date`,`statistic_group`,`event_id`,`value`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    /**
     * Indices are 1-based and follow the column order in b(): id, date, statistic_group, event_id,
     * value.
     */
    public void bindStatistic(d_2 statement, Job job) {
        statement.y(1, job.getCreatedAt());
        statement.y(2, job.getUpdatedAt());
        statement.y(3, SizeReader.readWidth(job.getListener()));
        statement.y(4, job.getWidth());
        statement.y(5, job.getHeight());
    }
}
