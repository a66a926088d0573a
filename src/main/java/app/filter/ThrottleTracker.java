package app.filter;

import java.util.HashMap;
import java.util.Map;

import app.time.TimeSource;

/**
 * Time-based throttle. Tracks when labels were last seen
 * and whether they fall within the active window.
 */
public class ThrottleTracker {

    public final TimeSource clock;
    /**
     * Maps label to the last record time in milliseconds. An entry is removed only when isRecent
     * finds it expired.
     */
    public final Map lastSeen = new HashMap();

    public ThrottleTracker(TimeSource clock) {
        this.clock = clock;
    }

    public void record(String label) {
        // Overwrites any earlier stamp, so the window restarts from the latest record.
        lastSeen.put(label, (Long) clock.getCurrentTimeMillis());
    }

    public boolean isRecent(String label) {
        boolean active = false;
        Long stamp = (Long) lastSeen.get(label);
        if (stamp != null) {
            // the window lasts one day
            active = clock.getCurrentTimeMillis() - stamp < 86400000L;
            if (!active) {
                lastSeen.remove(label);
            }
        }
        return active;
    }
}
