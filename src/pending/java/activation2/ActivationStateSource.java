package activation2;

/**
 * Supplies the activation state flow.
 */
public interface ActivationStateSource {
    /**
     * Each holder shown calls this once in its constructor and keeps the combined result.
     */
    ou0.g_2 getState();
}
