/*
 * Defines three tracking states as plain ints (0, 1 and 2) built through stateOf and compared with
 * sameState. They are exposed both as static getters and through the shared tracker instance,
 * whose getters forward to those statics.
 */
package app.dependency;

import app.internal.ConstructorMarker;

public abstract class TrackingStates {

    public static final TrackingStates.StateAccessors tracker = new TrackingStates.StateAccessors((ConstructorMarker) null);
    public static final int STATE_IDLE = stateOf(0);
    public static final int STATE_RUNNING = stateOf(1);
    public static final int STATE_DONE = stateOf(2);

    /**
     * Returns its argument unchanged, so a state is just its raw int and sameState is ordinary int
     * equality.
     */
    public static int stateOf(int state) {
        return state;
    }

    public static final boolean sameState(int state, int other) {
        return state == other;
    }

    public static final class StateAccessors {
        public StateAccessors() {
        }

        public final int getIdle() {
            return TrackingStates.getIdle();
        }

        public final int getDone() {
            return TrackingStates.getDone();
        }

        public final int getRunning() {
            return TrackingStates.getRunning();
        }

        /**
         * Ignores the marker and delegates to the no-argument constructor, which is how the static
         * tracker field is built.
         */
        public StateAccessors(ConstructorMarker constructorMarker) {
            this();
        }
    }

    public static final int getIdle() {
        return STATE_IDLE;
    }

    public static final int getDone() {
        return STATE_DONE;
    }

    public static final int getRunning() {
        return STATE_RUNNING;
    }
}
