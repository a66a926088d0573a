/*
 * Builds a catalogue of typed event-code constants, each a public static final field created while
 * the class initializes by calling a static factory inherited from EventCodeFactory with a string
 * from the nested Key interface and a payload class. Three factories are used: newEventCode gives
 * an EventCodeItem, newCacheableEventCode gives a CacheableEventCodeItem, and newAbstractCode
 * gives an AbstractCodeItem with two type parameters. Some calls pass a third value after the
 * class, such as Boolean.TRUE, UpdateResult.OFFLINE or null. Key holds the plain string identities
 * as compile-time constants, and each typed field binds one of those strings to the class of data
 * that travels with it.
 */
package com.quanorix.commoncore.common;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activitylog.ActivityLogItem;
import com.quanorix.commoncore.androidapi.browsers.IBrowserHistoryObserver;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.MonitoredApplication;
import com.quanorix.commoncore.common.entities.NetworkDevice;
import com.quanorix.commoncore.common.entities.PickedPicture;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.common.entities.RemoteConfigurationData;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.broadcast.SmsSendResultReceiver;
import com.quanorix.commoncore.core.customizations.assets.ICustomizationPackage;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationType;
import com.quanorix.commoncore.core.module.SmsSenderModule;
import com.quanorix.commoncore.entities.UpdateProgressInfo;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commoncore.entities.locations.LocationResponse;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.LicenseState;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.common.entities.ExternalActivityResult;
import com.quanorix.commontools.common.entities.PhoneContact;
import com.quanorix.commontools.common.entities.UsbDevicePermissionResult;
import com.quanorix.commontools.core.module.modules.analytics.TransactionData;
import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.promocodes.PromoCodeData;

import java.util.List;
import java.util.Set;

/**
 * Holds only static constants and the nested Key interface, with no instance state. Every
 * initializer calls a factory unqualified from a static context, which works only because those
 * factories are static methods inherited from EventCodeFactory. Fields initialize in textual
 * order, but no initializer reads another EventCode field, and Key values are inlined constants,
 * so moving a declaration does not change any field's value.
 */
public class EventCode extends EventCodeFactory {
    /**
     * Passes its key and String.class to the two-argument newEventCode. For this entry and most
     * others, the field name here, the Key constant name and the Key string are the same text, so
     * any of them finds the same event.
     */
    public static final EventCodeItem<String> ECP_PORTAL_USERNAME_CHANGED = newEventCode(Key.ECP_PORTAL_USERNAME_CHANGED, String.class);

    /**
     * The declared type parameter and the class token given to the factory both name
     * ModuleAddress, so the field's static type agrees with the payload class recorded at
     * creation.
     */
    public static final EventCodeItem<ModuleAddress> MODULE_ACTIVE_STATE_CHANGED
            = newEventCode(Key.MODULE_ACTIVE_STATE_CHANGED, ModuleAddress.class);

    /**
     * Uses newCacheableEventCode and is typed CacheableEventCodeItem, unlike the plain
     * EventCodeItem fields around it. It passes no third value after FeatureSet.class, whereas
     * LICENSE_TYPE_CHANGED below uses the three-argument form.
     */
    public static final CacheableEventCodeItem<FeatureSet> FEATURE_SET_CHANGED
            = newCacheableEventCode(Key.FEATURE_SET_CHANGED, FeatureSet.class);

    /**
     * Uses the one-argument newEventCode, which still yields a field typed EventCodeItem<NoData>,
     * the same static type that other entries get by passing NoData.class explicitly.
     */
    public static final EventCodeItem<NoData> LICENSE_CHANGED = newEventCode(Key.LICENSE_CHANGED);

    /**
     * Deprecated here and also at its Key string, so javac flags use of either constant from
     * outside this class. The item itself is still created and stays cacheable with a LicenseState
     * payload.
     */
    @Deprecated
    public static final CacheableEventCodeItem<LicenseState> LICENSE_STATE_CHANGED
            = newCacheableEventCode(Key.LICENSE_STATE_CHANGED, LicenseState.class);

    /**
     * Calls the three-argument cacheable factory with LicenseType.UNKNOWN after the payload class.
     * It is deprecated together with its key in the same way as LICENSE_STATE_CHANGED.
     */
    @Deprecated
    public static final CacheableEventCodeItem<LicenseType> LICENSE_TYPE_CHANGED
            = newCacheableEventCode(Key.LICENSE_TYPE_CHANGED, LicenseType.class, LicenseType.UNKNOWN);

    /**
     * The class token is ICustomizationPackage itself, so the item's payload type is that declared
     * type and not any implementing class.
     */
    public static final CacheableEventCodeItem<ICustomizationPackage> CUSTOMIZATION_PACKAGE_CHANGED
            = newCacheableEventCode(Key.CUSTOMIZATION_PACKAGE_CHANGED, ICustomizationPackage.class);

    /**
     * Java type arguments cannot be primitives, so this and the other numeric entries declare
     * their payloads through the boxed Integer and Long classes.
     */
    public static final EventCodeItem<Integer> APP_MARKET_PURCHASE_CANCELED
            = newEventCode(Key.APP_MARKET_PURCHASE_CANCELED, Integer.class);

    /**
     * Cacheable, with ActivationResult as payload and no third argument. LICENSE_RESYNC below
     * carries ActivationData instead, so the two license items use different payload types.
     */
    public static final CacheableEventCodeItem<ActivationResult> LICENSE_ACTIVATION_FINISHED
            = newCacheableEventCode(Key.LICENSE_ACTIVATION_FINISHED, ActivationResult.class);

    /**
     * Its payload class ActivationData is imported from the activation package's licensing
     * entities, separate from the common-tools entities used by the neighbouring items.
     */
    public static final EventCodeItem<ActivationData> LICENSE_RESYNC = newEventCode(Key.LICENSE_RESYNC, ActivationData.class);

    /**
     * Carries no data, the one-argument form. The price change that follows uses a list payload.
     */
    public static final EventCodeItem<NoData> REFRESH_PRODUCT_PRICE = newEventCode(Key.REFRESH_PRODUCT_PRICE);

    /**
     * Uses the raw List class, so the field is EventCodeItem<List> and fixes no element type. Code
     * that reads the payload as a list of a particular type does so through an unchecked
     * conversion.
     */
    public static final EventCodeItem<List> PRODUCTS_PRICE_CHANGED = newEventCode(Key.PRODUCTS_PRICE_CHANGED, List.class);

    /**
     * Like the other device-admin entries with no payload, it is built with the one-argument
     * factory.
     */
    public static final EventCodeItem<NoData> DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL
            = newEventCode(Key.DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL);

