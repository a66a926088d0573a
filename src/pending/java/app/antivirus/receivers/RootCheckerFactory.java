/*
 * Dagger factory that creates a RootChecker around a provided PackageInfoHelper.
 */
package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.apps2.PackageInfoHelper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RootCheckerFactory implements Factory<RootChecker> {
  public final Provider<PackageInfoHelper> provider;

  public RootCheckerFactory(Provider<PackageInfoHelper> provider) {
    this.provider = provider;
  }

  @Override
  public RootChecker get() {
    // Gets the helper from the provider on each call, so each get returns a separate checker. The
    // detection reason stays shared because that field is static.
    return newInstance(provider.get());
  }

  public static RootCheckerFactory create(Provider<PackageInfoHelper> provider) {
    return new RootCheckerFactory(provider);
  }

  public static RootChecker newInstance(PackageInfoHelper packageChecker) {
    return new RootChecker(packageChecker);
  }
}
