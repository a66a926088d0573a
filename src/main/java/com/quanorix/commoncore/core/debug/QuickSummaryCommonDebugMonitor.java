/*
 * Builds a plain-text quick summary of user, product, license, device, storage, permission and SMS
 * tool state, then takes the inherited memory snapshot. Every section writes through addLog into
 * one shared StringBuilder, using addGroup for dashed section rulers and addWarning for flagged
 * lines. makeSnapshot calls the section methods in a fixed order; flushToLog then passes the whole
 * text to logEvent as one event and starts a fresh builder, and only after that does the
 * superclass snapshot run. The builder is the class's only field, so output order is exactly call
 * order.
 */
package com.quanorix.commoncore.core.debug;

import android.os.Build;
import android.os.storage.StorageVolume;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.authorization.core.services.FingerprintAuthorizationServiceModule;
import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.DeviceAdministrator;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.LocationServices;
import com.quanorix.commoncore.androidapi.RootTools;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.androidapi.SystemSettings;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commoncore.core.providers.PermissionProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commongui.androidapi.SystemOverlay;
import com.quanorix.commontools.common.DataSize;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.debugmonitor.MemoryDebugMonitorBase;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.utilities.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Debug monitor that collects information about device state and application state.
 */
public class QuickSummaryCommonDebugMonitor extends MemoryDebugMonitorBase implements IEnvironmentInjector {

    /**
     * Buffer that every add method appends to. flushToLog replaces it with a new instance, so a
     * reference taken from getBuilder before a flush no longer receives new text.
     */
    public StringBuilder m_builder = new StringBuilder();

    /**
     * Formats the current time with pattern Z, which gives a sign and four digits such as +0530,
     * then inserts a colon after the hours to give +05:30. The substring indices rely on that
     * five-character shape.
     */
    public static String formatZoneOffset(TimeZone timeZone) {
        Calendar now = Calendar.getInstance(timeZone, new Locale("en"));

        SimpleDateFormat sdf = new SimpleDateFormat("Z");

        String result = sdf.format(now.getTime());
        result = result.substring(0, 3) + ":" + result.substring(3, 5);

        return result;
    }

    /**
     * Writes a blank line, then the detail, the marker <<<, a run of dashes and [WARNING]. The
     * dashes come from zero-padding the number 0 to a width of 84 minus the detail length and
     * turning each 0 into a dash. For Expired License (15 characters) that is 69 dashes, so the
     * line is 96 characters long.
     */
    public void addWarning(String detail) {
        addBreakLine();
        addLog(StringUtils.format("%s<<<%0" + (84 - detail.length()) + "d[WARNING]", detail, 0).replace('0', '-'));
    }

    public void addWarningCondition(boolean condition, String detail) {
        // Only a true condition writes anything; false leaves the output unchanged.
        if (condition == true) {
            addWarning(detail);
        }
    }

    /**
     * Formats the message with the variables and appends it to the current builder. A trailing
     * newline is added only when the result lacks one, so every call ends its own line and text
     * that already ends in a newline is not doubled.
     */
    public void addLog(String message, Object... variables) {
        String msg = StringUtils.format(message, variables);
        if (!msg.endsWith("\n")) {
            msg += "\n";
        }
        getBuilder().append(msg);
    }

    /**
     * Starts a section with a blank line, then a ruler of dashes ending in the bracketed group
     * name. The dash count is 84 minus the name length, filled the same way as in addWarning, so
     * User info (9 characters) gives 75 dashes followed by [User info].
     */
    public void addGroup(String group) {
        // write the group with a ruler
        addBreakLine();
        addLog(StringUtils.format("%0" + (84 - group.length()) + "d[%s]", 0, group).replace('0', '-'));
    }

    /**
     * The carriage return and line feed already end in a newline, so addLog appends them unchanged
     * and the output gains exactly one empty line.
     */
    public void addBreakLine() {
        addLog("\r\n");
    }

    /**
     * Sends all accumulated text to logEvent as a single event and then swaps in an empty builder.
     * Text written after the flush belongs to the next summary and is not logged twice.
     */
    public final void flushToLog() {
        logEvent(m_builder.toString());
        m_builder = new StringBuilder();
    }

    /**
     * Returns the data of the last ACCESSIBILITY_ENABLED_STATE_CHANGED event recorded by
     * CommandHelper.
     */
    public final boolean isAccessibilityServiceEnabled() {
        return CommandHelper.getLastEventData(EventCode.ACCESSIBILITY_ENABLED_STATE_CHANGED);
    }

    public StringBuilder getBuilder() {
        return m_builder;
    }

    @Override
    public String getDebugMonitorId() {
        return "quick_summary";
    }

    @Override
    public boolean clearCacheAfterSnapshot() {
        return true;
    }

