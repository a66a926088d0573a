/*
 * Dagger factory for PowerConnectionMonitor, which needs only an EventSource. get() resolves that
 * provider and builds a new monitor on each call. create() stores the provider without resolving
 * it, and newInstance calls the constructor directly.
 */
package app.antivirus.receivers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.di10.EventSource;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PowerConnectionMonitorFactory implements Factory<PowerConnectionMonitor> {
  public final Provider<EventSource> receiverProvider;

  public PowerConnectionMonitorFactory(Provider<EventSource> receiverProvider) {
    this.receiverProvider = receiverProvider;
  }

  @Override
  public PowerConnectionMonitor get() {
    return newInstance(receiverProvider.get());
  }

  public static PowerConnectionMonitorFactory create(Provider<EventSource> receiverProvider) {
    return new PowerConnectionMonitorFactory(receiverProvider);
  }

  public static PowerConnectionMonitor newInstance(EventSource receiverProvider) {
    return new PowerConnectionMonitor(receiverProvider);
  }
}
