/*
 * Looks up a key in a JSON element treated as an object. findItem returns null when the key is
 * absent, while requireItem throws NoSuchElementException naming the key.
 */
package app.backup;

import java.util.NoSuchElementException;

import kotlinx.serialization.json.JsonElementKt;

public abstract class PreferenceItemsKt {
    public static final kotlinx.serialization.json.JsonElement findItem(kotlinx.serialization.json.JsonElement jsonNode, String key) {
        return JsonElementKt.getJsonObject(jsonNode).get(key);
    }

    public static final kotlinx.serialization.json.JsonElement requireItem(kotlinx.serialization.json.JsonElement jsonNode, String key) {
        // getJsonObject fails when the element is not a JSON object, before any key is looked up.
        kotlinx.serialization.json.JsonElement item = JsonElementKt.getJsonObject(jsonNode).get(key);
        if (item == null) {
            throw new NoSuchElementException("No element with key: " + key);
        }
        return item;
    }
}
