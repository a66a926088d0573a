package activation2;

/**
 * Supplies the activation state flow.
 */
public interface ActivationStateSource {
    /**
     * Each holder shown calls this once in its constructor and keeps the combined result.
     */
    kotlinx.coroutines.flow.Flow getState();
}
