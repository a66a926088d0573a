/*
 * Shows a full-width icon, tinted with the theme's primary color, driven by a float that
 * animateFloat runs between 0.02 and 1.0. The spec is built from a 1000 ms tween and
 * RepeatMode.Reverse, under an infinite transition labelled "Server sync in progress".
 * readProgress reads that State during composition and passes the value to p4.v0_2.g together with
 * the full-width modifier.
 */
package lormelor.enrollment.view;

import app.compose.ComposeBridge;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import kotlin.Unit;

import resources.DrawableIds;

import theme.AppTheme;

public abstract class ServerSyncInProgressKt {
    // Recomposition entry point of the indicator.
    public static Unit restartServerSyncInProgress(Modifier modifier, int changed, int defaults, Composer composer, int forced) {
        // changed | 1 forces the body to run when the registered scope recomposes.
        ServerSyncInProgressContent(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void ServerSyncInProgressContent(Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(252942339);
        // A defaulted modifier is marked static (6) and replaced by Modifier.Companion once the
        // body runs.
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        // The body is skipped only when the modifier slot reports same or static and the force bit
        // is clear, that is when the masked value is exactly 2.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(252942339, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ServerSyncInProgress (ServerSyncInProgress.kt:33)");
            }
            State scalePulseAnim = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("Server sync in progress", restartComposer, 6, 0), 0.02F, 1.0F,
                    AnimationSpecKt.e(AnimationSpecKt.tween$default(1000, 0, h2.h0_2.c(), 2, null), RepeatMode.Reverse, 0L, 4, null),
                    "Server sync in progress", restartComposer, InfiniteTransition.$stable | 0x61b0 | InfiniteRepeatableSpec.$stable << 9, 0);
            ImageVector icon = VectorResources_androidKt.vectorResource(ImageVector.Companion, DrawableIds.PROGRESS, restartComposer, 6);
            long color = AppTheme.INSTANCE.getColors(restartComposer, AppTheme.$stable).getPrimary();
            // readProgress reads the animated State here, during composition, so each new
            // animation value invalidates this scope.
            ComposeBridge.Icon(icon, null,
                    p4.v0_2.g(SizeKt.fillMaxWidth(modifier2, 1.0F), 0.0F, 0.0F, readProgress(scalePulseAnim), 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                            0L, null, false, null, 0L, 0L, 0, 0, null, 524283, null), color, restartComposer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the resolved modifier but passes the original changed
            // and defaults masks.
            final Modifier modifier3 = modifier2;
            endRestartGroup.updateScope((composer3, forced) -> restartServerSyncInProgress(modifier3, changed, defaults, (Composer) composer3, (Integer) forced));
        }
    }

    /**
     * Unboxes the current animated value for the icon call above.
     */
    public static final float readProgress(State<Float> state) {
        return state.getValue().floatValue();
    }
}
