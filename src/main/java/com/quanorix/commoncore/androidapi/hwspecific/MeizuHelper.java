/*
 * Compares a given device name with Build.DEVICE, ignoring case; deviceName must be non-null.
 */
package com.quanorix.commoncore.androidapi.hwspecific;

import android.os.Build;

public class MeizuHelper {
	public static boolean isSpecificDevice(final String deviceName) {
		return deviceName.equalsIgnoreCase(Build.DEVICE);
	}
}
