/*
 * Checks one X.509 certificate against the platform's default trust managers, building a new
 * TrustManagerFactory on every call. A null certificate, any GeneralSecurityException, or a
 * factory with no X509TrustManager gives false.
 */
package certcheck;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A validator that checks certificates against the platform's default trust store.
 */
public final class AcceptingCertValidator implements CertValidator {
    @Override
    public boolean isTrusted(X509Certificate cert) {
        if (cert == null) {
            return false;
        }
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    ((X509TrustManager) manager).checkServerTrusted(
                            new X509Certificate[] {cert}, cert.getPublicKey().getAlgorithm());
                    // Only the first X509TrustManager is consulted; reaching here means it
                    // accepted the one-element chain, with the key's algorithm given as the auth
                    // type.
                    return true;
                }
            }
        } catch (GeneralSecurityException e) {
            return false;
        }
        return false;
    }
}
