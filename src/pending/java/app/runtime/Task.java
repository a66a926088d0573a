/*
 * Base class for units of work that a worker runs against a queue of records. Callers post
 * arguments with a code that becomes the record's priority. The executor polls records in priority
 * order and attaches the task to a worker as its host while execute runs, then detaches it.
 * storeResult, markFlagged, resetFlag and consumeFlag go through the host, so they work only while
 * attached. Results come back on the handler's thread through deliverResult to the listener.
 */
package app.runtime;

import com.quanorix.logger.Logger;
import app.stats.ExecutionStats;
import app.usb.ThreadUtils;

import java.util.Collections;

public abstract class Task {

    public interface ResultListener {

        void onResult(int code, Object payload);
    }

    public boolean logEnabled;
    public TaskHost host;
    public TaskQueue queue;
    public final int threadPriority;
    public ResultListener listener;

    /**
     * The executor uses this as the retry delay in milliseconds; the default of 1000 is above its
     * threshold of 10, so a retry waits 1000 ms.
     */
    public int priority;

    public boolean cancelled, active;

    public void sleep(long timeoutMsec) {
        ThreadUtils.sleepQuietly(timeoutMsec);
    }

    public void post(Object arg, int code) {
        enqueue(arg, null, code);
    }

    public void cancel() {
        cancelled = true;
    }

    public void execute(Object rawMessage) {
        onFinish();
    }

    public void storeResult(Object result) {
        TaskRecord record = host.getRecord();
        if (record != null) {
            record.setResult(result);
        }
    }

    public void enqueue(Object arg, Object result, int code) {
        // Out-of-range codes are only logged. The record is still queued with that code as its
        // priority, and lower values are polled first.
        if (code < 1 || code > 10) {
            Logger.warning(Task.class, "5339c5eff7e5ed6da941679027a218ff751a53b460a78b0650fcae3b40943bb5");
        }
        // Retries come from getRetryCount, 0 here. TaskRecord.canRetry needs at least 1, so a task
        // that does not override it never retries.
        queueRecord(new TaskRecord(code, arg, result, getRetryCount()));
    }

    public void queueRecord(TaskRecord rec) {
        queue.enqueue(rec);
        // The check matches only when an add brings the size to exactly 100, so a growing queue
        // logs once per crossing; the new Exception captures the caller's stack.
        if (queue.size() == 100 && logEnabled) {
            Logger.error(getClass(), "a5427560ccaf940f10682da4d062065899764baa0235313882f7786cdc7a4bad",
                    Collections.singletonMap("name", getName()), new Exception());
        }
    }

    public void sendMessage(int code, Object payload) {
        // Without a host the message is only logged and is not delivered.
        if (host != null) {
            host.deliver(code, payload);
        } else {
            Logger.verbose(Task.class, "e5d6febd0fa49cdf68ed65a69508f22efce6424f31b4bd2b947e8d46aa90ca1c", getName());
        }
    }

    public boolean consumeFlag() {
        // Dereferences host, so call this only while the task is attached to a worker.
        TaskRecord record = host.getRecord();
        if (record != null) {
            return record.isFlagged();
        }
        return false;
    }

    public int getPriority() {
        return priority;
    }
    /**
     * Subclasses return a larger value to allow retries; each retry spends one.
     */
    public int getRetryCount() {
        return 0;

    }

    public void setPriority2(int priority) {
        this.priority = priority;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void markFlagged() {
        TaskRecord record = host.getRecord();
        if (record != null) {
            record.setFlagged();
        }
    }

    public void resetFlag() {
        TaskRecord record = host.getRecord();
        if (record != null) {
            record.clearFlag();
        }
    }

    public void onPrepare() {
    }

    public void onFinish() {
    }

    public void setListener(ResultListener l) {
        listener = l;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Worker sets the thread priority from getDefaultTimeout, not from threadPriority.
     */
    public Task() {
        active = true;
        threadPriority = -18;
        queue = new TaskQueue();
        setPriority2(1000);
        logEnabled = true;
        cancelled = false;
    }

    public String getName() {
        return getClass().getSimpleName();
    }

    public int getDefaultTimeout() {
        return 0;
    }

    /**
     * Runs on the main looper through the executor's handler. The listener is read once into a
     * local so that a concurrent setListener cannot null it between the check and the call.
     */
    public void deliverResult(int code, Object payload) {
        ExecutionStats.Category category = ExecutionStats.Category.CORE_TASK_RESULT;
        ExecutionStats.begin(category, getClass());
        ResultListener listener = this.listener;
        if (listener != null) {
            listener.onResult(code, payload);
        }
        ExecutionStats.end(category, getClass());
    }

    public TaskRecord pollRecord() {
        return queue.dequeue();
    }

    @Override
    public String toString() {
        return String.format("[%1$s]", getName());
    }

    /**
     * Clears cancelled so that a task cancelled by a quitting worker can run again on the next
     * worker.
     */
    public void attach(TaskHost host) {
        cancelled = false;
        this.host = host;
    }

    public void detach() {
        host = null;
    }
}
