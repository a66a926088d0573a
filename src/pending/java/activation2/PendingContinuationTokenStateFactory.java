/*
 * Dagger factory for PendingContinuationTokenState. It resolves the FeatureBuilder2 and FlowHelper
 * providers on every get() and builds a new state source each time, through the static
 * newInstance.
 */
package activation2;

import app.feature.FeatureBuilder2;
import app.flow2.FlowHelper;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PendingContinuationTokenStateFactory implements Factory<PendingContinuationTokenState> {
  // Despite its name, this provides the FeatureBuilder2 that builds the flow.
  public final Provider<FeatureBuilder2> sourceProvider;

  // Supplies the FlowHelper that holds the pending continuation token value.
  public final Provider<FlowHelper> configProvider;

  public PendingContinuationTokenStateFactory(Provider<FeatureBuilder2> sourceProvider,
      Provider<FlowHelper> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public PendingContinuationTokenState get() {
    // The order must match the constructor: builder first, then FlowHelper.
    return newInstance(sourceProvider.get(), configProvider.get());
  }

  public static PendingContinuationTokenStateFactory create(
      Provider<FeatureBuilder2> sourceProvider, Provider<FlowHelper> configProvider) {
    return new PendingContinuationTokenStateFactory(sourceProvider, configProvider);
  }

  // Static construction path that get() also uses; callable directly when both dependencies are
  // already available.
  public static PendingContinuationTokenState newInstance(FeatureBuilder2 source,
      FlowHelper config) {
    return new PendingContinuationTokenState(source, config);
  }
}
