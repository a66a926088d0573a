/*
 * Orders AppVersion entries by name, and by version number when the names match, so a TreeSet
 * using it keeps one entry for each name and version pair.
 */
package app.moduleinstall;

import android.os.Parcelable;

import java.util.Comparator;

import app.ui5.AppVersion;

public final class FeatureComparator implements Comparator {
    public static final FeatureComparator INSTANCE;

    static {
        INSTANCE = new FeatureComparator();
    }

    @Override
    public final int compare(Object out, Object other) {
        AppVersion versionIn = (AppVersion) out;
        AppVersion versionOut = (AppVersion) other;
        Parcelable.Creator<ModuleInstallRequest> creator = ModuleInstallRequest.CREATOR;
        String nameIn = versionIn.getName();
        String nameOut = versionOut.getName();
        // Example: names "a" and "b" compare as strings. Two entries both named "a", with versions
        // 3 and 5, compare as Long.compare(3, 5), which is negative.
        if (!nameIn.equals(nameOut)) {
            nameIn = versionIn.getName();
            nameOut = versionOut.getName();
            return nameIn.compareTo(nameOut);
        } else {
            return Long.compare(versionIn.getVersion(), versionOut.getVersion());
        }
    }
}
