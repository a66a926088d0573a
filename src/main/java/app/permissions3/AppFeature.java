/*
 * Ties the base permission feature to usage access; every behaviour is inherited from BaseFeature
 * unchanged.
 */
package app.permissions3;

import app.permission2.UsageAccessPermission;
import app.permissions2.PermissionRepository;

public final class AppFeature extends BaseFeature {
    public AppFeature(UsageAccessPermission permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
