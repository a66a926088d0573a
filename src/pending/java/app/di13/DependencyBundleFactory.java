/*
 * A Dagger factory for DependencyBundle that keeps one provider per constructor argument. Each get
 * call asks all three providers for a value and passes the results to newInstance, which builds a
 * new bundle. create is the static way to wire the providers, and newInstance can also build a
 * bundle directly from ready values.
 */
package app.di13;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.request.EcpSender;

import app.common.AppConfig;

import nl.Handler2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DependencyBundleFactory implements Factory<DependencyBundle> {
    /**
     * The providers are stored untyped, so get casts each result to the matching constructor
     * parameter type.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public DependencyBundleFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static DependencyBundleFactory create(Provider<EcpSender> firstProvider, Provider<AppConfig> secondProvider,
            Provider<Handler2> thirdProvider) {
        return new DependencyBundleFactory(firstProvider, secondProvider, thirdProvider);
    }

    public static DependencyBundle newInstance(EcpSender first, AppConfig second, Handler2 third) {
        return new DependencyBundle(first, second, third);
    }

    @Override
    public DependencyBundle get() {
        return newInstance((EcpSender) this.firstProvider.get(), (AppConfig) this.secondProvider.get(), (Handler2) this.thirdProvider.get());
    }
}
