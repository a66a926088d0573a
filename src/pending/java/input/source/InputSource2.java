/*
 * Wraps an int code for an input source: 1 for touch and 2 for keyboard. Equality, hashing and
 * text are static methods over the raw int, so callers can pass the bare value. box() creates an
 * InputSource2 object only where one is needed, such as inside observable state.
 */
package input.source;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InputSource2 {
    public static final Companion Companion = new Companion(null);
    public static final int KEYBOARD = constructorImpl(2);
    public static final int TOUCH = constructorImpl(1);
    public final int value;

    public InputSource2(int value) {
        this.value = value;
    }

    public static final int access$getKeyboard$cp() {
        return KEYBOARD;
    }

    public static final int access$getTouch$cp() {
        return TOUCH;
    }

    public static final InputSource2 box(int value) {
        return new InputSource2(value);
    }

    public static int constructorImpl(int value) {
        return value;
    }

    /**
     * Only another InputSource2 with the same code matches, so a boxed Integer 1 is not equal to a
     * boxed TOUCH.
     */
    public static boolean equals(int value, Object obj) {
        return (obj instanceof InputSource2) && value == ((InputSource2) obj).getValue();
    }

    public static final boolean equals_impl0(int first, int second) {
        return first == second;
    }

    public static int hashCode(int value) {
        return Integer.hashCode(value);
    }

    public static String toString(int value) {
        // Codes other than 1 and 2 give "Error", as toString(3) does.
        return equals_impl0(value, TOUCH) ? "Touch" : equals_impl0(value, KEYBOARD) ? "Keyboard" : "Error";
    }

    @Override
    public boolean equals(Object other) {
        return equals(this.value, other);
    }

    @Override
    public int hashCode() {
        return hashCode(this.value);
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return toString(this.value);
    }

    /**
     * The companion's getters return the same constants through the access methods.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final int getKeyboard() {
            return InputSource2.access$getKeyboard$cp();
        }

        public final int getTouch() {
            return InputSource2.access$getTouch$cp();
        }

        public Companion() {
        }
    }
}
