/*
 * Keeps the application's current ECP license in memory, loaded from a file whose directory and
 * name come from the Configuration. Applying a new or offline license renames its file over the
 * current one, after first copying a replaced premium file to a backup and recording its
 * expiration date. setLicenseAndNotify then swaps the in-memory license and informs the
 * feature-set, license-changed or license-reloaded listener. The feature set is derived from the
 * license's product code and mirrored into settings, which also hold the loaded and premium-used
 * flags. Validity combines file availability, feature set, originality, credentials and expiration
 * time.
 */
package com.quanorix.activationcore.newlicensing.servicemodules;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.interfaces.OnFeatureSetChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseChangedListener;
import com.quanorix.activationcore.newlicensing.interfaces.OnLicenseReloadedListener;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.providers.LicenseLoaderProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;

/**
 * Implementation of {@link ILicenseServiceModule} for ECP data.
 */
@SuppressWarnings("unused")
public class ECPLicensingServiceModule extends DestroyableComponent implements IServiceModule, ILicenseServiceModule {

    /**
     * Supplies the license directory and file name, the product codes for each feature set, the
     * warning and renewal periods, and the offline, free-license and original-only flags.
     */
    @NonNull
    public Configuration m_configuration;

    @Nullable
    public OnFeatureSetChangedListener m_featureSetChangedListener;

    @Nullable
    public OnLicenseChangedListener m_licenseChangedListener;

    @Nullable
    public OnLicenseReloadedListener m_licenseReloadedListener;
    /**
     * Built in init from the configured directory and file name; readLicense compares paths
     * against it to decide whether to set the loaded flag.
     */
    public String m_licenseFilePath;
    public String m_premiumLicenseFileBackupPath;
    @Nullable
    public ECPLicenseInfo m_currentLicense;

    /**
     * init runs here, so the license file and settings are already read through the environment
     * providers while the object is being constructed.
     */
    public ECPLicensingServiceModule(@NonNull Configuration configuration) {
        m_configuration = configuration;

        init();
    }

    /**
     * Only the ACTIVE and EXTENDED_PERIOD statuses count as active.
     */
    public static boolean isLicenseActive(ECPLicenseInfo license) {
        return (license.getLicenseStatus() == ECPLicenseInfo.LicenseStatus.ACTIVE) || license.getLicenseStatus() == ECPLicenseInfo.LicenseStatus.EXTENDED_PERIOD;
    }

    @Override
    public boolean applyLicense(String licenseFilePath) {
        // load and save new license
        ECPLicenseInfo license = readLicense(licenseFilePath);
        // A file that fails to load, or that maps to no feature set, is rejected without touching
        // the current file. When the loaded license equals the current one, the file is not moved
        // and no listener fires, yet true is returned.
        if (ECPLicenseInfo.EMPTY == license || FeatureSet.UNDEFINED == getFeatureSet(license)) {
            return false;
        } else {
            // license is applied - update current license with new one
            if (!getCurrentLicense().equals(license)) {
                rewriteLicenseFile(license, licenseFilePath);
            }

            return true;
        }
    }

    /**
     * Applies offline license file if offline licenses are supported. A license file that can be parsed rewrites the current license file and
     * listeners are notified of this setting.
     *
     * @param licenseFilePath absolute path to offline license file
     * @return true if offline license was applied
     */
    public boolean applyOfflineLicense(String licenseFilePath) {
        // Unlike applyLicense, this accepts any loadable file whatever its feature set, and it
        // replaces the current file even when the new license equals the current one.
        if (m_configuration.isOfflineLicenseSupported()) {
            // load and save new license
            ECPLicenseInfo license = readLicense(licenseFilePath);

            // consider as right offline license file which can be parsed successfully
            boolean isOfflineLicenseApplied = ECPLicenseInfo.EMPTY != license;

            // re-write license file by given one only is it is right offline license
            if (isOfflineLicenseApplied) {
                rewriteLicenseFile(license, licenseFilePath);
            }

            return isOfflineLicenseApplied;
        } else {
            Logger.error(getClass(), "applyOfflineLicense() use of offline license was not allowed.");
            return false;
        }
    }

    @NonNull
    @Override
    public Configuration getConfiguration() {
        return m_configuration;
    }

    @Override
    public FeatureSet getCurrentFeatureSet() {
        return getFeatureSet(getCurrentLicense());
    }

    @Override
    public ECPLicenseInfo getCurrentLicense() {
        return m_currentLicense;
    }

