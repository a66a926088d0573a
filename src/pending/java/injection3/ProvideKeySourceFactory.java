/*
 * Lets Dagger obtain a KeySource by calling AppComponent.provideKeySource. The instance itself
 * comes from Koin, and the static proxy refuses a null result.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.KeySource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideKeySourceFactory implements Factory<KeySource> {
  public final AppComponent component;

  public ProvideKeySourceFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public KeySource get() {
    // Each call goes back to the component, so the factory keeps no KeySource of its own.
    return proxyProvideKeySource(component);
  }

  public static ProvideKeySourceFactory create(AppComponent component) {
    return new ProvideKeySourceFactory(component);
  }

  public static KeySource proxyProvideKeySource(AppComponent instance) {
    // Throws a NullPointerException if provideKeySource returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideKeySource());
  }
}
