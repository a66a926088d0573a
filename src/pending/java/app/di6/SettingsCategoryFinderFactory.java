/*
 * Dagger factory that builds a SettingsCategoryFinder, pulling the SettingClassRegistry from its
 * provider on each get call, so every call returns a new finder.
 */
package app.di6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingClassRegistry;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsCategoryFinderFactory
implements Factory<SettingsCategoryFinder> {
    /**
     * Held as a raw Provider; get casts what it supplies to SettingClassRegistry, so a provider of
     * another type fails there with ClassCastException.
     */
    public final Provider registry;

    public SettingsCategoryFinderFactory(Provider registry) {
        this.registry = registry;
    }

    public static SettingsCategoryFinderFactory create(Provider<SettingClassRegistry> registry) {
        return new SettingsCategoryFinderFactory(registry);
    }

    public static SettingsCategoryFinder newInstance(SettingClassRegistry registry) {
        return new SettingsCategoryFinder(registry);
    }

    @Override
    public SettingsCategoryFinder get() {
        return SettingsCategoryFinderFactory.newInstance((SettingClassRegistry)this.registry.get());
    }
}
