/*
 * Handles certificate checks and proxy settings on behalf of the native layer. A server
 * certificate chain arrives as length-prefixed blobs, which verifyCertChainWithServerDomainName
 * splits with deserializeCertificateChain and extractCertificateSize. It then matches the leaf
 * against the host name and asks the lazily created secured trust manager to validate the chain. A
 * process-wide flag set by turnOffCertificateValidation switches getDefaultSslCertificatesManager
 * to a manager that accepts everything, and it makes verification return true when checks fail.
 * setupProxy sends proxy settings to native code as numbered fields.
 */
package com.quanorix.nativeapi.common;

import com.quanorix.commoncore.core.helpers.CertificatesHelper;
import com.quanorix.framework.proguard.KeepName;
import com.quanorix.framework.proguard.NotShrinkable;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

public class NetworkUtils {
    /**
     * Field numbers under which setupProxy writes each proxy value for native command 1501.
     */
    public interface FieldId {
        int HOST_FIELD_ID = 1;
        int PORT_FIELD_ID = 2;
        int USER_FIELD_ID = 3;
        int PASSWORD_FIELD_ID = 4;
    }

    /**
     * Process-wide and never reset by the code here; once turnOffCertificateValidation sets it, it
     * stays true for the life of the class.
     */
    public static boolean m_isTurnOffSslCertificatesValidation;

    /**
     * Both managers are lazily created singletons: this one accepts everything, and the secured
     * one combines system and bundled trust anchors. Each stays null if its construction fails.
     */
    public static  SslCertificatesManager m_sslCertificatesUnsecuredManager;
    public static  SslCertificatesManager sslCertificatesSecuredManager;

    /**
     * X509Certificate maji na zacatku 4 byty, ktere nesou informaci o velikosti dalsiho certifikatu,
     * ten je za nimi. Priklad + byty obsahujici dalsi certifikaty:
     * 04 00 00 00 30 82 02 5C 30 82 01 C6 A0 03 02 01 02 02 01 05 30 0D 06 09 2A 86 48 86 F7 0D 01 01 0B 05 00 30 6C ...
     *
     * @param bytes              bajty obshujici certifikaty
     * @param startCertificateAt index start certifikatu v bytes
     * @return velikost dalsiho certifikatu, prvnich 4 byty nesou tuto informaci
     */
    public static int extractCertificateSize(byte[] bytes, int startCertificateAt) {
        // Reads a 4-byte little-endian length at the given offset. With a 10-byte array, offset 6
        // passes the check because 10 - 4 >= 6 and reads bytes 6 to 9. Offset 7 fails the check
        // and yields 0, which callers treat as the end of the data.
        final ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        int size = 0;

        if (bytes.length - 4 >= startCertificateAt) { //na konci bytů už není nic dalšího
            size = byteBuffer.getInt(startCertificateAt);
        }
        return size;
    }

    /**
     * @return Returns klic pro TrustManager. Pokud je vypnuta SslCertificatesValidation, tak se povoli vsem
     */
    public static SslCertificatesManager getDefaultSslCertificatesManager() {
        // The flag is read on every call, so a manager obtained before
        // turnOffCertificateValidation keeps its earlier behaviour.
        return m_isTurnOffSslCertificatesValidation ? getUnsecuredTrustManager() : getSecuredTrustManager();
    }

    /**
     * Synchronized so that concurrent first calls create one instance. If the constructor throws,
     * the error is logged, null is returned and the next call tries again.
     */
    public static synchronized SslCertificatesManager getSecuredTrustManager() {
        if (sslCertificatesSecuredManager == null) {
            try {
                sslCertificatesSecuredManager = new SslCertificateSecuredManager();
            } catch (Exception ex) {
                Logger.error(NetworkUtils.class, "init() ", ex);
            }
        }
        return sslCertificatesSecuredManager;
    }

    /**
     * @return Returns TrustManager, ktery povoli vsem certifikatum
     */
    public static SslCertificatesManager getUnsecuredTrustManager() {
        // Created on first use and reused afterwards; a failed creation is logged and null is
        // returned.
        if (m_sslCertificatesUnsecuredManager == null) {
            try {
                m_sslCertificatesUnsecuredManager = new SslCertificatesManager();
            } catch (Exception ex) {
                Logger.error(NetworkUtils.class, "getUnsecuredTrustManager() ", ex);
            }
        }
        return m_sslCertificatesUnsecuredManager;
    }