    public final DateTimeProvider getDateTimeProvider() {
        return getEnvironment().getProvider(DateTimeProvider.class);
    }

    /**
     * A product code of 0 gives UNDEFINED. A code equal to the configured PREMIUM code gives
     * PREMIUM; that check comes before FREE, so PREMIUM wins if both configured codes match. An
     * unknown non-zero code gives PREMIUM only when offline licenses are supported, otherwise
     * UNDEFINED.
     */
    public FeatureSet getFeatureSet(ECPLicenseInfo license) {
        FeatureSet featureSet = FeatureSet.UNDEFINED;
        if (license.getProductCode() != 0) {
            if (license.getProductCode() == getConfiguration().getProductCode(FeatureSet.PREMIUM)) {
                featureSet = FeatureSet.PREMIUM;
            } else if (license.getProductCode() == getConfiguration().getProductCode(FeatureSet.FREE)) {
                featureSet = FeatureSet.FREE;
            } else if (m_configuration.isOfflineLicenseSupported()) {
                // unknown product code is treated as premium when offline licenses are supported
                featureSet = FeatureSet.PREMIUM;
            }
        }
        // The UNVERIFIED sentinel, matched by identity, always maps to FREE whatever its product
        // code.
        if (license == ECPLicenseInfo.UNVERIFIED) {
            featureSet = FeatureSet.FREE;
        }

        return featureSet;
    }

    /**
     * Retrieves date of last expiration for premium license.
     *
     * @return expiration date of last premium license.
     */
    @Override
    public long getLastPremiumExpirationDate() {
        return getSettingsProvider().get(SettingKey.ECP_PREMIUM_USER_EXPIRATION);
    }

    public final ECPLicenseInfo getLastPremiumLicense() {
        // Reads the backup copy; because its path differs from the license path, readLicense does
        // not set the loaded flag for it.
        return readLicense(getPremiumLicenseFileBackupPath());
    }

    @Override
    public long getLicenseExpirationWarningPeriod() {
        return getConfiguration().getLicenseExpirationWarningPeriod();
    }

    public String getLicenseFilePath() {
        return m_licenseFilePath;
    }

    @Override
    public long getLicenseRenewalPeriod() {
        return getConfiguration().getLicenseRenewalPeriod();
    }

    public final String getPremiumLicenseFileBackupPath() {
        return m_premiumLicenseFileBackupPath;
    }

    public final SettingsProvider getSettingsProvider() {
        return getEnvironment().getProvider(SettingsProvider.class);
    }

    public void init() {
        // The paths are set before loading because readLicense compares each path it reads with
        // the license file path.
        setLicenseFilePath(m_configuration.getLicenseFilePath() + File.separator + m_configuration.getLicenseFileName());
        setPremiumLicenseFileBackupPath(m_configuration.getLicenseFilePath() + File.separator + "sysengine_backup.dat");

        initLoadLicense();
    }

    public void initLoadLicense() {
        // Uses setLicense rather than setLicenseAndNotify, so no listener fires for the initial
        // load.
        setLicense(readLicense(getLicenseFilePath()));
    }

    @Override
    public boolean isCurrentFeatureSetActive() {
        return getFeatureSet(getCurrentLicense()) != FeatureSet.UNDEFINED;
    }

    @Override
    public boolean isCurrentLicenseExpired() {
        return isLicenseExpired(getCurrentLicense());
    }

    @Override
    public boolean isCurrentLicenseGoingToExpire() {
        return isLicenseGoingToExpire(getCurrentLicense());
    }

    @Override
    public boolean isCurrentLicenseOriginalPremium() {
        return isOriginalPremiumLicense(getCurrentLicense());
    }

    public boolean isFeatureSetActive(ECPLicenseInfo license) {
        return getFeatureSet(license) != FeatureSet.UNDEFINED;
    }

    @Override
    public boolean isLastPremiumLicenseTrial() {
        return getLastPremiumLicense().isTrial();
    }

    public boolean isLicenseComplete(ECPLicenseInfo license) {
        // A license is complete only if all of these hold: a license file is available, a feature
        // set is defined, the license is original premium when the configuration allows only
        // originals, and both login and password are non-empty.
        return license.isLicenseFileAvailable()
                && isFeatureSetActive(license)
                && ((!m_configuration.isOnlyOriginalLicenseAllowed() || isOriginalPremiumLicense(license)))
                && !StringUtils.isNullOrEmpty(license.getLogin())
                && !StringUtils.isNullOrEmpty(license.getPassword());
    }

