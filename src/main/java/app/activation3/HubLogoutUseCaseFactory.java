/*
 * Supplies MandatoryAccountPromotionSource objects through the Dagger Factory contract: get() asks
 * the stored provider for a FlowHelper and hands it to newInstance, which constructs the source.
 * create is a static alias for the constructor, and newInstance builds the source from an already
 * resolved FlowHelper without touching a provider.
 */
package app.activation3;

import app.flow2.FlowHelper;
import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromotionSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HubLogoutUseCaseFactory implements Factory<MandatoryAccountPromotionSource> {
  public final Provider<FlowHelper> activationRepositoryProvider;

  public HubLogoutUseCaseFactory(Provider<FlowHelper> activationRepositoryProvider) {
    this.activationRepositoryProvider = activationRepositoryProvider;
  }

  public static HubLogoutUseCaseFactory create(Provider<FlowHelper> activationRepositoryProvider) {
    return new HubLogoutUseCaseFactory(activationRepositoryProvider);
  }

  public static MandatoryAccountPromotionSource newInstance(FlowHelper activationRepository) {
    return new MandatoryAccountPromotionSource(activationRepository);
  }

  @Override
  public MandatoryAccountPromotionSource get() {
    return newInstance(activationRepositoryProvider.get());
  }
}
