package app.files2;

import static java.util.Spliterators.spliteratorUnknownSize;
import static java.util.stream.StreamSupport.stream;

import java.io.Closeable;

/**
 * Source that can be iterated over. It can just be iterated over, but can also be closed to stop iterating.
 */
public interface EntrySource extends Iterable<Entry>, Closeable {
    /**
     * Total size of the collection, may be an expensive call as it has to iterate over the contents of the list.
     *
     * @return the number of bytes in the collection
     */
    default long getSize() {
        // Drains a fresh iterator on every call, so for walkers this rereads the file system. The
        // long sum wraps silently on overflow.
        return stream(spliteratorUnknownSize(iterator(), 0), false)
                .mapToLong(Entry::getSize)
                .sum();
    }
}
