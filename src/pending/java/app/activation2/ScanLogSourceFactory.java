/*
 * Builds a StatisticsCalculator from a LocalizedContextProvider and a SyncStatusChecker supplied
 * by Dagger providers, creating a new calculator on each get call.
 */
package app.activation2;

import app.locale.LocalizedContextProvider;

import app.sync3.SyncStatusChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({

})
@ScopeMetadata

public final class ScanLogSourceFactory
    
    implements Factory<StatisticsCalculator>
{

    // Supplies the LocalizedContextProvider, the first constructor argument.
    public final Provider sourceProvider;

    // Supplies the SyncStatusChecker, the second constructor argument.
    public final Provider formatterProvider;

    public ScanLogSourceFactory(Provider provider, Provider provider1)
    {
        sourceProvider = provider;
        formatterProvider = provider1;
    }

    public static ScanLogSourceFactory create(Provider<LocalizedContextProvider> provider, Provider<SyncStatusChecker> provider1)
    {
        return new ScanLogSourceFactory(provider, provider1);
    }

    public static StatisticsCalculator newInstance(LocalizedContextProvider localizedcontextprovider, SyncStatusChecker syncstatuschecker)
    {
        return new StatisticsCalculator(localizedcontextprovider, syncstatuschecker);
    }

    @Override
    public StatisticsCalculator get()
    {
        // The casts match the provider types create was given. A provider yielding another type
        // would fail here with ClassCastException.
        return newInstance((LocalizedContextProvider)sourceProvider.get(), (SyncStatusChecker)formatterProvider.get());
    }

}
