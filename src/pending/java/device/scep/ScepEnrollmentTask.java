package device.scep;

import asn1.structure.c_2;

import fy0.g_2;
import fy0.i_2;
import fy0.j_2;
import fy0.m_2;

import hy0.e_2;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import kx0.u1_2;
import kx0.v1_2;

import app.certificate.IdentityMatcher;
import app.auth5.KeyStoreHolder;
import app.auth5.TimeoutBase;
import logging.Logger2;
import trust.KeyStoreTrustManager;

public class ScepEnrollmentTask extends TimeoutBase {

    public EnrollmentMode mode;

    public ScepProfile profile;

    public PrivateKey privateKey;

    public X509Certificate certificate;

    public KeyPair keyPair;

    public final String signatureAlgorithm = "SHA256withRSA";

    public KeyStoreHolder identityStore;

    public KeyStoreHolder caStore;

    public boolean checkExisting;

    public enum EnrollmentMode {
        NEW_DEVICE,
        UPDATE_CURRENT
    }

    public ScepEnrollmentTask(EnrollmentMode mode, ScepProfile profile, boolean checkExisting) {
        this.identityStore = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT);
        this.caStore = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.CA_STORE);
        this.profile = profile;
        this.mode = mode;
        this.checkExisting = checkExisting;
    }

    /**
     * This replaces the default socket factory for every later HttpsURLConnection in the process,
     * not only SCEP requests.
     */
    public final void installSslFactory() throws KeyManagementException, NoSuchAlgorithmException {
        HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory());
    }

    public final void enroll() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        switch (this.mode) {
            case NEW_DEVICE:
                enrollNewDevice();
                break;
            case UPDATE_CURRENT:
                loadExistingIdentity();
                break;
            default:
                break;
        }
    }

    public final void enrollNewDevice() throws hy0.b_2, NoSuchAlgorithmException, CertificateException {
        this.keyPair = generateKeyPair();
        this.privateKey = this.keyPair.getPrivate();
        this.certificate = createSelfSignedCertificate(this.keyPair, this.profile.getSubject());
    }

    /**
     * The stored identity signs the SCEP message, but a fresh key pair goes into the new request.
     * The private key returned on success comes from that fresh pair.
     */
    public final void loadExistingIdentity() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        this.certificate = (X509Certificate) this.identityStore.getCertificate2("mdmCoreClientCert");
        this.privateKey = (PrivateKey) this.identityStore.getKey2("mdmCoreClientCert", null);
        this.keyPair = generateKeyPair();
    }

    /**
     * The order matters. The key pair and signing identity must exist before the request is
     * signed, and the socket factory must be set before the client connects. Any exception,
     * including an empty certificate response, ends in onFailure.
     */
    @Override
    public void execute() {
        try {
            enroll();
            installSslFactory();
            X509Certificate signedCert = requestCertificate();
            if (signedCert != null) {
                if (matchesExistingCertificate(signedCert)) {
                    onSuccess(new KeyStore.PrivateKeyEntry(this.keyPair.getPrivate(), Collections.singletonList(signedCert).toArray(new Certificate[0])));
                }
            } else {
                onFailure();
            }
        } catch (Throwable e) {
            Logger2.error(getClass(), "47f8109aa08501d578a946a8346e92424d6a4d7c9ef6ee4a333e0af6b793eb4a", e);
            onFailure();
        }
    }

    public final KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(this.profile.getKeyType());
        keyPairGenerator.initialize(this.profile.getKeySize());
        return keyPairGenerator.genKeyPair();
    }

    public final SSLSocketFactory createSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        TrustManager verifyingManager = new KeyStoreTrustManager(this.identityStore, this.caStore);
        sslContext.init(null, new TrustManager[]{verifyingManager}, null);
        return sslContext.getSocketFactory();
    }

    /**
     * A pending or failed response returns null, so the caller treats both as failure.
     */
    public final X509Certificate requestCertificate() throws CertStoreException {
        pz0.f_2 response = createScepClient().b(this.certificate, this.privateKey, signRequest(), this.profile.getName());
        if (response.d()) {
            return extractCertificate(response);
        }
        if (response.c()) {
            Logger2.warn(getClass(), "919481ce5b7cd905e07660d06820ba0fefaea5fbe4fd309b61cad084a0cf9a3e", response.b());
            return null;
        }
        return null;
    }

    public final pz0.c_2 createScepClient() {
        rz0.c_2 v = new rz0.c_2();
        rz0.a_2 cv = new rz0.a_2(v);
        pz0.e_2 e = new pz0.e_2(cv);
        return new pz0.c_2(this.profile.getUrl(), e);
    }

    public final fz0.b_2 buildCertificateRequest(ScepProfile p, PublicKey clientCertificatePublic) {
        c_2 subject = new c_2(p.getSubject());
        fz0.b_2 requestBuilder = new gz0.a_2(subject, clientCertificatePublic);
        u1_2 challenge = new u1_2(p.getChallenge());
        requestBuilder.a(zx0.d_2.g0, challenge);
        i_2 extensions = new i_2();
        extensions.b(g_2.i1, true, new m_2(p.getKeyUsage()));
        kx0.h_2 sanList = new kx0.h_2();
        // Every URI is added, and the extension is added even when the list is empty.
        for (URI uri : p.getSubjectAltNames()) {
            sanList.a(new j_2(6, uri.toString()));
        }
        extensions.b(g_2.k1, false, new v1_2(sanList));
        requestBuilder.a(zx0.d_2.k0, extensions.d());
        return requestBuilder;
    }

    /**
     * The signature algorithm is fixed and does not follow the profile's key type.
     */
    public final fz0.a_2 signRequest() {
        ez0.a_2 signerBuilder = new ez0.a_2(this.signatureAlgorithm);
        fz0.b_2 requestBuilder = buildCertificateRequest(this.profile, this.keyPair.getPublic());
        return requestBuilder.b(signerBuilder.a(this.keyPair.getPrivate()));
    }

    public final X509Certificate extractCertificate(pz0.f_2 response) throws CertStoreException {
        Collection certStore = response.a().getCertificates(new X509CertSelector());
        Certificate[] result = (Certificate[]) certStore.toArray(new Certificate[0]);
        // Takes the first certificate found. An empty store throws here.
        return (X509Certificate) result[0];
    }

    /**
     * True unless the check is on, the mode is NEW_DEVICE and a certificate is already stored.
     * Only then must the identities match.
     */
    public final boolean matchesExistingCertificate(X509Certificate signedCert) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        X509Certificate oldCert = (X509Certificate) this.identityStore.getCertificate2("mdmCoreClientCert");
        if (!this.checkExisting || this.mode != EnrollmentMode.NEW_DEVICE || oldCert == null) {
            return true;
        }
        IdentityMatcher m = new IdentityMatcher();
        return m.hasSameIdentity(oldCert, signedCert);
    }

    public final X509Certificate createSelfSignedCertificate(KeyPair keyPair, String subjectName) throws hy0.b_2, CertificateException {
        BigInteger serialNumber = BigInteger.ONE;
        Calendar calendar = Calendar.getInstance();
        // Calendar field 5 is DATE. The certificate is valid from one day ago until six days from
        // now, because the date goes back 1 day and then forward 7.
        calendar.add(5, -1);
        Date fromDate = calendar.getTime();
        calendar.add(5, 7);
        Date toDate = calendar.getTime();
        // Issuer and subject are the same name, so the certificate is self-signed by its own key.
        // Its serial number is always 1.
        c_2 issuerDN = new c_2(subjectName);
        c_2 subjectDN = new c_2(subjectName);
        hy0.f_2 v3CertGen = new iy0.f_2(issuerDN, serialNumber, fromDate, toDate, subjectDN, keyPair.getPublic());
        v3CertGen.a(g_2.i1, true, new m_2(160));
        ez0.a_2 signerBuilder = new ez0.a_2(this.signatureAlgorithm);
        e_2 cert = v3CertGen.b(signerBuilder.a(keyPair.getPrivate()));
        return new iy0.d_2().a(cert);
    }
}
