/*
 * Dagger factory for ScreenActivator, built by the static ProvidersModule2.provideAdapterFromF90.
 * The ClockProvider is resolved on every get(), while the DeviceClock provider is handed over
 * unresolved. The module method therefore decides whether and when a DeviceClock is obtained.
 */
package app.di4;

import activation3.ScreenActivator;
import clock.ClockProvider;
import clock.DeviceClock;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClockPairBindingFactory implements Factory<ScreenActivator> {
    public final Provider<ClockProvider> firstProvider;

    public final Provider<DeviceClock> secondProvider;

    public ClockPairBindingFactory(Provider<ClockProvider> firstProvider,
                                   Provider<DeviceClock> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public ScreenActivator get() {
        // secondProvider is passed as is; dagger.internal.Provider extends javax.inject.Provider,
        // which is the type provide() accepts.
        return provide(firstProvider.get(), secondProvider);
    }

    public static ClockPairBindingFactory create(Provider<ClockProvider> firstProvider,
                                                 Provider<DeviceClock> secondProvider) {
        return new ClockPairBindingFactory(firstProvider, secondProvider);
    }

    /**
     * No module instance is needed because the module method is static; the raw Provider type
     * drops the DeviceClock type argument.
     */
    public static ScreenActivator provide(ClockProvider firstProvider,
                                          javax.inject.Provider secondProvider) {
        return Preconditions.checkNotNullFromProvides(ProvidersModule2.provideAdapterFromF90(firstProvider, secondProvider));
    }
}
