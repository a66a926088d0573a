package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

import app.apps2.PackageInfoHelper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RootCheckerFactory implements f_2<RootChecker> {
  public final l_2<PackageInfoHelper> provider;

  public RootCheckerFactory(l_2<PackageInfoHelper> provider) {
    this.provider = provider;
  }

  @Override
  public RootChecker get() {
    // Each get() call builds a new RootChecker from the provider's current value.
    return newInstance(provider.get());
  }

  public static RootCheckerFactory create(l_2<PackageInfoHelper> provider) {
    return new RootCheckerFactory(provider);
  }

  /**
   * Constructs the checker directly, bypassing the provider. Callers must pass the
   * PackageInfoHelper themselves.
   */
  public static RootChecker newInstance(PackageInfoHelper packageChecker) {
    return new RootChecker(packageChecker);
  }
}
