/*
 * Stand-in for the device's key stores, which the JVM under Robolectric does not have: the
 * platform's "AndroidKeyStore" (the device's own store; what is set in it stays there for every
 * later instance, as on a device) and "AndroidCAStore" (the system's trusted CAs; this stand-in
 * device has none until a run installs one, installCa). install() registers them as a security
 * provider and makes the CA store the JVM's default trust store (what a TrustManagerFactory
 * initialised without a store trusts), as the platform's default trust is on Android; the
 * remote-management code keeps the server certificates the user accepted in AndroidKeyStore.
 */
package standin;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;

public class AndroidKeyStores extends Provider {

    public AndroidKeyStores() {
        super("AndroidKeyStore", "1.0", "the device's key stores");
        put("KeyStore.AndroidKeyStore", DeviceStore.class.getName());
        put("KeyStore.AndroidCAStore", SystemCaStore.class.getName());
    }

    /**
     * Registers the stores, with an empty device store and no CAs, and the CA store as the JVM's
     * default trust store.
     */
    public static void install() {
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStores());
        DeviceStore.s_entries = null;
        SystemCaStore.s_cas = null;
        System.setProperty("javax.net.ssl.trustStore", "NONE");
        System.setProperty("javax.net.ssl.trustStoreType", "AndroidCAStore");
    }

    /**
     * A CA installed on the device (in its system CA store), before the app's first connection,
     * which reads the device's CAs once.
     */
    public static void installCa(String alias, X509Certificate ca) throws KeyStoreException {
        new SystemCaStore().entries().setCertificateEntry(alias, ca);
    }

    public static class DeviceStore extends KeyStoreSpi {
        static KeyStore s_entries;

        KeyStore entries() {
            synchronized (DeviceStore.class) {
                if (s_entries == null) {
                    s_entries = empty();
                }
                return s_entries;
            }
        }

        /** A new store with nothing in it. */
        static KeyStore empty() {
            try {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(null, null);
                return store;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            try {
                return entries().getKey(alias, password);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            try {
                return entries().getCertificateChain(alias);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            try {
                return entries().getCertificate(alias);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            try {
                return entries().getCreationDate(alias);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws java.security.KeyStoreException {
            entries().setKeyEntry(alias, key, password, chain);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws java.security.KeyStoreException {
            entries().setKeyEntry(alias, key, chain);
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws java.security.KeyStoreException {
            entries().setCertificateEntry(alias, cert);
        }

        @Override
        public void engineDeleteEntry(String alias) throws java.security.KeyStoreException {
            entries().deleteEntry(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            try {
                return entries().aliases();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            try {
                return entries().containsAlias(alias);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public int engineSize() {
            try {
                return entries().size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            try {
                return entries().isKeyEntry(alias);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            try {
                return entries().isCertificateEntry(alias);
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            try {
                return entries().getCertificateAlias(cert);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // The device's store is there already; loading opens it.
            entries();
        }
    }

    public static class SystemCaStore extends DeviceStore {
        static KeyStore s_cas;

        @Override
        KeyStore entries() {
            synchronized (SystemCaStore.class) {
                if (s_cas == null) {
                    s_cas = empty();
                }
                return s_cas;
            }
        }
    }
}
