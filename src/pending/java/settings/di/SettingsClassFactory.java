/*
 * Exposes the class returned by SettingsClassProvider as an injectable binding: get delegates to
 * provideSettingsClass, which asks the provider on each call and fails through Dagger's
 * checkNotNullFromProvides if the provider returns null.
 */
package settings.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import settings.SettingFactory;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("com.quanorix.next.hilt.qualifier.SettingsClass")
public final class SettingsClassFactory implements Factory<Class<? extends SettingFactory>> {
    public final SettingsClassProvider provider;

    public SettingsClassFactory(SettingsClassProvider provider) {
        this.provider = provider;
    }

    public static SettingsClassFactory create(SettingsClassProvider provider) {
        return new SettingsClassFactory(provider);
    }

    public static Class provideSettingsClass(SettingsClassProvider instance) {
        return (Class) Preconditions.checkNotNullFromProvides(instance.getSettingsClass());
    }

    @Override
    public Class get() {
        // Reads the provider on every call; nothing is cached.
        return provideSettingsClass(provider);
    }
}