    public boolean isLicenseExpired(ECPLicenseInfo license) {
        // A license with no file or no feature set never counts as expired. Otherwise it is
        // expired when forced, when its status is not active, or when its expiration time is
        // before now.
        return license.isLicenseFileAvailable()
                && isFeatureSetActive(license)
                && (license.isForceExpired()
                || !isLicenseActive(license)
                || license.getExpirationDate() < getDateTimeProvider().getCurrentTime());
    }

    public final boolean isLicenseGoingToExpire(ILicenseInfo license) {
        final long licenseWarningPeriod = getLicenseExpirationWarningPeriod();
        long expirationDate = license.getExpirationDate();
        long now = getDateTimeProvider().getCurrentTime();
        long timeToExpire = expirationDate - now;
        // warning period is given in days
        long warningPeriod = licenseWarningPeriod * 86400000L;

        // For example, a 3-day period gives 259200000 ms. A license expiring in 2 days (172800000
        // ms) is going to expire, while one already past its date (timeToExpire ≤ 0) is not.
        return timeToExpire > 0 && timeToExpire <= warningPeriod;
    }

    @Override
    public boolean isLicenseValid(ECPLicenseInfo license) {
        return isLicenseComplete(license) && !isLicenseExpired(license);
    }

    @Override
    public boolean isLiteVersion() {
        return false;
    }

    public final boolean isOriginalPremiumLicense(ECPLicenseInfo license) {
        // Requires the PREMIUM feature set, plus an original product code and a deal code that are
        // each either 0 or equal to the PREMIUM values in CommonProductConfig, not in
        // m_configuration.
        return (getFeatureSet(license) == FeatureSet.PREMIUM)
                && (
                (license.getOriginalProductCode() == 0
                        || CommonProductConfig.getInstance().productCode(FeatureSet.PREMIUM) == license.getOriginalProductCode()
                )
                        &&
                        (
                                (license.getDealCode() == 0)
                                        || CommonProductConfig.getInstance().productDealCode(FeatureSet.PREMIUM) == license.getDealCode()
                        )
        );
    }

    @NonNull
    @Override
    public ECPLicenseInfo readLicense(String licenseFilePath) {
        ECPLicenseInfo license = getEnvironment().getProvider(LicenseLoaderProvider.class).loadLicense(licenseFilePath);
        // The loaded flag is set only for a non-EMPTY result read from the main license path, and
        // this method never clears it.
        if (license != ECPLicenseInfo.EMPTY) {
            if (getLicenseFilePath().equals(licenseFilePath)) {
                setWasLicenseLoaded(true);
            }
        }

        return license;
    }

    @Override
    public void reloadAndSetLicense() {
        // Virtual licenses are never reread. Other licenses always go through notification, so an
        // unchanged reread license reaches the reloaded listener.
        if (!(getCurrentLicense().isVirtualLicense())) {
            setLicenseAndNotify(readLicense(getLicenseFilePath()));
        }
    }

    @Override
    public void removeLicense() {
        File licenseFile = new File(getLicenseFilePath());
        // Nothing happens when no file exists. Otherwise the fallback is UNVERIFIED if a free
        // license is configured, else EMPTY.
        if (licenseFile.exists()) {
            // deletes file
            licenseFile.delete();

            setLicenseAndNotify(getConfiguration().isFreeLicenseConfigured() ? ECPLicenseInfo.UNVERIFIED : ECPLicenseInfo.EMPTY);
        }
    }

    // read old license file, create backup of it if premium, rename new license file to old name
    public final void rewriteLicenseFile(ECPLicenseInfo newLicense, String newLicenseFilePath) {
        // The old license is read from disk rather than taken from memory. A premium one is copied
        // to the backup before the rename, since the rename replaces the very file being copied.
        ECPLicenseInfo oldLicense = readLicense(getLicenseFilePath());
        FeatureSet oldSet = getFeatureSet(oldLicense);

        if (oldSet == FeatureSet.PREMIUM) {
            setLastPremiumLicense();
            setLastPremiumExpirationDate(oldLicense.getExpirationDate());
        }

        new File(newLicenseFilePath).renameTo(new File(getLicenseFilePath()));
        setWasLicenseLoaded(true);
        setLicenseAndNotify(newLicense);
    }

    @Override
    public void setFeatureSetChangedListener(@Nullable OnFeatureSetChangedListener featureSetChangedListener) {
        m_featureSetChangedListener = featureSetChangedListener;
    }

