package app.permissions3;

import app.locator.Service2;
import app.permission2.NotificationListenerAccess;
import app.permissions2.PermissionRepository;

/**
 * Feature tied to notification-listener access.
 */
public class SmsFeature extends BaseFeature implements Service2 {
    public SmsFeature(NotificationListenerAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
