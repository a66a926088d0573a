package app.health.lib;

import androidx.annotation.NonNull;

/**
 * Key class for {@link CacheProvider}.
 * The key is composed of the class type and the identification {@link String}.
 */
public class ProviderKey {
    public final String key;
    /**
     * A raw Class. CompositeProvider tests it with isAssignableFrom, so a subclass of a handler or
     * entry type goes to the same store as its base.
     */
    public final Class type;

    /**
     * Constructor.
     *
     * @param key  Identification string.
     * @param type The class of resolved {@link ProviderResult}
     */
    public ProviderKey(@NonNull String key, @NonNull Class type) {
        this.key = key;
        this.type = type;
    }

    /**
     * Gets type of instance.
     *
     * @return The class of resolved {@link ProviderResult}
     */
    @NonNull
    public Class getType() {
        return type;
    }

    /**
     * Gets identification string.
     *
     * @return Identification string.
     */
    @NonNull
    public String getKey() {
        return key;
    }
}
