/*
 * Enrolls this device for a certificate over SCEP, using jscep for the exchange and Bouncy Castle
 * for keys, requests and certificates. execute drives the flow. First enroll fills the signing
 * identity: for NEW_DEVICE a fresh key pair with a temporary self-signed certificate, for
 * UPDATE_CURRENT the stored "mdmCoreClientCert" entry plus a fresh key pair. Then a process-wide
 * TLS factory is installed, and a PKCS#10 request built from the profile is signed and sent. The
 * result goes to onSuccess or onFailure. The public fields are shared state, and
 * requestCertificate and signRequest read them, so they depend on enroll having run first.
 */
package device.scep;

import org.bouncycastle.asn1.x500.X500Name;

import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.KeyUsage;

import org.bouncycastle.cert.X509CertificateHolder;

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

import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;

import app.certificate.IdentityMatcher;
import app.auth5.KeyStoreHolder;
import app.auth5.TimeoutBase;
import com.quanorix.logger.Logger;
import trust.KeyStoreTrustManager;

/**
 * execute overrides the TimeoutBase hook, and onSuccess and onFailure are inherited from it.
 */
public class ScepEnrollmentTask extends TimeoutBase {

    /**
     * Selects the branch in enroll and gates the identity check in matchesExistingCertificate.
     */
    public EnrollmentMode mode;

    /**
     * Supplies the key type and size, subject, challenge, key usage, subject alternative names,
     * server URL and the name passed to enrol.
     */
    public ScepProfile profile;

    /**
     * Signs the SCEP message together with certificate. In UPDATE_CURRENT it is the stored key,
     * not keyPair's private key.
     */
    public PrivateKey privateKey;

    /**
     * Signer certificate sent with the request: self-signed for a new device, the stored one when
     * updating.
     */
    public X509Certificate certificate;

    /**
     * Its public key goes into the request and its private key is returned on success.
     */
    public KeyPair keyPair;

    /**
     * Used both for the request signature and for the self-signed certificate.
     */
    public final String signatureAlgorithm = "SHA256withRSA";

    /**
     * Holds the "mdmCoreClientCert" identity and is also given to the TLS trust manager.
     */
    public KeyStoreHolder identityStore;

    public KeyStoreHolder caStore;

    /**
     * When true, a NEW_DEVICE enrollment must keep the identity of an already stored certificate.
     */
    public boolean checkExisting;

    public enum EnrollmentMode {
        NEW_DEVICE,
        UPDATE_CURRENT
    }

    /**
     * Only builds the store holders and stores the arguments; keys, certificates and network calls
     * wait until execute.
     */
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
        // A null mode throws NullPointerException here, because Java switches on an enum call
        // ordinal.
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

    public final void enrollNewDevice() throws org.bouncycastle.cert.CertIOException, NoSuchAlgorithmException, CertificateException {
        // The same pair signs the SCEP message and is certified, so privateKey equals keyPair's
        // private key.
        this.keyPair = generateKeyPair();
        this.privateKey = this.keyPair.getPrivate();
        this.certificate = createSelfSignedCertificate(this.keyPair, this.profile.getSubject());
    }

