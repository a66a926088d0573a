/*
 * Stores a NavigationEventDispatcherOwner on a View under a fixed tag id, and finds the nearest
 * one by searching a view and its ancestors.
 */
package backnavigation;

import android.view.View;
import android.view.ViewParent;

import viewtree.ViewParents;

public abstract class NavigationEventViewUtils {
    // Walks up the view tree until a view tagged with an owner is found
    public static final NavigationEventDispatcherOwner findDispatcherOwner(View view) {
        View current = view;
        while (true) {
            if (current != null) {
                Object tag = current.getTag(NavigationTagKeys.tagKey);
                // A tag of any other type is treated as absent, so the search keeps climbing.
                NavigationEventDispatcherOwner navigationEventDispatcherOwner = tag instanceof NavigationEventDispatcherOwner ? (NavigationEventDispatcherOwner) tag : null;
                if (navigationEventDispatcherOwner != null) {
                    return navigationEventDispatcherOwner;
                }
                ViewParent parent = ViewParents.getParent(current);
                // A parent that is not a View ends the walk, and null is returned when no owner
                // was found.
                if (parent instanceof View) {
                    current = (View) parent;
                } else {
                    current = null;
                }
            } else {
                return null;
            }
        }
    }

    public static final void setDispatcherOwner(View view, NavigationEventDispatcherOwner dispatcher) {
        view.setTag(NavigationTagKeys.tagKey, dispatcher);
    }
}
