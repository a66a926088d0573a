package app.permissions3;

import app.locator.Service2;
import app.permission2.OverlayAccess;
import app.permissions2.PermissionRepository;

/**
 * Feature tied to overlay access.
 */
public class CallFeature extends BaseFeature implements Service2 {
    public CallFeature(OverlayAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
