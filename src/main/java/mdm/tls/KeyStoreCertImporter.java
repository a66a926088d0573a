/*
 * Loads X.509 certificates and a private key entry into one shared key store under a fixed alias
 * prefix. parseCertificates turns raw streams into certificates and passes them to
 * importCertificates, which stores them under numbered aliases. storeKeyEntry instead places an
 * enrolled key and its certificate under the bare alias. The same holder is returned so callers
 * can read the filled store.
 */
package mdm.tls;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.auth5.KeyStoreHolder;
import app.certificate.CertificateEnroller;
import kotlin.collections.CollectionsKt;

public final class KeyStoreCertImporter {
	public final KeyStoreHolder keyStore;
	public final String alias;

	public KeyStoreCertImporter(
		KeyStoreHolder keyStore,
		String alias
	) {
		Objects.requireNonNull(keyStore);
		Objects.requireNonNull(alias);
		this.keyStore = keyStore;
		this.alias = alias;
	}

	public KeyStoreHolder importCertificates(List<X509Certificate> certificates) {
		Objects.requireNonNull(certificates);
		int index = 0;

		for (X509Certificate cert: certificates
		) {
			// Aliases are the prefix plus a zero-based index, so with alias "MDMProfile" two
			// certificates go to "MDMProfile0" and "MDMProfile1"; an empty list leaves the store
			// as it was.
			this.keyStore.setCertificate(this.alias + index, cert);
			index++;
		}

		return this.keyStore;
	}

	public void storeKeyEntry(CertificateEnroller.EnrollmentResult result) {
		Objects.requireNonNull(result);
		// Stored with a null password and a one-element chain holding only the enrolled
		// certificate.
		this.keyStore.setKeyEntry(
			this.alias,
			result.getPrivateKey(),
			null,
			CollectionsKt.listOf(result.getCert()).toArray(new Certificate[0])
		);
	}

	public KeyStoreHolder parseCertificates(List<? extends InputStream> certificateStreams) {
		try {
			Objects.requireNonNull(certificateStreams);
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			ArrayList<X509Certificate> trustedCerts =
				new ArrayList<>(CollectionsKt.collectionSizeOrDefault(certificateStreams, 10));

			// A stream that fails to parse stops the loop and its exception is rethrown as is, so
			// no certificate from the list is imported.
			for (InputStream stream : certificateStreams) {
				Certificate certificate = factory.generateCertificate(stream);
				Objects.requireNonNull(certificate);
				trustedCerts.add((X509Certificate) certificate);
			}

			return importCertificates(trustedCerts);
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	// Rethrows checked exceptions without declaring them.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
