package functional2;

/**
 * An interface representing a consumer of a pair of values.
 *
 * @see java.util.function.Consumer
 */
public interface PairConsumer {

    /**
     * Both arguments are plain Objects; nothing here checks their types.
     */
    void accept(final Object first, final Object second);
}
