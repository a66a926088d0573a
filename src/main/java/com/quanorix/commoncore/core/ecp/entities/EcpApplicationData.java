/*
 * Holds the application-level values of an ECP request: milestone, build version, language, device
 * type, product codes, UTM parameters and feature lists. The nested Builder creates one instance
 * up front, and each setter writes straight into it, so build returns that same object rather than
 * a copy, and setters called after build still change it.
 * EcpHelper.getDefaultApplicationDataBuilder fills a builder with defaults, and EcpAssociationData
 * keeps the builder and calls build only when its getter is read.
 */
package com.quanorix.commoncore.core.ecp.entities;

import java.util.List;

/**
 * Class contains Application specific data
 */
public class EcpApplicationData {
    public String m_applicationMilestone;
    public String m_buildVersion;
    /**
     * The two feature lists and the descriptor flag below have no builder setter, so they stay
     * null or false unless these public fields are assigned directly.
     */
    public List<eset.dotnod.v1.features.Features.Feature> m_ecpFeaturesProto;
    public List<EcpFeature> m_ecpFeatures;

    public EcpSeatData.DeviceType m_deviceType = EcpSeatData.DeviceType.MOBILE;
    public String m_languageCode;
    /**
     * Both product codes stay -1 unless setProductCode or setProductDealCode is called.
     */
    public long m_productCode = -1;
    public long m_productDealCode = -1;
    public String m_utmParams;

    /**
     * Flag for using descriptor-based or flag-based mode. Default is flag-based mode.
     */
    public boolean m_ecpFeaturesProtoDescriptor = false;

    public String getApplicationMilestone() {
        return m_applicationMilestone;
    }

    public String getBuildVersion() {
        return m_buildVersion;
    }

    public EcpSeatData.DeviceType getDeviceType() {
        return m_deviceType;
    }

    public List<EcpFeature> getEcpFeatures() {
        return m_ecpFeatures;
    }

    public List<eset.dotnod.v1.features.Features.Feature> getEcpFeaturesProto() {
        return m_ecpFeaturesProto;
    }

    public String getLanguageCode() {
        return m_languageCode;
    }

    public long getProductCode() {
        return m_productCode;
    }

    public long getProductDealCode() {
        return m_productDealCode;
    }

    public String getUtmParams() {
        return m_utmParams;
    }

    public boolean isUsingFeaturesProtoDescriptor() {
        return m_ecpFeaturesProtoDescriptor;
    }

    /**
     * Builder class for EcpApplicationData
     */
    public static class Builder {
        public EcpApplicationData m_instance;

        public Builder() {
            m_instance = new EcpApplicationData();
        }

        /**
         * Returns the instance the builder has been writing to, not a fresh copy, so one builder
         * cannot produce two independent objects.
         */
        public EcpApplicationData build() {
            return m_instance;
        }

        public Builder setApplicationMilestone(String applicationMilestone) {
            m_instance.m_applicationMilestone = applicationMilestone;
            return this;
        }

        public Builder setBuildVersion(String buildVersion) {
            m_instance.m_buildVersion = buildVersion;
            return this;
        }

        public Builder setDeviceType(EcpSeatData.DeviceType deviceType) {
            m_instance.m_deviceType = deviceType;
            return this;
        }

        public Builder setLanguageCode(String languageCode) {
            m_instance.m_languageCode = languageCode;
            return this;
        }

        public Builder setProductCode(long productCode) {
            m_instance.m_productCode = productCode;
            return this;
        }

        public Builder setProductDealCode(long productDealCode) {
            m_instance.m_productDealCode = productDealCode;
            return this;
        }

        public Builder setUtmParams(String utmParams) {
            m_instance.m_utmParams = utmParams;
            return this;
        }
    }
}
