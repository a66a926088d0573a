/*
 * Returns a Service2 instance by looking up the provider registered for the requested class in an
 * injected map.
 */
package app.locator;


import java.util.Map;

public class ServiceLocator {
    public final Map<Class, javax.inject.Provider<? extends Service2>> providers;

    public ServiceLocator(Map<Class, javax.inject.Provider<? extends Service2>> providers) {
        this.providers = providers;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Service2> T getService(Class<T> tClass) {
        javax.inject.Provider<T> provider = (javax.inject.Provider<T>) providers.get(tClass);

        // An unregistered class throws a RuntimeException naming it rather than returning null.
        if (provider == null) {
            throw new RuntimeException("Provider not found for class:" + tClass.getName());
        }

        return provider.get();
    }
}
