/*
 * Counts occurrences of one keyed event in a shared EventStore and reports when the count reaches
 * a limit within a time period. start dispatches tick on the EventDispatcher; tick records a
 * timestamp, passes a cutoff to the store or flushes, and sends a limit event through the abstract
 * sendEvent. A separate path, refresh and scheduleCheck, dispatches checkFlush, which sends an
 * end-of-period summary through sendRecords and clears the records. The store must be set with
 * setStore before any of these run, because every count method reads it.
 */
package app.health.countevent;

import com.quanorix.framework.entities.Property;
import app.health.lib.ProviderKey;
import app.health.lib.ProviderResult;
import app.health.store.EventStore;
import app.health.store.StoredEvent;
import app.runtime.CallableTask;
import app.runtime.EventDispatcher;
import app.time.TimeSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class CountEventHandler extends ProviderResult {
    public Property[] extraParams;
    /**
     * Passed as the first argument of every dispatch this class makes.
     */
    public CallableTask logger = new CallableTask(getClass());
    public int recordsLimit;
    public long period;
    public EventStore store;

    public abstract void sendEvent(List<Property> eventParams);

    public abstract void sendRecords(List<Property> eventParams);

    public CountEventHandler(ProviderKey key, int recordsLimit, long period) {
        super(key);
        this.recordsLimit = recordsLimit;
        this.period = period;
    }

    public void start() {
        start(null);
    }

    public void start(Property... params) {
        // Extra properties are kept until tick sends a limit event, then dropped, so they travel
        // with one event only; start() leaves them null.
        extraParams = params;
        CallableTask.Builder builder = new CallableTask.Builder().withRunnable(this::tick);
        ((EventDispatcher) getServices().get(EventDispatcher.class)).dispatch(logger, builder);
    }

    public final int getCount() {
        return store.count(getKey());
    }

    public final Long getLastEventTime() {
        return store.findByName(getKey()).getTimestamp();
    }

    public final void recordEvent(long timestamp) {
        store.save(new StoredEvent(getKey(), timestamp));
    }

    public final void trimRecords(long olderThan) {
        store.updateTime(getKey(), olderThan);
    }

    public final void clearRecords() {
        store.remove(getKey());
    }

    public final List<Property> buildParams(Property... params) {
        List<Property> eventParams = new ArrayList<>();

        eventParams.add(new Property("EventType", "AppHealthCountEvent"));
        eventParams.add(new Property("EventId", getKey()));
        eventParams.add(new Property("TotalRecordsLimit", String.valueOf(recordsLimit)));
        eventParams.add(new Property("TimePeriod", formatPeriod(period)));

        if (params != null && params.length > 0) {
            eventParams.addAll(Arrays.asList(params));
        }

        return eventParams;
    }

    public final List<Property> buildEventParams() {
        List<Property> eventParams = new ArrayList<>();

        eventParams.add(new Property("EventType", "CountEvent_EndOfPeriod"));
        eventParams.add(new Property("EventId", getKey()));
        eventParams.add(new Property("TotalRecordsLimit", String.valueOf(recordsLimit)));
        eventParams.add(new Property("TimePeriod", formatPeriod(period)));
        eventParams.add(new Property("TotalCount", String.valueOf(getCount())));

        return eventParams;
    }

    public final boolean isLimitReached() {
        return getCount() >= recordsLimit;
    }

    public void flush() {
        sendRecords(buildEventParams());
        clearRecords();
    }

    public final void checkFlush(long referenceTime) {
        int count = getCount();
        // The count > 0 test keeps a zero limit from flushing when nothing is stored.
        if (count >= recordsLimit && count > 0 && referenceTime - getLastEventTime() > period) {
            flush();
        }
    }

    public void tick() {
        TimeSource timeSource = (TimeSource) getDependency(TimeSource.class);
        long curTime = timeSource.getCurrentTimeMillis();

        // Once the limit is reached, an event inside the period is only recorded and sends
        // nothing; one arriving more than period after the last event flushes the summary and
        // re-runs tick, which then counts from an empty store.
        if (isLimitReached()) {
            long duration = curTime - getLastEventTime();
            if (duration > period) {
                flush();
                tick();
                return;
            }
            recordEvent(curTime);
            return;
        } else {
            // Below the limit, the store receives the cutoff curTime - period for this key before
            // the new record is added.
            trimRecords(curTime - period);
        }

        recordEvent(curTime);

        // Example with limit 3: the third tick within the period sends the limit event, and later
        // ticks take the branch above.
        if (getCount() >= recordsLimit) {
            sendEvent(buildParams(extraParams));
            extraParams = null;
        }
    }

    public void refresh() {
        scheduleCheck();
    }

    public void scheduleCheck() {
        TimeSource timeSource = (TimeSource) getDependency(TimeSource.class);
        // The time is read when the check is scheduled, not when it runs, so checkFlush compares
        // against that moment.
        final long currentTime = timeSource.getCurrentTimeMillis();
        CallableTask.Builder builder = new CallableTask.Builder().withRunnable(() -> checkFlush(currentTime));
        ((EventDispatcher) getServices().get(EventDispatcher.class)).dispatch(logger, builder);
    }

    public String formatPeriod(long each) {
        // Splits into whole days, hours and minutes and drops seconds: 90061000 ms gives 1d 1h 1m;
        // zero or negative gives an empty string.
        if (each > 0) {
            long days = each / 86400000L;
            long dm = each - TimeUnit.DAYS.toMillis(days);
            long hours = dm / 3600000L;
            long hm = dm - TimeUnit.HOURS.toMillis(hours);
            long min = hm / 60000L;
            return days + "d " + hours + "h " + min + "m";
        }
        return "";
    }

    public long getPeriod() {
        return period;
    }

    public int getRecordsLimit() {
        return recordsLimit;
    }

    public EventStore getStore() {
        return store;
    }

    public void setStore(EventStore store) {
        this.store = store;
    }
}
