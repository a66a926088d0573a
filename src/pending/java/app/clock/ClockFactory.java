/*
 * Static factory that hands out a new wall-time or elapsed-real-time Clock on each call.
 */
package app.clock;

/**
 * Creates the {@link Clock} implementations.
 */
public abstract class ClockFactory {

    public static Clock wallClock() {
        return new WallTimeClock();
    }

    public static Clock elapsedClock() {
        return new ElapsedRealtimeClock();
    }
}
