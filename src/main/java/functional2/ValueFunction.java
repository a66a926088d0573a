package functional2;

/**
 * A value function.
 *
 * @see java.util.function.Function
 */
public interface ValueFunction {

    /**
     * Apply this function to the single argument given.
     *
     * @param a the function argument
     * @return a result object
     */
    Object apply(final Object a);
}
