/*
 * Per-run state for one queued argument. It holds the priority and insertion sequence used for
 * ordering, the lifecycle state, the retry budget, the flag, the duration and the result sent back
 * to the task.
 */
package app.runtime;

public class TaskRecord {

    public TaskState state;
    public final Object message;
    public final Object extra;
    public int retries;
    public long duration;
    public final int priority;

    public StackTraceElement[] creationStack;
    public int sequence;

    public boolean flagged;
    public Object result;

    public boolean canRetry() {
        // Example: a record built with 1 retry that ends in error can retry; after reset it holds
        // 0 retries and cannot retry again.
        return state == TaskState.FINISHED_WITH_ERROR && retries >= 1;
    }

    public TaskRecord(int priority, Object arg, Object result, int retries) {
        state = TaskState.PENDING;
        this.result = null;
        duration = 0;
        flagged = false;
        this.priority = priority;
        this.message = arg;
        this.retries = retries;
        // The third constructor argument is kept in extra; result starts null and is filled while
        // the task runs.
        this.extra = result;
    }

    public void clearFlag() {
        flagged = false;
    }

    public long getDuration() {
        return duration;
    }

    public int getPriority() {
        return priority;
    }

    public Object getResult() {
        return result;
    }

    public int getSequence() {
        return sequence;
    }

    public StackTraceElement[] getCreationStack() {
        return creationStack;
    }

    public TaskState getState() {
        return state;
    }

    public Object getMessage() {
        return message;
    }

    public void reset() {
        // Spends one retry and clears the run state, keeping priority, message and extra for the
        // next attempt.
        retries--;
        duration = 0;
        state = TaskState.PENDING;
        flagged = false;
        result = null;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged() {
        flagged = true;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setState(TaskState state) {
        this.state = state;
    }
}
