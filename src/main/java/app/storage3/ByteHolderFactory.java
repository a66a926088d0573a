/*
 * Dagger factory that produces a new ByteHolder on every get call, wrapping whatever byte array
 * the injected provider returns at that moment. create builds the factory from a provider, and
 * newInstance builds a holder from an array directly.
 */
package app.storage3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ByteHolderFactory implements Factory<ByteHolder> {
  public final Provider<byte[]> provider;

  public ByteHolderFactory(Provider<byte[]> provider) {
    this.provider = provider;
  }

  @Override
  public ByteHolder get() {
    return newInstance(provider.get());
  }

  public static ByteHolderFactory create(Provider<byte[]> provider) {
    return new ByteHolderFactory(provider);
  }

  public static ByteHolder newInstance(byte[] bytes) {
    return new ByteHolder(bytes);
  }
}
