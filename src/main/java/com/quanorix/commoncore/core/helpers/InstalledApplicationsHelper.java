package com.quanorix.commoncore.core.helpers;

import com.quanorix.commoncore.common.entities.InstalledApplication;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class InstalledApplicationsHelper {

    public static List<InstalledApplication> filterAlwaysAllowedApps(Collection<InstalledApplication> installedApplications) {
        // With allowedMask 0 every app passes the first test. An app is excluded if its flags
        // share any bit with 36, that is bit 4 or bit 32.
        return filterApps(installedApplications, 0, 36);
    }

    /**
     * Returns list of user apps. allowedMask decides which application will be returned, if its mask includes at least
     * all bits from allowedMask, it's included.
     *
     * @param installedApplications list of InstalledApplications
     * @param allowedMask           flag mask, only apps incl. all bits in this mask will be returned
     * @param exceptMask            flag mask, apps incl. any bit in this mask are left out
     * @return list of valid applications
     */
    public static List<InstalledApplication> filterApps(Collection<InstalledApplication> installedApplications, int allowedMask, int exceptMask) {
        List<InstalledApplication> result = new LinkedList<>();
        // A null collection yields an empty list, never null.
        if (installedApplications != null) {
            for (InstalledApplication application : installedApplications) {
                // allowedMask requires every one of its bits, while exceptMask rejects on any
                // single bit. E.g. with (16, 1), flags 18 pass, but 17 fails on bit 1.
                if ((application.getFlags() & allowedMask) == allowedMask &&
                        (application.getFlags() & exceptMask) == 0) {
                    result.add(application);
                }
            }
        }
        return result;
    }

    public static List<InstalledApplication> filterAppsInstalledFromUnknownSources(Collection<InstalledApplication> installedApplications) {
        // Keeps apps with bit 16 set and bit 1 clear.
        return filterApps(installedApplications, 16, 1);
    }

    /**
     * Filters out and returns list of applications by given {@link InstalledApplication.Category}.
     *
     * @param allApps  to be filtered by given category
     * @param category which should satisfy the result data set
     * @return list filtered by given category
     */
    public static List<InstalledApplication> filterByCategory(Collection<InstalledApplication> allApps, InstalledApplication.Category category) {
        List<InstalledApplication> filtered = new LinkedList<>();
        if (allApps != null) {
            for (InstalledApplication app : allApps) {
                switch (category) {
                    // GAME and APPLICATION are matched against the app type. All other categories
                    // are matched against getCategory().
                    case GAME:
                        if (app.getType() == InstalledApplication.Type.GAME) {
                            filtered.add(app);
                        }
                        break;
                    case APPLICATION:
                        if (app.getType() == InstalledApplication.Type.APPLICATION) {
                            filtered.add(app);
                        }
                        break;
                    default:
                        if (app.getCategory() == category) {
                            filtered.add(app);
                        }
                }
            }
        }
        return filtered;
    }


    /**
     * Filters out and returns list of applications having set given permission.
     *
     * @param untrusted  applications to be filtered
     * @param permission bitmask value of permission to filter
     * @return application filtered by given permission
     */
    public static List<InstalledApplication> filterByPermission(List<InstalledApplication> untrusted, int permission) {
        List<InstalledApplication> filtered = new LinkedList<>();
        for (InstalledApplication obj : untrusted) {
            // Unlike filterApps, one shared bit is enough here.
            if ((obj.getPermissionCategory() & permission) != 0) {
                filtered.add(obj);
            }
        }
        return filtered;
    }

    public static List<InstalledApplication> filterInstalledApps(Collection<InstalledApplication> installedApplications) {
        // Keeps apps with bit 2 set and excludes none.
        return filterApps(installedApplications, 2, 0);
    }

    public static List<InstalledApplication> filterNonEsetApps(Collection<InstalledApplication> installedApplications) {
        // Excludes any app with bit 32 set.
        return filterApps(installedApplications, 0, 32);
    }

    public static List<InstalledApplication> sortByName(List<InstalledApplication> originList) {
        // Sorts the given list in place and returns that same list. Names compare
        // case-insensitively through the default-locale lowercase form.
        Collections.sort(originList, (one, two) -> {
            String appOneName = one.getApplicationName().toLowerCase();
            String appTwoName = two.getApplicationName().toLowerCase();
            return appOneName.compareTo(appTwoName);
        });
        return originList;
    }
}
