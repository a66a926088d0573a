/*
 * Creates ShutdownReceiver instances from an EventSource provider, resolving it on every get call
 * so each call yields a new receiver.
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
public final class ShutdownReceiverFactory implements Factory<ShutdownReceiver> {
  public final Provider<EventSource> providerProvider;

  public ShutdownReceiverFactory(Provider<EventSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ShutdownReceiver get() {
    return newInstance(providerProvider.get());
  }

  public static ShutdownReceiverFactory create(Provider<EventSource> providerProvider) {
    return new ShutdownReceiverFactory(providerProvider);
  }

  /**
   * Builds a receiver directly from a given source; get calls this with the resolved value.
   */
  public static ShutdownReceiver newInstance(EventSource provider) {
    return new ShutdownReceiver(provider);
  }
}
