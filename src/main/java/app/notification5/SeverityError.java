/*
 * Stateless event trigger shared through INSTANCE; it can be wrapped in Severity.
 */
package app.notification5;

public final class SeverityError implements NotificationRule.EventTrigger {

    public static final SeverityError INSTANCE = new SeverityError();
}
