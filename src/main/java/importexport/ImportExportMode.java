/*
 * Names the two directions a transfer wizard can run, import or export.
 */
package importexport;

public enum ImportExportMode {
    IMPORT,
    EXPORT;

    public static ImportExportMode[] all() {
        return new ImportExportMode[]{IMPORT, EXPORT};
    }
}
