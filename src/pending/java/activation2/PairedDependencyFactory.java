/*
 * Dagger factory that builds an ActivationRetryAction from an ActivationFlow and a Resolver. Both
 * providers are resolved on every get(), so each call makes a new action, and construction goes
 * through the static newInstance.
 */
package activation2;

import app.activation3.ActivationFlow;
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
public final class PairedDependencyFactory implements Factory<ActivationRetryAction> {
  // Supplies the ActivationFlow passed as the action's first constructor argument.
  public final Provider<ActivationFlow> sourceProvider;

  // Supplies the Resolver passed as the action's second constructor argument.
  public final Provider<Resolver> helperProvider;

  public PairedDependencyFactory(Provider<ActivationFlow> sourceProvider,
      Provider<Resolver> helperProvider) {
    this.sourceProvider = sourceProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public ActivationRetryAction get() {
    // The provider values are fetched in constructor order: flow first, then resolver.
    return newInstance(sourceProvider.get(), helperProvider.get());
  }

  public static PairedDependencyFactory create(Provider<ActivationFlow> sourceProvider,
      Provider<Resolver> helperProvider) {
    return new PairedDependencyFactory(sourceProvider, helperProvider);
  }

  // Static construction path that get() also uses; it is callable without any providers.
  public static ActivationRetryAction newInstance(ActivationFlow source, Resolver helper) {
    return new ActivationRetryAction(source, helper);
  }
}
