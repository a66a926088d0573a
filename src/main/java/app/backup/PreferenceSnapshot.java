/*
 * Wraps the same map as a reader; getMap2 and getItem2 only delegate to the inherited getMap and
 * getItem.
 */
package app.backup;

import kotlinx.serialization.json.JsonObject;

public final class PreferenceSnapshot extends PreferenceReader {
    public PreferenceSnapshot(JsonObject map) {
        super(map);
    }

    public final JsonObject getMap2() {
        return getMap();
    }

    public final kotlinx.serialization.json.JsonElement getItem2(String key) {
        return getItem(key);
    }
}
