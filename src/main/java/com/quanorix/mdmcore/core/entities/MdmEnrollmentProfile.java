/*
 * Holds an MDM enrollment: the server and check-in URLs, the identity certificate UUID, company
 * and license text, the client key store and the trusted server certificates. Values arrive
 * through setters or through read, which restores the legacy stored form. read loads certificate
 * material only when a check-in URL is present. write stores nothing and only logs an error. The
 * shared EMPTY instance stands for "no profile", and callers compare against it by reference.
 */
package com.quanorix.mdmcore.core.entities;

import android.util.Base64;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class MdmEnrollmentProfile implements ISerializableItem {
    public String m_checkinUrl;
    public String m_serverUrl;
    /**
     * UUID of client certificate configuration to be used for enrollment at MDM
     */
    public String m_identityCertificateUUID;
    public String m_companyInfo = "";
    public String m_licenseInfo = "";
    /**
     * A null value means no client certificate is loaded, which is what containsClientCertificate
     * reports.
     */
    public KeyStore m_clientKeyStore;
    /**
     * Starts as an empty list, so addServerCertificate works before any load.
     * initServerCertificatesLegacy replaces the whole list instead of adding to it.
     */
    public List<X509Certificate> m_serverCertificates = new ArrayList<X509Certificate>();

    public static final MdmEnrollmentProfile EMPTY = new MdmEnrollmentProfile();

    public void addServerCertificate(X509Certificate certificate) {
        m_serverCertificates.add(certificate);
    }

    /**
     * Creates certificate objects out of strings in config string format
     * Logs error and returns certs created at that time of failure
     *
     * @param certBase64Items server certs in string format
     */
    public final List<X509Certificate> buildServerCertificatesLegacy(List<String> certBase64Items) {
        List<X509Certificate> certificates = new ArrayList<X509Certificate>();

        try {
            // Each string is Base64-decoded and then parsed as one X.509 certificate. Only
            // CertificateException is caught. It ends the loop, so certificates parsed before the
            // failure are kept. For example, inputs A, B(bad), C return a list holding only A.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (String certStr : certBase64Items) {
                InputStream in = new ByteArrayInputStream(Base64.decode(certStr, Base64.DEFAULT));
                X509Certificate cert = (X509Certificate) cf.generateCertificate(in);
                certificates.add(cert);
            }
        } catch (CertificateException e) {
            Logger.error(MdmEnrollmentProfile.class, "buildServerCertificatesLegacy() ", e);
        }

        return certificates;
    }

    public boolean containsClientCertificate() {
        // Checks only that a key store was set, not that it holds any entry.
        return null != m_clientKeyStore;
    }

    public String getCheckinUrl() {
        return m_checkinUrl;
    }

    public KeyStore getClientKeyStore() {
        return m_clientKeyStore;
    }

    public String getCompanyInfo() {
        return m_companyInfo;
    }

    /**
     * @see #m_identityCertificateUUID
     */
    public String getIdentityCertificateUUID() {
        return m_identityCertificateUUID;
    }

    public String getLicenseInfo() {
        return m_licenseInfo;
    }

    public List<X509Certificate> getServerCertificates() {
        return m_serverCertificates;
    }

    public String getServerUrl() {
        return m_serverUrl;
    }

    public final void initClientCertificatesLegacy(PropertiesHolder propertyHolder) {
        final String PROP_CLIENT_CERT_PKCS = "clientCertPkcs";
        final String PROP_CLIENT_CERT_PASS = "clientCertPass";
        try {
            // The PKCS12 store is read from Base64 text under one key and opened with the password
            // stored under the other key. Any Throwable is logged, and the key store field then
            // keeps its previous value.
            KeyStore keystore = KeyStore.getInstance("PKCS12");
            byte[] certData = Base64.decode(propertyHolder.getString(PROP_CLIENT_CERT_PKCS), Base64.DEFAULT);
            InputStream in = new ByteArrayInputStream(certData);
            keystore.load(in, propertyHolder.getString(PROP_CLIENT_CERT_PASS).toCharArray());
            setClientKeyStore(keystore);
        } catch (Throwable e) {
            Logger.error(MdmEnrollmentProfileParser.class, "initClientCertificatesLegacy() ex:", e);
        }
    }

    public final void initServerCertificatesLegacy(PropertiesHolder propertyHolder) {
        final String SERVER_CERTIFICATE_ARRAY_PREFIX = "serverTempCerts";
        final String SERVER_CERTIFICATE_PREFIX = "serverCert";

        // The array entries come first and the single stored certificate is appended last. All of
        // them go through the same parser, so a bad entry drops that entry and every one after it.
        List<String> serverCertsList = propertyHolder.getStrings(SERVER_CERTIFICATE_ARRAY_PREFIX);
        serverCertsList.add(propertyHolder.getString(SERVER_CERTIFICATE_PREFIX));
        m_serverCertificates = buildServerCertificatesLegacy(serverCertsList);
    }

    @Override
    public void read(IPropertiesReader propertyReader) {
        final String PROP_SERVER_URL = "serverUrl";
        final String PROP_CHECKIN_URL = "checkinUrl";

        PropertiesHolder propertyHolder = propertyReader.getPropertiesHolder();

        // Both URLs are always taken from the stored data, even when the check-in URL is empty.
        setServerUrl(propertyHolder.getString(PROP_SERVER_URL));
        setCheckinUrl(propertyHolder.getString(PROP_CHECKIN_URL));

        // Client and server certificates load one after the other and independently, so a failed
        // client store does not stop the server certificates from loading.
        if (!StringUtils.isNullOrEmpty(getCheckinUrl())) {
            initClientCertificatesLegacy(propertyHolder);
            initServerCertificatesLegacy(propertyHolder);
        }
    }

    public void setCheckinUrl(String checkinUrl) {
        m_checkinUrl = checkinUrl;
    }

    public void setClientKeyStore(KeyStore clientKeyStore) {
        this.m_clientKeyStore = clientKeyStore;
    }

    public void setCompanyInfo(String companyInfo) {
        m_companyInfo = companyInfo;
    }

    /**
     * @param identityCertificateUUID the m_identityCertificateUUID to set
     * @see #m_identityCertificateUUID
     */
    public void setIdentityCertificateUUID(String identityCertificateUUID) {
        this.m_identityCertificateUUID = identityCertificateUUID;
    }

    public void setLicenseInfo(String licenseInfo) {
        m_licenseInfo = licenseInfo;
    }

    public void setServerUrl(String serverUrl) {
        m_serverUrl = serverUrl;
    }

    @Override
    public void write(IPropertiesWriter propertyWriter) {
        // Nothing is passed to the writer, so a later read of this item will not see this
        // profile's values.
        Logger.error(MdmEnrollmentProfile.class,
                "write() unsupported obsolite operation, profile data is now stored inside PayloadsStore");
    }
}
