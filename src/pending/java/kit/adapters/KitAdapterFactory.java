/*
 * Dagger factory for KitAdapter. get() reads a JsonPayloadBuilder and a PayloadOptions from two
 * raw providers, casts them, and passes them to newInstance. newInstance calls the KitAdapter
 * constructor on every call, so each get() returns a new adapter.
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
public final class KitAdapterFactory implements Factory<KitAdapter> {
  /**
   * Despite its name, this supplies the JsonPayloadBuilder, and get() casts it to that type.
   */
  public final Provider settingsProvider;

  public final Provider contextProvider;

  public KitAdapterFactory(Provider settingsProvider, Provider contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public KitAdapter get() {
    // The casts follow the constructor's order, builder first and options second; swapped
    // providers fail here.
    return newInstance((JsonPayloadBuilder) settingsProvider.get(), (PayloadOptions) contextProvider.get());
  }

  public static KitAdapterFactory create(Provider<JsonPayloadBuilder> settingsProvider,
      Provider<PayloadOptions> contextProvider) {
    return new KitAdapterFactory(settingsProvider, contextProvider);
  }

  public static KitAdapter newInstance(JsonPayloadBuilder settings, PayloadOptions pContext) {
    return new KitAdapter(settings, pContext);
  }
}
