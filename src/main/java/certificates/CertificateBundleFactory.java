/*
 * Builds a CertificateBundle from the certificates held in a CertStore.
 */
package certificates;

import java.security.cert.CertStore;

public interface CertificateBundleFactory {

    CertificateBundle create(CertStore certStore);
}
