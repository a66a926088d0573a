/*
 * Describes one browser app: the application fields kept by CategorizedApplication plus a launch
 * activity name and the providers the package declares. Identity rests on getPath() alone, since
 * equals, hashCode and toString all use it, so two entries with the same path but different
 * activities count as one in sets and comparisons.
 */
package app.browser4;

import android.content.pm.ProviderInfo;

import app.guard.ApplicationRecord;
import app.guard.CategorizedApplication;

public class BrowserInfo extends CategorizedApplication {
    public final String activityName;
    public final ProviderInfo[] providers;

    public String getActivityName() {
        return activityName;
    }

    public BrowserInfo(String name, String packageName, String activityName, int versionCode, ProviderInfo[] providerInfos,
                       String sourceDir, String versionName) {
        // The superclass takes its arguments in a different order from this constructor: sourceDir
        // before packageName, and versionName before versionCode.
        super(name, sourceDir, packageName, versionName, versionCode);
        this.activityName = activityName;
        this.providers = providerInfos;
    }

    public BrowserInfo(ApplicationRecord applicationRecord, String activityName, ProviderInfo[] providerInfos) {
        super(applicationRecord);
        this.activityName = activityName;
        this.providers = providerInfos;
    }

    @Override
    public boolean equals(Object o) {
        // The exact class check means an instance of a subclass never equals a BrowserInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            BrowserInfo other = (BrowserInfo) o;
            return other.getPath().equals(getPath());
        }
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    @Override
    public String toString() {
        return getPath();
    }
}
