/*
 * License record with public fields, filled through the nested Builder. copy() duplicates it field
 * by field while sharing the license file property object. Two shared instances, EMPTY and
 * UNVERIFIED, serve as markers that toString and isLicenseFileAvailable detect by identity.
 * Equality rests on the license file's text and the signed flag. The subscription checks combine
 * m_licenseFlags, the model type and the day-end expiration that getExpirationDate() derives from
 * the stored date.
 */
package com.quanorix.activationcore.newlicensing.entities;

import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.DateTimeHelper;

import java.util.TimeZone;

/**
 * Holds information about currently used license and product. The product is given by the license.
 */
public class ECPLicenseInfo implements ILicenseInfo {

    /**
     * Built from an untouched builder, so its codes are 0, its model strings are undefined, and
     * its license file and status are null. Static fields initialize in text order, so EMPTY
     * already exists when the static block below runs.
     */
    public final static ECPLicenseInfo EMPTY = new ECPLicenseInfo.Builder().build();
    /**
     * Final and assigned in the static block, which must set it exactly once.
     */
    public final static ECPLicenseInfo UNVERIFIED;

    public String m_customerEmail;

    public String m_login;
    public String m_password;
    public String m_productName;
    public long m_productCode = 0;
    public long m_dealCode = 0;
    public long m_originalProductCode = 0;
    public PurchaseType m_purchaseType;
    public long m_expirationDate;
    public int m_licenseFlags;
    public String m_licenseId;
    public String m_publicId;
    public int m_sequence;
    public String m_navigationToken;
    public int m_subscriptionPeriod;
    public boolean m_isVirtualLicense;
    public LicenseStatus m_licenseStatus;
    /**
     * Defaults until Builder.setModelType or setModelStatus replaces them. The subscription checks
     * compare the type with "SUBSCRIPTION".
     */
    public String m_modelType = "TYPE_UNDEFINED";
    public String m_modelStatus = "STATUS_UNDEFINED";
    public boolean m_forceExpired;
    public boolean m_isSigned;
    /**
     * Basis of identity: equals and hashCode use its toString() text, and this record's toString()
     * prints its XML.
     */
    public IEcpProperty m_licenseFile;

    static {
        // Fills placeholder login, password and public id values with ACTIVE status and the same
        // expiration constant that the subscription checks compare against.
        Builder b = new ECPLicenseInfo.Builder();
        b.setUserName("N/A");
        b.setPassword("N/A");
        b.setPublicId("N/A");
        b.setProductCode(0);
        b.setDealCode(0);
        b.setLicenseId("Unverified");
        b.setStatus(LicenseStatus.ACTIVE);
        b.setExpirationDate(253402300799000L);
        UNVERIFIED = b.build();
    }

    public enum PurchaseType {
        FULL_PAID("FULL_PAID"),
        TRIAL("TRIAL"),
        NFR("NFR");

        public final String m_parseValue;

        PurchaseType(String value) {
            m_parseValue = value;
        }

        /**
         * Exact, case-sensitive match. Unlike LicenseStatus.parse, unknown or null text gives
         * null; then isTrial, isNFRLicense and isFullPaidLicense all return false, and callers of
         * getPurchaseType must handle null.
         */
        public static PurchaseType parse(String value) {
            PurchaseType result = null;
            for (PurchaseType current : PurchaseType.values()) {
                if (current.m_parseValue.equals(value)) {
                    result = current;
                }
            }
            return result;
        }
    }

    public enum LicenseStatus {
        ACTIVE("ACTIVE"),
        EXTENDED_PERIOD("EXTENDED_PERIOD"),
        EXPIRED("EXPIRED"),
        UNKNOWN("UNKNOWN");

        public final String m_parseValue;

        LicenseStatus(String parseValue) {
            m_parseValue = parseValue;
        }

        /**
         * Falls back to UNKNOWN for null or unmatched text, for example "expired" in lower case.
         */
        public static LicenseStatus parse(String value) {
            LicenseStatus result = LicenseStatus.UNKNOWN;
            for (LicenseStatus current : LicenseStatus.values()) {
                if (current.m_parseValue.equals(value)) {
                    result = current;
                }
            }
            return result;
        }
    }

    /**
     * Shallow copy: the license file property object is shared with the source. m_customerEmail is
     * not copied, so it is null in the result.
     */
    public ECPLicenseInfo copy() {
        ECPLicenseInfo copy = new ECPLicenseInfo();
        copy.m_licenseFile = m_licenseFile;
        copy.m_publicId = m_publicId;
        copy.m_login = m_login;
        copy.m_password = m_password;
        copy.m_productName = m_productName;
        copy.m_productCode = m_productCode;
        copy.m_dealCode = m_dealCode;
        copy.m_originalProductCode = m_originalProductCode;
        copy.m_navigationToken = m_navigationToken;
        copy.m_purchaseType = m_purchaseType;
        copy.m_expirationDate = m_expirationDate;
        copy.m_licenseFlags = m_licenseFlags;
        copy.m_sequence = m_sequence;
        copy.m_licenseId = m_licenseId;
        copy.m_modelType = m_modelType;
        copy.m_modelStatus = m_modelStatus;
        copy.m_isVirtualLicense = m_isVirtualLicense;
        copy.m_licenseStatus = m_licenseStatus;
        copy.m_subscriptionPeriod = m_subscriptionPeriod;
        copy.m_forceExpired = m_forceExpired;
        copy.m_isSigned = m_isSigned;

        return copy;
    }

