/*
 * Holds two composable lambdas for a device-administration request screen, created once at class
 * load, each with a fixed group key. requestDeviceAdminLambda draws one localized text.
 * permissionButtonsLambda draws the screen through showRequestDeviceAdministrationScreen, passing
 * two remembered click handlers that only return Unit. Both render methods skip when the composer
 * reports nothing changed. Otherwise they run their body inside optional trace events whose key
 * matches the lambda's key.
 */
package app.onboarding.endpoint;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import resources.ResourceIds;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeviceAdminScreenSingletons {
    public static final DeviceAdminScreenSingletons INSTANCE = new DeviceAdminScreenSingletons();
    /**
     * The key 332941594 is the same one drawRequestDeviceAdminText passes to traceEventStart, so
     * change both together. The false argument creates an untracked lambda.
     */
    public static Function2 requestDeviceAdminLambda = ComposableLambdaKt.composableLambdaInstance(332941594, false,
            (Function2) (composer, changed) -> drawRequestDeviceAdminText((Composer) composer, (Integer) changed));
    public static Function2 permissionButtonsLambda = ComposableLambdaKt.composableLambdaInstance(2048337925, false,
            (Function2) (composer, changed) -> drawRequestDeviceAdminScreen((Composer) composer, (Integer) changed));

    public static Unit drawRequestDeviceAdminText(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2, which the composer reads as
        // unchanged and not forced. For example, 2 skips, while 0 or 3 runs. Bit 0 is passed as
        // the force flag.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is only started when a trace is in progress, and each start is paired
                // with the traceEventEnd below.
                ComposerKt.traceEventStart(332941594, changed, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.ComposableSingletons$RequestDeviceAdministrationScreenKt.lambda$332941594.<anonymous> (RequestDeviceAdministrationScreen.kt:63)");
            }
            ComposeBridge.Text(StringResources_androidKt.stringResource(ResourceIds.requestDeviceAdminText, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the content emitted on the previous pass stays in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit drawRequestDeviceAdminScreen(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2048337925, changed, -1,
                        "com.quanorix.feature.onboarding.ui.endpoint.view.ComposableSingletons$RequestDeviceAdministrationScreenKt.lambda$2048337925.<anonymous> (RequestDeviceAdministrationScreen.kt:111)");
            }
            // Each rememberedValue call reads the next slot of this group. The primary handler
            // must be read before the secondary one on every pass, or each slot would hand back
            // the other's lambda.
            Object primaryClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (primaryClick == companion.getEmpty()) {
                primaryClick = (Function0) () -> onPrimaryClick();
                composer.updateRememberedValue(primaryClick);
            }
            Function0 onPrimary = (Function0) primaryClick;
            Object secondaryClick = composer.rememberedValue();
            if (secondaryClick == companion.getEmpty()) {
                secondaryClick = (Function0) () -> onSecondaryClick();
                composer.updateRememberedValue(secondaryClick);
            }
            // The value 54 is 6 | 48, which sets both change bits of the first and second argument
            // slots. The default mask 4 is bit 2, which marks the third argument, passed as null,
            // as defaulted.
            RequestDeviceAdministrationScreenKt.showRequestDeviceAdministrationScreen(onPrimary, (Function0) secondaryClick,
                    null, composer, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Both handlers are no-ops that return Unit, so taps on this screen have no effect here.
     */
    public static final Unit onPrimaryClick() {
        return Unit.INSTANCE;
    }

    public static final Unit onSecondaryClick() {
        return Unit.INSTANCE;
    }

    /**
     * Only the text lambda has a getter.
     */
    public final Function2 getRequestDeviceAdminLambda() {
        return requestDeviceAdminLambda;
    }
}
