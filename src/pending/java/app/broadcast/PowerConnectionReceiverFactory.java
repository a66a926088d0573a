/*
 * Creates PowerConnectionReceiver instances from an application-context provider and an
 * EventSource provider, resolving both on every get call so each call returns a new receiver. The
 * qualifier metadata ties the context provider to the application context binding. The create and
 * newInstance methods build the factory or a receiver directly.
 */
package app.broadcast;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PowerConnectionReceiverFactory implements Factory<PowerConnectionReceiver> {
  public final Provider<Context> contextProvider;

  public final Provider<EventSource> providerProvider;

  public PowerConnectionReceiverFactory(Provider<Context> contextProvider,
      Provider<EventSource> providerProvider) {
    this.contextProvider = contextProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public PowerConnectionReceiver get() {
    // The context is resolved first, matching the constructor's argument order.
    return newInstance(contextProvider.get(), providerProvider.get());
  }

  public static PowerConnectionReceiverFactory create(Provider<Context> contextProvider,
      Provider<EventSource> providerProvider) {
    return new PowerConnectionReceiverFactory(contextProvider, providerProvider);
  }

  public static PowerConnectionReceiver newInstance(Context context, EventSource provider) {
    return new PowerConnectionReceiver(context, provider);
  }
}
