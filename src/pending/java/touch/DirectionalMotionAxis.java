/*
 * Value wrapper around an integer motion-axis code: 0 unspecified, 1 horizontal, 2 vertical.
 * constructAxis returns its argument, so the constants are plain ints. The static toStringImpl,
 * hashCodeImpl and equalsImpl work on a raw int, so code holding only the int can use them; box
 * wraps an int when an object is needed, and the instance methods delegate to the static ones. The
 * companion getters return the same constants.
 */
package touch;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DirectionalMotionAxis {

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public final int value;
    public static final int AXIS_UNSPECIFIED = constructAxis(0);
    public static final int AXIS_HORIZONTAL = constructAxis(1);
    public static final int AXIS_VERTICAL = constructAxis(2);

    public static final class Companion {

        public final int getUnspecified() {return DirectionalMotionAxis.getUnspecified();}

        public final int getHorizontal() {return DirectionalMotionAxis.getHorizontal();}

        public final int getVertical() {return DirectionalMotionAxis.getVertical();}
        public Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {this();}
    }

    public static final int getUnspecified() {return AXIS_UNSPECIFIED;}

    public static final int getHorizontal() {return AXIS_HORIZONTAL;}

    public static final int getVertical() {return AXIS_VERTICAL;}

    public final int getValue() {return value;}

    public static int constructAxis(int value) {return value;}

    @Override
    public String toString() {
        return toStringImpl(value);
    }

    public static String toStringImpl(int p0) {
        // The printed label differs from the class name: value 1 prints as
        // IndirectPointerEventPrimaryDirectionalMotionAxis(value=1).
        return "IndirectPointerEventPrimaryDirectionalMotionAxis(value=" + p0 + ')';
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(value);
    }

    public static int hashCodeImpl(int p0) {
        return Integer.hashCode(p0);
    }

    @Override
    public boolean equals(Object other) {
        return equalsImpl(value, other);
    }

    public static boolean equalsImpl(int p0, Object p1) {
        // Only another DirectionalMotionAxis can be equal: box(1).equals(1) is false because the
        // Integer fails the instanceof check.
        if (!(p1 instanceof DirectionalMotionAxis)) return false;

        return p0 == ((DirectionalMotionAxis)p1).getValue();
    }

    public static final DirectionalMotionAxis box(int v) {
        return new DirectionalMotionAxis(v);
    }

    public static final boolean valuesEqual(int p1, int p2) {
        return p1 == p2;
    }

    public DirectionalMotionAxis(int v) {
        value = v;
    }
}
