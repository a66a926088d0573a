/*
 * Declares command codes for requests not bound to one screen as public static final CmdCodeItem
 * constants, each created once at class initialization by a CmdCodeFactory method. The factory
 * variant gives the command's shape, matching the in/out notes used across these key files:
 * newCode(name, in, out) for a parameter and a result, newCodeNoResult(name, in) for a parameter
 * only, newCodeNoParams(name, out) for a result only, and newCode(name) for neither. The class
 * extends CommandKeys and is itself extended by DeviceLockRequestKeys, so codes declared here can
 * also be reached through that subclass.
 */
package app.events3;

import app.config6.CommandKeys;

import app.data.EcpRegistration;
import app.data.FileEntry;

import app.device2.AccountRecord;
import app.device2.UserAccount;

import app.guard.CategorizedApplication;
import app.guard.CustomerCareMessage;
import app.guard.UpdateState;

import com.quanorix.commontools.common.HelpPage;

import app.request.AccountRequest;

import location.LocationRequest2;

import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;

import com.quanorix.framework.observable.AsyncResult;

import java.util.List;
import java.util.Map;

/**
 * List of all keys for requests / observables not related to specific context
 */
public abstract class RequestKeys extends CommandKeys {
    /**
     * in: UserAccount, out: AsyncResult.
     */
    public static final CmdCodeItem ecpVerifyCredentials = CmdCodeFactory.newCode("ECP_VERIFY_CREDENTIALS", UserAccount.class, AsyncResult.class);
    /**
     * Same UserAccount-in, AsyncResult-out shape as ecpVerifyCredentials above; only the name
     * differs.
     */
    public static final CmdCodeItem ecpVerifyCredentialsWithAssociation = CmdCodeFactory.newCode("ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION", UserAccount.class, AsyncResult.class);
    /**
     * Marks ecpSendRequest for removal; it is still created with the class, taking an
     * AccountRequest and returning nothing.
     */
    @Deprecated(forRemoval = true)
    public static final CmdCodeItem ecpSendRequest = CmdCodeFactory.newCodeNoResult("ECP_SEND_REQUEST", AccountRequest.class);
    /**
     * Takes an AccountRecord and declares no result.
     */
    public static final CmdCodeItem ecpAuthenticateAndAssociate = CmdCodeFactory.newCodeNoResult("ECP_AUTHENTICATE_AND_ASSOCIATE", AccountRecord.class);
    /**
     * Takes an EcpRegistration instead of an AccountRecord and likewise declares no result.
     */
    public static final CmdCodeItem ecpRegisterAndAssociate = CmdCodeFactory.newCodeNoResult("ECP_REGISTER_AND_ASSOCIATE", EcpRegistration.class);

