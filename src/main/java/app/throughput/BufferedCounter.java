package app.throughput;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counter that buffers additions locally before passing them on to another counter via {@link #flush()}.
 */
public class BufferedCounter implements Counter
{
    /**
     * Underlying counter that receives flushed data.
     */
    public Counter delegate;

    /**
     * Local accumulator not yet transferred to the delegate.
     */
    public AtomicLong total;

    /**
     * Creates a buffered counter backed by the given delegate.
     *
     * @param delegate counter that receives flushed values
     */
    public BufferedCounter(Counter delegate)
    {
        this.delegate = delegate;
        this.total = new AtomicLong(0);
    }

    @Override
    public long get()
    {
        // Returns only the part not yet flushed; right after a flush this reads 0.
        return total.get();
    }

    @Override
    public void add(long byteCount)
    {
        total.addAndGet(byteCount);
    }

    /**
     * Transfers the accumulated bytes to the delegate and resets the local buffer to zero.
     */
    public void flush()
    {
        // getAndSet takes and clears the buffer in one step. Bytes added during the flush stay for
        // the next flush instead of being lost or counted twice.
        delegate.add(this.total.getAndSet(0));
    }
}
