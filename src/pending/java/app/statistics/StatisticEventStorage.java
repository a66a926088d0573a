/*
 * Persists statistic events as Job rows in the statistics database, handing each insert to
 * RxJava's io scheduler.
 */
package app.statistics;

import com.quanorix.commoncore.core.statistics.database.SecurityReportStatisticsDatabase;

import com.quanorix.framework.android.IAndroidApi;
import app.slot.Job;

import io.reactivex.rxjava3.schedulers.Schedulers;

import clock.DeviceClock;

import async.ActivityLogCompletable;

public class StatisticEventStorage implements IAndroidApi {
    public final SecurityReportStatisticsDatabase database;
    public final DeviceClock clock;

    public StatisticEventStorage(SecurityReportStatisticsDatabase db, DeviceClock provider) {
        this.database = db;
        this.clock = provider;
    }

    /**
     * Packs the event into a Job: the timestamp comes from the clock at call time, the category
     * goes into listener, the count into height and the event code into width. For example,
     * reporting NEW_APP_INSTALLED once stores height 1 and width 0 under COMMON.
     */
    public void saveEvent(final StatisticEventInfo eventInfo, final int n) {
        final Job job = new Job();
        job.setUpdatedAt(this.clock.now());
        job.setListener(eventInfo.getCategory());
        job.setHeight(n);
        job.setWidth(eventInfo.getValue());
        // subscribeOn(Schedulers.io()) moves the insert onto RxJava's io thread pool, so saveEvent
        // returns without waiting for the row to be written.
        ActivityLogCompletable.fromAction(() -> this.insertRecord(job)).subscribeOn(Schedulers.io()).subscribe();
    }

    public final void insertRecord(final Job job) {
        this.database.statisticsDao().insert(job);
    }
}
