/*
 * Declares the application's command keys as static constants, each created under a string name by
 * a factory inherited from CmdCodeFactory. The factory used shows the key's shape. newCodeNoParams
 * gives one class that is the answer type, as the reloadApplicationAsync comment shows.
 * newCodeNoResult gives one parameter class. newCode gives either a name alone, or a parameter
 * class followed by an answer class, as in getNativeModuleVersion. Only moduleSetActive is built
 * by newAbstractCode.
 */
package app.config6;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.observable.AsyncResult;
import app.data.OperationResult;
import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CmdCodeFactory;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.NoData;
import app.guard.ComponentId;
import app.guard.TimedEvent;
import app.modules4.ModuleVersion;

import java.util.List;

public abstract class CommandKeys extends CmdCodeFactory
{
	/**
	 * Debug queries answering with text, except for the Integer task count.
	 */
	public static final CmdCodeItem
			debugTaskWorkerStatistic = newCodeNoParams("DEBUG_GET_TASKWORKER_STATISTIC", String.class),
			debugTaskWorkerTasksCount = newCodeNoParams("DEBUG_GET_TASKWORKER_TASKS_COUNT", Integer.class),
			debugGuiHandlersStatistic = newCodeNoParams("DEBUG_GET_GUI_HANDLERS_STATISTIC", String.class),
			debugPushMessagesHistory = newCodeNoParams("DEBUG_GET_PUSH_MESSAGES_HISTORY", String.class);

	/**
	 * Boolean answer, asked with no input.
	 */
	public static final CmdCodeItem isAdminSessionActive = newCodeNoParams("IS_ADMIN_SESSION_ACTIVE", Boolean.class);

	/**
	 * Name only: no parameter or answer class is attached to this key.
	 */
	public static final CmdCodeItem leaveSession = newCode("LEAVE_SESSION");

	public static final CmdCodeItem deviceAdminBeforeUninstallText = newCodeNoParams("DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT", String.class);

	public static final CmdCodeItem deviceAdminIsActive = newCodeNoParams("DEVICEADMIN_IS_ACTIVE", Boolean.class);
	/**
	 * Takes an Integer, while deviceAdminRemove beside it is name-only.
	 */
	public static final CmdCodeItem deviceAdminAdd = newCodeNoResult("DEVICEADMIN_ADD", Integer.class);
	public static final CmdCodeItem deviceAdminRemove = newCode("DEVICEADMIN_REMOVE");
	public static final CmdCodeItem deviceAdminIsAddPossible = newCodeNoParams("DEVICEADMIN_IS_ADD_POSSIBLE", Boolean.class);
	/**
	 * Takes a String, unlike deviceAdminRemove, which takes nothing.
	 */
	public static final CmdCodeItem deviceAdminRemoveApplication = newCodeNoResult("DEVICEADMIN_REMOVE_APPLICATION", String.class);

	/**
	 * A query, a setter taking a Boolean, and a second query.
	 */
	public static final CmdCodeItem
			permanentAppIconIsEnabled = newCodeNoParams("PERMANENT_APP_ICON_IS_ENABLED", Boolean.class),
			permanentAppIconEnable = newCodeNoResult("PERMANENT_APP_ICON_ENABLE", Boolean.class),
			isPermanentIconRequired = newCodeNoParams("IS_PERMANENT_ICON_REQUIRED", Boolean.class);

	// Password
	public static final CmdCodeItem pwdSetPermanentAdminSession = newCodeNoResult("PWD_SET_PERMANENT_ADMIN_SESSION", Boolean.class),
			pwdPortalOfflineValidationAvailable = newCodeNoParams("PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE", Boolean.class);

	// App store
	public static final CmdCodeItem appStoreShowRatingDialog = newCode("APP_STORE_SHOW_RATING_DIALOG");
	public static final CmdCodeItem appStoreShowRatingDialogIsEnabled = newCodeNoParams("APP_STORE_SHOW_RATING_DIALOG_IS_ENABLED", Boolean.class);
	public static final CmdCodeItem appStoreNavigateToStore = newCode("APP_STORE_NAVIGATE_TO_STORE");
	/**
	 * Takes a String, while the app store keys around it are name-only or answer-only.
	 */
	public static final CmdCodeItem navigateToAppstoreApplicationPage = newCodeNoResult("NAVIGATE_TO_APPSTORE_APPLICATION_PAGE", String.class);
	public static final CmdCodeItem appStoreRatingShown = newCode("APP_STORE_RATING_SHOWN");
	/**
	 * Answers with an Integer and takes no input.
	 */
	public static final CmdCodeItem appStoreGetMinStarsForRatingOnStore = newCodeNoParams("APP_STORE_GET_MIN_STARS_FOR_RATING_ON_STORE", Integer.class);

	//Other
	public static final CmdCodeItem showAccessibilitySettings = newCode("SHOW_ACCESSIBILITY_SETTINGS");
	public static final CmdCodeItem showReactivateAccessibilityDialog = newCode("SHOW_REACTIVATE_ACCESSIBILITY_DIALOG");

	public static final CmdCodeItem customerCarePasswordResetRequest = newCode("CUSTOMER_CARE_PASSWORD_RESET_REQUEST");

	// Device lock
	public static final CmdCodeItem
			deviceLockLock = newCode("DEVICE_LOCK_LOCK", Integer.class, Boolean.class),
			deviceLockCancelLockForReason = newCode("DEVICE_LOCK_CANCEL_LOCK_FOR_REASON", Integer.class, Boolean.class);
	
