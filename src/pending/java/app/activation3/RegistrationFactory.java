/*
 * Builds ActivationCoordinator objects for Dagger from providers of CallFilterStateLoader,
 * FlowHelper, PromoteMandatoryAccountUseCase and AssociationInitializer. get() resolves the four
 * providers in that order and hands the results to newInstance, which passes them unchanged to the
 * ActivationCoordinator constructor. HubRegistrationUseCaseFactory in this package builds the same
 * PromoteMandatoryAccountUseCase type from a FlowHelper.
 */
package app.activation3;

import app.flow2.FlowHelper;
import app.association4.AssociationInitializer;
import callfilter.lookup.CallFilterStateLoader;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.PromoteMandatoryAccountUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegistrationFactory implements Factory<ActivationCoordinator> {
  /**
   * Carries a CallFilterStateLoader, the coordinator's first argument, despite the field's name.
   */
  public final Provider<CallFilterStateLoader> hubClientProvider;

  public final Provider<FlowHelper> activationRepositoryProvider;

  /**
   * Supplies the use case already built; this factory never calls the use case's constructor
   * itself.
   */
  public final Provider<PromoteMandatoryAccountUseCase> registrationUseCaseProvider;

  public final Provider<AssociationInitializer> timeProviderProvider;

  public RegistrationFactory(Provider<CallFilterStateLoader> hubClientProvider,
      Provider<FlowHelper> activationRepositoryProvider,
      Provider<PromoteMandatoryAccountUseCase> registrationUseCaseProvider,
      Provider<AssociationInitializer> timeProviderProvider) {
    this.hubClientProvider = hubClientProvider;
    this.activationRepositoryProvider = activationRepositoryProvider;
    this.registrationUseCaseProvider = registrationUseCaseProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  public static RegistrationFactory create(Provider<CallFilterStateLoader> hubClientProvider,
      Provider<FlowHelper> activationRepositoryProvider,
      Provider<PromoteMandatoryAccountUseCase> registrationUseCaseProvider,
      Provider<AssociationInitializer> timeProviderProvider) {
    return new RegistrationFactory(hubClientProvider, activationRepositoryProvider, registrationUseCaseProvider, timeProviderProvider);
  }

  public static ActivationCoordinator newInstance(CallFilterStateLoader hubClient,
      FlowHelper activationRepository, PromoteMandatoryAccountUseCase registrationUseCase,
      AssociationInitializer timeProvider) {
    return new ActivationCoordinator(hubClient, activationRepository, registrationUseCase, timeProvider);
  }

  @Override
  public ActivationCoordinator get() {
    // Providers are called left to right once per call, and a new coordinator is built every time.
    return newInstance(hubClientProvider.get(), activationRepositoryProvider.get(), registrationUseCaseProvider.get(), timeProviderProvider.get());
  }
}
