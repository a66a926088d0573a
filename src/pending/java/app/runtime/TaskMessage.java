/*
 * Pairs a task with a payload so that the main-looper handler can route a worker's message back to
 * that task.
 */
package app.runtime;

public class TaskMessage {

    public Task task;
    public Object payload;

    public TaskMessage(Task task, Object payload) {
        this.task = task;
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    public Task getTask() {
        return task;
    }
}
