/*
 * Ties the base permission feature to notification-listener access; BaseFeature supplies all of
 * its behaviour unchanged.
 */
package app.permissions3;

import com.quanorix.framework.android.IAndroidApi;
import app.permission2.NotificationListenerAccess;
import app.permissions2.PermissionRepository;

public class SmsFeature extends BaseFeature implements IAndroidApi {
    public SmsFeature(NotificationListenerAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
