package app.registry4;

import java.util.HashMap;

import app.health.lib.ProviderKey;
import app.health.lib.ProviderResult;

/**
 * Maps the string from ProviderKey.getKey to ProviderResult values in a raw HashMap.
 */
public class EntryRegistry {
    public HashMap entries = new HashMap<>();

    public ProviderResult findEntry(ProviderKey key) {
        // Returns null for an unknown key; a stored value that is not a ProviderResult fails with
        // ClassCastException.
        return (ProviderResult) this.entries.get(key.getKey());
    }
}
