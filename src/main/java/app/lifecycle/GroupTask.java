/*
 * A task made of child tasks, which drainTasks expands in place.
 */
package app.lifecycle;

import java.util.List;

public interface GroupTask extends Task {
    List getChildren();
}
