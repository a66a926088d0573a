package com.quanorix.commoncore.core.apphealth.library.countevent;

import com.quanorix.commoncore.core.apphealth.library.EventType;
import com.quanorix.commoncore.core.apphealth.library.countevent.database.CountRecordEntity;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds per-parameter counters on top of the total counter. Each parameter follows the same period
 * and limit rules as the total count, with its own limit.
 */
public abstract class ParametrizedCountEventHandler extends AppHealthCountEventHandler {

    /**
     * Used as the total records limit, this switches off total counting so only parameters are
     * counted.
     */
    public static int DISABLED = -1;

    public int m_parameterDefaultRecordsLimit;
    public Map<String, Integer> m_parametersLimitMap = new HashMap<>();

    /**
     * This field hides the parent's task but refers to the same queue, so parameter work and
     * super.refreshEventCondition are queued on one task.
     */
    public QueueableTask m_trackEventTask = super.m_trackEventTask;

    /**
     * Creates a new instance of ParametrizedCountEventHandler
     *
     * @param eventType
     * @param defLimit
     * @param totalRecordLimit
     * @param period
     */
    public ParametrizedCountEventHandler(EventType eventType, int defLimit, int totalRecordLimit, long period) {
        super(eventType, totalRecordLimit, period);

        m_parameterDefaultRecordsLimit = defLimit;
    }

    /**
     * Returns the number of record in the database for particular parameter of the event
     *
     * @param parameter
     * @return Count of parameter
     */
    public final int getCountOfRecords(String parameter) {
        return getCountEventDao().getCountOfRecords(getEventId(), parameter);
    }

    public final List<Property> getEndOfPeriodLogData(String parameter) {
        List<Property> logData = new ArrayList<>();

        logData.add(new Property("EventType", "ParametrizedCountEventHandler"));
        logData.add(new Property("EventId", getEventId()));
        logData.add(new Property("TotalRecordsLimit", String.valueOf(getTotalRecordsLimit())));
        logData.add(new Property("TimePeriod", convertToDurationString(getPeriod())));
        logData.add(new Property("Parameter", parameter));
        logData.add(new Property("ParameterRecordsLimit", String.valueOf(getParameterRecordsLimit(parameter))));
        logData.add(new Property("ParameterTotalCount", String.valueOf(getCountOfRecords(parameter))));

        return logData;
    }

    /**
     * Returns a time of first record for a particular parameter
     *
     * @param parameter
     * @return Time of first record for a particular parameter
     */
    public final long getFirstRecordTime(String parameter) {
        CountRecordEntity record = getCountEventDao().getFirstRecord(getEventId(), parameter);

        return record.getRecord();
    }

    public final List<Property> getLogData(String parameter, Property... properties) {
        List<Property> logData = new ArrayList<>();
        logData.add(new Property("EventType", "ParametrizedCountEventHandler"));
        logData.add(new Property("EventId", getEventId()));
        logData.add(new Property("TotalRecordsLimit", String.valueOf(getTotalRecordsLimit())));
        logData.add(new Property("TimePeriod", convertToDurationString(getPeriod())));
        logData.add(new Property("Parameter", parameter));
        logData.add(new Property("ParameterRecordsLimit", String.valueOf(getParameterRecordsLimit(parameter))));

        if (properties != null && properties.length > 0) {
            logData.addAll(Arrays.asList(properties));
        }

        return logData;
    }

    /**
     * Returns maximum count of record for the particular parameter
     *
     * @param parameter
     * @return Maximum record for parameter
     */
    public final int getParameterRecordsLimit(String parameter) {
        // Parameters without an entry in the map fall back to the default limit.
        Integer parameterLimit = m_parametersLimitMap.get(parameter);

        if (parameterLimit != null) {
            return parameterLimit;
        }

        return m_parameterDefaultRecordsLimit;
    }

    /**
     * Insert a new record fr the particular parameter to the database
     *
     * @param parameter
     * @param dateOfEvent
     */
    public final void insertRecord(String parameter, long dateOfEvent) {
        CountRecordEntity record = new CountRecordEntity(getEventId(), parameter, dateOfEvent);

        getCountEventDao().insertRecord(record);
    }

