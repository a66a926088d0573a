/*
 * Counts occurrences of one health event in a database table over a time window and logs an event
 * once the count reaches a limit. Each trackEvent call queues an operation in which
 * performTrackEvent trims records older than the period, stores the new timestamp and checks the
 * limit. After the limit is reached, records are only added until the oldest one is older than the
 * period; then startNewPeriod logs a summary and wipes them. refreshEventCondition runs that
 * expiry check without adding a record. The dao must be injected with setCountEventDao before any
 * queued work runs, since every database method dereferences it.
 */
package com.quanorix.commoncore.core.apphealth.library.countevent;

import com.quanorix.commoncore.core.apphealth.library.AppHealthEventHandler;
import com.quanorix.commoncore.core.apphealth.library.EventType;
import com.quanorix.commoncore.core.apphealth.library.countevent.database.CountEventDao;
import com.quanorix.commoncore.core.apphealth.library.countevent.database.CountRecordEntity;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AppHealthCountEventHandler extends AppHealthEventHandler {

    public int m_totalRecordsLimit;
    public long m_period;
    public CountEventDao m_countEventDao;
    public Property[] m_properties;

    /**
     * Keyed by the runtime class; trackEvent and refreshEventCondition both submit their
     * operations to this one task.
     */
    public QueueableTask m_trackEventTask = new QueueableTask(getClass());

    /**
     * Creates instance of AppHealthCountEventHandler
     *
     * @param eventType
     */
    public AppHealthCountEventHandler(EventType eventType, int totalRecordsLimit, long period) {
        super(eventType);

        m_totalRecordsLimit = totalRecordsLimit;
        m_period = period;
    }

    /**
     * Returns number of milliseconds in period time format
     *
     * @param time in millis
     * @return Time in format xd yh zm
     */

    public String convertToDurationString(long time) {
        // Seconds and milliseconds are dropped, e.g. 90,061,000 ms gives 1 day, then 3,661,000 ms
        // left gives 1 hour, then 61,000 ms gives 1 minute, so "1d 1h 1m"; zero or negative input
        // returns an empty string.
        String timeString = "";

        if (time > 0) {
            long days = TimeUnit.MILLISECONDS.toDays(time);
            time -= TimeUnit.DAYS.toMillis(days);
            long hours = TimeUnit.MILLISECONDS.toHours(time);
            time -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(time);
            timeString = String.valueOf(days) + "d " + String.valueOf(hours) + "h " + String.valueOf(minutes) + "m";
        }

        return timeString;
    }

    public CountEventDao getCountEventDao() {
        return m_countEventDao;
    }

    /**
     * Returns the number of records in the database for the particular event
     *
     * @return Count of event
     */
    public final int getCountOfRecords() {
        return m_countEventDao.getCountOfRecords(getEventId());
    }

    public abstract void logEndOfPeriod(List<Property> data);

    public abstract void logEvent(List<Property> data);

    public final List<Property> getEndOfPeriodLogData() {
        List<Property> logData = new ArrayList<>();

        logData.add(new Property("EventType", "CountEvent_EndOfPeriod"));
        logData.add(new Property("EventId", getEventId()));
        logData.add(new Property("TotalRecordsLimit", String.valueOf(m_totalRecordsLimit)));
        logData.add(new Property("TimePeriod", convertToDurationString(m_period)));
        // The count is read from the table at call time, so this must run before the records are
        // wiped.
        logData.add(new Property("TotalCount", String.valueOf(getCountOfRecords())));

        return logData;
    }

    public final Long getFirstRecordTime() {
        CountRecordEntity record = m_countEventDao.getFirstRecord(getEventId());

        return record.getRecord();
    }

    /**
     * Returns period for measurement
     *
     * @return Time period
     */
    public long getPeriod() {
        return m_period;
    }

    /**
     * Returns maximum count of event for a period
     *
     * @return Maximum count of event
     */
    public int getTotalRecordsLimit() {
        return m_totalRecordsLimit;
    }

    /**
     * Stores an event record to the database
     *
     * @param dateOfEvent
     */
    public final void insertRecord(long dateOfEvent) {
        CountRecordEntity record = new CountRecordEntity(getEventId(), dateOfEvent);

        m_countEventDao.insertRecord(record);
    }

    public void performTrackEvent() {
        long currentTime = getEnvironment().getProvider(DateTimeProvider.class).getCurrentTime();

        // While under the limit the window slides: e.g. with a 60,000 ms period and a limit of 3,
        // events at 0, 10,000 and 20,000 leave three records and the third call logs.
        if (!waitUntilEndOfPeriod()) {
            removeOldRecords(currentTime - m_period);
            insertRecord(currentTime);

            if (getCountOfRecords() >= m_totalRecordsLimit) {
                logEvent(getLogData(m_properties));
                // Cleared after logging so the extra properties are attached to only this one
                // logged event.
                m_properties = null;
            }
        } else {
            // Once the limit is reached, records are no longer trimmed and the period is measured
            // from the oldest record; when it has expired the period is closed and the recursive
            // call handles this occurrence as the first of the new period.
            if ((currentTime - getFirstRecordTime()) <= m_period) {
                insertRecord(currentTime);
            } else {
                startNewPeriod();
                performTrackEvent();
            }
        }
    }

    public final List<Property> getLogData(Property... properties) {
        List<Property> logData = new ArrayList<>();
        logData.add(new Property("EventType", "AppHealthCountEvent"));
        logData.add(new Property("EventId", getEventId()));
        logData.add(new Property("TotalRecordsLimit", String.valueOf(m_totalRecordsLimit)));
        logData.add(new Property("TimePeriod", convertToDurationString(m_period)));

        if (properties != null && properties.length > 0) {
            logData.addAll(Arrays.asList(properties));
        }

        return logData;
    }

    public void refreshEvent() {
        refreshEventCondition();
    }

    public void refreshEventCondition() {
        // The time is captured when the operation is queued, not when it runs.
        long currentTime = getEnvironment().getProvider(DateTimeProvider.class).getCurrentTime();

        QueueableTask.Operation refreshEventOperation = new QueueableTask.Operation();

        refreshEventOperation.setAction(() -> {
            int currentCount = getCountOfRecords();

            if (currentCount >= m_totalRecordsLimit) {
                // The currentCount > 0 check keeps getFirstRecordTime from being asked for a
                // record when the limit is zero or below and the table is empty.
                if (currentCount > 0 && currentTime - getFirstRecordTime() > m_period) {
                    startNewPeriod();
                }
            }
        });

        getEnvironment().getProvider(TasksProvider.class).processTask(m_trackEventTask, refreshEventOperation);
    }

    /**
     * Removes all records older than a particular date
     *
     * @param dateBefore
     */
    public final void removeOldRecords(long dateBefore) {
        m_countEventDao.deleteOldRecords(getEventId(), dateBefore);
    }

    /**
     * Removes all of the records for entity from the database
     */
    public final void removeRecords() {
        m_countEventDao.delete(getEventId());
    }

    /**
     * Setter for dao
     *
     * @param dao
     */
    public void setCountEventDao(CountEventDao dao) {
        m_countEventDao = dao;
    }

    public void startNewPeriod() {
        // The summary is logged before the wipe because it reads the current count from the table.
        logEndOfPeriod(getEndOfPeriodLogData());
        removeRecords();
    }

    /**
     * Checks if the event triggers log action when it's called
     */
    public void trackEvent() {
        trackEvent(null);
    }

    /**
     * Returns true if the number of records has reached the limit for the current period
     */
    public final boolean waitUntilEndOfPeriod() {
        // True means the limit is reached and performTrackEvent switches from sliding-window
        // trimming to waiting for the period to expire.
        return m_countEventDao.getCountOfRecords(getEventId()) >= m_totalRecordsLimit;
    }

    /**
     * Checks if event should trigger log action
     */
    public void trackEvent(Property... properties) {
        QueueableTask.Operation trackEventOperation = new QueueableTask.Operation();
        trackEventOperation.setAction(() -> {
            // The properties are stored in the shared field inside the queued action, so
            // performTrackEvent reads the values of this call when it runs.
            m_properties = properties;
            performTrackEvent();
        });
        getEnvironment().getProvider(TasksProvider.class).processTask(m_trackEventTask, trackEventOperation);
    }

}
