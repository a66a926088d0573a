/*
 * Hands out a CertSelectors bundle per CertStore, creating it when the cache has none and reusing
 * the cached one afterwards.
 */
package certificates;

import java.security.cert.CertStore;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class CertificateBundleFactoryImpl implements CertificateBundleFactory {
    /**
     * Weak keys let an entry disappear once its CertStore is otherwise unreachable; the wrapper
     * synchronizes each single map call.
     */
    public static final Map<CertStore, CertificateBundle> cache = Collections.synchronizedMap(new WeakHashMap());

    @Override
    public CertificateBundle create(CertStore certStore) {
        Map<CertStore, CertificateBundle> map = cache;
        CertificateBundle instance = map.get(certStore);
        if (instance == null) {
            instance = new CertSelectors(certStore);
            map.put(certStore, instance);
        }
        return instance;
    }
}
