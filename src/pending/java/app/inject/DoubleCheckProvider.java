/*
 * Caches the value of a wrapped provider. get asks the delegate only while the instance field
 * still holds the UNINITIALIZED marker, stores the result and then drops the delegate reference.
 * Reads use double-checked locking on the volatile field, so no lock is taken once a value is
 * stored.
 */
package app.inject;


public final class DoubleCheckProvider implements javax.inject.Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile javax.inject.Provider delegate;

    public DoubleCheckProvider(javax.inject.Provider appMonitorProvider) {
        this.delegate = appMonitorProvider;
    }

    public static javax.inject.Provider of(javax.inject.Provider appMonitorProvider) {
        Preconditions.requireNonNullInstance(appMonitorProvider);
        return appMonitorProvider instanceof DoubleCheckProvider ? appMonitorProvider : new DoubleCheckProvider(appMonitorProvider);
    }

    /**
     * If nothing was stored yet, or the same object was, the new value is returned; a different
     * stored object means get was re-entered, and null is returned.
     */
    public static Object checkResult(Object obj, Object obj2) {
        Object obj3 = UNINITIALIZED;
        if (obj != obj3) {
            if (obj == obj2) {
                return obj2;
            }
            dagger.internal.d_2.a("Scoped provider was invoked recursively returning different results: ", obj, " & ", obj2, ". This is likely due to a circular dependency.");
            return null;
        }
        return obj2;
    }

    @Override // app.monitor.javax.inject.Provider
    public Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                // Re-read under the lock, since another thread may have stored the value after the
                // unlocked check.
                if (obj == obj2) {
                    obj = this.delegate.get();
                    this.instance = checkResult(this.instance, obj);
                    this.delegate = null;
                }
            }
        }
        return obj;
    }
}
