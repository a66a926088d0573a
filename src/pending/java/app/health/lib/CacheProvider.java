package app.health.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The provider interface for getting {@link ProviderResult} by provided {@link ProviderKey}.
 */
public interface CacheProvider {
    /**
     * Returns a {@link ProviderResult} with provided key if exists.
     * Note: Returns null if the {@link ProviderKey#type} is not supported by this provider.
     *
     * @param key The {@link ProviderKey} for search.
     * @return Created {@link ProviderResult}, or null if not found
     */
    @Nullable
    ProviderResult resolve(@NonNull ProviderKey key);

    /**
     * Clears all {@link ProviderResult} cached in provider.
     */
    void clear();
}
