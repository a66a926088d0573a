/*
 * Holds a directory as a File in a public final field, next to a fixed UUID constant.
 */
package app.charon.reports;

import java.io.File;
import java.util.UUID;

public class ReportsFolder {
    public static final UUID directoryId = UUID.fromString("492d3440-693f-43f8-99d1-527b1c5a5c85");
    public final File folder;

    public ReportsFolder(File file) {
        this.folder = file;
    }
}
