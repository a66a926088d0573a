/*
 * Declares the set of commands that other components send and handle. Each public field is a typed
 * descriptor built by a static factory from CmdCodeFactory, pairing a string key from the nested
 * Key interface with a parameter type and a result type. In each field's generic arguments the
 * first is the parameter and the second is the result, with NoData filling whichever side a
 * command lacks. A caller picks a field, supplies a value of the first type, and reads back a
 * value of the second. Each key literal is spelled the same as its constant, so a new command
 * needs a key entry and a field with the matching name.
 */
package com.quanorix.commontools.common;

import android.content.Context;

import com.quanorix.commoncore.common.entities.NetworkSnapshot;
import com.quanorix.commontools.common.entities.FileManipulationProblem;
import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.observable.AsyncResult;

import java.util.List;
import java.util.Locale;

/**
 * Command class for encoding commands
 */
public class CmdCode extends CmdCodeFactory {

    /*
        * Debugging commands
         */
    public static final CmdCodeItem<NoData, String> DEBUG_GET_TASKWORKER_STATISTIC = newCodeNoParams(
            Key.DEBUG_GET_TASKWORKER_STATISTIC, String.class);
    /**
     * newCodeNoParams takes the key first and the result class second, and the field's parameter
     * side is NoData. This one yields an Integer, while the other debug queries around it yield
     * String.
     */
    public static final CmdCodeItem<NoData, Integer> DEBUG_GET_TASKWORKER_TASKS_COUNT = newCodeNoParams(
            Key.DEBUG_GET_TASKWORKER_TASKS_COUNT, Integer.class);
    public static final CmdCodeItem<NoData, String> DEBUG_GET_GUI_HANDLERS_STATISTIC = newCodeNoParams(
            Key.DEBUG_GET_GUI_HANDLERS_STATISTIC, String.class);
    /**
     * The String.class argument and the declared String result must agree; the generics on the
     * field are what callers see, so a mismatch would mislead every sender.
     */
    public static final CmdCodeItem<NoData, String> DEBUG_GET_PUSH_MESSAGES_HISTORY = newCodeNoParams(
            Key.DEBUG_GET_PUSH_MESSAGES_HISTORY, String.class);

    /*
    * Password Prompt commands
     */
    public static final CmdCodeItem<NoData, Boolean> IS_ADMIN_SESSION_ACTIVE = newCodeNoParams(Key.IS_ADMIN_SESSION_ACTIVE, Boolean.class);
    /**
     * newCodeNoParamsNoResult gets only the key, so both generic arguments are NoData: the caller
     * sends no value and reads none back.
     */
    public static final CmdCodeItem<NoData, NoData> LEAVE_SESSION = newCodeNoParamsNoResult(Key.LEAVE_SESSION);

    /*
    * Localization commands
     */
    public static final CmdCodeItem<NoData, NoData> LOCALIZATION_RELOAD_LANGUAGE = newCodeNoParamsNoResult(Key.LOCALIZATION_RELOAD_LANGUAGE);
    /**
     * newCodeNoResult is the mirror of newCodeNoParams: its class argument is the parameter type,
     * a String here, and the result side is NoData.
     */
    public static final CmdCodeItem<String, NoData> LOCALIZATION_SWITCH_LANGUAGE = newCodeNoResult(Key.LOCALIZATION_SWITCH_LANGUAGE, String.class);
    public static final CmdCodeItem<NoData, String> LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE = newCodeNoParams(Key.LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE, String.class);
    /**
     * Locale comes from java.util and is imported for this field alone; it is the only
     * localization query whose result is not a String.
     */
    public static final CmdCodeItem<NoData, Locale> LOCALIZATION_GET_CURRENT_LOCALE = newCodeNoParams(Key.LOCALIZATION_GET_CURRENT_LOCALE, Locale.class);
    public static final CmdCodeItem<NoData, String> LOCALIZATION_GET_LANGUAGE_CODE_FROM_SETTINGS = newCodeNoParams(Key.LOCALIZATION_GET_LANGUAGE_CODE_FROM_SETTINGS, String.class);
    /**
     * Uses the three-argument newCode(key, parameterClass, resultClass), so a Context is passed in
     * and a Context is declared as the result.
     */
    public static final CmdCodeItem<Context, Context> LOCALIZATION_UPDATE_CONTEXT_ON_LANGUAGE_CHANGE = newCode(Key.LOCALIZATION_UPDATE_CONTEXT_ON_LANGUAGE_CHANGE, Context.class, Context.class);

