/*
 * Stateless scope marker with no fields, shared through INSTANCE so callers need not create their
 * own.
 */
package app.notification5;

public final class ScopeLocal implements NotificationRule.Marker {

    public static final ScopeLocal INSTANCE = new ScopeLocal();
}
