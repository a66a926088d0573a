/*
 * Passes a path string whenever File.exists is true for it, so directories pass as well as plain
 * files; test requires a String argument.
 */
package app.filesize;

import functional2.ValuePredicate;

import java.io.File;

public final class FileExistsPredicate implements ValuePredicate {

    public static final FileExistsPredicate INSTANCE = new FileExistsPredicate();

    public final boolean fileExists(String path) {
        return new File(path).exists();
    }

    @Override
    public boolean test(Object o) {
        return fileExists((String) o);
    }
}
