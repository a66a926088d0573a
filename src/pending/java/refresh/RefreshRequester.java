package refresh;

import app.locator.Service2;

/**
 * Forwards each refresh request to the given trigger and adds no logic of its own.
 */
public class RefreshRequester implements Service2 {
    public final RefreshTrigger trigger;

    public RefreshRequester(RefreshTrigger trigger) {
        this.trigger = trigger;
    }

    public void requestRefresh() {
        trigger.requestRefresh();
    }
}
