package app.ui.topbar;

import app.resources5.LayoutResIds;
import app.theme2.AppTheme;

import e6.h_2;

import f5.i_2;
import f5.p0_2;

import h4.c_2;
import h4.j_2;
import h4.m_2;

import h5.g_2;

import kotlin.Unit;

import app.views.r1_2;

import p2.a3_2;
import p2.d3_2;
import p2.d_2;
import p2.e3_2;
import p2.g3_2;
import p2.j3_2;
import p2.l2_2;

import q3.e0_2;
import q3.p4_2;
import q3.r_2;
import q3.t3_2;
import q3.t_2;
import q3.x5_2;

import ui.painter.b_2;

import kotlin.jvm.functions.Function0;

/**
 * Row that shows the painter from LayoutResIds.labelResId, a weighted filler, then the painter
 * from LayoutResIds.colorResId.
 */
public abstract class CustomizationBrandBarKt {
    /**
     * Restart entry that sets bit 0 of changed before t_2.a and never reads recomposeChanged.
     */
    public static Unit recomposeCustomizationBrandBar(m_2 modifier, int changed, int defaultFlags, r_2 composer,
            int recomposeChanged) {
        CustomizationBrandBar(modifier, composer, t3_2.a(changed | 1), defaultFlags);
        return Unit.INSTANCE;
    }

    /**
     * Takes only a modifier, so the check uses (dirty & 3) != 2. dirty = 2 (unchanged) or 6
     * (omitted), each with bit 0 clear, gives false.
     */
    public static final void CustomizationBrandBar(m_2 modifier, r_2 composer, int changed, int defaultFlags) {
        int dirty = changed;
        r_2 groupComposer = composer.i(739247995);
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
        if (groupComposer.q((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = m_2.a_5;
            }
            if (t_2.j()) {
                t_2.m(739247995, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.screen.bar.CustomizationBrandBar (CustomizationBrandBar.kt:34)");
            }
            // Wrapped from the inside out: the caller's modifier first gets g3_2.i with h_2.o(45),
            // then g3_2.h, then vertical padding from getBrandBarVerticalPadding.
            m_2 barModifier = l2_2.o(g3_2.h(g3_2.i(currentModifier, h_2.o(45)), 0.0F, 1, null), 0.0F,
                    AppTheme.INSTANCE.getDimensions(groupComposer, 6).getBrandBarVerticalPadding(), 1, null);
            c_2.c_3 verticalAlignment = c_2.a.i();
            p0_2 measurePolicy = a3_2.b(d_2.a.d(), verticalAlignment, groupComposer, 48);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(groupComposer, 0));
            e0_2 compositionLocalMap = groupComposer.s();
            m_2 materializedModifier = j_2.e(groupComposer, barModifier);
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
            e3_2 rowScope = e3_2.a;
            m_2.a_2 modifierCompanion = m_2.a_5;
            m_2 logoModifier = g3_2.d(modifierCompanion, 0.0F, 1, null);
            b_2 logoPainter = n5.c_2.c(LayoutResIds.labelResId, groupComposer, 0);
            i_2 contentScale = i_2.a.a();
            int painterStable = b_2.g;
            // 104 = 8|32|64 marks positions 3, 5 and 6 as omitted. The null at position 1 is
            // passed explicitly.
            r1_2.c(logoPainter, null, logoModifier, null, contentScale, 0.0F, null, groupComposer,
                    painterStable | 0x61b0, 104);
            // Fills the remaining row width between the two images
            j3_2.a(d3_2.b(rowScope, modifierCompanion, 1.0F, false, 2, null), groupComposer, 0);
            // 124 marks positions 2 through 6 as omitted, so this image gets no modifier or
            // content scale.
            r1_2.c(n5.c_2.c(LayoutResIds.colorResId, groupComposer, 0), null, null, null, null, 0.0F, null,
                    groupComposer, painterStable | 0x30, 124);
            groupComposer.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            groupComposer.N();
        }
        // The restart lambda captures the resolved modifier together with the original changed and
        // defaultFlags.
        p4_2 endRestartGroup = groupComposer.n();
        if (endRestartGroup != null) {
            m_2 finalModifier = currentModifier;
            endRestartGroup.a((given0, given1) -> recomposeCustomizationBrandBar(finalModifier, changed, defaultFlags,
                    (r_2) given0, (Integer) given1));
        }
    }
}
