package app.injection.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.accessibility2.AccessibilityManager2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigHolderFactory implements Factory<ConfigHolder> {
  public final Provider<AccessibilityManager2> configProvider;

  public ConfigHolderFactory(Provider<AccessibilityManager2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ConfigHolder get() {
    return newInstance(configProvider.get());
  }

  public static ConfigHolderFactory create(Provider<AccessibilityManager2> configProvider) {
    return new ConfigHolderFactory(configProvider);
  }

  public static ConfigHolder newInstance(AccessibilityManager2 config) {
    return new ConfigHolder(config);
  }
}
