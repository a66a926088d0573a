/*
 * Resolves the license level from two checks: premium is tested first, so it wins if both hold,
 * then free, else UNKNOWN.
 */
package app.license;

import app.config6.LicenseType2;

public abstract class LicenseTypeResolver {

    public static LicenseType2 getLicenseLevel() {
        LicenseType2 result = LicenseType2.UNKNOWN;

        if (LicenseHelper.isPremiumLicense()) {
            result = LicenseType2.PREMIUM;

        } else if (LicenseHelper.isFreeLicense()) {
            result = LicenseType2.FREE;

        }

        return result;
    }
}
