/*
 * Dagger factory that builds a new SetProvider on each get call, using the SettingsServiceModule
 * from its provider as the host. create builds the factory from a provider, and newInstance builds
 * the SetProvider directly without one.
 */
package app.details;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetProviderFactory implements Factory<SetProvider> {
  public final Provider<SettingsServiceModule> provider;

  public SetProviderFactory(Provider<SettingsServiceModule> provider) {
    this.provider = provider;
  }

  @Override
  public SetProvider get() {
    return newInstance(provider.get());
  }

  public static SetProviderFactory create(Provider<SettingsServiceModule> provider) {
    return new SetProviderFactory(provider);
  }

  public static SetProvider newInstance(SettingsServiceModule host) {
    return new SetProvider(host);
  }
}
