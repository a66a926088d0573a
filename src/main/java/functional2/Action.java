package functional2;

/**
 * A void function with no arguments, that would typically have side-effects.
 */
public interface Action {

    /**
     * Executes a side-effecting function.
     */
    void run();
}
