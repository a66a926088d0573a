package app.broadcast;

import bu0.a_2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import yu0.z;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DateChangedReceiverFactory implements Factory<DateChangedReceiver> {
  public final Provider<a_2> clockProvider;

  public final Provider<z> timeZoneProvider;

  public final Provider<EventSource> providerProvider;

  public DateChangedReceiverFactory(Provider<a_2> clockProvider,
      Provider<z> timeZoneProvider, Provider<EventSource> providerProvider) {
    this.clockProvider = clockProvider;
    this.timeZoneProvider = timeZoneProvider;
    this.providerProvider = providerProvider;
  }

  @Override
  public DateChangedReceiver get() {
    return newInstance(clockProvider.get(), timeZoneProvider.get(), providerProvider.get());
  }

  public static DateChangedReceiverFactory create(Provider<a_2> clockProvider,
      Provider<z> timeZoneProvider, Provider<EventSource> providerProvider) {
    return new DateChangedReceiverFactory(clockProvider, timeZoneProvider, providerProvider);
  }

  public static DateChangedReceiver newInstance(a_2 clock, z timeZone,
      EventSource provider) {
    return new DateChangedReceiver(clock, timeZone, provider);
  }
}