    /**
     * These three password entries all use the one-argument factory with no payload, so they
     * differ only by key string.
     */
    public static final EventCodeItem<NoData> DEVICE_ADMIN_PASSWORD_FAILED = newEventCode(Key.DEVICE_ADMIN_PASSWORD_FAILED);
    public static final EventCodeItem<NoData> DEVICE_ADMIN_PASSWORD_SUCCEED = newEventCode(Key.DEVICE_ADMIN_PASSWORD_SUCCEED);
    public static final EventCodeItem<NoData> DEVICE_ADMIN_PASSWORD_CHANGED = newEventCode(Key.DEVICE_ADMIN_PASSWORD_CHANGED);
    /**
     * DEVICE_LOCKED and DEVICE_UNLOCKED share the Integer payload type and differ only in their
     * key.
     */
    public static final EventCodeItem<Integer> DEVICE_LOCKED = newEventCode(Key.DEVICE_LOCKED, Integer.class);
    public static final EventCodeItem<Integer> DEVICE_UNLOCKED = newEventCode(Key.DEVICE_UNLOCKED, Integer.class);
    /**
     * These two lock entries carry a String payload through the two-argument factory.
     */
    public static final EventCodeItem<String> DEVICE_LOCK_UPDATE_USER_MESSAGE
            = newEventCode(Key.DEVICE_LOCK_UPDATE_USER_MESSAGE, String.class);
    public static final EventCodeItem<String> DEVICE_LOCK_TRUSTED_FRIEND_CALLED
            = newEventCode(Key.DEVICE_LOCK_TRUSTED_FRIEND_CALLED, String.class);
    /**
     * Passes NoData.class explicitly where its neighbours use the one-argument call, and still
     * ends up typed EventCodeItem<NoData>. Both spellings are interchangeable at the declaration.
     */
    public static final EventCodeItem<NoData> DEVICE_ADMIN_PASSWORD_EXPIRING
            = newEventCode(Key.DEVICE_ADMIN_PASSWORD_EXPIRING, NoData.class);

    /**
     * Another entry that names NoData.class explicitly instead of using the one-argument form.
     */
    public static final EventCodeItem<NoData> UNINSTALL_REQUESTED = newEventCode(Key.UNINSTALL_REQUESTED, NoData.class);

    /**
     * Raw List payload, like the other list entries. This one and
     * INSTALLED_APPLICATIONS_UNINSTALLED below have the same declared shape and are told apart
     * only by key.
     */
    public static final EventCodeItem<List> INSTALLED_APPLICATIONS_CHANGED = newEventCode(Key.INSTALLED_APPLICATIONS_CHANGED, List.class);

    public static final EventCodeItem<List> INSTALLED_APPLICATIONS_UNINSTALLED
            = newEventCode(Key.INSTALLED_APPLICATIONS_UNINSTALLED, List.class);

    /**
     * DEVICE_OWNER_GRANTED and CHECK_DEVICE_OWNER_GRANTED are both payload-free and have different
     * keys, so they are separate items.
     */
    public static final EventCodeItem<NoData> DEVICE_OWNER_GRANTED = newEventCode(Key.DEVICE_OWNER_GRANTED);

    public static final EventCodeItem<NoData> CHECK_DEVICE_OWNER_GRANTED = newEventCode(Key.CHECK_DEVICE_OWNER_GRANTED);

    /**
     * The only entry in this group that carries data, a String.
     */
    public static final EventCodeItem<String> ENROLLMENT_LINK_LOADED = newEventCode(Key.ENROLLMENT_LINK_LOADED, String.class);

    public static final EventCodeItem<NoData> DEVICE_ADMIN_ADDED = newEventCode(Key.DEVICE_ADMIN_ADDED);

    public static final EventCodeItem<NoData> DEVICE_ADMIN_REMOVED = newEventCode(Key.DEVICE_ADMIN_REMOVED);

    /**
     * Carries a String, while the attempt entry that follows carries no data.
     */
    public static final EventCodeItem<String> DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION
            = newEventCode(Key.DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION, String.class);
    public static final EventCodeItem<NoData> DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE
            = newEventCode(Key.DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE);

    /**
     * Payload-free, created with the one-argument factory.
     */
    public static final EventCodeItem<NoData> PERIODIC_REFRESH = newEventCode(Key.PERIODIC_REFRESH);

    /**
     * A cacheable Boolean item that passes Boolean.TRUE as its third argument.
     * ACCESSIBILITY_ENABLED_STATE_CHANGED passes Boolean.FALSE, and
     * MDM_HOSTNAME_VERIFICATION_RESULT passes nothing, so the three cacheable Boolean items differ
     * only in that argument.
     */
    public static final CacheableEventCodeItem<Boolean> USER_FOREGROUND_STATE_CHANGED =
            newCacheableEventCode(Key.USER_FOREGROUND_STATE_CHANGED, Boolean.class, Boolean.TRUE);

    /**
     * These three screen entries carry no data and differ only by key.
     */
    public static final EventCodeItem<NoData> SCREEN_OFF = newEventCode(Key.SCREEN_OFF);
    public static final EventCodeItem<NoData> SCREEN_ON = newEventCode(Key.SCREEN_ON);
    public static final EventCodeItem<NoData> SCREEN_UNLOCKED = newEventCode(Key.SCREEN_UNLOCKED);

    /**
     * The two call entries carry no data, while the notification entry below carries a String.
     */
    public static final EventCodeItem<NoData> PHONE_INCOMING_CALL = newEventCode(Key.PHONE_INCOMING_CALL);
    public static final EventCodeItem<NoData> PHONE_IS_IDLE_NO_CALL = newEventCode(Key.PHONE_IS_IDLE_NO_CALL);
    public static final EventCodeItem<String> PHONE_INCOMING_CALL_NOTIFICATION =
            newEventCode(Key.PHONE_INCOMING_CALL_NOTIFICATION, String.class);

    /**
     * Both entries here are payload-free.
     */
    public static final EventCodeItem<NoData> SYSTEM_LOCALE_CHANGED = newEventCode(Key.SYSTEM_LOCALE_CHANGED);
    public static final EventCodeItem<NoData> ACCESS_RIGHTS_CHANGED = newEventCode(Key.ACCESS_RIGHTS_CHANGED);

    /**
     * Key.CHARGER_CONNECTED holds the text DEVICE_CHARGER_CONNECTED, not the field name. Matching
     * by string has to use that text, so comparing against CHARGER_CONNECTED would not hit this
     * item. CHARGER_DISCONNECTED maps to DEVICE_CHARGER_DISCONNECTED in the same way.
     */
    public static final EventCodeItem<NoData> CHARGER_CONNECTED = newEventCode(Key.CHARGER_CONNECTED);
    public static final EventCodeItem<NoData> CHARGER_DISCONNECTED = newEventCode(Key.CHARGER_DISCONNECTED);
    public static final EventCodeItem<NoData> BATTERY_LOW = newEventCode(Key.BATTERY_LOW);
    public static final EventCodeItem<NoData> BATTERY_OK = newEventCode(Key.BATTERY_OK);

    /**
     * These three entries are payload-free and are built the same way.
     */
    public static final EventCodeItem<NoData> CONNECTIVITY_CHANGE = newEventCode(Key.CONNECTIVITY_CHANGE);
    public static final EventCodeItem<NoData> WIFI_SECURITY_RESULT_CHANGED = newEventCode(Key.WIFI_SECURITY_RESULT_CHANGED);
    public static final EventCodeItem<NoData> RINGER_MODE_CHANGED = newEventCode(Key.RINGER_MODE_CHANGED);

