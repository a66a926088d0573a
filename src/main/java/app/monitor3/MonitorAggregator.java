/*
 * Combines the enabled streams of every monitor into one stream naming the highest-priority
 * monitor that is currently enabled. Each monitor stream is mapped to MonitorState values, and
 * combineLatest merges the latest state of all of them into a set. That set is reduced to a
 * Success carrying the chosen monitor's id, or to Absent when none is enabled. Repeated equal
 * results are suppressed.
 */
package app.monitor3;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Function;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class MonitorAggregator {

    public final Set<Monitor> monitors;

    public MonitorAggregator(Set<Monitor> monitors) {
        this.monitors = monitors;
    }

    /**
     * Requires at least one monitor; an empty set throws IllegalStateException.
     */
    public final Observable observe() {
        if (!this.monitors.isEmpty()) {
            Observable value =
                    this.observeAll()
                            .map(new Function() {
                                public final MonitorResult select(Set set) {
                                    return MonitorAggregator.this.selectFirstEnabled(set);
                                }

                                @Override
                                public Object apply(Object p1) {
                                    return select((Set) p1);
                                }
                            })
                            .distinctUntilChanged();

            return value;
        } else {
            Intrinsics.throwIllegalState("monitors are empty");
            return null;
        }
    }

    public final Observable observeAll() {
        Iterable list =
                (Iterable) this.monitors;

        // The input size is used only to size the list; ten is used when the size is unknown.
        Collection streams = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (Monitor monitor : (Iterable<Monitor>) list) {
            streams.add(monitor.getStream().map(new EnabledMapper(monitor)));
        }

        // combineLatest waits until every monitor stream has emitted at least once. It then emits
        // on each new value, so a monitor that never emits holds back all output.
        Observable value = Observable.combineLatest((Iterable) CollectionsKt.toSet(streams), new Function() {
            public final Set combine(Object[] states) {
                return MonitorAggregator.this.toSet(states);
            }

            @Override
            public Object apply(Object p1) {
                return combine((Object[]) p1);
            }
        });
        return value;
    }

    /**
     * MonitorState does not override equals, so the resulting set keeps every state and drops none
     * as duplicates.
     */
    public final Set toSet(Object[] states) {
        Collection collection = new ArrayList(states.length);

        for (Object state : states) {
            collection.add((MonitorState) state);
        }

        return CollectionsKt.toSet(collection);
    }

    /**
     * Keeps only enabled states, sorts them by descending priority and takes the first. For
     * example, A (priority 1, enabled), B (priority 5, enabled) and C (priority 9, disabled) give
     * Success for B. On equal priorities the stable sort keeps the set's iteration order.
     */
    public final MonitorResult selectFirstEnabled(Set states) {
        Collection enabledStates = new ArrayList();

        for (Object element : (Iterable) states) {
            MonitorState state = (MonitorState) element;

            if (state.getEnabled()) {
                enabledStates.add(element);
            }
        }

        List byPriority = CollectionsKt.sortedWith(enabledStates, new PriorityComparator());


        if (!byPriority.isEmpty()) {
            MonitorState enabledMonitorState = (MonitorState) byPriority.get(0);

            Monitor monitor = enabledMonitorState.getMonitor();

            String monitorId = monitor.getMonitorId();
            return new MonitorResult.Success(monitorId);
        } else {
            return MonitorResult.Absent.instance;
        }
    }
}
