/*
 * Dagger factory that builds an ApplicationLauncher from three providers. create stores them. Each
 * get call reads the mode and config providers afresh and wraps the feature provider in a Lazy, so
 * the launcher decides whether and when a FeatureManager is made.
 */
package app.launcher;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.feature.FeatureManager;
import com.quanorix.framework.initialization.ApplicationLaunchMode;
import threading.ConfigProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationLauncherFactory implements Factory<ApplicationLauncher> {
  /**
   * Providers are untyped here. create binds them to ApplicationLaunchMode, FeatureManager and
   * ConfigProvider, and get casts accordingly.
   */
  public final Provider modeProvider;

  /**
   * get wraps this provider in DoubleCheck.lazy, so each launcher obtains at most one
   * FeatureManager, and only on the first get of that Lazy.
   */
  public final Provider launcherProvider;

  public final Provider configProvider;

  public ApplicationLauncherFactory(Provider modeProvider, Provider launcherProvider,
      Provider configProvider) {
    this.modeProvider = modeProvider;
    this.launcherProvider = launcherProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ApplicationLauncher get() {
    return newInstance((ApplicationLaunchMode) modeProvider.get(), DoubleCheck.lazy(launcherProvider), (ConfigProvider) configProvider.get());
  }

  public static ApplicationLauncherFactory create(Provider<ApplicationLaunchMode> mode,
      Provider<FeatureManager> launcher, Provider<ConfigProvider> config) {
    return new ApplicationLauncherFactory(mode, launcher, config);
  }

  /**
   * Skips the providers, so callers pass values they have already resolved.
   */
  public static ApplicationLauncher newInstance(ApplicationLaunchMode mode, Lazy launcher,
      ConfigProvider config) {
    return new ApplicationLauncher(mode, launcher, config);
  }
}
