/*
 * Ways a browser entry can be launched; ConfigParser picks one per entry.
 */
package app.browser;

public enum LaunchMode {
    IN_APP,
    ACTIVITY,
    ACTIVITY_WITH_INTENT
}
