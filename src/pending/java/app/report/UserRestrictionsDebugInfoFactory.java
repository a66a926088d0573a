/*
 * A Dagger factory for UserRestrictionsDebugInfo. create wraps a settings provider. Each get call
 * resolves it and passes it to newInstance, so every call returns a new UserRestrictionsDebugInfo
 * holding the provider's current settings module.
 */
package app.report;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRestrictionsDebugInfoFactory implements Factory<UserRestrictionsDebugInfo> {

    /**
     * This is a raw provider; the cast in get() is the only check that it supplies a
     * SettingsServiceModule.
     */
    public final Provider settings;

    public UserRestrictionsDebugInfoFactory(Provider settings) {
        this.settings = settings;
    }

    public static UserRestrictionsDebugInfoFactory create(Provider<SettingsServiceModule> settings) {
        return new UserRestrictionsDebugInfoFactory(settings);
    }

    public static UserRestrictionsDebugInfo newInstance(SettingsServiceModule settings) {
        return new UserRestrictionsDebugInfo(settings);
    }

    @Override
    public UserRestrictionsDebugInfo get() {
        // The provider is queried on each call, never cached here.
        return newInstance((SettingsServiceModule) settings.get());
    }
}
