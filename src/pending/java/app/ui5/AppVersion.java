/*
 * Parcelable value holding an app name, a version code, a version number and a rollout flag.
 * Equality, hashing and text output all use the resolved version from getVersion rather than the
 * raw fields.
 */
package app.ui5;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Objects;

public class AppVersion extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    @NonNull
    public static final Parcelable.Creator<AppVersion> CREATOR = new AppVersionCreator();
    public final boolean fullyRolledOut;
    public final String name;
    public final int versionCode;
    public final long version;

    public AppVersion(String str, int i, long j, boolean z) {
        this.name = str;
        this.versionCode = i;
        this.version = j;
        this.fullyRolledOut = z;
    }

    /**
     * Both shorter constructors set versionCode to -1, so getVersion returns the given version.
     */
    public AppVersion(String str, long j) {
        this(str, -1, j, false);
    }

    public AppVersion(String str, long j, boolean z) {
        this(str, -1, j, z);
    }

    public boolean isFullyRolledOut() {
        return this.fullyRolledOut;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Falls back to versionCode when version is -1. For example, AppVersion("a", 7, -1, false)
     * reports 7, while AppVersion("a", 7, 9, false) reports 9.
     */
    public long getVersion() {
        long j = this.version;
        return j == -1 ? (long) this.versionCode : j;
    }

    /**
     * Because the resolved version is compared, AppVersion("a", 5, -1, false) and AppVersion("a",
     * -1, 5, false) count as the same version. The rollout flag is not compared.
     */
    public boolean isSameVersion(AppVersion appVersion) {
        return appVersion != null && Objects.equal(getName(), appVersion.getName()) && getVersion() == appVersion.getVersion();
    }

    /**
     * Adds the rollout flag to isSameVersion. hashCode hashes the same three values, so equal
     * objects share a hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AppVersion) {
            AppVersion appVersion = (AppVersion) obj;
            if (isSameVersion(appVersion) && isFullyRolledOut() == appVersion.isFullyRolledOut()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(getName(), Long.valueOf(getVersion()), Boolean.valueOf(isFullyRolledOut()));
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper stringHelper = Objects.toStringHelper(this);
        stringHelper.a("name", getName());
        stringHelper.a("version", Long.valueOf(getVersion()));
        stringHelper.a("is_fully_rolled_out", Boolean.valueOf(isFullyRolledOut()));
        return stringHelper.toString();
    }

    /**
     * Writes the name, the raw versionCode, the resolved version and the rollout flag under ids 1
     * to 4, in that order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = xi0.c_2.a(parcel);
        xi0.c_2.o(parcel, 1, getName(), false);
        xi0.c_2.j(parcel, 2, this.versionCode);
        xi0.c_2.m(parcel, 3, getVersion());
        xi0.c_2.c(parcel, 4, isFullyRolledOut());
        xi0.c_2.b(parcel, beginObjectHeader);
    }
}
