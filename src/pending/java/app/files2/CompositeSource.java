package app.files2;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Simple delegating entry source to reuse other source interfaces
 */
public class CompositeSource implements EntrySource {
    /** items stored in this source */
    private final Iterable<Entry> items;

    /**
     * Create a source with the following items
     *
     * @param items items to composite into the source
     */
    public CompositeSource(Iterable<Entry> items) {
        this.items = items;
    }

    public CompositeSource(Entry ... items) {
        // Arrays.asList wraps the array without copying, so later changes to it show through; the
        // list is fixed-size.
        this(Arrays.asList(items));
    }

    @Override
    public void close() {
        // Nothing to close
    }

    @Override
    public Iterator<Entry> iterator() {
        // Delegates directly, so a repeated walk works only if the wrapped Iterable can be
        // iterated more than once.
        return items.iterator();
    }
}
