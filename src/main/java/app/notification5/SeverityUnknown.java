/*
 * Shared through INSTANCE, but it implements ActionGroup rather than EventTrigger, so Severity
 * cannot wrap it.
 */
package app.notification5;

public final class SeverityUnknown implements NotificationRule.ActionGroup {

    public static final SeverityUnknown INSTANCE = new SeverityUnknown();
}
