/*
 * A runnable task: runStep calls isReady, and getTasks gives upgrade steps.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.List;

public interface TaskStep extends Task {
    boolean isReady();

    default List getTasks() {
        // A new empty list per call, so a step without upgrade work adds nothing to
        // performUpgrade.
        return new ArrayList();
    }
}
