/*
 * Dagger factory that builds a PromoteSyncAction from a MandatoryAccountPromoter and a Resolver.
 * Both providers are resolved on every get(), so every call makes a new action, and the static
 * newInstance holds the only construction logic.
 */
package activation2;

import com.quanorix.feature.pelnero.domain.activation.esethub.usecase.MandatoryAccountPromoter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import resolver.Resolver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PairedUseCaseFactory implements Factory<PromoteSyncAction> {
  // Supplies the MandatoryAccountPromoter passed as the action's first constructor argument.
  public final Provider<MandatoryAccountPromoter> useCaseProvider;

  // Supplies the Resolver passed as the action's second constructor argument.
  public final Provider<Resolver> helperProvider;

  public PairedUseCaseFactory(Provider<MandatoryAccountPromoter> useCaseProvider,
      Provider<Resolver> helperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public PromoteSyncAction get() {
    // The values are fetched in constructor order: promoter first, then resolver.
    return newInstance(useCaseProvider.get(), helperProvider.get());
  }

  public static PairedUseCaseFactory create(Provider<MandatoryAccountPromoter> useCaseProvider,
      Provider<Resolver> helperProvider) {
    return new PairedUseCaseFactory(useCaseProvider, helperProvider);
  }

  // Static construction path shared with get(); callers that already have the dependencies can
  // skip the providers.
  public static PromoteSyncAction newInstance(MandatoryAccountPromoter useCase, Resolver helper) {
    return new PromoteSyncAction(useCase, helper);
  }
}
