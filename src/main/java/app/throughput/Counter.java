package app.throughput;

/**
 * Byte counter with two operations:
 * - {@link #add} adds to the running total.
 * - {@link #get()} returns the running total.
 */
public interface Counter
{
    /**
     * Adds the supplied byte count to the running total.
     *
     * @param byteCount number of bytes to add
     */
    void add(long byteCount);

    /**
     * Returns the running total.
     *
     * @return total number of bytes added, or zero if nothing has been added
     */
    long get();
}
