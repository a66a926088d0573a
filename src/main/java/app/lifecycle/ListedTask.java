/*
 * A task step that is always ready and returns its public tasks field, which starts as an empty
 * list.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.List;

public abstract class ListedTask implements TaskStep {
    public List tasks = Collections.EMPTY_LIST;

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public List getTasks() {
        return this.tasks;
    }
}
