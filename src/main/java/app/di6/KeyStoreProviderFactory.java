/*
 * Dagger factory that builds KeyStoreProvider objects and shares one factory instance through a
 * holder class.
 */
package app.di6;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KeyStoreProviderFactory implements Factory<KeyStoreProvider> {
  @Override
  public KeyStoreProvider get() {
    // Returns a new provider each time it is called; any single-instance behaviour has to come
    // from whatever caches this factory's result.
    return newInstance();
  }

  public static KeyStoreProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KeyStoreProvider newInstance() {
    return new KeyStoreProvider();
  }

  // The nested holder creates INSTANCE only when the class is first touched, which happens on the
  // first create call.
  public abstract static class InstanceHolder {
    public static final KeyStoreProviderFactory INSTANCE = new KeyStoreProviderFactory();
  }
}
