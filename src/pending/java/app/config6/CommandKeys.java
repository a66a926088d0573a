package app.config6;

import androidx.lifecycle.LiveData;

import app.async.ResponseHolder;
import app.data.OperationResult;
import app.events.AnyType;
import app.events.EventType;
import app.events.KeyFactory2;
import app.events.Producer;
import app.guard.ComponentId;
import app.guard.TimedEvent;
import app.modules4.ModuleVersion;

import java.util.List;

/**
 * Static command keys built during class initialization. Query keys carry a value class,
 * actionWithArg keys an argument class, and queryWithArg keys an argument class followed by a
 * value class.
 */
public abstract class CommandKeys extends KeyFactory2
{
	/**
	 * Debug queries; all return diagnostic text except the task count, which is Integer.
	 */
	public static final Producer
			debugTaskWorkerStatistic = query("DEBUG_GET_TASKWORKER_STATISTIC", String.class),
			debugTaskWorkerTasksCount = query("DEBUG_GET_TASKWORKER_TASKS_COUNT", Integer.class),
			debugGuiHandlersStatistic = query("DEBUG_GET_GUI_HANDLERS_STATISTIC", String.class),
			debugPushMessagesHistory = query("DEBUG_GET_PUSH_MESSAGES_HISTORY", String.class);

	public static final Producer isAdminSessionActive = query("IS_ADMIN_SESSION_ACTIVE", Boolean.class);

	public static final Producer leaveSession = action("LEAVE_SESSION");

	public static final Producer deviceAdminBeforeUninstallText = query("DEVICEADMIN_GET_BEFORE_UNINSTALL_TEXT", String.class);

	public static final Producer deviceAdminIsActive = query("DEVICEADMIN_IS_ACTIVE", Boolean.class);
	/**
	 * Takes an Integer argument, while DEVICEADMIN_REMOVE_APPLICATION takes a String.
	 */
	public static final Producer deviceAdminAdd = actionWithArg("DEVICEADMIN_ADD", Integer.class);
	public static final Producer deviceAdminRemove = action("DEVICEADMIN_REMOVE");
	public static final Producer deviceAdminIsAddPossible = query("DEVICEADMIN_IS_ADD_POSSIBLE", Boolean.class);
	public static final Producer deviceAdminRemoveApplication = actionWithArg("DEVICEADMIN_REMOVE_APPLICATION", String.class);

	public static final Producer
			permanentAppIconIsEnabled = query("PERMANENT_APP_ICON_IS_ENABLED", Boolean.class),
			permanentAppIconEnable = actionWithArg("PERMANENT_APP_ICON_ENABLE", Boolean.class),
			isPermanentIconRequired = query("IS_PERMANENT_ICON_REQUIRED", Boolean.class);

	// Password
	public static final Producer pwdSetPermanentAdminSession = actionWithArg("PWD_SET_PERMANENT_ADMIN_SESSION", Boolean.class),
			pwdPortalOfflineValidationAvailable = query("PWD_PORTAL_OFFLINE_VALIDATION_AVAILABLE", Boolean.class);

	// App store
	public static final Producer appStoreShowRatingDialog = action("APP_STORE_SHOW_RATING_DIALOG");
	public static final Producer appStoreShowRatingDialogIsEnabled = query("APP_STORE_SHOW_RATING_DIALOG_IS_ENABLED", Boolean.class);
	public static final Producer appStoreNavigateToStore = action("APP_STORE_NAVIGATE_TO_STORE");
	public static final Producer navigateToAppstoreApplicationPage = actionWithArg("NAVIGATE_TO_APPSTORE_APPLICATION_PAGE", String.class);
	public static final Producer appStoreRatingShown = action("APP_STORE_RATING_SHOWN");
	public static final Producer appStoreGetMinStarsForRatingOnStore = query("APP_STORE_GET_MIN_STARS_FOR_RATING_ON_STORE", Integer.class);

	//Other
	public static final Producer showAccessibilitySettings = action("SHOW_ACCESSIBILITY_SETTINGS");
	public static final Producer showReactivateAccessibilityDialog = action("SHOW_REACTIVATE_ACCESSIBILITY_DIALOG");

	public static final Producer customerCarePasswordResetRequest = action("CUSTOMER_CARE_PASSWORD_RESET_REQUEST");

	// Device lock
	public static final Producer
			deviceLockLock = queryWithArg("DEVICE_LOCK_LOCK", Integer.class, Boolean.class),
			deviceLockCancelLockForReason = queryWithArg("DEVICE_LOCK_CANCEL_LOCK_FOR_REASON", Integer.class, Boolean.class);
	
