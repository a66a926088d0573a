/*
 * Dagger factory for EsetHubActivationStateHolder. It keeps one provider for each constructor
 * argument and resolves all three on every get(), so each call gives a new holder with a new
 * pipeline. The static newInstance is the single construction path.
 */
package activation2;

import app.feature.FeatureBuilder2;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.ObserveMandatoryAccountUseCase;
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
public final class EsetHubActivationStateHolderFactory implements Factory<EsetHubActivationStateHolder> {
  // Supplies the ObserveMandatoryAccountUseCase whose should-promote flow is combined first.
  public final Provider<ObserveMandatoryAccountUseCase> useCaseProvider;

  // Supplies the ActivationStateSource whose state flow is combined second.
  public final Provider<ActivationStateSource> activationSourceProvider;

  // Despite its name, this provides the FeatureBuilder2 that does the combining, not a state
  // source.
  public final Provider<FeatureBuilder2> stateSourceProvider;

  public EsetHubActivationStateHolderFactory(Provider<ObserveMandatoryAccountUseCase> useCaseProvider,
      Provider<ActivationStateSource> activationSourceProvider,
      Provider<FeatureBuilder2> stateSourceProvider) {
    this.useCaseProvider = useCaseProvider;
    this.activationSourceProvider = activationSourceProvider;
    this.stateSourceProvider = stateSourceProvider;
  }

  @Override
  public EsetHubActivationStateHolder get() {
    // The order must match the holder constructor: use case, activation source, then builder.
    return newInstance(useCaseProvider.get(), activationSourceProvider.get(), stateSourceProvider.get());
  }

  public static EsetHubActivationStateHolderFactory create(
      Provider<ObserveMandatoryAccountUseCase> useCaseProvider,
      Provider<ActivationStateSource> activationSourceProvider,
      Provider<FeatureBuilder2> stateSourceProvider) {
    return new EsetHubActivationStateHolderFactory(useCaseProvider, activationSourceProvider, stateSourceProvider);
  }

  // Here too, the parameter named stateSource receives the FeatureBuilder2.
  public static EsetHubActivationStateHolder newInstance(ObserveMandatoryAccountUseCase useCase,
      ActivationStateSource activationSource, FeatureBuilder2 stateSource) {
    return new EsetHubActivationStateHolder(useCase, activationSource, stateSource);
  }
}
