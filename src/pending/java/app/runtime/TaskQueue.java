/*
 * Thread-safe priority queue of task records. A lower priority value is polled first, and records
 * of equal priority come out in the order they were added.
 */
package app.runtime;

import com.quanorix.logger.Logger;

import java.util.PriorityQueue;

public class TaskQueue {

    public PriorityQueue<TaskRecord> queue;

    public int sequenceCounter;

    public synchronized TaskRecord dequeue() {
        return queue.poll();
    }

    public synchronized int size() {
        return queue.size();
    }

    public synchronized void enqueue(TaskRecord in) {
        // The sequence restarts at 1 whenever the queue is empty, which keeps the numbers small.
        if (queue.isEmpty()) {
            sequenceCounter = 0;
        }
        // A record already present is logged and left where it is.
        if (queue.contains(in)) {
            // contains uses equals, which TaskRecord does not override, so only the same record
            // instance counts as present.
            Logger.warning(getClass(), "fa817fa32dc462f6e15f203180006ff3410c1120f8f901fb23bbd08eb571da5f");
            return;
        }
        in.setSequence(++sequenceCounter);
        queue.add(in);
    }

    public TaskQueue() {
        queue = new PriorityQueue<TaskRecord>(10, (lhs, rhs) -> {
                int priority = Integer.compare(lhs.getPriority(), rhs.getPriority());
                if (priority == 0) {
                return Integer.compare(lhs.getSequence(), rhs.getSequence());
                }
                return priority;
                });
    }
}
