package app.monitor2;

/**
 * Kind of an app usage event: an app came to the foreground or left it.
 */
public enum EventType {
    APP_START,
    APP_END
}
