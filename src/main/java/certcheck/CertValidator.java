/*
 * Contract for judging whether a single X.509 certificate is trusted.
 */
package certcheck;

import java.security.cert.X509Certificate;

public interface CertValidator {
    boolean isTrusted(X509Certificate cert);
}
