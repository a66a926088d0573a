/*
 * Dagger factory for ChannelSource. get() calls AppModule.listenerRef() through the static proxy,
 * which throws NullPointerException on a null result. The factory is unscoped, so each get() asks
 * the module again and receives a source backed by provideDefaultScheduler's empty flow.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.talletra.ChannelSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModuleListenerFactory implements Factory<ChannelSource> {
  public final AppModule module;

  public AppModuleListenerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChannelSource get() {
    return proxyProvideListenerRef(module);
  }

  public static AppModuleListenerFactory create(AppModule module) {
    return new AppModuleListenerFactory(module);
  }

  public static ChannelSource proxyProvideListenerRef(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.listenerRef());
  }
}