    public static void setNoProxy() {
        // Clearing the proxy is a setupProxy call with a null host, port 0 and null credentials.
        NetworkUtils.setupProxy(null, 0, null, null);
    }

    public static void setupProxy(String host, int port, String user, String password) {
        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(FieldId.HOST_FIELD_ID, host);
        writer.put(FieldId.PORT_FIELD_ID, port);
        writer.put(FieldId.USER_FIELD_ID, user);
        writer.put(FieldId.PASSWORD_FIELD_ID, password);
        // All four fields are written even when null, and the whole set goes to native command
        // 1501 in one call.
        NativeCommandHandler.handleCommand(1501, writer);
    }

    public static void turnOffCertificateValidation() {
        m_isTurnOffSslCertificatesValidation = true;
    }

    /**
     * @param secCertBytes   Retezec certifikatu serveru
     * @param serverHostName Celý hostname serveru včetně subdomén
     * @return true, pokud je retezec duveryhodny nebo je validace certifikatu vypnuta
     */
    @KeepName
    @NotShrinkable
    public static boolean verifyCertChainWithServerDomainName(byte[] secCertBytes, String serverHostName) {
        final List<X509Certificate> certificates = deserializeCertificateChain(secCertBytes);
        // Starts as the flag value, so with validation off the method returns true even for an
        // empty, mismatched or untrusted chain.
        boolean isValid = m_isTurnOffSslCertificatesValidation;
        // An empty or unparsable chain, or a secured manager that failed to build, skips all
        // checks and leaves the flag value as the result.
        if (certificates.size() >= 1 && getSecuredTrustManager() != null) {
            final X509Certificate certificate = certificates.get(0);
            // Only the first certificate, the server's own, is matched against the host name; a
            // mismatch skips the trust check.
            if (matchesHostName(certificate, serverHostName)) {
                try {
                    final X509Certificate[] x509Certificates = new X509Certificate[certificates.size()];
                    certificates.toArray(x509Certificates);
                    // The whole chain goes to the secured manager, with the leaf's type, such as
                    // X.509, passed as the auth type. Any throwable is logged as a warning and
                    // leaves isValid unchanged.
                    getSecuredTrustManager().checkServerTrusted(x509Certificates, x509Certificates[0].getType());
                    isValid = true;
                } catch (Throwable e) {
                    Logger.warning(NetworkUtils.class, "verifyCertChainWithServerDomainName() ", e);
                }
            }
        }
        return isValid;
    }