    /**
     * The field and key names match, and the entry carries no data.
     */
    public static final EventCodeItem<NoData> SETTINGS_MOBILE_DATA_SETTING_CHANGED
            = newEventCode(Key.SETTINGS_MOBILE_DATA_SETTING_CHANGED);

    /**
     * Installation and change entries carry a whole InstalledApplication, while
     * APPLICATION_UNINSTALLED below carries only a String.
     */
    public static final EventCodeItem<InstalledApplication> APPLICATION_INSTALLED
            = newEventCode(Key.APPLICATION_INSTALLED, InstalledApplication.class);

    public static final EventCodeItem<NoData> REFRESH_ACTIVE_DEVICE_ADMIN_APPS
            = newEventCode(Key.REFRESH_ACTIVE_DEVICE_ADMIN_APPS);

    public static final EventCodeItem<InstalledApplication> APPLICATION_CHANGED
            = newEventCode(Key.APPLICATION_CHANGED, InstalledApplication.class);

    public static final EventCodeItem<String> APPLICATION_UNINSTALLED = newEventCode(Key.APPLICATION_UNINSTALLED, String.class);

    /**
     * All of the application-lifecycle entries here carry a MonitoredApplication, except
     * APPLICATIONS_RUNNING, which carries a raw List.
     */
    public static final EventCodeItem<MonitoredApplication> UNKNOWN_APPLICATION_STARTED
            = newEventCode(Key.UNKNOWN_APPLICATION_STARTED, MonitoredApplication.class);

    /**
     * Among these lifecycle entries only this one uses newCacheableEventCode, so it alone is typed
     * CacheableEventCodeItem.
     */
    public static final CacheableEventCodeItem<MonitoredApplication> APPLICATION_STARTED
            = newCacheableEventCode(Key.APPLICATION_STARTED, MonitoredApplication.class);

    public static final EventCodeItem<List> APPLICATIONS_RUNNING = newEventCode(Key.APPLICATIONS_RUNNING, List.class);

    public static final EventCodeItem<MonitoredApplication> APPLICATION_FINISHED
            = newEventCode(Key.APPLICATION_FINISHED, MonitoredApplication.class);

    /**
     * Success carries no data, while the failure entry below carries a Long. The ECP association
     * error entries use the same Long shape.
     */
    public static final EventCodeItem<NoData> ECP_PORTAL_AUTHENTICATION_SUCCESS
            = newEventCode(Key.ECP_PORTAL_AUTHENTICATION_SUCCESS);
    public static final EventCodeItem<Long> ECP_PORTAL_AUTHENTICATION_FAILED
            = newEventCode(Key.ECP_PORTAL_AUTHENTICATION_FAILED, Long.class);

    /**
     * Key.CORRECT_FINGERPRINT holds the text CORRECT_FINGERPRINT_PASSWORD, so string lookups must
     * use that longer text and not the field name.
     */
    public static final EventCodeItem<NoData> CORRECT_FINGERPRINT = newEventCode(Key.CORRECT_FINGERPRINT);
    public static final EventCodeItem<NoData> INCORRECT_FINGERPRINT_LOCKOUT = newEventCode(Key.INCORRECT_FINGERPRINT_LOCKOUT);
    public static final EventCodeItem<NoData> CORRECT_SECURITY_PASSWORD = newEventCode(Key.CORRECT_SECURITY_PASSWORD);
    public static final EventCodeItem<NoData> INCORRECT_SECURITY_PASSWORD = newEventCode(Key.INCORRECT_SECURITY_PASSWORD);


    /**
     * The start entry is payload-free. The finished entry carries an UpdateResult, and the
     * progress entry carries an UpdateProgressInfo.
     */
    public static final EventCodeItem<NoData> MODULES_UPDATE_STARTED = newEventCode(Key.MODULES_UPDATE_STARTED);

    /**
     * Passes UpdateResult.OFFLINE as a third argument to plain newEventCode, so the non-cacheable
     * factory also has a three-argument form and not only newCacheableEventCode. The field is
     * still typed EventCodeItem.
     */
    public static final EventCodeItem<UpdateResult> MODULES_UPDATE_FINISHED = newEventCode(Key.MODULES_UPDATE_FINISHED, UpdateResult.class,
            UpdateResult.OFFLINE);

    public static final EventCodeItem<NoData> BOOTUP_MODULES_UPDATE_FINISHED = newEventCode(Key.BOOTUP_MODULES_UPDATE_FINISHED);

    public static final EventCodeItem<UpdateProgressInfo> MODULES_UPDATE_PROGRESS_CHANGED
            = newEventCode(Key.MODULES_UPDATE_PROGRESS_CHANGED, UpdateProgressInfo.class);

    /**
     * A successful association carries an EcpAssociationType, and the error variant below carries
     * a Long. Successful disassociation carries nothing.
     */
    public static final EventCodeItem<EcpAssociationType> ECP_ASSOCIATION_FINISHED = newEventCode(Key.ECP_ASSOCIATION_FINISHED, EcpAssociationType.class);

    public static final EventCodeItem<Long> ECP_ASSOCIATION_FINISHED_WITH_ERROR
            = newEventCode(Key.ECP_ASSOCIATION_FINISHED_WITH_ERROR, Long.class);

    public static final EventCodeItem<NoData> ECP_DISASSOCIATION_FINISHED = newEventCode(Key.ECP_DISASSOCIATION_FINISHED);

    public static final EventCodeItem<Long> ECP_DISASSOCIATION_FINISHED_WITH_ERROR
            = newEventCode(Key.ECP_DISASSOCIATION_FINISHED_WITH_ERROR, Long.class);

    /**
     * Payload-free, created with the one-argument factory.
     */
    public static final EventCodeItem<NoData> PHONE_NUMBER_DATABASE_CHANGED = newEventCode(Key.PHONE_NUMBER_DATABASE_CHANGED);

    /**
     * Each of these three result entries has its own entity class as payload:
     * ExternalActivityResult, PhoneContact and PickedPicture.
     */
    public static final EventCodeItem<ExternalActivityResult> EXTERNAL_ACTIVITY_RESULT
            = newEventCode(Key.EXTERNAL_ACTIVITY_RESULT, ExternalActivityResult.class);

    public static final EventCodeItem<PhoneContact> CONTACTS_CONTACT_SELECTED
            = newEventCode(Key.CONTACTS_CONTACT_SELECTED, PhoneContact.class);

    public static final EventCodeItem<PickedPicture> PHOTO_PICKED = newEventCode(Key.PHOTO_PICKED, PickedPicture.class);

    /**
     * Cacheable and passes PushMessageRegistration.EMPTY as its third argument, so that value
     * reaches the factory together with the payload class.
     */
    public static final CacheableEventCodeItem<PushMessageRegistration> PUSH_MESSAGING_REGISTRATION_ID_CHANGED =
            newCacheableEventCode(Key.PUSH_MESSAGING_REGISTRATION_ID_CHANGED, PushMessageRegistration.class,
                    PushMessageRegistration.EMPTY);

