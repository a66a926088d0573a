package functional2;

/**
 * An interface representing a function that accepts two values.
 */
public interface PairFunction {

    /**
     * Arguments and result are plain Objects, so no types are checked at compile time.
     */
    Object apply(final Object first, final Object second);
}
