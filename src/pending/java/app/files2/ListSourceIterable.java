package app.files2;

import app.guard.ApplicationRecord;

import java.util.Iterator;
import java.util.List;

/**
 * Surfaces an entry over a list of application entries used elsewhere
 */
public class ListSourceIterable implements EntrySource {
    /**
     * Reference to sources
     */
    private final javax.inject.Provider source;

    public ListSourceIterable(javax.inject.Provider source) {
        this.source = source;
    }

    /**
     * Nothing is opened, so close has no effect and iteration still works afterwards.
     */
    @Override
    public void close() {
        // We don't own anything to close
    }

    @Override
    public Iterator<Entry> iterator() {
        return new ItemIterator();
    }

    private class ItemIterator implements Iterator<Entry> {
        /**
         * Iterator to use for getting entries
         */
        private final Iterator<ApplicationRecord> delegate;

        ItemIterator() {
            // Unchecked cast: a value that is not a List fails here with ClassCastException, while
            // a wrong element type fails only in next(). Each iterator reads the source afresh.
            delegate = ((List<ApplicationRecord>) getSource().get()).iterator();
        }
        @Override
        public Entry next() {
            return new ApplicationEntry(delegate.next());
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }
    }

    private javax.inject.Provider getSource() {
        return source;
    }
}
