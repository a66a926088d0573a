/*
 * Declares the application's typed command codes. Each string in the nested Key interface is
 * paired with a static CmdCodeItem whose two type arguments fix the command's parameter type and
 * result type. Each item is built by one of four CmdCodeFactory methods, chosen by whether the
 * command takes input, returns output, both or neither, and items with no input or no output carry
 * NoData in that slot. The items are created when the class is initialized. Both this class and
 * Key extend their counterparts in the commontools package, so codes declared there can be reached
 * through these types too.
 */
package com.quanorix.commoncore.common;

import com.quanorix.commoncore.common.entities.CustomerCareRequest;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.UserInfo;
import com.quanorix.commoncore.common.entities.VersionCheckState;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commoncore.entities.locations.LocationRequest;
import com.quanorix.commontools.common.HelpPage;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.common.entities.EcpRegisterAccountData;
import com.quanorix.commontools.common.entities.VersionUpdateInfo;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.promocodes.PromoCodeData;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no instance state: every member is a static final constant or the nested Key interface, so
 * callers use it only through its static fields. The first type argument of each CmdCodeItem
 * matches the parameter class passed to the factory, and the second matches the result class.
 */
public class CmdCode extends com.quanorix.commontools.common.CmdCode {

    /**
     * Every value here is spelled exactly like its constant's name, so a key can be read straight
     * off the field name. A new key must stay distinct from the other keys here and from those in
     * the inherited Key, or two commands would share one string. These are compile-time String
     * constants, so Java inlines them into the classes that read them, and changing a value means
     * recompiling those classes.
     */
    public interface Key extends com.quanorix.commontools.common.CmdCode.Key {
        /**
         * Verify credentials.
         */
        String ECP_VERIFY_CREDENTIALS = "ECP_VERIFY_CREDENTIALS";
        /**
         * Verify credentials with account association.
         */
        String ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION = "ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION";
        /**
         * Send ECP request.
         */
        String ECP_SEND_REQUEST = "ECP_SEND_REQUEST";
        /**
         * Is device connected with ESET Cloud.
         */
        String ECP_IS_CONNECTED = "ECP_IS_CONNECTED";
        /**
         * Associate with ESET Cloud using provided credentials.
         */
        String ECP_ASSOCIATE = "ECP_ASSOCIATE";
        /**
         * Disassociate from ESET Cloud using provided credentials.
         */
        String ECP_DISASSOCIATE = "ECP_DISASSOCIATE";
        /**
         * Attempts to register device and associate with ESET Cloud.
         * Container of data, which is needed for device registration and account association.
         */
        String ECP_REGISTER_AND_ASSOCIATE = "ECP_REGISTER_AND_ASSOCIATE";

        /**
         * Installed-application keys share the INSTALLED_APPS_ prefix. The items built from them
         * below decide which ones take a String, a Category, an Integer or nothing. GET_ALL and
         * GET_ALL_ASYNC differ only in result: a List returned directly versus an AsyncResult.
         */
        String INSTALLED_APPS_GET_ALL = "INSTALLED_APPS_GET_ALL";
        String INSTALLED_APPS_GET_ALL_ASYNC = "INSTALLED_APPS_GET_ALL_ASYNC";
        String INSTALLED_APPS_GET_ALL_INSTALLED = "INSTALLED_APPS_GET_ALL_INSTALLED";
        String INSTALLED_APPS_GET_APP = "INSTALLED_APPS_GET_APP";
        String INSTALLED_APPS_GET_ALL_CATEGORY = "INSTALLED_APPS_GET_ALL_CATEGORY";
        String INSTALLED_APPS_GET_BY_PERMISSION = "INSTALLED_APPS_GET_BY_PERMISSION";
        String INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY = "INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY";
        String INSTALLED_APPS_RESOLVE_APP_PERMISSIONS = "INSTALLED_APPS_RESOLVE_APP_PERMISSIONS";
        String INSTALLED_APPS_INSTALL_APP_BY_PATH = "INSTALLED_APPS_INSTALL_APP_BY_PATH";
        String INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES = "INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES";

        /**
         * Paired below with a raw LinkedList parameter and no result.
         */
        String SMS_SEND_NEW = "SMS_SEND_NEW";

