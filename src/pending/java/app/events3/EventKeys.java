package app.events3;

import bus.EventDefinitions;
import bus.EventKey;
import bus.StickyEventKey;
import bus.EventType;
import bus.AnyType;

import app.data.ActivityResultInfo;
import app.data.ItemList;
import app.data.LicenseActivation;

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
public abstract class EventKeys extends EventDefinitions {

    // LICENSE
    // out: LicenseType
    public static final StickyEventKey featureSetChanged = EventDefinitions.sticky("FEATURE_SET_CHANGED", LicenseType.class);
    // out: -
    public static final EventKey licenseChanged = EventDefinitions.event("LICENSE_CHANGED");
    /**
     * The annotation applies to licenseStateChanged below, which is sticky with a LicenseState
     * payload.
     */
    @Deprecated
    // out: LicenseState
    public static final StickyEventKey licenseStateChanged = EventDefinitions.sticky("LICENSE_STATE_CHANGED", LicenseState.class);
    /**
     * The annotation applies to licenseTypeChanged below, which is created with
     * LicenseType2.UNKNOWN as its default value.
     */
    @Deprecated
    // out: LicenseType2
    public static final StickyEventKey licenseTypeChanged = EventDefinitions.stickyWithDefault("LICENSE_TYPE_CHANGED", LicenseType2.class, LicenseType2.UNKNOWN);
    // out: CustomizationPackage
    public static final StickyEventKey customizationPackageChanged = EventDefinitions.sticky("CUSTOMIZATION_PACKAGE_CHANGED", CustomizationPackage.class);
    // out: LicenseActivation
    public static final StickyEventKey licenseActivationFinished = EventDefinitions.sticky("LICENSE_ACTIVATION_FINISHED", LicenseActivation.class);
    // in:  ActivationRequest
    public static final EventKey licenseResync = EventDefinitions.dataEvent("LICENSE_RESYNC", ActivationRequest.class);
    // out: -
    public static final EventKey refreshProductPrice = EventDefinitions.event("REFRESH_PRODUCT_PRICE");

    // DEVICE LOCK
    // out: - request to remove mdm component (external request)
    public static final EventKey deviceAdminRemoveRequestExternal = EventDefinitions.event("DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL");
    // out: failed password entered
    // out: -
    public static final EventKey deviceAdminPasswordFailed = EventDefinitions.event("DEVICE_ADMIN_PASSWORD_FAILED");
    // out: password succeed
    // out: -
    public static final EventKey deviceAdminPasswordSucceed = EventDefinitions.event("DEVICE_ADMIN_PASSWORD_SUCCEED");
    // out: device lock password has been changed
    // out: -
    public static final EventKey deviceAdminPasswordChanged = EventDefinitions.event("DEVICE_ADMIN_PASSWORD_CHANGED");
    // out: Integer - device locked
    public static final EventKey deviceLocked = EventDefinitions.dataEvent("DEVICE_LOCKED", Integer.class);
    // out: Integer - device unlocked
    public static final EventKey deviceUnlocked = EventDefinitions.dataEvent("DEVICE_UNLOCKED", Integer.class);
    // out: message to show on screen
    public static final EventKey deviceLockUpdateUserMessage = EventDefinitions.dataEvent("DEVICE_LOCK_UPDATE_USER_MESSAGE", String.class);
    // out: trusted friend number
    public static final EventKey deviceLockTrustedFriendCalled = EventDefinitions.dataEvent("DEVICE_LOCK_TRUSTED_FRIEND_CALLED", String.class);
    // out: device admin password expiring
    public static final EventKey deviceAdminPasswordExpiring = EventDefinitions.dataEvent("DEVICE_ADMIN_PASSWORD_EXPIRING", AnyType.class);
    // out: uninstall has been requested
    public static final EventKey uninstallRequested = EventDefinitions.dataEvent("UNINSTALL_REQUESTED", AnyType.class);
    // out: refresh installed/running applications
    public static final EventKey installedApplicationsChanged = EventDefinitions.dataEvent("INSTALLED_APPLICATIONS_CHANGED", List.class);
    /**
     * out: List, the same payload type as installedApplicationsChanged.
     */
    public static final EventKey installedApplicationsUninstalled = EventDefinitions.dataEvent("INSTALLED_APPLICATIONS_UNINSTALLED", List.class);
    // in: -
    public static final EventKey deviceOwnerGranted = EventDefinitions.event("DEVICE_OWNER_GRANTED");

