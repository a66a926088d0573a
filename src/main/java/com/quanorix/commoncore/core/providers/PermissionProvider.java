package com.quanorix.commoncore.core.providers;

import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.framework.environment.IProvider;

import java.util.List;

/**
 * Provides access to common permission handling
 */
public class PermissionProvider implements IProvider {

    /**
     * Provides list of permissions which current application requests.
     *
     * @return List of permissions which current application requests
     */
    public List<String> getRequestedPermissions() {
        // Returns PermissionsHelper's list as given.
        return PermissionsHelper.getRequestedPermissions();
    }

    /**
     * Checks if passed permissions are granted
     * @param permission String with permission
     * @return True if passed permissions are granted
     */
    public boolean checkPermissions(String... permission) {
        // All permissions passed are checked together. With no arguments, an empty array is
        // forwarded.
        return PermissionsHelper.checkPermissions(permission);
    }
}
