/*
 * Dagger factory that builds ConsentPreferences from a provided SettingsServiceModule.
 */
package consent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConsentPreferencesFactory implements Factory<ConsentPreferences> {
  public final Provider provider;

  public ConsentPreferencesFactory(Provider provider) {
    this.provider = provider;
  }

  public static ConsentPreferencesFactory create(Provider<SettingsServiceModule> provider) {
    return new ConsentPreferencesFactory(provider);
  }

  public static ConsentPreferences newInstance(SettingsServiceModule preferences) {
    return new ConsentPreferences(preferences);
  }

  @Override
  public ConsentPreferences get() {
    // Builds a new ConsentPreferences on every call; the Singleton scope metadata is for the
    // component, and this factory itself keeps no instance.
    return newInstance((SettingsServiceModule) provider.get());
  }
}
