/*
 * Reads device settings (mobile data, data roaming, ADB, unknown-source installs, wifi, automatic
 * time and time zone), mostly as integer flags where 1 means on. From API 17 it reads the
 * Settings.Global table, and before that the Secure or System tables. Mobile data is read first by
 * reflection, with the global table as a fallback. Wifi is read from the wifi_on flag, with
 * WifiManager's state as a fallback. registerSettingsObserver maps a group number to a settings
 * URI and attaches a GenericContentObserver to it; the caller keeps the returned observer and
 * later hands it to unregisterSettingsObserver.
 */
package com.quanorix.commoncore.androidapi;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ReflectionUtils;

/**
 * System Settings helper class.
 */
public class SystemSettings extends DestroyableComponent implements IAndroidApi {

	/**
	 *
	 * @return Mobile data value or null if unable to retrieve the value
	 */
	public static Boolean getMobileDataEnabledSettingValue() {
		// this approach is not officially supported
		Context context = ApplicationComponents.getApplicationContext();

		Object connectivityService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result here sends the code to the settings-table fallback below.
		Boolean isEnabled = (Boolean) ReflectionUtils.call(connectivityService, "getMobileDataEnabled");

		if (isEnabled == null) {
			try {
				// Below API 17 there is no Settings.Global, so the value stays null there.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					// The default -1 marks a missing key and keeps the result null; only 1 means
					// on, so 0 or 2 both give false.
					int intValue = Settings.Global.getInt(context.getContentResolver(), "mobile_data", -1);
					if (intValue == -1) {
						isEnabled = null;
					} else {
						isEnabled = intValue == 1;
					}
				}
			} catch (Exception e) {
				// The exception is swallowed, so the caller just sees null.
				Logger.error(SystemSettings.class, "getMobileDataEnabledSettingValue() - error while trying to access global settings.");
			}
		}

