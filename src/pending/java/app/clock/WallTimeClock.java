/*
 * Clock reading epoch milliseconds, which can jump when the system time is changed.
 */
package app.clock;

public class WallTimeClock implements Clock {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long now() {
		return System.currentTimeMillis();
	}
}
