/*
 * Provider for the elapsed-time Clock. create returns the single instance held by Holder, while
 * every get builds a fresh ElapsedRealtimeClock through ClockFactory, passed through
 * Preconditions.checkNonNullReturn.
 */
package app.clock;

import app.inject.Preconditions;

import app.inject.ProviderFactory;

public final class ElapsedClockProvider implements ProviderFactory {

    public static ElapsedClockProvider create() {
        return Holder.instance();
    }
    
	public static Clock provideElapsedClock() {
		return Preconditions.checkNonNullReturn(ClockFactory.elapsedClock());
	}
	
    @Override
    public Clock get() {
        return provideElapsedClock();
    }

    public static abstract class Holder {
        public final static ElapsedClockProvider INSTANCE = new ElapsedClockProvider();
        public static ElapsedClockProvider instance() {
            return INSTANCE;
        }
    }
}