    /**
     * Calls the three-argument newEventCode with an explicit null third argument instead of the
     * two-argument overload used by most String entries.
     */
    public static final EventCodeItem<String> PUSH_MESSAGE_RECEIVED = newEventCode(Key.PUSH_MESSAGE_RECEIVED,
            String.class, null);

    /**
     * Carries an android.net.Uri as its payload.
     */
    public static final EventCodeItem<Uri> EXTERNAL_ACTION = newEventCode(Key.EXTERNAL_ACTION, Uri.class);

    /**
     * The finished and import entries carry no data, but EXPORT_SUCCESS carries a String.
     */
    public static final EventCodeItem<NoData> IMPORT_EXPORT_FINISHED = newEventCode(Key.IMPORT_EXPORT_FINISHED);

    public static final EventCodeItem<NoData> IMPORT_SUCCESS = newEventCode(Key.IMPORT_SUCCESS);
    public static final EventCodeItem<String> EXPORT_SUCCESS = newEventCode(Key.EXPORT_SUCCESS, String.class);

    /**
     * The payload is the nested type SmsSendResultReceiver.SmsSendResult. Importing the outer
     * class is enough to refer to it by the qualified nested name.
     */
    public static final EventCodeItem<SmsSendResultReceiver.SmsSendResult> SMS_RESULT_RECEIVED
            = newEventCode(Key.SMS_RESULT_RECEIVED, SmsSendResultReceiver.SmsSendResult.class);

    /**
     * Success and failure share the SmsSenderModule.SMS payload type and differ only in their key
     * strings.
     */
    public static final EventCodeItem<SmsSenderModule.SMS> SMS_SENDING_SUCCEEDED = newEventCode(Key.SMS_SENDING_SUCCEEDED, SmsSenderModule.SMS.class);
    public static final EventCodeItem<SmsSenderModule.SMS> SMS_SENDING_FAILED = newEventCode(Key.SMS_SENDING_FAILED, SmsSenderModule.SMS.class);

    /**
     * All three media entries carry a String and differ only by key.
     */
    public static final EventCodeItem<String> MEDIA_EJECT = newEventCode(Key.MEDIA_EJECT, String.class);
    public static final EventCodeItem<String> MEDIA_BAD_REMOVAL = newEventCode(Key.MEDIA_BAD_REMOVAL, String.class);
    public static final EventCodeItem<String> MEDIA_MOUNT = newEventCode(Key.MEDIA_MOUNT, String.class);

    /**
     * Uses newAbstractCode with two class tokens, Boolean then NoData, in the same order as the
     * AbstractCodeItem<Boolean, NoData> type parameters. PARENT_MODULE_ACTIVE_CHANGED and
     * SPECIAL_PERMISSION_STATE_CHANGED are built the same way.
     */
    public static final AbstractCodeItem<Boolean, NoData> MODULE_STATE_CHANGED =
            newAbstractCode(Key.MODULE_STATE_CHANGED, Boolean.class, NoData.class);

    /**
     * The payload class is IBrowserHistoryObserver, imported from the browser API package.
     */
    public static final EventCodeItem<IBrowserHistoryObserver> BROWSER_HISTORY_CHANGED =
            newEventCode(Key.BROWSER_HISTORY_CHANGED, IBrowserHistoryObserver.class);

    /**
     * SIM_STATE_CHANGED names NoData.class explicitly, while NFC and location providers use the
     * one-argument form. All three end up typed EventCodeItem<NoData>.
     */
    public static final EventCodeItem<NoData> SIM_STATE_CHANGED = newEventCode(Key.SIM_STATE_CHANGED, NoData.class);
    public static final EventCodeItem<NoData> NFC_STATE_CHANGED = newEventCode(Key.NFC_STATE_CHANGED);
    public static final EventCodeItem<NoData> LOCATION_PROVIDERS_STATE_CHANGED = newEventCode(Key.LOCATION_PROVIDERS_STATE_CHANGED);

    public static final EventCodeItem<NoData> WALLPAPER_CHANGED = newEventCode(Key.WALLPAPER_CHANGED);

    /**
     * Carries an Integer through the two-argument factory.
     */
    public static final EventCodeItem<Integer> GEOFENCING_API_FAILURE = newEventCode(Key.GEOFENCING_API_FAILURE, Integer.class);

    /**
     * Same two-class newAbstractCode shape as MODULE_STATE_CHANGED, with a different key.
     */
    public static final AbstractCodeItem<Boolean, NoData> PARENT_MODULE_ACTIVE_CHANGED =
            newAbstractCode(Key.PARENT_MODULE_ACTIVE_CHANGED, Boolean.class, NoData.class);

    /**
     * Carries a LocationResponse from the locations entities package.
     */
    public static final EventCodeItem<LocationResponse> ON_REQUEST_LOCATION_FOUND =
            newEventCode(Key.ON_REQUEST_LOCATION_FOUND, LocationResponse.class);

    /**
     * A plain Boolean item with no third argument, unlike the permission-state Boolean items
     * further down.
     */
    public static final EventCodeItem<Boolean> PASSWORD_RESET_REQUEST_FINISHED =
            newEventCode(Key.PASSWORD_RESET_REQUEST_FINISHED, Boolean.class);

    /**
     * Uses the raw android.util.Pair class, and the annotation suppresses javac's rawtypes warning
     * for this declaration only. Neither pair component has a declared type, so consumers read
     * both as Object.
     */
    @SuppressWarnings("rawtypes")
    public static final EventCodeItem<Pair> NOTIFICATION_ISSUE_STATE_CHANGED =
            newEventCode(Key.NOTIFICATION_ISSUE_STATE_CHANGED, Pair.class);

    /**
     * Carries a String through the two-argument factory.
     */
    public static final EventCodeItem<String> ANALYTICS_SET_CAMPAIGN = newEventCode(Key.ANALYTICS_SET_CAMPAIGN, String.class);

    /**
     * Another raw Pair payload, suppressed the same way as NOTIFICATION_ISSUE_STATE_CHANGED.
     */
    @SuppressWarnings("rawtypes")
    public static final EventCodeItem<Pair> ANALYTICS_TRACK_CUSTOM_DIMENSION = newEventCode(Key.ANALYTICS_TRACK_CUSTOM_DIMENSION, Pair.class);

    /**
     * Cacheable with a raw List payload and an explicit null as its third argument.
     */
    public static final CacheableEventCodeItem<List> BROWSERS_LIST_CHANGED = newCacheableEventCode(Key.BROWSERS_LIST_CHANGED, List.class, null);

    /**
     * Both entries are payload-free and differ only by key.
     */
    public static final EventCodeItem<NoData> APPLICATION_ALREADY_INSTALLED = newEventCode(Key.APPLICATION_ALREADY_INSTALLED);
    public static final EventCodeItem<NoData> APPLICATION_ALREADY_UPDATED = newEventCode(Key.APPLICATION_ALREADY_UPDATED);

