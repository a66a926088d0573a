/*
 * Supplies the three-dot overflow trigger for a top bar as one shared composable lambda that draws
 * the filled MoreVert icon. Callers fetch it through getOverflowMenu instead of building a new
 * lambda on each composition.
 */
package app.ui.topbar;

import app.compose.ComposeBridge;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.quanorix.app.endpointsecurity.R;

import kotlin.Unit;

import androidx.compose.material.icons.Icons;

import androidx.compose.ui.platform.TestTagKt;

import androidx.compose.material.icons.filled.MoreVertKt;

import androidx.compose.material3.IconKt;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds one composable lambda built once at class load. Key -102074138 is the same number
 * overflowMenuContent passes to ComposerKt.traceEventStart.
 */
public final class TopBarMenuSingletons {
    public static final TopBarMenuSingletons INSTANCE = new TopBarMenuSingletons();
    /**
     * Wraps overflowMenuContent with tracking turned off and stores it in a static field, so every
     * caller gets this same object.
     */
    public static Function2 overflowMenu = ComposableLambdaKt.composableLambdaInstance(-102074138, false,
            (Function2) (given0, given1) -> overflowMenuContent((Composer) given0, (Integer) given1));

    public static Unit overflowMenuContent(Composer composer, int changed) {
        // Skips drawing only when the low two bits of changed equal 2, meaning nothing new was
        // reported and no run was forced; for example changed = 2 skips, while changed = 0 or 1
        // draws the icon.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-102074138, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$TopBarMenuKt.lambda$-102074138.<anonymous> (TopBarMenu.kt:46)");
            }
            // The content description comes from the compose_more_options string resource so
            // accessibility services can announce the icon, and the APP_BAR_OVERFLOW_MENU test tag
            // lets UI tests locate it.
            ComposeBridge.Icon(MoreVertKt.getMoreVert(Icons.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.compose_more_options, composer, 0),
                    TestTagKt.testTag(androidx.compose.ui.Modifier.Companion, "APP_BAR_OVERFLOW_MENU"), 0L, composer, 384, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getOverflowMenu() {
        return overflowMenu;
    }
}
