/*
 * Ties the base permission feature to notification-policy access; all behaviour, including
 * observeGranted and isGranted, comes from BaseFeature.
 */
package app.permissions3;

import com.quanorix.framework.android.IAndroidApi;
import app.permission2.NotificationPolicyAccess;
import app.permissions2.PermissionRepository;

public final class ShieldFeature extends BaseFeature implements IAndroidApi {
    public ShieldFeature(NotificationPolicyAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
