/*
 * Stateless scope marker with no fields, shared through INSTANCE so callers need not create their
 * own.
 */
package app.notification5;

public final class ScopeGlobal implements NotificationRule.Marker {

    public static final ScopeGlobal INSTANCE = new ScopeGlobal();
}