    /**
     * The extra break line before addGroup, which adds its own, leaves two empty lines ahead of
     * this section.
     */
    public final void logUserInfo() {
        addBreakLine();
        addGroup("User info");
        // @formatter:off
        addLog("LanguageSelectedByUser: %s", getComponent(LocalizationServiceModule.class).getLanguageCodeFromSettings());
        addLog("CountrySelectedByUser: %s", SettingsHelper.get(SettingKey.USER_COUNTRY));
        addLog("MyPelneRo: %s", SettingsHelper.get(SettingKey.ECP_USERNAME));
        // @formatter:on
    }

    public final void logProductInfo() {

        addGroup("Product info");
        // @formatter:off
        addLog("InstalledVersion: %s", BuildInfo.getBuildVersion());
        addLog("ProductCode: %d", CommonProductConfig.getInstance().productCode(FeatureSet.PREMIUM));
        addLog("DealCode: %d", CommonProductConfig.getInstance().productDealCode(FeatureSet.PREMIUM));
        addLog("FirstInstalledVersion: %s", SettingsHelper.get(SettingKey.FIRST_INSTALLED_VERSION));
        addLog("FirstInstallDate: %s", DateTimeHelper.formatXmlDateTime(SettingsHelper.get(SettingKey.INSTALL_DATE)));
        addLog("AndroidPackageName: %s", BuildInfo.getPackageName());
        // @formatter:on
    }

    /**
     * Warnings are written directly under the group header, ahead of the license fields, so
     * flagged problems appear first. An EXPIRED and an UNKNOWN status both produce the Expired
     * License warning.
     */
    public final void logLicenseInfo() {
        addGroup("Local license info");

        ECPLicenseInfo license = LicensingHelper.getCurrentLicense();
        ECPLicenseInfo.LicenseStatus licenseStatus = license.getLicenseStatus();

        addWarningCondition(SettingsHelper.get(SettingKey.LAST_MARKET_PURCHASE_FAILED), "Failure during last purchase");
        addWarningCondition(licenseStatus == ECPLicenseInfo.LicenseStatus.EXPIRED || licenseStatus == ECPLicenseInfo.LicenseStatus.UNKNOWN, "Expired License");
        addWarningCondition(LicensingHelper.isCurrentLicenseUnverified(), "Temporary local license");

        // @formatter:off
        addLog("PublicId: %s", license.getPublicId());
        addLog("UserName: %s", license.getLogin());
        addLog("LicenseProductName: %s", license.getProductName());
        addLog("Type: %s", LicensingHelper.getCurrentFeatureSet().name());
        addLog("EmailSelectedByUser: %s", SettingsHelper.get(SettingKey.USER_EMAIL));
        addBreakLine();
        addLog("Status: %s", licenseStatus.name());
        addLog("ModelType: %s", license.getModelType());
        addLog("Expiration: %s", DateTimeHelper.formatXmlDateTime(license.getExpirationDate()));
        addBreakLine();

        addLog("ProductCode: %d", license.getProductCode());
        addLog("OriginalProductCode: %d", license.getOriginalProductCode());
        addLog("DealCode: %d", license.getDealCode());
        addBreakLine();
        addLog("IsTrial: %b", license.isTrial());
        addLog("isFullPaidLicense: %b", license.isFullPaidLicense());
        addLog("isSubscriptionLicense: %b", license.isSubscriptionLicense());
        addLog("isCancelledSubscriptionLicense: %b", license.isCancelledSubscriptionLicense());
        addLog("isAutoRenewalLicense: %b", license.isAutoRenewalLicense());
        addLog("isMSPLicense: %b", license.isMSPLicense());
        addLog("isNFRLicense: %b", license.isNFRLicense());
        // %h prints the hash code of the flags value in hexadecimal, after the literal 0x.
        addLog("AllLicenseFlags: 0x%h", license.getLicenseFlags());
        // @formatter:on
    }

