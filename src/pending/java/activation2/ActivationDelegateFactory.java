/*
 * Dagger factory for ActivationDelegate. Each get() call pulls an ActivationDelegateSource from
 * its provider and wraps it in a new delegate, so how long the source lives depends on whoever
 * supplies the provider.
 */
package activation2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import delegate.ActivationDelegateSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivationDelegateFactory implements Factory<ActivationDelegate> {
  public final Provider<ActivationDelegateSource> sourceProvider;

  public ActivationDelegateFactory(Provider<ActivationDelegateSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ActivationDelegate get() {
    // The provider is resolved on every call and nothing is cached here, so two get() calls give
    // two delegate instances.
    return newInstance(sourceProvider.get());
  }

  public static ActivationDelegateFactory create(Provider<ActivationDelegateSource> sourceProvider) {
    return new ActivationDelegateFactory(sourceProvider);
  }

  // get() also constructs through this method, so construction logic stays in one place.
  public static ActivationDelegate newInstance(ActivationDelegateSource source) {
    return new ActivationDelegate(source);
  }
}
