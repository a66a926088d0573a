/*
 * Groups what an ECP association request needs: credentials, token, OS data, and builders for the
 * application and seat data. Objects can only be made through the nested Builder, because the
 * constructor is private. The application and seat parts are stored as builders rather than built
 * objects. A caller can therefore keep adjusting them through getEcpApplicationDataBuilder or
 * getEcpSeatDataBuilder until the request reads them through the getters, which call build at that
 * moment.
 */
package com.quanorix.commoncore.core.ecp.entities;

/**
 * Class contains all necessary data for ECP association request
 */
public class EcpAssociationData {
    private EcpAssociationData() {
    }

    public EcpCredentials m_credentials;
    public EcpApplicationData.Builder m_ecpApplicationDataBuilder;
    public EcpSeatData.Builder m_ecpSeatDataBuilder;
    public EcpOsData m_osInfo;
    public String m_token;

    public EcpCredentials getCredentials() {
        return m_credentials;
    }

    /**
     * Calls build on the stored builder on every call, and since that builder returns its single
     * instance, repeated calls give the same object. setEcpApplicationDataBuilder must have been
     * called first, otherwise this throws NullPointerException.
     */
    public EcpApplicationData getEcpApplicationData() {
        return m_ecpApplicationDataBuilder.build();
    }

    public EcpSeatData getEcpSeatData() {
        return m_ecpSeatDataBuilder.build();
    }

    public EcpOsData getOsInfo() {
        return m_osInfo;
    }

    public String getToken() {
        return m_token;
    }

    /**
     * Builder class for EcpAssociationData
     */
    public static class Builder {
        public EcpAssociationData m_instance;

        public Builder() {
            m_instance = new EcpAssociationData();
        }

        public EcpAssociationData build() {
            return m_instance;
        }

        public EcpApplicationData.Builder getEcpApplicationDataBuilder() {
            return m_instance.m_ecpApplicationDataBuilder;
        }

        public EcpSeatData.Builder getEcpSeatDataBuilder() {
            return m_instance.m_ecpSeatDataBuilder;
        }

        public Builder setEcpApplicationDataBuilder(EcpApplicationData.Builder ecpApplicationDataBuilder) {
            m_instance.m_ecpApplicationDataBuilder = ecpApplicationDataBuilder;
            return this;
        }

        public Builder setEcpCredentials(EcpCredentials credentials) {
            m_instance.m_credentials = credentials;
            return this;
        }

        public Builder setEcpOsInfo(EcpOsData ecpOsInfo) {
            m_instance.m_osInfo = ecpOsInfo;
            return this;
        }

        public Builder setEcpSeatDataBuilder(EcpSeatData.Builder ecpSeatDataBuilder) {
            m_instance.m_ecpSeatDataBuilder = ecpSeatDataBuilder;
            return this;
        }

        public Builder setToken(String token) {
            m_instance.m_token = token;
            return this;
        }
    }
}