    // INSTALLED_APPS
    public static final CmdCodeItem installedAppsGetAll = CmdCodeFactory.newCodeNoParams("INSTALLED_APPS_GET_ALL", List.class);
    /**
     * Same data as installedAppsGetAll, but the answer is a AsyncResult instead of a List.
     */
    public static final CmdCodeItem installedAppsGetAllAsync = CmdCodeFactory.newCodeNoParams("INSTALLED_APPS_GET_ALL_ASYNC", AsyncResult.class);
    /**
     * Parameterless and List-typed like installedAppsGetAll, but registered under its own name.
     */
    public static final CmdCodeItem installedAppsGetAllInstalled = CmdCodeFactory.newCodeNoParams("INSTALLED_APPS_GET_ALL_INSTALLED", List.class);
    /**
     * Takes a raw List and returns nothing; installedAppsAddNotify below has the identical shape,
     * so the two differ only in name.
     */
    public static final CmdCodeItem installedAppsAddSilent = CmdCodeFactory.newCodeNoResult("INSTALLED_APPS_ADD_SILENT", List.class);
    public static final CmdCodeItem installedAppsAddNotify = CmdCodeFactory.newCodeNoResult("INSTALLED_APPS_ADD_NOTIFY", List.class);
    /**
     * Also takes a raw List with no result.
     */
    public static final CmdCodeItem installedAppsRemove = CmdCodeFactory.newCodeNoResult("INSTALLED_APPS_REMOVE", List.class);
    /**
     * Takes a String and returns a CategorizedApplication.
     */
    public static final CmdCodeItem installedAppsGetApp = CmdCodeFactory.newCode("INSTALLED_APPS_GET_APP", String.class, CategorizedApplication.class);
    /**
     * Takes the nested CategorizedApplication.AppCategory type as input and returns a raw List.
     */
    public static final CmdCodeItem installedAppsGetAllCategory = CmdCodeFactory.newCode("INSTALLED_APPS_GET_ALL_CATEGORY", CategorizedApplication.AppCategory.class, List.class);
    /**
     * Integer in, raw List out; installedAppsResolvePermissionCategory below takes the same
     * Integer but returns nothing.
     */
    public static final CmdCodeItem installedAppsGetByPermission = CmdCodeFactory.newCode("INSTALLED_APPS_GET_BY_PERMISSION", Integer.class, List.class);
    public static final CmdCodeItem installedAppsResolvePermissionCategory = CmdCodeFactory.newCodeNoResult("INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY", Integer.class);
    /**
     * String in, no result.
     */
    public static final CmdCodeItem installedAppsResolveAppPermissions = CmdCodeFactory.newCodeNoResult("INSTALLED_APPS_RESOLVE_APP_PERMISSIONS", String.class);
    /**
     * String in, no result, the same shape as installedAppsResolveAppPermissions.
     */
    public static final CmdCodeItem installedAppsInstallAppByPath = CmdCodeFactory.newCodeNoResult("INSTALLED_APPS_INSTALL_APP_BY_PATH", String.class);
    /**
     * Parameterless, returns a raw List.
     */
    public static final CmdCodeItem installedAppsGetInstalledFromUnknownSources = CmdCodeFactory.newCodeNoParams("INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES", List.class);

    // CUSTOMER_CARE
    @Deprecated
    public static final CmdCodeItem sendCustomerCare = CmdCodeFactory.newCode("SEND_CUSTOMER_CARE", CustomerCareMessage.class, Boolean.class);
    /**
     * Deprecated like sendCustomerCare above, but declares no result where sendCustomerCare
     * returns a Boolean.
     */
    @Deprecated
    public static final CmdCodeItem customerCareSendBackgroundRequest = CmdCodeFactory.newCodeNoResult("CUSTOMER_CARE_SEND_BACKGROUND_REQUEST", CustomerCareMessage.class);
    /**
     * Store side of a pair with getSavedCustomerCareDescriptionText: String in, no result.
     */
    public static final CmdCodeItem saveCustomerCareDescriptionText = CmdCodeFactory.newCodeNoResult("SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT", String.class);
    /**
     * Read side of the pair: no parameter, String out.
     */
    public static final CmdCodeItem getSavedCustomerCareDescriptionText = CmdCodeFactory.newCodeNoParams("GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT", String.class);

    // HELP SUPPORT STACK
    // in:  HelpPage : open help stack with specific page
    public static final CmdCodeItem openHelpPage = CmdCodeFactory.newCodeNoResult("OPEN_HELP_PAGE", HelpPage.class);

    // PARENTAL_STACK
    public static final CmdCodeItem blockAppOutOfComplianceNavigationStack = CmdCodeFactory.newCode("BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK", String.class, Map.class);
    /**
     * Integer in, raw Map out, while blockAppOutOfComplianceNavigationStack above takes a String
     * and also returns a Map.
     */
    public static final CmdCodeItem blockAppBlockRulesStack = CmdCodeFactory.newCode("BLOCK_APP_BLOCK_RULES_STACK", Integer.class, Map.class);

