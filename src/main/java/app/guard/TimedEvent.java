package app.guard;

import app.time.TimeSource;
import com.quanorix.framework.components.ApplicationComponents;

/**
 * A named payload stamped at construction with the device clock's current time.
 */
public class TimedEvent {

    public final String name;

    public final long createdAt;

    public final String payload;

    public TimedEvent(String name,
                      String payload) {
        this.name = name;
        // Requires the TimeSource to be registered whenever an event is created.
        this.createdAt = ApplicationComponents.getAndroidApi(TimeSource.class).getCurrentTimeMillis();
        this.payload = payload;
    }


}
