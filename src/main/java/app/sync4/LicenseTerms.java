/*
 * Holds a license's expiry times, optional license id and trial flag. Its builder fixes the times
 * and the trial flag up front and lets the id be set afterwards. LicenseChecker reads these values
 * to classify a license status.
 */
package app.sync4;

import app.config6.LicenseType;
import com.quanorix.framework.android.IAndroidApi;

public class LicenseTerms implements IAndroidApi {
    public final long freeExpiry;
    public final long premiumExpiry;
    public final Long licenseId;
    public final boolean trial;

    /**
     * Takes premiumExpiry before freeExpiry, so positional callers must keep that order.
     */
    public LicenseTerms(
        long premiumExpiry,
        long freeExpiry,
        Long licenseId,
        boolean trial
    ) {
        this.premiumExpiry = premiumExpiry;
        this.freeExpiry = freeExpiry;
        this.licenseId = licenseId;
        this.trial = trial;
    }

    public long getExpiryFor(LicenseType licenseType) {
        switch (licenseType) {
            case FREE:
                return freeExpiry;
            case PREMIUM:
                return premiumExpiry;
            default:
                // Any other license type, such as UNDEFINED, has no expiry and gets -1.
                return -1L;
        }
    }

    public boolean matchesId(long id) {
        // A null id matches nothing; otherwise the boxed id is unboxed and compared by value, so
        // 42L matches 42.
        return licenseId != null && licenseId == id;
    }

    public boolean hasFreeTime() {
        // A zero or negative freeExpiry means the terms have no free period.
        return freeExpiry > 0;
    }

    public static class LicenseTermsBuilder {
        public final long premiumExpiry;
        public final long freeExpiry;
        public final boolean trial;
        /**
         * If this is left null, the built terms match no id.
         */
        public Long licenseId = null;

        public LicenseTermsBuilder(long premiumExpiry, long freeExpiry, boolean trial) {
            this.premiumExpiry = premiumExpiry;
            this.freeExpiry = freeExpiry;
            this.trial = trial;
        }

        public LicenseTerms build() {
            return new LicenseTerms(premiumExpiry, freeExpiry, licenseId, trial);
        }
    }
}
