/*
 * Dagger factory for ChainedActivationState. It holds three providers, one for each constructor
 * input, and resolves all of them on every get(). It then passes them through the static
 * newInstance, which is also usable without providers.
 */
package activation2;

import app.feature.FeatureBuilder2;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromotionSource;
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
public final class ChainedActivationStateFactory implements Factory<ChainedActivationState> {
  // Supplies the FeatureBuilder2 used to combine the flows.
  public final Provider<FeatureBuilder2> flowProvider;

  // Supplies the MandatoryAccountPromotionSource whose promotion flow is joined second.
  public final Provider<MandatoryAccountPromotionSource> useCaseProvider;

  // Supplies the ActivationStateSource whose state flow is joined first.
  public final Provider<ActivationStateSource> sourceProvider;

  public ChainedActivationStateFactory(Provider<FeatureBuilder2> flowProvider,
      Provider<MandatoryAccountPromotionSource> useCaseProvider,
      Provider<ActivationStateSource> sourceProvider) {
    this.flowProvider = flowProvider;
    this.useCaseProvider = useCaseProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ChainedActivationState get() {
    // The argument order must match the constructor: builder, promotion source, activation state
    // source. Each call builds a new pipeline.
    return newInstance(flowProvider.get(), useCaseProvider.get(), sourceProvider.get());
  }

  public static ChainedActivationStateFactory create(Provider<FeatureBuilder2> flowProvider,
      Provider<MandatoryAccountPromotionSource> useCaseProvider,
      Provider<ActivationStateSource> sourceProvider) {
    return new ChainedActivationStateFactory(flowProvider, useCaseProvider, sourceProvider);
  }

  // Static construction path shared with get().
  public static ChainedActivationState newInstance(FeatureBuilder2 featureBuilder,
      MandatoryAccountPromotionSource promotionSource, ActivationStateSource stateSource) {
    return new ChainedActivationState(featureBuilder, promotionSource, stateSource);
  }
}
