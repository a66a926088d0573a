package notifications.counter;

import app.di6.ReactiveStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is declared, so get() builds a new DisplayCounter on every call, each over whatever
 * ReactiveStore the provider gives at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DisplayCounterFactory implements Factory<DisplayCounter> {
  public final Provider<ReactiveStore> countProvider;

  public DisplayCounterFactory(Provider<ReactiveStore> countProvider) {
    this.countProvider = countProvider;
  }

  @Override
  public DisplayCounter get() {
    return newInstance(countProvider.get());
  }

  public static DisplayCounterFactory create(Provider<ReactiveStore> countProvider) {
    return new DisplayCounterFactory(countProvider);
  }

  public static DisplayCounter newInstance(ReactiveStore source) {
    return new DisplayCounter(source);
  }
}
