/*
 * Adds putItem, which stores an already built JSON element untyped under a key and applies the
 * same duplicate check as every other entry.
 */
package app.backup;

public final class ItemExportBuilder extends ExportBuilder {
    public ItemExportBuilder(String str) {
        super(str, null);
    }

    public final void putItem(String key, kotlinx.serialization.json.JsonElement value) {
        addItem(new ExportBuilder.ExportItem(key, null, value, 2, null));
    }

    public ItemExportBuilder(String str, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(str);
    }
}