        /**
         * Customer-care keys. The foreground send returns a Boolean, while the background request
         * returns nothing. The description text is written and read back through a separate pair
         * of keys with matching String types.
         */
        String SEND_CUSTOMER_CARE = "SEND_CUSTOMER_CARE";
        String CUSTOMER_CARE_SEND_BACKGROUND_REQUEST = "CUSTOMER_CARE_SEND_BACKGROUND_REQUEST";
        String NOTIFY_CUSTOMER_CARE_TASK_RESULT = "NOTIFY_CUSTOMER_CARE_TASK_RESULT";
        String SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT = "SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT";
        String GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT = "GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT";

        /**
         * Its item takes no parameter and returns a UserInfo.
         */
        String GET_USER_INFO = "GET_USER_INFO";

        /**
         * The reset request carries no data either way, while the user code is read through its
         * own key as a String.
         */
        String SEND_PASSWORD_RESET_REQUEST = "SEND_PASSWORD_RESET_REQUEST";
        String GET_PASSWORD_RESET_USER_CODE = "GET_PASSWORD_RESET_USER_CODE";

        /**
         * Open help page.
         */
        String OPEN_HELP_PAGE = "OPEN_HELP_PAGE";
        /**
         * Its item is built with the one-argument newCode, and its declared type is NoData on both
         * sides. That is the same shape newCodeNoParamsNoResult gives, unlike OPEN_HELP_PAGE,
         * which takes a HelpPage.
         */
        String OPEN_KNOWLEDGE_BASE = "OPEN_KNOWLEDGE_BASE";
        /**
         * Its item returns the version as an Integer and takes no parameter.
         */
        String GET_ANDROID_VERSION = "GET_ANDROID_VERSION";
        /**
         * Launch app out of compliance part of navigation stack
         */
        String BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK = "BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK";
        /**
         * Launch app out of compliance part of navigation stack for unsupported browsers
         */
        String BLOCK_APP_UNSUPPORTED_BROWSER_NAVIGATION_STACK = "BLOCK_APP_UNSUPPORTED_BROWSER_NAVIGATION_STACK";
        /**
         * Launch app limited browser navigation stack.
         */
        String BLOCK_APP_LIMITED_BROWSER_NAVIGATION_STACK = "BLOCK_APP_LIMITED_BROWSER_NAVIGATION_STACK";

        /**
         * Launch app automatic block part of navigation stack
         */
        String BLOCK_APP_BLOCK_RULES_STACK = "BLOCK_APP_BLOCK_RULES_STACK";

        /**
         * Both browser keys are bare signals with no parameter and no result.
         */
        String LOAD_ALL_INSTALLED_BROWSERS = "LOAD_ALL_INSTALLED_BROWSERS";
        String UNSUPPORTED_BROWSER_CLOSED = "UNSUPPORTED_BROWSER_CLOSED";

        /**
         * Get current version check state.
         */
        String VERSION_CHECK_GET_VERSION_STATUS = "VERSION_CHECK_GET_VERSION_STATUS";

        String VERSION_CHECK_GET_CURRENT_OPERATION = "VERSION_CHECK_GET_CURRENT_OPERATION";
        /**
         * Download and update are bare signals carrying no data, while the status query returns a
         * VersionCheckState.
         */
        String VERSION_CHECK_DOWNLOAD_FROM_ESET_SERVER = "VERSION_CHECK_DOWNLOAD_FROM_ESET_SERVER";
        String VERSION_CHECK_UPDATE_APPLICATION = "VERSION_CHECK_UPDATE_APPLICATION";

        /**
         * Its item returns a Boolean and takes nothing.
         */
        String VERSION_CHECK_ENABLED = "VERSION_CHECK_ENABLED";

        /**
         * Return current {@link VersionUpdateInfo} instance if we have new version of application.
         */
        String VERSION_CHECK_GET_NEW_VERSION_INFO = "VERSION_CHECK_GET_NEW_VERSION_INFO";

        /**
         * Check if there is new version of application available.
         */
        String VERSION_CHECK_CHECK_NEW_VERSION = "VERSION_CHECK_CHECK_NEW_VERSION";

        /**
         * Start position tracking.
         */
        String POSITION_START_TRACKING = "POSITION_START_TRACKING";

        /**
         * Stop position tracking.
         */
        String POSITION_STOP_TRACKING = "POSITION_STOP_TRACKING";

