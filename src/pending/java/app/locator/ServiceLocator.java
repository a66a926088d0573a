package app.locator;

import app.provider.AppMonitorProvider;

import java.util.Map;

public class ServiceLocator {
    public final Map<Class, AppMonitorProvider<? extends Service2>> providers;

    public ServiceLocator(Map<Class, AppMonitorProvider<? extends Service2>> providers) {
        this.providers = providers;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Service2> T getService(Class<T> tClass) {
        AppMonitorProvider<T> provider = (AppMonitorProvider<T>) providers.get(tClass);

        if (provider == null) {
            throw new RuntimeException("Provider not found for class:" + tClass.getName());
        }

        return provider.get();
    }
}
