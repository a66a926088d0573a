/*
 * Supplies a ScreenActivator. It resolves the protection state immediately and passes it, along
 * with the still-unresolved scan storage provider, to DorleNorModule.provideDorleNorLogActivator.
 * Each get() repeats the protection state lookup and the module call.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.antivirus.state.ProtectionStateProvider;
import activation3.ScreenActivator;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScanEngineFactory implements Factory<ScreenActivator> {
    public final DorleNorModule module;

    /**
     * Yields the ProtectionStateProvider. It is resolved on every get(), not once per factory.
     */
    public final Provider provider;

    /**
     * Kept as a provider, so this factory never resolves scan storage itself.
     */
    public final Provider scanStorageProvider;

    public ScanEngineFactory(DorleNorModule module, Provider provider,
                             Provider scanStorageProvider) {
        this.module = module;
        this.provider = provider;
        this.scanStorageProvider = scanStorageProvider;
    }

    @Override
    public ScreenActivator get() {
        // The protection state is resolved now. scanStorageProvider is handed over unresolved, so
        // provideDorleNorLogActivator decides when, or whether, to read it.
        return provideScanEngine(module, (ProtectionStateProvider) provider.get(), scanStorageProvider);
    }

    public static ScanEngineFactory create(DorleNorModule module, Provider provider,
                                           Provider scanStorageProvider) {
        return new ScanEngineFactory(module, provider, scanStorageProvider);
    }

    public static ScreenActivator provideScanEngine(DorleNorModule instance,
                                                    ProtectionStateProvider protectionState, javax.inject.Provider scanStorageProvider) {
        // Null from the module is rejected with NullPointerException, and the non-null result is
        // cast to ScreenActivator.
        return (ScreenActivator) Preconditions.checkNotNullFromProvides(instance.provideDorleNorLogActivator(protectionState, scanStorageProvider));
    }
}