        /**
         * The two _ASYNC location requests and the cancel each take a LocationRequest and return
         * NoData, so no location comes back as the command's own result. The timer key is a bare
         * signal.
         */
        String POSITION_GET_LOCATION_ASYNC = "POSITION_GET_LOCATION_ASYNC";
        String POSITION_CANCEL_LOCATION_REQUEST = "POSITION_CANCEL_LOCATION_REQUEST";
        String POSITION_GET_LAST_KNOWN_LOCATION_ASYNC = "POSITION_GET_LAST_KNOWN_LOCATION_ASYNC";
        String POSITION_TIMER_EXPIRED = "POSITION_TIMER_EXPIRED";

        /**
         * Start new schedule daily period.
         */
        String SCHEDULE_NEW_DAY_STARTED = "SCHEDULE_NEW_DAY_STARTED";

        /**
         * Return true if we have draw-over-other-apps permission.
         */
        String IS_OVERLAY_PERMISSION_GRANTED = "IS_OVERLAY_PERMISSION_GRANTED";

        /**
         * Reload overlay permission(ACTION_MANAGE_OVERLAY_PERMISSION) from system
         */
        String REFRESH_OVERLAY_PERMISSION_GRANTED = "REFRESH_OVERLAY_PERMISSION_GRANTED";

        /**
         * Check if we can use {@link android.Manifest.permission#SYSTEM_ALERT_WINDOW} on this device.
         */
        String IS_OVERLAY_PERMISSION_POSSIBLE = "IS_OVERLAY_PERMISSION_POSSIBLE";

        /**
         * Check if we can use usage stats on this device.
         */
        String IS_USAGE_STATS_POSSIBLE = "IS_USAGE_STATS_POSSIBLE";
        /**
         * Check if usage stats are enabled.
         */
        String IS_USAGE_STATS_ENABLED = "IS_USAGE_STATS_ENABLED";

        /**
         * Informs the system about the current Firebase token.
         */
        String FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED = "FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED";


        /**
         * The referral flag and the promo-code enabled and share flags each return a Boolean and
         * take no parameter.
         */
        String IS_REFERRAL_CODE_ENABLED = "IS_REFERRAL_CODE_ENABLED";

        String IS_PROMO_CODE_ENABLED = "IS_PROMO_CODE_ENABLED";

        String PROMO_CODE_SHARE_FOR_SUBSCRIPTION_ENABLED = "PROMO_CODE_SHARE_FOR_SUBSCRIPTION_ENABLED";

        /**
         * The get and set keys form a pair over the same PromoCodeData type, so a value that has
         * been read can be passed back in without conversion.
         */
        String PROMO_CODE_GET_CODE = "PROMO_CODE_GET_CODE";

        String PROMO_CODE_SET_CODE = "PROMO_CODE_SET_CODE";

        /**
         * Its item returns the generated link as a String and takes nothing.
         */
        String PROMO_CODE_GENERATE_LINK = "PROMO_CODE_GENERATE_LINK";

        /**
         * Its item takes a String and returns nothing.
         */
        String PROMO_CODE_ACTIVATION = "PROMO_CODE_ACTIVATION";

        /**
         * Its item returns a Boolean and takes nothing.
         */
        String PROMO_CODE_INSTALLED_VIA_CODE = "PROMO_CODE_INSTALLED_VIA_CODE";

        /**
         * Its item takes a Boolean parameter and returns nothing.
         */
        String PROMO_CODE_FETCH = "PROMO_CODE_FETCH";

        /**
         * The last applied type is read as a String. The reset key after it carries no data.
         */
        String PROMO_CODE_GET_LAST_APPLIED_PROMO_CODE_TYPE = "PROMO_CODE_GET_LAST_APPLIED_PROMO_CODE_TYPE";

        String PROMO_CODE_RESET_LAST_APPLIED_PROMO = "PROMO_CODE_RESET_LAST_APPLIED_PROMO";

        /**
         * This is the handler entry for events after device boot.
         */
        String ON_BOOTUP_ACTION = "ON_BOOTUP_ACTION";

        /**
         * Its item returns a Boolean and takes nothing.
         */
        String IS_DEVICE_ROOTED = "IS_DEVICE_ROOTED";

        /**
         * Its item takes a Boolean and returns nothing.
         */
        String SET_GOOGLE_AUTO_RESTORE_ENABLED = "SET_GOOGLE_AUTO_RESTORE_ENABLED";

