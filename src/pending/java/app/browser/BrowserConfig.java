/*
 * Holds one browser's parsed entry: package, display name, app type, launch mode, minimum Android
 * level and its versions. The constructor orders the versions newest first, so findVersion can
 * choose the best match with a single forward scan.
 */
package app.browser;

import content.ContentSource;

import java.util.Collections;
import java.util.List;

import com.quanorix.commoncore.androidapi.DeviceInfo.DeviceType;

public class BrowserConfig {
    public final String packageName;
    public final String browserName;
    public final ContentSource appType;
    public final int sinceAndroid;
    public final LaunchMode launchMode;
    public final List<VersionInfo> versions;

    public BrowserConfig(String str, String str2, ContentSource contentSource, List<VersionInfo> list, LaunchMode launchMode, int sinceAndroid) {
        this.packageName = str;
        this.browserName = str2;
        this.appType = contentSource;
        this.sinceAndroid = sinceAndroid;
        this.launchMode = launchMode;
        // The caller's list is stored and then sorted in place, so the caller's list changes order
        // too; for example, codes 50, 120, 80 become 120, 80, 50.
        this.versions = list;
        // Newest version first
        Collections.sort(this.versions, (versionInfo, versionInfo2) -> Integer.compare(versionInfo2.getVersionCode(), versionInfo.getVersionCode()));
    }

    public ContentSource getAppType() {
        return this.appType;
    }

    public LaunchMode getLaunchMode() {
        return this.launchMode;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getSinceAndroid() {
        return this.sinceAndroid;
    }

    /**
     * Returns the first version, and so the highest, whose code is at most j and whose devices
     * include deviceType; with 120, 80, 50 and j = 100 it skips 120 and returns 80 if the device
     * matches, else 50, and null when none fits.
     */
    public VersionInfo findVersion(long j, DeviceType deviceType) {
        for (VersionInfo versionInfo : this.versions) {
            if (j >= versionInfo.getVersionCode() && versionInfo.supportsDevice(deviceType)) {
                return versionInfo;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[\n");
        for (VersionInfo versionInfo : this.versions) {
            sb.append("   versionCode: ").append(versionInfo.getVersionCode());
            sb.append(", supported: ").append(versionInfo.isSupported());
            // sinceAndroid belongs to the whole config, so the same value repeats on every version
            // line.
            sb.append(", sinceAndroid: ").append(this.sinceAndroid);
            sb.append(", hasAntiphishing: ").append(versionInfo.hasAntiphishing());
            sb.append("\n");
        }
        sb.append("]\n");
        return "BrowserConfig: packageName='" + this.packageName + "', browserName='" + this.browserName + "', appType=" + this.appType + ", versions= " + ((Object) sb);
    }
}
