package functional2;

/**
 * An interface representing a cancellable operation or task.
 */
public interface Cancellable {

    /**
     * Called to halt or stop this operation.
     */
    void cancel();
}