		return isEnabled;
	}

	public static boolean isDataRoamingEnabled() {
		Context context = ApplicationComponents.getApplicationContext();
		// A missing key falls back to 0 and reads as off.
		return Settings.Secure.getInt(context.getContentResolver(), "data_roaming", 0) == 1;
	}

	public static boolean isDataRoamingSettingEnabled() {
		// Since isMobileDataEnabled answers true when the value is unknown, this is true whenever
		// roaming is on and mobile data is not known to be off.
		return isDataRoamingEnabled() && isMobileDataEnabled();
	}

	public static boolean  isDebugModeEnabled() {
		return Settings.Secure.getInt(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Secure.ADB_ENABLED, 0) == 1;
	}

	public static boolean isInstallFromUnknownSourcesEnabled() {
		Context context = ApplicationComponents.getApplicationContext();
		return Settings.Secure.getInt(context.getContentResolver(), "install_non_market_apps", 0) == 1;
	}

	/**
	 *
	 * @return Mobile data setting, or <strong>true</strong> if the value can't be retrieved
	 */
	public static boolean isMobileDataEnabled() {
		final Boolean mobileDataEnabledSettingValue = getMobileDataEnabledSettingValue();
		if (mobileDataEnabledSettingValue != null) {
			return mobileDataEnabledSettingValue;
		}

		// An unknown mobile data state is reported as enabled.
		return true;
	}

	/**
	 * Only the stored value 1 counts as on; def is returned for a missing key, so passing 1 makes
	 * a missing key read as on.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean isTimeSyncEnabledApi17(ContentResolver resolver, String name, int def) {
		return Settings.Global.getInt(resolver, name, def) == 1;
	}

	/**
	 * Same lookup as isTimeSyncEnabledApi17; only the method name differs.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean isTimeZoneSyncEnabledApi17(ContentResolver resolver, String name, int def) {
		return Settings.Global.getInt(resolver, name, def) == 1;
	}

	/**
	 * Read current status of wifi network (wireless network) on device.
	 *
	 * @return Returns <strong>true</strong> if Wifi is enabled or <strong>false</strong> otherwise.
	 */
	@SuppressLint("NewApi")
	/* suppressed because inner methods where <tt>NewApi</tt> is used are not called on platform where those APIs are not supported (within selected API level). */
	public static boolean isWifiEnabled() {
		try {
			Context c = ApplicationComponents.getApplicationContext();
			int wifiOnState = -1;

			if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
				wifiOnState = Settings.Global.getInt(c.getContentResolver(), Settings.Global.WIFI_ON, -1);
			} else {
				wifiOnState = Settings.Secure.getInt(c.getContentResolver(), Settings.Secure.WIFI_ON, -1);
			}

			// -1 means the key is absent from the chosen table; any other non-zero value, such as
			// 1 or 2, reads as on.
			if (wifiOnState != -1) {
				return wifiOnState != 0; // read value of 'wifi_on'
			}

			// couldn't find value for 'wifi_on' so let's use other way

			boolean res = true;

			WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
			// Without a WifiManager the result stays true.
			if (wifi != null) {
				int wifiState = wifi.getWifiState();
				// Any state other than these two, including enabling or unknown, counts as on.
				res = (1 == wifiState || 0 == wifiState) ? false : true; // WIFI_STATE_DISABLED || WIFI_STATE_DISABLING
			}

			return res;
		} catch (Exception e) {
			// Any failure while reading falls through and reports wifi as on.
			Logger.error(Network.class, "isWifiEnabled() ex:", e);
		}

		return true;
	}

	/**
	 *
	 * @param settingsGroup 1 - unknown sources, 2 - adb, 3 - data roaming, 4 - mobile data, 5 - automatic time
	 * @param settingsEventCode event code reported by the observer
	 * @return registered observer
	 */
	public static ContentObserver registerSettingsObserver(int settingsGroup, EventCodeItem settingsEventCode) {
		final ContentResolver contentResolver = ApplicationComponents.getApplicationContext().getContentResolver();
		// new Handler() binds to the calling thread's Looper, so this must be called from a thread
		// that has one.
		final GenericContentObserver contentObserver = new GenericContentObserver(settingsEventCode, new Handler());
		Uri notificationUri = null;

		switch (settingsGroup) {
			case 2:
				notificationUri = getGlobalSettingUri("adb_enabled");
				break;

			case 4:
				notificationUri = getGlobalSettingUri("mobile_data");
				break;

			case 1:
				notificationUri = Settings.Secure.getUriFor("install_non_market_apps");
				break;

			case 3:
				notificationUri = getGlobalSettingUri("data_roaming");
				break;

			case 5:
				// From API 17 auto_time is watched in Settings.Global, before that in
				// Settings.System.
				if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
					notificationUri = getAutoTimeSettingUriL17();
				} else {
					notificationUri = Settings.System.getUriFor("auto_time");
				}
				break;

			default:
				break;
		}

		// Unknown group numbers leave the URI null; the observer is still returned but never
		// registered.
		if (notificationUri != null) {
			// true also delivers changes for URIs below the watched one.
			contentResolver.registerContentObserver(notificationUri, true, contentObserver);
		}

		return contentObserver;
	}

	/**
	 * Turns wifi (wireless network) on or off on device.
	 *
	 * @param enabled If <strong>true</strong> then wifi is turned on otherwise it's turned off.
	 */
	public static void setWifiEnabled(boolean enabled) {
		// The debug event is logged before the attempt, so it is recorded even if the change
		// fails.
		DebugEventsHelper.logDebugEvent(ApplicationEventLogDebugMonitor.class, "WIFI", enabled);

		try {
			Context context = ApplicationComponents.getApplicationContext();
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			// A null manager or a refused change ends in the catch below; the caller gets no
			// result either way.
			wifiManager.setWifiEnabled(enabled);
		} catch (Exception e) {
			Logger.warning(Network.class, "setWifiEnabled() Unable to change wifi config. ex:", e);
		}
	}

	public static void unregisterSettingsObserver(ContentObserver contentObserver) {
		// A null observer, as from a failed registration, is ignored.
		if (contentObserver != null) {
			ApplicationComponents.getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	/**
	 * From API 17 the setting is watched in Settings.Global; before that, in Settings.Secure.
	 */
	public static Uri getGlobalSettingUri(String name) {
		// From API 17 the Global table URI is used, otherwise the Secure one.
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			return Settings.Global.getUriFor(name);
		}
		return Settings.Secure.getUriFor(name);
	}

	public static Uri getAutoTimeSettingUriL17() {
		return Settings.Global.getUriFor(Settings.Global.AUTO_TIME);
	}

	public boolean isTimeSyncEnabled() {
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			return isTimeSyncEnabledApi17(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME, 0);
		}  else {
			// Below API 17 the lookup goes to Settings.System; the Global constant only supplies
			// the key string.
			return Settings.System.getInt(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
		}
	}

	public boolean isTimeZoneSyncEnabled() {
		if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
			return isTimeZoneSyncEnabledApi17(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0);
		} else {
			// A missing key reads as off through the default 0.
			return Settings.System.getInt(ApplicationComponents.getApplicationContext().getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
		}
	}

}
