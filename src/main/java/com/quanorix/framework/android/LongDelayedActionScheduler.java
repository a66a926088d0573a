/*
 * Runs actions after long delays: a background thread sleeps until the earliest due time, then
 * posts every due action to the UI thread through UiThreadHandler. Pending actions sit in a
 * priority queue ordered by wall-clock due time, and the scheduler's own monitor guards that
 * queue. invokeDelayed interrupts the thread when a new action falls due before the current
 * wake-up time. Destroy also interrupts it, so the loop can see that the component is no longer
 * alive.
 */
package com.quanorix.framework.android;

import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.entities.Action;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class LongDelayedActionScheduler extends DestroyableComponent {
    public Thread m_schedulerThread;
    public PriorityQueue<DelayedAction> m_actionsQueue;
    /**
     * The wake-up time the thread is sleeping towards; Long.MAX_VALUE means the queue was empty at
     * the last check.
     */
    public long m_nextScheduledActionAtTime = Long.MAX_VALUE;

    public LongDelayedActionScheduler() {
        Comparator<DelayedAction> timeComparator = new Comparator<DelayedAction>() {
            @Override
            public int compare(DelayedAction action1, DelayedAction action2) {
                return action1.m_scheduledAtTime.compareTo(action2.m_scheduledAtTime);
            }
        };
        // Initial capacity 4; the earliest due time sits at the head, so peek gives the next
        // action.
        m_actionsQueue = new PriorityQueue<DelayedAction>(4, timeComparator);

        m_schedulerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends only once isAlive turns false; each pass sleeps, then drains the
                // due actions.
                while (isAlive()) {
                    sleepUntilNextAction();
                    processScheduledActions();
                }
            }
        });
        m_schedulerThread.start();
    }

    public void cancelDelayed(Action action) {
        synchronized (this) {
            List<DelayedAction> forRemoval = null;
            for (DelayedAction da : m_actionsQueue) {
                // Matches by identity, so every queued entry of the same Action instance is
                // removed.
                if (da.m_action == action) {
                    if (forRemoval == null) {
                        forRemoval = new ArrayList<DelayedAction>();
                    }
                    forRemoval.add(da);
                }
            }

            if (forRemoval != null) {
                // Entries are collected first and removed after the loop, because removing during
                // iteration would break the queue iterator.
                m_actionsQueue.removeAll(forRemoval);
            }
        }
    }

    public void invokeDelayed(Action action, long timeDelayInMilliseconds) {
        // The due time is absolute wall-clock time; for example, a 600000 ms delay requested at
        // time T is due at T+600000.
        long scheduledAtTime = System.currentTimeMillis() + timeDelayInMilliseconds;

        synchronized (this) {
            m_actionsQueue.add(new DelayedAction(action, scheduledAtTime));
        }

        // An earlier due time wakes the sleeping thread so it recomputes its wait from the new
        // head; later actions need no wake-up.
        if (scheduledAtTime < m_nextScheduledActionAtTime) {
            m_schedulerThread.interrupt();
        }
    }

    @Override
    public void onComponentDestroy() {
        super.onComponentDestroy();

        m_schedulerThread.interrupt();
    }

    public final void processScheduledActions() {
        long currentTime = System.currentTimeMillis();

        synchronized (this) {
            // Drains every action whose due time has passed, in due-time order. Actions are only
            // posted here, so they run later on the UI thread; if no UiThreadHandler is
            // registered, a due action is dropped.
            while (!m_actionsQueue.isEmpty() && (m_actionsQueue.peek().m_scheduledAtTime <= currentTime)) {
                DelayedAction da = m_actionsQueue.poll();
                if (da != null) {
                    UiThreadHandler handler = UiThreadHandler.getInstance();
                    if (handler != null) {
                        handler.post(da.m_action);
                    }
                }
            }
        }
    }

    public final void sleepUntilNextAction() {
        synchronized (this) {
            if (!m_actionsQueue.isEmpty()) {
                m_nextScheduledActionAtTime = m_actionsQueue.peek().m_scheduledAtTime;
            } else {
                m_nextScheduledActionAtTime = Long.MAX_VALUE;
            }
        }

        try {
            long currentTime = System.currentTimeMillis();
            // An already-due head gives a wait of zero or less, so the thread skips sleeping and
            // processes at once. A head due in 2 hours sleeps 3600000 ms, then loops and waits
            // again.
            long afterTime = m_nextScheduledActionAtTime - currentTime;
            if (afterTime > 0) {
                if (afterTime > 3600000L) {
                    // sleep for at most one hour at a time
                    afterTime = 3600000L;
                }
                Thread.sleep(afterTime);
            }
        } catch (InterruptedException e) {
            // interrupted on destroy or when an earlier action has been scheduled
        }
    }

    /**
     * A queue entry pairing an action with its absolute due time in epoch milliseconds; the time
     * is boxed so the comparator can call compareTo.
     */
    public class DelayedAction {
        public Action m_action;
        public Long m_scheduledAtTime;

        public DelayedAction(Action action, long scheduledAtTime) {
            this.m_action = action;
            this.m_scheduledAtTime = scheduledAtTime;
        }

    }
}
