/*
 * Runs SCEP certificate enrollment as a network task. doWork first sets up the requester identity
 * and key pair for the chosen mode. It then installs a process-wide default HTTPS socket factory
 * built from the app and Android CA key stores. Next it sends a signed PKCS#10 request through a
 * jscep client and, on success, stores the issued certificate with the key pair's private key
 * under the "mdmCoreClientCert" alias. m_certificate, m_privateKey and m_keyPair carry state
 * between these steps, so setupEnrollmentMode must run first; an exception or a non-successful
 * response marks the run as failed.
 */
package com.quanorix.mdmcore.core.requests.scep;

import com.quanorix.commoncore.core.taskworker.NetworkTask;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.SSLCertificatesManager;
import com.quanorix.nativeapi.common.SslCertificatesValidityManager;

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
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.jscep.client.Client;
import org.jscep.client.DefaultCallbackHandler;
import org.jscep.client.EnrollmentResponse;
import org.jscep.client.verification.CachingCertificateVerifier;
import org.jscep.client.verification.OptimisticCertificateVerifier;

/**
 * Class for handling SCEP enrollment.
 */
public class EnrollToScepServer extends NetworkTask {
	/**
	 * Provides both key stores: the trust manager is built from them, and the enrolled entry is
	 * written to getKeyStore().
	 */
	public SSLCertificatesManager m_certificatesManager = new SSLCertificatesManager();
	public ScepEnrollProfile m_scepProfile;
	public EnrollmentMode m_enrollmentMode;

	/**
	 * Identity that signs the SCEP exchange. For NEW_DEVICE it is a fresh self-signed certificate
	 * with its key; for UPDATE_CURRENT it is the stored certificate and key.
	 */
	public X509Certificate m_certificate;
	public PrivateKey m_privateKey;
	/**
	 * In both modes this is a newly generated pair. Its public key goes into the CSR, and its
	 * private key is stored with the issued certificate.
	 */
	public KeyPair m_keyPair;

	public enum EnrollmentMode {
		/**
		 * Initial enrollment - new self-signed certificate is generated.
		 */
		NEW_DEVICE,
		/**
		 * Update of the old certificate - the current certificate is reused for client authentication.
		 */
		UPDATE_CURRENT
	}

	public EnrollToScepServer(EnrollmentMode enrollmentMode, ScepEnrollProfile scepProfile) {
		m_scepProfile = scepProfile;
		m_enrollmentMode = enrollmentMode;
	}

	/**
	 * Needs m_keyPair to be set. The signer is always SHA256withRSA, so the profile's key type
	 * must produce an RSA private key or build fails.
	 */
	public final PKCS10CertificationRequest buildCertificationRequest() throws Exception {
		PKCS10CertificationRequestBuilder csrBuilder = prepareCSRBuilder(m_scepProfile, m_keyPair.getPublic());
		ContentSigner contentSigner = new JcaContentSignerBuilder("SHA256withRSA").build(m_keyPair.getPrivate());
		return csrBuilder.build(contentSigner);
	}

