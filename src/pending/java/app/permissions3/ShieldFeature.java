package app.permissions3;

import app.locator.Service2;
import app.permission2.NotificationPolicyAccess;
import app.permissions2.PermissionRepository;

/**
 * Feature tied to notification-policy access.
 */
public final class ShieldFeature extends BaseFeature implements Service2 {
    public ShieldFeature(NotificationPolicyAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
