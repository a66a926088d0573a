/*
 * Dagger factory that builds a Producer by pulling one value from each of eight providers and
 * passing them, together with the AccountInfoFactory module, to createCombinedSource. The class
 * keeps no cache of its own, so every get() call asks every provider again and invokes the module
 * method again; whether instances are shared depends on the providers passed in. The static create
 * and proxyProvide methods let generated components build the factory and call the module method
 * directly without an instance.
 */
package app.account.factory;

import app.association4.AssociationStatusReader;
import app.callback.Producer;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import device.info.NameFetcher;
import nl.Processor;
import platform.DeviceAbi;

/**
 * The three qualifier names are recorded as metadata only, and the scope metadata carries no scope
 * value.
 */
@DaggerGenerated
@QualifierMetadata({"com.quanorix.feature.pelnero.domain.association.di.qualifier.UserFingerprint",
        "com.quanorix.feature.pelnero.domain.association.di.qualifier.SubscriberId",
        "com.quanorix.next.hilt.qualifier.CustomizationAssociationId"})
@ScopeMetadata
public final class AssociationFactory implements dagger.internal.Factory<Producer> {
    public final dagger.internal.Provider<DeviceAbi> deviceAbiProvider;
    // Module instance whose createCombinedSource does the real construction; it is held directly,
    // not through a provider.
    public final AccountInfoFactory module;
    public final dagger.internal.Provider<Processor> processorProvider;
    public final dagger.internal.Provider<LocalizationServiceModule> profileClockProvider;
    public final dagger.internal.Provider<NameFetcher> nameFetcherProvider;
    public final dagger.internal.Provider<AssociationStatusReader> associationStatusReaderProvider;
    public final dagger.internal.Provider<Producer> producerProvider;
    // Both Optional providers share one type, so only their position tells them apart; swapping
    // them in create or the constructor compiles but feeds each value into the other parameter.
    public final dagger.internal.Provider<java.util.Optional<Producer>> optionalProvider;
    public final dagger.internal.Provider<java.util.Optional<Producer>> optionalProvider2;

    public AssociationFactory(
        AccountInfoFactory module,
        dagger.internal.Provider<AssociationStatusReader> associationStatusReaderProvider,
        dagger.internal.Provider<DeviceAbi> deviceAbiProvider,
        dagger.internal.Provider<Processor> processorProvider,
        dagger.internal.Provider<LocalizationServiceModule> profileClockProvider,
        dagger.internal.Provider<NameFetcher> nameFetcherProvider,
        dagger.internal.Provider<Producer> producerProvider,
        dagger.internal.Provider<java.util.Optional<Producer>> optionalProvider,
        dagger.internal.Provider<java.util.Optional<Producer>> optionalProvider2) {

        // Only stores references; no provider is invoked until get(), so building the factory
        // triggers no dependency work.
        this.module = module;
        this.associationStatusReaderProvider = associationStatusReaderProvider;
        this.deviceAbiProvider = deviceAbiProvider;
        this.processorProvider = processorProvider;
        this.profileClockProvider = profileClockProvider;
        this.nameFetcherProvider = nameFetcherProvider;
        this.producerProvider = producerProvider;
        this.optionalProvider = optionalProvider;
        this.optionalProvider2 = optionalProvider2;
    }

    public static AssociationFactory create(
        AccountInfoFactory module,
        dagger.internal.Provider<AssociationStatusReader> associationStatusReaderProvider,
        dagger.internal.Provider<DeviceAbi> deviceAbiProvider,
        dagger.internal.Provider<Processor> processorProvider,
        dagger.internal.Provider<LocalizationServiceModule> profileClockProvider,
        dagger.internal.Provider<NameFetcher> nameFetcherProvider,
        dagger.internal.Provider<Producer> producerProvider,
        dagger.internal.Provider<java.util.Optional<Producer>> optionalProvider,
        dagger.internal.Provider<java.util.Optional<Producer>> optionalProvider2) {
        return new AssociationFactory(
            module,
            associationStatusReaderProvider,
            deviceAbiProvider,
            processorProvider,
            profileClockProvider,
            nameFetcherProvider,
            producerProvider,
            optionalProvider,
            optionalProvider2
        );
    }

    public static Producer proxyProvide(AccountInfoFactory module, AssociationStatusReader associationStatusReader, DeviceAbi deviceAbi, Processor processor, LocalizationServiceModule profileClock, NameFetcher nameFetcher, Producer producer, java.util.Optional<Producer> optional, java.util.Optional<Producer> optional2) {
        // checkNotNullFromProvides throws NullPointerException if createCombinedSource returns
        // null, so a Producer from here is never null.
        return (Producer) dagger.internal.Preconditions.checkNotNullFromProvides(module.createCombinedSource(associationStatusReader, deviceAbi, processor, profileClock, nameFetcher, producer, optional, optional2));
    }

    @Override
    public Producer get() {
        // Providers are resolved left to right in the module method's parameter order; an
        // exception from one stops the call before later providers run.
        return proxyProvide(
            this.module, this.associationStatusReaderProvider.get(), this.deviceAbiProvider.get(), this.processorProvider.get(), this.profileClockProvider.get(), this.nameFetcherProvider.get(), this.producerProvider.get(), this.optionalProvider.get(), this.optionalProvider2.get()
        );
    }
}
