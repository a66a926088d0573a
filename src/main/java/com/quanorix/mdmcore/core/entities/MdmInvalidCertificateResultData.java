package com.quanorix.mdmcore.core.entities;

import java.security.cert.Certificate;

/**
 * Holds the server url together with certificates that were not trusted.
 */
public class MdmInvalidCertificateResultData {

    /**
     * Url of mdm server.
     */
    public String m_serverUrl;

    /**
     * Certificates, that were not trusted.
     */
    public Certificate[] m_certificates;

    /**
     * Construct object for host url and invalid certificate.
     *
     * @param serverUrl     - url of mdm server
     * @param certificates - not trusted certificates
     */
    public MdmInvalidCertificateResultData(String serverUrl, Certificate[] certificates) {
        // The array is kept as passed in, not copied, so later changes by the caller show up here.
        m_serverUrl = serverUrl;
        m_certificates = certificates;
    }

    /**
     * @return Certificates, that were not trusted.
     */
    public Certificate[] getCertificates() {
        return m_certificates;
    }

    /**
     * @return Url of mdm server.
     */
    public String getServerUrl() {
        return m_serverUrl;
    }

}
