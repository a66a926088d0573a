/*
 * Creates PackageAddedReceiver instances from an EventSource provider, resolving it on every get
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
public final class PackageAddedReceiverFactory implements Factory<PackageAddedReceiver> {
  public final Provider<EventSource> providerProvider;

  public PackageAddedReceiverFactory(Provider<EventSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PackageAddedReceiver get() {
    return newInstance(providerProvider.get());
  }

  public static PackageAddedReceiverFactory create(Provider<EventSource> providerProvider) {
    return new PackageAddedReceiverFactory(providerProvider);
  }

  /**
   * Builds a receiver directly from a given source, bypassing any provider; get calls this with
   * the resolved value.
   */
  public static PackageAddedReceiver newInstance(EventSource provider) {
    return new PackageAddedReceiver(provider);
  }
}
