/*
 * Declares the event codes for application-wide notifications as public static final constants.
 * Each is built once, at class initialization, by a static factory of EventCodeFactory from an
 * upper-case name string and, where given, a payload class. Three kinds are produced: plain
 * EventCodeItem from newEventCode, CacheableEventCodeItem from newCacheableEventCode, and
 * AbstractCodeItem from newAbstractCode with a Boolean and a NoData class. Some factory calls pass
 * a further value after the class, such as Boolean.TRUE or StatusCode.CANCELED. The class is
 * abstract and has no instance members, so it only holds these shared constants.
 */
package app.events3;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

import app.data.ActivityResultInfo;
import app.data.ItemList;
import com.quanorix.commontools.common.entities.ActivationResult;

import app.config6.LicenseState;
import app.config6.LicenseType;
import app.config6.LicenseType2;

import app.guard.ApplicationRecord;
import app.guard.ContentSource;
import app.guard.UpdateState;

import app.labels.LabeledItem;

import app.license6.ActivationRequest;

import location.LocationResult2;

import app.promo.PromoCodeSettings;

import state.StageRecord;
import state.StatusCode;

import customization.CustomizationPackage;

import android.content.Intent;
import android.util.Pair;

import java.util.List;

/**
 * List of all keys for events / observables not related to specific context.
 */
public abstract class EventKeys extends EventCodeFactory {

    // LICENSE
    // out: LicenseType
    public static final CacheableEventCodeItem featureSetChanged = EventCodeFactory.newCacheableEventCode("FEATURE_SET_CHANGED", LicenseType.class);
    /**
     * Built with the name alone, so unlike featureSetChanged above it is neither cacheable nor
     * tied to a payload class.
     */
    public static final EventCodeItem licenseChanged = EventCodeFactory.newEventCode("LICENSE_CHANGED");
    /**
     * This annotation marks licenseStateChanged two lines down; the comment line in between does
     * not detach it, and the deprecated code is still created at class load.
     */
    @Deprecated
    // out: LicenseState
    public static final CacheableEventCodeItem licenseStateChanged = EventCodeFactory.newCacheableEventCode("LICENSE_STATE_CHANGED", LicenseState.class);
    /**
     * Deprecated like the key above; its factory call also passes LicenseType2.UNKNOWN after the
     * class, which featureSetChanged and licenseStateChanged do not.
     */
    @Deprecated
    // out: LicenseType2
    public static final CacheableEventCodeItem licenseTypeChanged = EventCodeFactory.newCacheableEventCode("LICENSE_TYPE_CHANGED", LicenseType2.class, LicenseType2.UNKNOWN);
    // out: CustomizationPackage
    public static final CacheableEventCodeItem customizationPackageChanged = EventCodeFactory.newCacheableEventCode("CUSTOMIZATION_PACKAGE_CHANGED", CustomizationPackage.class);
    // out: LicenseActivation
    public static final CacheableEventCodeItem licenseActivationFinished = EventCodeFactory.newCacheableEventCode("LICENSE_ACTIVATION_FINISHED", ActivationResult.class);
    // in:  ActivationRequest
    public static final EventCodeItem licenseResync = EventCodeFactory.newEventCode("LICENSE_RESYNC", ActivationRequest.class);
    /**
     * Declared without a payload class, in contrast to licenseResync just above, which registers
     * ActivationRequest.
     */
    public static final EventCodeItem refreshProductPrice = EventCodeFactory.newEventCode("REFRESH_PRODUCT_PRICE");