	public static final Producer deviceLockCancelLock = action("DEVICE_LOCK_CANCEL_LOCK");
	public static final Producer deviceLockRevokeTemporary = action("DEVICE_LOCK_REVOKE_TEMPORARY");

	public static final Producer deviceLockIsLocked = query("DEVICE_LOCK_IS_LOCKED", Boolean.class);

	/**
	 * The lock reason comes back as an Integer; the custom message is read and written as a
	 * String.
	 */
	public static final Producer getLockReason = query("GET_LOCK_REASON", Integer.class);
	public static final Producer deviceLockSetCustomMessage = actionWithArg("DEVICE_LOCK_SET_CUSTOM_MESSAGE", String.class);
	public static final Producer deviceLockGetCustomMessage = query("DEVICE_LOCK_GET_CUSTOM_MESSAGE", String.class);

	public static final Producer deviceLockEmergencyCall = action("DEVICE_LOCK_EMERGENCY_CALL");
	public static final Producer deviceLockTrustedContactCall = actionWithArg("DEVICE_LOCK_TRUSTED_CONTACT_CALL", String.class);
	public static final Producer deviceLockCall = actionWithArg("DEVICE_LOCK_CALL", String.class);

	public static final Producer uninstallApplication = action("UNINSTALL_APPLICATION");

	/**
	 * The argument is an OperationResult rather than plain text.
	 */
	public static final Producer showFileManipulationProblemDialog = actionWithArg("SHOW_FILE_MANIPULATION_PROBLEM_DIALOG", OperationResult.class);

	public static final Producer importSettings = action("IMPORT_SETTINGS");
	public static final Producer exportSettings = action("EXPORT_SETTINGS");

	/**
	 * Start and stop accept any Object argument and answer with Boolean.
	 */
	public static final Producer startAppMonitoring = queryWithArg("START_APP_MONITORING", Object.class, Boolean.class);
	public static final Producer stopAppMonitoring = queryWithArg("STOP_APP_MONITORING", Object.class, Boolean.class);
	/**
	 * Declared through voidAction, unlike the other actions here.
	 */
	public static final Producer restartMonitoringOfTopApplication = voidAction("RESTART_MONITORING_OF_TOP_APPLICATION");

	public static final Producer contactsPickContact = action("CONTACTS_PICK_CONTACT");

	public static final Producer photoPickAndCrop = action("PHOTO_PICK_AND_CROP");

	/**
	 * An EventType built with typedEvent, not a Producer like the keys around it.
	 */
	public static final EventType moduleSetActive = typedEvent("MODULE_SET_ACTIVE", Boolean.class, AnyType.class);

	public static final Producer updaterIsUpdateInProgress = query("UPDATER_IS_UPDATE_IN_PROGRESS", Boolean.class);
	public static final Producer updaterUpdate = action("UPDATER_UPDATE");
	public static final Producer updaterUpdateOnBootup = action("UPDATER_UPDATE_ON_BOOTUP");

	/**
	 * The value class is f0_2, unlike the ModuleVersion answer of the per-component query below.
	 */
	public static final Producer getNativeModulesVersionLive = query("GET_NATIVE_MODULES_VERSION_LIVE", LiveData.class);
	public static final Producer getNativeModuleVersion = queryWithArg("GET_NATIVE_MODULE_VERSION", ComponentId.class, ModuleVersion.class);

	public static final Producer getNetworkSnapshot = query("GET_NETWORK_SNAPSHOT", TimedEvent.class);

	/**
	 * Answers with a ResponseHolder rather than a finished value.
	 */
	public static final Producer reloadApplicationAsync = query("RELOAD_APPLICATION_ASYNC", ResponseHolder.class);
	/**
	 * Raw List, so the element type is not stated here.
	 */
	public static final Producer getAllExternalMedia = query("GET_ALL_EXTERNAL_MEDIA", List.class);

	public static final Producer isAnalyticsReportingEnabled = query("IS_ANALYTICS_REPORTING_ENABLED", Boolean.class);
	/**
	 * Only error reporting has a setter here; analytics reporting is only queried.
	 */
	public static final Producer setErrorReportingEnabled = actionWithArg("SET_ERROR_REPORTING_ENABLED", Boolean.class);
	public static final Producer isErrorReportingEnabled = query("IS_ERROR_REPORTING_ENABLED", Boolean.class);

}