        /**
         * Start and stop are bare signals with no data. The running state and the found devices
         * are queried through the other two keys, as a Boolean and a raw Set.
         */
        String START_NETWORK_SCANNER = "START_NETWORK_SCANNER";
        String STOP_NETWORK_SCANNER = "STOP_NETWORK_SCANNER";
        String IS_NETWORK_SCANNER_RUNNING = "IS_NETWORK_SCANNER_RUNNING";
        String GET_FOUND_NETWORK_DEVICES = "GET_FOUND_NETWORK_DEVICES";
    }

    /**
     * Verify credentials.
     */
    public static final CmdCodeItem<EcpCredentials, AsyncResult> ECP_VERIFY_CREDENTIALS = CmdCodeFactory.newCode(Key.ECP_VERIFY_CREDENTIALS, EcpCredentials.class, AsyncResult.class);

    /**
     * Verify credentials with account association.
     */
    public static final CmdCodeItem<EcpCredentials, AsyncResult> ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION = CmdCodeFactory.newCode(Key.ECP_VERIFY_CREDENTIALS_WITH_ASSOCIATION, EcpCredentials.class, AsyncResult.class);

    /**
     * Send ECP request.
     */
    public static final CmdCodeItem<EcpRequestBase, NoData> ECP_SEND_REQUEST = CmdCodeFactory.newCodeNoResult(Key.ECP_SEND_REQUEST, EcpRequestBase.class);

    /**
     * Is device connected with ESET Cloud.
     */
    public static final CmdCodeItem<NoData, Boolean> ECP_IS_CONNECTED = CmdCodeFactory.newCodeNoParams(Key.ECP_IS_CONNECTED, Boolean.class);

    /**
     * Associate with ESET Cloud using provided credentials.
     */
    public static final CmdCodeItem<EcpCredentials, NoData> ECP_ASSOCIATE = CmdCodeFactory.newCodeNoResult(Key.ECP_ASSOCIATE, EcpCredentials.class);

    /**
     * Disassociate from ESET Cloud using provided credentials.
     */
    public static final CmdCodeItem<Credentials, NoData> ECP_DISASSOCIATE = CmdCodeFactory.newCodeNoResult(Key.ECP_DISASSOCIATE, Credentials.class);
    /**
     * Attempts to register device and associate with ESET Cloud.
     * Container of data, which is needed for device registration and account association.
     */
    public static final CmdCodeItem<EcpRegisterAccountData, NoData> ECP_REGISTER_AND_ASSOCIATE = CmdCodeFactory.newCodeNoResult(Key.ECP_REGISTER_AND_ASSOCIATE, EcpRegisterAccountData.class);

    //wait for result
    public static final CmdCodeItem<NoData, List> INSTALLED_APPS_GET_ALL = CmdCodeFactory.newCodeNoParams(Key.INSTALLED_APPS_GET_ALL, List.class);

    //return only async task( obtain list asynchronously)
    public static final CmdCodeItem<NoData, AsyncResult> INSTALLED_APPS_GET_ALL_ASYNC = CmdCodeFactory.newCodeNoParams(Key.INSTALLED_APPS_GET_ALL_ASYNC, AsyncResult.class);
    /**
     * Same shape as INSTALLED_APPS_GET_ALL: no parameter and a raw List result, so the compiler
     * does not check the element type and callers must cast each element.
     */
    public static final CmdCodeItem<NoData, List> INSTALLED_APPS_GET_ALL_INSTALLED = CmdCodeFactory.newCodeNoParams(Key.INSTALLED_APPS_GET_ALL_INSTALLED, List.class);
    /**
     * Takes a String and returns a single InstalledApplication, not a List.
     */
    public static final CmdCodeItem<String, InstalledApplication> INSTALLED_APPS_GET_APP = CmdCodeFactory.newCode(Key.INSTALLED_APPS_GET_APP, String.class, InstalledApplication.class);
    /**
     * The parameter is the nested Category type of InstalledApplication, and the result is a raw
     * List.
     */
    public static final CmdCodeItem<InstalledApplication.Category, List> INSTALLED_APPS_GET_ALL_CATEGORY = CmdCodeFactory.newCode(Key.INSTALLED_APPS_GET_ALL_CATEGORY, InstalledApplication.Category.class, List.class);
    /**
     * Takes an Integer and returns a raw List. Because List is raw here, reading elements is
     * unchecked.
     */
    public static final CmdCodeItem<Integer, List> INSTALLED_APPS_GET_BY_PERMISSION = CmdCodeFactory.newCode(Key.INSTALLED_APPS_GET_BY_PERMISSION, Integer.class, List.class);
    /**
     * Both resolve codes return NoData, so the dispatch itself gives the caller no answer. This
     * one takes an Integer and the next takes a String.
     */
    public static final CmdCodeItem<Integer, NoData> INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY = CmdCodeFactory.newCodeNoResult(Key.INSTALLED_APPS_RESOLVE_PERMISSION_CATEGORY, Integer.class);
    public static final CmdCodeItem<String, NoData> INSTALLED_APPS_RESOLVE_APP_PERMISSIONS = CmdCodeFactory.newCodeNoResult(Key.INSTALLED_APPS_RESOLVE_APP_PERMISSIONS, String.class);
    /**
     * Takes a String and returns nothing.
     */
    public static final CmdCodeItem<String, NoData> INSTALLED_APPS_INSTALL_APP_BY_PATH = CmdCodeFactory.newCodeNoResult(Key.INSTALLED_APPS_INSTALL_APP_BY_PATH, String.class);
    /**
     * Takes no parameter and returns a raw List, like the other list-returning app codes.
     */
    public static final CmdCodeItem<NoData, List> INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES = CmdCodeFactory.newCodeNoParams(Key.INSTALLED_APPS_GET_INSTALLED_FROM_UNKNOWN_SOURCES, List.class);

