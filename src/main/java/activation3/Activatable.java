package activation3;

/**
 * Driven by ScreenActivator: activate on ACTIVE, deactivate on any other state.
 */
public interface Activatable {

    /** Activates feature. */
    void activate();

    /** Deactivates feature. */
    void deactivate();

}
