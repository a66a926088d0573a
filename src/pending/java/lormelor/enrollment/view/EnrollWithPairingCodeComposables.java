/*
 * Holds one composable lambda that draws the pairing-code instruction, a string resource shown
 * through a single Text call. The lambda registered under key -1835532915 forwards its composer
 * and change flags to renderContent, which either draws the text or skips the whole group.
 * getContentLambda hands out that shared static instance.
 */
package lormelor.enrollment.view;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.ResourceStrings;

public final class EnrollWithPairingCodeComposables {
    public static final EnrollWithPairingCodeComposables INSTANCE = new EnrollWithPairingCodeComposables();

    /**
     * This key matches the one passed to t_2.m in renderContent. Change both together.
     */
    public static kotlin.jvm.functions.Function2 contentLambda = ComposableLambdaKt.composableLambdaInstance(-1835532915, false, (kotlin.jvm.functions.Function2) (composer, changed) -> renderContent((Composer) composer, (Integer) changed));

    public static kotlin.Unit renderContent(Composer content, int changed) {
        // Drawing is skipped only when the low two bits of changed are exactly 2; for example
        // changed 2 skips, while 0 or 3 draws the text.
        if (content.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The trace start and end calls bracket the drawing only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1835532915, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$EnrollWithPairingCodeScreenKt.lambda$-1835532915.<anonymous> (EnrollWithPairingCodeScreen.kt:71)");
            }
            // 262142 sets bits 1–17, one for each placeholder argument after the supplied text.
            ComposeBridge.Text(StringResources_androidKt.stringResource(ResourceStrings.pairingCodeText, content, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, content, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping to the group end keeps what was drawn last time instead of emitting
            // nothing.
            content.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returns the lambda created once at class load, so every caller gets the same instance.
     */
    public final kotlin.jvm.functions.Function2 getContentLambda() {
        return contentLambda;
    }
}
