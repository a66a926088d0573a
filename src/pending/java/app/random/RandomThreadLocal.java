/*
 * Gives each thread its own java.util.Random, created the first time that thread calls get.
 */
package app.random;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public Random initialValue() {
        return new Random();
    }
}
