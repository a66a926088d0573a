/*
 * Hosts a navigation graph. It passes the controller and start route to NavHost, along with a
 * builder lambda. The lambda wraps each graph scope in a root NavigatorGraphBuilder and hands it
 * to the caller's extraParams callback. The method computes dirty flags for each parameter and
 * skips the body when nothing changed. It keeps the builder lambda until extraParams or the
 * controller changes. It also registers showNavigatorHost so the composer can re-run it.
 */
package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class NavigatorHostComposables {
    public static final void renderNavigatorHost(final NavHostController navController, final Object startRoute, final Function1 extraParams, Composer composer, final int changed) {
        int dirty;
        navController.getClass();
        startRoute.getClass();
        extraParams.getClass();
        Composer restartComposer = composer.startRestartGroup(-21988766);
        // Each parameter has a slot in changed: mask 6 for navController, 48 for startRoute and
        // 384 for extraParams. When a slot is zero, the composer compares the value itself; for
        // startRoute, 32 means changed and 16 means unchanged.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(navController) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(startRoute) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= restartComposer.changedInstance(extraParams) ? 256 : 128;
        }
        // 147 selects bit 0 plus the unchanged bit of each slot; if all three are unchanged and
        // bit 0 is clear, 2 | 16 | 128 = 146, so the body may be skipped.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-21988766, dirty, -1, "com.example.core.compose.android.navigation.NavigatorHost (NavigatorHost.kt:69)");
            }
            // (dirty & 896) == 256 means extraParams was reported as changed, which forces a new
            // builder lambda.
            boolean changedInstance = ((dirty & 896) == 256) | restartComposer.changedInstance(navController);
            Object remembered = restartComposer.rememberedValue();
            // The lambda is rebuilt on first composition (empty slot) or when an input changed;
            // otherwise the remembered one is reused, so NavHost sees the same instance.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) graph -> registerGraph(extraParams, navController, (NavGraphBuilder) graph);
                restartComposer.updateRememberedValue(remembered);
            }
            // dirty & 126 keeps the flag slots of navController and startRoute, the two arguments
            // passed positionally.
            NavHostKt.NavHost(navController, startRoute, null, null, null, null, null, null, null, null, null, (Function1) remembered, restartComposer, (dirty & 126) | (dirty & 112), 0, 2044);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // Registers a restart lambda that calls this method again with the same captured
            // arguments.
            updateScope.updateScope((given0, given1) -> showNavigatorHost(navController, startRoute, extraParams, changed, given0, given1));
        }
    }

    public static final Unit registerGraph(Function1 extraParams, NavHostController navController, NavGraphBuilder graphScope) {
        graphScope.getClass();
        // Every graph scope gets a new root builder with no parent and no callback.
        extraParams.invoke(new NavigatorGraphBuilder(navController, graphScope, null, null, 12, null));
        return Unit.INSTANCE;
    }

    public static Unit showNavigatorHost(NavHostController navController, Object startRoute, Function1 extraParams, int changed, Composer composer, int recomposeChanged) {
        // ORs bit 0 into changed; shouldExecute above receives dirty & 1, which carries it.
        renderNavigatorHost(navController, startRoute, extraParams, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
