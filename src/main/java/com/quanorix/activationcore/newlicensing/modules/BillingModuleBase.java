/*
 * Decides whether to offer buying or renewing a license from the current feature set, the current
 * license's trial, NFR and original-premium flags, and whether a lapsed premium expired within the
 * renewal window. Renewal is offered exactly when buying is not, except under UNDEFINED, where
 * neither is offered.
 */
package com.quanorix.activationcore.newlicensing.modules;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.helpers.LicensingHelper;

public class BillingModuleBase extends ActivationModuleBase {

    public static long SHOW_PREMIUM_RENEW_PERIOD = 14L;

    public boolean isBuyLicenseAvailable() {
        switch (LicensingHelper.getCurrentFeatureSet()) {
            case FREE:
                // A free user who once had premium is steered to renewal rather than purchase only
                // while that premium's expiry lies inside the renewal window.
                return !(LicensingHelper.wasPremiumUsed() && isWithinRenewalPeriod(LicensingHelper.getLicensingServiceModule().getLastPremiumExpirationDate()));
            case PREMIUM:
                ECPLicenseInfo currentLicense = LicensingHelper.getCurrentLicense();
                return currentLicense.isTrial() || currentLicense.isNFRLicense() || !LicensingHelper.getLicensingServiceModule().isCurrentLicenseOriginalPremium();
            case UNDEFINED:
                return false;
        }
        return false;
    }

    public boolean isPremiumLicenseRenewAvailable() {
        return LicensingHelper.getCurrentFeatureSet() != FeatureSet.UNDEFINED && !isBuyLicenseAvailable();
    }

    public final boolean isWithinRenewalPeriod(long expDate) {
        if (expDate > 0) {
            // With a 14-day period the window is 14 * 86400000 = 1,209,600,000 ms, so a diff
            // between 1 and 1,209,599,999 ms passes; a future expDate gives a negative diff and
            // false.
            long diff = System.currentTimeMillis() - expDate;
            // renewal period is in days, 86400000 ms per day
            return diff > 0 && diff < LicensingHelper.getLicensingServiceModule().getLicenseRenewalPeriod() * 86400000L;
        } else {
            return false;
        }
    }

}
