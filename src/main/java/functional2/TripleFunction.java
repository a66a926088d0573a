package functional2;

/**
 * A function interface accepting three arguments.
 */
public interface TripleFunction {

    /**
     * Applies this function to the given arguments.
     *
     * @param first  the first function argument
     * @param second the second function argument
     * @param third  the third function argument
     * @return the function result
     */
    Object apply(final Object first, final Object second, final Object third);
}
