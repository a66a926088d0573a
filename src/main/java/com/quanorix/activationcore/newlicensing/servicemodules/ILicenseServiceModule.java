/*
 * Declares the licensing service that other code reaches as a service module. It covers reading
 * the current license and feature set, applying, reading, reloading or removing a license file,
 * registering one listener per change kind, and storing premium-usage history such as the last
 * premium expiration date.
 */
package com.quanorix.activationcore.newlicensing.servicemodules;

import androidx.annotation.NonNull;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.interfaces.OnFeatureSetChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseReloadedListener;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.framework.modules.IServiceModule;

public interface ILicenseServiceModule extends IServiceModule
{
    FeatureSet getCurrentFeatureSet();

    ECPLicenseInfo getCurrentLicense();

    /**
     * The flag reports whether the file was taken up; the debug mock returns false for any path
     * except its own fixed mock file.
     */
    boolean applyLicense(String filePath);

    void setLicenseChangedListener(OnLicenseChangedListener listener);

    void setFeatureSetChangedListener(OnFeatureSetChangedListener listener);

    void setLicenseReloadedListener(OnLicenseReloadedListener listener);

    Configuration getConfiguration();

    boolean isLicenseValid(ECPLicenseInfo licenseInfo);

    boolean isCurrentFeatureSetActive();

    void removeLicense();

    void setLastPremiumExpirationDate(long date);

    void setWasPremiumUsed(boolean premiumWasUsed);

    /**
     * These status queries all read the current license; the recovery stub answers false or 0 to
     * each.
     */
    boolean isLiteVersion();
    boolean isCurrentLicenseExpired();
    boolean isCurrentLicenseGoingToExpire();
    boolean wasPremiumUsed();
    boolean isCurrentLicenseOriginalPremium();
    boolean isLastPremiumLicenseTrial();
    long getLastPremiumExpirationDate();
    long getLicenseExpirationWarningPeriod();
    long getLicenseRenewalPeriod();

    @NonNull
    ECPLicenseInfo readLicense(String filePath);

    void reloadAndSetLicense();
}
