/*
 * Supplies LimitsLoader instances for dependency injection by resolving a FeatureConfigDefaults
 * provider and a CombinedFlowProvider provider and passing both values to newInstance.
 */
package app.sync4;

import app.features.FeatureConfigDefaults;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import flows.CombinedFlowProvider;

/**
 * No scope is named in the metadata, so each get() constructs a fresh LimitsLoader.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionFactory implements Factory<LimitsLoader> {
  public final Provider<FeatureConfigDefaults> firstProvider;

  public final Provider<CombinedFlowProvider> secondProvider;

  public SubscriptionFactory(Provider<FeatureConfigDefaults> firstProvider,
      Provider<CombinedFlowProvider> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public LimitsLoader get() {
    // Both providers are resolved on each call, in the order of the LimitsLoader constructor.
    return newInstance(firstProvider.get(), secondProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same providers in the same order.
   */
  public static SubscriptionFactory create(Provider<FeatureConfigDefaults> firstProvider,
      Provider<CombinedFlowProvider> secondProvider) {
    return new SubscriptionFactory(firstProvider, secondProvider);
  }

  /**
   * Arguments follow the LimitsLoader constructor order; the two types differ, so swapping them
   * fails to compile.
   */
  public static LimitsLoader newInstance(FeatureConfigDefaults firstArgument,
      CombinedFlowProvider secondArgument) {
    return new LimitsLoader(firstArgument, secondArgument);
  }
}
