/*
 * Builds the TLS pieces used for client connections: trust managers from supplied certificates,
 * key managers from enrollment credentials, and SSLSocketFactory objects on a TLS 1.3 context.
 * createClientSocketFactory picks the client credential store through loadKeyStore, wraps it in a
 * key manager and leaves trust to the platform defaults. createDefaultSocketFactory does the
 * reverse, offering no client key and trusting the default and CA stores. Both contexts come from
 * createTlsContext, and no state is kept between calls.
 */
package mdm.tls;

import okhttp3.TlsVersion;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.auth5.KeyStoreHolder;
import app.enrollment2.EnrolledCertificates.Certificate2;
import app.enrollment2.EnrolledCertificates.Certificate2.PkcsCertificate;
import com.quanorix.mdmcore.core.entities.SingleClientCertKeyManager;
import com.quanorix.nativeapi.common.SslCertificatesValidityManager;

public final class TlsSocketFactoryProvider {
	public TlsSocketFactoryProvider() {
	}

	/**
	 * Expects a list of InputStreams, each holding one encoded certificate; they are imported into
	 * a fresh default-type store as MDMProfile0, MDMProfile1 and so on, and checked alongside the
	 * CA store.
	 */
	public final X509TrustManager createTrustManager(List trustedCerts) {
		Objects.requireNonNull(trustedCerts);
		KeyStoreCertImporter importer = new KeyStoreCertImporter(
			new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT),
			"MDMProfile"
		);

		return new SslCertificatesValidityManager(
			importer.parseCertificates(trustedCerts).getKeyStore(),
			new KeyStoreHolder(KeyStoreHolder.KeyStoreType.CA_STORE).getKeyStore()
		);
	}

	public final SSLSocketFactory createClientSocketFactory(
		Certificate2 credentials,
		KeyStore.PrivateKeyEntry enrollmentKeyEntry
	) {
		try {
			Objects.requireNonNull(credentials);
			SSLContext context = this.createTlsContext();
			// Null trust managers and a null random source make the context use the platform
			// defaults for both.
			context.init(this.createKeyManagers(credentials, enrollmentKeyEntry), null, null);
			SSLSocketFactory socketFactory = context.getSocketFactory();
			Objects.requireNonNull(socketFactory);
			return socketFactory;
		} catch (Throwable error) {
			// Checked exceptions from key store loading or context setup escape unwrapped through
			// sneakyThrow, even though the method declares none.
			throw sneakyThrow(error);
		}
	}

	public final SSLSocketFactory createDefaultSocketFactory()
		throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext context = this.createTlsContext();
		context.init(
			null,
			new TrustManager[]{new SslCertificatesValidityManager(
				new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT).getKeyStore(),
				new KeyStoreHolder(KeyStoreHolder.KeyStoreType.CA_STORE).getKeyStore()
			)},
			null);
		SSLSocketFactory socketFactory = context.getSocketFactory();
		Objects.requireNonNull(socketFactory);
		return socketFactory;
	}

	public final KeyManager[] createKeyManagers(
		Certificate2 credentials,
		KeyStore.PrivateKeyEntry enrollmentKeyEntry
	)
		throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
		KeyStoreHolder keyStore = this.loadKeyStore(credentials, enrollmentKeyEntry);
		// Only one key manager is offered, built over the selected store.
		return new KeyManager[]{(KeyManager) (new SingleClientCertKeyManager(keyStore.getKeyStore()))};
	}

	public final KeyStoreHolder loadKeyStore(
		Certificate2 credentials,
		KeyStore.PrivateKeyEntry enrollmentKeyEntry
	)
		throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		KeyStoreHolder keyStore;
		// An enrollment key entry takes priority; only without one do the credentials decide the
		// store.
		if (enrollmentKeyEntry == null) {
			keyStore = this.loadCredentialStore(credentials);
		} else {
			keyStore = this.keyStoreFromEntry(enrollmentKeyEntry);
		}

		return keyStore;
	}

	public final KeyStoreHolder loadCredentialStore(Certificate2 credentials)
		throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		// Only PKCS#12 credentials supply key material here; for any other Certificate2 type a new
		// default-type store is returned instead of a loaded one.
		if (credentials instanceof PkcsCertificate) {
			KeyStoreHolder keyStore = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.PKCS12);
			PkcsCertificate certificate = (PkcsCertificate) credentials;
			ByteArrayInputStream certData = certificate.getCertData();
			char[] password = certificate.getCertPassword().toCharArray();
			Objects.requireNonNull(password);
			keyStore.loadKeyStore(certData, password);
			return keyStore;
		}

		return new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT);
	}

	public final KeyStoreHolder keyStoreFromEntry(KeyStore.PrivateKeyEntry entry) {
		KeyStoreHolder keyStore = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.PKCS12);
		// The entry is stored with a null password under a fixed alias, keeping the full
		// certificate chain from the entry.
		keyStore.setKeyEntry("mdmCoreClientCert", entry.getPrivateKey(), null, entry.getCertificateChain());
		return keyStore;
	}

	public final SSLContext createTlsContext() throws NoSuchAlgorithmException {
		// Requests the protocol by its JSSE name, so a platform without TLS 1.3 throws
		// NoSuchAlgorithmException here.
		SSLContext context = SSLContext.getInstance(TlsVersion.TLS_1_3.javaName());
		Objects.requireNonNull(context);
		return context;
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
