/*
 * Dagger-generated factory that builds a UsbAttachReceiver. Each get() call pulls an EventSource
 * from the provider and passes it to newInstance, which constructs a new receiver, so repeated
 * calls never share an instance.
 */
package app.usb2;

import app.di10.EventSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UsbAttachReceiverFactory implements Factory<UsbAttachReceiver> {
  public final Provider<EventSource> providerProvider;

  public UsbAttachReceiverFactory(Provider<EventSource> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public UsbAttachReceiver get() {
    return newInstance(providerProvider.get());
  }

  public static UsbAttachReceiverFactory create(
      Provider<EventSource> providerProvider) {
    return new UsbAttachReceiverFactory(providerProvider);
  }

  /**
   * Lets callers who already hold an EventSource build a receiver without a provider.
   */
  public static UsbAttachReceiver newInstance(EventSource provider) {
    return new UsbAttachReceiver(provider);
  }
}
