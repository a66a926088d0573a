/*
 * Wraps the platform default host name verifier. Each check is run by that verifier and its result
 * is reported to the listener; strict mode then returns that result, while non-strict mode accepts
 * every host.
 */
package com.quanorix.nativeapi.common;

import com.quanorix.commontools.common.IHostnameVerificationListener;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SslHostNameVerifier implements HostnameVerifier {

    public IHostnameVerificationListener m_verificationListener;
    public boolean m_strictMode;

    public SslHostNameVerifier(boolean strictMode, IHostnameVerificationListener verificationListener) {
        m_strictMode = strictMode;
        m_verificationListener = verificationListener;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        final boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        m_verificationListener.onHostnameVerificationResult(hostname, verified);
        // In non-strict mode, the listener still learns of a mismatch even though the connection
        // is allowed.
        return !m_strictMode || verified;
    }
}
