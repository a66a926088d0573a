/*
 * Provider factory that returns the one object it was built with; of rejects null, while the
 * shared EMPTY instance holds null.
 */
package app.inject;

public final class InstanceFactory implements ProviderFactory {
    public static final InstanceFactory EMPTY = new InstanceFactory(null);
    public final Object instance;

    public static ProviderFactory of(Object obj) {
        return new InstanceFactory(Preconditions.checkNotNull(obj, "instance cannot be null"));
    }

    @Override // app.monitor.AppMonitorProvider
    public Object get() {
        return this.instance;
    }

    public InstanceFactory(Object obj) {
        this.instance = obj;
    }
}
