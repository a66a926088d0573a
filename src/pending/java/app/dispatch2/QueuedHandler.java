/*
 * Queues commands and hands them to a CommandDispatcher one at a time, posting each dispatch as a
 * separate task through HandlerDispatcher. Nothing is dispatched until markReady has been called
 * and the component is active. The scheduled flag keeps at most one posted task pending, and each
 * run posts another while commands remain.
 */
package app.dispatch2;

import com.quanorix.framework.commands.Command;
import app.inject2.ActiveComponent;
import app.scheduler.HandlerDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
     * Clearing ready means any run that was already posted finds nothing to dispatch.
     */
    @Override
    public void dispose() {
        super.dispose();
        queue.clear();
        ready = false;
    }

    public void enqueue(Command event) {
        queue.add(event);
        scheduleIfNeeded();
    }

    /**
     * Moves a command to the back of the queue: matching queued commands are removed before it is
     * appended.
     */
    public void requeue(Command event) {
        removeDuplicates(event);
        enqueue(event);
        scheduleIfNeeded();
    }

    public final void dispatchNext() {
        if (canDispatch()) {
            dispatcher.dispatch((Command) queue.remove(0));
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
     * The flag is cleared only after dispatching, so commands enqueued during the dispatch do not
     * post a second task; the final call picks them up.
     */
    public final void runScheduled() {
        dispatchNext();
        scheduled = false;
        scheduleIfNeeded();
    }

    public final void removeDuplicates(Command event) {
        Iterator it = queue.iterator();

        while (it.hasNext()) {
            Command eventInQueue = (Command) it.next();

            // Commands match when their codes are equal and their params are either both null or
            // equal.
            if (eventInQueue.getCode() == event.getCode() &&
                    ((eventInQueue.getParams() == null && event.getParams() == null) ||
                            (eventInQueue.getParams() != null && eventInQueue.getParams().equals(event.getParams())))) {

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
