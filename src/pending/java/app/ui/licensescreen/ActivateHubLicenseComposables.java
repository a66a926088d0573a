/*
 * Holds one statically built composable lambda that draws the license title string as plain text,
 * so every caller shares the same instance instead of making a new lambda on each composition. The
 * lambda forwards to licenseText, which draws or skips depending on the changed flags Compose
 * passes in.
 */
package app.ui.licensescreen;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import b10.StringRes;

import kotlin.Unit;

import androidx.compose.material3.TextKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class ActivateHubLicenseComposables {
    public static final ActivateHubLicenseComposables INSTANCE = new ActivateHubLicenseComposables();
    /**
     * Built once at class initialization with key -796390408, the same key licenseText uses for
     * its trace events, rather than being remembered per composition.
     */
    public static Function2 licenseTextLambda = ComposableLambdaKt.composableLambdaInstance(-796390408, false,
            (Function2) (composer, changed) -> licenseText((Composer) composer, (Integer) changed));

    public static Unit licenseText(Composer composer, int changed) {
        // Skips when changed & 3 equals 2, i.e. the lambda was reported unchanged and bit 0
        // (forced recomposition) is clear; e.g. changed = 2 skips and changed = 3 draws.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-796390408, changed, -1, "com.quanorix.feature.pelnero.ui.endpoint.view.ComposableSingletons$ActivateEsetHubLicenseScreenKt.lambda$-796390408.<anonymous> (ActivateEsetHubLicenseScreen.kt:81)");
            }
            ComposeBridge.Text(StringResources_androidKt.stringResource(StringRes.licenseTitle, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the text emitted by the previous pass.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLicenseTextLambda() {
        return licenseTextLambda;
    }
}
