/*
 * Callback contract: activate receives a coroutine scope, while deactivate defaults to doing
 * nothing.
 */
package app.feature;

import kotlinx.coroutines.CoroutineScope;

public interface ActivationListener {
    void activate(CoroutineScope scope);

    default void deactivate() {
    }
}
