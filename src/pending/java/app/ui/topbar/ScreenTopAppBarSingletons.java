package app.ui.topbar;

import a4.m_2;

import app.resources5.LayoutResIds;
import app.resources5.StringResIds;

import kotlin.Unit;

import app.holder.b_2;

import k3.c_2;

import n3.m1_2;
import n3.z5_2;

import n5.f_2;
import n5.g_2;

import q3.r_2;
import q3.t_2;

import u4.d_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds ten composable lambdas, each built once at class load by m_2.b with a fixed key. Each key
 * equals the number its content method passes to t_2.m. They show sample bars with fixed text and
 * callbacks that do nothing.
 */
public final class ScreenTopAppBarSingletons {
    public static final ScreenTopAppBarSingletons INSTANCE = new ScreenTopAppBarSingletons();
    public static Function2 navIcon = m_2.b(-1825108119, false,
            (Function2) (given0, given1) -> navIconContent((r_2) given0, (Integer) given1));
    public static Function2 titleText = m_2.b(-1815778810, false,
            (Function2) (given0, given1) -> titleTextContent((r_2) given0, (Integer) given1));
    public static Function2 searchIcon = m_2.b(308942633, false,
            (Function2) (given0, given1) -> searchIconContent((r_2) given0, (Integer) given1));
    public static Function2 actionIcon = m_2.b(-2058135370, false,
            (Function2) (given0, given1) -> actionIconContent((r_2) given0, (Integer) given1));
    public static Function2 longTitle = m_2.b(59603403, false,
            (Function2) (given0, given1) -> longTitleContent((r_2) given0, (Integer) given1));
    /**
     * titleRowContent and actionButtonContent read longTitle and shortTitle only when they run.
     * That happens after all the fields are set, so the order of these fields does not matter.
     */
    public static Function2 titleRow = m_2.b(-1043160030, false,
            (Function2) (given0, given1) -> titleRowContent((r_2) given0, (Integer) given1));
    public static Function2 shortTitle = m_2.b(-610005725, false,
            (Function2) (given0, given1) -> shortTitleContent((r_2) given0, (Integer) given1));
    public static Function2 actionButton = m_2.b(-830591124, false,
            (Function2) (given0, given1) -> actionButtonContent((r_2) given0, (Integer) given1));
    public static Function2 actionsRow = m_2.b(-1992860601, false,
            (Function2) (given0, given1) -> actionsRowContent((r_2) given0, (Integer) given1));
    public static Function2 navActions = m_2.b(1083204778, false,
            (Function2) (given0, given1) -> navActionsContent((r_2) given0, (Integer) given1));

    /**
     * Does nothing; only used as a stored sample callback.
     */
    public static final Unit actionsRowOnHelp() {
        return Unit.INSTANCE;
    }

    public static final Unit actionButtonOnBackNavigation() {
        return Unit.INSTANCE;
    }

