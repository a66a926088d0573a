/*
 * Defines a composition local that holds an OnBackPressedDispatcherOwner, plus a current accessor
 * for composables. current reads the local first. If nothing was provided, the default is null,
 * and it falls back to ViewTreeOwnerFinder. Callers therefore get an explicitly provided owner,
 * else the one found from the view tree, and the result can still be null.
 */
package app.navigation;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class LocalNavigationEventDispatcherOwner {

    public static final int $stable = 0;

    public static final LocalNavigationEventDispatcherOwner INSTANCE = new LocalNavigationEventDispatcherOwner();

    /**
     * With structural equality, providing an equal owner does not invalidate readers. The
     * defaultOwner factory supplies null when no value is provided.
     */
    public static final ProvidableCompositionLocal localDispatcherOwner = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), LocalNavigationEventDispatcherOwner::defaultOwner);

    // default value of the composition local: no owner provided
    public static androidx.activity.OnBackPressedDispatcherOwner defaultOwner() {
        return null;
    }

    /**
     * $changed only goes to the trace event. The start and end trace calls run only while tracing
     * is active.
     */
    public final androidx.activity.OnBackPressedDispatcherOwner current(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-942026292, $changed, -1, "androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner.<get-current> (LocalNavigationEventDispatcherOwner.kt:38)");
        }
        androidx.activity.OnBackPressedDispatcherOwner localNavigationEventDispatcherOwner = (androidx.activity.OnBackPressedDispatcherOwner) $composer.consume(localDispatcherOwner);
        if (localNavigationEventDispatcherOwner == null) {
            // nothing provided, fall back to the owner attached to the view tree
            $composer.startReplaceGroup(950836184);
            localNavigationEventDispatcherOwner = ViewTreeOwnerFinder.findViewTreeDispatcherOwner($composer, 0);
            $composer.endReplaceGroup();
        } else {
            $composer.startReplaceGroup(950834231);
            $composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return localNavigationEventDispatcherOwner;
    }
}
