/*
 * Template for obtaining a CertificateFactory: getCertificateFactory only delegates to the
 * subclass's createCertificateFactory, so each subclass decides which security provider backs the
 * factory.
 */
package certificate;

import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public abstract class CertificateFactoryProvider {

    public CertificateFactory getCertificateFactory(String type) throws NoSuchProviderException, CertificateException {
        return createCertificateFactory(type);
    }

    public abstract CertificateFactory createCertificateFactory(String type) throws NoSuchProviderException, CertificateException;
}
