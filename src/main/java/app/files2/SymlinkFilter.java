package app.files2;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/**
 * Helper class to avoid repeat traversal of infinitely looping symlinks in a directory tree
 */
public class SymlinkFilter {
    /** Symlinks seen so far */
    private Set<File> visited = new HashSet<>();

    /**
     * Prevents refollowing repeat symlinks by checking if we have looked at the file previously.
     *
     * @param file file to check for symlink
     * @return true if it is a symlink that has been visited previously by this instance
     */
    public boolean isRepeatedSymlink(File file) {
        if (isSymlink(file)) {
            // Set.add returns false when the link is already present. The first sighting passes
            // and is recorded; later ones with an equal File path are skipped.
            return !visited.add(file);
        }
        return false;
    }

    /**
     * Check whether the given file is a symlink
     *
     * @param file reference to check for symlink
     *
     * @return true if it is a symlink
     */
    private boolean isSymlink(File file) {
        // Checks the link itself without following it. A missing file counts as not a link, so
        // only links are ever recorded.
        return Files.isSymbolicLink(file.toPath());
    }
}
