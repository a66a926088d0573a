/*
 * Lifecycle of a record: queued, running, then finished with or without an error.
 */
package app.runtime;

public enum TaskState {

    PENDING,

    RUNNING,

    FINISHED,
    FINISHED_WITH_ERROR;

    public static TaskState[] allStates() {
        return new TaskState[] { PENDING, RUNNING, FINISHED, FINISHED_WITH_ERROR };
    }
}
