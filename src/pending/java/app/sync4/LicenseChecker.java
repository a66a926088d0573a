/*
 * Classifies a license status as PREMIUM, FREE or UNDEFINED by comparing its timestamps with the
 * stored LicenseTerms and the current time from the clock. getLicenseType holds the decision, and
 * isFree, isPremium and isPremiumConfirmed build on it. isRenewable feeds into that decision.
 */
package app.sync4;

import static app.config6.LicenseType.FREE;
import static app.config6.LicenseType.PREMIUM;

import app.config6.LicenseType;
import app.features.FeatureConfigDefaults;
import app.license6.LicenseStatus;
import com.quanorix.framework.android.IAndroidApi;
import app.time.TimeSource;

public class LicenseChecker implements IAndroidApi {

    public final TimeSource clock;
    public final FeatureConfigDefaults settings;

    public final LicenseTerms terms;

    public LicenseChecker(LicenseTerms terms, TimeSource clock, FeatureConfigDefaults settings) {
        this.terms = terms;
        this.clock = clock;
        this.settings = settings;
    }

    public static boolean isActiveOrExtended(LicenseStatus status) {
        return status.getStatus() == LicenseStatus.Status.ACTIVE
            || status.getStatus() == LicenseStatus.Status.EXTENDED_PERIOD;
    }

    public LicenseType getLicenseType(LicenseStatus status) {
        LicenseType licenseType = LicenseType.UNDEFINED;
        if (status.isEnabled()) {
            licenseType = LicenseType.PREMIUM;
        } else {
            // For a disabled status, an issue time equal to the premium expiry is checked first,
            // so when both expiries are equal this branch wins. For example, with premium 1000,
            // free 500 and free time present, issued 500 gives FREE and issued 700 gives
            // UNDEFINED.
            if (status.getIssuedMillis() == terms.getExpiryFor(PREMIUM)) {
                // A renewable status falls back to FREE, or stays UNDEFINED when the terms have no
                // free time.
                if (isRenewable(status)) {
                    if (terms.hasFreeTime()) {
                        licenseType = FREE;
                    }
                } else if (terms.matchesId(status.getTimestampMillis())) {
                    if (terms.hasFreeTime()) {
                        licenseType = FREE;
                    }
                } else {
                    licenseType = PREMIUM;
                }
            } else if (terms.hasFreeTime() && status.getIssuedMillis() == terms.getExpiryFor(FREE)) {
                licenseType = FREE;
            }
        }

        return licenseType;
    }

    public boolean isFree(LicenseStatus status) {
        return getLicenseType(status) == FREE;
    }

    public boolean matchesLicenseId(long licenseId) {
        return terms.matchesId(licenseId);
    }

    public boolean isRenewable(LicenseStatus status) {
        // An empty status is never renewable; otherwise auto-renew, an inactive status or an
        // expiry before now is each enough on its own.
        return status.isNotEmpty() && (status.isAutoRenew()
            || !isActiveOrExtended(status)
            || status.getExpiryMillis() < clock.getCurrentTimeMillis());
    }

    public boolean isRecentlyExpired(LicenseStatus status) {
        // True only when the expiry is strictly ahead and at most 1,296,000,000 ms away. For
        // example, 10 days ahead is 864,000,000 ms and gives true, while an expiry already past
        // gives false.
        long timeToExpiration = status.getExpiryMillis() - clock.getCurrentTimeMillis();
        // 15 days
        return timeToExpiration > 0
            && timeToExpiration <= 1296000000L;
    }

    public boolean isPremium(LicenseStatus status) {
        return getLicenseType(status) == PREMIUM;
    }

    public boolean isPremiumConfirmed(LicenseStatus status) {
        return isPremium(status) && status.isConfirmed();
    }
}
