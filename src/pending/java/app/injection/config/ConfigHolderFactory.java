package app.injection.config;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.accessibility2.AccessibilityManager2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigHolderFactory implements f_2<ConfigHolder> {
  public final l_2<AccessibilityManager2> configProvider;

  public ConfigHolderFactory(l_2<AccessibilityManager2> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public ConfigHolder get() {
    return newInstance(configProvider.get());
  }

  public static ConfigHolderFactory create(l_2<AccessibilityManager2> configProvider) {
    return new ConfigHolderFactory(configProvider);
  }

  public static ConfigHolder newInstance(AccessibilityManager2 config) {
    return new ConfigHolder(config);
  }
}
