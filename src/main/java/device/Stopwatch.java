/*
 * Measures elapsed time on the monotonic elapsedRealtime clock: start resets it, and each read
 * adds the interval since the previous read.
 */
package device;

import android.os.SystemClock;

/**
 * Implementation of simple stopwatch
 */
public class Stopwatch {

    public boolean paused;
    public long lastTickMillis;
    public long elapsedMillis;

    public Stopwatch() {

    }

    public void start() {
        lastTickMillis = SystemClock.elapsedRealtime();
        elapsedMillis = 0L;
        paused = false;
    }

    public long getElapsedTime() {
        updateElapsed();
        return elapsedMillis;
    }

    /**
     * The tick always advances, so an interval that passes while paused is discarded: started at
     * 1000, read at 1500, elapsed is 500.
     */
    public final void updateElapsed() {
        long currentTick = SystemClock.elapsedRealtime();

        if (!paused) {
            elapsedMillis += (currentTick - lastTickMillis);
        }

        lastTickMillis = currentTick;
    }
}
