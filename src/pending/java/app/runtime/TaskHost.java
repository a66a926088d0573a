/*
 * Lets a running task send result codes and reach its current record.
 */
package app.runtime;

public interface TaskHost {

    void deliver(int code, Object payload);

    TaskRecord getRecord();
}
