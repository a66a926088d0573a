package app.throughput;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Byte counter backed by an {@link AtomicLong}, safe for concurrent additions.
 */
public class LongCounter implements Counter
{
    public AtomicLong value;

    public LongCounter()
    {
        value = new AtomicLong(0);
    }

    @Override
    public long get()
    {
        return value.get();
    }

    @Override
    public void add(long byteCount)
    {
        // addAndGet keeps concurrent additions from being lost. Negative counts are accepted and
        // lower the total.
        value.addAndGet(byteCount);
    }
}