    /**
     * No payload. This is a key separate from deviceOwnerGranted.
     */
    public static final EventKey checkDeviceOwnerGranted = EventDefinitions.event("CHECK_DEVICE_OWNER_GRANTED");
    // ENROLLMENT:
    // out: enrollment link loaded
    public static final EventKey enrollmentLinkLoaded = EventDefinitions.dataEvent("ENROLLMENT_LINK_LOADED", String.class);
    // out: device admin has been added
    // in: -
    public static final EventKey deviceAdminAdded = EventDefinitions.event("DEVICE_ADMIN_ADDED");
    // out: device admin has been removed
    // in: -
    public static final EventKey deviceAdminRemoved = EventDefinitions.event("DEVICE_ADMIN_REMOVED");
    // out: external mdm has been removed
    public static final EventKey deviceAdminRemovedExternalApplication = EventDefinitions.dataEvent("DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION", String.class);
    // in: external attempt to remove device admin
    public static final EventKey deviceAdminExternalAttemptToRemove = EventDefinitions.event("DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE");
    // in: periodic refresh, no data in request
    public static final EventKey periodicRefresh = EventDefinitions.event("PERIODIC_REFRESH");

    // SYSTEM EVENTS
    // out: user foreground state - { true: foreground, false: not foreground }
    public static final StickyEventKey userForegroundStateChanged = EventDefinitions.stickyWithDefault("USER_FOREGROUND_STATE_CHANGED", Boolean.class, Boolean.TRUE);
    // out: -
    public static final EventKey screenOff = EventDefinitions.event("SCREEN_OFF");
    // out: -
    public static final EventKey screenOn = EventDefinitions.event("SCREEN_ON");
    // out: -
    public static final EventKey screenUnlocked = EventDefinitions.event("SCREEN_UNLOCKED");
    // out: -
    public static final EventKey phoneIncomingCall = EventDefinitions.event("PHONE_INCOMING_CALL");
    // out: -
    public static final EventKey phoneIsIdleNoCall = EventDefinitions.event("PHONE_IS_IDLE_NO_CALL");
    // out: -
    public static final EventKey systemLocaleChanged = EventDefinitions.event("SYSTEM_LOCALE_CHANGED");
    // out: -
    public static final EventKey accessRightsChanged = EventDefinitions.event("ACCESS_RIGHTS_CHANGED");
    // out: -
    public static final EventKey deviceChargerConnected = EventDefinitions.event("DEVICE_CHARGER_CONNECTED");
    /**
     * out: -
     */
    public static final EventKey deviceChargerDisconnected = EventDefinitions.event("DEVICE_CHARGER_DISCONNECTED");
    // out: -
    public static final EventKey batteryLow = EventDefinitions.event("BATTERY_LOW ");
    // out: -
    public static final EventKey batteryOk = EventDefinitions.event("BATTERY_OK");
    /**
     * The annotation applies to connectivityChange below, which carries no payload.
     */
    @Deprecated
    // out: -
    public static final EventKey connectivityChange = EventDefinitions.event("CONNECTIVITY_CHANGE");
    // out: -
    public static final EventKey ringerModeChanged = EventDefinitions.event("RINGER_MODE_CHANGED");
    // out: -
    public static final EventKey settingsMobileDataSettingChanged = EventDefinitions.event("SETTINGS_MOBILE_DATA_SETTING_CHANGED");

