/*
 * Dagger factory for KitAlternateAdapter, built the same way as the KitAdapter factory. get()
 * casts the JsonPayloadBuilder and PayloadOptions taken from two raw providers and passes them to
 * newInstance. newInstance constructs a new adapter on every call, and create() wraps typed
 * providers.
 */
package kit.adapters;

import options.PayloadOptions;
import app.payload3.JsonPayloadBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class KitAlternateAdapterFactory implements Factory<KitAlternateAdapter> {
  /**
   * Despite its name, this supplies the JsonPayloadBuilder, and get() casts it to that type.
   */
  public final Provider settingsProvider;

  public final Provider contextProvider;

  public KitAlternateAdapterFactory(Provider settingsProvider, Provider contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public KitAlternateAdapter get() {
    // The providers are untyped, so a provider yielding the wrong type fails here with
    // ClassCastException.
    return newInstance((JsonPayloadBuilder) settingsProvider.get(), (PayloadOptions) contextProvider.get());
  }

  public static KitAlternateAdapterFactory create(Provider<JsonPayloadBuilder> settingsProvider,
      Provider<PayloadOptions> contextProvider) {
    return new KitAlternateAdapterFactory(settingsProvider, contextProvider);
  }

  public static KitAlternateAdapter newInstance(JsonPayloadBuilder settings, PayloadOptions pContext) {
    return new KitAlternateAdapter(settings, pContext);
  }
}
