/*
 * Creates PackageChangedReceiver instances from an EventSource provider, resolving it on every get
 * call so each call yields a new receiver.
 */
package app.broadcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PackageChangedReceiverFactory implements Factory<PackageChangedReceiver> {
  public final Provider<EventSource> providerProvider;

  public PackageChangedReceiverFactory(Provider<EventSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PackageChangedReceiver get() {
    return newInstance(providerProvider.get());
  }

  public static PackageChangedReceiverFactory create(Provider<EventSource> providerProvider) {
    return new PackageChangedReceiverFactory(providerProvider);
  }

  /**
   * Builds a receiver directly from a given source, bypassing any provider; get calls this with
   * the resolved value.
   */
  public static PackageChangedReceiver newInstance(EventSource provider) {
    return new PackageChangedReceiver(provider);
  }
}
