package functional2;

/**
 * An interface specifying a function or closure that evaluates a single value to determine
 * a truth-value result.
 *
 * @see java.util.function.Predicate
 */
public interface ValuePredicate {

    /**
     * Apply this function to the single argument given.
     *
     * @param a the function argument
     * @return the predicate evaluation result
     */
    boolean test(final Object a);
}
