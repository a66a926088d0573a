package analytics;

import app.inject2.AppServices;
import app.viewmodel.ViewModelMarker;

/**
 * Dependency is looked up on every call, not cached.
 */
public class TimeProvider implements ViewModelMarker {
    public long getUptime() {
        // Returns TimeSource.getCurrentTimeMillis from the source resolved through AppServices.
        return ((app.time.TimeSource) AppServices.resolveDependency(app.time.TimeSource.class)).getCurrentTimeMillis();
    }
}