    // APPS
    // out: ApplicationRecord
    public static final EventKey applicationInstalled = EventDefinitions.dataEvent("APPLICATION_INSTALLED", ApplicationRecord.class);
    // out: refresh active device admin apps
    public static final EventKey refreshActiveDeviceAdminApps = EventDefinitions.event("REFRESH_ACTIVE_DEVICE_ADMIN_APPS");
    // out: ApplicationRecord
    public static final EventKey applicationChanged = EventDefinitions.dataEvent("APPLICATION_CHANGED", ApplicationRecord.class);
    // out: String - application which has been uninstalled
    public static final EventKey applicationUninstalled = EventDefinitions.dataEvent("APPLICATION_UNINSTALLED", String.class);
    // out: LabeledItem of unknown application which has been started
    public static final EventKey unknownApplicationStarted = EventDefinitions.dataEvent("UNKNOWN_APPLICATION_STARTED", LabeledItem.class);
    // out: LabeledItem of application which has been started
    public static final StickyEventKey applicationStarted = EventDefinitions.sticky("APPLICATION_STARTED", LabeledItem.class);
    // out: list of running applications
    public static final EventKey applicationsRunning = EventDefinitions.dataEvent("APPLICATIONS_RUNNING", List.class);
    // out: LabeledItem of application which has been finished
    public static final EventKey applicationFinished = EventDefinitions.dataEvent("APPLICATION_FINISHED", LabeledItem.class);

    // AUTHENTICATION
    // out: the correct password for fingerprint entered
    public static final EventKey correctFingerprintPassword = EventDefinitions.event("CORRECT_FINGERPRINT_PASSWORD");
    // out: Fingerprint is disabled because of too many incorrect attempts
    public static final EventKey incorrectFingerprintLockout = EventDefinitions.event("INCORRECT_FINGERPRINT_LOCKOUT");
    // out: the correct password for access to protected module entered
    public static final EventKey correctSecurityPassword = EventDefinitions.event("CORRECT_SECURITY_PASSWORD");
    // out: an incorrect password for access to protected module entered
    public static final EventKey incorrectSecurityPassword = EventDefinitions.event("INCORRECT_SECURITY_PASSWORD");

    // MODULE_UPDATE
    public static final EventKey modulesUpdateStarted = EventDefinitions.event("MODULES_UPDATE_STARTED");
    // out: StatusCode
    public static final EventKey modulesUpdateFinished = EventDefinitions.dataEventWithDefault("MODULES_UPDATE_FINISHED", StatusCode.class, StatusCode.CANCELED);
    // out: -
    public static final EventKey bootupModulesUpdateFinished = EventDefinitions.event("BOOTUP_MODULES_UPDATE_FINISHED");
    // out: StageRecord
    public static final EventKey modulesUpdateProgressChanged = EventDefinitions.dataEvent("MODULES_UPDATE_PROGRESS_CHANGED", StageRecord.class);

    // ECP_ASSOCIATION & ECP_DISASSOCIATION
    // out: -
    public static final EventKey ecpAssociationFinished = EventDefinitions.event("ECP_ASSOCIATION_FINISHED");
    //out: error code
    public static final EventKey ecpAssociationFinishedWithError = EventDefinitions.dataEvent("ECP_ASSOCIATION_FINISHED_WITH_ERROR", Long.class);
    // out: -
    public static final EventKey ecpDisassociationFinished = EventDefinitions.event("ECP_DISASSOCIATION_FINISHED");
    //out: error code
    public static final EventKey ecpDisassociationFinishedWithError = EventDefinitions.dataEvent("ECP_DISASSOCIATION_FINISHED_WITH_ERROR", Long.class);

    // out: ActivityResultInfo
    public static final EventKey externalActivityResult = EventDefinitions.dataEvent("EXTERNAL_ACTIVITY_RESULT", ActivityResultInfo.class);
    /**
     * out: ItemList of selected contacts.
     */
    public static final EventKey contactsContactSelected = EventDefinitions.dataEvent("CONTACTS_CONTACT_SELECTED", ItemList.class);
    /**
     * out: ContentSource of the picked photo.
     */
    public static final EventKey photoPicked = EventDefinitions.dataEvent("PHOTO_PICKED", ContentSource.class);

