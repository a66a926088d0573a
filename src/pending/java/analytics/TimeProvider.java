package analytics;

import com.quanorix.framework.components.ApplicationComponents;

import app.inject2.AppServices;
import app.viewmodel.ViewModelMarker;

/**
 * Dependency is looked up on every call, not cached.
 */
public class TimeProvider implements ViewModelMarker {
    public long getUptime() {
        // Returns TimeSource.getCurrentTimeMillis from the source resolved through AppServices.
        return ((app.time.TimeSource) ApplicationComponents.getAndroidApi(app.time.TimeSource.class)).getCurrentTimeMillis();
    }
}
