/*
 * Runs Task objects on the main-looper Handler, routing delays longer than three minutes through a
 * BackgroundScheduler whose worker posts them back through post2 when they fall due. Every
 * execution goes through a TaskRecord: runTaskRecord sets currentTask for the duration of the run,
 * and runSafely catches any Throwable and logs it with that record. The handler is created lazily
 * on first use. Handler posts use the Task itself as token, which is how removeCallbacks cancels
 * them along with any scheduler entries.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.inject2.ActiveComponent;
import app.inject2.AppServices;
import com.quanorix.logger.Logger;
import app.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HandlerDispatcher extends ActiveComponent implements DelayedDispatcher {
    public Handler handler;
    /**
     * Record of the task now executing, set only inside runTaskRecord; runSafely adds it to
     * failure logs.
     */
    public TaskRecord currentTask = null;
    /**
     * Holds tasks whose delay exceeds three minutes; disposed together with this dispatcher.
     */
    public BackgroundScheduler scheduler = new BackgroundScheduler();



    /**
     * Does nothing once the component is inactive; a throwing task is logged rather than
     * propagated to the handler.
     */
    public final void runSafely(Task runnable)  {
        if(!isActive()) {
            return;
        }
        try {
            runnable.execute();
        } catch (Throwable ex) {
            if(currentTask != null) {
                Logger.error(HandlerDispatcher.class, new Object[]{"abc9d6873c862dd8976171cd129ae7050323428d942328758925f73a56300c67", ex,
                                               "061f0273b5e8ed80c15779b5d5b9774c9bdf1de17ae5fd8d082b1a5b4632ad1b", currentTask});
            } else {
                Logger.error(HandlerDispatcher.class, "abc9d6873c862dd8976171cd129ae7050323428d942328758925f73a56300c67", ex);
            }
        }
    }

    public final void runTaskRecord(TaskRecord record) {
        this.currentTask = record;

        try {
            this.runSafely(record.runnable);
        } finally {
            this.currentTask = null;
        }
    }

    /**
     * Each post gets a fresh TaskRecord, so it is logged with its own record.
     */
    public final Runnable createRunnable(Task runnable) {
        TaskRecord record = new TaskRecord(runnable);
        return () -> runTask(record);
    }

    public final void runTask(TaskRecord record) {
        runTaskRecord(record);
    }

    public static HandlerDispatcher getInstance() {
        return (HandlerDispatcher)AppServices.findDependency(HandlerDispatcher.class);
    }

    public final Handler createHandler() {
        Handler top = new Handler(Looper.getMainLooper());
        this.handler = top;
        return top;
    }

    /**
     * Synchronized so concurrent first callers share one Handler bound to the main looper.
     */
    public final synchronized Handler getHandler() {
        if (this.handler == null) {
            this.handler = this.createHandler();
        }

        return this.handler;
    }

    /**
     * Plain delayed post: no prior removal, and delays above one hour produce a warning.
     */
    public void postDelayed(Task runnable, long delay) {
        this.postDelayedInternal(runnable, delay, false);
    }

    public void postDelayedInternal(Task runnable, long delay, boolean removeIfDuplicate) {
        // With removeIfDuplicate, pending posts of the same task are cancelled first and the
        // one-hour warning is skipped.
        if (removeIfDuplicate) {
            removeCallbacks(runnable);
        } else {
            long hour = (long)60 * 60 * 1000;
            if (delay > hour) {
                Logger.warning(this.getClass(), "c8265c20a7b3f4948f5230d8a313ca09417441b87e5798beac870261a7022c0c");
            }
        }

        // A negative delay is logged and replaced by 1000 ms.
        if (delay < 0L) {
            Logger.warning(this.getClass(), "881f79758bb3f70cdc3810c1a3461d3a468ca987b94e95d9a4a938d4bfc72b4f");
            delay = 1000;
        }

        // Threshold is 180,000 ms: a delay of 300000 goes to the scheduler, a delay of 60000 goes
        // straight to the handler.
        long threeMinutes = (long)3 * 60 * 1000;
        if ( delay > threeMinutes ) {
            this.scheduler.addTask(runnable, delay);
        } else {
            // Uses the task as token and an uptime-based due time;
            // removeCallbacksAndMessages(runnable) relies on that token to cancel it.
            this.getHandler().postAtTime(this.createRunnable(runnable), runnable, SystemClock.uptimeMillis() + delay);
        }

    }

    /**
     * Posts for immediate execution through the handler of the instance registered in AppServices,
     * the path the scheduler's worker uses for due tasks.
     */
    public void post2(Task runnable) {
       HandlerDispatcher
               .getInstance()
               .getHandler().post(createRunnable(runnable));
    }

    /**
     * Cancels both kinds of pending post, since the delay decided where the task was queued.
     */
    public void removeCallbacks(Task runnable) {
        this.scheduler.removeTask(runnable);
        this.getHandler().removeCallbacksAndMessages(runnable);
    }

    @Override
    public void dispose() {
        super.dispose();
        this.scheduler.dispose();
    }

    /**
     * creationStacks starts empty; toString prints each entry after a "created at:" line.
     */
    public class TaskRecord {
        public List creationStacks;
        public Task runnable;

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder(4000);
            Iterator iterator = this.creationStacks.iterator();
            while (iterator.hasNext()) {
                stringBuilder.append("created at:\n");
                stringBuilder.append((String)iterator.next());
            }

            String builder = stringBuilder.toString();
            return builder;
        }

        public TaskRecord(Task runnable) {
            this.creationStacks = new ArrayList();
            this.runnable = runnable;
            TaskRecord temp = HandlerDispatcher.this.currentTask;
        }
    }
}
