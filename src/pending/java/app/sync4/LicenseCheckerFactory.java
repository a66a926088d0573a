/*
 * Builds LicenseChecker objects for dependency injection: the constructor stores three providers,
 * and get() pulls one value from each and hands them to newInstance, which calls the
 * LicenseChecker constructor. create() is a static alternative to the constructor that takes the
 * same providers.
 */
package app.sync4;

import app.features.FeatureConfigDefaults;
import app.time.TimeSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata names no scope, so nothing here keeps a single LicenseChecker; every get()
 * returns a new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicenseCheckerFactory implements Factory<LicenseChecker> {
  public final Provider<LicenseTerms> firstProvider;

  public final Provider<TimeSource> secondProvider;

  public final Provider<FeatureConfigDefaults> thirdProvider;

  public LicenseCheckerFactory(Provider<LicenseTerms> firstProvider, Provider<TimeSource> secondProvider,
      Provider<FeatureConfigDefaults> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public LicenseChecker get() {
    // Each provider is queried on every call, in terms, clock, settings order, and a failure in
    // any of them aborts before the checker is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static LicenseCheckerFactory create(Provider<LicenseTerms> firstProvider,
      Provider<TimeSource> secondProvider, Provider<FeatureConfigDefaults> thirdProvider) {
    return new LicenseCheckerFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Arguments follow the LicenseChecker constructor (terms, clock, settings). The three types
   * differ, so reordering fails to compile rather than miswiring.
   */
  public static LicenseChecker newInstance(LicenseTerms firstArgument, TimeSource secondArgument,
      FeatureConfigDefaults thirdArgument) {
    return new LicenseChecker(firstArgument, secondArgument, thirdArgument);
  }
}
