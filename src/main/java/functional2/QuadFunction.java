package functional2;

/**
 * A function interface accepting four arguments.
 */
public interface QuadFunction {

    /**
     * Apply this function to the four arguments given.
     *
     * @param a the first function argument
     * @param b the second function argument
     * @param c the third function argument
     * @param d the fourth function argument
     * @return the function result
     */
    Object apply(final Object a, final Object b, final Object c, final Object d);
}
