/*
 * Contract for objects spanning an interval, reporting its start and end as longs.
 */
package app.guard;

public interface TimeRange {
    long getStartTime();
    long getEndTime();
}
