/*
 * Supplies the trust manager that HttpConnection uses for both server certificates and hostnames,
 * choosing on each call between a TrustAllManager and a composite one according to the static flag
 * set by enableTrustAll. The composite instance gathers the platform's default X509 trust managers
 * plus one built from certificates that AssetCertificates loads into a keystore of type DEFAULT.
 * It accepts a chain as soon as any of its managers accepts it. Both kinds are created on first
 * use and cached in static fields.
 */
package app.auth5;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.quanorix.logger.loggerv2.Logger;

public abstract class TrustManagers {
    /**
     * Read on every getTrustManager call, so enableTrustAll affects only objects that fetch a
     * manager afterwards; HttpConnection reads it once in its constructor.
     */
    static private boolean useTrustAll;

    private static TrustAllManager trustAllInstance;
    private static TrustAllManager compositeInstance;

    public static TrustAllManager getTrustManager() {
        if (useTrustAll) {
            return getTrustAllManager();
        } else {
            return getCompositeTrustManager();
        }
    }

    /**
     * X509TrustManager that searches for trustmanagers' trusted server certificates.
     * It can successfully verify server certificate if either a supported root certificate
     * or bundled server certificate is in the certificate chain.
     */
    private static synchronized TrustAllManager getCompositeTrustManager() {
        // A failed construction is logged and leaves the field null, so null is returned and the
        // next call tries again.
        if (compositeInstance == null) {
            try {
                compositeInstance = new CompositeTrustManager();
            } catch (Exception e) {
                Logger.asError().set(TrustManagers.class).set(e)
                        .log("064d70038e56bae474da6607552d8cf8a85853da6a5e3c7c42641f632811b9ac");
            }
        }
        return compositeInstance;
    }

    private static class CompositeTrustManager extends TrustAllManager {
        /**
         * Raw list that holds only X509TrustManager instances, with the system ones first, so
         * checkServerTrusted consults the platform before the bundled certificates.
         */
        private List trustManagers = new ArrayList();

        private CompositeTrustManager() {
            // The order matters because checkServerTrusted stops at the first manager that
            // accepts.
            loadSystemTrustManagers();
            addBundledCertificates();
        }

        private void addBundledCertificates() {
            // A fresh holder with no loadKeyStore call, so the first setCertificate starts from an
            // empty store.
            KeyStoreHolder mgr = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT);

            // Add bundled certificates
            List<X509Certificate> certificates = AssetCertificates.loadCertificates();
            int index = 0;
            for (X509Certificate cert : certificates) {
                String alias = "BUNDLED_ESET_CA";
                // Example: three certificates get the base alias, then the base plus 1, then the
                // base plus 2, so the aliases stay unique and no entry overwrites another.
                if (index > 0) {
                    alias += index;
                }
                mgr.setCertificate(alias, cert);
                ++index;
            }

            // Create trust manager
            if (!certificates.isEmpty()) {
                TrustManagerFactory tmf = mgr.createTrustManagerFactory();
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        trustManagers.add(trustManager);
                    }
                }
            }
        }

        /** Loads standard X509TrustManagers using default algorithm. Can provide default OS trust certificates.*/
        private void loadSystemTrustManagers() {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null keystore makes the factory use the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);

                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        trustManagers.add(trustManager);
                    }
                }
            } catch (Exception e) {
                // This propagates out of the constructor, where getCompositeTrustManager catches
                // and logs it.
                throw sneakyThrow(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
            try {
                CertificateException exception = null;
                boolean isTrusted = false;
                // tries to verify server certificate with each trust manager
                for (X509TrustManager trustManager : (List<X509TrustManager>) trustManagers) {
                    try {
                        trustManager.checkServerTrusted(chain, authType);
                        isTrusted = true;
                        break;
                    } catch (CertificateException e) {
                        exception = e;
                    }
                }

                // The last rejection is rethrown, undeclared, through sneakyThrow only when every
                // manager rejected the chain.
                if (exception != null && !isTrusted) {
                    throw exception;
                }
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Union of every manager's accepted issuers in list order, with duplicates kept.
            List<X509Certificate> certificates = new ArrayList<X509Certificate>();
            for (X509TrustManager trustManager : (List<X509TrustManager>) trustManagers) {
                Collections.addAll(certificates, trustManager.getAcceptedIssuers());
            }
            return certificates.toArray(new X509Certificate[0]);
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Hostname checking is delegated to the current default verifier of
            // HttpsURLConnection.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

        /** Rethrows any throwable unchanged, without declaring it. */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    private static TrustAllManager getTrustAllManager() {
        if (trustAllInstance == null) {
            try {
                trustAllInstance = new TrustAllManager();
            } catch (Exception e) {
                Logger.asError().set(TrustManagers.class).set(e)
                        .log("8616c325d6d5946b32cfa7f75a8c5be0df96bf96736b411310f81c7020116234");
            }
        }
        return trustAllInstance;
    }

    /**
     * Serves both as the base of CompositeTrustManager and as the object HttpConnection installs
     * as its hostname verifier; its own checks accept every chain and hostname.
     */
    public static class TrustAllManager implements X509TrustManager, HostnameVerifier {

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }

    public static void enableTrustAll(boolean enable) {
        // Only later getTrustManager calls see the change, and the cached instances are kept
        // rather than discarded.
        useTrustAll = enable;
    }
}
