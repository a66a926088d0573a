package app.events.dispatch;

import e2.p0_2;
import e2.z0_2;

import event.Event;
import event.EventBatch;
import event.Sentinels;

import kotlin.jvm.functions.Function1;

/**
 * Collects events and listeners, and builds a filtered batch of events in which separators are
 * collapsed and events rejected by a listener are left out.
 */
public final class EventDispatcher {

    /**
     * Events added to this dispatcher, in order of addition.
     */
    public final p0_2 handlers;

    /**
     * List of event listeners.
     * Used to determine whether an event should be added to the final buffer.
     */
    public final p0_2 listeners;

    public EventDispatcher() {
        this.handlers = new p0_2(0, 1, null);
        this.listeners = new p0_2(0, 1, null);
    }

    /**
     * Adding an event to the list.
     * @param event Event for processing.
     */
    public final void addHandler(Event event) {
        this.handlers.n(event);
    }

    /**
     * Adding another listener to the list of listeners.
     * @param listener Listener for processing.
     */
    public final void addListener(Function1 listener) {
        this.listeners.n(listener);
    }

    /**
     * Creating a set of events filtered by rules on separators and on listener evaluation.
     *
     * 1. **Separator Rules**:
     *    - Separators before the first kept event are skipped.
     *    - If a separator directly follows another kept separator, it is skipped.
     * 2. **Listener Evaluation**:
     *    - For non-separator events, all listeners are evaluated. If any listener
     *      rejects the event (returns `false`), the event is skipped.
     * 3. **Trailing Separator Removal**:
     *    - If the final event in the filtered list is a separator, it is removed.
     *
     * @return An `EventBatch` containing the filtered list of events.
     */
    public final EventBatch buildFiltered() {
        p0_2 eventList = new p0_2(0, 1, null);
        z0_2 handlerList = this.handlers;
        Object[] items = handlerList.a;
        int size = handlerList.b;
        boolean firstItem = true;
        Event prevEvent = null;

        for (int i = 0; i < size; i++) {
            // Separator rules in this loop, with every listener accepting: [S, A, S, S, B, S]
            // becomes [A, S, B]. The leading S is skipped, the second S after the kept S is
            // skipped, and the trailing S is removed after the loop.
            Event event = (Event) items[i];
            if (!firstItem || event != Sentinels.SEPARATOR) {
                filter: {
                    // prevEvent is the last kept event, not the last one seen, so a separator is
                    // dropped only when the kept list already ends in a separator.
                    if (!SentinelUtils.isSentinel(event) || !SentinelUtils.isSentinel(prevEvent)) {
                        if (!SentinelUtils.isSentinel(event)) {
                            z0_2 listenerList = this.listeners;
                            Object[] listenerItems = listenerList.a;
                            int listenerSize = listenerList.b;
                            for (int j = 0; j < listenerSize; j++) {
                                // The result is unboxed from Boolean, so a listener returning null
                                // throws NullPointerException here.
                                if (!(Boolean) ((Function1) listenerItems[j]).n(event)) {
                                    // The first rejecting listener ends evaluation, so later
                                    // listeners never see this event.
                                    break filter;
                                }
                            }
                        }

                        eventList.n(event);
                        firstItem = false;
                        prevEvent = event;
                        continue;
                    }
                }
                firstItem = prevEvent == null;
            }
        }

        // Remove separator on last position
        if (SentinelUtils.isSentinel((Event) (!eventList.g() ? eventList.a[eventList.b - 1] : null))) {
            // The loop never keeps two separators in a row, so removing one trailing separator
            // leaves none.
            eventList.B(eventList.b - 1);
        }

        return new EventBatch(eventList.s());
    }

    /**
     * The separator is only a marker here. buildFiltered drops it when it is leading, repeated or
     * trailing.
     */
    public final void addSentinel() {
        this.handlers.n(Sentinels.SEPARATOR);
    }
}
