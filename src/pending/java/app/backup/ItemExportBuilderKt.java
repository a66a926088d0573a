package app.backup;

import yq0.l_2;

public abstract class ItemExportBuilderKt {
    /**
     * Returns the builder unbuilt, typed as its ExportBuilder base.
     */
    public static final ExportBuilder buildItemExport(String str, l_2 block) {
        ItemExportBuilder itemExportBuilder = new ItemExportBuilder(str, null);
        block.n(itemExportBuilder);
        return itemExportBuilder;
    }
}
