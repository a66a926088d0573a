/*
 * Builds fling behaviors: one made directly from the platform decay, and one held across
 * recompositions in a Composer slot.
 */
package app.scroll;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import animation.size.j0_2;
import animation.size.l0_2;
import h2.b0_2;

public abstract class FlingBehaviorKt {

    public static final FlingBehavior createDefaultFlingBehavior() {
        return new DefaultFlingBehavior(j0_2.c(FlingDecayProvider.platformDecay()), null, 2, null);
    }

    public static final PlatformFlingBehavior rememberPlatformDefaultFlingBehavior(Composer composer, int i) {
        // Trace start and end are both guarded by isTraceInProgress, so they stay paired within
        // one call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(162564459, i, -1, "androidx.compose.foundation.gestures.rememberPlatformDefaultFlingBehavior (Scrollable.android.kt:28)");
        }

        b0_2 rememberDensity = l0_2.b(composer, 0);
        // The remembered behavior is rebuilt only when the value from l0_2.b has changed or the
        // slot is still empty. Otherwise the same instance is returned on each recomposition.
        boolean changed = composer.changed(rememberDensity);
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new DefaultFlingBehavior(rememberDensity, null, 2, null);
            composer.updateRememberedValue(rememberedValue);
        }
        DefaultFlingBehavior defaultFlingBehavior = (DefaultFlingBehavior) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return defaultFlingBehavior;
    }
}