    // VERSION_CHECK
    public static final CmdCodeItem versionCheckGetVersionStatus = CmdCodeFactory.newCodeNoParams("VERSION_CHECK_GET_VERSION_STATUS", UpdateState.class);
    /**
     * Name-only command, with neither parameter nor result.
     */
    public static final CmdCodeItem versionCheckDownloadFromVendorServer = CmdCodeFactory.newCode("VERSION_CHECK_DOWNLOAD_FROM_ESET_SERVER");
    /**
     * Name-only, as is versionCheckCheckNewVersion below.
     */
    public static final CmdCodeItem versionCheckUpdateApplication = CmdCodeFactory.newCode("VERSION_CHECK_UPDATE_APPLICATION");
    /**
     * No parameter, Boolean out.
     */
    public static final CmdCodeItem versionCheckEnabled = CmdCodeFactory.newCodeNoParams("VERSION_CHECK_ENABLED", Boolean.class);
    /**
     * No parameter, FileEntry out.
     */
    public static final CmdCodeItem versionCheckGetNewVersionInfo = CmdCodeFactory.newCodeNoParams("VERSION_CHECK_GET_NEW_VERSION_INFO", FileEntry.class);
    public static final CmdCodeItem versionCheckCheckNewVersion = CmdCodeFactory.newCode("VERSION_CHECK_CHECK_NEW_VERSION");
    /**
     * String in, no result, unlike the name-only versionCheckCheckNewVersion above.
     */
    public static final CmdCodeItem versionCheckCheckPreferredVersion = CmdCodeFactory.newCodeNoResult("VERSION_CHECK_CHECK_PREFERRED_VERSION", String.class);

    // LOCATION
    public static final CmdCodeItem positionStartTracking = CmdCodeFactory.newCode("POSITION_START_TRACKING");
    /**
     * Name-only counterpart of positionStartTracking.
     */
    public static final CmdCodeItem positionStopTracking = CmdCodeFactory.newCode("POSITION_STOP_TRACKING");
    /**
     * Takes a LocationRequest2 and declares no result; EventKeys.onRequestLocationFound is the
     * event code typed with LocationResult2.
     */
    public static final CmdCodeItem positionGetLocationAsync = CmdCodeFactory.newCodeNoResult("POSITION_GET_LOCATION_ASYNC", LocationRequest2.class);
    /**
     * Takes the same LocationRequest2 type as the request commands, with no result.
     */
    public static final CmdCodeItem positionCancelLocationRequest = CmdCodeFactory.newCodeNoResult("POSITION_CANCEL_LOCATION_REQUEST", LocationRequest2.class);
    /**
     * Same LocationRequest2-in, no-result shape as the two commands above.
     */
    public static final CmdCodeItem positionGetLastKnownLocationAsync = CmdCodeFactory.newCodeNoResult("POSITION_GET_LAST_KNOWN_LOCATION_ASYNC", LocationRequest2.class);
    /**
     * Name-only command.
     */
    public static final CmdCodeItem positionTimerExpired = CmdCodeFactory.newCode("POSITION_TIMER_EXPIRED");

    // Schedule
    // request that new day starts
    public static final CmdCodeItem scheduleNewDayStarted = CmdCodeFactory.newCode("SCHEDULE_NEW_DAY_STARTED");

    // START OVERLAYS
    public static final CmdCodeItem isOverlayPermissionGranted = CmdCodeFactory.newCodeNoParams("IS_OVERLAY_PERMISSION_GRANTED", Boolean.class);
    /**
     * Name-only, placed between the two Boolean queries isOverlayPermissionGranted and
     * isOverlayPermissionPossible.
     */
    public static final CmdCodeItem refreshOverlayPermissionGranted = CmdCodeFactory.newCode("REFRESH_OVERLAY_PERMISSION_GRANTED");
    /**
     * No parameter, Boolean out.
     */
    public static final CmdCodeItem isOverlayPermissionPossible = CmdCodeFactory.newCodeNoParams("IS_OVERLAY_PERMISSION_POSSIBLE", Boolean.class);
    // END OVERLAYS

    // START USAGE STATS
    public static final CmdCodeItem isUsageStatsEnabled = CmdCodeFactory.newCodeNoParams("IS_USAGE_STATS_ENABLED", Boolean.class);
    /**
     * Same shape as isUsageStatsEnabled: no parameter, Boolean out.
     */
    public static final CmdCodeItem isUsageStatsPossible = CmdCodeFactory.newCodeNoParams("IS_USAGE_STATS_POSSIBLE", Boolean.class);
    // END USAGE STATS

    // Bootup
    public static final CmdCodeItem onBootupAction = CmdCodeFactory.newCode("ON_BOOTUP_ACTION");

    // GOOGLE_AUTO_RESTORE
    public static final CmdCodeItem setGoogleAutoRestoreEnabled = CmdCodeFactory.newCodeNoResult("SET_GOOGLE_AUTO_RESTORE_ENABLED", Boolean.class);
}
