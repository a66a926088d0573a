/*
 * Creates ScreenStateReceiver instances from an EventSource provider, resolving it on every get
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
public final class ScreenStateReceiverFactory implements Factory<ScreenStateReceiver> {
  public final Provider<EventSource> providerProvider;

  public ScreenStateReceiverFactory(Provider<EventSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ScreenStateReceiver get() {
    return newInstance(providerProvider.get());
  }

  public static ScreenStateReceiverFactory create(Provider<EventSource> providerProvider) {
    return new ScreenStateReceiverFactory(providerProvider);
  }

  /**
   * Builds a receiver directly from a given source; get calls this with the resolved value.
   */
  public static ScreenStateReceiver newInstance(EventSource provider) {
    return new ScreenStateReceiver(provider);
  }
}