	public final SSLSocketFactory createSSLSocketFactory() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException,
		KeyManagementException {
		// No key managers are given, so the TLS handshake presents no client certificate. Server
		// certificates are judged only by the single trust manager, and the default random source
		// is used.
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, new TrustManager[]{new SslCertificatesValidityManager(m_certificatesManager.getKeyStore(),
			m_certificatesManager.getAndroidCAKeyStore())}, null);
		return sslContext.getSocketFactory();
	}

	/**
	 * Subject and issuer are the same DN, and the serial is 1. The calendar moves back one day and
	 * then forward seven, so the certificate is valid from one day before now to six days after
	 * now.
	 */
	public final X509Certificate createSelfSignedCert(KeyPair pair, String dn) throws Exception {
		X500Name subject = new X500Name(dn);
		BigInteger serial = BigInteger.ONE;

		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		Date notBefore = cal.getTime();
		cal.add(Calendar.DATE, 7);
		Date notAfter = cal.getTime();

		X500Name issuer = new X500Name(dn);
		X509v3CertificateBuilder certGen = new JcaX509v3CertificateBuilder(subject, serial, notBefore, notAfter, issuer, pair.getPublic());

		// The two key usage constants are distinct single bits, so adding them gives the same
		// value as OR-ing them. The extension is marked critical.
		certGen.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature + KeyUsage.keyEncipherment));

		ContentSigner sigGen = new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate());
		X509CertificateHolder cert = certGen.build(sigGen);
		JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
		return converter.getCertificate(cert);
	}

	@Override
	public void doWork() {
		// The steps run in a fixed order because each one reads state the previous one set.
		// Catching Throwable means errors as well as exceptions end as a logged, failed run.
		try {
			setupEnrollmentMode();
			setupSSLCertificateValidation();
			X509Certificate enrolledCertificate = enrollCertificate();
			if (enrolledCertificate != null) {
				storeCertificateToKeyStore(enrolledCertificate);
			} else {
				markRunAsFailed();
			}
		} catch (Throwable e) {
			Logger.error(EnrollToScepServer.class, "doWork()", e);
			markRunAsFailed();
		}
	}

	public final X509Certificate enrollCertificate() throws Exception {
		Client scepClient = getSCEPClient();
		PKCS10CertificationRequest certificationRequest = buildCertificationRequest();
		EnrollmentResponse response = scepClient.enrol(m_certificate, m_privateKey, certificationRequest, m_scepProfile.getName());

		X509Certificate certificate = null;
		// A response that is neither success nor failure, such as a pending one, also returns
		// null, and doWork marks that run as failed.
		if (response.isSuccess()) {
			certificate = getX509Certificate(response);
		} else if (response.isFailure()) {
			Logger.error(EnrollToScepServer.class, "enrollCertificate()", response.getFailInfo());
		}
		return certificate;
	}

	public final KeyPair generateKeyPair() throws NoSuchAlgorithmException {
		// The algorithm name and size come straight from the profile, for example "RSA" and 2048.
		// A profile without Keysize leaves the size at 0.
		KeyPairGenerator generator = KeyPairGenerator.getInstance(m_scepProfile.getKeyType());
		generator.initialize(m_scepProfile.getKeySize());
		return generator.genKeyPair();
	}

	public final void generateNewCertificate() throws Exception {
		m_keyPair = generateKeyPair();
		m_privateKey = m_keyPair.getPrivate();
		m_certificate = createSelfSignedCert(m_keyPair, m_scepProfile.getEntityDN());
	}

	public final Client getSCEPClient() {
		// The caching verifier wraps the optimistic one, so this client reuses a CA certificate's
		// verification result for later checks.
		OptimisticCertificateVerifier certificateVerifier = new OptimisticCertificateVerifier();
		CachingCertificateVerifier cachingCertificateVerifier = new CachingCertificateVerifier(certificateVerifier);

		DefaultCallbackHandler callbackHandler = new DefaultCallbackHandler(cachingCertificateVerifier);
		return new Client(m_scepProfile.getServerUrl(), callbackHandler);
	}

	public final X509Certificate getX509Certificate(EnrollmentResponse response) throws CertStoreException {
		Collection<? extends Certificate> certificates = response.getCertStore().getCertificates(new X509CertSelector());
		// An empty X509CertSelector matches every X.509 certificate in the store; the first one
		// returned is taken as the issued certificate.
		return (X509Certificate) certificates.toArray(new Certificate[0])[0];
	}

	public final void loadCurrentCertificate() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException,
		UnrecoverableKeyException {
		// Reads, with no key password, the entry that storeCertificateToKeyStore writes. The old
		// certificate and key authenticate the request, while a newly generated pair supplies the
		// CSR key.
		KeyStore keyStore = m_certificatesManager.getKeyStore();
		m_certificate = (X509Certificate) keyStore.getCertificate("mdmCoreClientCert");
		m_privateKey = (PrivateKey) keyStore.getKey("mdmCoreClientCert", null);
		m_keyPair = generateKeyPair();
	}

	/**
	 * Prepares Certificate Signing Request Builder
	 * @param scepProfile enrollment profile
	 * @param publicKey public key
	 * @return certificate signing request builder
	 * @throws Exception in case of failure
	 */
	public final PKCS10CertificationRequestBuilder prepareCSRBuilder(ScepEnrollProfile scepProfile, PublicKey publicKey) throws Exception {
		// The challenge goes in as a PKCS#9 challengePassword attribute. All requested extensions
		// go into one extensionRequest attribute.
		X500Name name = new X500Name(scepProfile.getEntityDN());
		PKCS10CertificationRequestBuilder csrBuilder = new JcaPKCS10CertificationRequestBuilder(name, publicKey);
		DERPrintableString challengeString = new DERPrintableString(scepProfile.getChallenge());
		csrBuilder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_challengePassword, challengeString);

		ExtensionsGenerator extensionsGenerator = new ExtensionsGenerator();
		// Key usage comes from the profile's integer flags and is critical. Each alternative name
		// becomes a URI entry in a non-critical extension, which is added, empty, even when the
		// profile has none.
		extensionsGenerator.addExtension(Extension.keyUsage, true, new KeyUsage(scepProfile.getKeyUsageFlags()));
		ASN1EncodableVector vec = new ASN1EncodableVector();
		for (URI subjectAltName: scepProfile.getSubjectAltNames()) {
			vec.add(new GeneralName(GeneralName.uniformResourceIdentifier, subjectAltName.toString()));
		}
		extensionsGenerator.addExtension(Extension.subjectAlternativeName, false, new DERSequence(vec));
		csrBuilder.addAttribute(PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensionsGenerator.generate());
		return csrBuilder;
	}

	public final void setupEnrollmentMode() throws Exception {
		// Fills m_certificate, m_privateKey and m_keyPair. A null mode throws NullPointerException
		// at the switch.
		switch (m_enrollmentMode) {
			case NEW_DEVICE:
				generateNewCertificate();
				break;
			case UPDATE_CURRENT:
				loadCurrentCertificate();
				break;
		}
	}

	public final void setupSSLCertificateValidation() throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException,
		KeyManagementException {
		SSLSocketFactory sslSocketFactory = createSSLSocketFactory();
		// Replaces the default for every HttpsURLConnection created afterwards in the process, not
		// only this task's connections, so it has to run before enrollment opens its connection.
		HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
	}

	public final void storeCertificateToKeyStore(X509Certificate certificate) throws KeyStoreException, CertificateException,
		NoSuchAlgorithmException, IOException {
		KeyStore keyStore = m_certificatesManager.getKeyStore();
		// Stores the private key whose public half was in the CSR, with no password and a
		// one-element chain. Any existing entry under this alias is replaced.
		keyStore.setKeyEntry("mdmCoreClientCert", m_keyPair.getPrivate(), null, new Certificate[]{certificate});
	}
}
