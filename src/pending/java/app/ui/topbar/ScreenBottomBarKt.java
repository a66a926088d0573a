package app.ui.topbar;

import app.theme2.AppTheme;

import f5.p0_2;

import h4.c_2;
import h4.j_2;
import h4.m_2;

import h5.g_2;

import kotlin.Unit;

import p2.d_2;
import p2.g3_2;
import p2.j3_2;
import p2.x_2;

import q3.e0_2;
import q3.p4_2;
import q3.r_2;
import q3.t3_2;
import q3.t_2;
import q3.x5_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Lays out content first, then either CustomizationBrandBar or an element whose height is the
 * theme's getBottomSpacerHeight. isCustomizationBrand picks which one, and it is false when
 * defaulted.
 */
public abstract class ScreenBottomBarKt {
    /**
     * Restart entry that calls ScreenBottomBar again with the captured arguments. It sets bit 0 of
     * changed before t_2.a and never reads recomposeChanged.
     */
    public static Unit recomposeScreenBottomBar(m_2 modifier, boolean isCustomizationBrand, Function2 content, int changed,
            int defaultFlags, r_2 composer, int recomposeChanged) {
        ScreenBottomBar(modifier, isCustomizationBrand, content, composer, t3_2.a(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    public static final void ScreenBottomBar(m_2 modifier, boolean isCustomizationBrand, Function2 content, r_2 composer,
            int changed, int defaultFlags) {
        int dirty = changed;
        r_2 groupComposer = composer.i(1062446556);
        // Bit 1 of defaultFlags marks modifier as omitted and bit 2 marks isCustomizationBrand as
        // omitted. content has no default bit, so callers must always supply it.
        int modifierDefault = defaultFlags & 1;
        m_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (groupComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // Each parameter has its own field in dirty: modifier uses mask 6, isCustomizationBrand
        // 0x30 and content 0x180. Within a field, 4, 32 or 256 means changed and 2, 16 or 128
        // means the same.
        int brandDefault = defaultFlags & 2;
        if (brandDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= groupComposer.a(isCustomizationBrand) ? 32 : 16;
        }
        // content is compared only when the caller left its field at 0. Otherwise the caller's
        // bits are kept as given.
        if ((changed & 0x180) == 0) {
            dirty |= groupComposer.E(content) ? 256 : 128;
        }
        // Skip the body when none of the parameters changed
        if (groupComposer.q((dirty & 0x93) != 146, dirty & 1)) {
            // Defaults are applied only here, after the comparison, so an omitted parameter never
            // counts as changed.
            if (modifierDefault != 0) {
                currentModifier = m_2.a_5;
            }
            if (brandDefault != 0) {
                isCustomizationBrand = false;
            }
            if (t_2.j()) {
                t_2.m(1062446556, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.ScreenBottomBar (ScreenBottomBar.kt:34)");
            }
            m_2 fillModifier = g3_2.h(currentModifier, 0.0F, 1, null);
            p0_2 measurePolicy = p2.t_2.a(d_2.a.e(), c_2.a.k(), groupComposer, 0);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(groupComposer, 0));
            e0_2 compositionLocalMap = groupComposer.s();
            m_2 materializedModifier = j_2.e(groupComposer, fillModifier);
            g_2.a_2 nodeCompanion = g_2.u0;
            Function0 nodeFactory = nodeCompanion.b();
            if (groupComposer.m() == null) {
                q3.m_2.d();
            }
            groupComposer.I();
            if (groupComposer.f()) {
                groupComposer.H(nodeFactory);
            } else {
                groupComposer.t();
            }
            r_2 updater = x5_2.b(groupComposer);
            x5_2.e(updater, measurePolicy, nodeCompanion.d());
            x5_2.e(updater, compositionLocalMap, nodeCompanion.f());
            x5_2.e(updater, compositeKeyHash, nodeCompanion.c());
            x5_2.d(updater, nodeCompanion.a());
            x5_2.e(updater, materializedModifier, nodeCompanion.e());
            x_2 columnScope = x_2.a;
            // Moves content's field down to bits 1-3 as its own changed flags. For example, 256 >>
            // 6 = 4 and 128 >> 6 = 2.
            content.invoke(groupComposer, dirty >> 6 & 0xe);
            // The two branches use different key numbers, so flipping isCustomizationBrand never
            // reuses the other branch's group.
            if (isCustomizationBrand) {
                groupComposer.X(-1170227827);
                CustomizationBrandBarKt.CustomizationBrandBar(null, groupComposer, 0, 1);
                groupComposer.R();
            } else {
                groupComposer.X(-1170173856);
                j3_2.a(g3_2.i(m_2.a_5, AppTheme.INSTANCE.getDimensions(groupComposer, 6).getBottomSpacerHeight()),
                        groupComposer, 0);
                groupComposer.R();
            }
            groupComposer.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            groupComposer.N();
        }
        // The restart lambda keeps the resolved modifier and flag along with the original changed
        // and defaultFlags, so the defaults are applied again on each rerun.
        p4_2 endRestartGroup = groupComposer.n();
        if (endRestartGroup != null) {
            m_2 finalModifier = currentModifier;
            boolean finalIsCustomizationBrand = isCustomizationBrand;
            endRestartGroup.a((given0, given1) -> recomposeScreenBottomBar(finalModifier, finalIsCustomizationBrand,
                    content, changed, defaultFlags, (r_2) given0, (Integer) given1));
        }
    }
}
