/*
 * Dagger factory for EventHandler. get() calls AppModule.eventHandler() through the static proxy,
 * and checkNotNullFromProvides throws NullPointerException if that returns null. The factory is
 * unscoped, so each get() asks the module again and receives a handler that produces an empty
 * flow.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import events.EventHandler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleEventHandlerFactory implements Factory<EventHandler> {
  public final AppModule module;

  public AppModuleEventHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventHandler get() {
    return proxyProvideEventHandler(module);
  }

  public static AppModuleEventHandlerFactory create(AppModule module) {
    return new AppModuleEventHandlerFactory(module);
  }

  public static EventHandler proxyProvideEventHandler(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.eventHandler());
  }
}
