/*
 * Shared constant for one day, 86,400,000 milliseconds.
 */
package work.internal;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants {

	public final static long DAY_IN_MILLIS = TimeUnit.DAYS.toMillis( 1 );
}