    /**
     * The stored identity signs the SCEP message, but a fresh key pair goes into the new request.
     * The private key returned on success comes from that fresh pair.
     */
    public final void loadExistingIdentity() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
        // The certificate and the key are read under the same alias, and the key is read with a
        // null password.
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
                } else {
                    onFailure();
                }
            } else {
                onFailure();
            }
        } catch (Throwable e) {
            Logger.error(getClass(), "47f8109aa08501d578a946a8346e92424d6a4d7c9ef6ee4a333e0af6b793eb4a", e);
            onFailure();
        }
    }

    public final KeyPair generateKeyPair() throws NoSuchAlgorithmException {
        // The profile's key type names the JCA algorithm, and an unknown name throws
        // NoSuchAlgorithmException. keySize stays 0 if the payload had no Keysize.
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(this.profile.getKeyType());
        keyPairGenerator.initialize(this.profile.getKeySize());
        return keyPairGenerator.genKeyPair();
    }

    public final SSLSocketFactory createSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Only the trust side is customized: server certificates are checked by
        // KeyStoreTrustManager against the identity and CA stores. Key managers and the random
        // source are null, so the provider defaults apply.
        TrustManager verifyingManager = new KeyStoreTrustManager(this.identityStore, this.caStore);
        sslContext.init(null, new TrustManager[]{verifyingManager}, null);
        return sslContext.getSocketFactory();
    }

    /**
     * A pending or failed response returns null, so the caller treats both as failure.
     */
    public final X509Certificate requestCertificate() throws CertStoreException {
        org.jscep.client.EnrollmentResponse response;
        try {
            // The signer certificate and key identify the sender, the signed request carries the
            // new public key, and the profile name goes as enrol's profile argument.
            response = createScepClient().enrol(this.certificate, this.privateKey, signRequest(), this.profile.getName());
        } catch (org.jscep.client.ClientException | org.jscep.transaction.TransactionException e) {
            // The jscep exceptions are wrapped to fit the method's checked exceptions. execute
            // catches them and calls onFailure.
            throw new CertStoreException(e);
        }
        if (response.isSuccess()) {
            return extractCertificate(response);
        }
        if (response.isFailure()) {
            Logger.warning(getClass(), "919481ce5b7cd905e07660d06820ba0fefaea5fbe4fd309b61cad084a0cf9a3e", response.getFailInfo());
            return null;
        }
        return null;
    }

    public final org.jscep.client.Client createScepClient() {
        org.jscep.client.verification.OptimisticCertificateVerifier v = new org.jscep.client.verification.OptimisticCertificateVerifier();
        org.jscep.client.verification.CachingCertificateVerifier cv = new org.jscep.client.verification.CachingCertificateVerifier(v);
        org.jscep.client.DefaultCallbackHandler e = new org.jscep.client.DefaultCallbackHandler(cv);
        // A new client is built for each request and points at the profile URL.
        return new org.jscep.client.Client(this.profile.getUrl(), e);
    }

    public final org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder buildCertificateRequest(ScepProfile p, PublicKey clientCertificatePublic) {
        // The subject string comes from ScepProfile.parseSubject, for example "C=US, CN=x".
        X500Name subject = new X500Name(p.getSubject());
        org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder requestBuilder = new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(subject, clientCertificatePublic);
        DERPrintableString challenge = new DERPrintableString(p.getChallenge());
        // The challenge password lets the SCEP server authorize the request.
        requestBuilder.addAttribute(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.pkcs_9_at_challengePassword, challenge);
        ExtensionsGenerator extensions = new ExtensionsGenerator();
        // Key usage is marked critical, and its bit mask is taken from the profile as it is.
        extensions.addExtension(Extension.keyUsage, true, new KeyUsage(p.getKeyUsage()));
        org.bouncycastle.asn1.ASN1EncodableVector sanList = new org.bouncycastle.asn1.ASN1EncodableVector();
        // Every URI is added, and the extension is added even when the list is empty.
        for (URI uri : p.getSubjectAltNames()) {
            sanList.add(new GeneralName(6, uri.toString()));
        }
        // The subject alternative names are non-critical.
        extensions.addExtension(Extension.subjectAlternativeName, false, new DERSequence(sanList));
        // X.509 extensions travel inside the PKCS#9 extensionRequest attribute, from which the CA
        // can copy them into the issued certificate.
        requestBuilder.addAttribute(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensions.generate());
        return requestBuilder;
    }

    /**
     * The signature algorithm is fixed and does not follow the profile's key type.
     */
    public final org.bouncycastle.pkcs.PKCS10CertificationRequest signRequest() {
        org.bouncycastle.operator.jcajce.JcaContentSignerBuilder signerBuilder = new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder(this.signatureAlgorithm);
        org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder requestBuilder = buildCertificateRequest(this.profile, this.keyPair.getPublic());
        try {
            // Signing with the new private key proves possession of the key named in the request.
            return requestBuilder.build(signerBuilder.build(this.keyPair.getPrivate()));
        } catch (org.bouncycastle.operator.OperatorCreationException e) {
            // Signer creation failures are rethrown unchecked, so execute's Throwable catch turns
            // them into onFailure.
            throw new IllegalStateException(e);
        }
    }

    public final X509Certificate extractCertificate(org.jscep.client.EnrollmentResponse response) throws CertStoreException {
        // An X509CertSelector with no criteria matches every certificate in the response.
        Collection certStore = response.getCertStore().getCertificates(new X509CertSelector());
        Certificate[] result = (Certificate[]) certStore.toArray(new Certificate[0]);
        // Takes the first certificate found. An empty store throws here.
        return (X509Certificate) result[0];
    }

    /**
     * True unless the check is on, the mode is NEW_DEVICE and a certificate is already stored.
     * Only then must the identities match.
     */
    public final boolean matchesExistingCertificate(X509Certificate signedCert) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // The store is read before the flags are checked, so a store error still propagates and
        // ends in onFailure.
        X509Certificate oldCert = (X509Certificate) this.identityStore.getCertificate2("mdmCoreClientCert");
        if (!this.checkExisting || this.mode != EnrollmentMode.NEW_DEVICE || oldCert == null) {
            return true;
        }
        IdentityMatcher m = new IdentityMatcher();
        // The comparison itself is left to IdentityMatcher.
        return m.hasSameIdentity(oldCert, signedCert);
    }

    public final X509Certificate createSelfSignedCertificate(KeyPair keyPair, String subjectName) throws org.bouncycastle.cert.CertIOException, CertificateException {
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
        X500Name issuerDN = new X500Name(subjectName);
        X500Name subjectDN = new X500Name(subjectName);
        org.bouncycastle.cert.X509v3CertificateBuilder v3CertGen = new org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder(issuerDN, serialNumber, fromDate, toDate, subjectDN, keyPair.getPublic());
        v3CertGen.addExtension(Extension.keyUsage, true, new KeyUsage(160));
        org.bouncycastle.operator.jcajce.JcaContentSignerBuilder signerBuilder = new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder(this.signatureAlgorithm);
        X509CertificateHolder cert;
        try {
            cert = v3CertGen.build(signerBuilder.build(keyPair.getPrivate()));
        } catch (org.bouncycastle.operator.OperatorCreationException e) {
            // Rethrown as CertificateException to fit the method's declared exceptions.
            throw new CertificateException(e);
        }
        // Turns the Bouncy Castle holder into a standard JCA certificate for jscep and the key
        // store.
        return new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(cert);
    }
}