    // DEVICE LOCK
    // out: - request to remove mdm component (external request)
    public static final EventCodeItem deviceAdminRemoveRequestExternal = EventCodeFactory.newEventCode("DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL");
    // out: failed password entered
    // out: -
    public static final EventCodeItem deviceAdminPasswordFailed = EventCodeFactory.newEventCode("DEVICE_ADMIN_PASSWORD_FAILED");
    // out: password succeed
    // out: -
    public static final EventCodeItem deviceAdminPasswordSucceed = EventCodeFactory.newEventCode("DEVICE_ADMIN_PASSWORD_SUCCEED");
    // out: device lock password has been changed
    // out: -
    public static final EventCodeItem deviceAdminPasswordChanged = EventCodeFactory.newEventCode("DEVICE_ADMIN_PASSWORD_CHANGED");
    // out: Integer - device locked
    public static final EventCodeItem deviceLocked = EventCodeFactory.newEventCode("DEVICE_LOCKED", Integer.class);
    // out: Integer - device unlocked
    public static final EventCodeItem deviceUnlocked = EventCodeFactory.newEventCode("DEVICE_UNLOCKED", Integer.class);
    // out: message to show on screen
    public static final EventCodeItem deviceLockUpdateUserMessage = EventCodeFactory.newEventCode("DEVICE_LOCK_UPDATE_USER_MESSAGE", String.class);
    // out: trusted friend number
    public static final EventCodeItem deviceLockTrustedFriendCalled = EventCodeFactory.newEventCode("DEVICE_LOCK_TRUSTED_FRIEND_CALLED", String.class);
    // out: device admin password expiring
    public static final EventCodeItem deviceAdminPasswordExpiring = EventCodeFactory.newEventCode("DEVICE_ADMIN_PASSWORD_EXPIRING", NoData.class);
    // out: uninstall has been requested
    public static final EventCodeItem uninstallRequested = EventCodeFactory.newEventCode("UNINSTALL_REQUESTED", NoData.class);
    // out: refresh installed/running applications
    public static final EventCodeItem installedApplicationsChanged = EventCodeFactory.newEventCode("INSTALLED_APPLICATIONS_CHANGED", List.class);
    /**
     * Like installedApplicationsChanged, it registers the raw List class, so the element type of
     * the list is not part of the code and sender and receiver must agree on it.
     */
    public static final EventCodeItem installedApplicationsUninstalled = EventCodeFactory.newEventCode("INSTALLED_APPLICATIONS_UNINSTALLED", List.class);
    // in: -
    public static final EventCodeItem deviceOwnerGranted = EventCodeFactory.newEventCode("DEVICE_OWNER_GRANTED");

    /**
     * Companion of deviceOwnerGranted; both are name-only codes, so neither declares a payload.
     */
    public static final EventCodeItem checkDeviceOwnerGranted = EventCodeFactory.newEventCode("CHECK_DEVICE_OWNER_GRANTED");
    // ENROLLMENT:
    // out: enrollment link loaded
    public static final EventCodeItem enrollmentLinkLoaded = EventCodeFactory.newEventCode("ENROLLMENT_LINK_LOADED", String.class);
    // out: device admin has been added
    // in: -
    public static final EventCodeItem deviceAdminAdded = EventCodeFactory.newEventCode("DEVICE_ADMIN_ADDED");
    // out: device admin has been removed
    // in: -
    public static final EventCodeItem deviceAdminRemoved = EventCodeFactory.newEventCode("DEVICE_ADMIN_REMOVED");
    // out: external mdm has been removed
    public static final EventCodeItem deviceAdminRemovedExternalApplication = EventCodeFactory.newEventCode("DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION", String.class);
    // in: external attempt to remove device admin
    public static final EventCodeItem deviceAdminExternalAttemptToRemove = EventCodeFactory.newEventCode("DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE");
    // in: periodic refresh, no data in request
    public static final EventCodeItem periodicRefresh = EventCodeFactory.newEventCode("PERIODIC_REFRESH");

