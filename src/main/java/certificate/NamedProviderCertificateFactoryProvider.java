/*
 * Provider strategy that ties certificate factory creation to one security provider, chosen by
 * name when the strategy is constructed.
 */
package certificate;

import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class NamedProviderCertificateFactoryProvider extends CertificateFactoryProvider {

    public final String providerName;

    public NamedProviderCertificateFactoryProvider(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public CertificateFactory createCertificateFactory(String type) throws NoSuchProviderException, CertificateException {
        // Throws NoSuchProviderException when no provider with this name is registered.
        return CertificateFactory.getInstance(type, providerName);
    }
}
