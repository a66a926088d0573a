/*
 * Dagger factory that builds the navigation condition set through PluginModule, taking an
 * ActiveStateObserver from its provider.
 */
package app.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import navigation.NavigationCondition;

import state.active.ActiveStateObserver;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PluginModuleProvidePluginsFactory implements Factory<Set<NavigationCondition>> {
  public final PluginModule module;

  /**
   * Read on every get. Whether callers share one observer depends on how that provider is bound.
   */
  public final Provider<ActiveStateObserver> providerProvider;

  public PluginModuleProvidePluginsFactory(PluginModule module,
      Provider<ActiveStateObserver> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public Set<NavigationCondition> get() {
    // The observer is fetched first and then handed to the static path. A new set is built on each
    // call.
    return providePlugins(module, providerProvider.get());
  }

  public static PluginModuleProvidePluginsFactory create(PluginModule module,
      Provider<ActiveStateObserver> providerProvider) {
    return new PluginModuleProvidePluginsFactory(module, providerProvider);
  }

  public static Set<NavigationCondition> providePlugins(PluginModule instance,
      ActiveStateObserver provider) {
    // The not-null check makes a null set from the module fail at injection time instead of
    // reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providePlugins(provider));
  }
}
