/*
 * Stateless event trigger shared through INSTANCE; it can be wrapped in Severity.
 */
package app.notification5;

public final class SeverityInfo implements NotificationRule.EventTrigger {

    public static final SeverityInfo INSTANCE = new SeverityInfo();
}
