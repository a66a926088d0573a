/*
 * Dagger factory that builds a SessionStore from a SettingsServiceModule provider and a TimeSource
 * provider. Being unscoped, get() resolves both providers and returns a new store, with its own
 * empty entry set, on every call.
 */
package app.session;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.time.TimeSource;
import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionStoreFactory implements Factory<SessionStore> {
    public final Provider storeProvider;
    public final Provider settingsProvider;

    public SessionStoreFactory(Provider upstream, Provider settings) {
        this.storeProvider = upstream;
        this.settingsProvider = settings;
    }

    @Override
    public SessionStore get() {
        // storeProvider yields the SettingsServiceModule and settingsProvider the TimeSource; the
        // casts depend on the constructor receiving the providers in that order.
        return newInstance((SettingsServiceModule) this.storeProvider.get(), (TimeSource) this.settingsProvider.get());
    }

    public static SessionStoreFactory create(Provider<SettingsServiceModule> repositoryProvider, Provider<TimeSource> timeSourceProvider) {
        return new SessionStoreFactory(repositoryProvider, timeSourceProvider);
    }

    public static SessionStore newInstance(SettingsServiceModule settingsRepository, TimeSource timeSource) {
        return new SessionStore(settingsRepository, timeSource);
    }
}
