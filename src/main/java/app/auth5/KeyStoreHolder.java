/*
 * Wraps one java.security.KeyStore of a chosen type and serializes every access to it through a
 * single static lock, so all holders in the process share one monitor. The store is created either
 * explicitly by loadKeyStore from a stream, or lazily as an empty store by getOrLoadKeyStore on
 * the first read or write. Entries are added with setKeyEntry and setCertificate.
 * createTrustManagerFactory turns the current contents into a TrustManagerFactory that uses the
 * platform default algorithm.
 */
package app.auth5;

import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

import javax.net.ssl.TrustManagerFactory;

public class KeyStoreHolder {

    /**
     * Static, so holders of different types still block each other; createTrustManagerFactory
     * takes it indirectly through getKeyStore.
     */
    private static final Object LOCK = new Object();
    private final KeyStoreType type;
    private KeyStore keyStore;

    public KeyStoreHolder(KeyStoreType keyStoreType) {
        type = keyStoreType;
    }

    public void loadKeyStore(InputStream is, char[] password)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        synchronized (LOCK) {
            // Any earlier accessor call has already created an empty store, so loadKeyStore must
            // come before all others; a second call fails with an Error rather than a checked
            // exception.
            if (keyStore != null) {
                throw new ExceptionInInitializerError("Already initialized");
            }
            // The type string from the enum is passed to KeyStore.getInstance, and load with a
            // null stream yields an empty store of that type.
            keyStore = KeyStore.getInstance(type.getProviderName());
            keyStore.load(is, password);
        }
    }

    public void setKeyEntry(String alias, Key key, char[] pwd, Certificate[] chain) {
        synchronized (LOCK) {
            try {
                getOrLoadKeyStore().setKeyEntry(alias, key, pwd, chain);
            } catch (Exception e) {
                // Checked keystore exceptions escape undeclared, which keeps this signature free
                // of throws clauses.
                throw sneakyThrow(e);
            }
        }
    }

    public void setCertificate(String alias, Certificate cert) {
        synchronized (LOCK) {
            try {
                getOrLoadKeyStore().setCertificateEntry(alias, cert);
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
        }
    }

    public Enumeration aliases() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        synchronized (LOCK) {
            return getOrLoadKeyStore().aliases();
        }
    }

    public Certificate getCertificate(String alias) throws KeyStoreException, NoSuchAlgorithmException,
            CertificateException, IOException {
        synchronized (LOCK) {
            return getOrLoadKeyStore().getCertificate(alias);
        }
    }

    public Key getKey(String alias, char[] pwd)
            throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException, UnrecoverableKeyException {
        synchronized (LOCK) {
            return getOrLoadKeyStore().getKey(alias, pwd);
        }
    }

    public KeyStore getKeyStore() {
        synchronized (LOCK) {
            try {
                return getOrLoadKeyStore();
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Callers must already hold LOCK, so the null check and the assignment cannot interleave
     * between threads.
     */
    private KeyStore getOrLoadKeyStore() throws KeyStoreException, NoSuchAlgorithmException, CertificateException,
            IOException {
        if (keyStore == null) {
            keyStore = KeyStore.getInstance(type.getProviderName());
            keyStore.load(null);
        }
        return keyStore;
    }

    public TrustManagerFactory createTrustManagerFactory() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // getKeyStore takes the lock and lazily creates the store if nothing was loaded or
            // added yet.
            tmf.init(getKeyStore());
            return tmf;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows any throwable unchanged, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The inferred T is erased, so the cast never fails and the original throwable propagates;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e), so the
        // compiler treats that branch as ending.
        throw (T) thrown;
    }

    /**
     * Each constant carries the keystore type string that is handed to KeyStore.getInstance.
     */
    public enum KeyStoreType {
        DEFAULT("AndroidKeyStore"),
        PKCS12("PKCS12"),
        CA_STORE("AndroidCAStore");

        private final String providerName;

        KeyStoreType(String providerName) {
            this.providerName = providerName;
        }

        public String getProviderName() {
            return providerName;
        }
    }
}
