/*
 * A Dagger factory whose output is an AppUpdateHandler, despite the class name. get takes an
 * AppVersionChecker from the stored provider and passes it to provide, which constructs the
 * handler.
 */
package app.scan.di;

import app.update4.AppVersionChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ScanConfigFactory implements Factory<AppUpdateHandler> {
  public final Provider appVersionCheckerProvider;

  public ScanConfigFactory(Provider appVersionCheckerProvider) {
    this.appVersionCheckerProvider = appVersionCheckerProvider;
  }

  @Override
  public AppUpdateHandler get() {
    // This class keeps no cache. Each get call asks the provider again and returns a new
    // AppUpdateHandler.
    return provide((AppVersionChecker) appVersionCheckerProvider.get());
  }

  public static ScanConfigFactory create(Provider<AppVersionChecker> appVersionCheckerProvider) {
    return new ScanConfigFactory(appVersionCheckerProvider);
  }

  public static AppUpdateHandler provide(AppVersionChecker appVersionChecker) {
    return new AppUpdateHandler(appVersionChecker);
  }
}
