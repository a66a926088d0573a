package app.navigation;

import q3.d0_2;
import q3.o3_2;
import q3.r_2;
import q3.t_2;

public final class LocalNavigationEventDispatcherOwner {

    public static final int $stable = 0;

    public static final LocalNavigationEventDispatcherOwner INSTANCE = new LocalNavigationEventDispatcherOwner();

    /**
     * The default factory returns null. Reading with no provider above therefore gives null, which
     * sends current() to the view-tree lookup.
     */
    public static final o3_2 localDispatcherOwner = d0_2.f(null, LocalNavigationEventDispatcherOwner::defaultOwner, 1, null);

    // default value of the composition local: no owner provided
    public static z8.b_2 defaultOwner() {
        return null;
    }

    public final z8.b_2 current(r_2 $composer, int $changed) {
        if (t_2.j()) {
            t_2.m(-942026292, $changed, -1, "androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner.<get-current> (LocalNavigationEventDispatcherOwner.kt:38)");
        }
        z8.b_2 localNavigationEventDispatcherOwner = (z8.b_2) $composer.g(localDispatcherOwner);
        // Both branches open and close a group with distinct keys. Removing the else branch would
        // leave the two paths unbalanced.
        if (localNavigationEventDispatcherOwner == null) {
            // nothing provided, fall back to the owner attached to the view tree
            $composer.X(950836184);
            localNavigationEventDispatcherOwner = ViewTreeOwnerFinder.findViewTreeDispatcherOwner($composer, 0);
            $composer.R();
        } else {
            $composer.X(950834231);
            $composer.R();
        }
        if (t_2.j()) {
            t_2.l();
        }
        return localNavigationEventDispatcherOwner;
    }
}
