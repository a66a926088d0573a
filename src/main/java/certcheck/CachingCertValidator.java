/*
 * Wraps another CertValidator and remembers each verdict in a HashMap keyed by certificate, so a
 * repeated certificate is answered without calling the delegate again; isTrusted is synchronized,
 * so lookups and delegate calls on one instance run one at a time.
 */
package certcheck;

import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;

/**
 * A CertValidator wrapper that caches results of the delegated validator.
 */
public final class CachingCertValidator implements CertValidator {

    public final CertValidator delegate;
    public final Map<X509Certificate, Boolean> cache;

    public CachingCertValidator(CertValidator delegate) {
        this.delegate = delegate;
        this.cache = new HashMap<>();
    }

    @Override
    public synchronized boolean isTrusted(X509Certificate cert) {
        if (cache.containsKey(cert)) {
            return this.cache.get(cert);
        }

        boolean result = this.delegate.isTrusted(cert);
        this.cache.put(cert, result);
        return result;
    }
}
