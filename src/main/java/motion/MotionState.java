/*
 * Three motion states: moving, not moving, or not yet known.
 */
package motion;

public enum MotionState {
    IN_MOTION,
    STATIONARY,
    UNKNOWN
}
