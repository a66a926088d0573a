/*
 * Schedules tasks onto a pool of worker threads and brings their results back to the main looper.
 * Posting queues a record on the task and then drains on the main thread. drainTask hands the
 * task's first record to a worker only when no worker already holds that task, so each task runs
 * one record at a time. When a worker finishes, onTaskFinished frees it, schedules a retry if the
 * record allows one, keeps up to four idle workers and drains the task's next record. Result
 * messages from workers go through the main-looper handler to the task's deliverResult.
 */
package app.runtime;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quanorix.framework.entities.Action;
import app.dispatch2.CompositeHandler;
import app.inject2.ActiveComponent;
import app.telemetry.EventLogger;
import app.usb.ThreadUtils;

import java.util.LinkedList;

import javax.inject.Inject;

public class TaskExecutor extends ActiveComponent implements Worker.TaskCallback, CompositeHandler {

    /**
     * Tracks which worker runs which task, and which tasks wait on a delayed retry.
     */
    public HandlerRegistry workerPool;

    /**
     * Reusable workers: obtainWorker takes from the front and onTaskFinished adds at the back.
     */
    public LinkedList<Worker> idleWorkers;

    @Inject
    public TaskExecutor() {
        workerPool = new HandlerRegistry();
        idleWorkers = new LinkedList<Worker>();
        statsReporter = new StatsCollector();
    }

    public StatsCollector statsReporter;

    public Handler mainHandler;

