/*
 * Dagger factory that builds a ConfigActionResolver from a provided set of action sources.
 */
package app.config.actions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigActionResolverFactory implements Factory<ConfigActionResolver> {
  public final Provider<Set<ConfigActionSource>> actionsProvider;

  public ConfigActionResolverFactory(Provider<Set<ConfigActionSource>> actionsProvider) {
    this.actionsProvider = actionsProvider;
  }

  @Override
  public ConfigActionResolver get() {
    // Each get reads the provider again and builds a new resolver. Nothing is cached in this
    // factory.
    return newInstance(actionsProvider.get());
  }

  public static ConfigActionResolverFactory create(
      Provider<Set<ConfigActionSource>> actionsProvider) {
    return new ConfigActionResolverFactory(actionsProvider);
  }

  /**
   * Static path for generated component code that already holds the resolved set.
   */
  public static ConfigActionResolver newInstance(Set<ConfigActionSource> actions) {
    return new ConfigActionResolver(actions);
  }
}
