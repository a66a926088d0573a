/*
 * Provider for the wall-time Clock. create returns the single instance held by Holder, while every
 * get builds a fresh WallTimeClock through ClockFactory, passed through
 * Preconditions.checkNonNullReturn.
 */
package app.clock;

import app.inject.Preconditions;

import app.inject.ProviderFactory;

public final class WallClockProvider implements ProviderFactory {

    public static WallClockProvider create() {
        return Holder.instance();
    }
    
    public static Clock provideWallClock() {
        return Preconditions.checkNonNullReturn(ClockFactory.wallClock());
    }

    @Override
    public Clock get() {
        return provideWallClock();
    }

    public static abstract class Holder {
        public final static WallClockProvider INSTANCE = new WallClockProvider();
        public static WallClockProvider instance() {
            return INSTANCE;
        }
    }
}