    // SYSTEM EVENTS
    // out: user foreground state - { true: foreground, false: not foreground }
    public static final CacheableEventCodeItem userForegroundStateChanged = EventCodeFactory.newCacheableEventCode("USER_FOREGROUND_STATE_CHANGED", Boolean.class, Boolean.TRUE);
    /**
     * This key and the following system keys through settingsMobileDataSettingChanged are all
     * name-only plain event codes; userForegroundStateChanged above is the one cacheable,
     * Boolean-typed key in this group.
     */
    public static final EventCodeItem screenOff = EventCodeFactory.newEventCode("SCREEN_OFF");
    /**
     * Counterpart of screenOff, likewise declared with no payload class.
     */
    public static final EventCodeItem screenOn = EventCodeFactory.newEventCode("SCREEN_ON");
    /**
     * Kept separate from screenOn, so the screen turning on and the screen being unlocked are
     * distinct codes.
     */
    public static final EventCodeItem screenUnlocked = EventCodeFactory.newEventCode("SCREEN_UNLOCKED");
    /**
     * Paired with phoneIsIdleNoCall below; neither registers a payload type.
     */
    public static final EventCodeItem phoneIncomingCall = EventCodeFactory.newEventCode("PHONE_INCOMING_CALL");
    public static final EventCodeItem phoneIsIdleNoCall = EventCodeFactory.newEventCode("PHONE_IS_IDLE_NO_CALL");
    /**
     * No payload class is registered for this key.
     */
    public static final EventCodeItem systemLocaleChanged = EventCodeFactory.newEventCode("SYSTEM_LOCALE_CHANGED");
    /**
     * Declares no payload class; compare permissionGranted further down, which carries a String.
     */
    public static final EventCodeItem accessRightsChanged = EventCodeFactory.newEventCode("ACCESS_RIGHTS_CHANGED");
    /**
     * Paired with deviceChargerDisconnected below, both without payload.
     */
    public static final EventCodeItem deviceChargerConnected = EventCodeFactory.newEventCode("DEVICE_CHARGER_CONNECTED");
    public static final EventCodeItem deviceChargerDisconnected = EventCodeFactory.newEventCode("DEVICE_CHARGER_DISCONNECTED");
    public static final EventCodeItem batteryLow = EventCodeFactory.newEventCode("BATTERY_LOW ");
    /**
     * Counterpart of batteryLow above, declared in the same name-only way.
     */
    public static final EventCodeItem batteryOk = EventCodeFactory.newEventCode("BATTERY_OK");
    /**
     * Deprecated but still initialized with the class, so existing references still point to a
     * constructed code.
     */
    @Deprecated
    public static final EventCodeItem connectivityChange = EventCodeFactory.newEventCode("CONNECTIVITY_CHANGE");
    /**
     * Name-only code; no payload class is declared for it.
     */
    public static final EventCodeItem ringerModeChanged = EventCodeFactory.newEventCode("RINGER_MODE_CHANGED");
    /**
     * Last of the name-only system keys that begin at screenOff.
     */
    public static final EventCodeItem settingsMobileDataSettingChanged = EventCodeFactory.newEventCode("SETTINGS_MOBILE_DATA_SETTING_CHANGED");

    // APPS
    // out: ApplicationRecord
    public static final EventCodeItem applicationInstalled = EventCodeFactory.newEventCode("APPLICATION_INSTALLED", ApplicationRecord.class);
    // out: refresh active device admin apps
    public static final EventCodeItem refreshActiveDeviceAdminApps = EventCodeFactory.newEventCode("REFRESH_ACTIVE_DEVICE_ADMIN_APPS");
    // out: ApplicationRecord
    public static final EventCodeItem applicationChanged = EventCodeFactory.newEventCode("APPLICATION_CHANGED", ApplicationRecord.class);
    // out: String - application which has been uninstalled
    public static final EventCodeItem applicationUninstalled = EventCodeFactory.newEventCode("APPLICATION_UNINSTALLED", String.class);
    // out: LabeledItem of unknown application which has been started
    public static final EventCodeItem unknownApplicationStarted = EventCodeFactory.newEventCode("UNKNOWN_APPLICATION_STARTED", LabeledItem.class);
    // out: LabeledItem of application which has been started
    public static final CacheableEventCodeItem applicationStarted = EventCodeFactory.newCacheableEventCode("APPLICATION_STARTED", LabeledItem.class);
    // out: list of running applications
    public static final EventCodeItem applicationsRunning = EventCodeFactory.newEventCode("APPLICATIONS_RUNNING", List.class);
    // out: LabeledItem of application which has been finished
    public static final EventCodeItem applicationFinished = EventCodeFactory.newEventCode("APPLICATION_FINISHED", LabeledItem.class);

