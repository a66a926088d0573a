/*
 * Builds a JSON object of named entries for export and returns it either whole or filtered by
 * storage target. Callers add entries through addItem or the put helpers. Scalars are stored as
 * string primitives, with booleans as "1"/"0". Objects and lists are nested by filling one fresh
 * child builder per value. collectFrom tags entries for one target. All entries sit in the items
 * list in insertion order; build emits every entry, while buildFor keeps the untyped ones plus
 * those of a single target.
 */
package app.backup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.MapsKt;

import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonElementKt;

import kotlin.jvm.functions.Function1;

public class ExportBuilder {
    /**
     * A key may appear once per type, so the same key can exist untyped and again under each
     * target.
     */
    public final List<ExportItem> items;
    public final String name;

    /**
     * When bit 1 of mask is set the name becomes null; nested builders are created this way.
     */
    public ExportBuilder(String str, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : str, null);
    }

    public ExportBuilder(String str) {
        this.name = str;
        this.items = new ArrayList();
    }

    public ExportBuilder(String str, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(str);
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Entries clash only when both key and type match, so "a" untyped and "a" under a target can
     * coexist; the new entry is appended only after the whole list has been scanned.
     */
    public final void addItem(ExportItem item) {
        List<ExportItem> list = this.items;
        // An item whose key and type are already present is an error.
        if (list == null || !list.isEmpty()) {
            for (ExportItem exportItem : list) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(exportItem.getKey(), item.getKey()) && exportItem.getType() == item.getType()) {
                    kotlin.jvm.internal.Intrinsics.throwIllegalState("Non unique export key: " + item.getKey());
                    return;
                }
            }
        }
        this.items.add(item);
    }

    /**
     * Adds entries one at a time, so a duplicate partway through stops the loop after the earlier
     * entries are already in.
     */
    public final void addAll(List<ExportItem> items) {
        for (ExportItem exportItem : items) {
            addItem(exportItem);
        }
    }

    /**
     * Encodes true as "1" and false as "0", the form PreferenceReader.parseBoolean reads back.
     */
    public final void putBoolean(String key, boolean value) {
        putString(key, booleanToString(value));
    }

    public final void putFloat(String key, float value) {
        putString(key, String.valueOf(value));
    }

    /**
     * For example, putInt("n", 42) stores the string primitive "42", which PreferenceReader.getInt
     * parses back.
     */
    public final void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public final void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }

    public final void putString(String key, String value) {
        // Mask 2 leaves the type null, so the entry appears in build and in buildFor for every
        // target.
        addItem(new ExportItem(key, null, JsonElementKt.JsonPrimitive(value), 2, null));
    }

    /**
     * block writes each element into its own unnamed child builder, which becomes one array object
     * in list order; an empty list still adds the key with an empty array.
     */
    public final void putList(String key, List value, kotlin.jvm.functions.Function2 block) {
        kotlinx.serialization.json.JsonArrayBuilder array = new kotlinx.serialization.json.JsonArrayBuilder();
        for (Object obj : value) {
            ExportBuilder exportBuilder = new ExportBuilder(null, 1, null);
            block.invoke(exportBuilder, obj);
            array.add(exportBuilder.build());
        }
        kotlinx.serialization.json.JsonArray build = array.build();
        addItem(new ExportItem(key, null, build, 2, null));
    }

    // Collects the untyped items and those of the given target; null when none apply.
    public final JsonObject buildFor(StorageTarget target) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        List<ExportItem> list = this.items;
        ArrayList<ExportItem> matching = new ArrayList<>();
        for (ExportItem exportItem : list) {
            // Untyped entries always pass. For example, entries a (untyped), b (target X) and c
            // (target Y) give {a, b} for X.
            if (exportItem.getType() != null && exportItem.getType() != target) {
                continue;
            }
            matching.add(exportItem);
        }
        for (ExportItem exportItem : matching) {
            builder.put(exportItem.getKey(), exportItem.getContent());
        }
        JsonObject result = builder.build();
        // Both an empty items list and a list where no entry matches yield null instead of an
        // empty object.
        if (!result.isEmpty()) {
            return result;
        }
        return null;
    }

    public final void putObject(String key, Object value, kotlin.jvm.functions.Function2 block) {
        ExportBuilder exportBuilder = new ExportBuilder(null, 1, null);
        block.invoke(exportBuilder, value);
        addItem(new ExportItem(key, null, exportBuilder.build(), 2, null));
    }

    /**
     * Types are ignored here. The map holds one value per key, so a key stored both untyped and
     * under a target keeps the later content at the first entry's position.
     */
    public final kotlinx.serialization.json.JsonElement build() {
        List<ExportItem> list = this.items;
        int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10)), 16);
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (ExportItem exportItem : list) {
            kotlin.Pair pair = kotlin.TuplesKt.to(exportItem.getKey(), exportItem.getContent());
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        return new JsonObject(linkedHashMap);
    }

    public final String booleanToString(boolean value) {
        return value ? "1" : "0";
    }

    // Builds items with the block and adds them tagged with the given target.
    public final void collectFrom(StorageTarget target, Function1 block) {
        // The child shares this builder's name, and its items list collects whatever block adds.
        ExportBuilder extra = new ExportBuilder(this.name, null);
        block.invoke(extra);
        List<ExportItem> extraItems = extra.items;
        ArrayList<ExportItem> tagged = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(extraItems, 10));
        for (ExportItem item : extraItems) {
            // Mask 5 is bits 1 and 4, so key and content come from the original entry while type
            // becomes target, replacing any type it already had.
            tagged.add(ExportItem.copy$default(item, null, target, null, 5, null));
        }
        // addAll checks each tagged item against existing items, so a key already tagged with this
        // target is an error.
        addAll(tagged);
    }

    /**
     * An immutable key, optional target and JSON content; a null type means the entry applies to
     * every target.
     */
    public static final class ExportItem {
        public final kotlinx.serialization.json.JsonElement content;
        public final String key;
        public final StorageTarget type;

        public ExportItem(String key, StorageTarget storageTarget, kotlinx.serialization.json.JsonElement content) {
            this.key = key;
            this.type = storageTarget;
            this.content = content;
        }

        /**
         * Each set bit of mask takes that field from exportItem instead of the argument: 1 for
         * key, 2 for type and 4 for content.
         */
        public static ExportItem copy$default(ExportItem exportItem, String str, StorageTarget storageTarget, kotlinx.serialization.json.JsonElement jsonNode, int mask, Object obj) {
            if ((mask & 1) != 0) {
                str = exportItem.key;
            }
            if ((mask & 2) != 0) {
                storageTarget = exportItem.type;
            }
            if ((mask & 4) != 0) {
                jsonNode = exportItem.content;
            }
            return exportItem.copy(str, storageTarget, jsonNode);
        }

        public final ExportItem copy(String key, StorageTarget storageTarget, kotlinx.serialization.json.JsonElement content) {
            return new ExportItem(key, storageTarget, content);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ExportItem)) {
                return false;
            }
            ExportItem exportItem = (ExportItem) obj;
            // Compares content too, unlike the key-and-type clash check in addItem.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.key, exportItem.key) && this.type == exportItem.type && kotlin.jvm.internal.Intrinsics.areEqual(this.content, exportItem.content);
        }

        public final kotlinx.serialization.json.JsonElement getContent() {
            return this.content;
        }

        public final String getKey() {
            return this.key;
        }

        public final StorageTarget getType() {
            return this.type;
        }

        @Override
        public int hashCode() {
            // A null type counts as 0; key must be non-null here.
            int hashCode = this.key.hashCode() * 31;
            StorageTarget storageTarget = this.type;
            return ((hashCode + (storageTarget == null ? 0 : storageTarget.hashCode())) * 31) + this.content.hashCode();
        }

        @Override
        public String toString() {
            return "ExportItem(key=" + this.key + ", type=" + this.type + ", content=" + this.content + ")";
        }

        /**
         * Bit 2 forces type to null; every caller shown passes 2.
         */
        public ExportItem(String str, StorageTarget storageTarget, kotlinx.serialization.json.JsonElement jsonNode, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this(str, (mask & 2) != 0 ? null : storageTarget, jsonNode);
        }
    }
}
