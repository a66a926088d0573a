/*
 * Holds one app's package name, path, version code and signature bytes, and compares entries by
 * value.
 */
package app.scan2;

import java.util.Arrays;

import com.quanorix.utilities.StringUtils;

public class AppEntry {
    public String packageName;
    public String path;
    public int versionCode;
    public byte[] signature;

    public AppEntry(String packageName, String path, int versionCode, byte[] signature) {
        this.packageName = packageName;
        this.path = path;
        this.versionCode = versionCode;
        this.signature = signature;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getPath() {
        return this.path;
    }

    public byte[] getSignature() {
        return this.signature;
    }

    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Entries are equal only when all four fields match: names and paths go through
     * StringUtils.isEqual, and signatures are compared by content with Arrays.equals, so two
     * separate arrays holding the same bytes still count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AppEntry)) {
            return false;
        } else {
            AppEntry e = (AppEntry) o;
            return StringUtils.isEqual(this.packageName, e.packageName)
                    && StringUtils.isEqual(this.path, e.path)
                    && this.versionCode == e.versionCode
                    && Arrays.equals(this.signature, e.signature);
        }
    }

    @Override
    public int hashCode() {
        // Adds the path hash to the package hash scaled by versionCode + 1, so version 0 still
        // keeps the package hash; the signature does not take part.
        return this.path.hashCode() + this.packageName.hashCode() * (this.versionCode + 1);
    }

    @Override
    public String toString() {
        // Produces text such as 'path'->'pkg'[3].
        String s = "'" + this.path + "'";
        String pName = "'" + this.packageName + "'";
        String version = "[" + this.versionCode + "]";
        return s + "->" + pName + version;
    }
}
