/*
 * Callback invoked with one long value when a fling happens.
 */
package app.scroll;

public interface FlingListener {
    void onFling(long j);
}
