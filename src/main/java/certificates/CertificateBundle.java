/*
 * Gives access to three X.509 certificates: signing, encryption and issuer.
 */
package certificates;

import java.security.cert.X509Certificate;

public interface CertificateBundle {

    X509Certificate getSigningCertificate();

    X509Certificate getEncryptionCertificate();

    X509Certificate getIssuerCertificate();
}
