/*
 * Supplies RandomAdapter with the calling thread's own Random from a thread-local, so threads do
 * not share one Random object.
 */
package app.random;

import java.util.Random;

public final class ThreadRandom extends RandomAdapter {
    public final RandomThreadLocal threadLocal = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        return (Random) this.threadLocal.get();
    }
}