    @Override
    public void setLastPremiumExpirationDate(long lastPremiumExpirationDate) {
        // Stores the date only when it is later than the stored one and already in the past. For
        // example, with 1000 stored and the time now 3000, the date 2000 is stored, while 4000 is
        // ignored because it is still in the future.
        if (getLastPremiumExpirationDate() < lastPremiumExpirationDate
                && lastPremiumExpirationDate < getDateTimeProvider().getCurrentTime()) {
            getSettingsProvider().set(SettingKey.ECP_PREMIUM_USER_EXPIRATION, lastPremiumExpirationDate);
        }
    }

    public final void setLastPremiumLicense() {
        FileUtils.copyFile(getLicenseFilePath(), getPremiumLicenseFileBackupPath());
    }

    /**
     * An invalid license falls back to UNVERIFIED only when a license was loaded before and a free
     * license is configured. For example, an expired premium license on disk then becomes
     * UNVERIFIED, whose feature set is FREE.
     */
    public void setLicense(ECPLicenseInfo license) {
        // valid only if license is complete && license present
        if (!isLicenseValid(license) && wasLicenseLoaded() && getConfiguration().isFreeLicenseConfigured()) {
            // load FREE
            m_currentLicense = ECPLicenseInfo.UNVERIFIED;
        } else {
            // use given license
            this.m_currentLicense = license;
        }

        FeatureSet licenseFeatureSet = getFeatureSet(getCurrentLicense());
        // The setting is written only when the feature set name differs from the stored one.
        if (!getProvider(SettingsProvider.class).get(SettingKey.CURRENT_FEATURE_SET).equals(licenseFeatureSet.name())) {
            getProvider(SettingsProvider.class).set(SettingKey.CURRENT_FEATURE_SET, licenseFeatureSet.name());
        }
    }

    public void setLicenseAndNotify(ECPLicenseInfo license) {
        final ECPLicenseInfo oldLicense = getCurrentLicense();

        setLicense(license);

        ECPLicenseInfo newLicense = getCurrentLicense();
        // The feature-set listener receives the feature set of the new current license, which may
        // differ from the requested one after the UNVERIFIED fallback.
        if (m_featureSetChangedListener != null && !getFeatureSet(oldLicense).equals(getFeatureSet(newLicense))) {
            m_featureSetChangedListener.onFeatureSetChanged(getCurrentFeatureSet());
        }
        // Because of the else-if, the reloaded listener fires both when the license is unchanged
        // and when it changed but no changed listener is set.
        if (m_licenseChangedListener != null && !oldLicense.equals(newLicense)) {
            m_licenseChangedListener.onLicenseChanged();
        } else if (m_licenseReloadedListener != null) {
            m_licenseReloadedListener.onLicenseReloaded();
        }
    }

    @Override
    public void setLicenseChangedListener(@Nullable OnLicenseChangedListener licenseChangedListener) {
        m_licenseChangedListener = licenseChangedListener;
    }

    public void setLicenseFilePath(String licenseFilePath) {
        m_licenseFilePath = licenseFilePath;
    }

    /**
     * Sets listener which will be notified when license was reloaded and no license change was reported to the license changed listener.
     *
     * @param onLicenseReloadedListener listener which will fired on license has been reloaded
     */
    @Override
    public void setLicenseReloadedListener(@Nullable OnLicenseReloadedListener onLicenseReloadedListener) {
        m_licenseReloadedListener = onLicenseReloadedListener;
    }

    public final void setPremiumLicenseFileBackupPath(String backupPath) {
        m_premiumLicenseFileBackupPath = backupPath;
    }

    public final void setWasLicenseLoaded(boolean wasLicenseLoaded) {
        // The loaded flag lives in SettingsProvider rather than in a field, so readLicense,
        // rewriteLicenseFile and setLicense share it through settings.
        getSettingsProvider().set(SettingKey.WAS_LICENSE_LOADED, wasLicenseLoaded);
    }

    @Override
    public void setWasPremiumUsed(boolean wasPremiumUsed) {
        getSettingsProvider().set(SettingKey.ECP_PREMIUM_USER, wasPremiumUsed);
    }

    public boolean wasLicenseLoaded() {
        return getSettingsProvider().get(SettingKey.WAS_LICENSE_LOADED);
    }

    @Override
    public boolean wasPremiumUsed() {
        return getSettingsProvider().get(SettingKey.ECP_PREMIUM_USER);
    }
}
