package app.files2;

import java.util.NoSuchElementException;
import com.quanorix.logger.loggerv2.Logger;

import java.io.IOException;
import java.util.Iterator;

/**
 * Traverses a set of directory roots and for each generates a list of all individually visible files below it. This is
 * a true file tree walker.
 */
public class MultiDirectoryWalker implements EntrySource {

    /** Iterate over some roots */
    private javax.inject.Provider source;
    /** The current root directory tree being walked */
    private EntrySource current;

    public MultiDirectoryWalker(javax.inject.Provider source) {
        this.source = source;
    }

    @Override
    public Iterator<Entry> iterator() {
        // Unchecked cast of the provider's value; each string becomes the root of its own
        // DirectoryWalker.
        return new DirectoryIterator((Iterable<String>) source.get());
    }

    @Override
    public void close() throws IOException {
        // Only the walker for the root in progress is open; earlier ones were closed when the next
        // root opened.
        if (current != null) {
            current.close();
        }
    }

    /**
     * Iterator over many directories and files
     */
    private class DirectoryIterator implements Iterator<Entry> {
        /** Next item to return */
        private Entry next;
        /** Iterator of tree roots */
        private Iterator<String> roots;
        /** Iterator over the entries of the current root */
        private Iterator<Entry> currentItems;

        /**
         * Create a new iterator over many directories
         *
         * @param roots to iterate over, and into
         */
        DirectoryIterator(Iterable<String> roots) {
            this.roots = roots.iterator();
            // Look ahead one entry so hasNext() is a plain null check.
            advance();
        }

        /**
         * Step to the next item in the list
         */
        private void advance() {
            // Clearing first means an exhausted walk leaves next null instead of repeating the
            // last entry.
            next = null;
            // Iterate until we have a next object, or we can't move on
            while (next == null && (currentItems != null || roots.hasNext())) {
                // Move onto the next directory
                if (currentItems == null) {
                    openNextRoot();
                }
                // The iterator is valid and has something, mark next
                if (currentItems != null) {
                    if (currentItems.hasNext()) {
                        next = currentItems.next();
                    } else {
                        // Empty, move onto the next directory
                        currentItems = null;
                    }
                }
            }
        }

        @Override
        public Entry next() {
            if (hasNext()) {
                Entry current = next;
                advance();
                return current;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Open the next root
         */
        private void openNextRoot() {
            // Close the previous root's walker before replacing it, so only one directory handle
            // stays open. A close failure is logged and the walk continues.
            if (current != null) {
                try {
                    current.close();
                } catch (IOException ex) {
                    Logger.asError().set(MultiDirectoryWalker.class).set(ex).log("Error closing search handle");
                }
            }
            // Check if we have more directories to search
            if (roots.hasNext()) {
                String root = roots.next();
                // Create a new searcher on the given root
                current = new DirectoryWalker(root);
                // Find the current files
                currentItems = current.iterator();
            } else {
                // Clearing both ends the outer loop in advance().
                current = null;
                currentItems = null;
            }
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }
    }
}