    // AUTHENTICATION
    // out: the correct password for fingerprint entered
    public static final EventCodeItem correctFingerprintPassword = EventCodeFactory.newEventCode("CORRECT_FINGERPRINT_PASSWORD");
    // out: Fingerprint is disabled because of too many incorrect attempts
    public static final EventCodeItem incorrectFingerprintLockout = EventCodeFactory.newEventCode("INCORRECT_FINGERPRINT_LOCKOUT");
    // out: the correct password for access to protected module entered
    public static final EventCodeItem correctSecurityPassword = EventCodeFactory.newEventCode("CORRECT_SECURITY_PASSWORD");
    // out: an incorrect password for access to protected module entered
    public static final EventCodeItem incorrectSecurityPassword = EventCodeFactory.newEventCode("INCORRECT_SECURITY_PASSWORD");

    // MODULE_UPDATE
    public static final EventCodeItem modulesUpdateStarted = EventCodeFactory.newEventCode("MODULES_UPDATE_STARTED");
    // out: StatusCode
    public static final EventCodeItem modulesUpdateFinished = EventCodeFactory.newEventCode("MODULES_UPDATE_FINISHED", StatusCode.class, StatusCode.CANCELED);
    /**
     * Name-only, whereas modulesUpdateFinished above registers StatusCode and passes
     * StatusCode.CANCELED after it.
     */
    public static final EventCodeItem bootupModulesUpdateFinished = EventCodeFactory.newEventCode("BOOTUP_MODULES_UPDATE_FINISHED");
    // out: StageRecord
    public static final EventCodeItem modulesUpdateProgressChanged = EventCodeFactory.newEventCode("MODULES_UPDATE_PROGRESS_CHANGED", StageRecord.class);

    // ECP_ASSOCIATION & ECP_DISASSOCIATION
    // out: -
    public static final EventCodeItem ecpAssociationFinished = EventCodeFactory.newEventCode("ECP_ASSOCIATION_FINISHED");
    //out: error code
    public static final EventCodeItem ecpAssociationFinishedWithError = EventCodeFactory.newEventCode("ECP_ASSOCIATION_FINISHED_WITH_ERROR", Long.class);
    /**
     * Success counterpart of ecpDisassociationFinishedWithError below; only the failure variant
     * declares a payload, a Long.
     */
    public static final EventCodeItem ecpDisassociationFinished = EventCodeFactory.newEventCode("ECP_DISASSOCIATION_FINISHED");
    //out: error code
    public static final EventCodeItem ecpDisassociationFinishedWithError = EventCodeFactory.newEventCode("ECP_DISASSOCIATION_FINISHED_WITH_ERROR", Long.class);

    // out: ActivityResultInfo
    public static final EventCodeItem externalActivityResult = EventCodeFactory.newEventCode("EXTERNAL_ACTIVITY_RESULT", ActivityResultInfo.class);
    /**
     * Registers ItemList as payload, unlike the ActivityResultInfo of externalActivityResult
     * above.
     */
    public static final EventCodeItem contactsContactSelected = EventCodeFactory.newEventCode("CONTACTS_CONTACT_SELECTED", ItemList.class);
    /**
     * Registers ContentSource as its payload class.
     */
    public static final EventCodeItem photoPicked = EventCodeFactory.newEventCode("PHOTO_PICKED", ContentSource.class);

    // out: String - new push message
    @Deprecated
    @SuppressWarnings("WeakerAccess")
    public static final EventCodeItem pushMessageReceived = EventCodeFactory.newEventCode("PUSH_MESSAGE_RECEIVED", String.class, null);
    /**
     * Name-only; importSuccess and exportSuccess below follow it, and of those only exportSuccess
     * declares a String payload.
     */
    public static final EventCodeItem importExportFinished = EventCodeFactory.newEventCode("IMPORT_EXPORT_FINISHED");
    /**
     * Unlike exportSuccess, it registers no payload class.
     */
    public static final EventCodeItem importSuccess = EventCodeFactory.newEventCode("IMPORT_SUCCESS");
    // out: String
    public static final EventCodeItem exportSuccess = EventCodeFactory.newEventCode("EXPORT_SUCCESS", String.class);
    //Fired when the media is ejected
    public static final EventCodeItem mediaEject = EventCodeFactory.newEventCode("MEDIA_EJECT", String.class);
    //Fired when the media is removed without being unmounted
    // out: unique media identificator
    public static final EventCodeItem mediaBadRemoval = EventCodeFactory.newEventCode("MEDIA_BAD_REMOVAL", String.class);
    // out: unique media identificator
    public static final EventCodeItem mediaMount = EventCodeFactory.newEventCode("MEDIA_MOUNT", String.class);

