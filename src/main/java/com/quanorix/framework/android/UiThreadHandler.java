/*
 * Runs actions on the Android main thread through a lazily created main-looper Handler, catching
 * and logging anything they throw. Delays up to three minutes go straight to the Handler, timed by
 * uptime. Longer delays go to a LongDelayedActionScheduler, which later posts them back here.
 * While a posted action runs, m_currentAsyncActionWrapper points at its wrapper for error logging.
 * Destroying the component stops the scheduler, and performAction skips actions once the component
 * is no longer alive.
 */
package com.quanorix.framework.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.entities.Action;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UiThreadHandler extends DestroyableComponent implements IAndroidApi {
    public AsyncActionWrapper m_currentAsyncActionWrapper = null;
    public Handler m_impl;
    public LongDelayedActionScheduler m_longDelayedActionScheduler;

    public UiThreadHandler() {
        m_longDelayedActionScheduler = new LongDelayedActionScheduler();
    }

    public static UiThreadHandler getInstance() {
        return ApplicationComponents.getAndroidApi(UiThreadHandler.class);
    }

    public void cancelDelayed(Action action) {
        m_longDelayedActionScheduler.cancelDelayed(action);
        // The action itself is the Handler token passed to postAtTime, so removing by that token
        // cancels short delays; the scheduler cancels long ones.
        getImpl().removeCallbacksAndMessages(action);
    }

    public void invokeDelayed(Action action, long timeDelayInMilliseconds) {
        invokeDelayed(action, timeDelayInMilliseconds, false);
    }

    public void invokeDelayed(Action action, long timeDelayInMilliseconds, boolean cancelled) {

        // When cancelled is true, pending runs of the same action are removed first, so the new
        // schedule replaces them; the long-delay warning is logged only otherwise.
        if (cancelled) {
            this.cancelDelayed(action);
        } else {
            if (timeDelayInMilliseconds > (60 * 60 * 1000)) {
                Logger.error(UiThreadHandler.class, "invokeDelayed() - long delay, potentially can cause out of memory");
            }
        }

        // A negative delay becomes one second; for example, -50 is scheduled 1000 ms out.
        if (timeDelayInMilliseconds < 0) {
            timeDelayInMilliseconds = 1000;
            Logger.error(UiThreadHandler.class, "invokeDelayed() negative delay, bug in app logic replaced with one second in order to prevent infinite loop");
        }

        long longDelayTreshold = (3 * 60 * 1000);
        // Three minutes (180000 ms) is the boundary: 180000 goes to the Handler, while 180001 goes
        // to the scheduler.
        if (timeDelayInMilliseconds <= longDelayTreshold) {
            // uptimeMillis does not advance during deep sleep, whereas the scheduler for long
            // delays counts wall-clock time.
            getImpl().postAtTime(wrapAction(action), action, SystemClock.uptimeMillis() + timeDelayInMilliseconds);
        } else {
            m_longDelayedActionScheduler.invokeDelayed(action, timeDelayInMilliseconds);
        }
    }

    @Override
    public void onComponentDestroy() {
        super.onComponentDestroy();

        m_longDelayedActionScheduler.onComponentDestroy();
    }

    public void post(Action action) {
        // Posts through getInstance, the registered handler, rather than through this instance.
        getInstance().getImpl().post(wrapAction(action));
    }

    public void runOnUiThread(Action action) {
        // On the main thread the action runs immediately and synchronously; from any other thread
        // it is queued.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            performAction(action);
        } else {
            this.post(action);
        }
    }

    public final Handler createImpl() {
        m_impl = new Handler(Looper.getMainLooper());
        return m_impl;
    }

    public final Handler getImpl() {
        if (m_impl == null) {
            // Double-checked creation under the class lock, so racing first callers normally share
            // one Handler.
            synchronized (UiThreadHandler.class) {
                if (m_impl == null) {
                    createImpl();
                }
            }
        }
        return m_impl;
    }

    public final void performAction(Action action) {
        if (isAlive()) {
            try {
                action.performAction();
            } catch (Throwable t) {
                AsyncActionWrapper wrapper = m_currentAsyncActionWrapper;
                if (wrapper != null) {
                    Logger.error(UiThreadHandler.class, "performAction()", t, ", created at ", wrapper);
                } else {
                    Logger.error(UiThreadHandler.class, "performAction()", t);
                }
            }
        }
    }

    public final void performActionAsync(AsyncActionWrapper wrapper) {
        // The field is set only around the run and cleared in finally, so it describes only the
        // action now executing.
        m_currentAsyncActionWrapper = wrapper;
        try {
            performAction(wrapper.m_action);
        } finally {
            m_currentAsyncActionWrapper = null;
        }
    }

    public final Runnable wrapAction(final Action action) {
        final AsyncActionWrapper wrapper = new AsyncActionWrapper(action);
        // The wrapper is created when the action is posted, and the returned lambda captures it.
        return () -> performActionAsync(wrapper);
    }

    public class AsyncActionWrapper {
        public Action m_action;
        public List<String> m_createdBy = new ArrayList<>();

        public AsyncActionWrapper(Action action) {
            this.m_action = action;

            AsyncActionWrapper current = m_currentAsyncActionWrapper;
        }

        @Override
        public String toString() {
            // Each recorded creation site is prefixed by a "created at:" line; an empty list
            // yields the empty string.
            StringBuilder builder = new StringBuilder(1000 * 4);
            for (String createdBy : m_createdBy) {
                builder.append("created at:\n");
                builder.append(createdBy);
            }
            return builder.toString();
        }

    }
}
