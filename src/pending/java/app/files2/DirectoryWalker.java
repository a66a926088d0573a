package app.files2;

import java.util.NoSuchElementException;
import com.quanorix.logger.loggerv2.Logger;

import java.io.IOException;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Utility class to walk a directory tree and return the contents of the directory as a list of file objects. Symlinks
 * that were already seen are skipped to avoid recursive loops.
 */
public class DirectoryWalker implements EntrySource {
    /** Directory to start with */
    private final Path root;
    /** Currently open stream for search */
    private DirectoryStream<Path> stream;

    /**
     * Create a directory to walk
     *
     * @param root root of the directory to walk
     */
    public DirectoryWalker(String root) {
        // Paths.get rejects a malformed string with InvalidPathException here; whether the path
        // exists is only found out during iteration.
        this.root = Paths.get(root);
    }

    @Override
    public Iterator<Entry> iterator() {
        // Each call starts a new walk from root, but all iterators share the single stream field
        // that close() releases.
        return new PathIterator(root);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }

    /**
     * Iterator over paths
     */
    private class PathIterator implements Iterator<Entry> {
        /** Paths we haven't seen yet */
        private final Deque<Path> pending = new ArrayDeque<>();
        /** Iterator of current directory */
        private Iterator<Path> current;
        /** Next item to provide */
        private Path next;
        /** Filter out symlinks */
        private final SymlinkFilter symlinkFilter = new SymlinkFilter();

        /**
         * Construct the iterator
         *
         * @param item item to iterate over
         */
        PathIterator(Path item) {
            // pending is used as a stack, so directories found later are opened first. The walk is
            // depth-first and finishes the current listing before descending.
            pending.push(item);
            // current will be found next time it is needed
            next = findNext();
        }

        /**
         * Ensure a current directory iterator is ready to be consumed
         *
         * @return {@code current} to use as a convenience. {@code null} if no longer iterating.
         */
        private Iterator<Path> ensureIterator() {
            // Step through any empty directories and into the next directory
            if (current == null && !pending.isEmpty()) {
                // Open the next directory
                stream = openNextDirectory();
                // Find it's iterator
                current = stream == null ? null : stream.iterator();
            }
            return current;
        }

        @Override
        public Entry next() {
            if (hasNext()) {
                PathItem item = new PathItem(next);
                next = findNext();
                return item;
            } else {
                // Past the end, next() throws NoSuchElementException.
                throw new NoSuchElementException();
            }
        }

        /**
         * Check if iterator has a next item in a safe manner
         *
         * @param iterator iterator to check if has next
         *
         * @return true if there's a next item. False if there is an error.
         */
        private boolean safeHasNext(Iterator<Path> iterator) {
            try {
                // A DirectoryIteratorException ends the current directory early, as if it were
                // empty; entries already returned are unaffected.
                return iterator.hasNext();
            } catch (DirectoryIteratorException ex) {
                Logger.asError().set(PathIterator.class).set(ex).log("error iterating over directory");
                return false;
            }
        }

        /** Find next readable path() to pass on */
        private Path findNext() {
            // Step until we have an item to return, or there isn't a next directory to return
            Path next = null;
            // Loops past empty directories and directories holding no readable files until a file
            // turns up or pending runs out.
            while (next == null) {
                // Ensure we have an iterator ready
                Iterator<Path> c = ensureIterator();
                // There's no more directories, we're done
                if (c == null) {
                    break;
                }
                // Find the next readable file
                next = nextReadable(c);
                // Clean up when the directory stream is empty
                if (!safeHasNext(c)) {
                    // Close as soon as the listing is exhausted, so at most one directory handle
                    // is open at a time.
                    try {
                        stream.close();
                    } catch (IOException ex) {
                        Logger.asError().set(PathIterator.class).set(ex).log("error closing directory stream");
                    }
                    stream = null;
                    current = null;
                }
            }
            return next;
        }

        /**
         * Try to find the next readable item in this directory
         *
         * @param c iterator of current directory
         *
         * @return Path to the next readable file. {@code null} when there are no more readable files in this
         * directory. Directories that are found are pushed onto pending.
         */
        private Path nextReadable(Iterator<Path> c) {
            Path next = null;
            // Directories are queued whether or not they are readable; unreadable ones drop out
            // later when opening fails. Unreadable files are skipped without logging.
            while (safeHasNext(c) && next == null) {
                Path candidate = c.next();

                // Skip symlinks that were already seen to avoid loops
                if (!symlinkFilter.isRepeatedSymlink(candidate.toFile())) {
                    // If we find a directory, we need to search it first
                    if (Files.isDirectory(candidate)) {
                        // Files.isDirectory follows links, so a link to a directory is queued the
                        // first time its path is seen.
                        pending.push(candidate);
                    } else if (Files.isReadable(candidate)) {
                        // Found a readable file, we can return this
                        next = candidate;
                    }
                }
            }
            return next;
        }

        /**
         * Pop the next directory off of the pending directories
         *
         * @return Directory iterator or {@code null} if no known readable directoty remains.
         */
        private DirectoryStream<Path> openNextDirectory() {
            DirectoryStream<Path> stream = null;
            // Iterate until we exhaust readable directories or we find one that opens normally
            while (!pending.isEmpty() && stream == null) {
                Path ref = pending.pop();
                try {
                    // A queued path that is not a directory or cannot be opened throws IOException
                    // here and is skipped. A file given as root therefore yields nothing.
                    stream = Files.newDirectoryStream(ref);
                } catch (IOException ex) {
                    // Ignore directories that can't be opened
                }
            }
            return stream;
        }


        @Override
        public boolean hasNext() {
            return next != null;
        }
    }
}