    /**
     * A cacheable String item that passes no third argument.
     */
    public static final CacheableEventCodeItem<String> APPLICATION_LANGUAGE_CHANGED =
            newCacheableEventCode(Key.APPLICATION_LANGUAGE_CHANGED, String.class);

    /**
     * Carries an android.content.Intent. The overlay and usage-stats settings entries below use
     * the same Intent shape.
     */
    public static final EventCodeItem<Intent> ACCESSIBILITY_SETTINGS_OPEN = newEventCode(Key.ACCESSIBILITY_SETTINGS_OPEN, Intent.class);

    /**
     * Cacheable Boolean with Boolean.FALSE as its third argument, the opposite value from
     * USER_FOREGROUND_STATE_CHANGED.
     */
    public static final CacheableEventCodeItem<Boolean> ACCESSIBILITY_ENABLED_STATE_CHANGED = newCacheableEventCode(
            Key.ACCESSIBILITY_ENABLED_STATE_CHANGED, Boolean.class, Boolean.FALSE);

    /**
     * Both entries name NoData.class explicitly.
     */
    public static final EventCodeItem<NoData> TIME_CHANGED = newEventCode(Key.TIME_CHANGED, NoData.class);
    public static final EventCodeItem<NoData> ON_SHUT_DOWN = newEventCode(Key.ON_SHUT_DOWN, NoData.class);

    public static final EventCodeItem<NoData> UPDATER_PERIODIC_UPDATE = newEventCode(Key.UPDATER_PERIODIC_UPDATE);

    /**
     * Deprecated along with its Key string, and still created with a RemoteConfigurationData
     * payload.
     */
    @Deprecated
    public static final EventCodeItem<RemoteConfigurationData> REMOTE_CONFIGURATION_RELOADED =
            newEventCode(Key.REMOTE_CONFIGURATION_RELOADED, RemoteConfigurationData.class);

    /**
     * Carries a String, while the two security-password entries below carry nothing.
     */
    public static final EventCodeItem<String> PERMISSION_GRANTED = newEventCode(Key.PERMISSION_GRANTED, String.class);

    public static final EventCodeItem<NoData> SECURITY_PASSWORD_WAS_REMOVED = newEventCode(Key.SECURITY_PASSWORD_WAS_REMOVED);
    public static final EventCodeItem<NoData> SECURITY_PASSWORD_WAS_SET = newEventCode(Key.SECURITY_PASSWORD_WAS_SET);

    /**
     * Cacheable with the raw Set class as payload, so element types are not fixed by this
     * declaration.
     */
    public static final CacheableEventCodeItem<Set> CHILD_DEVICE_LOCAL_ISSUES_CHANGED = newCacheableEventCode(
            Key.CHILD_DEVICE_LOCAL_ISSUES_CHANGED,
            Set.class);

    /**
     * Carries a VersionCheckState.
     */
    public static final EventCodeItem<VersionCheckState> VERSION_CHECK_STATE_CHANGED =
            newEventCode(Key.VERSION_CHECK_STATE_CHANGED, VersionCheckState.class);

    /**
     * DAY_CHANGED and MONTH_CHANGED are payload-free and built the same way.
     */
    public static final EventCodeItem<NoData> DAY_CHANGED = newEventCode(Key.DAY_CHANGED);
    public static final EventCodeItem<NoData> MONTH_CHANGED = newEventCode(Key.MONTH_CHANGED);

    /**
     * Third user of the two-class newAbstractCode form, with the same Boolean and NoData tokens as
     * MODULE_STATE_CHANGED.
     */
    public static final AbstractCodeItem<Boolean, NoData> SPECIAL_PERMISSION_STATE_CHANGED =
            newAbstractCode(Key.SPECIAL_PERMISSION_STATE_CHANGED, Boolean.class, NoData.class);

    /**
     * Plain newEventCode with Boolean.TRUE as its third argument. USAGE_STATS_STATE_UPDATE,
     * NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED and
     * ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED repeat this exact shape.
     */
    public static final EventCodeItem<Boolean> OVERLAY_PERMISSION_STATE_UPDATE =
            newEventCode(Key.OVERLAY_PERMISSION_STATE_UPDATE, Boolean.class, Boolean.TRUE);

    /**
     * Intent payload, matching ACCESSIBILITY_SETTINGS_OPEN and USAGE_STATS_SETTINGS_OPEN.
     */
    public static final EventCodeItem<Intent> OVERLAY_PERMISSION_SETTINGS_OPEN =
            newEventCode(Key.OVERLAY_PERMISSION_SETTINGS_OPEN, Intent.class);

    /**
     * Payload-free, created with the one-argument factory.
     */
    public static final EventCodeItem<NoData> CLOSE_OVERLAY_TIP_REQUESTED = newEventCode(Key.CLOSE_OVERLAY_TIP_REQUESTED);

    /**
     * Same Boolean.TRUE three-argument form as OVERLAY_PERMISSION_STATE_UPDATE.
     */
    public static final EventCodeItem<Boolean> USAGE_STATS_STATE_UPDATE =
            newEventCode(Key.USAGE_STATS_STATE_UPDATE, Boolean.class, Boolean.TRUE);

    public static final EventCodeItem<Intent> USAGE_STATS_SETTINGS_OPEN =
            newEventCode(Key.USAGE_STATS_SETTINGS_OPEN, Intent.class);

    /**
     * These two permission entries also pass Boolean.TRUE and differ only by key.
     */
    public static final EventCodeItem<Boolean> NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED =
            newEventCode(Key.NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED, Boolean.class, Boolean.TRUE);

    public static final EventCodeItem<Boolean> ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED =
            newEventCode(Key.ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED, Boolean.class, Boolean.TRUE);

    /**
     * Carries a raw List, so the element type is left to the code that reads the payload.
     */
    public static final EventCodeItem<List> PERMISSIONS_FROM_SETTINGS_REQUESTED =
            newEventCode(Key.PERMISSIONS_FROM_SETTINGS_REQUESTED, List.class);

    /**
     * The payload TransactionData comes from the analytics module package.
     */
    public static final EventCodeItem<TransactionData> PURCHASE_ITEM_SUCCESS = newEventCode(Key.PURCHASE_ITEM_SUCCESS,
            TransactionData.class);

    /**
     * Carries an Integer through the two-argument factory.
     */
    public static final EventCodeItem<Integer> ON_TRIM_MEMORY =
            newEventCode(Key.ON_TRIM_MEMORY, Integer.class);

    /**
     * Carries a String. The next two promo-code entries split into a payload-free one and one
     * carrying PromoCodeData.
     */
    public static final EventCodeItem<String> INSTALLED_VIA_CAMPAIGN = newEventCode(
            Key.INSTALLED_VIA_CAMPAIGN, String.class);

    public static final EventCodeItem<NoData> PROMO_CODE_CONFIGURATION_CHANGED =
            newEventCode(Key.PROMO_CODE_CONFIGURATION_CHANGED);