    /**
     * Requires non-null license files on both sides with equal toString() text, plus the same
     * signed flag; every other field is ignored. Two records without a license file are equal only
     * when they are the same object, so EMPTY equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof ECPLicenseInfo)) {
            return false;
        }

        ECPLicenseInfo other = (ECPLicenseInfo) obj;

        if (getLicenseFile() == null ||
                other.getLicenseFile() == null ||
                !getLicenseFile().toString().equals(other.getLicenseFile().toString())) {
            return false;
        }

        return isSigned() == other.isSigned();
    }

    @Override
    public String getCustomerEmail() {
        return m_customerEmail;
    }

    @Override
    public long getDealCode() {
        return m_dealCode;
    }

    /**
     * Takes DateTimeHelper.getDayStartTime in UTC, adds 86,400,000 ms and subtracts 1,000 ms, so a
     * day start of T gives T + 86,399,000. The subscription checks use this derived value, not the
     * raw m_expirationDate.
     */
    @Override
    public long getExpirationDate() {
        // last second of the expiration day in UTC
        return DateTimeHelper.getDayStartTime(m_expirationDate, TimeZone.getTimeZone("UTC")) + 86400000L - 1000L;
    }

    public IEcpProperty getLicenseFile() {
        return m_licenseFile;
    }

    public int getLicenseFlags() {
        return m_licenseFlags;
    }

    public String getLicenseId() {
        return m_licenseId;
    }

    public LicenseStatus getLicenseStatus() {
        return m_licenseStatus;
    }

    /**
     * Checks PREMIUM first, then FREE, against the codes CommonProductConfig reports for each
     * type. A product code of 0, or any code matching neither, gives UNKNOWN.
     */
    @Deprecated
    public LicenseType getLicenseType() {
        LicenseType result = LicenseType.UNKNOWN;
        if (getProductCode() != 0) {
            if (getProductCode() == CommonProductConfig.getInstance().productCode(LicenseType.PREMIUM)) {
                result = LicenseType.PREMIUM;
            } else if (getProductCode() == CommonProductConfig.getInstance().productCode(LicenseType.FREE)) {
                result = LicenseType.FREE;
            }
        }
        return result;
    }

    @Override
    public String getLogin() {
        return m_login;
    }

    public String getModelStatus() {
        return m_modelStatus;
    }

    public String getModelType() {
        return m_modelType;
    }

    public String getNavigationToken() {
        return m_navigationToken;
    }

    public long getOriginalProductCode() {
        return m_originalProductCode;
    }

    @Override
    public String getPassword() {
        return m_password;
    }

    @Override
    public long getProductCode() {
        return m_productCode;
    }

    public String getProductName() {
        return m_productName;
    }

    @Override
    public String getPublicId() {
        return m_publicId;
    }

    public PurchaseType getPurchaseType() {
        return m_purchaseType;
    }

    public int getSequence() {
        return m_sequence;
    }

    public int getSubscriptionPeriod() {
        return m_subscriptionPeriod;
    }


    /**
     * Folds the public id, license id, sequence and license file text into a 31-based running
     * hash. A null string or a null file contributes 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 0;
        result = prime * result + ((m_publicId != null) ? m_publicId.hashCode() : 0);
        result = prime * result + ((m_licenseId != null) ? m_licenseId.hashCode() : 0);
        result = prime * result + m_sequence;
        result = prime * result + ((m_licenseFile != null) ? m_licenseFile.toString().hashCode() : 0);
        return result;
    }

    @Override
    public boolean isAutoRenewalLicense() {
        // Tests m_licenseFlags through Flags.isSet with 8, so it depends entirely on the value
        // given to Builder.setFlags.
        return Flags.isSet(m_licenseFlags, 8);
    }

    @Override
    public boolean isCancelledSubscriptionLicense() {
        // True when the license has flag 16 or the "SUBSCRIPTION" model type and its derived
        // expiration is strictly below the constant. A license whose derived expiration equals the
        // constant is a subscription in isSubscriptionLicense but is not cancelled here.
        return (Flags.isSet(m_licenseFlags, 16) || "SUBSCRIPTION".equals(getModelType())) && getExpirationDate() < 253402300799000L;
    }

    public boolean isForceExpired() {
        return m_forceExpired;
    }

    public boolean isFullPaidLicense() {
        return m_purchaseType == PurchaseType.FULL_PAID;
    }

    /**
     * equals is false whenever either license file is null, and EMPTY has none, so
     * EMPTY.equals(this) holds only for EMPTY itself. The result is therefore true for every other
     * record, and for EMPTY it depends on its own m_licenseFile.
     */
    public boolean isLicenseFileAvailable() {
        return !EMPTY.equals(this) || m_licenseFile != null;
    }

