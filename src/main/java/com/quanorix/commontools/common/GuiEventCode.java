package com.quanorix.commontools.common;

import android.hardware.usb.UsbDevice;

import com.quanorix.framework.commands.AbstractCodeItem;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;

import java.util.Collections;
import java.util.List;

/**
 * Application specific Event Codes for EventBus messages
 */
public class GuiEventCode extends EventCodeFactory {

	public interface Key
	{
		String SHOW_PREMIUM_LANDING_PAGE = "SHOW_PREMIUM_LANDING_PAGE";
		String SHOW_DEBUG_PAGE = "SHOW_DEBUG_PAGE";
		String APP_STORE_CHECK_RATING_DIALOG = "APP_STORE_CHECK_RATING_DIALOG";
		String SHOW_DEVICE_REMOTE_LOCK_INFO = "SHOW_DEVICE_REMOTE_LOCK_INFO";
		String SHOW_MAIN_ACTIVITY = "SHOW_MAIN_ACTIVITY";
		String USER_VISITED_GUI = "USER_VISITED_GUI";
		String RESET_APPLICATION = "RESET_APPLICATION";
		String VERSION_CHECK_GET_STATUS_RESULT = "VERSION_CHECK_GET_STATUS_RESULT";
		String NOTIFICATION_NEW_VERSION_AVAILABLE = "NOTIFICATION_NEW_VERSION_AVAILABLE";
		String NOTIFICATION_PERMANENT_ICON = "NOTIFICATION_PERMANENT_ICON";
		String NOTIFICATION_DOWNLOADING_NEW_VERSION = "NOTIFICATION_DOWNLOADING_NEW_VERSION";
		String PREMIUM_LICENSE_EXPIRED = "PREMIUM_LICENSE_EXPIRED";
		String NOTIFICATION_SETTINGS_NO_MASTER_PASSWORD = "NOTIFICATION_SETTINGS_NO_MASTER_PASSWORD";
		String STARTUP_WIZARD_COMPLETED = "STARTUP_WIZARD_COMPLETED";
		String AFTER_STARTUP_WIZARD_COMPLETED = "AFTER_STARTUP_WIZARD_COMPLETED";
		String ACCEPT_EULA_PAGE_DISPLAYED = "ACCEPT_EULA_PAGE_DISPLAYED ";
		String SECURITY_PRODUCTS_GET_ALL_RESULT = "SECURITY_PRODUCTS_GET_ALL_RESULT";
		String PASSWORD_RESET_REQUEST_RESULT = "PASSWORD_RESET_REQUEST_RESULT";
		String DEVICE_LOCK_UNLOCKED = "DEVICE_LOCK_UNLOCKED";
		String DEVICE_LOCK_TEMPORARY_UNLOCK = "DEVICE_LOCK_TEMPORARY_UNLOCK";
		String NOTIFICATION_ISSUES_CHANGED = "NOTIFICATION_ISSUES_CHANGED";
		String NOTIFICATION_CENTER_STATUS_CHANGED = "NOTIFICATION_CENTER_STATUS_CHANGED";
		String GLOBAL_STATUS_CHANGED = "GLOBAL_STATUS_CHANGED";
		String GLOBAL_STATUS_CLICKED = "GLOBAL_STATUS_CLICKED";
		String NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED = "NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED";
		String TILE_STATUS_CHANGED = "TILE_STATUS_CHANGED";
		String PAGE_STATUS_CHANGED = "PAGE_STATUS_CHANGED";
		String REEVALUATE_STATUS = "REEVALUATE_STATUS";
		String PERMISSIONS_REFRESHED = "PERMISSIONS_REFRESHED";
		String PROMO_CODE_EXTRA_MONTH = "PROMO_CODE_EXTRA_MONTH";
		String PROMO_CODE_NOTIFICATION = "PROMO_CODE_NOTIFICATION";
		String USER_RATES_APPLICATION = "USER_RATES_APPLICATION";
		String NOTIFICATIONS_CHANGED = "NOTIFICATIONS_CHANGED";
		String USB_DEVICE_ATTACHED = "USB_DEVICE_ATTACHED";
		String USB_DEVICE_DETACHED = "USB_DEVICE_DETACHED";
	}