    /**
     * The declared parameter type is LinkedList rather than List, so another List implementation
     * does not match it, and its element type goes unchecked.
     */
    public static final CmdCodeItem<LinkedList, NoData> SMS_SEND_NEW = CmdCodeFactory.newCodeNoResult(Key.SMS_SEND_NEW, LinkedList.class);

    /**
     * Send data to customer care.
     */
    public static final CmdCodeItem<CustomerCareRequest, Boolean> SEND_CUSTOMER_CARE = CmdCodeFactory.newCode(Key.SEND_CUSTOMER_CARE, CustomerCareRequest.class, Boolean.class);

    /**
     * Send request to customer care in background without returning a result.
     */
    public static final CmdCodeItem<CustomerCareRequest, NoData> CUSTOMER_CARE_SEND_BACKGROUND_REQUEST = CmdCodeFactory.newCodeNoResult(Key.CUSTOMER_CARE_SEND_BACKGROUND_REQUEST, CustomerCareRequest.class);

    /**
     * Takes a Boolean and returns nothing.
     */
    public static final CmdCodeItem<Boolean, NoData> NOTIFY_CUSTOMER_CARE_TASK_RESULT = CmdCodeFactory.newCodeNoResult(Key.NOTIFY_CUSTOMER_CARE_TASK_RESULT, Boolean.class);

    /**
     * Save and get are a pair with matching String types: this one takes the text and returns
     * nothing, and the next takes nothing and returns a String.
     */
    public static final CmdCodeItem<String, NoData> SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT = CmdCodeFactory.newCodeNoResult(Key.SAVE_CUSTOMER_CARE_DESCRIPTION_TEXT, String.class);

    /**
     * Takes no parameter and returns a String.
     */
    public static final CmdCodeItem<NoData, String> GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT = CmdCodeFactory.newCodeNoParams(Key.GET_SAVED_CUSTOMER_CARE_DESCRIPTION_TEXT, String.class);

    /**
     * Get user information.
     */
    public static final CmdCodeItem<NoData, UserInfo> GET_USER_INFO = CmdCodeFactory.newCodeNoParams(Key.GET_USER_INFO, UserInfo.class);

    /**
     * Built with newCodeNoParamsNoResult, so both type arguments are NoData.
     */
    public static final CmdCodeItem<NoData, NoData> SEND_PASSWORD_RESET_REQUEST = CmdCodeFactory.newCodeNoParamsNoResult(Key.SEND_PASSWORD_RESET_REQUEST);

    /**
     * Takes no parameter and returns a String.
     */
    public static final CmdCodeItem<NoData, String> GET_PASSWORD_RESET_USER_CODE = CmdCodeFactory.newCodeNoParams(Key.GET_PASSWORD_RESET_USER_CODE, String.class);

    /**
     * Open help page.
     */
    public static final CmdCodeItem<HelpPage, NoData> OPEN_HELP_PAGE = CmdCodeFactory.newCodeNoResult(Key.OPEN_HELP_PAGE, HelpPage.class);