    // out: String - new push message
    @Deprecated
    @SuppressWarnings("WeakerAccess")
    public static final EventKey pushMessageReceived = EventDefinitions.dataEventWithDefault("PUSH_MESSAGE_RECEIVED", String.class, null);
    // out: -
    public static final EventKey importExportFinished = EventDefinitions.event("IMPORT_EXPORT_FINISHED");
    // out: -
    public static final EventKey importSuccess = EventDefinitions.event("IMPORT_SUCCESS");
    // out: String
    public static final EventKey exportSuccess = EventDefinitions.dataEvent("EXPORT_SUCCESS", String.class);
    //Fired when the media is ejected
    public static final EventKey mediaEject = EventDefinitions.dataEvent("MEDIA_EJECT", String.class);
    //Fired when the media is removed without being unmounted
    // out: unique media identificator
    public static final EventKey mediaBadRemoval = EventDefinitions.dataEvent("MEDIA_BAD_REMOVAL", String.class);
    // out: unique media identificator
    public static final EventKey mediaMount = EventDefinitions.dataEvent("MEDIA_MOUNT", String.class);

    // out: Boolean state, AnyType
    public static final EventType moduleStateChanged = EventDefinitions.pairedEvent("MODULE_STATE_CHANGED", Boolean.class, AnyType.class);

    // SIM state changed
    public static final EventKey simStateChanged = EventDefinitions.dataEvent("SIM_STATE_CHANGED", AnyType.class);
    // out: nfc state changed
    public static final EventKey nfcStateChanged = EventDefinitions.event("NFC_STATE_CHANGED");

    // out: -
    public static final EventKey locationProvidersStateChanged = EventDefinitions.event("LOCATION_PROVIDERS_STATE_CHANGED");

    /**
     * out: Integer.
     */
    public static final EventKey geofencingApiFailure = EventDefinitions.dataEvent("GEOFENCING_API_FAILURE", Integer.class);

    /**
     * Paired event with a Boolean and an AnyType, the same shape as moduleStateChanged.
     */
    public static final EventType parentModuleActiveChanged = EventDefinitions.pairedEvent("PARENT_MODULE_ACTIVE_CHANGED", Boolean.class, AnyType.class);

    // return one time location
    public static final EventKey onRequestLocationFound = EventDefinitions.dataEvent("ON_REQUEST_LOCATION_FOUND", LocationResult2.class);

    /**
     * out: Pair. The raw class does not fix the element types, so sender and receiver must agree
     * on them.
     */
    public static final EventKey notificationIssueStateChanged = EventDefinitions.dataEvent("NOTIFICATION_ISSUE_STATE_CHANGED", Pair.class);

    /**
     * out: String.
     */
    public static final EventKey analyticsSetCampaign = EventDefinitions.dataEvent("ANALYTICS_SET_CAMPAIGN", String.class);

    /**
     * No payload.
     */
    public static final EventKey applicationAlreadyInstalled = EventDefinitions.event("APPLICATION_ALREADY_INSTALLED");
    /**
     * No payload.
     */
    public static final EventKey applicationAlreadyUpdated = EventDefinitions.event("APPLICATION_ALREADY_UPDATED");

    // accessibility service enabled state
    public static final StickyEventKey accessibilityEnabledStateChanged = EventDefinitions.stickyWithDefault("ACCESSIBILITY_ENABLED_STATE_CHANGED", Boolean.class, Boolean.FALSE);

