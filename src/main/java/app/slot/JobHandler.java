/*
 * Abstract callback that subclasses implement to process one Job.
 */
package app.slot;

public abstract class JobHandler {
    public abstract void handle(Job job);
}
