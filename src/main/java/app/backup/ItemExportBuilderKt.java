/*
 * Creates an ItemExportBuilder with the given name, runs block on it and returns it typed as an
 * ExportBuilder.
 */
package app.backup;

import kotlin.jvm.functions.Function1;

public abstract class ItemExportBuilderKt {
    public static final ExportBuilder buildItemExport(String str, Function1 block) {
        ItemExportBuilder itemExportBuilder = new ItemExportBuilder(str, null);
        block.invoke(itemExportBuilder);
        return itemExportBuilder;
    }
}
