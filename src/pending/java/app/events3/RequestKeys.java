package app.events3;

import app.config6.CommandKeys;

import app.data.EcpRegistration;
import app.data.FileEntry;

import app.device2.AccountRecord;
import app.device2.UserAccount;

import app.guard.CategorizedApplication;
import app.guard.CustomerCareMessage;
import app.guard.UpdateState;

import app.deeplink.HelpPage;

import app.request.AccountRequest;

import location.LocationRequest2;

import bus.KeyFactory2;
import bus.Producer;

import response.ResponseHolder;

import java.util.List;
import java.util.Map;

/**
 * List of all keys for requests / observables not related to specific context
 */
public abstract class RequestKeys extends CommandKeys {
    /**
     * in: UserAccount, out: ResponseHolder.
     */
    public static final Producer ecpVerifyCredentials = KeyFactory2.request("ECP_VERIFY_CREDENTIALS", UserAccount.class, ResponseHolder.class);
    public static final Producer ecpVerifyCredentialsWithAssociation = KeyFactory2.request("ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION", UserAccount.class, ResponseHolder.class);
    /**
     * in: AccountRequest. Marked for removal.
     */
    @Deprecated(forRemoval = true)
    public static final Producer ecpSendRequest = KeyFactory2.command("ECP_SEND_REQUEST", AccountRequest.class);
    public static final Producer ecpAuthenticateAndAssociate = KeyFactory2.command("ECP_AUTHENTICATE_AND_ASSOCIATE", AccountRecord.class);
    public static final Producer ecpRegisterAndAssociate = KeyFactory2.command("ECP_REGISTER_AND_ASSOCIATE", EcpRegistration.class);

    // INSTALLED_APPS
    public static final Producer installedAppsGetAll = KeyFactory2.query("INSTALLED_APPS_GET_ALL", List.class);
    /**
     * Same data as installedAppsGetAll, but the answer is a ResponseHolder instead of a List.
     */
    public static final Producer installedAppsGetAllAsync = KeyFactory2.query("INSTALLED_APPS_GET_ALL_ASYNC", ResponseHolder.class);
    public static final Producer installedAppsGetAllInstalled = KeyFactory2.query("INSTALLED_APPS_GET_ALL_INSTALLED", List.class);
    /**
     * in: List. Silent and Notify take the same payload and differ only in key.
     */
    public static final Producer installedAppsAddSilent = KeyFactory2.command("INSTALLED_APPS_ADD_SILENT", List.class);
    public static final Producer installedAppsAddNotify = KeyFactory2.command("INSTALLED_APPS_ADD_NOTIFY", List.class);
    /**
     * in: List of apps to remove.
     */
    public static final Producer installedAppsRemove = KeyFactory2.command("INSTALLED_APPS_REMOVE", List.class);
    /**
     * in: String, out: CategorizedApplication.
     */
    public static final Producer installedAppsGetApp = KeyFactory2.request("INSTALLED_APPS_GET_APP", String.class, CategorizedApplication.class);
    /**
     * in: CategorizedApplication.AppCategory, out: List of apps in that category.
     */
    public static final Producer installedAppsGetAllCategory = KeyFactory2.request("INSTALLED_APPS_GET_ALL_CATEGORY", CategorizedApplication.AppCategory.class, List.class);
    /**
     * in: Integer, out: List.
     */
    public static final Producer installedAppsGetByPermission = KeyFactory2.request("INSTALLED_APPS_GET_BY_PERMISSION", Integer.class, List.class);
    /**
     * in: Integer. Command only, so no answer comes back on this key.
     */
    public static final Producer installedAppsResolvePermissionCategory = KeyFactory2.command("INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY", Integer.class);
    public static final Producer installedAppsResolveAppPermissions = KeyFactory2.command("INSTALLED_APPS_RESOLVE_APP_PERMISSIONS", String.class);
    /**
     * in: String path of the app to install.
     */
    public static final Producer installedAppsInstallAppByPath = KeyFactory2.command("INSTALLED_APPS_INSTALL_APP_BY_PATH", String.class);
    public static final Producer installedAppsGetInstalledFromUnknownSources = KeyFactory2.query("INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES", List.class);

    // CUSTOMER_CARE
    @Deprecated
    public static final Producer sendCustomerCare = KeyFactory2.request("SEND_CUSTOMER_CARE", CustomerCareMessage.class, Boolean.class);
    /**
     * in: CustomerCareMessage. Unlike sendCustomerCare, it returns no Boolean.
     */
    @Deprecated
    public static final Producer customerCareSendBackgroundRequest = KeyFactory2.command("CUSTOMER_CARE_SEND_BACKGROUND_REQUEST", CustomerCareMessage.class);
    /**
     * in: String text to keep. getSavedCustomerCareDescriptionText returns it as a String.
     */
    public static final Producer saveCustomerCareDescriptionText = KeyFactory2.command("SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT", String.class);
    public static final Producer getSavedCustomerCareDescriptionText = KeyFactory2.query("GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT", String.class);

