/*
 * Gathers the values reporting needs from device info, build info, product configuration and
 * license conversion, each getter asking its source again on every call. The anonymous analytics
 * id is the one persisted value: it is read from a text file under the application files directory
 * and, when the file yields nothing, replaced by a new random UUID that is written back. Breakpad
 * minidumps are looked up in a directory named after the current build version.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsConverter;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ReportingProvider implements IProvider, IEnvironmentInjector {
    public String getDeviceAnalyticsId() {
        return getDeviceInfo().getDeviceAnalyticsId();
    }

    /**
     * Returns the anonymous id stored in the application files, creating a random one if missing.
     */
    public String getDeviceAnonymousAnalyticsId() {
        String anonymousId;

        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        String deviceAnonymousAnalyticsFileName = Storage.getApplicationFilesDir()
                + File.separator
                + "identifiers"
                + File.separator
                + "anonymousId.txt";

        // Read on every call, so repeated calls return the same id once the file holds one.
        anonymousId = Tools.readTextFile(deviceAnonymousAnalyticsFileName);

        // Both null and an empty result count as missing and lead to a new UUID.
        if (StringUtils.isNullOrEmpty(anonymousId)) {
            anonymousId = UUID.randomUUID().toString();
            // getBytes() encodes with the platform default charset.
            Tools.writeDataToFile(deviceAnonymousAnalyticsFileName, anonymousId.getBytes());
        }

        return anonymousId;
    }

    public String getDeviceCountry() {
        return getDeviceInfo().getDeviceCountry();
    }

    public final DeviceInfo getDeviceInfo() {
        return ApplicationComponents.getAndroidApi(DeviceInfo.class);
    }

    public String getManufacturer() {
        return getDeviceInfo().getManufacturer();
    }

    public String getModel() {
        return getDeviceInfo().getModel();
    }

    public String getPackageName() {
        return BuildInfo.getPackageName();
    }

    public String getRawSystemVersion() {
        return getDeviceInfo().getSystemVersion();
    }

    public String getSystemVersion() {
        // Prefixes the raw value, e.g. a raw version "13" becomes "Android 13".
        return "Android " + getRawSystemVersion();
    }

    public String getSystemArchitectureId() {
        return getDeviceInfo().getSystemArchitecture().getId();
    }

    public String getBuildVersion() {
        return BuildInfo.getBuildVersion();
    }

    public int getBuildVersionCode() {
        return BuildInfo.getBuildVersionCode();
    }

    /**
     * Both codes are looked up for the PREMIUM feature set, whatever license is currently active.
     */
    public long getProductCode() {
        return CommonProductConfig.getInstance().productCode(FeatureSet.PREMIUM);
    }

    public long getDealCode() {
        return CommonProductConfig.getInstance().productDealCode(FeatureSet.PREMIUM);
    }

    public String getLicenseInfo() {
        return AnalyticsConverter.getLicenseInfo();
    }

    public String getLicenseStatus() {
        return AnalyticsConverter.getLicenseStatus();
    }

    public List<File> getBreakpadDumpsFiles() {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        // The directory name carries the build version (files dir, then "dump_" plus version), so
        // dumps written under another build version are not listed.
        final String dumpDirecoryLocation = Storage.getApplicationFilesDir()
                + File.separator
                + "dump_"
                + BuildInfo.getBuildVersion();

        return FileUtils.listFiles(
                dumpDirecoryLocation,
                (dir, name) -> name.endsWith("dmp")
        );
    }
}