    /**
     * Device facts come from the DeviceInfo Android API. A Subscriber Identity group then follows
     * within the same method, covering telephony, root, device admin, time sync, mock location and
     * fingerprint state.
     */
    public final void logDeviceInfo() {
        addGroup("Device info");
        // @formatter:off
        addLog("Model: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class).getModel());
        addLog("Manufacturer: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class).getManufacturer());
        addLog("AndroidVersion: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class).getSystemVersion());
        addLog("Firmware: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class).getFirmware());
        addLog("Model: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class).getModel());
        addLog("CPUCurrentInstructionSet: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class)
                .getInstructionSetInfo()
        );
        addLog("CPUFirstInstructionSet: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class)
                .getFirstInstructionSet()
        );
        addLog("CPUSecondInstructionSet: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class)
                .getSecondInstructionSet()
        );
        addBreakLine();
        addLog("DeviceCountry: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceCountry());
        addLog("DeviceLanguage: %s", ApplicationComponents.getAndroidApi(DeviceInfo.class).getDeviceLanguage());
        TimeZone tz = DateTimeHelper.getCurrentTimeZone();
        addLog("TimeZone: %s",
                tz.getDisplayName() + " (" + formatZoneOffset(tz) + ")"
        );
        addLog(StringUtils.format("User default account: %s", ApplicationComponents.getAndroidApi(
                Accounts.class
        ).getUserEmail()));
        addLog(StringUtils.format("Username: %s", LicensingHelper.getCurrentLicenseCredentials()
                .getUsername()));
        addLog(StringUtils.format("AmazonUserID: %s", SettingsHelper.get(SettingKey.AMAZON_USER_ID)));
        // Fetched once and reused for the four SIM and phone lines below.
        SubscriberIdentityModule subscriberData = ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class);
        addGroup("Subscriber Identity");
        addLog(StringUtils.format("Is read phone state permission granted: %s",
                getProvider(PermissionProvider.class)
                        .checkPermissions(android.Manifest
                                .permission.READ_PHONE_STATE)
        ));
        addLog(StringUtils.format("Is phone capability: %s", subscriberData.isPhoneCapability()));
        addLog(StringUtils.format("Is sim supported: %s", subscriberData.isSimSupported()));
        addLog(StringUtils.format("Is sim removable: %s", subscriberData.isRemovableSim()));
        addLog(StringUtils.format("Is airplane mode on: %s", subscriberData.isAirplaneModeOn()));
        boolean isDeviceRooted = ApplicationComponents.getAndroidApi(RootTools.class).isDeviceRooted();
        addLog(StringUtils.format("Is rooted: %s ", isDeviceRooted));
        // The root reason is logged on its own line only when the device is rooted.
        if (isDeviceRooted) {
            addLog(StringUtils.format("(%s)", RootTools.DEVICE_ROOT_REASON));
        }
        addLog(StringUtils.format("Is Device Admin: %s", ApplicationComponents.getAndroidApi(DeviceAdministrator.class)
                .isDeviceAdminEnabled()));
        addLog(StringUtils.format("isTimeSyncEnabled: %s", ApplicationComponents.getAndroidApi(SystemSettings.class)
                .isTimeSyncEnabled()));
        addLog(StringUtils.format("isTimeZoneSyncEnabled: %s", ApplicationComponents.getAndroidApi(
                SystemSettings.class
        ).isTimeZoneSyncEnabled()));

        addLog(StringUtils.format("areMockedLocationsAllowed: %s", ApplicationComponents.getAndroidApi(
                LocationServices.class
        ).areMockedLocationsAllowed()));
        // The fingerprint line is written only on Android 6.0 (API 23) and later. A missing
        // FingerprintAuthorizationServiceModule logs false instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintAuthorizationServiceModule fingerprintVerificationService = getComponent(FingerprintAuthorizationServiceModule.class);
            addLog(StringUtils.format("Has enrolled fingerprints: %s", fingerprintVerificationService != null && fingerprintVerificationService
                    .hasEnrolledFingerprints()));
        }
        // @formatter:on
    }

    /**
     * Reports the internal storage totals, then each storage drive, then the SD card volume when
     * one is present. DataSize supplies the number and the unit text separately, so each size line
     * reads as value then unit.
     */
    public final void logStorageInfo() {

        addGroup("Storage info");
        DataSize internalStorageTotalSize = new DataSize(StorageUtils.getTotalInternalStorageSize());
        // @formatter:off
        addLog(StringUtils.format("Total internal memory size: %s %s", internalStorageTotalSize.getSizeString(), DataSize.getSizeUnitString(
                internalStorageTotalSize.getUnit())));

        DataSize internalStorageFreeSize = new DataSize(StorageUtils.getFreeInternalStorageSize());
        addLog(StringUtils.format("Available internal memory size: %s %s", internalStorageFreeSize.getSizeString(), DataSize.getSizeUnitString(
                internalStorageFreeSize.getUnit())));

        Collection<String> storageFolders = ApplicationComponents.getAndroidApi(Storage.class).getStorageDrives();
        for (String storageFolder : storageFolders) {
            long totalStorageSize = StorageUtils.getStorageTotalSize(storageFolder);
            long freeStorageSize = StorageUtils.getStorageFreeSize(storageFolder);
            // A size of -1 from either call skips the drive entirely, so no entry with only one of
            // its two sizes is printed.
            if ((totalStorageSize != -1L) && (freeStorageSize != -1L)) {
                DataSize dataSizeTotal = new DataSize(totalStorageSize);
                DataSize dataSizeFree = new DataSize(freeStorageSize);
                addLog(StringUtils.format("storage: %s", storageFolder));
                addLog(
                        StringUtils.format(" - total size: %s %s", dataSizeTotal.getSizeString(), DataSize.getSizeUnitString(dataSizeTotal.getUnit()))
                );
                addLog(
                        StringUtils.format(" - free size: %s %s", dataSizeFree.getSizeString(), DataSize.getSizeUnitString(dataSizeFree.getUnit()))
                );

            }
        }

        // dump information about removable drives

        if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.N)) {
            // Reached only on Android 7.0 (API 24) and later. A null volume writes no removable
            // storage lines.
            StorageVolume sdCard = ApplicationComponents.getAndroidApi(Storage.class)
                    .getSdCardStorageVolume();

            if (sdCard != null) {
                addLog("removable storage: ");
                addLog(sdCard.toString());
                // An empty message becomes a single newline, leaving a blank line after the volume
                // description.
                addLog("");
            }
        }
        // @formatter:on
    }

    /**
     * Returns before the group header is written when the product config disables the SMS tool, so
     * the section is absent rather than empty.
     */
    public final void logSmsToolInfo() {
        if (!CommonProductConfig.getInstance().SMS_TOOL_ENABLED) {
            return;
        }

        addGroup("SMS Tool info");
        ISmsToolStateApi smsToolState = getModule(ISmsToolStateApi.class);

        addLog(StringUtils.format("SMS Tool installed: %s", smsToolState.isSmsToolAppInstalled()));
        addLog(StringUtils.format("SMS Tool enabled: %s", smsToolState.isSmsToolAppEnabled()));
        addLog(StringUtils.format("SMS Tool activated: %s", smsToolState.isSmsToolAppActivated()));
        addLog(StringUtils.format("SMS Tool stopped: %s", smsToolState.isSmsToolAppStopped()));
    }

    /**
     * Sorts one named state into the enabled or the disabled list. Both lists fill in call order,
     * which becomes their print order.
     */
    public final void addPermission(String name, boolean enabled, List<String> enabledPermissions, List<String> disabledPermissions) {
        if (enabled) {
            enabledPermissions.add(name);
        } else {
            disabledPermissions.add(name);
        }
    }

    /**
     * Collects every requested permission, plus network location, overlay and accessibility state,
     * into two lists first. It then prints all enabled entries, a blank line and all disabled
     * entries, so the output is grouped by state rather than by request order.
     */
    public final void logPermissionInfo() {
        List<String> enabledPermissions = new ArrayList<String>();
        List<String> disabledPermissions = new ArrayList<String>();

        List<String> permissions = getProvider(PermissionProvider.class).getRequestedPermissions();
        for (String permission : permissions) {
            addPermission(permission, getProvider(PermissionProvider.class).checkPermissions(permission), enabledPermissions, disabledPermissions);
        }

        // The two network location entries are added only when fine or coarse location is among
        // the requested permissions.
        if (permissions.contains(android.Manifest.permission.ACCESS_FINE_LOCATION) || permissions.contains(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {
            addPermission(
                    "network location available",
                    getComponent(LocationServices.class).isNetworkLocationAvailable(),
                    enabledPermissions,
                    disabledPermissions
            );
            addPermission(
                    "network location enabled",
                    getComponent(LocationServices.class).isNetworkLocationEnabled(),
                    enabledPermissions,
                    disabledPermissions
            );
        }

        // show overlay permission state
        addPermission("overlay permission", getComponent(SystemOverlay.class).hasOverlayPermission(), enabledPermissions, disabledPermissions);

        // show accessibility service state
        addPermission("accessibility", isAccessibilityServiceEnabled(), enabledPermissions, disabledPermissions);

        // The header is written only after all checks finish, so it directly precedes the two
        // printed lists.
        addGroup("Permission info");
        for (String enablePermission : enabledPermissions) {
            addLog(StringUtils.format("%s: true", enablePermission));
        }
        addLog("");
        for (String disabledPermission : disabledPermissions) {
            addLog(StringUtils.format("%s: false", disabledPermission));
        }
    }

    /**
     * Each section goes separately to tryExecuteNoException, and the call order here is the
     * section order in the summary. The flush must come before super.makeSnapshot so the summary
     * reaches logEvent before the inherited snapshot is taken.
     */
    @Override
    public boolean makeSnapshot(String filePath) {
        addGroup("Common products info");

        tryExecuteNoException(this::logUserInfo);
        tryExecuteNoException(this::logProductInfo);
        tryExecuteNoException(this::logLicenseInfo);
        tryExecuteNoException(this::logDeviceInfo);
        tryExecuteNoException(this::logStorageInfo);
        tryExecuteNoException(this::logPermissionInfo);
        tryExecuteNoException(this::logSmsToolInfo);

        flushToLog();

        return super.makeSnapshot(filePath);
    }

}
