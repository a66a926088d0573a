/*
 * Holds the premium and free product codes, the license warning and renewal periods, the license
 * file location and policy flags, all read back through getters. The constructor sets everything
 * except offline support. Offline support starts false and is switched on through the chainable
 * enableOfflineLicenseSupport(), as in new Configuration(...).enableOfflineLicenseSupport().
 */
package com.quanorix.activationcore.newlicensing.entities;

import com.quanorix.commontools.common.FeatureSet;

public class Configuration {

    public long m_premiumProductCode;
    public long m_freeProductCode;
    public long m_licenseExpirationWarningPeriod;
    public long m_licenseRenewalPeriod;
    public String m_licenseFileName;
    public String m_licenseFilePath;
    /**
     * The constructor overwrites this initializer, so the value passed in always wins.
     */
    public boolean m_isOnlyOriginalLicenseAllowed = false;
    public boolean m_offlineLicenseSupported;

    public Configuration(long premiumProductCode,
                         long freeProductCode,
                         long licenseExpirationWarningPeriod,
                         long licenseRenewalPeriod,
                         String licenseFileName,
                         String licenseFilePath,
                         boolean isOnlyOriginalLicenseAllowed) {
        m_premiumProductCode = premiumProductCode;
        m_freeProductCode = freeProductCode;
        m_licenseExpirationWarningPeriod = licenseExpirationWarningPeriod;
        m_licenseRenewalPeriod = licenseRenewalPeriod;
        m_licenseFileName = licenseFileName;
        m_licenseFilePath = licenseFilePath;
        m_isOnlyOriginalLicenseAllowed = isOnlyOriginalLicenseAllowed;
    }

    public Configuration enableOfflineLicenseSupport() {
        m_offlineLicenseSupported = true;

        return this;
    }

    public long getLicenseExpirationWarningPeriod() {
        return m_licenseExpirationWarningPeriod;
    }

    public String getLicenseFileName() {
        return m_licenseFileName;
    }

    public String getLicenseFilePath() {
        return m_licenseFilePath;
    }

    public long getLicenseRenewalPeriod() {
        return m_licenseRenewalPeriod;
    }

    /**
     * Picks one of the two stored codes by feature set. Any other constant yields -1, and a null
     * featureSet throws NullPointerException from the switch itself.
     */
    public long getProductCode(FeatureSet featureSet) {
        long productCode;

        switch (featureSet) {
            case FREE:
                productCode = m_freeProductCode;
                break;
            case PREMIUM:
                productCode = m_premiumProductCode;
                break;
            default:
                productCode = -1;
        }

        return productCode;
    }

    /**
     * Only a strictly positive free code counts. A code of 0 or a negative code means no free
     * license is configured.
     */
    public boolean isFreeLicenseConfigured() {
        return (m_freeProductCode > 0);
    }

    public boolean isOfflineLicenseSupported() {
        return m_offlineLicenseSupported;
    }

    public boolean isOnlyOriginalLicenseAllowed() {
        return m_isOnlyOriginalLicenseAllowed;
    }

    public void setLicenseSignatureVerificationEnabled(boolean isEnabled) {
        // no-op: signature verification cannot be switched off
    }
}
