/*
 * Compares Build.DEVICE with the given name, ignoring case.
 */
package app.device;

import android.os.Build;

public abstract class DeviceUtils {
	public static boolean isDevice(String device) {
		return device.equalsIgnoreCase(Build.DEVICE);
	}
}
