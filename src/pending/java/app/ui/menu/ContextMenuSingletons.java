/*
 * Keeps two Compose lambdas as singletons so the same instances are reused. menuLambda draws a
 * divider through menuBox, and contentLambda draws one entry through contextMenu, which delegates
 * to MenuItemUi.menuItem. Each body fills in unknown change flags from the Composer and asks
 * shouldExecute whether to run. It then either does the work inside optional trace events or skips
 * the group.
 */
package app.ui.menu;

import app.compose.ComposeBridge;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

public final class ContextMenuSingletons {

    public static final ContextMenuSingletons INSTANCE = new ContextMenuSingletons();

    public static Function8 contentLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1571120048, false, (Function8) (modifier, label, enabled, colors, icon, onClick, composer, changed) -> contextMenu((Modifier) modifier, (String) label, (Boolean) enabled, (MenuColors) colors, (Function3) icon, (Function0) onClick, (Composer) composer, (Integer) changed));

    public static Function3 menuLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1455401925, false, (Function3) (colors, composer, changed) -> menuBox((MenuColors) colors, (Composer) composer, (Integer) changed));

    public final Function3 getMenuLambda() {
        return menuLambda;
    }

    public final Function8 getContentLambda() {
        return contentLambda;
    }

    public static Unit menuBox(MenuColors colors, Composer composer, int changed) {
        // Bits 1 to 3 describe colors. When neither of the low two bits is set, the Composer is
        // asked, and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            changed |= composer.changed(colors) ? 4 : 2;
        }
        // Runs unless colors is known to be the same and bit 0, the force flag, is clear. For
        // example, changed = 18 masks to 18 and may skip, while 20 masks to 16 and runs.
        if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1455401925, changed, -1, "androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt.lambda$-1455401925.<anonymous> (ContextMenuUi.kt:305)");
            }
            Modifier.Companion companion = Modifier.Companion;
            Sentinel spec = Sentinel.INSTANCE;
            // Full-width divider line drawn in the menu's background color
            androidx.compose.foundation.layout.BoxKt.b(j2.j_2.d(ComposeBridge.height(SizeKt.fillMaxWidth(ComposeBridge.padding(companion, 0.0F, spec.getDividerPadding()), 1.0F), spec.getDividerHeight()), colors.getBackgroundColor(), null, 2, null), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit contextMenu(Modifier modifier, String label, boolean enabled, MenuColors colors, Function3 icon, Function0 onClick, Composer composer, int changed) {
        // Record for each argument whether it changed since the last composition
        if ((changed & 6) == 0) {
            changed |= composer.changed(modifier) ? 4 : 2;
        }
        // Each later argument uses the next 3-bit slot, so the mask moves left by 3 bits each
        // time. icon and onClick are compared by instance rather than by equals.
        if ((changed & 0x30) == 0) {
            changed |= composer.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            changed |= composer.changed(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            changed |= composer.changed(colors) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            changed |= composer.changedInstance(icon) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            changed |= composer.changedInstance(onClick) ? 131072 : 65536;
        }
        if (composer.shouldExecute((0x92493 & changed) != 599186, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1571120048, changed, -1, "androidx.compose.foundation.contextmenu.ComposableSingletons$ContextMenuUiKt.lambda$-1571120048.<anonymous> (ContextMenuUi.kt:136)");
            }
            // menuItem takes modifier fourth, so the slots are rearranged. Shifting right by 3
            // moves label, enabled and colors down one slot, and shifting left by 9 moves modifier
            // from the first slot to the fourth. icon and onClick keep their bits, and bit 0 is
            // dropped, so a modifier flag of 4 becomes 2048.
            MenuItemUi.menuItem(label, enabled, colors, modifier, icon, onClick, composer, changed >> 3 & 0x3fe | changed << 9 & 0x1c00 | 0xe000 & changed | changed & 0x70000, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