    /**
     * Open knowledge base.
     */
    public static final CmdCodeItem<NoData, NoData> OPEN_KNOWLEDGE_BASE = CmdCodeFactory.newCode(Key.OPEN_KNOWLEDGE_BASE);

    /**
     * Get Android version.
     */
    public static final CmdCodeItem<NoData, Integer> GET_ANDROID_VERSION = CmdCodeFactory.newCodeNoParams(Key.GET_ANDROID_VERSION, Integer.class);

    /**
     * Launch app out of compliance part of navigation stack
     */
    public static final CmdCodeItem<String, Map> BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK = CmdCodeFactory.newCode(Key.BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK, String.class, Map.class);
    /**
     * Launch app out of compliance part of navigation stack caused by unsupported browser.
     *
     * @see #BLOCK_APP_OUT_OF_COMPLIANCE_NAVIGATION_STACK
     */
    public static final CmdCodeItem<NoData, Map> BLOCK_APP_UNSUPPORTED_BROWSER_NAVIGATION_STACK = CmdCodeFactory.newCodeNoParams(Key.BLOCK_APP_UNSUPPORTED_BROWSER_NAVIGATION_STACK, Map.class);
    /**
     * Launch app limited browser navigation stack.
     */
    public static final CmdCodeItem<String, Map> BLOCK_APP_LIMITED_BROWSER_NAVIGATION_STACK = CmdCodeFactory.newCode(Key.BLOCK_APP_LIMITED_BROWSER_NAVIGATION_STACK, String.class, Map.class);

    /**
     * Launch app automatic block part of navigation stack
     */
    public static final CmdCodeItem<Integer, Map> BLOCK_APP_BLOCK_RULES_STACK = CmdCodeFactory.newCode(Key.BLOCK_APP_BLOCK_RULES_STACK, Integer.class, Map.class);

    /**
     * Both browser codes are bare signals with NoData for parameter and result.
     */
    public static final CmdCodeItem<NoData, NoData> LOAD_ALL_INSTALLED_BROWSERS = CmdCodeFactory.newCodeNoParamsNoResult(Key.LOAD_ALL_INSTALLED_BROWSERS);
    public static final CmdCodeItem<NoData, NoData> UNSUPPORTED_BROWSER_CLOSED = CmdCodeFactory.newCodeNoParamsNoResult(Key.UNSUPPORTED_BROWSER_CLOSED);

    /**
     * Returns a VersionCheckState. The download and update codes after it are bare signals.
     */
    public static final CmdCodeItem<NoData, VersionCheckState> VERSION_CHECK_GET_VERSION_STATUS = CmdCodeFactory.newCodeNoParams(Key.VERSION_CHECK_GET_VERSION_STATUS, VersionCheckState.class);
    public static final CmdCodeItem<NoData, NoData> VERSION_CHECK_DOWNLOAD_FROM_ESET_SERVER = CmdCodeFactory.newCodeNoParamsNoResult(Key.VERSION_CHECK_DOWNLOAD_FROM_ESET_SERVER);
    public static final CmdCodeItem<NoData, NoData> VERSION_CHECK_UPDATE_APPLICATION = CmdCodeFactory.newCodeNoParamsNoResult(Key.VERSION_CHECK_UPDATE_APPLICATION);

    /**
     * Check if this app version has version check enabled.
     */
    public static final CmdCodeItem<NoData, Boolean> VERSION_CHECK_ENABLED = CmdCodeFactory.newCodeNoParams(Key.VERSION_CHECK_ENABLED, Boolean.class);

    /**
     * Return current {@link VersionUpdateInfo} instance if we have new version of application.
     */
    public static final CmdCodeItem<NoData, VersionUpdateInfo> VERSION_CHECK_GET_NEW_VERSION_INFO = CmdCodeFactory.newCodeNoParams(Key.VERSION_CHECK_GET_NEW_VERSION_INFO, VersionUpdateInfo.class);

    /**
     * Check if there is new version of application available.
     */
    public static final CmdCodeItem<NoData, NoData> VERSION_CHECK_CHECK_NEW_VERSION = CmdCodeFactory.newCodeNoParamsNoResult(Key.VERSION_CHECK_CHECK_NEW_VERSION);

