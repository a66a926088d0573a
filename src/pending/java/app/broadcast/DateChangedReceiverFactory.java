/*
 * Builds DateChangedReceiver instances for dependency injection. The factory keeps three
 * providers, and each get call reads one value from each, in clock, time zone, event source order,
 * and passes them to newInstance, which calls the constructor. Every get call therefore makes a
 * new receiver.
 */
package app.broadcast;

import kotlin.time.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.datetime.TimeZone;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DateChangedReceiverFactory implements Factory<DateChangedReceiver> {
  public final Provider<Clock> clockProvider;

  public final Provider<TimeZone> timeZoneProvider;

  public final Provider<EventSource> providerProvider;

  public DateChangedReceiverFactory(Provider<Clock> clockProvider,
      Provider<TimeZone> timeZoneProvider, Provider<EventSource> providerProvider) {
    this.clockProvider = clockProvider;
    this.timeZoneProvider = timeZoneProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public DateChangedReceiver get() {
    // Providers are read at call time, not when the factory is built, so each receiver gets
    // whatever the providers return at that moment.
    return newInstance(clockProvider.get(), timeZoneProvider.get(), providerProvider.get());
  }

  public static DateChangedReceiverFactory create(Provider<Clock> clockProvider,
      Provider<TimeZone> timeZoneProvider, Provider<EventSource> providerProvider) {
    return new DateChangedReceiverFactory(clockProvider, timeZoneProvider, providerProvider);
  }

  public static DateChangedReceiver newInstance(Clock clock, TimeZone timeZone,
      EventSource provider) {
    return new DateChangedReceiver(clock, timeZone, provider);
  }
}
