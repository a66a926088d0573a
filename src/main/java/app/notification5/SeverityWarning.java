/*
 * Stateless event trigger shared through INSTANCE; it can be wrapped in Severity.
 */
package app.notification5;

public final class SeverityWarning implements NotificationRule.EventTrigger {

    public static final SeverityWarning INSTANCE = new SeverityWarning();
}