    public static final EventCodeItem<PromoCodeData> PROMO_CODE_CONFIGURATION_DOWNLOADED =
            newEventCode(Key.PROMO_CODE_CONFIGURATION_DOWNLOADED, PromoCodeData.class);

    /**
     * Carries an ActivityLogItem from the activity log package.
     */
    public static final EventCodeItem<ActivityLogItem> ACTIVITY_LOG_NEW_LOG =
            newEventCode(Key.ACTIVITY_LOG_NEW_LOG, ActivityLogItem.class);

    /**
     * Payload-free, created with the one-argument factory.
     */
    public static final EventCodeItem<NoData> SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED = newEventCode(Key.SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED);

    /**
     * Carries a UsbDevicePermissionResult.
     */
    public static final EventCodeItem<UsbDevicePermissionResult> USB_PERMISSION_STATE_CHANGED =
            newEventCode(Key.USB_PERMISSION_STATE_CHANGED, UsbDevicePermissionResult.class);

    /**
     * Payload-free, created with the one-argument factory.
     */
    public static final EventCodeItem<NoData> SHOW_THIRTY_YEARS_NOTIFICATION = newEventCode(Key.SHOW_THIRTY_YEARS_NOTIFICATION);

    /**
     * A plain Boolean item with no third argument.
     */
    public static final EventCodeItem<Boolean> SET_ANALYTICS_REPORTING_ENABLED = newEventCode(Key.SET_ANALYTICS_REPORTING_ENABLED, Boolean.class);

    public static final EventCodeItem<NoData> GOOGLE_AUTO_RESTORE_FINISHED = newEventCode(Key.GOOGLE_AUTO_RESTORE_FINISHED);

    /**
     * The found entry carries a NetworkDevice, and the finished entry carries nothing.
     */
    public static final EventCodeItem<NetworkDevice> ON_NETWORK_DEVICE_FOUND = newEventCode(Key.ON_NETWORK_DEVICE_FOUND, NetworkDevice.class);
    public static final EventCodeItem<NoData> ON_NETWORK_SCANNER_FINISHED = newEventCode(Key.ON_NETWORK_SCANNER_FINISHED);

    /**
     * Payload-free, created with the one-argument factory.
     */
    public static final EventCodeItem<NoData> DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED =
            newEventCode(Key.DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED);

    /**
     * A plain Boolean item with no third argument.
     */
    public static final EventCodeItem<Boolean> SMS_TOOL_ACTIVATION_TOKEN_RECEIVED = newEventCode(Key.SMS_TOOL_ACTIVATION_TOKEN_RECEIVED, Boolean.class);

    /**
     * Carries an Integer through the two-argument factory.
     */
    public static final EventCodeItem<Integer> LOCAL_WEB_SERVER_STARTED = newEventCode(Key.LOCAL_WEB_SERVER_STARTED, Integer.class);

    /**
     * Cacheable Boolean created without a third argument, unlike the other two cacheable Boolean
     * items, which pass TRUE or FALSE.
     */
    public static final CacheableEventCodeItem<Boolean> MDM_HOSTNAME_VERIFICATION_RESULT = newCacheableEventCode(Key.MDM_HOSTNAME_VERIFICATION_RESULT, Boolean.class);