    public final Handler getHandler() {
        // Created lazily on first use and bound to the main looper, so handleMessage and
        // everything posted through it run on the main thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    // Messages are handled only while the component is active.
                    if (isActive()) {
                        if (msg.obj instanceof TaskMessage) {
                            TaskMessage tm = (TaskMessage) msg.obj;
                            try {
                                // msg.what is the worker's result code and the payload is the
                                // record result. A throwing listener is logged so that the looper
                                // keeps going.
                                tm.getTask().deliverResult(msg.what, tm.getPayload());
                            } catch (Exception ex) {
                                EventLogger.get().forClass(getClass()).withThrowable(ex).put("name", tm.getTask().getName()).log("635c3535d91a48d2d45a7e9c5a7241afc17dfb4d14401d74cb3d2e95222f2eaa");
                            }
                        } else {
                            EventLogger.get().forClass(getClass()).put("code", msg.what).log("d7dfaf21c6d29ba7db42966dc4fc1f59f9827353f9049e1b520746ce7d245fbc");
                        }
                    }
                }
            };
        }
        return mainHandler;
    }

    public void deliverResult(final Task task, final Object arg) {
        if (isAllowed(task)) {
            // Queues arg with priority 5, inside the 1 to 10 range that Task.enqueue accepts
            // without a warning.
            deliverResultCode(task, arg, 5);
        }
    }

    public final boolean isAllowed(final Task task) {
        return true;
    }

    public void deliverResultCode(final Task task, final Object arg, int index) {
        if (isAllowed(task)) {
            task.post(arg, index);
            // The drain moves to the main thread because drainTask and the worker bookkeeping are
            // used there.
            runOnMainThread(() -> drainTaskLater(task));
        }
    }

    public final void drainTaskLater(final Task task) {
        drainTask(task);
    }

    public void dispatchRecord(Task task, TaskRecord record) {
        task.queueRecord(record);
        runOnMainThread(() -> drainTaskOnMain(task));
    }

    public final void retryTask(Task task, TaskRecord record, int priority) {
        if (isAllowed(task)) {
            // The delay equals the task's priority: 1000 for a default task, which exceeds
            // QUEUE_DELAY_THRESHOLD and takes the delayed path.
            scheduleCallback(task, priority, () -> dispatchRecordNow(task, record));
        }
    }

    public final void dispatchRecordNow(Task task, TaskRecord record) {
        dispatchRecord(task, record);
    }

    public final void runOnMainThread(Action action) {
        // Runs inline when already on the main looper so that ordering with the caller is kept;
        // otherwise it posts to the main handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.performAction();
        } else {
            getHandler().post(action::invoke);
        }
    }

    public final void drainTaskOnMain(Task task) {
        drainTask(task);
    }

    public void drainTask(Task task) {
        if (isActive()) {
            // Off the main thread this is only logged, and the drain still goes ahead.
            if (!ThreadUtils.isMainThread()) {
                EventLogger.get().forClass(getClass()).log("4e97f4a91f4ac0f63c6c5e06982e3b13166a76fe6a36d6032ca5c3a39c64f404");
            }
            // A task already held by a worker is skipped; its next record is picked up when
            // onTaskFinished drains again.
            if (!workerPool.containsHandler(task)) {
                TaskRecord record = task.pollRecord();
                if (record != null) {
                    assignToWorker(task, record);
                }
            }
        }
    }

    public void assignToWorker(Task task, TaskRecord record) {
        final Worker worker = obtainWorker();
        // Registering before submit marks the task busy before the worker thread can report back.
        workerPool.register(worker, task);
        worker.submit(task, record);
    }

    public final Worker obtainWorker() {
        if (idleWorkers.isEmpty()) {
            return new Worker(this, getHandler());
        }
        return idleWorkers.removeFirst();
    }

    /**
     * Runs on the main looper because the worker posts this call through the handler.
     */
    @Override
    public void onTaskFinished(Worker worker, final Task task, TaskRecord record) {
        if (!ThreadUtils.isMainThread()) {
            EventLogger.get().forClass(getClass()).log("326bb51257686968ddfdb1ea41952e8a5f4d5b60a29738c30daf4e69203adcde");
        }
        statsReporter.collect(task, record);
        workerPool.unregister(worker);
        // canRetry needs FINISHED_WITH_ERROR and at least 1 retry. reset spends one retry and
        // returns the record to PENDING before it is scheduled again.
        if (record.canRetry()) {
            record.reset();
            retryTask(task, record, task.getPriority());
        }
        // With MAX_IDLE_WORKERS at 4, a worker that finishes while four are already idle is quit
        // instead of kept.
        if (idleWorkers.size() < TaskExecutor.MAX_IDLE_WORKERS) {
            idleWorkers.add(worker);
        } else {
            worker.quit();
        }
        // Drains after unregister so that this task's next queued record can start at once.
        drainTask(task);
    }

    @Override
    public void dispose() {
        // Running and idle workers are both quit, which also cancels any task that a running
        // worker holds.
        for (Worker worker: workerPool.listKeys()) {
            worker.quit();
        }
        workerPool.clear();
        for (Worker worker: idleWorkers) {
            worker.quit();
        }
        idleWorkers.clear();
        super.dispose();
    }

    public final void scheduleCallback(Task task, int priority, final Action action) {
        // Example: a priority of 1000 is above 10, so the task is marked queued and the action
        // runs about 1000 ms later; a priority of 5 posts it at once.
        if (priority > TaskExecutor.QUEUE_DELAY_THRESHOLD) {
            workerPool.enqueue(task);
            getHandler().postDelayed(() -> runIfQueued(task, action), priority);
        } else {
            getHandler().post(action::invoke);
        }
    }

    public final void runIfQueued(Task task, final Action callback) {
        // The action runs only if removeQueued reports that the task was still waiting.
        if (workerPool.removeQueued(task)) {
            callback.performAction();
        }
    }

    public int getRunningCount() {
        return workerPool.listHandlers().size();
    }

    /**
     * Lists running tasks, then tasks waiting on a delayed retry, then the collected stats.
     */
    public String dumpState() {
        StringBuilder builder = new StringBuilder();
        builder.append("--------[Running tasks]--------").append("\n");
        for (Task task: workerPool.listHandlers()) {
            if (task != null) {
                builder.append(task.toString() + "\n");
            }
        }
        builder.append("--------[Scheduled tasks]--------").append("\n");
        for (Task task: workerPool.listQueue()) {
            builder.append(task.toString() + "\n");
        }

        builder.append(statsReporter.report());
        return builder.toString();
    }

    public String dumpThreads() {
        StringBuilder builder = new StringBuilder();
        builder.append("--------[Threads]--------").append("\n");
        for (Thread thread: Thread.getAllStackTraces().keySet()) {
            builder.append(String.format("%s %s\n", thread.toString(), thread.getState()));
            for (StackTraceElement element: thread.getStackTrace()) {
                builder.append(element.toString() + "\n");
            }
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Cap on pooled idle workers; further finished workers are quit.
     */
    private static final int MAX_IDLE_WORKERS = 4;

    /**
     * Priorities above this value are run after a delay of that many milliseconds; lower ones are
     * posted at once.
     */
    private static final int QUEUE_DELAY_THRESHOLD = 10;
}
