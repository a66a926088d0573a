/*
 * Holds three composable lambdas for a notification-permission screen, each created once at class
 * load under a fixed key. notificationRationaleLambda and scopedTextLambda each draw one localized
 * string, the second as content of a RowScope. actionsLambda draws the full screen through
 * showRequestNotificationPermissionScreen, with three remembered no-op handlers for primary,
 * secondary and dismiss. Every render method skips when its flags report nothing changed, and
 * brackets real work with trace events keyed like its lambda.
 */
package app.onboarding.endpoint;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.ResourceIds;

import app.resources5.StringResIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NotificationPermissionSingletons {
    public static final NotificationPermissionSingletons INSTANCE = new NotificationPermissionSingletons();
    public static Function2 notificationRationaleLambda = ComposableLambdaKt.composableLambdaInstance(-1993140414, false,
            (Function2) (composer, changed) -> drawNotificationRationale((Composer) composer, (Integer) changed));
    /**
     * This lambda is a Function3 whose first argument is a RowScope, so it can be passed where row
     * content is expected. The body never reads the scope.
     */
    public static Function3 scopedTextLambda = ComposableLambdaKt.composableLambdaInstance(-818360089, false,
            (Function3) (scope, composer, changed) -> drawScopedText((RowScope) scope, (Composer) composer, (Integer) changed));
    public static Function2 actionsLambda = ComposableLambdaKt.composableLambdaInstance(-1540330287, false,
            (Function2) (composer, changed) -> drawActions((Composer) composer, (Integer) changed));

    public static Unit drawActions(Composer c, int flags) {
        // The body runs unless flags & 3 equals 2, meaning unchanged and not forced. For example,
        // flags 2 skips, while 3 runs because of the force bit.
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1540330287, flags, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.ComposableSingletons$RequestNotificationPermissionScreenKt.lambda$-1540330287.<anonymous> (RequestNotificationPermissionScreen.kt:106)");
            }
            // The three handlers occupy three consecutive remembered slots, read in the order
            // primary, secondary, dismiss. Reordering these reads would mix up which cached lambda
            // each slot returns.
            Object firstClick = c.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (firstClick == companion.getEmpty()) {
                firstClick = (Function0) () -> onPrimaryClick();
                c.updateRememberedValue(firstClick);
            }
            Function0 onPrimary = (Function0) firstClick;
            Object secondClick = c.rememberedValue();
            if (secondClick == companion.getEmpty()) {
                secondClick = (Function0) () -> onSecondaryClick();
                c.updateRememberedValue(secondClick);
            }
            Function0 onSecondary = (Function0) secondClick;
            Object thirdClick = c.rememberedValue();
            if (thirdClick == companion.getEmpty()) {
                thirdClick = (Function0) () -> onDismiss();
                c.updateRememberedValue(thirdClick);
            }
            // The value 438 is 6 | 48 | 384, which sets both change bits for each of the three
            // lambda argument slots. The default mask 8 is bit 3, which covers the fourth argument
            // passed as null.
            RequestNotificationPermissionScreenKt.showRequestNotificationPermissionScreen(onPrimary, onSecondary,
                    (Function0) thirdClick, null, c, 438, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit drawScopedText(RowScope scope, Composer c, int flags) {
        // This check tests bits 0 and 4 (mask 0x11) instead of bits 0 and 1, skipping only when
        // the result is 16. For example, flags 16 skips, 17 runs because bit 0 forces it, and 0
        // runs.
        if (c.shouldExecute((flags & 0x11) != 16, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-818360089, flags, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.ComposableSingletons$RequestNotificationPermissionScreenKt.lambda$-818360089.<anonymous> (RequestNotificationPermissionScreen.kt:95)");
            }
            ComposeBridge.Text(StringResources_androidKt.stringResource(StringResIds.notificationPermissionText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // A skipped pass keeps the text emitted before.
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * This method draws only the rationale string, with every other text argument at its null or
     * zero value.
     */
    public static Unit drawNotificationRationale(Composer c, int flags) {
        if (c.shouldExecute((flags & 3) != 2, flags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1993140414, flags, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.ComposableSingletons$RequestNotificationPermissionScreenKt.lambda$-1993140414.<anonymous> (RequestNotificationPermissionScreen.kt:64)");
            }
            ComposeBridge.Text(StringResources_androidKt.stringResource(ResourceIds.requestNotificationText, c, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, c, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            c.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The primary, secondary and dismiss handlers all just return Unit.
     */
    public static final Unit onPrimaryClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onSecondaryClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onDismiss() {
        return Unit.INSTANCE;
    }

    /**
     * There is no getter for actionsLambda, which is reached only through its public static field.
     */
    public final Function2 getNotificationRationaleLambda() {
        return notificationRationaleLambda;
    }

    public final Function3 getScopedTextLambda() {
        return scopedTextLambda;
    }
}
