/*
 * Gives callers a single trigger call that makes the shared PeriodicRefreshManager emit REFRESH to
 * its subscribers.
 */
package app.refresh.worker;

import com.quanorix.framework.android.IAndroidApi;

public class RefreshTrigger implements IAndroidApi {
    public final PeriodicRefreshManager refreshManager;

    public RefreshTrigger(PeriodicRefreshManager refreshManager) {
        this.refreshManager = refreshManager;
    }

    public void trigger() {
        refreshManager.requestRefresh();
    }
}