    // HELP SUPPORT STACK
    // in:  HelpPage : open help stack with specific page
    public static final Producer openHelpPage = KeyFactory2.command("OPEN_HELP_PAGE", HelpPage.class);

    // PARENTAL_STACK
    public static final Producer blockAppOutOfComplianceNavigationStack = KeyFactory2.request("BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK", String.class, Map.class);
    /**
     * in: Integer, out: Map.
     */
    public static final Producer blockAppBlockRulesStack = KeyFactory2.request("BLOCK_APP_BLOCK_RULES_STACK", Integer.class, Map.class);

    // VERSION_CHECK
    public static final Producer versionCheckGetVersionStatus = KeyFactory2.query("VERSION_CHECK_GET_VERSION_STATUS", UpdateState.class);
    /**
     * The key string, not the field name, identifies this key, so keep the string unchanged when
     * renaming the field.
     */
    public static final Producer versionCheckDownloadFromVendorServer = KeyFactory2.action("VERSION_CHECK_DOWNLOAD_FROM_ESET_SERVER");
    public static final Producer versionCheckUpdateApplication = KeyFactory2.action("VERSION_CHECK_UPDATE_APPLICATION");
    public static final Producer versionCheckEnabled = KeyFactory2.query("VERSION_CHECK_ENABLED", Boolean.class);
    public static final Producer versionCheckGetNewVersionInfo = KeyFactory2.query("VERSION_CHECK_GET_NEW_VERSION_INFO", FileEntry.class);
    public static final Producer versionCheckCheckNewVersion = KeyFactory2.action("VERSION_CHECK_CHECK_NEW_VERSION");
    /**
     * in: String.
     */
    public static final Producer versionCheckCheckPreferredVersion = KeyFactory2.command("VERSION_CHECK_CHECK_PREFERRED_VERSION", String.class);

    // LOCATION
    public static final Producer positionStartTracking = KeyFactory2.action("POSITION_START_TRACKING");
    public static final Producer positionStopTracking = KeyFactory2.action("POSITION_STOP_TRACKING");
    /**
     * in: LocationRequest2. Cancel and last-known lookups take the same request type.
     */
    public static final Producer positionGetLocationAsync = KeyFactory2.command("POSITION_GET_LOCATION_ASYNC", LocationRequest2.class);
    public static final Producer positionCancelLocationRequest = KeyFactory2.command("POSITION_CANCEL_LOCATION_REQUEST", LocationRequest2.class);
    public static final Producer positionGetLastKnownLocationAsync = KeyFactory2.command("POSITION_GET_LAST_KNOWN_LOCATION_ASYNC", LocationRequest2.class);
    /**
     * No payload.
     */
    public static final Producer positionTimerExpired = KeyFactory2.action("POSITION_TIMER_EXPIRED");

    // Schedule
    // request that new day starts
    public static final Producer scheduleNewDayStarted = KeyFactory2.action("SCHEDULE_NEW_DAY_STARTED");

    // START OVERLAYS
    public static final Producer isOverlayPermissionGranted = KeyFactory2.query("IS_OVERLAY_PERMISSION_GRANTED", Boolean.class);
    /**
     * No payload. Status is read through isOverlayPermissionGranted.
     */
    public static final Producer refreshOverlayPermissionGranted = KeyFactory2.action("REFRESH_OVERLAY_PERMISSION_GRANTED");
    public static final Producer isOverlayPermissionPossible = KeyFactory2.query("IS_OVERLAY_PERMISSION_POSSIBLE", Boolean.class);
    // END OVERLAYS

    // START USAGE STATS
    public static final Producer isUsageStatsEnabled = KeyFactory2.query("IS_USAGE_STATS_ENABLED", Boolean.class);
    /**
     * out: Boolean.
     */
    public static final Producer isUsageStatsPossible = KeyFactory2.query("IS_USAGE_STATS_POSSIBLE", Boolean.class);
    // END USAGE STATS

    // Bootup
    public static final Producer onBootupAction = KeyFactory2.action("ON_BOOTUP_ACTION");

    // GOOGLE_AUTO_RESTORE
    public static final Producer setGoogleAutoRestoreEnabled = KeyFactory2.command("SET_GOOGLE_AUTO_RESTORE_ENABLED", Boolean.class);
}