    /**
     * Start position tracking.
     */
    public static final CmdCodeItem<NoData, NoData> POSITION_START_TRACKING = CmdCodeFactory.newCodeNoParamsNoResult(Key.POSITION_START_TRACKING);

    /**
     * Stop position tracking.
     */
    public static final CmdCodeItem<NoData, NoData> POSITION_STOP_TRACKING = CmdCodeFactory.newCodeNoParamsNoResult(Key.POSITION_STOP_TRACKING);

    /**
     * Request current location of device asynchronously.
     */
    public static final CmdCodeItem<LocationRequest, NoData> POSITION_GET_LOCATION_ASYNC = CmdCodeFactory.newCodeNoResult(Key.POSITION_GET_LOCATION_ASYNC, LocationRequest.class);

    /**
     * Uses the same LocationRequest parameter type as the two location request codes around it,
     * and likewise returns NoData.
     */
    public static final CmdCodeItem<LocationRequest, NoData> POSITION_CANCEL_LOCATION_REQUEST = CmdCodeFactory.newCodeNoResult(Key.POSITION_CANCEL_LOCATION_REQUEST, LocationRequest.class);
    /**
     * Request last known location asynchronously.
     */
    public static final CmdCodeItem<LocationRequest, NoData> POSITION_GET_LAST_KNOWN_LOCATION_ASYNC = CmdCodeFactory.newCodeNoResult(Key.POSITION_GET_LAST_KNOWN_LOCATION_ASYNC, LocationRequest.class);
    /**
     * Bare signal with NoData on both sides.
     */
    public static final CmdCodeItem<NoData, NoData> POSITION_TIMER_EXPIRED = CmdCodeFactory.newCodeNoParamsNoResult(Key.POSITION_TIMER_EXPIRED);

    /**
     * Bare signal with NoData on both sides.
     */
    public static final CmdCodeItem<NoData, NoData> SCHEDULE_NEW_DAY_STARTED = CmdCodeFactory.newCodeNoParamsNoResult(Key.SCHEDULE_NEW_DAY_STARTED);
    /**
     * Among these five permission and usage-stats codes, the refresh code is the only one with no
     * result. The other four each return a Boolean and take nothing.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_OVERLAY_PERMISSION_GRANTED = CmdCodeFactory.newCodeNoParams(Key.IS_OVERLAY_PERMISSION_GRANTED, Boolean.class);
    public static final CmdCodeItem<NoData, NoData> REFRESH_OVERLAY_PERMISSION_GRANTED = CmdCodeFactory.newCodeNoParamsNoResult(Key.REFRESH_OVERLAY_PERMISSION_GRANTED);
    public static final CmdCodeItem<NoData, Boolean> IS_OVERLAY_PERMISSION_POSSIBLE = CmdCodeFactory.newCodeNoParams(Key.IS_OVERLAY_PERMISSION_POSSIBLE, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> IS_USAGE_STATS_ENABLED = CmdCodeFactory.newCodeNoParams(Key.IS_USAGE_STATS_ENABLED, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> IS_USAGE_STATS_POSSIBLE = CmdCodeFactory.newCodeNoParams(Key.IS_USAGE_STATS_POSSIBLE, Boolean.class);

    /**
     * Informs the system about the current Firebase messaging service token.
     *
     * @see com.quanorix.commoncore.common.CmdCode.Key#FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED
     */
    public static final CmdCodeItem<String, NoData> FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED = CmdCodeFactory.newCodeNoResult(Key.FIREBASE_PUSH_MESSAGES_TOKEN_CHANGED, String.class);