    /**
     * Interface fields are implicitly public, static and final, so the modifiers below only
     * restate that. Each value is a compile-time constant, so javac copies the text into every
     * class that uses it. Changing a string therefore needs those classes recompiled, and the
     * constants can serve as case labels in a string switch.
     */
    public interface Key {
        /**
         * For most entries the constant name and its text are the same. The exceptions are
         * CHARGER_CONNECTED, CHARGER_DISCONNECTED and CORRECT_FINGERPRINT, whose text differs from
         * the name.
         */
        public static final String ECP_PORTAL_USERNAME_CHANGED = "ECP_PORTAL_USERNAME_CHANGED";
        public static final String MODULE_ACTIVE_STATE_CHANGED = "MODULE_ACTIVE_STATE_CHANGED";
        public static final String FEATURE_SET_CHANGED = "FEATURE_SET_CHANGED";
        public static final String LICENSE_CHANGED = "LICENSE_CHANGED";
        /**
         * Deprecated together with the matching typed field, so javac flags use of either.
         */
        @Deprecated
        public static final String LICENSE_STATE_CHANGED = "LICENSE_STATE_CHANGED";
        @Deprecated
        public static final String LICENSE_TYPE_CHANGED = "LICENSE_TYPE_CHANGED";
        public static final String CUSTOMIZATION_PACKAGE_CHANGED = "CUSTOMIZATION_PACKAGE_CHANGED";
        public static final String APP_MARKET_PURCHASE_CANCELED = "APP_MARKET_PURCHASE_CANCELED";
        public static final String LICENSE_ACTIVATION_FINISHED = "LICENSE_ACTIVATION_FINISHED";
        public static final String LICENSE_RESYNC = "LICENSE_RESYNC";
        public static final String REFRESH_PRODUCT_PRICE = "REFRESH_PRODUCT_PRICE";
        public static final String PRODUCTS_PRICE_CHANGED = "PRODUCTS_PRICE_CHANGED";
        public static final String DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL = "DEVICE_ADMIN_REMOVE_REQUEST_EXTERNAL";
        public static final String DEVICE_ADMIN_PASSWORD_FAILED = "DEVICE_ADMIN_PASSWORD_FAILED";
        public static final String DEVICE_ADMIN_PASSWORD_SUCCEED = "DEVICE_ADMIN_PASSWORD_SUCCEED";
        public static final String DEVICE_ADMIN_PASSWORD_CHANGED = "DEVICE_ADMIN_PASSWORD_CHANGED";
        public static final String DEVICE_LOCKED = "DEVICE_LOCKED";
        public static final String DEVICE_UNLOCKED = "DEVICE_UNLOCKED";
        public static final String DEVICE_LOCK_UPDATE_USER_MESSAGE = "DEVICE_LOCK_UPDATE_USER_MESSAGE";
        public static final String DEVICE_LOCK_TRUSTED_FRIEND_CALLED = "DEVICE_LOCK_TRUSTED_FRIEND_CALLED";
        public static final String DEVICE_ADMIN_PASSWORD_EXPIRING = "DEVICE_ADMIN_PASSWORD_EXPIRING";
        public static final String UNINSTALL_REQUESTED = "UNINSTALL_REQUESTED";
        public static final String INSTALLED_APPLICATIONS_CHANGED = "INSTALLED_APPLICATIONS_CHANGED";
        public static final String INSTALLED_APPLICATIONS_UNINSTALLED = "INSTALLED_APPLICATIONS_UNINSTALLED";
        public static final String DEVICE_OWNER_GRANTED = "DEVICE_OWNER_GRANTED";
        public static final String CHECK_DEVICE_OWNER_GRANTED = "CHECK_DEVICE_OWNER_GRANTED";
        public static final String ENROLLMENT_LINK_LOADED = "ENROLLMENT_LINK_LOADED";
        public static final String DEVICE_ADMIN_ADDED = "DEVICE_ADMIN_ADDED";
        public static final String DEVICE_ADMIN_REMOVED = "DEVICE_ADMIN_REMOVED";
        public static final String DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION = "DEVICE_ADMIN_REMOVED_EXTERNAL_APPLICATION";
        public static final String DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE = "DEVICE_ADMIN_EXTERNAL_ATTEMPT_TO_REMOVE";
        public static final String PERIODIC_REFRESH = "PERIODIC_REFRESH";
        public static final String USER_FOREGROUND_STATE_CHANGED = "USER_FOREGROUND_STATE_CHANGED";
        public static final String SCREEN_OFF = "SCREEN_OFF";
        public static final String SCREEN_ON = "SCREEN_ON";
        public static final String SCREEN_UNLOCKED = "SCREEN_UNLOCKED";
        public static final String PHONE_INCOMING_CALL = "PHONE_INCOMING_CALL";
        public static final String PHONE_IS_IDLE_NO_CALL = "PHONE_IS_IDLE_NO_CALL";
        public static final String PHONE_INCOMING_CALL_NOTIFICATION = "PHONE_INCOMING_CALL_NOTIFICATION";
        public static final String SYSTEM_LOCALE_CHANGED = "SYSTEM_LOCALE_CHANGED";
        public static final String ACCESS_RIGHTS_CHANGED = "ACCESS_RIGHTS_CHANGED";
        /**
         * The text carries a DEVICE_ prefix that the constant name lacks.
         */
        public static final String CHARGER_CONNECTED = "DEVICE_CHARGER_CONNECTED";
        /**
         * The text carries the same DEVICE_ prefix as CHARGER_CONNECTED.
         */
        public static final String CHARGER_DISCONNECTED = "DEVICE_CHARGER_DISCONNECTED";
        public static final String BATTERY_LOW = "BATTERY_LOW ";
        public static final String BATTERY_OK = "BATTERY_OK";
        public static final String CONNECTIVITY_CHANGE = "CONNECTIVITY_CHANGE";
        public static final String WIFI_SECURITY_RESULT_CHANGED = "WIFI_SECURITY_RESULT_CHANGED";
        public static final String RINGER_MODE_CHANGED = "RINGER_MODE_CHANGED";
        public static final String SETTINGS_MOBILE_DATA_SETTING_CHANGED = "SETTINGS_MOBILE_DATA_SETTING_CHANGED";
        public static final String APPLICATION_INSTALLED = "APPLICATION_INSTALLED";
        public static final String REFRESH_ACTIVE_DEVICE_ADMIN_APPS = "REFRESH_ACTIVE_DEVICE_ADMIN_APPS";
        public static final String APPLICATION_CHANGED = "APPLICATION_CHANGED";
        public static final String APPLICATION_UNINSTALLED = "APPLICATION_UNINSTALLED";
        public static final String UNKNOWN_APPLICATION_STARTED = "UNKNOWN_APPLICATION_STARTED";
        public static final String APPLICATION_STARTED = "APPLICATION_STARTED";
        public static final String APPLICATIONS_RUNNING = "APPLICATIONS_RUNNING";
        public static final String APPLICATION_FINISHED = "APPLICATION_FINISHED";
        public static final String ECP_PORTAL_AUTHENTICATION_SUCCESS = "ECP_PORTAL_AUTHENTICATION_SUCCESS";
        public static final String ECP_PORTAL_AUTHENTICATION_FAILED = "ECP_PORTAL_AUTHENTICATION_FAILED";
        /**
         * The text ends in _PASSWORD, which the constant name does not.
         */
        public static final String CORRECT_FINGERPRINT = "CORRECT_FINGERPRINT_PASSWORD";
        public static final String INCORRECT_FINGERPRINT_LOCKOUT = "INCORRECT_FINGERPRINT_LOCKOUT";
        public static final String CORRECT_SECURITY_PASSWORD = "CORRECT_SECURITY_PASSWORD";
        public static final String INCORRECT_SECURITY_PASSWORD = "INCORRECT_SECURITY_PASSWORD";
        public static final String MODULES_UPDATE_STARTED = "MODULES_UPDATE_STARTED";
        public static final String MODULES_UPDATE_FINISHED = "MODULES_UPDATE_FINISHED";
        public static final String BOOTUP_MODULES_UPDATE_FINISHED = "BOOTUP_MODULES_UPDATE_FINISHED";
        public static final String MODULES_UPDATE_PROGRESS_CHANGED = "MODULES_UPDATE_PROGRESS_CHANGED";
        public static final String ECP_ASSOCIATION_FINISHED = "ECP_ASSOCIATION_FINISHED";
        public static final String ECP_ASSOCIATION_FINISHED_WITH_ERROR = "ECP_ASSOCIATION_FINISHED_WITH_ERROR";
        public static final String ECP_DISASSOCIATION_FINISHED = "ECP_DISASSOCIATION_FINISHED";
        public static final String ECP_DISASSOCIATION_FINISHED_WITH_ERROR = "ECP_DISASSOCIATION_FINISHED_WITH_ERROR";
        public static final String PHONE_NUMBER_DATABASE_CHANGED = "PHONE_NUMBER_DATABASE_CHANGED";
        public static final String EXTERNAL_ACTIVITY_RESULT = "EXTERNAL_ACTIVITY_RESULT";
        public static final String CONTACTS_CONTACT_SELECTED = "CONTACTS_CONTACT_SELECTED";
        public static final String PHOTO_PICKED = "PHOTO_PICKED";
        public static final String PUSH_MESSAGING_REGISTRATION_ID_CHANGED = "PUSH_MESSAGING_REGISTRATION_ID_CHANGED";
        public static final String PUSH_MESSAGE_RECEIVED = "PUSH_MESSAGE_RECEIVED";
        public static final String EXTERNAL_ACTION = "EXTERNAL_ACTION";
        public static final String IMPORT_EXPORT_FINISHED = "IMPORT_EXPORT_FINISHED";
        public static final String IMPORT_SUCCESS = "IMPORT_SUCCESS";
        public static final String EXPORT_SUCCESS = "EXPORT_SUCCESS";
        public static final String SMS_RESULT_RECEIVED = "SMS_RESULT_RECEIVED";
        public static final String SMS_SENDING_SUCCEEDED = "SMS_SENDING_SUCCEEDED";
        public static final String SMS_SENDING_FAILED = "SMS_SENDING_FAILED";
        public static final String MEDIA_EJECT = "MEDIA_EJECT";
        public static final String MEDIA_BAD_REMOVAL = "MEDIA_BAD_REMOVAL";
        public static final String MEDIA_MOUNT = "MEDIA_MOUNT";
        public static final String MODULE_STATE_CHANGED = "MODULE_STATE_CHANGED";
        public static final String BROWSER_HISTORY_CHANGED = "BROWSER_HISTORY_CHANGED";
        public static final String SIM_STATE_CHANGED = "SIM_STATE_CHANGED";
        public static final String NFC_STATE_CHANGED = "NFC_STATE_CHANGED";
        public static final String LOCATION_PROVIDERS_STATE_CHANGED = "LOCATION_PROVIDERS_STATE_CHANGED";
        public static final String WALLPAPER_CHANGED = "WALLPAPER_CHANGED";
        public static final String GEOFENCING_API_FAILURE = "GEOFENCING_API_FAILURE";
        public static final String PARENT_MODULE_ACTIVE_CHANGED = "PARENT_MODULE_ACTIVE_CHANGED";
        public static final String ON_REQUEST_LOCATION_FOUND = "ON_REQUEST_LOCATION_FOUND";
        public static final String PASSWORD_RESET_REQUEST_FINISHED = "PASSWORD_RESET_REQUEST_FINISHED";
        public static final String NOTIFICATION_ISSUE_STATE_CHANGED = "NOTIFICATION_ISSUE_STATE_CHANGED";
        public static final String ANALYTICS_SET_CAMPAIGN = "ANALYTICS_SET_CAMPAIGN";
        public static final String ANALYTICS_TRACK_CUSTOM_DIMENSION = "ANALYTICS_TRACK_CUSTOM_DIMENSION";
        public static final String BROWSERS_LIST_CHANGED = "BROWSERS_LIST_CHANGED";
        public static final String APPLICATION_ALREADY_INSTALLED = "APPLICATION_ALREADY_INSTALLED";
        public static final String APPLICATION_ALREADY_UPDATED = "APPLICATION_ALREADY_UPDATED";
        public static final String APPLICATION_LANGUAGE_CHANGED = "APPLICATION_LANGUAGE_CHANGED";
        public static final String ACCESSIBILITY_SETTINGS_OPEN = "ACCESSIBILITY_SETTINGS_OPEN";
        public static final String ACCESSIBILITY_ENABLED_STATE_CHANGED = "ACCESSIBILITY_ENABLED_STATE_CHANGED";
        public static final String TIME_CHANGED = "TIME_CHANGED";
        public static final String ON_SHUT_DOWN = "ON_SHUT_DOWN";
        public static final String UPDATER_PERIODIC_UPDATE = "UPDATER_PERIODIC_UPDATE";
        /**
         * Deprecated together with REMOTE_CONFIGURATION_RELOADED in the outer class.
         */
        @Deprecated
        public static final String REMOTE_CONFIGURATION_RELOADED = "REMOTE_CONFIGURATION_RELOADED";
        public static final String PERMISSION_GRANTED = "PERMISSION_GRANTED";
        public static final String CHILD_DEVICE_LOCAL_ISSUES_CHANGED = "CHILD_DEVICE_LOCAL_ISSUES_CHANGED";
        public static final String SECURITY_PASSWORD_WAS_REMOVED = "SECURITY_PASSWORD_WAS_REMOVED";
        public static final String SECURITY_PASSWORD_WAS_SET = "SECURITY_PASSWORD_WAS_SET";
        public static final String VERSION_CHECK_STATE_CHANGED = "VERSION_CHECK_STATE_CHANGED";
        public static final String VERSION_CHECK_ACTIVE_CHANGED = "VERSION_CHECK_ACTIVE_CHANGED";
        public static final String DAY_CHANGED = "DAY_CHANGED";
        public static final String MONTH_CHANGED = "MONTH_CHANGED";
        public static final String SPECIAL_PERMISSION_STATE_CHANGED = "SPECIAL_PERMISSION_STATE_CHANGED";
        public static final String OVERLAY_PERMISSION_STATE_UPDATE = "OVERLAY_PERMISSION_STATE_UPDATE";
        public static final String OVERLAY_PERMISSION_SETTINGS_OPEN = "OVERLAY_PERMISSION_SETTINGS_OPEN";
        public static final String CLOSE_OVERLAY_TIP_REQUESTED = "CLOSE_OVERLAY_TIP_REQUESTED";
        public static final String USAGE_STATS_STATE_UPDATE = "USAGE_STATS_STATE_UPDATE";
        public static final String USAGE_STATS_SETTINGS_OPEN = "USAGE_STATS_SETTINGS_OPEN";
        public static final String NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED = "NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED";
        public static final String ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED = "ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED";
        public static final String PERMISSIONS_FROM_SETTINGS_REQUESTED = "PERMISSIONS_FROM_SETTINGS_REQUESTED";
        public static final String PURCHASE_ITEM_SUCCESS = "PURCHASE_ITEM_SUCCESS";
        public static final String CHARON_FILES_ADDED = "CHARON_FILES_ADDED";
        public static final String ON_TRIM_MEMORY = "ON_TRIM_MEMORY";
        public static final String ANALYTICS_TRACK_PAGE = "ANALYTICS_TRACK_PAGE";
        public static final String ANALYTICS_TRACK_EVENT = "ANALYTICS_TRACK_EVENT";
        public static final String ANALYTICS_TRACK_EVENTS = "ANALYTICS_TRACK_EVENTS";
        public static final String ANALYTICS_TRACK_TRANSACTION = "ANALYTICS_TRACK_TRANSACTION";
        public static final String INSTALLED_VIA_CAMPAIGN = "INSTALLED_VIA_CAMPAIGN";
        public static final String PROMO_CODE_CONFIGURATION_CHANGED = "PROMO_CODE_CONFIGURATION_CHANGED";
        public static final String PROMO_CODE_CONFIGURATION_DOWNLOADED = "PROMO_CODE_CONFIGURATION_DOWNLOADED";
        public static final String ACTIVITY_LOG_NEW_LOG = "ACTIVITY_LOG_NEW_LOG";
        public static final String SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED";
        public static final String USB_PERMISSION_STATE_CHANGED = "USB_PERMISSION_STATE_CHANGED";
        public static final String SHOW_THIRTY_YEARS_NOTIFICATION = "SHOW_THIRTY_YEARS_NOTIFICATION";
        public static final String SET_ANALYTICS_REPORTING_ENABLED = "SET_ANALYTICS_REPORTING_ENABLED";
        public static final String GOOGLE_AUTO_RESTORE_FINISHED = "GOOGLE_AUTO_RESTORE_FINISHED";
        public static final String ON_NETWORK_DEVICE_FOUND = "ON_NETWORK_DEVICE_FOUND";
        public static final String ON_NETWORK_SCANNER_FINISHED = "ON_NETWORK_SCANNER_FINISHED";
        public static final String DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED = "DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED";
        public static final String SMS_TOOL_ACTIVATION_TOKEN_RECEIVED = "SMS_TOOL_ACTIVATION_TOKEN_RECEIVED";
        public static final String LOCAL_WEB_SERVER_STARTED = "LOCAL_WEB_SERVER_STARTED";
        /**
         * Last key. It is read by the cacheable MDM_HOSTNAME_VERIFICATION_RESULT field above.
         */
        public static final String MDM_HOSTNAME_VERIFICATION_RESULT = "MDM_HOSTNAME_VERIFICATION_RESULT";
    }
}