	/**
	 * Request for displaying premium landing page
	 */
	public static final EventCodeItem<NoData> SHOW_PREMIUM_LANDING_PAGE = EventCodeFactory.newEventCode(Key.SHOW_PREMIUM_LANDING_PAGE);

	public static final EventCodeItem<DebugMode> SHOW_DEBUG_PAGE = EventCodeFactory.newEventCode(Key.SHOW_DEBUG_PAGE, DebugMode.class);

	/**
	 * Request for checking the rating of application dialog.
	 */
	public static final EventCodeItem<NoData> APP_STORE_CHECK_RATING_DIALOG = EventCodeFactory.newEventCode(Key.APP_STORE_CHECK_RATING_DIALOG);

	/**
	 * Send to show remote lock device information to user
	 */
	public static final EventCodeItem<NoData> SHOW_DEVICE_REMOTE_LOCK_INFO = EventCodeFactory.newEventCode(Key.SHOW_DEVICE_REMOTE_LOCK_INFO);

	/**
	 * Broadcast event for closing all activities and displaying main one
	 */
	public static final EventCodeItem<NoData> SHOW_MAIN_ACTIVITY = EventCodeFactory.newEventCode(Key.SHOW_MAIN_ACTIVITY);

	/**
	 * Cacheable flag USER_VISITED_GUI carries information if user has used the application at least once during the complete history of the application.
	 */
	public final static CacheableEventCodeItem<Boolean> USER_VISITED_GUI = EventCodeFactory.newCacheableEventCode(Key.USER_VISITED_GUI, Boolean.class, false);

	/**
	 * Command for resetting application.
	 */
	public static final EventCodeItem<NoData> RESET_APPLICATION = EventCodeFactory.newEventCode(Key.RESET_APPLICATION);

	public final static EventCodeItem<Boolean> NOTIFICATION_PERMANENT_ICON = EventCodeFactory.newEventCode(Key.NOTIFICATION_PERMANENT_ICON, Boolean.class);

	/**
	 * Cacheable indicates whether the Free version has become expired Premium one
	 */
	public final static CacheableEventCodeItem<Boolean> PREMIUM_LICENSE_EXPIRED = EventCodeFactory.newCacheableEventCode(Key.PREMIUM_LICENSE_EXPIRED, Boolean.class, false);

	/**
	 * EventCode informs whether to display notification about the need to set the master password yet
	 */
	public final static EventCodeItem<Boolean> NOTIFICATION_SETTINGS_NO_MASTER_PASSWORD = EventCodeFactory.newEventCode(Key.NOTIFICATION_SETTINGS_NO_MASTER_PASSWORD, Boolean.class);

	public final static EventCodeItem<NoData> STARTUP_WIZARD_COMPLETED = EventCodeFactory.newEventCode(Key.STARTUP_WIZARD_COMPLETED);

	/**
	 * Sent after the startup wizard has been completed so that the core can react on wizard end.
	 */
	public final static EventCodeItem<NoData> AFTER_STARTUP_WIZARD_COMPLETED = EventCodeFactory.newEventCode(Key.AFTER_STARTUP_WIZARD_COMPLETED);

	public static final EventCodeItem<NoData> ACCEPT_EULA_PAGE_DISPLAYED = EventCodeFactory.newEventCode(Key.ACCEPT_EULA_PAGE_DISPLAYED);

	/**
	 * Result of getting all security products.
	 */
	public static final EventCodeItem<List> SECURITY_PRODUCTS_GET_ALL_RESULT = EventCodeFactory.newEventCode(Key.SECURITY_PRODUCTS_GET_ALL_RESULT, List.class);

	/**
	 * Result of a password reset request.
	 */
	public static final EventCodeItem<Boolean> PASSWORD_RESET_REQUEST_RESULT = EventCodeFactory.newEventCode(Key.PASSWORD_RESET_REQUEST_RESULT, Boolean.class);

	/**
	 * When the device lock was unlocked
	 */
	public static final EventCodeItem<NoData> DEVICE_LOCK_UNLOCKED = EventCodeFactory.newEventCode(Key.DEVICE_LOCK_UNLOCKED);

