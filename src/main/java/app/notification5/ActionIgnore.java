/*
 * Stateless marker for a rule action, shared through INSTANCE so callers need not create their
 * own.
 */
package app.notification5;

public final class ActionIgnore implements NotificationRule.Action {

    public static final ActionIgnore INSTANCE = new ActionIgnore();
}
