/*
 * Dagger factory that builds a new CategorySetProvider on each get call. The SettingsServiceModule
 * its provider returns becomes the provider's host. create builds the factory from a provider, and
 * newInstance builds the CategorySetProvider directly.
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
public final class CategorySetProviderFactory implements Factory<CategorySetProvider> {
  public final Provider<SettingsServiceModule> provider;

  public CategorySetProviderFactory(Provider<SettingsServiceModule> provider) {
    this.provider = provider;
  }

  @Override
  public CategorySetProvider get() {
    return newInstance(provider.get());
  }

  public static CategorySetProviderFactory create(Provider<SettingsServiceModule> provider) {
    return new CategorySetProviderFactory(provider);
  }

  public static CategorySetProvider newInstance(SettingsServiceModule host) {
    return new CategorySetProvider(host);
  }
}