    private static boolean matchesHostName(X509Certificate certificate, String serverHostName) {
        // Lower-cased with a fixed locale so the comparison does not depend on the device
        // language; patterns are lower-cased the same way.
        final String host = serverHostName.toLowerCase(Locale.US);
        try {
            final Collection<List<?>> altNames = certificate.getSubjectAlternativeNames();
            if (altNames != null) {
                for (List<?> entry : altNames) {
                    // Subject alternative names come as lists of a type and a value. Type 2 is a
                    // DNS name, and only string values of that type are compared.
                    if (entry.size() >= 2 && Integer.valueOf(2).equals(entry.get(0))
                            && entry.get(1) instanceof String && matchesNamePattern(host, (String) entry.get(1))) {
                        return true;
                    }
                }
            }
        } catch (CertificateParsingException e) {
            // A certificate whose alternative names cannot be parsed still gets the common name
            // check below.
            Logger.warning(NetworkUtils.class, "matchesHostName() ", e);
        }
        // Common names are checked after the alternative names, including when alternative names
        // exist but none matched. The RFC 2253 form is split on commas, and each part is trimmed
        // and tested case-insensitively for a CN= prefix.
        for (String rdn : certificate.getSubjectX500Principal().getName(X500Principal.RFC2253).split(",")) {
            final String part = rdn.trim();
            if (part.regionMatches(true, 0, "CN=", 0, 3) && matchesNamePattern(host, part.substring(3))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesNamePattern(String host, String pattern) {
        final String name = pattern.trim().toLowerCase(Locale.US);
        // A wildcard covers exactly one leading label. With pattern *.b.c, the suffix is .b.c, of
        // length 4. Host a.b.c has length 5 and its first dot at 1 = 5 - 4, so it matches. x.a.b.c
        // has its first dot at 1, not 3, and .b.c has it at 0, so both fail.
        if (name.startsWith("*.")) {
            final String suffix = name.substring(1);
            return host.endsWith(suffix) && host.indexOf('.') == host.length() - suffix.length() && host.indexOf('.') > 0;
        }
        // Without a wildcard, the names must be equal after trimming and lower-casing.
        return host.equals(name);
    }

    public static List<X509Certificate> deserializeCertificateChain(byte[] serverCertificateEncoded) {
        // Parsed certificates are kept in input order, leaf first; a failure part way through
        // returns the ones parsed before it.
        List<X509Certificate> certificates = new LinkedList<>();
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            int startCertificateAt = 0;
            int byteLength = extractCertificateSize(serverCertificateEncoded, startCertificateAt);

            //prvni certifikat je server, za nim dalsi certifikaty
            while (byteLength > 0 && startCertificateAt + byteLength < serverCertificateEncoded.length) {
                startCertificateAt += 4; //preskocim 4 byty, ktere pouzivame pro vypocet velikosti cetifikatu
                // A blob that is not a certificate throws and ends parsing through the catch.
                certificates.add((X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(serverCertificateEncoded, startCertificateAt, byteLength)));
                startCertificateAt += byteLength;
                byteLength = extractCertificateSize(serverCertificateEncoded, startCertificateAt);
            }
        } catch (Throwable e) {
            Logger.warning(NetworkUtils.class, "deserializeCertificateChain() ", e);
        }
        return certificates;
    }

    /**
     * Base manager that accepts every client and server chain without checking, names no accepted
     * issuers and approves every host name. The unsecured getter returns it, and the secured
     * subclass overrides it.
     */
    public static class SslCertificatesManager implements X509TrustManager, HostnameVerifier {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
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

    /**
     * Holds the platform's trust managers first, then those built from bundled authority
     * certificates. Constructor exceptions propagate to getSecuredTrustManager, which logs them.
     */
    public static class SslCertificateSecuredManager extends SslCertificatesManager {
        public List<X509TrustManager> m_trustManagers;

        public SslCertificateSecuredManager() throws KeyStoreException, NoSuchAlgorithmException, IOException, CertificateException {
            m_trustManagers = new ArrayList<>();
            initSystemTrustManager();
            initCustomTrustManager();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // nothing to do
        }

        /**
         * A chain passes as soon as one manager accepts it, in list order; only when none does is
         * the last manager's exception thrown.
         */
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            CertificateException exception = null;
            boolean isOk = false;

            for (X509TrustManager trustManager : m_trustManagers) {
                try {
                    trustManager.checkServerTrusted(chain, authType);
                    isOk = true;
                    break;
                } catch (CertificateException ex) {
                    exception = ex;
                }
            }

            if (exception != null && !isOk) {
                throw exception; //pokud byl nastaven exception a zadny trustManager neslo projit certifikatem,
                //predame vyjimku dal
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // The union of all managers' issuers, so a certificate present in both the system and
            // bundled stores appears twice.
            final List<X509Certificate> list = new ArrayList<>();
            for (X509TrustManager trustManager : m_trustManagers) {
                Collections.addAll(list, trustManager.getAcceptedIssuers());
            }
            X509Certificate[] x509Certificates = new X509Certificate[0];

            return list.toArray(x509Certificates);
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Host name checks are delegated to the platform default verifier, not to the name
            // matching used by verifyCertChainWithServerDomainName.
            HostnameVerifier hv =
                    HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(hostname, session);
        }

        public final void initCustomTrustManager() throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
            // potrebujem si vytvorit novy keyStore, iba s certifikatmi, ktore chcem aby system akceptoval
            final KeyStore customKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so it holds only the bundled certificates
            // added below.
            customKeyStore.load(null);

            final List<X509Certificate> certificationCertificates = CertificatesHelper.loadCertificationAuthorities();

            int i = 0;
            for (X509Certificate cert : certificationCertificates) {
                // The first certificate gets the bare alias, and later ones get the alias with 1,
                // 2 and so on appended. This keeps aliases unique, so no entry overwrites another.
                String alias = i > 0 ? "BUNDLED_ESET_CA" + i : "BUNDLED_ESET_CA";
                customKeyStore.setCertificateEntry(alias, cert);
                i++;
            }

            // With no bundled certificates, no extra manager is added, leaving only those from
            // initSystemTrustManager.
            if (!certificationCertificates.isEmpty()) {
                // Nacitam trustManager s vlastnimi certifikaty.
                final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(customKeyStore);
                for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        m_trustManagers.add((X509TrustManager) tm);
                    }
                }
            }
        }

        public final void initSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
            // Nacitam, pouzijem defaultni systemovy trustmanager
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null key store makes the factory use the platform's default
            // trust store.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    m_trustManagers.add((X509TrustManager) tm);
                }
            }
        }
    }
}
