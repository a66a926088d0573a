/*
 * Provider strategy that lets the JVM pick the most preferred registered provider that supports
 * the requested certificate type.
 */
package certificate;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class DefaultCertificateFactoryProvider extends CertificateFactoryProvider {
    @Override
    public CertificateFactory createCertificateFactory(String type) throws CertificateException {
        return CertificateFactory.getInstance(type);
    }
}
