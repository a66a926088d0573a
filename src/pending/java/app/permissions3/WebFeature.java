package app.permissions3;

import app.locator.Service2;
import app.permission2.ManageStorageAccess;
import app.permissions2.PermissionRepository;

/**
 * Feature tied to manage-storage access.
 */
public class WebFeature extends BaseFeature implements Service2 {
    public WebFeature(ManageStorageAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
