/*
 * Reads getCurrentTimeMillis from the TimeSource Android API component on every call, with no
 * caching.
 */
package analytics;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.framework.components.IComponent;

public class TimeProvider implements IComponent {
    public long getUptime() {
        return ApplicationComponents.getAndroidApi(app.time.TimeSource.class).getCurrentTimeMillis();
    }
}
