/*
 * Clock reading milliseconds since boot from SystemClock.elapsedRealtime, a count that includes
 * deep sleep.
 */
package app.clock;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements Clock {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long now() {
		return SystemClock.elapsedRealtime();
	}
}
