/*
 * Compose helpers. randomId returns a fresh UUID string, and PredictiveBackHandlerImpl is a
 * restartable group that records whether its enabled flag and callback changed, then either skips
 * or hands both to BackHandlerCore.handle. PredictiveBackHandler is the route a restart takes: it
 * sets the low bit of the saved flags, calls the Impl again and returns Unit.
 */
package app.navigation5;

import kotlin.Unit;

import java.util.UUID;

import back.BackHandlerCore;
import compose.ChangedFlags;
import compose.Composer;
import compose.ComposerKt;
import compose.FrameProcessor;

import kotlin.jvm.functions.Function2;

public abstract class NavComposeUtils {

    public static final String randomId() {
        return UUID.randomUUID().toString();
    }

    public static Unit PredictiveBackHandler(
            final boolean isBackEnabled,
            final Function2 onBack,
            final int i,
            final int i2,
            Composer composer,
            int ignored) {
        PredictiveBackHandlerImpl(isBackEnabled, onBack, composer, ChangedFlags.update(i | 1), i2);
        return Unit.INSTANCE;
    }

    public static final void PredictiveBackHandlerImpl(
            boolean z,
            Function2 function2,
            Composer composer,
            final int changed,
            final int defaultsChanged) {
        int dirty;
        Composer i = composer.startRestartGroup(1818896922);
        // Bit 0 of defaultsChanged means z was left out and takes its default of true; bit 1 plays
        // the same role for the callback.
        int i2 = defaultsChanged & 1;
        // Bit flags recording which parameters changed since the last composition
        if (i2 != 0) {
            // A defaulted z counts as static, so 6 fills both bits of its slot.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // z uses bits 1 and 2: 4 when the composer sees a new value, 2 when the value is the
            // same.
            dirty = (i.changed(z) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The callback uses bits 4 and 5 (mask 48): 32 for a new instance and 16 for the same one,
        // or 48 when it was defaulted.
        if ((defaultsChanged & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= i.changedInstance(function2) ? 32 : 16;
        }
        // The mask 19 keeps bit 0 and the low bit of each slot. For example, dirty of 2|16 gives
        // 18, meaning both values are unchanged and bit 0 is clear, so the group is skipped when
        // the composer allows it.
        if ((dirty & 19) == 18 && i.getSkipping()) {
            i.skipToGroupEnd();
        } else {
            if (i2 != 0) {
                z = true;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1818896922, dirty, -1, "androidx.navigation.compose.internal.PredictiveBackHandler (NavComposeUtils.android.kt:30)");
            }
            // dirty & 126 keeps bits 1 through 6, the two parameter slots, and drops bit 0.
            BackHandlerCore.handle(z, function2, i, dirty & 126, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The lambda needs an effectively final copy of z, taken after defaulting.
        final boolean z2 = z;
        FrameProcessor frameProcessor = i.endRestartGroup();
        // When a processor is returned, the registered lambda re-runs PredictiveBackHandler with
        // the captured z2, the callback and the original flag values.
        if (frameProcessor != null) {
            frameProcessor.updateScope((composer2, num) ->
                    PredictiveBackHandler(z2, function2, changed, defaultsChanged, (Composer) composer2, (Integer) num));
        }
    }
}
