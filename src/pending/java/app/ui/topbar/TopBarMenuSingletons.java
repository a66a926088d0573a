package app.ui.topbar;

import a4.m_2;

import app.resources5.StringResIds;

import kotlin.Unit;

import app.holder.b_2;

import compose.ui.platform.j2_2;

import k3.d_2;

import n3.m1_2;

import n5.f_2;

import q3.r_2;
import q3.t_2;

import kotlin.jvm.functions.Function2;

/**
 * Holds one composable lambda built once at class load. Key -102074138 is the same number
 * overflowMenuContent passes to t_2.m.
 */
public final class TopBarMenuSingletons {
    public static final TopBarMenuSingletons INSTANCE = new TopBarMenuSingletons();
    public static Function2 overflowMenu = m_2.b(-102074138, false,
            (Function2) (given0, given1) -> overflowMenuContent((r_2) given0, (Integer) given1));

    public static Unit overflowMenuContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-102074138, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$TopBarMenuKt.lambda$-102074138.<anonymous> (TopBarMenu.kt:46)");
            }
            // Unlike the icons in ScreenTopAppBarSingletons, this one passes a modifier carrying
            // the string "APP_BAR_OVERFLOW_MENU". 8 marks only the 0L at position 3 as omitted.
            m1_2.e(d_2.a(b_2.a_2.a), f_2.b(StringResIds.stringRes18, composer, 0),
                    j2_2.a(h4.m_2.a_5, "APP_BAR_OVERFLOW_MENU"), 0L, composer, 384, 8);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getOverflowMenu() {
        return overflowMenu;
    }
}
