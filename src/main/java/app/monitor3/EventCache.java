/*
 * Keeps the latest AppEvent for each package name while an attached event stream runs, and drops
 * entries older than a maximum age. attach resets the cache and sets the age; every event passing
 * through the returned stream is stored, and each store triggers eviction. The cache is emptied
 * again when that stream ends or is disposed.
 */
package app.monitor3;

import app.monitor2.AppEvent;
import clock.DeviceClock;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.collections.CollectionsKt;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EventCache {
    public final DeviceClock clock;
    /**
     * Stays 0 until attach sets it; with 0, any event timed before the current clock reading is
     * evicted.
     */
    public long maxAgeMillis;
    /**
     * Keyed by package name, so a new event for the same package replaces the old one.
     */
    public final Map entries;

    public EventCache(DeviceClock clock) {
        this.clock = clock;
        this.entries = new LinkedHashMap();
    }

    public final void store(AppEvent appEvent) {
        Map map = this.entries;
        String value =
                appEvent.getPackageName();

        map.put(value, appEvent);
        evictExpired();
    }

    // Drops events older than the configured maximum age
    public final void evictExpired() {
        // The cutoff is the clock's elapsed realtime minus the maximum age, and event times are
        // compared against it. For example, a reading of 10000 with an age of 3000 gives a cutoff
        // of 7000.
        Instant value = Instant.ofEpochMilli(this.clock
                .getElapsedRealtime())
                .minusMillis(this.maxAgeMillis);
        Map map = this.entries;

        // Expired keys are gathered first and removed in a second loop, because removing from the
        // map while iterating its entry set would throw ConcurrentModificationException.
        Map expired = new LinkedHashMap();

        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            AppEvent event = (AppEvent) entry.getValue();
            Instant time = event.getTime();

            // The comparison is strict, so an event timed at 6999 is dropped against a cutoff of
            // 7000 but one at 7000 stays.
            if (time.isBefore(value)) {
                expired.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry entry : (Set<Map.Entry>) expired.entrySet()) {
            String packageName = (String) entry.getKey();

            this.entries.remove(packageName);
        }
    }

    public final Set snapshot() {
        Iterable values = (Iterable) this.entries.values();

        // Returns a copy, so later stores and evictions do not change a set already handed out.
        return CollectionsKt.toSet(values);
    }

    public final Observable attach(Observable source, long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
        this.entries.clear();
        Observable result = source.doOnNext((Consumer) event -> EventCache.this.store((AppEvent) event))
                .doFinally(() -> EventCache.this.entries.clear());
        return result;
    }
}
