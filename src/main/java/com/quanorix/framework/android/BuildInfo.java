/*
 * Holds process-wide build metadata in static fields: a product type and version string set by
 * callers, and a version code read lazily from the package manager. Package name and version code
 * both need ApplicationComponents to have an application context. Without one, each logs a warning
 * and returns the empty string or zero.
 */
package com.quanorix.framework.android;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

public class BuildInfo {

    /**
     * Stays "ems" until setProductType replaces it.
     */
    public static String m_productType = "ems";
    public static String m_buildVersionString = "";
    /**
     * Zero means not yet loaded, so getBuildVersionCode retries the lookup on every call while the
     * value stays zero.
     */
    public static int BUILD_VERSION_CODE = 0;

    public static String getBuildVersion() {
        return m_buildVersionString;
    }

    /**
     * Returns build version code as specified by manifest.
     */
    public static int getBuildVersionCode() {
        if (BUILD_VERSION_CODE == 0) {
            Context context = ApplicationComponents.getApplicationContext();
            if (context != null) {
                try {
                    // The manifest's integer versionCode is cached here, so later calls skip the
                    // package manager.
                    BUILD_VERSION_CODE = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException ex) {
                    Logger.warning(PackageManager.class, "getBuildVersionCode ex:", ex);
                }
            } else {
                Logger.warning(PackageManager.class, "getBuildVersionCode ex:", "App context is null!");
            }
        }
        return BUILD_VERSION_CODE;
    }

    public static String getPackageName() {
        // This empty default is what callers get when no context is available.
        String packageName = "";
        if (ApplicationComponents.getApplicationContext() != null) {
            packageName = ApplicationComponents.getApplicationContext().getPackageName();
        } else {
            Logger.warning(PackageManager.class, "getPackageName ex:", "App context is null!");
        }
        return packageName;
    }

    public static String getProductType() {
        return m_productType;
    }

    public static void setBuildVersion(String buildVersion) {
        // Null or empty input is ignored, keeping the previous string, which starts out empty.
        if (!StringUtils.isNullOrEmpty(buildVersion)) {
            m_buildVersionString = buildVersion;
        }
    }

    public static void setProductType(String productType) {
        m_productType = productType;
    }
}
