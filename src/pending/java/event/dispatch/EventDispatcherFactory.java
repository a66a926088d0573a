/*
 * Dagger factory for EventDispatcher; its scope metadata names javax.inject.Singleton. The factory
 * itself does no caching: each get() resolves the listener list and constructs a new dispatcher
 * from it.
 */
package event.dispatch;

import java.util.List;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import eventbus.LogHandler;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class EventDispatcherFactory implements Factory<EventDispatcher> {
  public final Provider<List<LogHandler>> listenersProvider;

  public EventDispatcherFactory(Provider<List<LogHandler>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }

  @Override
  public EventDispatcher get() {
    return newInstance(listenersProvider.get());
  }

  public static EventDispatcherFactory create(Provider<List<LogHandler>> listenersProvider) {
    return new EventDispatcherFactory(listenersProvider);
  }

  public static EventDispatcher newInstance(List<LogHandler> listeners) {
    return new EventDispatcher(listeners);
  }
}
