/*
 * Detects Nexus models by a case-insensitive substring match on Build.MODEL, e.g. "Nexus 5X".
 */
package app.device;

import android.os.Build;

import java.util.Locale;

public abstract class ModelUtils {
	public static boolean isNexus() {
		return Build.MODEL.toUpperCase(Locale.ROOT).contains("NEXUS");
	}
}
