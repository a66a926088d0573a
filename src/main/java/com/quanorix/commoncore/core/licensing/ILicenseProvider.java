package com.quanorix.commoncore.core.licensing;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.modules.IServiceModule;

/**
 * Interface providing licensing information
 *
 */
@Deprecated
public interface ILicenseProvider extends IServiceModule {

    /**
     * @return set of features that is currently available
     */
    FeatureSet getCurrentFeatureSet();

    /**
     * @return current active license
     */
    ECPLicenseInfo getCurrentLicense();

    /**
     * @return type of current active license
     */
    LicenseType getCurrentLicenseType();

    /**
     * Timestamp when premium capabilities were used last time
     *
     * @return timestamp of the last premium expiration
     */
    long getLastPremiumExpirationDate();

    /**
     * Return ECP license object for asked type
     *
     * @param type type of license to return
     * @return ECP license of asked type
     */
    ECPLicenseInfo getLicense(LicenseType type);

    /**
     * Returns the license renewal period
     */
    long getLicenseRenewalPeriod();

    /**
     * @return true, if premium capabilities were already used
     */
    boolean getWasPremiumUsed();

    /**
     * Return if force premium license expired is enabled
     *
     * @return true if the force expired premium license flag is set
     */
    boolean isForcePremiumLicenseExpiredEnabled();

    /**
     * If license of asked type is available
     *
     * @param type type of asked license
     * @return if license of asked type is available or not
     */
    boolean isLicenseAvailable(LicenseType type);

    /**
     * @return _true_ if asked license has expired
     */
    boolean isLicenseExpired(ECPLicenseInfo license);

    /**
     * @param licInfo basic common license information
     * @return true, if license is going to expire (soon or already)
     */
    boolean isLicenseGoingToExpire(ILicenseInfo licInfo);

    /**
     * Check if license is valid
     *
     * @param license ECP license
     * @return _true_ if given license is valid
     */
    boolean isLicenseValid(ECPLicenseInfo license);

    /**
     * Force licensing to reload and recheck available licensing information
     */
    void reloadLicense();

    /**
     * Update timestamp when premium capabilities were used last time
     *
     * @param millis timestamp of the last premium expiration
     */
    void setLastPremiumExpirationDate(long millis);

    /**
     * Update flag if premium capabilities were used
     *
     * @param enabled new value of flag
     */
    void setWasPremiumUsed(boolean enabled);
}
