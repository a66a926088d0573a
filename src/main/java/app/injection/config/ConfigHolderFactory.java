/*
 * Dagger factory that produces a ConfigHolder. Each get() call asks configProvider for a module
 * and hands it to newInstance, which only calls the ConfigHolder constructor, so a null from the
 * provider fails there. create() just wraps a provider; the factory keeps no other state and
 * caches nothing.
 */
package app.injection.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import com.quanorix.commoncore.core.accessibility.AccessibilityServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigHolderFactory implements Factory<ConfigHolder> {
  public final Provider<AccessibilityServiceModule> configProvider;

  public ConfigHolderFactory(Provider<AccessibilityServiceModule> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ConfigHolder get() {
    return newInstance(configProvider.get());
  }

  public static ConfigHolderFactory create(Provider<AccessibilityServiceModule> configProvider) {
    return new ConfigHolderFactory(configProvider);
  }

  public static ConfigHolder newInstance(AccessibilityServiceModule config) {
    return new ConfigHolder(config);
  }
}
