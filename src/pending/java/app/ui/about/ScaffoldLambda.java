/*
 * Content lambda for the library scaffold, shared as a single instance. invoke unboxes its four
 * arguments and calls content, which null-checks the scope and string. When the composer allows
 * execution, content emits only trace markers; otherwise it skips to the end of the group.
 */
package app.ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function4;

import layout.LayoutScope;

import kotlin.Unit;

public final class ScaffoldLambda implements Function4 {

    public static final ScaffoldLambda INSTANCE = new ScaffoldLambda();

    public final void content(LayoutScope scope, String str, Composer composer, int changed) {
        scope.getClass();
        str.getClass();
        // The body is skipped only when changed & 129 equals 128; changed 128 skips, while 0 or
        // 129 runs.
        if (composer.shouldExecute((changed & 129) != 128, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1463237379, changed, -1, "com.mikepenz.aboutlibraries.ui.compose.ComposableSingletons$LibrariesScaffoldKt.lambda$1463237379.<anonymous> (LibrariesScaffold.kt:55)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The fourth argument must be a Number; anything else throws ClassCastException.
        content((LayoutScope) obj, (String) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
