/*
 * Converts a BouncyCastle certificate holder into a JCA X509Certificate by re-parsing its DER
 * bytes through a CertificateFactory taken from a replaceable provider strategy. The strategy
 * starts as the JVM-wide provider lookup and can be switched to a named provider with withProvider
 * before parsing. Encoding and provider lookup failures are rewrapped as the nested exception
 * types, which keep the original cause.
 */
package certificate;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;

public class CertificateParser {
    /**
     * Mutable and per instance; withProvider replaces it, so every later parse on this parser uses
     * the new provider.
     */
    public CertificateFactoryProvider factoryProvider = new DefaultCertificateFactoryProvider();

    public X509Certificate parseCertificate(org.bouncycastle.cert.X509CertificateHolder encoded) throws CertificateException {
        try {
            CertificateFactory factory = factoryProvider.getCertificateFactory("X.509");
            // The cast relies on an "X.509" factory returning X509Certificate objects.
            return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(encoded.getEncoded()));
        } catch (IOException e) {
            // The IOException here comes from encoded.getEncoded() and is reported as a parsing
            // failure.
            throw new CertificateParseFailure("exception parsing certificate: " + e.getMessage(), e);
        } catch (NoSuchProviderException e) {
            // Only the named-provider strategy declares this exception, for a provider name the
            // JVM does not have registered.
            throw new CertificateProviderException("cannot find required provider:" + e.getMessage(), e);
        }
    }

    /**
     * Returns this for chaining. The name is not checked here, so an unknown name fails only at
     * the next parseCertificate.
     */
    public CertificateParser withProvider(String providerName) {
        factoryProvider = new NamedProviderCertificateFactoryProvider(providerName);
        return this;
    }

    public static class CertificateParseFailure extends CertificateParsingException {

        /**
         * The cause is kept in a field and returned by getCause because the superclass constructor
         * used here takes only the message.
         */
        public Throwable cause;

        public CertificateParseFailure(String msg, Throwable t) {
            super(msg);
            cause = t;
        }

        @Override
        public Throwable getCause() {
            return cause;
        }
    }

    public static class CertificateProviderException extends CertificateException {

        /**
         * Same cause-holding pattern as CertificateParseFailure, but this type is used for
         * provider lookup errors rather than bad encodings.
         */
        public Throwable cause;

        public CertificateProviderException(String msg, Throwable t) {
            super(msg);
            cause = t;
        }

        @Override
        public Throwable getCause() {
            return cause;
        }
    }
}