    /**
     * The promo items follow the order of their keys above. Each flag query returns a Boolean with
     * no parameter.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_REFERRAL_CODE_ENABLED = CmdCodeFactory.newCodeNoParams(Key.IS_REFERRAL_CODE_ENABLED, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> IS_PROMO_CODE_ENABLED = CmdCodeFactory.newCodeNoParams(Key.IS_PROMO_CODE_ENABLED, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> PROMO_CODE_SHARE_FOR_SUBSCRIPTION_ENABLED = CmdCodeFactory.newCodeNoParams(Key.PROMO_CODE_SHARE_FOR_SUBSCRIPTION_ENABLED, Boolean.class);
    /**
     * Takes no parameter and returns PromoCodeData, the type that PROMO_CODE_SET_CODE accepts.
     */
    public static final CmdCodeItem<NoData, PromoCodeData> PROMO_CODE_GET_CODE = CmdCodeFactory.newCodeNoParams(Key.PROMO_CODE_GET_CODE, PromoCodeData.class);
    public static final CmdCodeItem<PromoCodeData, NoData> PROMO_CODE_SET_CODE = CmdCodeFactory.newCodeNoResult(Key.PROMO_CODE_SET_CODE, PromoCodeData.class);
    /**
     * Returns a String and takes nothing.
     */
    public static final CmdCodeItem<NoData, String> PROMO_CODE_GENERATE_LINK = CmdCodeFactory.newCodeNoParams(Key.PROMO_CODE_GENERATE_LINK, String.class);
    public static final CmdCodeItem<String, NoData> PROMO_CODE_ACTIVATION = CmdCodeFactory.newCodeNoResult(Key.PROMO_CODE_ACTIVATION, String.class);
    public static final CmdCodeItem<NoData, Boolean> PROMO_CODE_INSTALLED_VIA_CODE = CmdCodeFactory.newCodeNoParams(Key.PROMO_CODE_INSTALLED_VIA_CODE, Boolean.class);
    /**
     * Takes a Boolean and returns nothing.
     */
    public static final CmdCodeItem<Boolean, NoData> PROMO_CODE_FETCH = CmdCodeFactory.newCodeNoResult(Key.PROMO_CODE_FETCH, Boolean.class);
    /**
     * The last applied type is returned as a String. The reset code after it carries no data.
     */
    public static final CmdCodeItem<NoData, String> PROMO_CODE_GET_LAST_APPLIED_PROMO_CODE_TYPE = CmdCodeFactory.newCodeNoParams(Key.PROMO_CODE_GET_LAST_APPLIED_PROMO_CODE_TYPE, String.class);
    public static final CmdCodeItem<NoData, NoData> PROMO_CODE_RESET_LAST_APPLIED_PROMO = CmdCodeFactory.newCodeNoParamsNoResult(Key.PROMO_CODE_RESET_LAST_APPLIED_PROMO);

    /**
     * This is the handler entry for events after device boot.
     *
     * @see com.quanorix.commoncore.common.CmdCode.Key#ON_BOOTUP_ACTION
     */
    public static final CmdCodeItem<NoData, NoData> ON_BOOTUP_ACTION = CmdCodeFactory.newCodeNoParamsNoResult(Key.ON_BOOTUP_ACTION);

    /**
     * Try to determine if device is rooted or not.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_DEVICE_ROOTED = CmdCodeFactory.newCodeNoParams(Key.IS_DEVICE_ROOTED, Boolean.class);

    /**
     * Sets whether Google auto restore is enabled.
     */
    public static final CmdCodeItem<Boolean, NoData> SET_GOOGLE_AUTO_RESTORE_ENABLED = CmdCodeFactory.newCodeNoResult(Key.SET_GOOGLE_AUTO_RESTORE_ENABLED, Boolean.class);

    /**
     * Starts scanning network for connected devices.
     *
     * @see com.quanorix.commoncore.common.CmdCode.Key#START_NETWORK_SCANNER
     */
    public static final CmdCodeItem<NoData, NoData> START_NETWORK_SCANNER = CmdCodeFactory.newCodeNoParamsNoResult(Key.START_NETWORK_SCANNER);

    /**
     * Stops network scanner.
     *
     * @see #START_NETWORK_SCANNER
     * @see #GET_FOUND_NETWORK_DEVICES
     */
    public static final CmdCodeItem<NoData, NoData> STOP_NETWORK_SCANNER = CmdCodeFactory.newCodeNoParamsNoResult(Key.STOP_NETWORK_SCANNER);

    /**
     * Returns a Boolean and takes nothing, alongside the start and stop signals above.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_NETWORK_SCANNER_RUNNING = CmdCodeFactory.newCodeNoParams(Key.IS_NETWORK_SCANNER_RUNNING, Boolean.class);

    /**
     * Returns devices found by network scanner.
     *
     * @see #START_NETWORK_SCANNER
     * @see com.quanorix.commoncore.common.CmdCode.Key#GET_FOUND_NETWORK_DEVICES
     */
    public static final CmdCodeItem<NoData, Set> GET_FOUND_NETWORK_DEVICES = CmdCodeFactory.newCodeNoParams(Key.GET_FOUND_NETWORK_DEVICES, Set.class);
}