    // Device Admin commands
    public static final CmdCodeItem<NoData, String> DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT = newCodeNoParams(Key.DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT, String.class);
    public static final CmdCodeItem<NoData, Boolean> DEVICEADMIN_IS_ACTIVE = newCodeNoParams(Key.DEVICEADMIN_IS_ACTIVE, Boolean.class);
    /**
     * Takes an Integer and returns nothing. What the integer means is decided by whichever handler
     * serves DEVICEADMIN_ADD, not by this declaration.
     */
    public static final CmdCodeItem<Integer, NoData> DEVICEADMIN_ADD = newCodeNoResult(Key.DEVICEADMIN_ADD, Integer.class);
    public static final CmdCodeItem<NoData, NoData> DEVICEADMIN_REMOVE = newCodeNoParamsNoResult(Key.DEVICEADMIN_REMOVE);
    public static final CmdCodeItem<NoData, Boolean> DEVICEADMIN_IS_ADD_POSSIBLE = newCodeNoParams(Key.DEVICEADMIN_IS_ADD_POSSIBLE, Boolean.class);
    /**
     * Takes a String and returns nothing. Unlike DEVICEADMIN_REMOVE just above, it carries a value
     * to the handler.
     */
    public static final CmdCodeItem<String, NoData> DEVICEADMIN_REMOVE_APPLICATION = newCodeNoResult(Key.DEVICEADMIN_REMOVE_APPLICATION, String.class);

