package app.hilt;

import app.di6.ApiRequest;
import app.di6.SecureStore;
import app.di6.KeyStoreProvider;
import app.di6.Wrapper;

import app.flow2.FlowHelper;

import threading.ConfigProvider;

public final class FingerprintKeyModule {

    /**
     * The name string is the only thing that separates this key from the data store key.
     */
    public final ApiRequest provideFingerprintVerifyKey(
        SecureStore keyProvider,
        FlowHelper cryptoProvider) {
        return new ApiRequest("fingerprint_verify_key", keyProvider, cryptoProvider);
    }

    /**
     * Binds the KeyStoreProvider instance to the SecureStore type without wrapping it.
     */
    public final SecureStore provideKeyStore(
        KeyStoreProvider keyProvider) {
        return keyProvider;
    }

    /**
     * Shares the same SecureStore as the fingerprint key but uses a different name.
     */
    public final Wrapper provideDataStoreKey(
        SecureStore keyProvider,
        ConfigProvider cryptoProvider) {
        return new Wrapper("data_store_key", keyProvider, cryptoProvider);
    }
}
