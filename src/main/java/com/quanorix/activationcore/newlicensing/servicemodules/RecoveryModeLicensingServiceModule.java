/*
 * Stands in for the licensing service in recovery mode, where nothing is read from or written to
 * storage. Queries return fixed values: feature set UNDEFINED, license ECPLicenseInfo.EMPTY, false
 * for flags and 0 for dates and periods, except that applyLicense reports success and
 * getConfiguration and readLicense return null. Setters, listener registration, removal and reload
 * do nothing, so no listener is ever kept or called.
 */
package com.quanorix.activationcore.newlicensing.servicemodules;

import androidx.annotation.NonNull;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.interfaces.OnFeatureSetChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseReloadedListener;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.framework.components.DestroyableComponent;

/**
 * Empty implementation of {@code ILicenseServiceModule} for the use in recovery mode,
 * where {@link ECPLicensingServiceModule} is not initialized.
 */
public class RecoveryModeLicensingServiceModule extends DestroyableComponent implements ILicenseServiceModule
{
    /**
     * UNDEFINED rather than a concrete set, so checks against any real feature set do not match.
     */
    @Override
    public FeatureSet getCurrentFeatureSet()
    {
        // Not needed.
        return FeatureSet.UNDEFINED;
    }

    /**
     * Returns the static EMPTY license instead of null, so callers can read its fields without a
     * null check.
     */
    @Override
    public ECPLicenseInfo getCurrentLicense()
    {
        // Not needed.
        return ECPLicenseInfo.EMPTY;
    }

    /**
     * Reports success although nothing is applied, so a caller checking the result proceeds as if
     * the license took effect.
     */
    @Override
    public boolean applyLicense(String filePath)
    {
        // Not needed.
        return true;
    }

    /**
     * A caller that dereferences this in recovery mode gets a NullPointerException.
     */
    @Override
    public Configuration getConfiguration()
    {
        // Not needed.
        return null;
    }

    /**
     * The argument is never read, so every input, null included, is reported invalid.
     */
    @Override
    public boolean isLicenseValid(ECPLicenseInfo licenseInfo)
    {
        // Not needed.
        return false;
    }

    @Override
    public boolean isCurrentFeatureSetActive()
    {
        // Not needed.
        return false;
    }

    @Override
    public boolean wasPremiumUsed()
    {
        // Not needed.
        return false;
    }

    @Override
    public boolean isLastPremiumLicenseTrial()
    {
        // Not needed.
        return false;
    }

    @Override
    public long getLastPremiumExpirationDate()
    {
        // Not needed.
        return 0;
    }

    @Override
    public boolean isLiteVersion()
    {
        // Not needed.
        return false;
    }

    @Override
    public boolean isCurrentLicenseOriginalPremium()
    {
        // Not needed.
        return false;
    }

    @Override
    public long getLicenseExpirationWarningPeriod()
    {
        // Not needed.
        return 0;
    }

    @Override
    public long getLicenseRenewalPeriod()
    {
        // Not needed.
        return 0;
    }

    @Override
    public boolean isCurrentLicenseExpired()
    {
        // Not needed.
        return false;
    }

    @Override
    public boolean isCurrentLicenseGoingToExpire()
    {
        // Not needed.
        return false;
    }

    @NonNull
    @Override
    public ECPLicenseInfo readLicense(String filePath)
    {
        // Not needed.
        return null;
    }

    /**
     * The listener is dropped, so it never receives a notification.
     */
    @Override
    public void setLicenseChangedListener(OnLicenseChangedListener listener)
    {
        // Not needed.
    }

    @Override
    public void setFeatureSetChangedListener(OnFeatureSetChangedListener listener)
    {
        // Not needed.
    }

    @Override
    public void setLicenseReloadedListener(OnLicenseReloadedListener listener)
    {
        // Not needed.
    }

    @Override
    public void setLastPremiumExpirationDate(long date)
    {
        // Not needed.
    }

    @Override
    public void removeLicense()
    {
        // Not needed.
    }

    @Override
    public void setWasPremiumUsed(boolean premiumWasUsed)
    {
        // Not needed.
    }

    /**
     * No reload happens and no reloaded listener fires.
     */
    @Override
    public void reloadAndSetLicense()
    {
        // Not needed.
    }
}
