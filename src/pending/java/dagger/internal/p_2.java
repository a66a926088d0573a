/*
 * Caching provider: the first get runs the wrapped provider and stores its result in b in place of
 * the sentinel c, and later calls return that stored result.
 */
package dagger.internal;

public final class p_2 implements l_2 {
    public static final Object c = new Object();
    public volatile Object b;
    public volatile l_2 a;

    public p_2(l_2 provider) {
        this.b = c;
        this.a = provider;
    }

    public static l_2 a(l_2 provider) {
        if (provider instanceof p_2) {
            return provider;
        } else if (provider instanceof e_2) {
            return provider;
        } else {
            return new p_2((l_2) k_2.b(provider));
        }
    }

    @Override
    public Object get() {
        Object localInstance = b;
        if (localInstance == c) {
            l_2 localProvider = a;
            if (localProvider == null) {
                return b;
            }
            localInstance = localProvider.get();
            // b is set before a is cleared, so a thread that finds a null can return b; without a
            // lock, racing first calls may each run the delegate.
            b = localInstance;
            a = null;
        }
        return localInstance;
    }
}
