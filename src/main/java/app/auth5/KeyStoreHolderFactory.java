/*
 * Dagger factory that builds a KeyStoreHolder from an injected KeyStoreType provider. get() asks
 * the provider for a type and constructs a fresh holder on every call, because this factory does
 * no caching itself. newInstance does the same from a type given directly, without a provider.
 */
package app.auth5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class KeyStoreHolderFactory implements Factory<KeyStoreHolder> {
  private final Provider<KeyStoreHolder.KeyStoreType> keyStoreTypeProvider;

  public KeyStoreHolderFactory(Provider<KeyStoreHolder.KeyStoreType> keyStoreTypeProvider) {
    this.keyStoreTypeProvider = keyStoreTypeProvider;
  }

  @Override
  public KeyStoreHolder get() {
    return newInstance(keyStoreTypeProvider.get());
  }

  public static KeyStoreHolderFactory create(
      Provider<KeyStoreHolder.KeyStoreType> keyStoreTypeProvider) {
    // Wraps the provider so the object graph can call get() later.
    return new KeyStoreHolderFactory(keyStoreTypeProvider);
  }

  public static KeyStoreHolder newInstance(KeyStoreHolder.KeyStoreType keyStoreType) {
    return new KeyStoreHolder(keyStoreType);
  }
}
