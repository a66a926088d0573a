package functional2;

/**
 * A function interface accepting five arguments.
 */
public interface QuintFunction {

    /**
     * Apply this function to the five arguments given as {@link Object}s.
     *
     * @param a the first function argument
     * @param b the second function argument
     * @param c the third function argument
     * @param d the fourth function argument
     * @param e the fifth function argument
     * @return an object containing the function result
     */
    Object apply(final Object a, final Object b, final Object c, final Object d, final Object e);
}
