package flags;

/**
 * Holds only a static setter that ignores its argument and keeps no state.
 */
public abstract class Toggles {

    public static final void setFlag(boolean value) {
        // Intentionally does nothing.
    }
}