    /**
     * out: AnyType.
     */
    public static final EventKey timeChanged = EventDefinitions.dataEvent("TIME_CHANGED", AnyType.class);
    /**
     * out: AnyType.
     */
    public static final EventKey onShutDown = EventDefinitions.dataEvent("ON_SHUT_DOWN", AnyType.class);
    /**
     * out: String.
     */
    public static final EventKey permissionGranted = EventDefinitions.dataEvent("PERMISSION_GRANTED", String.class);
    /**
     * No payload. securityPasswordWasSet is the counterpart.
     */
    public static final EventKey securityPasswordWasRemoved = EventDefinitions.event("SECURITY_PASSWORD_WAS_REMOVED");
    public static final EventKey securityPasswordWasSet = EventDefinitions.event("SECURITY_PASSWORD_WAS_SET");

    /**
     * out: UpdateState, the same type returned by the versionCheckGetVersionStatus query.
     */
    public static final EventKey versionCheckStateChanged = EventDefinitions.dataEvent("VERSION_CHECK_STATE_CHANGED", UpdateState.class);

    /**
     * No payload. monthChanged is a separate key.
     */
    public static final EventKey dayChanged = EventDefinitions.event("DAY_CHANGED");
    public static final EventKey monthChanged = EventDefinitions.event("MONTH_CHANGED");

    /**
     * Paired event with a Boolean and an AnyType.
     */
    public static final EventType specialPermissionStateChanged = EventDefinitions.pairedEvent("SPECIAL_PERMISSION_STATE_CHANGED", Boolean.class, AnyType.class);

    // OVERLAYS
    public static final EventKey overlayPermissionStateUpdate = EventDefinitions.dataEventWithDefault("OVERLAY_PERMISSION_STATE_UPDATE", Boolean.class, Boolean.TRUE);
    /**
     * out: Intent.
     */
    public static final EventKey overlayPermissionSettingsOpen = EventDefinitions.dataEvent("OVERLAY_PERMISSION_SETTINGS_OPEN", Intent.class);
    // END OVERLAYS
    public static final EventKey backgroundLocationPermissionRequested = EventDefinitions.event("BACKGROUND_LOCATION_PERMISSION_REQUESTED");

    // USAGE STATS
    public static final EventKey usageStatsStateUpdate = EventDefinitions.dataEventWithDefault("USAGE_STATS_STATE_UPDATE", Boolean.class, Boolean.TRUE);
    /**
     * out: Intent, the same shape as overlayPermissionSettingsOpen.
     */
    public static final EventKey usageStatsSettingsOpen = EventDefinitions.dataEvent("USAGE_STATS_SETTINGS_OPEN", Intent.class);

    // ACCESS_NOTIFICATION_POLICY
    public static final EventKey accessNotificationPolicyPermissionStateChanged = EventDefinitions.dataEventWithDefault("ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED", Boolean.class, Boolean.TRUE);

    /**
     * out: List.
     */
    public static final EventKey permissionsFromSettingsRequested = EventDefinitions.dataEvent("PERMISSIONS_FROM_SETTINGS_REQUESTED", List.class);
    /**
     * out: Integer.
     */
    public static final EventKey onTrimMemory = EventDefinitions.dataEvent("ON_TRIM_MEMORY", Integer.class);

    // PROMO_CODE
    public static final EventKey promoCodeConfigurationChanged = EventDefinitions.event("PROMO_CODE_CONFIGURATION_CHANGED");
    /**
     * out: PromoCodeSettings, while promoCodeConfigurationChanged above carries no payload.
     */
    public static final EventKey promoCodeConfigurationDownloaded = EventDefinitions.dataEvent("PROMO_CODE_CONFIGURATION_DOWNLOADED", PromoCodeSettings.class);

    /**
     * No payload.
     */
    public static final EventKey googleAutoRestoreFinished = EventDefinitions.event("GOOGLE_AUTO_RESTORE_FINISHED");

    /**
     * No payload.
     */
    public static final EventKey defaultNotificationClickActionPerformed = EventDefinitions.event("DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED");

    /**
     * Sticky Boolean created without a default, unlike the stickyWithDefault keys.
     */
    public static final StickyEventKey mdmHostnameVerificationResult = EventDefinitions.sticky("MDM_HOSTNAME_VERIFICATION_RESULT", Boolean.class);
}
