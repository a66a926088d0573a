/*
 * Supplies MandatoryAccountPromoter objects for Dagger from providers of ResultDispatcher,
 * FlowHelper and PushNotificationRelay. get() resolves the three providers in that order and
 * passes the results to newInstance, which calls the MandatoryAccountPromoter constructor in the
 * same order. create and the constructor take the providers in that order too, and newInstance
 * builds a promoter from values already at hand.
 */
package app.activation3;

import app.auth.flow.ResultDispatcher;
import app.flow2.FlowHelper;
import app.sync2.PushNotificationRelay;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromoter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HubStatusUseCaseFactory implements Factory<MandatoryAccountPromoter> {
  /**
   * Provides the ResultDispatcher that fills the promoter's first constructor slot; the field name
   * does not follow its type.
   */
  public final Provider<ResultDispatcher> tokenStorageProvider;

  public final Provider<FlowHelper> activationRepositoryProvider;

  public final Provider<PushNotificationRelay> accountRepositoryProvider;

  public HubStatusUseCaseFactory(Provider<ResultDispatcher> tokenStorageProvider,
      Provider<FlowHelper> activationRepositoryProvider,
      Provider<PushNotificationRelay> accountRepositoryProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.activationRepositoryProvider = activationRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  public static HubStatusUseCaseFactory create(Provider<ResultDispatcher> tokenStorageProvider,
      Provider<FlowHelper> activationRepositoryProvider,
      Provider<PushNotificationRelay> accountRepositoryProvider) {
    return new HubStatusUseCaseFactory(tokenStorageProvider, activationRepositoryProvider, accountRepositoryProvider);
  }

  public static MandatoryAccountPromoter newInstance(ResultDispatcher tokenStorage,
      FlowHelper activationRepository, PushNotificationRelay accountRepository) {
    return new MandatoryAccountPromoter(tokenStorage, activationRepository, accountRepository);
  }

  @Override
  public MandatoryAccountPromoter get() {
    // Each provider is asked once per call, and a new promoter is built each time.
    return newInstance(tokenStorageProvider.get(), activationRepositoryProvider.get(), accountRepositoryProvider.get());
  }
}