    // out: Boolean state, AnyType
    public static final AbstractCodeItem moduleStateChanged = EventCodeFactory.newAbstractCode("MODULE_STATE_CHANGED", Boolean.class, NoData.class);

    // SIM state changed
    public static final EventCodeItem simStateChanged = EventCodeFactory.newEventCode("SIM_STATE_CHANGED", NoData.class);
    // out: nfc state changed
    public static final EventCodeItem nfcStateChanged = EventCodeFactory.newEventCode("NFC_STATE_CHANGED");

    /**
     * Name-only code, separate from onRequestLocationFound below, which carries LocationResult2.
     */
    public static final EventCodeItem locationProvidersStateChanged = EventCodeFactory.newEventCode("LOCATION_PROVIDERS_STATE_CHANGED");

    /**
     * Declares an Integer payload, while locationProvidersStateChanged above declares none.
     */
    public static final EventCodeItem geofencingApiFailure = EventCodeFactory.newEventCode("GEOFENCING_API_FAILURE", Integer.class);

    /**
     * Built by newAbstractCode with Boolean and NoData, the same shape as moduleStateChanged and
     * specialPermissionStateChanged, and typed as AbstractCodeItem rather than EventCodeItem.
     */
    public static final AbstractCodeItem parentModuleActiveChanged = EventCodeFactory.newAbstractCode("PARENT_MODULE_ACTIVE_CHANGED", Boolean.class, NoData.class);

    // return one time location
    public static final EventCodeItem onRequestLocationFound = EventCodeFactory.newEventCode("ON_REQUEST_LOCATION_FOUND", LocationResult2.class);

    /**
     * Registers the raw android.util.Pair class, so neither element type of the pair is recorded
     * in the code.
     */
    public static final EventCodeItem notificationIssueStateChanged = EventCodeFactory.newEventCode("NOTIFICATION_ISSUE_STATE_CHANGED", Pair.class);

    /**
     * Declares String as its payload class.
     */
    public static final EventCodeItem analyticsSetCampaign = EventCodeFactory.newEventCode("ANALYTICS_SET_CAMPAIGN", String.class);

    /**
     * Paired with applicationAlreadyUpdated below; both are name-only.
     */
    public static final EventCodeItem applicationAlreadyInstalled = EventCodeFactory.newEventCode("APPLICATION_ALREADY_INSTALLED");
    public static final EventCodeItem applicationAlreadyUpdated = EventCodeFactory.newEventCode("APPLICATION_ALREADY_UPDATED");

    // accessibility service enabled state
    public static final CacheableEventCodeItem accessibilityEnabledStateChanged = EventCodeFactory.newCacheableEventCode("ACCESSIBILITY_ENABLED_STATE_CHANGED", Boolean.class, Boolean.FALSE);

    /**
     * Passes NoData.class explicitly, as onShutDown does, whereas dayChanged and monthChanged
     * below pass only the name.
     */
    public static final EventCodeItem timeChanged = EventCodeFactory.newEventCode("TIME_CHANGED", NoData.class);
    public static final EventCodeItem onShutDown = EventCodeFactory.newEventCode("ON_SHUT_DOWN", NoData.class);
    /**
     * Declares String as its payload class.
     */
    public static final EventCodeItem permissionGranted = EventCodeFactory.newEventCode("PERMISSION_GRANTED", String.class);
    /**
     * Paired with securityPasswordWasSet below; both are name-only.
     */
    public static final EventCodeItem securityPasswordWasRemoved = EventCodeFactory.newEventCode("SECURITY_PASSWORD_WAS_REMOVED");
    public static final EventCodeItem securityPasswordWasSet = EventCodeFactory.newEventCode("SECURITY_PASSWORD_WAS_SET");

    /**
     * Registers UpdateState, the same type that RequestKeys.versionCheckGetVersionStatus declares
     * as its result.
     */
    public static final EventCodeItem versionCheckStateChanged = EventCodeFactory.newEventCode("VERSION_CHECK_STATE_CHANGED", UpdateState.class);

