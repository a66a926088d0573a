/*
 * Makes the Koin-resolved StatusLevel available to Dagger through AppComponent.provideStatusLevel.
 * The static proxy rejects null results.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.StatusLevel;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideStatusLevelFactory implements Factory<StatusLevel> {
  public final AppComponent component;

  public ProvideStatusLevelFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public StatusLevel get() {
    // Each get asks the component again. This factory never holds a StatusLevel between calls.
    return proxyProvideStatusLevel(component);
  }

  public static ProvideStatusLevelFactory create(AppComponent component) {
    return new ProvideStatusLevelFactory(component);
  }

  public static StatusLevel proxyProvideStatusLevel(AppComponent instance) {
    // A null StatusLevel from the component becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStatusLevel());
  }
}
