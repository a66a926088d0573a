/*
 * Shows the enrollment success screen. EnrolledSuccessfullyRoute just composes
 * EnrolledSuccessfullyScreen, which fills a plain Screen surface with the content lambda held by
 * EnrolledSuccessfullyComposables. Both open restart groups and re-run themselves through the
 * update methods.
 */
package lormelor.enrollment.view;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose.screen.ScreenSurfaceKt;

import kotlin.Unit;

public abstract class EnrolledSuccessfullyScreenKt {

    /**
     * Restart entry for the route; n | 1 sets the force bit so the re-run does not skip.
     */
    public static Unit updateEnrolledSuccessfullyRoute(int n, Composer composer, int ignored) {
        EnrolledSuccessfullyRoute(composer, RecomposeScopeImplKt.updateChangedFlags(n | 1));
        return Unit.INSTANCE;
    }

    public static Unit updateEnrolledSuccessfullyScreen(int n, Composer composer, int ignored) {
        EnrolledSuccessfullyScreen(composer, RecomposeScopeImplKt.updateChangedFlags(n | 1));
        return Unit.INSTANCE;
    }

    /**
     * Takes no arguments, so its flags carry only the force bit and no argument slots.
     */
    public static final void EnrolledSuccessfullyRoute(Composer composer, int n) {
        Composer composer2 = composer.startRestartGroup(1376209731);
        // With no arguments to compare, the body runs whenever n is nonzero and may be skipped
        // when n is 0.
        if (composer2.shouldExecute(n != 0, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1376209731, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.EnrolledSuccessfullyRoute (EnrolledSuccessfullyScreen.kt:45)");
            }
            // Flags 0 let the screen decide on its own whether to skip.
            EnrolledSuccessfullyScreen(composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> updateEnrolledSuccessfullyRoute(n, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    public static final void EnrolledSuccessfullyScreen(Composer composer, int n) {
        Composer composer2 = composer.startRestartGroup(2082487194);
        if (composer2.shouldExecute(n != 0, n & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2082487194, n, -1,
                        "com.example.feature.lormelor.ui.enrollment.view.EnrolledSuccessfullyScreen (EnrolledSuccessfullyScreen.kt:50)");
            }
            // 3072 (0xc00) marks the fourth argument, the content lambda, as static; default mask
            // 7 leaves the first three parameters at their defaults.
            ScreenSurfaceKt.Screen(null, false, null, EnrolledSuccessfullyComposables.instance.getScreenLambda(), composer2, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((scopeComposer, scopeChanged) -> updateEnrolledSuccessfullyScreen(n, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Forwards its arguments unchanged to EnrolledSuccessfullyScreen.
     */
    public static final void accessEnrolledSuccessfullyScreen(Composer composer, int n) {
        EnrolledSuccessfullyScreen(composer, n);
    }
}
