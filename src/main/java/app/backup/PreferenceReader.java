/*
 * Reads values back from a JSON object in the encoding the export builder writes. Scalars are
 * string primitives parsed on demand. Nested objects and lists are passed to a block, each wrapped
 * in a new reader. Every getter returns null when the key is absent; the numeric and boolean
 * getters also return null when the text does not parse.
 */
package app.backup;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonElementKt;

import kotlin.jvm.functions.Function1;

public class PreferenceReader {
    public final JsonObject map;

    public PreferenceReader(JsonObject map) {
        this.map = map;
    }

    public final JsonObject getMap() {
        return this.map;
    }

    public final Boolean getBoolean(String key) {
        String rawValue = getRawValue(key);
        if (rawValue != null) {
            return parseBoolean(rawValue);
        }
        return null;
    }

    public final Float getFloat(String key) {
        String rawValue = getRawValue(key);
        if (rawValue != null) {
            return kotlin.text.StringsKt.toFloatOrNull(rawValue);
        }
        return null;
    }

    public final Integer getInt(String key) {
        String rawValue = getRawValue(key);
        if (rawValue != null) {
            // For example, "12" gives 12, but "1.5" or text beyond int range gives null.
            return kotlin.text.StringsKt.toIntOrNull(rawValue);
        }
        return null;
    }

    public final Long getLong(String key) {
        String rawValue = getRawValue(key);
        if (rawValue != null) {
            return kotlin.text.StringsKt.toLongOrNull(rawValue);
        }
        return null;
    }

    public final kotlinx.serialization.json.JsonElement getItem(String key) {
        return this.map.get(key);
    }

    /**
     * contentOrNull yields null for a JSON null, and getJsonPrimitive fails when the entry is an
     * object or an array.
     */
    public final String getRawValue(String key) {
        kotlinx.serialization.json.JsonElement item = getItem(key);
        if (item != null) {
            return JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(item));
        }
        return null;
    }

    public final Object getObject(String key, Function1 block) {
        kotlinx.serialization.json.JsonElement item = getItem(key);
        if (item != null) {
            // The nested object gets its own reader, so keys that block asks for are looked up
            // inside that object.
            return block.invoke(new PreferenceReader(JsonElementKt.getJsonObject(item)));
        }
        return null;
    }

    public final List getList(String key, Function1 block) {
        kotlinx.serialization.json.JsonElement item = getItem(key);
        if (item != null) {
            // Each array element must be an object and is read through its own reader; the results
            // of block keep array order.
            Iterable elements = JsonElementKt.getJsonArray(item);
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(elements, 10));
            for (kotlinx.serialization.json.JsonElement jsonNode : (Iterable<kotlinx.serialization.json.JsonElement>) elements) {
                arrayList.add(block.invoke(new PreferenceReader(JsonElementKt.getJsonObject(jsonNode))));
            }
            return arrayList;
        }
        return null;
    }

    // "0" and "1" map to false and true; anything else gives null.
    public final Boolean parseBoolean(String value) {
        boolean isOne = true;
        if (kotlin.jvm.internal.Intrinsics.areEqual(value, "0")) {
            return Boolean.FALSE;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(value, "1")) {
            isOne = false;
        }
        if (isOne) {
            return Boolean.TRUE;
        }
        return null;
    }
}
