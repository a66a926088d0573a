/*
 * Supplies ObserveMandatoryAccountUseCase objects to Dagger: get() pulls a FlowHelper from the
 * stored provider and passes it to newInstance, which calls the use case's constructor. create and
 * the public constructor build the same factory, and newInstance can build the use case directly
 * from a FlowHelper without any provider.
 */
package app.activation3;

import app.flow2.FlowHelper;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.ObserveMandatoryAccountUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HubActivationUseCaseFactory implements Factory<ObserveMandatoryAccountUseCase> {
  /**
   * Read on every get(), so each call asks this provider for a FlowHelper again rather than
   * reusing one held here.
   */
  public final Provider<FlowHelper> activationRepositoryProvider;

  public HubActivationUseCaseFactory(Provider<FlowHelper> activationRepositoryProvider) {
    this.activationRepositoryProvider = activationRepositoryProvider;
  }

  public static HubActivationUseCaseFactory create(
      Provider<FlowHelper> activationRepositoryProvider) {
    return new HubActivationUseCaseFactory(activationRepositoryProvider);
  }

  public static ObserveMandatoryAccountUseCase newInstance(FlowHelper activationRepository) {
    return new ObserveMandatoryAccountUseCase(activationRepository);
  }

  @Override
  public ObserveMandatoryAccountUseCase get() {
    return newInstance(activationRepositoryProvider.get());
  }
}
