package app.config6;

import app.events.AnyType;
import app.events.EventDefinitions;
import app.events.EventKey;
import app.events.EventType;
import app.events.StickyEventKey;

import java.util.Collections;
import java.util.List;

public abstract class AppEventKeys extends EventDefinitions
{

	public static final EventKey
			showPremiumLandingPage = event("SHOW_PREMIUM_LANDING_PAGE"),
			showDebugPage = eventWithData("SHOW_DEBUG_PAGE", DebugMode.class),
			appStoreCheckRatingDialog = event("APP_STORE_CHECK_RATING_DIALOG"),
			showDeviceRemoteLockInfo = event("SHOW_DEVICE_REMOTE_LOCK_INFO"),
			showMainActivity = event("SHOW_MAIN_ACTIVITY");

	/**
	 * Sticky keys take a value class and a third value of that class, here Boolean.FALSE.
	 */
	public static final StickyEventKey userVisitedGui = stickyEvent("USER_VISITED_GUI", Boolean.class, Boolean.FALSE);

	public static final EventKey resetApplication = event("RESET_APPLICATION");

	public static final EventKey notificationPermanentIcon = eventWithData("NOTIFICATION_PERMANENT_ICON", Boolean.class);

	public static final StickyEventKey premiumLicenseExpired = stickyEvent("PREMIUM_LICENSE_EXPIRED", Boolean.class, Boolean.FALSE);

	public static final EventKey notificationSettingsNoMasterPassword = eventWithData("NOTIFICATION_SETTINGS_NO_MASTER_PASSWORD", Boolean.class);

	public static final EventKey startupWizardCompleted = event("STARTUP_WIZARD_COMPLETED");
	public static final EventKey afterStartupWizardCompleted = event("AFTER_STARTUP_WIZARD_COMPLETED");

	public static final EventKey acceptEulaPageDisplayed = event("ACCEPT_EULA_PAGE_DISPLAYED ");

	public static final EventKey deviceLockUnlocked = event("DEVICE_LOCK_UNLOCKED");

	public static final EventKey deviceLockTemporaryUnlock = eventWithData("DEVICE_LOCK_TEMPORARY_UNLOCK", Boolean.class);

	/**
	 * The third value is Collections.emptyList(), which cannot be modified.
	 */
	public static final StickyEventKey notificationIssuesChanged = stickyEvent("NOTIFICATION_ISSUES_CHANGED", List.class, Collections.emptyList());
	public static final StickyEventKey notificationCenterStatusChanged = stickyEvent("NOTIFICATION_CENTER_STATUS_CHANGED", TrayStatus.class, TrayStatus.NORMAL);
	/**
	 * Uses the shared NotificationStatus.DEFAULT. Changing its public fields changes it for every
	 * user of this key.
	 */
	public static final StickyEventKey globalStatusChanged = stickyEvent("GLOBAL_STATUS_CHANGED", NotificationStatus.class, NotificationStatus.DEFAULT);
	/**
	 * The progress is an Integer starting from 0.
	 */
	public static final StickyEventKey notificationDownloadingProgressChanged = stickyEvent("NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED", Integer.class, 0);

	// status
	public static final EventType tileStatusChanged = eventType("TILE_STATUS_CHANGED", TrayStatus.class);
	/**
	 * Carries NotificationSeverity, while tileStatusChanged carries TrayStatus.
	 */
	public static final EventType pageStatusChanged = eventType("PAGE_STATUS_CHANGED", NotificationSeverity.class);

	public static final EventType reevaluateStatus = eventType("REEVALUATE_STATUS", AnyType.class);
	/**
	 * Both carry AnyType data.
	 */
	public static final EventKey permissionsRefreshed = eventWithData("PERMISSIONS_REFRESHED", AnyType.class),
		userRatesApplication = eventWithData("USER_RATES_APPLICATION", AnyType.class);

}
