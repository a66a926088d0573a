/*
 * Publishes the license state and product type as commands on init and whenever the
 * FEATURE_SET_CHANGED or LICENSE_CHANGED handlers fire. Both values are derived from LicenseHelper
 * checks, and each falls back to its default, MISSING or UNKNOWN, when no trial is active.
 */
package app.license.module;

import com.quanorix.framework.commands.Handler;

import app.config6.LicenseState;

import app.config6.LicenseType;

import app.config6.LicenseType2;

import app.events3.EventKeys;

import app.license.LicenseHelper;

import com.quanorix.framework.commands.CommandHelper;

import featuremodules.BaseModule;

public class LicenseStateModule extends BaseModule {
    @Override
    public void onInit() {
        super.onInit();
        publishLicenseStatus();
    }

    /**
     * The first matching check wins: an inactive trial gives MISSING, then expired gives
     * RESYNC_NEEDED, then purchase eligibility gives EXPIRE_SOON, otherwise VALID.
     */
    public final LicenseState getLicenseState() {
        LicenseState licenseState = LicenseState.MISSING;
        if (!LicenseHelper.isTrialActive()) {
            return licenseState;
        }
        if (LicenseHelper.isExpired()) {
            return LicenseState.RESYNC_NEEDED;
        }
        if (LicenseHelper.isEligibleForPurchase()) {
            return LicenseState.EXPIRE_SOON;
        }
        return LicenseHelper.isTrialActive() ? LicenseState.VALID : licenseState;
    }

    public final LicenseType2 getProductType() {
        LicenseType2 licenseType = LicenseType2.UNKNOWN;
        if (!LicenseHelper.isTrialActive()) {
            return licenseType;
        }
        // FREE is checked before PREMIUM, so a license reporting both maps to FREE; one reporting
        // neither maps to UNKNOWN.
        if (LicenseHelper.isFreeLicense()) {
            return LicenseType2.FREE;
        }
        return LicenseHelper.isPremiumLicense() ? LicenseType2.PREMIUM : licenseType;
    }

    @Handler(declaredIn = EventKeys.class, key = "FEATURE_SET_CHANGED")
    public void onFeatureSetChanged(LicenseType product) {
        publishLicenseStatus();
    }

    @Handler(declaredIn = EventKeys.class, key = "LICENSE_CHANGED")
    public void onLicenseChanged() {
        publishLicenseStatus();
    }

    public final void publishLicenseStatus() {
        CommandHelper.send(EventKeys.LICENSE_STATE, getLicenseState());
        CommandHelper.send(EventKeys.PRODUCT_TYPE, getProductType());
    }
}
