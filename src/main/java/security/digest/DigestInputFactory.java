/*
 * Supplies DigestInput objects for dependency injection. The digest and the byte array come from
 * two providers; their raw results are cast and handed to the DigestInput constructor.
 */
package security.digest;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.security.MessageDigest;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DigestInputFactory implements Factory<DigestInput> {
  public final Provider digestProvider;

  public final Provider bytesProvider;

  public DigestInputFactory(Provider digestProvider, Provider bytesProvider) {
    this.digestProvider = digestProvider;
    this.bytesProvider = bytesProvider;
  }

  // Queries both providers on every call, so each call yields a new DigestInput.
  @Override
  public DigestInput get() {
    return newInstance((MessageDigest) digestProvider.get(), (byte[]) bytesProvider.get());
  }

  public static DigestInputFactory create(Provider<MessageDigest> digestProvider, Provider<byte[]> bytesProvider) {
    return new DigestInputFactory(digestProvider, bytesProvider);
  }

  // Bypasses the providers for callers that already hold both values.
  public static DigestInput newInstance(MessageDigest digest, byte[] bytes) {
    return new DigestInput(digest, bytes);
  }
}
