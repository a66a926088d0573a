package app.di6;

/**
 * The app's key store as the key wrappers take it (Wrapper, ApiRequest): KeyStoreProvider is the
 * one implementation, and FingerprintKeyModule binds it under the name app.di.KeyStore too. No
 * caller reads anything through this type, so it declares no members.
 */
public interface SecureStore {
}
