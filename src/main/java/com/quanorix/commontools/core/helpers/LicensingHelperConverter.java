/*
 * Maps the current feature set to a LicenseType, checking premium before free and giving UNKNOWN
 * when neither is active.
 */
package com.quanorix.commontools.core.helpers;

import com.quanorix.commontools.common.LicenseType;

public class LicensingHelperConverter {
    @Deprecated
    public static LicenseType getCurrentLicenseType() {
        LicenseType storedLicenseType = LicenseType.UNKNOWN;
        if (LicensingHelper.isPremiumFeatureSetActive()) {
            storedLicenseType = LicenseType.PREMIUM;
        } else if (LicensingHelper.isFreeFeatureSetActive()) {
            storedLicenseType = LicenseType.FREE;
        }

        return storedLicenseType;
    }
}
