/*
 * Creates PackageRemovedNotReplacingReceiver instances, pulling the event source from its provider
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
public final class PackageRemovedNotReplacingReceiverFactory implements Factory<PackageRemovedNotReplacingReceiver> {
  public final Provider<EventSource> providerProvider;

  public PackageRemovedNotReplacingReceiverFactory(Provider<EventSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PackageRemovedNotReplacingReceiver get() {
    // The provider is resolved per call, not once at construction.
    return newInstance(providerProvider.get());
  }

  public static PackageRemovedNotReplacingReceiverFactory create(Provider<EventSource> providerProvider) {
    return new PackageRemovedNotReplacingReceiverFactory(providerProvider);
  }

  public static PackageRemovedNotReplacingReceiver newInstance(EventSource provider) {
    return new PackageRemovedNotReplacingReceiver(provider);
  }
}
