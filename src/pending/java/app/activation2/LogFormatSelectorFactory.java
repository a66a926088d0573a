/*
 * Builds a LogFormatSelector from a SyncSettings and an AvLogFormatter, pulling both from Dagger
 * providers each time get is called.
 */
package app.activation2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import mdm.settings.SyncSettings;

@DaggerGenerated
@QualifierMetadata({

})
@ScopeMetadata

public final class LogFormatSelectorFactory
    
    implements Factory<LogFormatSelector>
{

    // This provider supplies the SyncSettings, whatever its name suggests, and get casts its
    // result to that type.
    public final Provider logTypesProvider;

    public final Provider formatterProvider;

    public LogFormatSelectorFactory(Provider provider, Provider provider1)
    {
        logTypesProvider = provider;
        formatterProvider = provider1;
    }

    public static LogFormatSelectorFactory create(Provider<SyncSettings> provider, Provider<AvLogFormatter> provider1)
    {
        return new LogFormatSelectorFactory(provider, provider1);
    }

    public static LogFormatSelector newInstance(SyncSettings syncsettings, AvLogFormatter avlogformatter)
    {
        return new LogFormatSelector(syncsettings, avlogformatter);
    }

    @Override
    public LogFormatSelector get()
    {
        // Both providers are queried on each call, so each selector receives whatever instances
        // those providers return at that moment.
        return newInstance((SyncSettings)logTypesProvider.get(), (AvLogFormatter)formatterProvider.get());
    }

}
