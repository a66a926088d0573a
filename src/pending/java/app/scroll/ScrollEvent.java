/*
 * Closed set of scroll events: a Delta carrying a long delta, Released and Dragged each carrying a
 * timestamp and an inertial flag, and a stateless Idle. Each subclass constructor calls the marker
 * constructor with null, which only delegates to the no-argument one. The extra marker overloads
 * likewise just forward.
 */
package app.scroll;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ScrollEvent {
    public ScrollEvent() {
    }

    public ScrollEvent(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final class Delta extends ScrollEvent {
        public final long delta;

        public Delta(long j) {
            super(null);
            this.delta = j;
        }

        public final long getDelta() {
            return this.delta;
        }

        public Delta(long j, DefaultConstructorMarker constructorMarker) {
            this(j);
        }
    }

    /**
     * Released and Dragged hold the same fields, so only the subclass type tells them apart.
     */
    public static final class Released extends ScrollEvent {
        public final long timestamp;
        public final boolean inertial;

        public Released(long j, boolean z) {
            super(null);
            this.timestamp = j;
            this.inertial = z;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final boolean isInertial() {
            return this.inertial;
        }

        public Released(long j, boolean z, DefaultConstructorMarker constructorMarker) {
            this(j, z);
        }
    }

    public static final class Dragged extends ScrollEvent {
        public final long timestamp;
        public final boolean inertial;

        public Dragged(long j, boolean z) {
            super(null);
            this.timestamp = j;
            this.inertial = z;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final boolean isInertial() {
            return this.inertial;
        }

        public Dragged(long j, boolean z, DefaultConstructorMarker constructorMarker) {
            this(j, z);
        }
    }

    public static final class Idle extends ScrollEvent {
        /**
         * A single shared instance created in the static block. Since Idle holds no state, code
         * can test for it by identity against INSTANCE.
         */
        public static final Idle INSTANCE;

        static {
            Idle idle = new Idle();
            INSTANCE = idle;
        }

        public Idle() {
            super(null);
        }
    }
}
