/*
 * Resolves the back-press dispatcher owner from the Android view tree for the calling composable.
 * LocalNavigationEventDispatcherOwner.current calls it only when its composition local holds null,
 * and it hands the result straight back to that caller.
 */
package app.navigation;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import backnavigation.n_2;

public abstract class ViewTreeOwnerFinder {

    public static final androidx.activity.OnBackPressedDispatcherOwner findViewTreeDispatcherOwner(Composer $composer, int $changed) {
        // Tracing starts and ends under the same isTraceInProgress check, so a trace section opens
        // only while tracing is on and closes before the return.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-334864187, $changed, -1, "androidx.navigationevent.compose.findViewTreeNavigationEventDispatcherOwner (LocalNavigationEventDispatcherOwner.android.kt:25)");
        }
        // The lookup starts from the View that LocalView supplies in the current composition, and
        // returns whatever n_2.a finds there.
        androidx.activity.OnBackPressedDispatcherOwner findDispatcherOwner = n_2.a((View) $composer.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return findDispatcherOwner;
    }
}
