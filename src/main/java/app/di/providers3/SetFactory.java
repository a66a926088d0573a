/*
 * Supplies an empty CacheHolder set through ProvidersModule. The factory keeps no state, so create
 * returns the one instance held by SetFactoryHolder, which the JVM builds when that holder class
 * is first used.
 */
package app.di.providers3;

import app.feature.model.CacheHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetFactory implements Factory<Set<CacheHolder>> {
  @Override
  public Set<CacheHolder> get() {
    return provideSet();
  }

  public static SetFactory create() {
    return SetFactoryHolder.INSTANCE;
  }

  public static Set<CacheHolder> provideSet() {
    return Preconditions.checkNotNullFromProvides(ProvidersModule.INSTANCE.emptySet());
  }

  public abstract static class SetFactoryHolder {
    public static final SetFactory INSTANCE = new SetFactory();
  }
}
