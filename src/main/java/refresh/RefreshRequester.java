/*
 * Holds a RefreshTrigger and turns each requestRefresh call into one call to that trigger's
 * trigger method.
 */
package refresh;

import app.refresh.worker.RefreshTrigger;

import com.quanorix.framework.android.IAndroidApi;

public class RefreshRequester implements IAndroidApi {
    public final RefreshTrigger trigger;

    public RefreshRequester(RefreshTrigger trigger) {
        this.trigger = trigger;
    }

    public void requestRefresh() {
        trigger.trigger();
    }
}
