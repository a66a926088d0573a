package functional2;

/**
 * An interface representing a predicate of two values.
 */
public interface PairPredicate {

    /**
     * Evaluates this predicate on the arguments given.
     *
     * @param first the first argument to the predicate function.
     * @param second the second argument to the predicate function.
     * @return the result of the predicate evaluation.
     */
    boolean test(final Object first, final Object second);
}
