/*
 * Owns one thread that runs one task record at a time, handed over through a single pending slot
 * and a semaphore. submit fills the slot and releases the semaphore. The thread takes the entry,
 * makes it current and runs the task attached to this worker, sending result codes as messages to
 * the handler. When the run ends it clears current and posts onTaskFinished to the handler, so
 * that callback runs on the handler's thread. quit stops the loop and cancels the current task.
 */
package app.runtime;

import android.os.Handler;
import android.os.Message;

import com.quanorix.logger.Logger;

import java.util.Locale;
import java.util.concurrent.Semaphore;

public class Worker implements TaskHost {

    public TaskCallback callback;
    public Thread thread;
    public boolean running;
    public TaskEntry pending;
    public Semaphore signal;
    public Handler handler;
    /**
     * Set on the worker thread and read by quit, deliver and getRecord.
     */
    public volatile TaskEntry current;
    public int id;

    /**
     * Counter shared by all workers, giving each one the id shown in its thread name.
     */
    public static int nextId;

    public Worker(TaskCallback cb, Handler handler) {
        running = true;
        signal = new Semaphore(0);
        id = nextId++;
        callback = cb;
        this.handler = handler;
        thread = new Thread(new Runnable() {

            private void postFinish(final TaskEntry entry) {
                handler.post(() -> notifyFinished(entry));
            }

            private void notifyFinished(final TaskEntry entry) {
                callback.onTaskFinished(Worker.this, entry.getTask(), entry.getRecord());
            }

            private void execute(final TaskEntry entry) {
                if (current != null) {
                    Logger.warning(getClass(), "ec54180cf9eea21443f9c4a9ac72d48dfa7add9867205743891749b7da32b0ae");
                }
                current = entry;
                updateThreadName(current.getTask());

                final TaskRecord record = entry.getRecord();
                final Task task = entry.getTask();

                // Clears any result from a previous attempt before the task stores a new one.
                record.setResult(null);
                record.setState(TaskState.RUNNING);

                long start = System.currentTimeMillis();

                try {
                    // Attaching before execute lets storeResult, markFlagged and sendMessage
                    // inside the task reach this record.
                    task.attach(Worker.this);
                    // The value from getDefaultTimeout is applied as the thread's Android
                    // priority; it is 0 for a base Task.
                    setThreadPriority(task.getDefaultTimeout());
                    task.execute(record.getMessage());
                    task.detach();
                    complete(entry, null, start);
                } catch (Throwable ex) {
                    task.detach();
                    complete(entry, ex, start);
                } finally {
                    try {
                        // onPrepare runs after every attempt, whether it succeeded or failed, and
                        // its own exceptions are logged and swallowed.
                        task.onPrepare();
                    } catch (Throwable ex) {
                        Logger.error(getClass(), "4e25deed163dd8e45fc9cc711dcff6db536f839bfaa5bdfa72b9d6e288189ec8", ex);
                    }
                }
                // current is cleared only after complete, because deliver sends nothing without
                // it.
                current = null;
                updateThreadName(null);
                // Posting moves onTaskFinished off this worker thread and onto the handler's
                // thread.
                postFinish(entry);
            }

            public void run() {
                while (isRunning()) {
                    try {
                        // Blocks until submit or quit releases a permit. After quit, pending is
                        // null, so the loop re-checks running and exits.
                        signal.acquire();
                        if (pending != null) {
                            final TaskEntry entry = pending;
                            pending = null;
                            execute(entry);
                        }
                    } catch (InterruptedException ex) {
                    }
                }
            }});
        thread.start();
    }

    public final void complete(final TaskEntry entry, Throwable throwable, long start) {
        final TaskRecord record = entry.getRecord();
        record.setDuration(System.currentTimeMillis() - start);
        try {
            // A flagged record counts as failed even without an exception, which is how
            // CallableTask reports cancellation.
            if (throwable != null || record.isFlagged()) {
                handleError(entry, throwable);
            } else {
                record.setState(TaskState.FINISHED);
                // -3 marks success; the payload is whatever the task stored as the record's
                // result.
                deliver(-3, record.getResult());
            }
        } catch (Throwable ex) {
            Logger.error(getClass(), ex);
        }
    }

