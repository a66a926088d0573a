package app.health.lib;

import androidx.annotation.NonNull;

import app.viewmodel.ViewModelFactoryDelegate;

/**
 * The base abstract class of result that is returned by
 * {@link CacheProvider#resolve(ProviderKey)} method.
 */
public abstract class ProviderResult implements ViewModelFactoryDelegate {
    public String mKey;

    /**
     * Constructor.
     *
     * @param providerKey Used key.
     */
    public ProviderResult(@NonNull ProviderKey providerKey) {
        // Only the string part of the key is kept here; the type in ProviderKey is not stored on
        // the result.
        mKey = providerKey.getKey();
    }

    /**
     * Gets key.
     *
     * @return Key.
     */
    @NonNull
    public String getKey() {
        return mKey;
    }
}