    /**
     * Name-only, as is monthChanged below; compare RequestKeys.scheduleNewDayStarted, which is a
     * command code rather than an event.
     */
    public static final EventCodeItem dayChanged = EventCodeFactory.newEventCode("DAY_CHANGED");
    public static final EventCodeItem monthChanged = EventCodeFactory.newEventCode("MONTH_CHANGED");

    /**
     * Another newAbstractCode key with Boolean and NoData, typed AbstractCodeItem.
     */
    public static final AbstractCodeItem specialPermissionStateChanged = EventCodeFactory.newAbstractCode("SPECIAL_PERMISSION_STATE_CHANGED", Boolean.class, NoData.class);

    // OVERLAYS
    public static final EventCodeItem overlayPermissionStateUpdate = EventCodeFactory.newEventCode("OVERLAY_PERMISSION_STATE_UPDATE", Boolean.class, Boolean.TRUE);
    /**
     * Registers Intent as payload, while overlayPermissionStateUpdate above registers Boolean and
     * passes Boolean.TRUE after it; RequestKeys holds the matching isOverlayPermissionGranted and
     * isOverlayPermissionPossible commands.
     */
    public static final EventCodeItem overlayPermissionSettingsOpen = EventCodeFactory.newEventCode("OVERLAY_PERMISSION_SETTINGS_OPEN", Intent.class);
    // END OVERLAYS
    public static final EventCodeItem backgroundLocationPermissionRequested = EventCodeFactory.newEventCode("BACKGROUND_LOCATION_PERMISSION_REQUESTED");

    // USAGE STATS
    public static final EventCodeItem usageStatsStateUpdate = EventCodeFactory.newEventCode("USAGE_STATS_STATE_UPDATE", Boolean.class, Boolean.TRUE);
    /**
     * Same pairing as the overlay keys, a Boolean state key with Boolean.TRUE passed after the
     * class and then this Intent-typed key; RequestKeys declares isUsageStatsEnabled and
     * isUsageStatsPossible.
     */
    public static final EventCodeItem usageStatsSettingsOpen = EventCodeFactory.newEventCode("USAGE_STATS_SETTINGS_OPEN", Intent.class);

    // ACCESS_NOTIFICATION_POLICY
    public static final EventCodeItem accessNotificationPolicyPermissionStateChanged = EventCodeFactory.newEventCode("ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED", Boolean.class, Boolean.TRUE);

    /**
     * Registers the raw List class, so the element type is not recorded.
     */
    public static final EventCodeItem permissionsFromSettingsRequested = EventCodeFactory.newEventCode("PERMISSIONS_FROM_SETTINGS_REQUESTED", List.class);
    /**
     * Declares an Integer payload class.
     */
    public static final EventCodeItem onTrimMemory = EventCodeFactory.newEventCode("ON_TRIM_MEMORY", Integer.class);

    // PROMO_CODE
    public static final EventCodeItem promoCodeConfigurationChanged = EventCodeFactory.newEventCode("PROMO_CODE_CONFIGURATION_CHANGED");
    /**
     * Registers PromoCodeSettings, the class in the promo package, while
     * promoCodeConfigurationChanged above declares no payload.
     */
    public static final EventCodeItem promoCodeConfigurationDownloaded = EventCodeFactory.newEventCode("PROMO_CODE_CONFIGURATION_DOWNLOADED", PromoCodeSettings.class);

    /**
     * Declares no payload class; the related command RequestKeys.setGoogleAutoRestoreEnabled takes
     * a Boolean.
     */
    public static final EventCodeItem googleAutoRestoreFinished = EventCodeFactory.newEventCode("GOOGLE_AUTO_RESTORE_FINISHED");

    /**
     * Name-only code with no payload class.
     */
    public static final EventCodeItem defaultNotificationClickActionPerformed = EventCodeFactory.newEventCode("DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED");

    /**
     * Cacheable and typed Boolean, but unlike accessibilityEnabledStateChanged and
     * userForegroundStateChanged it passes no value after the class.
     */
    public static final CacheableEventCodeItem mdmHostnameVerificationResult = EventCodeFactory.newCacheableEventCode("MDM_HOSTNAME_VERIFICATION_RESULT", Boolean.class);
}
