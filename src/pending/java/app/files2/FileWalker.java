package app.files2;

import java.util.NoSuchElementException;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;

/**
 * Simple walker for files that doesn't require a specific file handle.
 */
public class FileWalker implements EntrySource {
    /** Directory to start with */
    private final File root;

    public FileWalker(String name) {
        root = new File(name);
    }

    @Override
    public void close() {
        // No handles to close
    }

    @Override
    public Iterator<Entry> iterator() {
        // Each call builds an independent walk from root; iterators share no state.
        return new FileIterator(root);
    }

    /**
     * Iterator that will step through all of the given files and directories and will search all segments.
     */
    private static class FileIterator implements Iterator<Entry>{
        /** Queue used to track the current directories and files */
        private final Deque<File> pending = new ArrayDeque<>();
        /** Current directory listing being scanned, populated as we iterate */
        private Iterator<File> current;
        /** Next item to return */
        private File next;
        /** Filter to avoid repeatedly following symlinks. We do FULLY follow all points in symlinks, so the iterator
         * could be significantly bigger than the actual disk space being scanned.
         */
        private final SymlinkFilter symlinkFilter = new SymlinkFilter();

        /**
         * Create iterator on a root
         *
         * @param root root to start with
         */
        FileIterator(File root) {
            // pending is a stack, so subdirectories are visited depth-first once the current
            // listing is done.
            pending.push(root);
            // Step through to the next item
            next = findNext();
        }

        @Override
        public Entry next() {
            if (hasNext()) {
                FileItem data = new FileItem(next);
                next = findNext();
                return data;
            } else {
                // Past the end this throws NoSuchElementException.
                throw new NoSuchElementException();
            }
        }

        /**
         * Find the next file, stepping through the directory list
         *
         * @return Find the next file. {@code null} if done
         */
        private File findNext() {
            // Walk through pending paths and find files along the way
            File eligible = null;
            // Continues while a listing is open or directories remain, so empty directories are
            // passed through.
            while (eligible == null && (current != null || !pending.isEmpty())) {
                // Grab a directory which has the files present
                if (current == null) {
                    current = openNextDirectory();
                }
                // Walk current directory looking for files
                if (current != null) {
                    eligible = findFileIn(current);
                    // Walked out of current, could mean that a readable path has been found
                    if (!current.hasNext()) {
                        // Dropping the exhausted listing makes the next pass pop a new directory.
                        current = null;
                    }
                }
            }
            return eligible;
        }

        /**
         * Walk iterator looking for next file
         *
         * @param c iterator of current files
         *
         * @return file that is located. NULL if there are no more files to find, or current has emptied. New
         * directories are put on pending
         */
        private File findFileIn(Iterator<File> c) {
            // Step through the iterator while we haven't found the next thing
            File eligible = null;
            while (c.hasNext() && eligible == null) {
                // Check if we need to dig one level deeper
                File file = c.next();
                // There is no readability check here: every entry that is not a directory is
                // returned, readable or not.
                if (!symlinkFilter.isRepeatedSymlink(file)) {
                    // isDirectory follows links, so a link to a directory is descended into the
                    // first time its path appears.
                    if (file.isDirectory()) {
                        // Don't look in it immediately, otherwise we'd end up looking at files prematurely
                        pending.push(file);
                    } else {
                        eligible = file;
                    }
                }
            }
            return eligible;
        }

        /**
         * Find items in the next directory
         *
         * @return items directly under the next directory. {@code null} if there are no more directories.
         */
        private Iterator<File> openNextDirectory() {
            // Walk through until we find the next directory
            File[] listing = null;
            while (!pending.isEmpty() && listing == null) {
                // Return the first directory, try to list the contents
                File directory = pending.pop();
                // listFiles returns null for a non-directory or on an I/O error. Such entries are
                // skipped, so a file passed as root yields nothing.
                listing = directory.listFiles();
            }
            return listing != null ? Arrays.asList(listing).iterator() : null;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }
    }
}
