/*
 * Reports a license as enabled exactly when its terms grant free time.
 */
package app.di4;

import app.sync4.LicenseTerms;

public final class EnabledChecker {
    public final boolean isEnabled(LicenseTerms licenseInfo) {
        // Calling getClass() on a null argument throws NullPointerException before hasFreeTime is
        // reached.
        licenseInfo.getClass();
        return licenseInfo.hasFreeTime();
    }
}
