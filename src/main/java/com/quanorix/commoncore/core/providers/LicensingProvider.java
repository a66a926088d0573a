package com.quanorix.commoncore.core.providers;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.settings.SettingsProvider;

/**
 * Provides access to licensing module
 */
public class LicensingProvider implements IProvider, IEnvironmentInjector {

    /**
     * Gives information if premium features are active.
     * @return True if the current feature set is PREMIUM.
     */
    public boolean isPremiumFeatureSetActive() {
        return getCurrentFeatureSet() == FeatureSet.PREMIUM;
    }

    /**
     * Gives information if premium features are active with a non-trial license
     * @return True if premium features are active and the current license is not a trial.
     */
    public boolean isNonTrialPremiumFeatureSetActive() {
        // Because of &&, the license is fetched only when premium is active. It is then
        // dereferenced, so it must be non-null in that case.
        return isPremiumFeatureSetActive() && !getCurrentLicense().isTrial();
    }

    /**
     * Provides current feature set.
     *
     * @return Actual FeatureSet.
     */
    public FeatureSet getCurrentFeatureSet() {
        // The stored setting must name a FeatureSet value. It is read and converted again on every
        // call.
        return FeatureSet.valueOf(getProvider(SettingsProvider.class).get(SettingKey.CURRENT_FEATURE_SET));
    }

    /**
     * Gives information about current license credentials
     * @return current Credentials object;
     */
    public Credentials getCurrentLicenseCredentials() {
        // The current license is fetched separately for the login and for the password.
        return new Credentials(getCurrentLicense().getLogin(), getCurrentLicense().getPassword());
    }

    /**
     * Returns service module for license verification.
     * @return module
     */
    public ILicenseServiceModule getLicensingServiceModule() {
        return LicensingHelper.getLicensingServiceModule();
    }

    /**
     * Request current license from licensing module.
     * @return current ECPLicenseInfo object
     */
    public ECPLicenseInfo getCurrentLicense() {
        return LicensingHelper.getCurrentLicense();
    }

    /**
     * Gives information if license is expired.
     * @return True if license is expired or false if license is not expired.
     */
    public boolean isCurrentLicenseExpired() {
        return LicensingHelper.isCurrentLicenseExpired();
    }

    /**
     * Gives information if Feature Set is still active.
     * @return True if is active or false if is expired
     */
    public boolean isCurrentFeatureSetActive() {
        return LicensingHelper.isCurrentFeatureSetActive();
    }

    /**
     * Verifies if current license is unverified type
     * @return true when current license is ECPLicenseInfo.UNVERIFIED
     */
    public boolean isCurrentLicenseUnverified() {
        // This is an identity comparison, true only for the UNVERIFIED instance itself.
        return ECPLicenseInfo.UNVERIFIED == getCurrentLicense();
    }

    /**
     * @return True if current license is a virtual license
     */
    public boolean isCurrentLicenseVirtual() {
        return getCurrentLicense().isVirtualLicense();
    }

    public boolean isLiteVersion() {
        // Precondition: ILicenseServiceModule must be registered, because the result is used
        // without a null check.
        final ILicenseServiceModule licensingServiceModule = getComponent(ILicenseServiceModule.class);

        return licensingServiceModule.isLiteVersion();
    }
}