    /*
    * Permanent icon commands
     */
    public static final CmdCodeItem<NoData, Boolean> PERMANENT_APP_ICON_IS_ENABLED = newCodeNoParams(Key.PERMANENT_APP_ICON_IS_ENABLED, Boolean.class);
    /**
     * Setter paired with PERMANENT_APP_ICON_IS_ENABLED: this one sends a Boolean and gets nothing
     * back, while that query sends nothing and gets a Boolean.
     */
    public static final CmdCodeItem<Boolean, NoData> PERMANENT_APP_ICON_ENABLE = newCodeNoResult(Key.PERMANENT_APP_ICON_ENABLE, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> IS_PERMANENT_ICON_REQUIRED = newCodeNoParams(Key.IS_PERMANENT_ICON_REQUIRED, Boolean.class);

    /*
    * Password commands
     */
    public static final CmdCodeItem<Boolean, NoData> PWD_SET_PERMANENT_ADMIN_SESSION = newCodeNoResult(Key.PWD_SET_PERMANENT_ADMIN_SESSION, Boolean.class);
    /**
     * Both sides carry data: a String goes in and a Boolean comes back, declared through newCode
     * with both classes given explicitly.
     */
    public static final CmdCodeItem<String, Boolean> PWD_IS_VERIFICATION_CODE_VALID = newCode(Key.PWD_IS_VERIFICATION_CODE_VALID, String.class, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE = newCodeNoParams(Key.PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE, Boolean.class);

    /*
    * AppStore rating dialog
     */
    public static final CmdCodeItem<NoData, NoData> APP_STORE_SHOW_RATING_DIALOG = newCodeNoParamsNoResult(Key.APP_STORE_SHOW_RATING_DIALOG);
    public static final CmdCodeItem<NoData, Boolean> APP_STORE_SHOW_RATING_DIALOG_IS_ENABLED = newCodeNoParams(Key.APP_STORE_SHOW_RATING_DIALOG_IS_ENABLED, Boolean.class);
    public static final CmdCodeItem<NoData, NoData> APP_STORE_NAVIGATE_TO_STORE = newCodeNoParamsNoResult(Key.APP_STORE_NAVIGATE_TO_STORE);
    /**
     * The constant and its key lack the APP_STORE_ prefix that the rest of this group uses. The
     * key literal keeps the same spelling, so the name-equals-value pairing still holds.
     */
    public static final CmdCodeItem<String, NoData> NAVIGATE_TO_APPSTORE_APPLICATION_PAGE = newCodeNoResult(Key.NAVIGATE_TO_APPSTORE_APPLICATION_PAGE, String.class);
    public static final CmdCodeItem<NoData, NoData> APP_STORE_RATING_SHOWN = newCodeNoParamsNoResult(Key.APP_STORE_RATING_SHOWN);
    /**
     * Integer result with no parameter. The value comes from the handler, and nothing here bounds
     * its range.
     */
    public static final CmdCodeItem<NoData, Integer> APP_STORE_GET_MIN_STARS_FOR_RATING_ON_STORE = newCodeNoParams(Key.APP_STORE_GET_MIN_STARS_FOR_RATING_ON_STORE, Integer.class);

    /*
    * Accessibility commands
     */
    public static final CmdCodeItem<NoData, NoData> SHOW_ACCESSIBILITY_SETTINGS = newCodeNoParamsNoResult(Key.SHOW_ACCESSIBILITY_SETTINGS);
    /**
     * Like SHOW_ACCESSIBILITY_SETTINGS above, this carries no value in either direction, so the
     * call only triggers the handler.
     */
    public static final CmdCodeItem<NoData, NoData> SHOW_REACTIVATE_ACCESSIBILITY_DIALOG = newCodeNoParamsNoResult(Key.SHOW_REACTIVATE_ACCESSIBILITY_DIALOG);

    /*
    * Support commands
     */
    public static final CmdCodeItem<NoData, NoData> CUSTOMER_CARE_PASSWORD_RESET_REQUEST = newCodeNoParamsNoResult(Key.CUSTOMER_CARE_PASSWORD_RESET_REQUEST);

    /*
     * DeviceLock Commands
     */
    public static final CmdCodeItem<Integer, Boolean> DEVICE_LOCK_LOCK = newCode(Key.DEVICE_LOCK_LOCK, Integer.class, Boolean.class);
    /**
     * Same Integer-in, Boolean-out shape as DEVICE_LOCK_LOCK. GET_LOCK_REASON below returns an
     * Integer, the same type these two accept.
     */
    public static final CmdCodeItem<Integer, Boolean> DEVICE_LOCK_CANCEL_LOCK_FOR_REASON = newCode(Key.DEVICE_LOCK_CANCEL_LOCK_FOR_REASON, Integer.class, Boolean.class);
    /**
     * The no-argument form of cancelling. Unlike DEVICE_LOCK_CANCEL_LOCK_FOR_REASON, the caller
     * receives no Boolean back.
     */
    public static final CmdCodeItem<NoData, NoData> DEVICE_LOCK_CANCEL_LOCK = newCodeNoParamsNoResult(Key.DEVICE_LOCK_CANCEL_LOCK);
    public static final CmdCodeItem<NoData, NoData> DEVICE_LOCK_REVOKE_TEMPORARY = newCodeNoParamsNoResult(Key.DEVICE_LOCK_REVOKE_TEMPORARY);
    public static final CmdCodeItem<NoData, Boolean> DEVICE_LOCK_IS_LOCKED = newCodeNoParams(Key.DEVICE_LOCK_IS_LOCKED, Boolean.class);
    /**
     * Named without the DEVICE_LOCK_ prefix, and its key is spelled the same way, so the pairing
     * of constant and key is kept.
     */
    public static final CmdCodeItem<NoData, Integer> GET_LOCK_REASON = newCodeNoParams(Key.GET_LOCK_REASON, Integer.class);
    /**
     * Set half of a String pair; DEVICE_LOCK_GET_CUSTOM_MESSAGE below reads a String back with no
     * parameter.
     */
    public static final CmdCodeItem<String, NoData> DEVICE_LOCK_SET_CUSTOM_MESSAGE = newCodeNoResult(Key.DEVICE_LOCK_SET_CUSTOM_MESSAGE, String.class);
    public static final CmdCodeItem<NoData, String> DEVICE_LOCK_GET_CUSTOM_MESSAGE = newCodeNoParams(Key.DEVICE_LOCK_GET_CUSTOM_MESSAGE, String.class);
    public static final CmdCodeItem<NoData, NoData> DEVICE_LOCK_EMERGENCY_CALL = newCodeNoParamsNoResult(Key.DEVICE_LOCK_EMERGENCY_CALL);
    /**
     * This and DEVICE_LOCK_CALL below share one shape, a String in and nothing out. They differ
     * only by key, so a handler tells them apart by that alone.
     */
    public static final CmdCodeItem<String, NoData> DEVICE_LOCK_TRUSTED_CONTACT_CALL = newCodeNoResult(Key.DEVICE_LOCK_TRUSTED_CONTACT_CALL, String.class);
    public static final CmdCodeItem<String, NoData> DEVICE_LOCK_CALL = newCodeNoResult(Key.DEVICE_LOCK_CALL, String.class);

    /*
     * Uninstall commands
     */
    public static final CmdCodeItem<String, NoData> UNINSTALL_SEND_REASON = newCodeNoResult(Key.UNINSTALL_SEND_REASON, String.class);
    /**
     * UNINSTALL_SEND_REASON carries a String, while this command and UNINSTALL_FEEDBACK_SENT carry
     * none. Only the feedback query returns a value, a Boolean.
     */
    public static final CmdCodeItem<NoData, NoData> UNINSTALL_APPLICATION = newCodeNoParamsNoResult(Key.UNINSTALL_APPLICATION);
    public static final CmdCodeItem<NoData, Boolean> UNINSTALL_FEEDBACK_SENT = newCodeNoParams(Key.UNINSTALL_FEEDBACK_SENT, Boolean.class);

    /*
     * Alert code
     */
    public static final CmdCodeItem<FileManipulationProblem, NoData> SHOW_FILE_MANIPULATION_PROBLEM_DIALOG = newCodeNoResult(Key.SHOW_FILE_MANIPULATION_PROBLEM_DIALOG, FileManipulationProblem.class);

    /*
    * License code
     */
    public static final CmdCodeItem<NoData, NoData> SUPPRESS_PREMIUM_EXPIRED_NOTIFICATION = newCodeNoParamsNoResult(Key.SUPPRESS_PREMIUM_EXPIRED_NOTIFICATION);
    /**
     * Same no-data shape as SUPPRESS_PREMIUM_EXPIRED_NOTIFICATION; the two differ only in their
     * keys.
     */
    public static final CmdCodeItem<NoData, NoData> SUPPRESS_PREMIUM_EXPIRE_SOON_NOTIFICATION = newCodeNoParamsNoResult(Key.SUPPRESS_PREMIUM_EXPIRE_SOON_NOTIFICATION);

    /*
     * Security Report code
     */
    public static final CmdCodeItem<NoData, Boolean> SECURITY_PRODUCTS_DETECTED = newCodeNoParams(Key.SECURITY_PRODUCTS_DETECTED, Boolean.class);
    /**
     * Declared with NoData on both sides, so this descriptor returns no value to the caller.
     */
    public static final CmdCodeItem<NoData, NoData> SECURITY_PRODUCTS_GET_ALL = newCodeNoParamsNoResult(Key.SECURITY_PRODUCTS_GET_ALL);

    /*
     * Settings import and export
     */
    public static final CmdCodeItem<NoData, NoData> IMPORT_SETTINGS = newCodeNoParamsNoResult(Key.IMPORT_SETTINGS);
    /**
     * Counterpart of IMPORT_SETTINGS with the same no-data shape in both directions.
     */
    public static final CmdCodeItem<NoData, NoData> EXPORT_SETTINGS = newCodeNoParamsNoResult(Key.EXPORT_SETTINGS);

    /*
    * Monitoring
     */
    public static final CmdCodeItem<Object, Boolean> START_APP_MONITORING = newCode(Key.START_APP_MONITORING, Object.class, Boolean.class);
    /**
     * The Object parameter type lets the compiler accept any argument, so checking what was
     * actually passed falls to the handler at run time. The result is a Boolean.
     */
    public static final CmdCodeItem<Object, Boolean> STOP_APP_MONITORING = newCode(Key.STOP_APP_MONITORING, Object.class, Boolean.class);
    /**
     * Built with the single-argument newCode(key) rather than newCodeNoParamsNoResult. The field
     * is still typed NoData on both sides.
     */
    public static final CmdCodeItem<NoData, NoData> RESTART_MONITORING_OF_TOP_APPLICATION = newCode(Key.RESTART_MONITORING_OF_TOP_APPLICATION);

    /**
     * Takes nothing and declares no result. Any value the handler produces does not come back
     * through this descriptor.
     */
    public static final CmdCodeItem<NoData, NoData> CONTACTS_PICK_CONTACT = newCodeNoParamsNoResult(Key.CONTACTS_PICK_CONTACT);

    /*
    * Photo Pick
     */
    public static final CmdCodeItem<NoData, NoData> PHOTO_PICK_AND_CROP = newCodeNoParamsNoResult(Key.PHOTO_PICK_AND_CROP);

    /**
     * The only field typed AbstractCodeItem instead of CmdCodeItem. It is built by
     * newAbstractCode, with NoData.class passed explicitly as the result class.
     */
    public static final AbstractCodeItem<Boolean, NoData> MODULE_SET_ACTIVE = newAbstractCode(Key.MODULE_SET_ACTIVE, Boolean.class, NoData.class);

    /*
    * Updater commands
     */
    public static final CmdCodeItem<NoData, Boolean> UPDATER_IS_UPDATE_IN_PROGRESS = newCodeNoParams(Key.UPDATER_IS_UPDATE_IN_PROGRESS, Boolean.class);
    /**
     * UPDATER_UPDATE and UPDATER_UPDATE_ON_BOOTUP share the no-data shape;
     * UPDATER_IS_UPDATE_IN_PROGRESS above is the only updater command that returns a value.
     */
    public static final CmdCodeItem<NoData, NoData> UPDATER_UPDATE = newCodeNoParamsNoResult(Key.UPDATER_UPDATE);
    public static final CmdCodeItem<NoData, NoData> UPDATER_UPDATE_ON_BOOTUP = newCodeNoParamsNoResult(Key.UPDATER_UPDATE_ON_BOOTUP);

    /**
     * Raw List result: the element type is not recorded, so callers receive an unchecked List and
     * must cast its elements themselves.
     */
    public static final CmdCodeItem<NoData, List> GET_NATIVE_MODULES_VERSION = newCodeNoParams(Key.GET_NATIVE_MODULES_VERSION, List.class);

    /**
     * NetworkSnapshot comes from the commoncore entities package, the only type here taken from
     * there.
     */
    public static final CmdCodeItem<NoData, NetworkSnapshot> GET_NETWORK_SNAPSHOT = newCodeNoParams(Key.GET_NETWORK_SNAPSHOT, NetworkSnapshot.class);

    /**
     * The declared result is the raw AsyncResult object itself, so any payload it carries is
     * untyped at this level.
     */
    public static final CmdCodeItem<NoData, AsyncResult> RELOAD_APPLICATION_ASYNC = newCodeNoParams(Key.RELOAD_APPLICATION_ASYNC, AsyncResult.class);

    /**
     * Another raw List result, with the same unchecked element casts for callers as
     * GET_NATIVE_MODULES_VERSION.
     */
    public static final CmdCodeItem<NoData, List> GET_ALL_EXTERNAL_MEDIA = newCodeNoParams(Key.GET_ALL_EXTERNAL_MEDIA, List.class);

    /**
     * Analytics has only this query. Error reporting has both a setter taking a Boolean and a
     * query returning one, on the next two lines.
     */
    public static final CmdCodeItem<NoData, Boolean> IS_ANALYTICS_REPORTING_ENABLED = newCodeNoParams(Key.IS_ANALYTICS_REPORTING_ENABLED, Boolean.class);
    public static final CmdCodeItem<Boolean, NoData> SET_ERROR_REPORTING_ENABLED = newCodeNoResult(Key.SET_ERROR_REPORTING_ENABLED, Boolean.class);
    public static final CmdCodeItem<NoData, Boolean> IS_ERROR_REPORTING_ENABLED = newCodeNoParams(Key.IS_ERROR_REPORTING_ENABLED, Boolean.class);

    /**
     * Interface fields are implicitly public static final. Because each is set from a string
     * literal, it is a compile-time constant inlined wherever it is used, so the fields above can
     * read these keys before this nested type appears in the source, with no dependence on
     * initialization order. Every value equals its constant's name and none repeats.
     */
    public interface Key {
        String DEBUG_GET_TASKWORKER_STATISTIC = "DEBUG_GET_TASKWORKER_STATISTIC";
        String DEBUG_GET_TASKWORKER_TASKS_COUNT = "DEBUG_GET_TASKWORKER_TASKS_COUNT";
        String DEBUG_GET_GUI_HANDLERS_STATISTIC = "DEBUG_GET_GUI_HANDLERS_STATISTIC";
        String DEBUG_GET_PUSH_MESSAGES_HISTORY = "DEBUG_GET_PUSH_MESSAGES_HISTORY";

        String IS_ADMIN_SESSION_ACTIVE = "IS_ADMIN_SESSION_ACTIVE";
        String LEAVE_SESSION = "LEAVE_SESSION";

        /**
         * The ordering here differs from the field order above, with RELOAD listed last in this
         * group. Only the values matter, so order carries no meaning.
         */
        String LOCALIZATION_SWITCH_LANGUAGE = "LOCALIZATION_SWITCH_LANGUAGE";
        String LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE = "LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE";
        String LOCALIZATION_GET_CURRENT_LOCALE = "LOCALIZATION_GET_CURRENT_LOCALE";
        String LOCALIZATION_GET_LANGUAGE_CODE_FROM_SETTINGS = "LOCALIZATION_GET_LANGUAGE_CODE_FROM_SETTINGS";
        String LOCALIZATION_RELOAD_LANGUAGE = "LOCALIZATION_RELOAD_LANGUAGE";
        String LOCALIZATION_UPDATE_CONTEXT_ON_LANGUAGE_CHANGE = "LOCALIZATION_UPDATE_CONTEXT_ON_LANGUAGE_CHANGE";

        String DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT = "DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT";
        String DEVICEADMIN_IS_ACTIVE = "DEVICEADMIN_IS_ACTIVE";
        String DEVICEADMIN_REGISTER_CHANGE_STATUS_LISTENER = "DEVICEADMIN_REGISTER_CHANGE_STATUS_LISTENER";
        String DEVICEADMIN_ADD = "DEVICEADMIN_ADD";
        String DEVICEADMIN_REMOVE = "DEVICEADMIN_REMOVE";
        String DEVICEADMIN_IS_ADD_POSSIBLE = "DEVICEADMIN_IS_ADD_POSSIBLE";
        String DEVICEADMIN_REMOVE_APPLICATION = "DEVICEADMIN_REMOVE_APPLICATION";

        String PERMANENT_APP_ICON_IS_ENABLED = "PERMANENT_APP_ICON_IS_ENABLED";
        String PERMANENT_APP_ICON_ENABLE = "PERMANENT_APP_ICON_ENABLE";
        String IS_PERMANENT_ICON_REQUIRED = "IS_PERMANENT_ICON_REQUIRED";

        String PWD_SET_PERMANENT_ADMIN_SESSION = "PWD_SET_PERMANENT_ADMIN_SESSION";
        String PWD_IS_VERIFICATION_CODE_VALID = "PWD_IS_VERIFICATION_CODE_VALID";
        String PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE = "PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE";

        String APP_STORE_SHOW_RATING_DIALOG = "APP_STORE_SHOW_RATING_DIALOG";
        String APP_STORE_SHOW_RATING_DIALOG_IS_ENABLED = "APP_STORE_SHOW_RATING_DIALOG_IS_ENABLED";
        String APP_STORE_NAVIGATE_TO_STORE = "APP_STORE_NAVIGATE_TO_STORE";
        String NAVIGATE_TO_APPSTORE_APPLICATION_PAGE = "NAVIGATE_TO_APPSTORE_APPLICATION_PAGE";
        String APP_STORE_RATING_SHOWN = "APP_STORE_RATING_SHOWN";
        String APP_STORE_GET_MIN_STARS_FOR_RATING_ON_STORE = "APP_STORE_GET_MIN_STARS_FOR_RATING_ON_STORE";

        String SHOW_ACCESSIBILITY_SETTINGS = "SHOW_ACCESSIBILITY_SETTINGS";
        String SHOW_REACTIVATE_ACCESSIBILITY_DIALOG = "SHOW_REACTIVATE_ACCESSIBILITY_DIALOG";

        String CUSTOMER_CARE_PASSWORD_RESET_REQUEST = "CUSTOMER_CARE_PASSWORD_RESET_REQUEST";

        String DEVICE_LOCK_LOCK = "DEVICE_LOCK_LOCK";
        String DEVICE_LOCK_CANCEL_LOCK_FOR_REASON = "DEVICE_LOCK_CANCEL_LOCK_FOR_REASON";
        String DEVICE_LOCK_CANCEL_LOCK = "DEVICE_LOCK_CANCEL_LOCK";
        String DEVICE_LOCK_REVOKE_TEMPORARY = "DEVICE_LOCK_REVOKE_TEMPORARY";
        String DEVICE_LOCK_IS_LOCKED = "DEVICE_LOCK_IS_LOCKED";
        String GET_LOCK_REASON = "GET_LOCK_REASON";
        String DEVICE_LOCK_SET_CUSTOM_MESSAGE = "DEVICE_LOCK_SET_CUSTOM_MESSAGE";
        String DEVICE_LOCK_GET_CUSTOM_MESSAGE = "DEVICE_LOCK_GET_CUSTOM_MESSAGE";
        String DEVICE_LOCK_EMERGENCY_CALL = "DEVICE_LOCK_EMERGENCY_CALL";
        String DEVICE_LOCK_TRUSTED_CONTACT_CALL = "DEVICE_LOCK_TRUSTED_CONTACT_CALL";
        String DEVICE_LOCK_CALL = "DEVICE_LOCK_CALL";

        String UNINSTALL_APPLICATION = "UNINSTALL_APPLICATION";
        String UNINSTALL_SEND_REASON = "UNINSTALL_SEND_REASON";
        String UNINSTALL_FEEDBACK_SENT = "UNINSTALL_FEEDBACK_SENT";

        String SHOW_FILE_MANIPULATION_PROBLEM_DIALOG = "SHOW_FILE_MANIPULATION_PROBLEM_DIALOG";

        String SUPPRESS_PREMIUM_EXPIRED_NOTIFICATION = "SUPPRESS_PREMIUM_EXPIRED_NOTIFICATION";
        String SUPPRESS_PREMIUM_EXPIRE_SOON_NOTIFICATION = "SUPPRESS_PREMIUM_EXPIRE_SOON_NOTIFICATION";

        String SECURITY_PRODUCTS_DETECTED = "SECURITY_PRODUCTS_DETECTED";
        String SECURITY_PRODUCTS_GET_ALL = "SECURITY_PRODUCTS_GET_ALL";

        String IMPORT_SETTINGS = "IMPORT_SETTINGS";
        String EXPORT_SETTINGS = "EXPORT_SETTINGS";

        String START_APP_MONITORING = "START_APP_MONITORING";
        String STOP_APP_MONITORING = "STOP_APP_MONITORING";
        /**
         * The key for the only field built with the single-argument newCode.
         */
        String RESTART_MONITORING_OF_TOP_APPLICATION = "RESTART_MONITORING_OF_TOP_APPLICATION";

        String CONTACTS_PICK_CONTACT = "CONTACTS_PICK_CONTACT";
        String PHOTO_PICK_AND_CROP = "PHOTO_PICK_AND_CROP";

        /**
         * The key for the AbstractCodeItem field. It sits in the same namespace as the others, so
         * its value must not collide with any other key.
         */
        String MODULE_SET_ACTIVE = "MODULE_SET_ACTIVE";

        String UPDATER_IS_UPDATE_IN_PROGRESS = "UPDATER_IS_UPDATE_IN_PROGRESS";
        String UPDATER_UPDATE = "UPDATER_UPDATE";
        String UPDATER_UPDATE_ON_BOOTUP = "UPDATER_UPDATE_ON_BOOTUP";
        String GET_NATIVE_MODULES_VERSION = "GET_NATIVE_MODULES_VERSION";
        String GET_NETWORK_SNAPSHOT = "GET_NETWORK_SNAPSHOT";

        String RELOAD_APPLICATION_ASYNC = "RELOAD_APPLICATION_ASYNC";

        String GET_ALL_EXTERNAL_MEDIA = "GET_ALL_EXTERNAL_MEDIA";

        String IS_ANALYTICS_REPORTING_ENABLED = "IS_ANALYTICS_REPORTING_ENABLED";
        String SET_ERROR_REPORTING_ENABLED = "SET_ERROR_REPORTING_ENABLED";
        /**
         * Final key. Any new command needs its own entry here, with a unique literal matching its
         * constant name.
         */
        String IS_ERROR_REPORTING_ENABLED = "IS_ERROR_REPORTING_ENABLED";
    }
}
