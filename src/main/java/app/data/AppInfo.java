/*
 * Holds one app's name, package, source and data directories and an int stats array, and joins
 * pairs of that array's entries into 64-bit values; the enabled flag stays false until setEnabled
 * is called.
 */
package app.data;

import java.util.List;

public class AppInfo {
	public String name;
	public String packageName;
	public String sourceDir;
	public String dataDir;
	public int[] stats;
	public boolean enabled;

	public AppInfo(String name, String packageName, String sourceDir, String dataDir, int[] stats) {
		this.name = name;
		this.packageName = packageName;
		this.sourceDir = sourceDir;
		this.dataDir = dataDir;
		this.stats = stats;
	}

	/**
	 * Stops at the first app whose enabled flag is false, and returns false for an empty list.
	 */
	public static boolean hasDisabledApp(List<AppInfo> allApps) {
		boolean disabled = false;
		for (AppInfo app : allApps) {
			if (!app.isEnabled()) {
				disabled = true;
				break;
			}
		}
		return disabled;
	}

	public String getPackageName() {
		return packageName;
	}

	// stats[3] holds the high word, stats[2] the low word
	public long getDataBytes() {
		// Masking prevents sign extension: high 1 and low -1 give 4294967296 | 4294967295 =
		// 8589934591 rather than -1.
		long low = stats[2] & 0xFFFFFFFFL;
		long high = stats[3];
		return high << 32 | low;
	}

	// stats[5] and stats[4] hold a time in seconds, returned as milliseconds
	public long getLastUsedMillis() {
		long low = stats[4] & 0xFFFFFFFFL;
		long high = stats[5];
		return (high << 32 | low) * 1000;
	}

	public String getDataDir() {
		return dataDir;
	}

	public String getName() {
		return name;
	}

	public String getSourceDir() {
		return sourceDir;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean flag) {
		enabled = flag;
	}
}
