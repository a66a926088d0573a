/*
 * Holds tasks in a time-ordered priority queue and runs a dedicated worker thread that sleeps
 * until the earliest due time, then hands each due task to HandlerDispatcher for posting. The
 * queue is shared between the worker and callers of addTask and removeTask, and every access to it
 * is synchronized on the scheduler. Times are wall-clock milliseconds from
 * System.currentTimeMillis. addTask interrupts the worker when a new task is due before the
 * current wake time, so the sleep ends early and the queue head is read again.
 */
package app.scheduler;

import app.inject2.ActiveComponent;
import app.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class BackgroundScheduler extends ActiveComponent {
    /**
     * Ordered by ScheduledTask time ascending, so peek and poll yield the earliest due entry.
     */
    public PriorityQueue<BackgroundScheduler.ScheduledTask> taskQueue;
    public Thread workerThread;
    /**
     * Due time of the queue head when the worker last computed its sleep, or Long.MAX_VALUE for an
     * empty queue; addTask compares against it to decide whether to wake the worker.
     */
    public long nextWakeTime;

    /**
     * The current time is captured once, so tasks that become due while the queue is being drained
     * wait for the next cycle.
     */
    public final void runDueTasks() {
        long currentTime = System.currentTimeMillis();
        synchronized(this) {
            // Drains the head while it is due; an empty queue or a head that is not yet due ends
            // the loop.
            while(true) {
                if (!this.taskQueue.isEmpty()) {
                    ScheduledTask head = (ScheduledTask)this.taskQueue.peek();
                    long time = BackgroundScheduler.ScheduledTask.getTime((ScheduledTask)head).longValue();
                    if (time <= currentTime) {
                        ScheduledTask task = (ScheduledTask)this.taskQueue.poll();
                        if (task == null) {
                            continue;
                        }

                        // Each due task is already out of the queue here; if no HandlerDispatcher
                        // is registered, it is removed without being posted.
                        HandlerDispatcher dispatcher = HandlerDispatcher.getInstance();
                        if (dispatcher != null) {
                            dispatcher.post2(BackgroundScheduler.ScheduledTask.getRunnable((ScheduledTask)task));
                        }
                        continue;
                    }
                }

                return;
            }
        }
    }

    /**
     * Reads the head's due time under the lock, then sleeps outside it so addTask and removeTask
     * are not blocked during the wait.
     */
    public final void sleepUntilNextTask() {
        synchronized(this) {
            if (!this.taskQueue.isEmpty()) {
                ScheduledTask head = (ScheduledTask)this.taskQueue.peek();
                this.nextWakeTime = BackgroundScheduler.ScheduledTask.getTime((ScheduledTask)head).longValue();
            } else {
                this.nextWakeTime = Long.MAX_VALUE;
            }
        }

        // An interrupt from addTask or dispose only cuts the sleep short; the worker loop then
        // checks the queue again.
        try {
            long sleepTime = this.nextWakeTime - System.currentTimeMillis();
            if (sleepTime > 0L) {
                long maxSleepTime = 0L;
                // Sleep is capped at one hour (3,600,000 ms): for a task due in two hours the
                // worker wakes after one, finds nothing due, and sleeps again for the remainder.
                if (sleepTime > 60L * 60L * 1000L) {
                    maxSleepTime = 60L * 60L * 1000L;
                } else {
                    maxSleepTime = sleepTime;
                }

                Thread.sleep(maxSleepTime);
            }
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Matches entries by reference identity with the given task and removes every match; matches
     * are collected first so the queue is not changed while it is being iterated.
     */
    public void removeTask(Task task) {
        synchronized(this) {
            List toBeRemoved = null;

            for (ScheduledTask priorityTask : this.taskQueue) {
                if (BackgroundScheduler.ScheduledTask.getRunnable((ScheduledTask)priorityTask) == task ) {
                    if (toBeRemoved == null) {
                        ArrayList tmp = new ArrayList();
                        toBeRemoved = tmp;
                    }
                    toBeRemoved.add(priorityTask);
                }
            }

            if (toBeRemoved != null) {
                this.taskQueue.removeAll(toBeRemoved);
            }
        }
    }

    /**
     * The due time is fixed at call time: delay 300000 at time T gives T + 300000.
     */
    public void addTask(Task runnable, long delay) {
        long executionTime = System.currentTimeMillis() + delay;
        synchronized(this) {
            this.taskQueue.add(new ScheduledTask(runnable, executionTime));
        }

        // Interrupting the worker makes it recompute its wake time from the new head.
        if (executionTime < this.nextWakeTime) {
            this.workerThread.interrupt();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Wakes a sleeping worker so its loop checks isActive again instead of waiting out the
        // sleep.
        this.workerThread.interrupt();
    }

    public BackgroundScheduler() {
        // Initial capacity 4; the comparator orders entries by their boxed due time.
        PriorityQueue tmp =  new PriorityQueue<ScheduledTask>(4, new Comparator() {
            public int compareTasks(ScheduledTask task1, ScheduledTask task2) {
                return ScheduledTask.getTime(task1).compareTo(ScheduledTask.getTime(task2));
            }

            @Override
            public int compare(Object first, Object second) {
                return compareTasks((ScheduledTask)first, (ScheduledTask)second);
            }
        });
        this.taskQueue = tmp;

        this.nextWakeTime = Long.MAX_VALUE;
        this.workerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each cycle sleeps until the head is due or an interrupt arrives, then runs the
                // due tasks, repeating while the component is active.
                while(isActive()) {
                    sleepUntilNextTask();
                    runDueTasks();
                }
            }
        });
        this.workerThread.start();
    }

    /**
     * Pairs a task with its absolute wall-clock due time in milliseconds.
     */
    public class ScheduledTask {
        public Task runnable;
        public Long time;

        public ScheduledTask(Task runnable, long time) {
            this.runnable = runnable;
            this.time = time;
        }

        public static final Long getTime(BackgroundScheduler.ScheduledTask thiScheduledTask) {
            return thiScheduledTask.time;
        }

        public static final Task getRunnable(BackgroundScheduler.ScheduledTask thiScheduledTask) {
            return thiScheduledTask.runnable;
        }
    }
}
