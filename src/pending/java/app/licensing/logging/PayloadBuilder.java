/*
 * Collects key-value pairs in insertion order and returns them as an unmodifiable map for log
 * payloads.
 */
package app.licensing.logging;

import java.util.LinkedHashMap;
import java.util.Map;

import collections.Maps;

public final class PayloadBuilder {
    public final Map entries = new LinkedHashMap();

    public final Map build() {
        return Maps.unmodifiable(entries);
    }

    public final void put(String key, Object value) {
        // Keys must be non-null, values may be null; a repeated key overwrites its value but keeps
        // its original position in the LinkedHashMap.
        key.getClass();
        entries.put(key, value);
    }
}
