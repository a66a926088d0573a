/*
 * Dagger factory that builds a new ItemCounter on each get() from the SettingsServiceModule its
 * provider returns; the Singleton scope is only recorded as metadata here.
 */
package app.category;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ItemCounterFactory implements Factory<ItemCounter>
{
    /**
     * Raw Provider; get() casts its value to SettingsServiceModule.
     */
    public final Provider provider;

    public ItemCounterFactory(Provider provider)
    {
        this.provider = provider;
    }

    public static ItemCounterFactory create(Provider<SettingsServiceModule> provider)
    {
        return new ItemCounterFactory(provider);
    }

    /**
     * Direct construction for callers that already hold the settings, bypassing the provider.
     */
    public static ItemCounter newInstance(SettingsServiceModule settings)
    {
        return new ItemCounter(settings);
    }

    @Override
    public ItemCounter get()
    {
        return newInstance((SettingsServiceModule) provider.get());
    }
}
