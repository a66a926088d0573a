package functional2;

import errors.FileResolutionException;

/**
 * An interface representing a consumer function that may throw.
 */
public interface ThrowingConsumer {

    /**
     * Called to consume a value.
     *
     * @param value the value to consume
     */
    void accept(final Object value)
            throws FileResolutionException;
}
