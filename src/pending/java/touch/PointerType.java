/*
 * Integer codes for pointer kinds: touch 0, stylus 1, eraser 2, mouse 3. constructType returns its
 * argument, so the constants are plain ints. The abstract class has no instance members, and the
 * companion getters return the same values as the static ones. TouchUtils.toPointerType produces
 * these codes.
 */
package touch;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PointerType {

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    public static final int TOUCH = constructType(0);
    public static final int STYLUS = constructType(1);
    public static final int ERASER = constructType(2);
    public static final int MOUSE = constructType(3);

    public static final int getMouse() {return MOUSE;}

    public static final int getStylus() {return STYLUS;}

    public static final int getEraser() {return ERASER;}

    public static final int getTouch() {return TOUCH;}

    public static int constructType(int type) {return type;}

    public static final class Companion {

        public final int getMouse() {return PointerType.getMouse();}

        public final int getStylus() {return PointerType.getStylus();}

        public final int getEraser() {return PointerType.getEraser();}

        public final int getTouch() {return PointerType.getTouch();}
        public Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {this();}
    }
}
