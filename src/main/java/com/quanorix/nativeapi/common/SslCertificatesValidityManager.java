/*
 * Validates server certificate chains against trust managers built from the key stores given to
 * the constructor. checkServerTrusted first checks each certificate's validity period. It then
 * tries the managers in order and accepts the chain on the first one that passes it. Client chains
 * are accepted without checks, and the accepted issuers are the union of all managers' issuers.
 */
package com.quanorix.nativeapi.common;

import android.annotation.SuppressLint;

import com.quanorix.logger.Logger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslCertificatesValidityManager implements X509TrustManager {

    public List<X509TrustManager> m_trustManagers;

    public SslCertificatesValidityManager(KeyStore... keyStores) {
        m_trustManagers = new ArrayList<>();

        // Each key store gets its own factory. One that fails to initialise is logged and skipped,
        // so with no usable store the list stays empty and every server check fails.
        for (KeyStore keyStore : keyStores) {
            try {
                final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                    if (tm instanceof  X509TrustManager) {
                        m_trustManagers.add((X509TrustManager) tm);
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                Logger.error(SslCertificatesValidityManager.class, "Unable to init X509TrustManager ex: ", e);
            }
        }
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        CertificateException exception = null;
        boolean isOk = false;

        try {
            // Stops at the first certificate outside its validity period; that exception is kept,
            // not thrown yet.
            for (X509Certificate certificate : chain) {
                certificate.checkValidity(); // check expiry
            }
        } catch (CertificateException e) {
            exception = e;
        }

        // Each failing manager replaces the kept exception, so the validity error is thrown only
        // when there are no managers. A chain that one manager accepts passes even if the validity
        // check failed.
        for (X509TrustManager trustManager : m_trustManagers) {
            try {
                trustManager.checkServerTrusted(chain, authType);
                isOk = true;
                break;
            } catch (CertificateException ex) {
                exception = ex;
            }
        }

        if (!isOk) {
            // With no managers and a valid chain, there is no exception to rethrow, so a generic
            // one is created.
            throw exception != null ? exception : new CertificateException("No X509TrustManager available"); //pokud zadny trustManager neslo projit certifikatem, predame vyjimku dal
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        final List<X509Certificate> list = new ArrayList<>();
        for (X509TrustManager trustManager : m_trustManagers) {
            Collections.addAll(list, trustManager.getAcceptedIssuers());
        }
        X509Certificate[] x509Certificates = new X509Certificate[0];

        return list.toArray(x509Certificates);
    }
}
