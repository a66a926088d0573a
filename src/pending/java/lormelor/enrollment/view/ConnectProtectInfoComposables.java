/*
 * Holds two shared composable lambdas. The first draws an info text from a string resource; the
 * second draws the whole info screen with default arguments. Each lambda is created once, keyed by
 * the same number its body uses for trace events, and hands its composer and change flags to a
 * static render method.
 */
package lormelor.enrollment.view;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.ResourceStrings;

public final class ConnectProtectInfoComposables {
    public static final ConnectProtectInfoComposables INSTANCE = new ConnectProtectInfoComposables();

    /**
     * Built once at class load. The false argument marks the lambda as untracked. Its key matches
     * the trace key in renderScreenContent.
     */
    public static kotlin.jvm.functions.Function2 screenContentLambda = ComposableLambdaKt.composableLambdaInstance(153083135, false, (kotlin.jvm.functions.Function2) (composer, changed) -> renderScreenContent((Composer) composer, (Integer) changed));

    public static kotlin.jvm.functions.Function2 alternateContentLambda = ComposableLambdaKt.composableLambdaInstance(1521550592, false, (kotlin.jvm.functions.Function2) (composer, changed) -> renderAlternateContent((Composer) composer, (Integer) changed));

    public static kotlin.Unit renderAlternateContent(Composer alternateContent, int changed) {
        // The body is skipped only when bits 0-1 of changed equal 2, meaning nothing changed and
        // the call is not forced. In that case skipToGroupEnd moves the composer past this group's
        // stored slots.
        if (alternateContent.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1521550592, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ConnectToEsetProtectInfoScreenKt.lambda$1521550592.<anonymous> (ConnectToEsetProtectInfoScreen.kt:133)");
            }
            // Passes five nulls with default mask 31, one bit per argument, so each of them takes
            // its default. The 0 is the change flags.
            ConnectProtectInfoScreenKt.ConnectProtectInfoScreen(null, null, null, null, null, alternateContent, 0, 31);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            alternateContent.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit renderScreenContent(Composer screenContent, int changed) {
        if (screenContent.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(153083135, changed, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.ComposableSingletons$ConnectToEsetProtectInfoScreenKt.lambda$153083135.<anonymous> (ConnectToEsetProtectInfoScreen.kt:79)");
            }
            // Reads the string through the current composer. Apart from the text and composer, the
            // arguments are placeholders covered by the trailing mask.
            ComposeBridge.Text(StringResources_androidKt.stringResource(ResourceStrings.connectInfoText, screenContent, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, screenContent, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            screenContent.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Returns the shared instance, so callers reuse one lambda across compositions instead of
     * building a new one each time.
     */
    public final kotlin.jvm.functions.Function2 getScreenContentLambda() {
        return screenContentLambda;
    }
}
