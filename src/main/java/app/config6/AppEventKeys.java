/*
 * Defines the application's event keys as static constants. Each is created once at class
 * initialization by a factory inherited from EventCodeFactory, under a string name. newEventCode
 * keys may name a payload class, newCacheableEventCode keys also give an initial value of that
 * class, and newAbstractEventCode keys give only a class. The class holds nothing but these
 * constants.
 */
package app.config6;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.Collections;
import java.util.List;

public abstract class AppEventKeys extends EventCodeFactory
{

	/**
	 * Only showDebugPage in this group names a payload class, DebugMode; the others give just a
	 * name.
	 */
	public static final EventCodeItem
			showPremiumLandingPage = newEventCode("SHOW_PREMIUM_LANDING_PAGE"),
			showDebugPage = newEventCode("SHOW_DEBUG_PAGE", DebugMode.class),
			appStoreCheckRatingDialog = newEventCode("APP_STORE_CHECK_RATING_DIALOG"),
			showDeviceRemoteLockInfo = newEventCode("SHOW_DEVICE_REMOTE_LOCK_INFO"),
			showMainActivity = newEventCode("SHOW_MAIN_ACTIVITY");

	/**
	 * Starts at Boolean.FALSE, the same initial value that premiumLicenseExpired uses.
	 */
	public static final CacheableEventCodeItem userVisitedGui = newCacheableEventCode("USER_VISITED_GUI", Boolean.class, Boolean.FALSE);

	public static final EventCodeItem resetApplication = newEventCode("RESET_APPLICATION");

	public static final EventCodeItem notificationPermanentIcon = newEventCode("NOTIFICATION_PERMANENT_ICON", Boolean.class);

	public static final CacheableEventCodeItem premiumLicenseExpired = newCacheableEventCode("PREMIUM_LICENSE_EXPIRED", Boolean.class, Boolean.FALSE);

	public static final EventCodeItem notificationSettingsNoMasterPassword = newEventCode("NOTIFICATION_SETTINGS_NO_MASTER_PASSWORD", Boolean.class);

	public static final EventCodeItem startupWizardCompleted = newEventCode("STARTUP_WIZARD_COMPLETED");
	public static final EventCodeItem afterStartupWizardCompleted = newEventCode("AFTER_STARTUP_WIZARD_COMPLETED");

	public static final EventCodeItem acceptEulaPageDisplayed = newEventCode("ACCEPT_EULA_PAGE_DISPLAYED ");

	public static final EventCodeItem deviceLockUnlocked = newEventCode("DEVICE_LOCK_UNLOCKED");

	public static final EventCodeItem deviceLockTemporaryUnlock = newEventCode("DEVICE_LOCK_TEMPORARY_UNLOCK", Boolean.class);

	/**
	 * Raw List payload whose initial value is an empty list.
	 */
	public static final CacheableEventCodeItem notificationIssuesChanged = newCacheableEventCode("NOTIFICATION_ISSUES_CHANGED", List.class, Collections.emptyList());
	public static final CacheableEventCodeItem notificationCenterStatusChanged = newCacheableEventCode("NOTIFICATION_CENTER_STATUS_CHANGED", TrayStatus.class, TrayStatus.NORMAL);
	/**
	 * The initial value is NotificationStatus.DEFAULT, a NORMAL level with count 0 and no message.
	 */
	public static final CacheableEventCodeItem globalStatusChanged = newCacheableEventCode("GLOBAL_STATUS_CHANGED", NotificationStatus.class, NotificationStatus.DEFAULT);
	/**
	 * Integer payload starting at 0.
	 */
	public static final CacheableEventCodeItem notificationDownloadingProgressChanged = newCacheableEventCode("NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED", Integer.class, 0);

	// status
	public static final AbstractCodeItem tileStatusChanged = newAbstractEventCode("TILE_STATUS_CHANGED", TrayStatus.class);
	/**
	 * Takes NotificationSeverity, whereas tileStatusChanged above takes TrayStatus.
	 */
	public static final AbstractCodeItem pageStatusChanged = newAbstractEventCode("PAGE_STATUS_CHANGED", NotificationSeverity.class);

	public static final AbstractCodeItem reevaluateStatus = newAbstractEventCode("REEVALUATE_STATUS", NoData.class);
	/**
	 * Both keys name NoData.class explicitly, unlike the name-only keys earlier.
	 */
	public static final EventCodeItem permissionsRefreshed = newEventCode("PERMISSIONS_REFRESHED", NoData.class),
		userRatesApplication = newEventCode("USER_RATES_APPLICATION", NoData.class);

}
