/*
 * Holds a few int constants built through identity and offers them through static getters and
 * through a shared DispatcherKey whose getters call back into those static ones. The copy fields
 * read constants declared above them, so their order matters: ONE_COPY_2 gets 1 only because ONE
 * and ONE_COPY are initialized first.
 */
package app.flow;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Dispatchers {
    public static final DispatcherKey KEY = new DispatcherKey(null);
    public static final int ONE = identity(1);
    public static final int TWO = identity(2);
    public static final int ONE_COPY = Dispatchers.ONE;
    public static final int TWO_COPY = Dispatchers.TWO;
    public static final int THREE = identity(3);
    public static final int ONE_COPY_2 = Dispatchers.ONE_COPY;

    public static final class DispatcherKey {
        /**
         * The DefaultConstructorMarker argument is ignored; this delegates to the no-argument constructor.
         */
        public DispatcherKey(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final int getTwo() {
            return Dispatchers.getTwo();
        }

        public final int getOne() {
            return Dispatchers.getOne();
        }

        public DispatcherKey() {
        }
    }

    public static final int getTwo() {
        return TWO;
    }

    public static final int getOne() {
        return ONE;
    }

    public static final boolean isSame(int first, int second) {
        return first == second;
    }

    /**
     * Returns its argument unchanged, so ONE is 1, TWO is 2 and THREE is 3.
     */
    public static int identity(int i2) {
        return i2;
    }
}
