/*
 * Callback that receives each scroll delta as a float.
 */
package app.scroll;

public interface ScrollDeltaConsumer {
    void onScrollDelta(float f);
}
