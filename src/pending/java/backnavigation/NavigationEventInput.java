/*
 * Base class for a source of navigation gestures that reports them to a NavigationEventDispatcher.
 * The dispatcher must be set through setDispatcher first; otherwise complete, dismiss, onProgress
 * and onStarted call Assertions.illegalState and send nothing. onStarted sends the started event
 * once, and onProgress forwards only while started. complete and dismiss send a start with a null
 * event when none was sent, then the completed or cancelled event, and reset the flag for the next
 * gesture. The on-prefixed hooks are empty so subclasses can override them; addedTo, setEnabled
 * and updateHistory just forward to them.
 */
package backnavigation;

import androidx.navigationevent.NavigationEvent;
import androidx.navigationevent.NavigationEventDispatcher;

import checks.Assertions;

public abstract class NavigationEventInput {
    public NavigationEventDispatcher eventDispatcher;
    // Set once a started event has been sent, cleared on complete or dismiss
    public boolean registered;

    public void onAddedTo(NavigationEventDispatcher dispatcher) {
    }

    public void onUpdateHistory(NavigationEventHistory history) {
    }

    public final void addedTo(NavigationEventDispatcher dispatcher) {
        onAddedTo(dispatcher);
    }

    public final void complete() {
        if (getDispatcher() == null) {
            Assertions.illegalState("This input is not added to any dispatcher.");
            return;
        }
        if (!this.registered) {
            // Makes sure the dispatcher always sees a start before the completion, e.g. when
            // finish is called with no gesture in progress.
            getDispatcher().dispatchOnStarted$navigationevent(this, -1, null);
        }
        getDispatcher().dispatchOnCompleted$navigationevent(this, -1);
        this.registered = false;
    }

    public final void dismiss() {
        if (getDispatcher() == null) {
            Assertions.illegalState("This input is not added to any dispatcher.");
            return;
        }
        if (!this.registered) {
            getDispatcher().dispatchOnStarted$navigationevent(this, -1, null);
        }
        getDispatcher().dispatchOnCancelled$navigationevent(this, -1);
        this.registered = false;
    }

    public final NavigationEventDispatcher getDispatcher() {
        return this.eventDispatcher;
    }

    public void onEnabledChanged(boolean enabled) {
    }

    public final void onProgress(NavigationEvent progressEvent) {
        if (getDispatcher() != null) {
            // Progress that arrives before onStarted is dropped, not queued.
            if (this.registered) {
                getDispatcher().dispatchOnProgressed$navigationevent(this, -1, progressEvent);
            }
        } else {
            Assertions.illegalState("This input is not added to any dispatcher.");
        }
    }

    public final void onStarted(NavigationEvent startedEvent) {
        if (getDispatcher() != null) {
            // A repeated onStarted during the same gesture is ignored.
            if (!this.registered) {
                getDispatcher().dispatchOnStarted$navigationevent(this, -1, startedEvent);
                this.registered = true;
                return;
            }
            return;
        }
        Assertions.illegalState("This input is not added to any dispatcher.");
    }

    public final void setEnabled(boolean enabled) {
        onEnabledChanged(enabled);
    }

    public final void updateHistory(NavigationEventHistory history) {
        onUpdateHistory(history);
    }

    public final void setDispatcher(NavigationEventDispatcher dispatcher) {
        this.eventDispatcher = dispatcher;
    }
}
