/*
 * Ties the base permission feature to manage-storage access, taking all behaviour from BaseFeature
 * without change.
 */
package app.permissions3;

import com.quanorix.framework.android.IAndroidApi;
import app.permission2.ManageStorageAccess;
import app.permissions2.PermissionRepository;

public class WebFeature extends BaseFeature implements IAndroidApi {
    public WebFeature(ManageStorageAccess permission, PermissionRepository checker) {
        super(permission, checker);
    }
}
