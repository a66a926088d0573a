package app.dispatch2;

import app.events.Event;
import app.inject2.ActiveComponent;
import app.scheduler.HandlerDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds events in FIFO order until the handler is active and ready, then dispatches one event per
 * scheduled run. The scheduled flag keeps at most one post pending.
 */
public class QueuedHandler extends ActiveComponent {
    public boolean ready;
    public List queue;
    public CommandDispatcher dispatcher;
    public boolean scheduled;

    public QueuedHandler(CommandDispatcher dispatcher) {
        queue = new ArrayList();
        this.dispatcher = dispatcher;
    }

    /**
     * Clears the queue and readiness, so markReady must be called again before anything is
     * dispatched.
     */
    @Override
    public void dispose() {
        super.dispose();
        queue.clear();
        ready = false;
    }

    public void enqueue(Event event) {
        queue.add(event);
        scheduleIfNeeded();
    }

    /**
     * First removes queued events with the same type instance and an equal argument (two nulls
     * count as equal), so the event moves to the back of the queue.
     */
    public void requeue(Event event) {
        removeDuplicates(event);
        enqueue(event);
        scheduleIfNeeded();
    }

    public final void dispatchNext() {
        if (canDispatch()) {
            dispatcher.dispatch((Event) queue.remove(0));
        }
    }

    public void markReady() {
        ready = true;
        scheduleIfNeeded();
    }

    public final boolean canDispatch() {
        return isActive() && ready && !queue.isEmpty();
    }

    /**
     * Clears scheduled only after the dispatch and then posts again if events remain, so the queue
     * drains one event per post.
     */
    public final void runScheduled() {
        dispatchNext();
        scheduled = false;
        scheduleIfNeeded();
    }

    public final void removeDuplicates(Event event) {
        Iterator it = queue.iterator();

        while (it.hasNext()) {
            Event eventInQueue = (Event) it.next();

            if (eventInQueue.getType() == event.getType() &&
                    ((eventInQueue.getArgument() == null && event.getArgument() == null) ||
                            (eventInQueue.getArgument() != null && eventInQueue.getArgument().equals(event.getArgument())))) {

                it.remove();
            }
        }
    }

    public final void scheduleIfNeeded() {
        if (!scheduled && canDispatch()) {
            scheduled = true;

            HandlerDispatcher.getInstance().post2(() -> runScheduled());
        }
    }
}
