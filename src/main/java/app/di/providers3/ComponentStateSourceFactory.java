/*
 * Supplies a ComponentStateSource to the Dagger graph by asking a ServiceComponent to resolve it.
 * create wraps the component, and get forwards to the static provide method. That method repeats
 * the lookup on every call and rejects a null result through the provides null check.
 */
package app.di.providers3;

import app.feature.ComponentStateSource;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComponentStateSourceFactory implements Factory<ComponentStateSource> {
  public final ServiceComponent module;

  public ComponentStateSourceFactory(ServiceComponent module) {
    this.module = module;
  }

  @Override
  public ComponentStateSource get() {
    return provideComponentStateSource(module);
  }

  public static ComponentStateSourceFactory create(ServiceComponent module) {
    return new ComponentStateSourceFactory(module);
  }

  public static ComponentStateSource provideComponentStateSource(ServiceComponent instance) {
    return Preconditions.checkNotNullFromProvides(instance.resolveComponentStateSource());
  }
}
