/*
 * Gives any holder a single way to expose its NavigationEventDispatcher.
 */
package backnavigation;

import androidx.navigationevent.NavigationEventDispatcher;

public interface NavigationEventDispatcherOwner {
    NavigationEventDispatcher getDispatcher();
}
