/*
 * Dagger factory typed as ServiceInvoker that holds only a provider of SettingsServiceModule; the
 * BaseModule2 argument is not stored. get() goes through resolveInstance, and the static create
 * builds a factory from the same two arguments.
 */
package app.di4;

import app.invoker.ServiceInvoker;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceInvokerFactory implements Factory<ServiceInvoker> {
    public final Provider<SettingsServiceModule> providerProvider;

    public ServiceInvokerFactory(BaseModule2 module,
            Provider<SettingsServiceModule> providerProvider) {
        this.providerProvider = providerProvider;
    }

    /**
     * Each call asks the held provider afresh for a SettingsServiceModule; nothing from earlier
     * calls is kept.
     */
    public ServiceInvoker resolveInstance() {
        provide(null, providerProvider.get());
        return null;
    }

    @Override
    public ServiceInvoker get() {
        // get() delegates to resolveInstance, which resolves the SettingsServiceModule before
        // provide() is entered.
        resolveInstance();
        return null;
    }

    public static ServiceInvokerFactory create(BaseModule2 module,
            Provider<SettingsServiceModule> providerProvider) {
        return new ServiceInvokerFactory(module, providerProvider);
    }

    public static ServiceInvoker provide(BaseModule2 instance, SettingsServiceModule provider) {
        // Always throws NullPointerException; no module instance is supplied.
        throw null;
    }
}
