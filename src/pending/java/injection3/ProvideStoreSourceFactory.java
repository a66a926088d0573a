/*
 * Adapts AppComponent.provideStoreSource to Dagger's Factory of StoreSource. The instance is
 * looked up in Koin each time and must not be null.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.StoreSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideStoreSourceFactory implements Factory<StoreSource> {
  public final AppComponent component;

  public ProvideStoreSourceFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public StoreSource get() {
    // No caching occurs here. Every get re-enters the component.
    return proxyProvideStoreSource(component);
  }

  public static ProvideStoreSourceFactory create(AppComponent component) {
    return new ProvideStoreSourceFactory(component);
  }

  public static StoreSource proxyProvideStoreSource(AppComponent instance) {
    // Throws a NullPointerException if provideStoreSource returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreSource());
  }
}
