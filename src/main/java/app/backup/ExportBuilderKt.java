/*
 * Creates a builder with the given name, lets block fill it and returns it without building; when
 * bit 1 of mask is set, the default form passes a null name.
 */
package app.backup;

import kotlin.jvm.functions.Function1;

public abstract class ExportBuilderKt {
    public static ExportBuilder buildExport$default(String str, Function1 block, int mask, Object obj) {
        return buildExport((mask & 1) != 0 ? null : str, block);
    }

    public static final ExportBuilder buildExport(String str, Function1 block) {
        ExportBuilder exportBuilder = new ExportBuilder(str, null);
        block.invoke(exportBuilder);
        return exportBuilder;
    }
}
