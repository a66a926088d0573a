/*
 * Static shortcuts over the license service module, which is fetched from ServiceModulesManager on
 * every call, so no state is held here and each answer reflects the module's current data. Most
 * methods forward directly to the module. The others combine the current feature set with the
 * current license; for example, trial premium means the premium feature set plus a trial license.
 * Methods that dereference getCurrentLicense expect the module to return a non-null license.
 */
package com.quanorix.commontools.core.helpers;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.components.ServiceModulesManager;

@Deprecated
public class LicensingHelper {
    public static FeatureSet getCurrentFeatureSet() {
        return getLicensingServiceModule().getCurrentFeatureSet();
    }

    public static ECPLicenseInfo getCurrentLicense() {
        return getLicensingServiceModule().getCurrentLicense();
    }

    public static Credentials getCurrentLicenseCredentials() {
        // getCurrentLicense is called twice, so the login and the password come from two separate
        // lookups.
        return new Credentials(getCurrentLicense().getLogin(), getCurrentLicense().getPassword());
    }

    public static ILicenseServiceModule getLicensingServiceModule() {
        return ServiceModulesManager.get(ILicenseServiceModule.class);
    }

    public static boolean isCurrentFeatureSetActive() {
        return getLicensingServiceModule().isCurrentFeatureSetActive();
    }

    public static boolean isCurrentLicenseExpired() {
        return getLicensingServiceModule().isCurrentLicenseExpired();
    }

    public static boolean isCurrentLicenseGoingToExpireSoon() {
        return getLicensingServiceModule().isCurrentLicenseGoingToExpire();
    }

    public static boolean isCurrentLicenseUnverified() {
        // Compares by reference with the UNVERIFIED constant, not with equals.
        return ECPLicenseInfo.UNVERIFIED == getCurrentLicense();
    }

    public static boolean isCurrentLicenseValid() {
        return getLicensingServiceModule().isLicenseValid(getCurrentLicense());
    }

    public static boolean isCurrentLicenseVirtual() {
        return getCurrentLicense().isVirtualLicense();
    }

    public static boolean isFreeFeatureSetActive() {
        return (getCurrentFeatureSet() == FeatureSet.FREE);
    }

    public static boolean isLicenseValid(ECPLicenseInfo licenseInfo) {
        return getLicensingServiceModule().isLicenseValid(licenseInfo);
    }

    public static boolean isPremiumFeatureSetActive() {
        return (getCurrentFeatureSet() == FeatureSet.PREMIUM);
    }

    public static boolean isTrialPremiumFeatureSetActive() {
        return isPremiumFeatureSetActive() && getCurrentLicense().isTrial();
    }

    public static boolean isTrialPremiumFeatureSetAvailable() {
        // Requires the config flag on, premium not currently active, and premium never used
        // before; evaluation stops at the first false condition, so with the flag off no module
        // call is made.
        return CommonProductConfig.getInstance().TRIAL_ACTIVATION_ENABLED && !isPremiumFeatureSetActive()
                && !getLicensingServiceModule().wasPremiumUsed();
    }

    public static boolean wasPremiumUsed() {
        return getLicensingServiceModule().wasPremiumUsed();
    }
}