	/**
	 *  Sends true if lock is unlocked temporary
	 */
	public static final EventCodeItem<Boolean> DEVICE_LOCK_TEMPORARY_UNLOCK = EventCodeFactory.newEventCode(Key.DEVICE_LOCK_TEMPORARY_UNLOCK, Boolean.class);

	/**
	 * This event represents changes in collection of issues describing the state of security requiring user's attention.
	 */
	public static final CacheableEventCodeItem<List> NOTIFICATION_ISSUES_CHANGED = EventCodeFactory.newCacheableEventCode(Key.NOTIFICATION_ISSUES_CHANGED, List.class, Collections.emptyList());

	public static final CacheableEventCodeItem<TileStatus> NOTIFICATION_CENTER_STATUS_CHANGED = EventCodeFactory
			.newCacheableEventCode(Key.NOTIFICATION_CENTER_STATUS_CHANGED, TileStatus.class, TileStatus.NORMAL);


	/**
	 * This event represents changes in describing global security status.
	 */
	public static final CacheableEventCodeItem<GlobalStatusData> GLOBAL_STATUS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.GLOBAL_STATUS_CHANGED, GlobalStatusData.class, GlobalStatusData.NO_ISSUES);

	/**
	 * Generated when global status issue has been clicked
	 */
	public static final EventCodeItem<NoData> GLOBAL_STATUS_CLICKED = EventCodeFactory.newEventCode(Key.GLOBAL_STATUS_CLICKED);

	public final static CacheableEventCodeItem<Integer> NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.NOTIFICATION_DOWNLOADING_NEW_VERSION_PROGRESS_CHANGED, Integer.class, 0);

	/**
	 * Event signalizing change of Tile status.
	 */
	public static final AbstractCodeItem<TileStatus, NoData> TILE_STATUS_CHANGED = EventCodeFactory.newAbstractEventCode(Key.TILE_STATUS_CHANGED, TileStatus.class);

	/**
	 * Event signalizing change of Page status.
	 */
	public static final AbstractCodeItem<ItemStatus, NoData> PAGE_STATUS_CHANGED = EventCodeFactory.newAbstractEventCode(Key.PAGE_STATUS_CHANGED, ItemStatus.class);

	/**
	 * Event triggering update of status of tiles and submenus.
	 */
	public static final AbstractCodeItem<NoData, NoData> REEVALUATE_STATUS = EventCodeFactory.newAbstractEventCode(Key.REEVALUATE_STATUS, NoData.class);

	/**
	 * This event is sent as broadcast each time when permissions are changed
	 */
	public static final EventCodeItem<NoData> PERMISSIONS_REFRESHED = EventCodeFactory.newEventCode(Key.PERMISSIONS_REFRESHED, NoData.class);

	public static final EventCodeItem<Integer> PROMO_CODE_EXTRA_MONTH = EventCodeFactory.newCacheableEventCode(Key.PROMO_CODE_EXTRA_MONTH, Integer.class);

	public static final EventCodeItem<NoData> PROMO_CODE_NOTIFICATION = EventCodeFactory.newEventCode(Key.PROMO_CODE_NOTIFICATION);

	/**
	 * Event sent when user rates the application.
	 */
	public static final EventCodeItem<NoData> USER_RATES_APPLICATION = EventCodeFactory.newEventCode(Key.USER_RATES_APPLICATION, NoData.class);

	/**
	 * Contains list of notifications to display.
	 */
	public static final CacheableEventCodeItem<List> NOTIFICATIONS_CHANGED = EventCodeFactory.newCacheableEventCode(Key.NOTIFICATIONS_CHANGED, List.class, Collections.emptyList());

	/**
	 * This event is sent as broadcast each time when USB device is connected
	 */
	public static final EventCodeItem<UsbDevice> USB_DEVICE_ATTACHED = EventCodeFactory.newEventCode(Key.USB_DEVICE_ATTACHED, UsbDevice.class);

	/**
	 * This event is sent as broadcast each time when USB device is disconnected
	 */
	public static final EventCodeItem<UsbDevice> USB_DEVICE_DETACHED = EventCodeFactory.newEventCode(Key.USB_DEVICE_DETACHED, UsbDevice.class);
}
