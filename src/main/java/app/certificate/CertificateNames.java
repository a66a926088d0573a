/*
 * Parses a certificate's subject DN, rendered in RFC 1779 form, into SubjectAltNames entries for
 * prefix lookups.
 */
package app.certificate;

import java.security.cert.X509Certificate;

public abstract class CertificateNames {
    public static final SubjectAltNames parse(X509Certificate certificate) {
        SubjectAltNames.Parser parser = SubjectAltNames.parser;
        String name = certificate.getSubjectX500Principal().getName("RFC1779");
        return parser.parse(name);
    }
}
