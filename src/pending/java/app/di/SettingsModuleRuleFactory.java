package app.di;

import app.browser.BrowserConfigProvider;
import app.browser.CachedConfigSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsModuleRuleFactory implements Factory<BrowserConfigProvider> {
  public final SettingsModule module;

  public final Provider<CachedConfigSource> ruleProvider;

  public SettingsModuleRuleFactory(SettingsModule module,
      Provider<CachedConfigSource> ruleProvider) {
    this.module = module;
    this.ruleProvider = ruleProvider;
  }

  @Override
  public BrowserConfigProvider get() {
    // Whether this object is shared depends on the binding behind ruleProvider.
    return proxyProvideRule(module, ruleProvider.get());
  }

  public static SettingsModuleRuleFactory create(SettingsModule module,
      Provider<CachedConfigSource> ruleProvider) {
    return new SettingsModuleRuleFactory(module, ruleProvider);
  }

  /**
   * A null from ruleProvider throws NullPointerException, since settingsRule passes its argument
   * through.
   */
  public static BrowserConfigProvider proxyProvideRule(SettingsModule instance,
      CachedConfigSource ref) {
    return Preconditions.checkNotNullFromProvides(instance.settingsRule(ref));
  }
}
