/*
 * Dagger factory whose get makes a new Marker on each call, while create always returns one shared
 * factory instance.
 */
package app.marker;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MarkerFactory implements Factory<Marker> {
  @Override
  public Marker get() {
    return newInstance();
  }

  public static MarkerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Marker newInstance() {
    return new Marker();
  }

  /**
   * The holder class is initialised on first access, so the shared factory is created lazily and
   * only once.
   */
  public abstract static class InstanceHolder {
    public static final MarkerFactory INSTANCE = new MarkerFactory();
  }
}
