/*
 * Detects a HUAWEI manufacturer, uppercasing with Locale.ROOT so the device locale cannot change
 * the match.
 */
package app.device;

import android.os.Build;

import java.util.Locale;

public abstract class ManufacturerUtils {
	public static boolean isHuawei() {
		return "HUAWEI".equals(Build.MANUFACTURER.toUpperCase(Locale.ROOT));
	}
}