    public void submit(final Task task, final TaskRecord record) {
        if (task != null) {
            // Only one entry can wait. A second submit before the thread takes the first is logged
            // and ignored.
            if (pending == null) {
                pending = new TaskEntry(task, record);
                signal.release();
            } else {
                Logger.verbose(getClass(), "16c7d34bf51008ac24b899f5cab18e29409b29c8fffc62baf646cbe8f51fcedb", task);
            }
        }
    }

    public final void handleError(TaskEntry entry, Throwable throwable) {
        final TaskRecord record = entry.getRecord();
        logError(throwable, record);

        // The state must be set before canRetry, which requires FINISHED_WITH_ERROR. Example: with
        // 1 retry left this sends -2 and the executor retries; with 0 it sends -4.
        record.setState(TaskState.FINISHED_WITH_ERROR);
        deliver(record.canRetry() ? -2 : -4, record.getResult());
    }

    public final void logError(Throwable throwable, TaskRecord record) {
        final StackTraceElement[] creationStack = record.getCreationStack();
        StringBuilder builder = null;
        // The launch stack is printed when present; otherwise the log shows <unknown>.
        if (creationStack != null) {
            builder = new StringBuilder();
            for (StackTraceElement element: creationStack) {
                builder.append(element.toString());
                builder.append("\n");
            }
        }
        Object result = record.getResult();
        if (throwable != null) {
            Logger.verbose(getClass(), "27285758426c4a278e9f12eba5331156b47687ee43fffbaae427b3409d0f972e", throwable,
                    "820e9f71371200121cff015ea7db3079b1c1a9a7053bb4fbb776e3d52253e821",
                    builder != null ? builder.toString() : "<unknown>");
        } else {
            Logger.verbose(getClass(), "Task failed with error result:", result != null ? result : "<null>", " launched from: ", builder != null ? builder.toString() : "<unknown>");
        }
    }

    public final void setThreadPriority(int priority) {
        try {
            android.os.Process.setThreadPriority(priority);
        } catch (IllegalArgumentException | SecurityException ex) {
            Logger.error(getClass(), "f35c1a2a49cff676b392f0412ac2f89ad83500250ac7bf0d7cf82e2ecb4e1527", ex);
        }
    }

    public final void updateThreadName(Task task) {
        // Example: a task named Sync on worker 2 gives "[Sync] 2", and an idle worker shows
        // "[waiting for task] 2".
        thread.setName(String.format(Locale.ENGLISH, "[%1$s] %2$d", task != null ? task.getName(): "waiting for task", id));
    }

    private boolean isRunning() {
        return running;
    }

    public void quit() {
        // Releasing the permit wakes a thread blocked in acquire so that it sees running as false.
        // cancel only sets the task's flag and does not stop an execute that is already in
        // progress.
        running = false;
        pending = null;
        signal.release();
        TaskEntry entry = current;
        if (entry != null) {
            entry.getTask().cancel();
        }
    }

    @Override
    public void deliver(int code, Object payload) {
        // Messages are sent only while a run is current; otherwise they are discarded.
        if (current != null) {
            sendMessage(current, code, payload);
        }
    }

    public final void sendMessage(TaskEntry entry, int code, Object payload) {
        // The code travels in Message.what, and the task with its payload in obj, matching what
        // the executor's handler unpacks.
        handler.sendMessage(Message.obtain(null, code, new TaskMessage(entry.getTask(), payload)));
    }

    public static class TaskEntry {
        public final Task task;
        public final TaskRecord record;

        public TaskEntry(Task task, TaskRecord record) {
            this.task = task;
            this.record = record;
        }

        public Task getTask() {
            return task;
        }

        public TaskRecord getRecord() {
            return record;
        }
    }

    @Override
    public TaskRecord getRecord() {
        // Read into a local because current can change on the worker thread between the check and
        // the use.
        TaskEntry entry = current;
        if (entry != null) {
            return entry.getRecord();
        }
        return null;
    }

    public interface TaskCallback {

        void onTaskFinished(Worker worker, Task task, TaskRecord record);
    }
}
