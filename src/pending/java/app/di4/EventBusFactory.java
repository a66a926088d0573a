/*
 * Supplies an EventSink by handing an EulaRepository to CoroutineBridge.toListener. get() resolves
 * the repository from argumentProvider on each call and calls the static provideEventBus. That
 * method returns the module's result unchanged, or throws a NullPointerException through
 * Preconditions.checkNotNullFromProvides if the result is null.
 */
package app.di4;

import consent.EulaRepository;
import result.EventSink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class EventBusFactory implements Factory<EventSink> {
  // Module instance shared by every get() of this factory.
  public final CoroutineBridge module;

  public final Provider<EulaRepository> argumentProvider;

  public EventBusFactory(CoroutineBridge module, Provider<EulaRepository> argumentProvider) {
    this.module = module;
    this.argumentProvider = argumentProvider;
  }

  @Override
  public EventSink get() {
    return provideEventBus(module, argumentProvider.get());
  }

  public static EventBusFactory create(CoroutineBridge module,
      Provider<EulaRepository> argumentProvider) {
    return new EventBusFactory(module, argumentProvider);
  }

  public static EventSink provideEventBus(CoroutineBridge module, EulaRepository coroutine) {
    return Preconditions.checkNotNullFromProvides(module.toListener(coroutine));
  }
}
