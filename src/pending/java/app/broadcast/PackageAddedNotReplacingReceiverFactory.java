/*
 * Creates PackageAddedNotReplacingReceiver instances, pulling the event source from its provider
 * on each get call so every call returns a new receiver. The create and newInstance methods build
 * the factory or a receiver directly.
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
public final class PackageAddedNotReplacingReceiverFactory implements Factory<PackageAddedNotReplacingReceiver> {
  public final Provider<EventSource> providerProvider;

  public PackageAddedNotReplacingReceiverFactory(Provider<EventSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PackageAddedNotReplacingReceiver get() {
    // The provider is resolved per call, not once at construction.
    return newInstance(providerProvider.get());
  }

  public static PackageAddedNotReplacingReceiverFactory create(Provider<EventSource> providerProvider) {
    return new PackageAddedNotReplacingReceiverFactory(providerProvider);
  }

  public static PackageAddedNotReplacingReceiver newInstance(EventSource provider) {
    return new PackageAddedNotReplacingReceiver(provider);
  }
}