    /**
     * The first q argument is false only when changed & 3 == 2, for example changed = 2 or 6.
     */
    public static Unit actionButtonContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-830591124, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-830591124.<anonymous> (ScreenTopAppBar.kt:177)");
            }
            // A new callback is created only when C() returns the r_2.a.a() marker, and it is
            // stored through u. Later runs get the same instance back. That keeps a DefaultVariant
            // built from it equal and with a stable hashCode.
            Object onBackNavigation = composer.C();
            if (onBackNavigation == r_2.a.a()) {
                onBackNavigation = (Function0) () -> actionButtonOnBackNavigation();
                composer.u(onBackNavigation);
            }
            // Bits of the last argument match argument positions: 13 = 1|4|8 marks positions 0, 2
            // and 3, the ones passed as null.
            ScreenTopAppBarKt.defaultTopAppBar(null, (Function0) onBackNavigation, null, null, shortTitle, composer, 24624,
                    13);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit actionsRowContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1992860601, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1992860601.<anonymous> (ScreenTopAppBar.kt:188)");
            }
            // Both callbacks are read in the same order on every run; C() is called once for each
            // before defaultTopAppBar. Reordering the reads would swap which stored value each one
            // gets.
            Object remembered = composer.C();
            r_2.a_2 composerCompanion = r_2.a;
            if (remembered == composerCompanion.a()) {
                remembered = (Function0) () -> actionsRowOnBackNavigation();
                composer.u(remembered);
            }
            Function0 onBackNavigation = (Function0) remembered;
            Object onHelp = composer.C();
            if (onHelp == composerCompanion.a()) {
                onHelp = (Function0) () -> actionsRowOnHelp();
                composer.u(onHelp);
            }
            // 17 = 1|16 marks positions 0 and 4 as omitted, the two null arguments.
            ScreenTopAppBarKt.defaultTopAppBar(null, onBackNavigation, (Function0) onHelp, fu0.a_2.a(), null, composer,
                    3504, 17);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit shortTitleContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-610005725, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-610005725.<anonymous> (ScreenTopAppBar.kt:178)");
            }
            // 262142 = 2^18 - 2 marks positions 1 through 17 as omitted, so only the text at
            // position 0 is taken as given.
            z5_2.h("Some Feature Title", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 6, 0, 262142);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit searchIconContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(308942633, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$308942633.<anonymous> (ScreenTopAppBar.kt:137)");
            }
            // 12 = 4|8 marks the null and 0L at positions 2 and 3 as omitted. The same pattern is
            // used by the other icon methods.
            m1_2.e(c_2.a(b_2.a.a()), f_2.b(StringResIds.stringRes05, composer, 0), null, 0L, composer, 0, 12);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit navActionsContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(1083204778, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$1083204778.<anonymous> (ScreenTopAppBar.kt:200)");
            }
            Object remembered = composer.C();
            r_2.a_2 composerCompanion = r_2.a;
            if (remembered == composerCompanion.a()) {
                remembered = (Function0) () -> navActionsOnCancel();
                composer.u(remembered);
            }
            Function0 onCancel = (Function0) remembered;
            Object onRemove = composer.C();
            if (onRemove == composerCompanion.a()) {
                onRemove = (Function0) () -> navActionsOnRemove();
                composer.u(onRemove);
            }
            // The item count 3 is a fixed sample value. 20 = 4|16 marks the nulls at positions 2
            // and 4.
            ScreenTopAppBarKt.multiSelectionTopAppBar(3, onCancel, null, (Function0) onRemove, null, composer, 3126, 20);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit navIconContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1825108119, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1825108119.<anonymous> (ScreenTopAppBar.kt:75)");
            }
            m1_2.e(j3.a_2.a(i3.a_2.a), f_2.b(StringResIds.stringRes12, composer, 0), null, 0L, composer, 0, 12);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit longTitleContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(59603403, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$59603403.<anonymous> (ScreenTopAppBar.kt:165)");
            }
            z5_2.h("Some Feature with very long title that needs at least two rows", null, 0L, null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit titleRowContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1043160030, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1043160030.<anonymous> (ScreenTopAppBar.kt:164)");
            }
            fu0.f_2 menuItems = fu0.a_2.a();
            Object remembered = composer.C();
            r_2.a_2 composerCompanion = r_2.a;
            if (remembered == composerCompanion.a()) {
                remembered = (Function0) () -> titleRowOnBackNavigation();
                composer.u(remembered);
            }
            Function0 onBackNavigation = (Function0) remembered;
            Object onHelp = composer.C();
            if (onHelp == composerCompanion.a()) {
                onHelp = (Function0) () -> titleRowOnHelp();
                composer.u(onHelp);
            }
            // 1 marks only position 0 as omitted. menuItems and longTitle are passed explicitly.
            ScreenTopAppBarKt.defaultTopAppBar(null, onBackNavigation, (Function0) onHelp, menuItems, longTitle, composer,
                    28080, 1);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit titleTextContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-1815778810, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-1815778810.<anonymous> (ScreenTopAppBar.kt:94)");
            }
            m1_2.e(g_2.b(d_2.k, LayoutResIds.iconResId, composer, 6), f_2.b(StringResIds.stringRes11, composer, 0),
                    null, 0L, composer, 0, 12);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static Unit actionIconContent(r_2 composer, int changed) {
        if (composer.q((changed & 3) != 2, changed & 1)) {
            if (t_2.j()) {
                t_2.m(-2058135370, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ComposableSingletons$ScreenTopAppBarKt.lambda$-2058135370.<anonymous> (ScreenTopAppBar.kt:152)");
            }
            m1_2.e(l3.a_2.a(b_2.b_3.a), f_2.b(StringResIds.stringRes05, composer, 0), null, 0L, composer, 0, 12);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    public static final Unit navActionsOnCancel() {
        return Unit.INSTANCE;
    }

    public static final Unit navActionsOnRemove() {
        return Unit.INSTANCE;
    }

    public static final Unit titleRowOnBackNavigation() {
        return Unit.INSTANCE;
    }

    public static final Unit titleRowOnHelp() {
        return Unit.INSTANCE;
    }

    public static final Unit actionsRowOnBackNavigation() {
        return Unit.INSTANCE;
    }

    /**
     * Only these four lambdas have getters; the other fields are read directly.
     */
    public final Function2 getTitleText() {
        return titleText;
    }

    public final Function2 getNavIcon() {
        return navIcon;
    }

    public final Function2 getActionIcon() {
        return actionIcon;
    }

    public final Function2 getSearchIcon() {
        return searchIcon;
    }
}
