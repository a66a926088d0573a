/*
 * Dagger factory that builds a PasswordLockController from a SettingsServiceModule provider. get
 * asks the provider for settings on every call and hands them to newInstance, which just invokes
 * the constructor, and create wraps a provider in a new factory. Each get call constructs a new
 * controller; any singleton caching implied by the scope metadata happens outside this class.
 */
package passwordprotection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PasswordLockController_Factory implements Factory<PasswordLockController> {
    public final Provider<SettingsServiceModule> settingsProvider;

    public PasswordLockController_Factory(Provider<SettingsServiceModule> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    @Override
    public PasswordLockController get() {
        return newInstance(this.settingsProvider.get());
    }

    public static PasswordLockController_Factory create(Provider<SettingsServiceModule> settingsProvider) {
        return new PasswordLockController_Factory(settingsProvider);
    }

    public static PasswordLockController newInstance(SettingsServiceModule settings) {
        return new PasswordLockController(settings);
    }
}
