/*
 * Holds the fixed settings-app component that createIntent targets for the usage access screen on
 * one manufacturer's devices.
 */
package app.permission2;

import android.content.ComponentName;

public abstract class UsageAccessSettings {

	public static final ComponentName usageAccessComponent = new ComponentName(
			"com.android.settings",
			"com.android.settings.Settings$UsageAccessSettingsActivity");

	public static final ComponentName getUsageAccessComponent() {
		return usageAccessComponent;
	}

}
