/*
 * Implements RandomAdapter by forwarding every call to ThreadLocalRandom.current(), so results
 * come from the calling thread's generator and this class keeps no state of its own.
 */
package random;

import app.random.RandomAdapter;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A {@link RandomAdapter} derivative
 * which adapts {@link ThreadLocalRandom}.
 *
 * @see ThreadLocalRandom
 */
public final class ThreadLocalRandomSource
        extends RandomAdapter {

    @Override
    public long nextLongUntil(
            final long bound) {

        // Throws IllegalArgumentException when bound is not positive; results range from 0
        // inclusive to bound exclusive.
        return ThreadLocalRandom
                .current()
                .nextLong(bound);
    }

    @Override
    public long nextLongRange(
            final long origin,
            final long bound) {

        // Throws IllegalArgumentException unless origin is below bound.
        return ThreadLocalRandom
                .current()
                .nextLong(origin, bound);
    }

    @Override
    public Random getRandom() {
        // The returned generator belongs to the calling thread.
        ThreadLocalRandom random = ThreadLocalRandom.current();
        random.getClass();
        return random;
    }
}
