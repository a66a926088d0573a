package app.guard;

import app.di.ServiceLocator;
import device2.FileUtils;

/**
 * A named payload stamped at construction with the time that FileUtils reports as server time.
 */
public class TimedEvent {

    public final String name;

    public final long createdAt;

    public final String payload;

    public TimedEvent(String name,
                      String payload) {
        this.name = name;
        // Requires FileUtils to be available from ServiceLocator whenever an event is created.
        this.createdAt = ((FileUtils) ServiceLocator.get(FileUtils.class)).getServerTime();
        this.payload = payload;
    }


}
