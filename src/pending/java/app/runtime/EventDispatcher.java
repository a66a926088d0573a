/*
 * Wraps the static EventDispatch calls in an instance, so dispatching is available wherever a
 * ViewModelMarker object is passed around.
 */
package app.runtime;

import app.viewmodel.ViewModelMarker;

/**
 * Имплементация для вызова событий
 */
public class EventDispatcher implements ViewModelMarker {

    public void dispatch(Task task) {
        EventDispatch.dispatch(task);
    }

    public void dispatchWith(Task task, Object obj) {
        EventDispatch.dispatchWith(task, obj);
    }
}
