package app.feature;

import lu0.p0_2;

public interface ActivationListener {
    void activate(p0_2 scope);

    /**
     * Optional hook. The default does nothing, so implementers may leave it out.
     */
    default void deactivate() {
    }
}
