/*
 * Supplies PromoteMandatoryAccountUseCase objects for Dagger: get() resolves a FlowHelper from the
 * single stored provider and passes it to newInstance, which calls the use case constructor.
 * create is a static form of the constructor, and newInstance lets other code build the use case
 * from a FlowHelper it already holds.
 */
package app.activation3;

import app.flow2.FlowHelper;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.PromoteMandatoryAccountUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HubRegistrationUseCaseFactory implements Factory<PromoteMandatoryAccountUseCase> {
  public final Provider<FlowHelper> activationRepositoryProvider;

  public HubRegistrationUseCaseFactory(Provider<FlowHelper> activationRepositoryProvider) {
    this.activationRepositoryProvider = activationRepositoryProvider;
  }

  public static HubRegistrationUseCaseFactory create(
      Provider<FlowHelper> activationRepositoryProvider) {
    return new HubRegistrationUseCaseFactory(activationRepositoryProvider);
  }

  public static PromoteMandatoryAccountUseCase newInstance(FlowHelper activationRepository) {
    return new PromoteMandatoryAccountUseCase(activationRepository);
  }

  @Override
  public PromoteMandatoryAccountUseCase get() {
    // No caching here: each call builds a new use case.
    return newInstance(activationRepositoryProvider.get());
  }
}
