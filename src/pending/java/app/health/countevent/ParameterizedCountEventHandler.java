/*
 * Extends the keyed count with per-parameter counts, each with its own limit, stored under the
 * same key in the EventStore. start and scheduleParam dispatch trackParam on logger2, which first
 * runs the inherited total tick unless the total limit is DISABLED_LIMIT, then applies the same
 * limit, period and flush rules to one parameter. scheduleCheck adds a second dispatched task,
 * flushParams, that sends and clears each parameter past its limit and period. A null parameter
 * updates only the total.
 */
package app.health.countevent;

import com.quanorix.framework.entities.Property;
import app.health.lib.ProviderKey;
import app.health.store.StoredEvent;
import app.runtime.CallableTask;
import app.runtime.EventDispatcher;
import app.time.TimeSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ParameterizedCountEventHandler extends CountEventHandler {
    /**
     * Per-parameter limits; a parameter without an entry uses defaultParamLimit.
     */
    public Map paramLimits;
    public int defaultParamLimit;
    public CallableTask logger2;
    /**
     * Value of recordsLimit that turns off total counting and its scheduled check.
     */
    public static int DISABLED_LIMIT = -1;

    public ParameterizedCountEventHandler(ProviderKey key, int paramLimit, int limit, long period) {
        super(key, limit, period);
        paramLimits = new HashMap();
        logger2 = new CallableTask(getClass());
        defaultParamLimit = paramLimit;
    }

    @Override
    public void start() {
        start(null);
    }

    @Override
    public void start(Property... params) {
        // With a null parameter trackParam counts only the total, and these properties are neither
        // used by it nor stored in extraParams.
        scheduleParam(null, params);
    }

    public final int getParamCount(String param) {
        return getStore().countBy(getKey(), param);
    }

    public final long getParamLastTime(String param) {
        return getStore().find(getKey(), param).getTimestamp();
    }

    public final void recordParam(String param, long timestamp) {
        getStore().save(new StoredEvent(getKey(), param, timestamp));
    }

    public final void trimParam(String param, long olderThan) {
        getStore().putWithTime(getKey(), param, olderThan);
    }

    public final void clearParam(String param) {
        getStore().put(getKey(), param);
    }

    public final List<Property> buildParamParams(String param, Property... params) {
        List<Property> eventParams = new ArrayList<>();

        eventParams.add(new Property("EventType", "ParametrizedCountEventHandler"));
        eventParams.add(new Property("EventId", getKey()));
        eventParams.add(new Property("TotalRecordsLimit", String.valueOf(getRecordsLimit())));
        eventParams.add(new Property("TimePeriod", formatPeriod(getPeriod())));
        eventParams.add(new Property("Parameter", param));
        eventParams.add(new Property("ParameterRecordsLimit", String.valueOf(getParamLimit(param))));

        if (params != null && params.length > 0) {
            eventParams.addAll(Arrays.asList(params));
        }

        return eventParams;
    }

    /**
     * Summary sent on flush; unlike buildParamParams it carries ParameterTotalCount instead of
     * caller properties.
     */
    public final List<Property> buildParamEvent(String param) {
        List<Property> eventParams = new ArrayList<>();

        eventParams.add(new Property("EventType", "ParametrizedCountEventHandler"));
        eventParams.add(new Property("EventId", getKey()));
        eventParams.add(new Property("TotalRecordsLimit", String.valueOf(getRecordsLimit())));
        eventParams.add(new Property("TimePeriod", formatPeriod(getPeriod())));
        eventParams.add(new Property("Parameter", param));
        eventParams.add(new Property("ParameterRecordsLimit", String.valueOf(getParamLimit(param))));
        eventParams.add(new Property("ParameterTotalCount", String.valueOf(getParamCount(param))));

        return eventParams;
    }

    public final boolean isParamLimitReached(String param) {
        return getStore().countBy(getKey(), param) >= getParamLimit(param);
    }

    public void flushParam(String param) {
        sendRecords(buildParamEvent(param));
        clearParam(param);
    }

    public final int getParamLimit(String param) {
        Integer limit = (Integer) paramLimits.get(param);
        if (limit != null) {
            return limit;
        }
        return defaultParamLimit;
    }

    public boolean hasLimit() {
        return getRecordsLimit() != DISABLED_LIMIT;
    }

    public final void flushParams(long referenceTime) {
        List<String> params = getStore().listByKey(getKey());
        for (String param : params) {
            int count = getParamCount(param);
            // Unlike checkFlush in the base class, no count > 0 test is made here; each listed
            // parameter is judged by its own limit and last time.
            if (count >= getParamLimit(param) && referenceTime - getParamLastTime(param) > getPeriod()) {
                flushParam(param);
            }
        }
    }

    public void scheduleParam(final String param, Property... params) {
        CallableTask.Builder builder = new CallableTask.Builder().withRunnable(() -> trackParam(param, params));
        ((EventDispatcher) getServices().get(EventDispatcher.class)).dispatch(logger2, builder);
    }

    public void trackParam(String param, Property... params) {
        // The total is ticked before the parameter, so one call can send both a total limit event
        // and a parameter limit event.
        if (getRecordsLimit() != DISABLED_LIMIT) {
            super.tick();
        }

        TimeSource timeSource2 = (TimeSource) getDependency(TimeSource.class);
        long curTime = timeSource2.getCurrentTimeMillis();

        if (param != null) {

            // Past the period the parameter is flushed and then falls through to record the new
            // event, without re-running as the base tick does; inside the period the event is only
            // recorded.
            if (isParamLimitReached(param)) {
                long duration = curTime - getParamLastTime(param);

                if (duration > getPeriod()) {
                    flushParam(param);
                } else {
                    recordParam(param, curTime);
                    return;
                }
            } else {
                trimParam(param, curTime - getPeriod());
            }

            recordParam(param, curTime);

            // Example with parameter limit 2: the second call for a parameter inside the period
            // sends an event carrying params; later calls inside the period only record.
            if (getParamCount(param) >= getParamLimit(param)) {
                sendEvent(buildParamParams(param, params));
            }
        }
    }

    @Override
    public void scheduleCheck() {
        if (hasLimit()) {
            super.scheduleCheck();
        }

        // The parameter check runs as its own task on logger2 whether or not the total check was
        // scheduled, with the time captured now.
        TimeSource timeSource2 = (TimeSource) getDependency(TimeSource.class);
        final long currentTime = timeSource2.getCurrentTimeMillis();
        CallableTask.Builder builder = new CallableTask.Builder().withRunnable(() -> flushParams(currentTime));
        ((EventDispatcher) getServices().get(EventDispatcher.class)).dispatch(logger2, builder);
    }
}
