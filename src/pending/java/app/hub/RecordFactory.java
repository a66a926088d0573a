/*
 * Supplies a SubscriptionHub to Dagger, constructing one from the ReferenceResolver its provider
 * yields.
 */
package app.hub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecordFactory implements Factory<SubscriptionHub> {
  public final Provider<ReferenceResolver> cacheProvider;

  public RecordFactory(Provider<ReferenceResolver> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public SubscriptionHub get() {
    // The resolver is requested at get time, not in the constructor.
    return newInstance(cacheProvider.get());
  }

  public static RecordFactory create(Provider<ReferenceResolver> cacheProvider) {
    return new RecordFactory(cacheProvider);
  }

  /**
   * This static path skips the provider, so callers that already hold a ReferenceResolver get a
   * fresh SubscriptionHub directly.
   */
  public static SubscriptionHub newInstance(ReferenceResolver cache) {
    return new SubscriptionHub(cache);
  }
}
