/*
 * Callback contract that receives a single boolean state value through onStateChanged.
 */
package app.base3;

public interface StateChangeListener {
    void onStateChanged(boolean value);
}