    @Override
    public boolean isMSPLicense() {
        return Flags.isSet(m_licenseFlags, 1);
    }

    @Override
    public boolean isNFRLicense() {
        return m_purchaseType == PurchaseType.NFR;
    }

    public boolean isSigned() {
        return m_isSigned;
    }

    @Override
    public boolean isSubscriptionLicense() {
        // Any one of three conditions is enough: flag 16 set, a derived expiration exactly equal
        // to the constant, or the model type "SUBSCRIPTION".
        return Flags.isSet(m_licenseFlags, 16)
                || getExpirationDate() == 253402300799000L
                || "SUBSCRIPTION".equals(getModelType());
    }

    @Override
    public boolean isTrial() {
        return m_purchaseType == PurchaseType.TRIAL;
    }

    @Override
    public boolean isVirtualLicense() {
        return m_isVirtualLicense;
    }

    public void setIsSigned(boolean isSigned) {
        m_isSigned = isSigned;
    }

    @Override
    public String toString() {
        // Checks in order: EMPTY by identity, UNVERIFIED by identity, a virtual license, then the
        // license file's XML. A record matching none of these prints as an empty string.
        return this == EMPTY ? "EMPTY license" : (this == UNVERIFIED ? "UNVERIFIED license" : (isVirtualLicense() ? "VIRTUAL license" : (m_licenseFile != null ? m_licenseFile.toXml() : "")));
    }

    /**
     * Every setter writes straight into one ECPLicenseInfo, and build() returns that same object.
     * Setters called after build() therefore still change the built record.
     */
    public static class Builder {
        public ECPLicenseInfo m_licenseInfo;

        public Builder() {
            m_licenseInfo = new ECPLicenseInfo();
        }

        /**
         * Works on copy() of the given record, so the original's fields stay unchanged, although
         * the license file object is shared.
         */
        public Builder(ECPLicenseInfo licenseInfo) {
            m_licenseInfo = licenseInfo.copy();
        }

        public ECPLicenseInfo build() {
            return m_licenseInfo;
        }

        public Builder setCustomerEmail(String customerEmail) {
            m_licenseInfo.m_customerEmail = customerEmail;

            return this;
        }

        public Builder setDealCode(long dealCode) {
            m_licenseInfo.m_dealCode = dealCode;

            return this;
        }

        public Builder setExpirationDate(long expirationDate) {
            m_licenseInfo.m_expirationDate = expirationDate;

            return this;
        }

        public Builder setFlags(int flags) {
            m_licenseInfo.m_licenseFlags = flags;

            return this;
        }

        public Builder setLicenseFile(IEcpProperty licenseFile) {
            m_licenseInfo.m_licenseFile = licenseFile;

            return this;
        }

        public Builder setLicenseId(String licenseId) {
            m_licenseInfo.m_licenseId = licenseId;

            return this;
        }

        public Builder setModelStatus(String modelStatus) {
            m_licenseInfo.m_modelStatus = modelStatus;

            return this;
        }

        public Builder setModelType(String modelType) {
            m_licenseInfo.m_modelType = modelType;

            return this;
        }

        public Builder setNavigationToken(String navigationToken) {
            m_licenseInfo.m_navigationToken = navigationToken;

            return this;
        }

        public Builder setOriginalProductCode(long originalProductCode) {
            m_licenseInfo.m_originalProductCode = originalProductCode;

            return this;
        }

        public Builder setPassword(String password) {
            m_licenseInfo.m_password = password;

            return this;
        }

        public Builder setProductCode(long productCode) {
            m_licenseInfo.m_productCode = productCode;

            return this;
        }

        public Builder setProductName(String productName) {
            m_licenseInfo.m_productName = productName;

            return this;
        }

        public Builder setPublicId(String publicId) {
            m_licenseInfo.m_publicId = publicId;

            return this;
        }

        public Builder setPurchaseType(PurchaseType purchaseType) {
            m_licenseInfo.m_purchaseType = purchaseType;

            return this;
        }

        public Builder setSequence(int sequence) {
            m_licenseInfo.m_sequence = sequence;

            return this;
        }

        public Builder setStatus(LicenseStatus status) {
            m_licenseInfo.m_licenseStatus = status;

            return this;
        }

        public Builder setSubscriptionPeriod(int value) {
            m_licenseInfo.m_subscriptionPeriod = value;
            return this;
        }

        /**
         * Stores the user name in m_login, which getLogin() returns.
         */
        public Builder setUserName(String userName) {
            m_licenseInfo.m_login = userName;

            return this;
        }
    }
}
