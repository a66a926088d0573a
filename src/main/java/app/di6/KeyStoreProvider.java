/*
 * Gives SecureStore access to the Android keystore and an AES key generator from the same
 * provider. Both are built lazily, on first access, and then kept for the provider's lifetime.
 */
package app.di6;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class KeyStoreProvider implements SecureStore {
  public final Lazy keyStore;

  public final Lazy keyGenerator;

  public KeyStoreProvider() {
    // Kotlin's lazy with a single initializer is synchronized, so concurrent first reads still run
    // createKeyStore once.
    this.keyStore = LazyKt.lazy(KeyStoreProvider::createKeyStore);
    this.keyGenerator = LazyKt.lazy(KeyStoreProvider::createKeyGenerator);
  }

  public static KeyGenerator createKeyGenerator() {
    try {
      return KeyGenerator.getInstance("AES", "AndroidKeyStore");
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the caller
      // sees the original checked exception unchanged.
      throw sneakyThrow(thrown);
    }
  }

  public static KeyStore createKeyStore() {
    try {
      KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
      // A KeyStore must be loaded before use; the Android keystore takes a null stream because its
      // entries are not read from a file.
      instance.load(null);
      return instance;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions unchanged, without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Kotlin companion object.
  public static final class Defaults {
    public Defaults(DefaultConstructorMarker unused) {
        this();
    }

    public Defaults() {
    }
  }

  public static final Defaults DEFAULTS = new Defaults((DefaultConstructorMarker)null);
}
