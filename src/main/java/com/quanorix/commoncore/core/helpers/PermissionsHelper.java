/*
 * Answers permission questions for the app: whether permissions are granted, which permission
 * groups they fall into, and which permissions the app's package requests. Grant and group lookups
 * use the PackageManager wrapper from getPackageManager, while requested permissions come from the
 * platform PackageInfo for the app's own package. The overloads taking varargs, descriptors or a
 * single descriptor all end in checkPermissions(List), so they share its all-or-nothing rule.
 */
package com.quanorix.commoncore.core.helpers;

import android.content.pm.PackageInfo;

import com.quanorix.commoncore.androidapi.PackageManager;
import com.quanorix.commongui.gui.common.entities.PermissionDescriptor;
import com.quanorix.commongui.gui.common.entities.PermissionGroup;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Deprecated
public class PermissionsHelper {

    public static boolean checkPermissions(String... permissions) {
        return checkPermissions(Arrays.asList(permissions));
    }

    /**
     * Checks the combined permissions of all the given descriptors.
     */
    public static boolean checkPermissionsFromDescriptors(List<PermissionDescriptor> descriptors) {
        return checkPermissions(PermissionDescriptor.getAllPermissions(descriptors));
    }

    /**
     * When no wrapper is registered, a new one is created on each call rather than kept.
     */
    public static PackageManager getPackageManager() {
        PackageManager p = ApplicationComponents.getAndroidApi(PackageManager.class);
        if (p == null) {
            p = new PackageManager();
        }
        return p;
    }

    public static PermissionGroup getPermissionGroup(String permission) {
        return getPackageManager().getPermissionGroup(permission);
    }

    /**
     * Each group appears once, as decided by PermissionGroup.equals, and the list is ordered by
     * label.
     */
    public static List<PermissionGroup> getPermissionGroups(List<String> permissions) {
        final List<PermissionGroup> groups = new ArrayList<>();
        for (String permission : permissions) {
            PermissionGroup group = getPermissionGroup(permission);
            if (!groups.contains(group)) {
                groups.add(group);
            }
        }
        Collections.sort(groups, new Comparator<PermissionGroup>() {
            @Override
            public int compare(PermissionGroup lhs, PermissionGroup rhs) {
                return lhs.getLabel().compareTo(rhs.getLabel());
            }
        });

        return groups;
    }

    /**
     * Falls back to an empty immutable list when the package declares no permissions or the lookup
     * throws; the returned list from Arrays.asList is fixed-size too.
     */
    public static List<String> getRequestedPermissions() {
        List<String> permissions = Collections.emptyList();
        android.content.pm.PackageManager packageManager = ApplicationComponents.getApplicationContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(BuildInfo.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null) {
                permissions = Arrays.asList(requestedPermissions);
            }
        } catch (Throwable e) {
            Logger.error(PermissionsHelper.class, "getRequestedPermissions()", e);
        }
        return permissions;
    }

    /**
     * A null or empty name returns false without a lookup; otherwise the match is exact and
     * case-sensitive.
     */
    public static boolean isPermissionsRequested(String permission) {
        if (!StringUtils.isNullOrEmpty(permission)) {
            List<String> permissions = getRequestedPermissions();
            for (String current : permissions) {
                if (permission.equals(current)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stops at the first permission not granted; an empty list counts as all granted.
     */
    public static boolean checkPermissions(List<String> permissions) {
        PackageManager p = getPackageManager();
        for (String s : permissions) {
            if (!p.checkPermission(s)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the descriptor's required permissions are checked.
     */
    public static boolean checkPermissions(PermissionDescriptor descriptor) {
        return checkPermissions(descriptor.getRequiredPermissions());
    }
}
