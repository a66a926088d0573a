package app.refresh.worker;

import app.locator.Service2;

public class RefreshTrigger implements Service2 {
    public final PeriodicRefreshManager refreshManager;

    public RefreshTrigger(PeriodicRefreshManager refreshManager) {
        this.refreshManager = refreshManager;
    }

    /**
     * Subscribers get REFRESH at once, without waiting for the periodic worker.
     */
    public void trigger() {
        refreshManager.requestRefresh();
    }
}
