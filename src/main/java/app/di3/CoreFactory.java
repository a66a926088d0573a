/*
 * Binds ConfigProvider for the graph through CoreModule, which needs no inputs. Each get() calls
 * provideCore again, and that builds a new ConfigProvider every time; the Singleton scope metadata
 * leaves keeping one instance to whatever wraps this factory.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreFactory implements Factory<ConfigProvider> {
  public final CoreModule module;

  public CoreFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public ConfigProvider get() {
    return provideCore(module);
  }

  public static CoreFactory create(CoreModule module) {
    return new CoreFactory(module);
  }

  public static ConfigProvider provideCore(CoreModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCore());
  }
}
