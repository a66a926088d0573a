/*
 * Value type holding a license or subscription's title, an optional expiration timestamp and a
 * public identifier in final fields. Equality, hashing and the text form are all based on these
 * three fields. Two instances are equal when all three match, nulls included.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;
import timestamps.NotificationTimestamp;

public final class LicenseOrSubscription {
    public final NotificationTimestamp licenseExpirationDate;
    public final String publicIdentifier;
    public final String title;

    public LicenseOrSubscription(String title, NotificationTimestamp licenseExpirationDate, String publicIdentifier) {
        this.title = title;
        this.licenseExpirationDate = licenseExpirationDate;
        this.publicIdentifier = publicIdentifier;
    }

    public final String getPublicIdentifier() {
        return this.publicIdentifier;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LicenseOrSubscription)) {
            return false;
        }
        LicenseOrSubscription license = (LicenseOrSubscription) other;
        // Intrinsics.areEqual treats two nulls as equal, so two instances that both lack an
        // expiration still match.
        return Intrinsics.areEqual(this.title, license.title) && Intrinsics.areEqual(this.licenseExpirationDate, license.licenseExpirationDate) && Intrinsics.areEqual(this.publicIdentifier, license.publicIdentifier);
    }

    @Override
    public int hashCode() {
        // Field hashes are combined with multiplier 31, and a null expiration counts as 0. Title
        // and publicIdentifier are dereferenced directly, so both must be non-null here. Example:
        // a title hash of 1, no expiration and an identifier hash of 2 give (31 + 0) * 31 + 2 =
        // 963.
        int i = 0;
        int hashCode = this.title.hashCode() * 31;
        NotificationTimestamp notificationTimestamp = this.licenseExpirationDate;
        if (notificationTimestamp != null) {
            i = notificationTimestamp.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        return i2 + this.publicIdentifier.hashCode();
    }

    @Override
    public java.lang.String toString() {
        java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("LicenseOrSubscription(title=");
        sb.append(this.title);
        sb.append(", licenseExpirationDate=");
        sb.append(this.licenseExpirationDate);
        sb.append(", publicIdentifier=");
        sb.append(this.publicIdentifier);
        sb.append(")");
        return sb.toString();
    }
}