    public boolean isTotalCountEnabled() {
        return getTotalRecordsLimit() != DISABLED;
    }

    public void performTrackEvent(String parameter, Property... properties) {
        // The total counter is updated inline within this same operation, before the parameter
        // counter. This class's trackEvent overloads never set m_properties, so the total-limit
        // log carries only the base fields.
        if (getTotalRecordsLimit() != DISABLED) {
            super.performTrackEvent();
        }

        long currentTime = getEnvironment().getProvider(DateTimeProvider.class).getCurrentTime();

        // A null parameter updates only the total counter.
        if (parameter != null) {
            if (!waitUntilEndOfPeriod(parameter)) {
                removeOldRecords(parameter, currentTime - getPeriod());

                insertRecord(parameter, currentTime);

                // Fires once per period per parameter, because later calls take the waiting branch
                // until the period is closed.
                if (getCountOfRecords(parameter) >= getParameterRecordsLimit(parameter)) {
                    logEvent(getLogData(parameter, properties));
                }

            } else {
                if ((currentTime - getFirstRecordTime(parameter)) <= getPeriod()) {
                    insertRecord(parameter, currentTime);
                } else {
                    // After the wipe the parameter count is zero, so this occurrence is recorded
                    // as the first of the new period, without counting it again in the total.
                    startNewPeriod(parameter);
                    insertRecord(parameter, currentTime);
                    if (getCountOfRecords(parameter) >= getParameterRecordsLimit(parameter)) {
                        logEvent(getLogData(parameter, properties));
                    }
                }

            }
        }
    }

    @Override
    public void refreshEventCondition() {
        if (isTotalCountEnabled()){
            super.refreshEventCondition();
        }

        long currentTime = getEnvironment().getProvider(DateTimeProvider.class).getCurrentTime();

        QueueableTask.Operation refreshEventOperation = new QueueableTask.Operation();

        refreshEventOperation.setAction(() -> {
            // Unlike the total check, there is no zero-count guard here, so each returned
            // parameter must have a first record.
            for (String event : getCountEventDao().getParameters(getEventId())) {
                int currentCount = getCountOfRecords(event);

                if (currentCount >= getParameterRecordsLimit(event)) {
                    if (currentTime - getFirstRecordTime(event) > getPeriod()) {
                        startNewPeriod(event);
                    }
                }
            }
        });

        getEnvironment().getProvider(TasksProvider.class).processTask(m_trackEventTask, refreshEventOperation);
    }

    /**
     * Removes records for event parameter older then particular date
     *
     * @param parameter
     * @param dateBefore
     */
    public final void removeOldRecords(String parameter, long dateBefore) {
        getCountEventDao().deleteOldRecords(getEventId(), parameter, dateBefore);
    }

    /**
     * Removes all of the records for the particular parameter of the event
     *
     * @param parameter
     */
    public final void removeRecords(String parameter) {
        getCountEventDao().delete(getEventId(), parameter);
    }

    public void startNewPeriod(String parameter) {

        logEndOfPeriod(getEndOfPeriodLogData(parameter));

        removeRecords(parameter);
    }

    @Override
    public void trackEvent() {
        // Here null binds to the varargs overload as a null array, so no parameter is counted.
        trackEvent(null);
    }

    /**
     * Checks if the record for a particular parameter exceeds counter left and returns true if there should be no logging event
     *
     * @param parameter
     */
    public final boolean waitUntilEndOfPeriod(String parameter) {
        return getCountEventDao().getCountOfRecords(getEventId(), parameter) >= getParameterRecordsLimit(parameter);
    }


    @Override
    public void trackEvent(Property... properties) {
        // With no parameter given, only the total counter is tracked, and only if it is enabled.
        trackEvent(null, properties);
    }

    public void trackEvent(String parameter, Property... properties) {
        QueueableTask.Operation trackEventOperation = new QueueableTask.Operation();
        trackEventOperation.setAction(() -> performTrackEvent(parameter, properties));
        getEnvironment().getProvider(TasksProvider.class).processTask(m_trackEventTask, trackEventOperation);
    }
}
