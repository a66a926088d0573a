/*
 * Dagger factory that supplies the ValueSource binding. get takes a SettingsStatusProvider from
 * its provider and passes it to ConsentModule.provideSettingsStore, which returns that same
 * object. The result passes through checkNotNullFromProvides, so a null result fails at injection
 * time. Nothing is cached, so every get call asks the provider again.
 */
package consent.di;

import app.jobs.SettingsStatusProvider;
import app.provider3.ValueSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsStoreFactory
implements Factory<ValueSource> {
    public final Provider provider;
    public final ConsentModule module;

    public SettingsStoreFactory(ConsentModule consentModule, Provider settingsStatusProvider) {
        this.module = consentModule;
        this.provider = settingsStatusProvider;
    }

    public static SettingsStoreFactory create(ConsentModule consentModule, Provider<SettingsStatusProvider> settingsStatusProvider) {
        SettingsStoreFactory settingsStoreFactory = new SettingsStoreFactory(consentModule, settingsStatusProvider);
        return settingsStoreFactory;
    }

    public static ValueSource proxyProvide(ConsentModule module, SettingsStatusProvider settingsStatusProvider) {
        return (ValueSource) Preconditions.checkNotNullFromProvides(module.provideSettingsStore(settingsStatusProvider));
    }

    @Override
    public ValueSource get() {
        return SettingsStoreFactory.proxyProvide(this.module, (SettingsStatusProvider) this.provider.get());
    }
}
