/*
 * Implements the random primitives by handing each call to the java.util.Random that a subclass
 * returns from getRandom, which is called again on every draw.
 */
package app.random;

import java.util.Random;

public abstract class RandomAdapter extends RandomBase {
    public abstract Random getRandom();

    @Override
    public int nextBits(int bitCount) {
        // Keeps the top bitCount bits of one 32-bit draw, as takeUpperBits does.
        return RandomUtils.takeUpperBits(getRandom().nextInt(), bitCount);
    }

    @Override
    public int nextInt2() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBounded(int until) {
        return getRandom().nextInt(until);
    }

    @Override
    public long nextLong2() {
        return getRandom().nextLong();
    }
}
