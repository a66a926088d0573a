/*
 * Dagger factory that produces a Processor by resolving a DeviceInfo from its provider on each
 * get() and passing it to CatalogModule.provideBindingE. The static create and provide mirror the
 * constructor and get(), so a caller can build the factory or the value without an instance.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import nl.Processor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CatalogBindingFactory implements Factory<Processor> {
    public final Provider<DeviceInfo> providerProvider;

    public final CatalogModule module;

    public CatalogBindingFactory(CatalogModule module, Provider<DeviceInfo> providerProvider) {
        this.module = module;
        this.providerProvider = providerProvider;
    }

    @Override
    public Processor get() {
        return provide(module, providerProvider.get());
    }

    public static CatalogBindingFactory create(CatalogModule module,
                                               Provider<DeviceInfo> providerProvider) {
        return new CatalogBindingFactory(module, providerProvider);
    }

    public static Processor provide(CatalogModule instance, DeviceInfo provider) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so get() never yields null.
        return Preconditions.checkNotNullFromProvides(instance.provideBindingE(provider));
    }
}
