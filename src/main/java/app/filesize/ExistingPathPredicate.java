/*
 * Accepts a path string when File.exists holds for it, for files and directories alike; test casts
 * its argument to String, so any other type throws.
 */
package app.filesize;

import functional2.ValuePredicate;

import java.io.File;

public final class ExistingPathPredicate implements ValuePredicate {

    public static final ExistingPathPredicate INSTANCE = new ExistingPathPredicate();

    public final boolean pathExists(String path) {
        return new File(path).exists();
    }

    @Override
    public boolean test(Object o) {
        return pathExists((String) o);
    }
}
