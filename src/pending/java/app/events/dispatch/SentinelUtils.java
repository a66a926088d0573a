package app.events.dispatch;

import event.Event;
import event.Sentinels;

/** Utility class for working with separator events. */
public abstract class SentinelUtils {
    /**
     * Checks if the provided event is the separator.
     *
     * @param event The event to check.
     * @return `true` if the event is exactly `Sentinels.SEPARATOR`, otherwise `false`.
     */
    public static final boolean isSentinel(Event event) {
        // This is an identity comparison: only the shared SEPARATOR instance matches, not an equal
        // copy.
        return event == Sentinels.SEPARATOR;
    }
}
