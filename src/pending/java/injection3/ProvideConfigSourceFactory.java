/*
 * Adapts AppComponent.provideConfigSource to Dagger's Factory: create wraps a component, get()
 * delegates to the static proxy, and the proxy applies the null check.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.ConfigSource;

/**
 * Unscoped. Each get() calls the component, which resolves ConfigSource from the registry afresh.
 * A null result throws NullPointerException.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideConfigSourceFactory implements Factory<ConfigSource> {
  /**
   * Not checked on construction, so a null component fails only at the first get().
   */
  public final AppComponent component;

  public ProvideConfigSourceFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public ConfigSource get() {
    return proxyProvideConfigSource(component);
  }

  public static ProvideConfigSourceFactory create(AppComponent component) {
    return new ProvideConfigSourceFactory(component);
  }

  /**
   * Callable without a factory instance; get() routes through here, so both paths share one null
   * check.
   */
  public static ConfigSource proxyProvideConfigSource(AppComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigSource());
  }
}