	/**
	 * Name-only, unlike deviceLockCancelLockForReason above, which takes an Integer and answers a
	 * Boolean like deviceLockLock.
	 */
	public static final CmdCodeItem deviceLockCancelLock = newCode("DEVICE_LOCK_CANCEL_LOCK");
	public static final CmdCodeItem deviceLockRevokeTemporary = newCode("DEVICE_LOCK_REVOKE_TEMPORARY");

	public static final CmdCodeItem deviceLockIsLocked = newCodeNoParams("DEVICE_LOCK_IS_LOCKED", Boolean.class);

	/**
	 * Answers with an Integer, the same type that deviceLockLock takes as its parameter.
	 */
	public static final CmdCodeItem getLockReason = newCodeNoParams("GET_LOCK_REASON", Integer.class);
	/**
	 * Paired with the next key: a String parameter here, a String answer there.
	 */
	public static final CmdCodeItem deviceLockSetCustomMessage = newCodeNoResult("DEVICE_LOCK_SET_CUSTOM_MESSAGE", String.class);
	public static final CmdCodeItem deviceLockGetCustomMessage = newCodeNoParams("DEVICE_LOCK_GET_CUSTOM_MESSAGE", String.class);

	public static final CmdCodeItem deviceLockEmergencyCall = newCode("DEVICE_LOCK_EMERGENCY_CALL");
	/**
	 * Both call keys take a String and declare no answer.
	 */
	public static final CmdCodeItem deviceLockTrustedContactCall = newCodeNoResult("DEVICE_LOCK_TRUSTED_CONTACT_CALL", String.class);
	public static final CmdCodeItem deviceLockCall = newCodeNoResult("DEVICE_LOCK_CALL", String.class);

	public static final CmdCodeItem uninstallApplication = newCode("UNINSTALL_APPLICATION");

	/**
	 * Takes an OperationResult and declares no answer.
	 */
	public static final CmdCodeItem showFileManipulationProblemDialog = newCodeNoResult("SHOW_FILE_MANIPULATION_PROBLEM_DIALOG", OperationResult.class);

	public static final CmdCodeItem importSettings = newCode("IMPORT_SETTINGS");
	public static final CmdCodeItem exportSettings = newCode("EXPORT_SETTINGS");

	/**
	 * Start and stop share one shape: any Object as the parameter and a Boolean answer.
	 */
	public static final CmdCodeItem startAppMonitoring = newCode("START_APP_MONITORING", Object.class, Boolean.class);
	public static final CmdCodeItem stopAppMonitoring = newCode("STOP_APP_MONITORING", Object.class, Boolean.class);
	public static final CmdCodeItem restartMonitoringOfTopApplication = newCode("RESTART_MONITORING_OF_TOP_APPLICATION");

	public static final CmdCodeItem contactsPickContact = newCode("CONTACTS_PICK_CONTACT");

	public static final CmdCodeItem photoPickAndCrop = newCode("PHOTO_PICK_AND_CROP");

	/**
	 * Built by newAbstractCode as an AbstractCodeItem rather than a CmdCodeItem, with Boolean in
	 * and NoData out.
	 */
	public static final AbstractCodeItem moduleSetActive = newAbstractCode("MODULE_SET_ACTIVE", Boolean.class, NoData.class);

	/**
	 * Boolean query; the two update keys after it are name-only.
	 */
	public static final CmdCodeItem updaterIsUpdateInProgress = newCodeNoParams("UPDATER_IS_UPDATE_IN_PROGRESS", Boolean.class);
	public static final CmdCodeItem updaterUpdate = newCode("UPDATER_UPDATE");
	public static final CmdCodeItem updaterUpdateOnBootup = newCode("UPDATER_UPDATE_ON_BOOTUP");

	/**
	 * Answers with a raw LiveData, so the value type it carries is not fixed here.
	 */
	public static final CmdCodeItem getNativeModulesVersionLive = newCodeNoParams("GET_NATIVE_MODULES_VERSION_LIVE", LiveData.class);
	/**
	 * Takes a ComponentId and answers with a ModuleVersion.
	 */
	public static final CmdCodeItem getNativeModuleVersion = newCode("GET_NATIVE_MODULE_VERSION", ComponentId.class, ModuleVersion.class);

	/**
	 * Answers with a TimedEvent and takes no input.
	 */
	public static final CmdCodeItem getNetworkSnapshot = newCodeNoParams("GET_NETWORK_SNAPSHOT", TimedEvent.class);

	/**
	 * Answers with a AsyncResult rather than a finished value.
	 */
	public static final CmdCodeItem reloadApplicationAsync = newCodeNoParams("RELOAD_APPLICATION_ASYNC", AsyncResult.class);
	/**
	 * Raw List answer; the element type is not fixed by this key.
	 */
	public static final CmdCodeItem getAllExternalMedia = newCodeNoParams("GET_ALL_EXTERNAL_MEDIA", List.class);

	/**
	 * Analytics has only a query key, while error reporting has both a setter and a query.
	 */
	public static final CmdCodeItem isAnalyticsReportingEnabled = newCodeNoParams("IS_ANALYTICS_REPORTING_ENABLED", Boolean.class);
	public static final CmdCodeItem setErrorReportingEnabled = newCodeNoResult("SET_ERROR_REPORTING_ENABLED", Boolean.class);
	public static final CmdCodeItem isErrorReportingEnabled = newCodeNoParams("IS_ERROR_REPORTING_ENABLED", Boolean.class);

}
