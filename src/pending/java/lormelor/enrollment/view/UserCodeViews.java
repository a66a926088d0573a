package lormelor.enrollment.view;

import e6.h_2;

import f5.p0_2;

import h4.j_2;
import h4.m_2;

import app.views.y_2;

import n3.z5_2;

import p2.a3_2;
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

import ui.text.paragraph.u3_2;

import shimmer.ShimmerBrushKt;

import theme.AppTheme;

import u2.g_2;

import usercode.PlaceholderText;

import kotlin.jvm.functions.Function0;

/**
 * Draws a user code as a row of bordered single-character boxes, split into groups of three, with
 * a shimmer while loading.
 */
public abstract class UserCodeViews {
    public static kotlin.Unit UserCodeComponentUpdate(String userCode, m_2 modifier, boolean loading, int changed, int defaults, r_2 composer, int force) {
        // Bit 0 is added to the original change flags before they pass through t_2's neighbour
        // t3_2.a. The original defaults are kept, so an omitted modifier is substituted again.
        UserCodeComponent(userCode, modifier, loading, composer, t3_2.a(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit EmptyUserCodeComponentUpdate(boolean loading, m_2 modifier, int changed, int defaults, r_2 composer, int force) {
        EmptyUserCodeComponent(loading, modifier, composer, t3_2.a(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    public static kotlin.Unit DigitViewUpdate(char digit, m_2 modifier, int changed, int defaults, r_2 composer, int force) {
        DigitView(digit, modifier, composer, t3_2.a(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    public static final void DigitView(char digit, m_2 modifier, r_2 composer, int changed, int defaults) {
        int dirty = changed;
        r_2 group = composer.i(-997049954);
        // Bits 0x6 track the digit and bits 0x30 the modifier. Each slot gets 4 or 32 when the
        // check returns true, and 2 or 16 when it returns false.
        if ((changed & 6) == 0) {
            dirty = (group.e(digit) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        m_2 resolvedModifier;
        if (modifierDefault != 0) {
            // An omitted modifier is marked 0x30, so no comparison is made. m_2.a_5 is substituted
            // only inside the body.
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            resolvedModifier = modifier;
            dirty |= group.W(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        // The mask 0x13 keeps bit 0 and one bit per slot. 18 (2 + 16) means both checks returned
        // false and bit 0 is clear, which sends the call to N() instead of drawing.
        if (group.q((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = m_2.a_5;
            }
            if (t_2.j()) {
                t_2.m(-997049954, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.DigitView (UserCodeComponent.kt:81)");
            }
            float borderWidth = h_2.o(1);
            AppTheme theme = AppTheme.INSTANCE;
            int themeStable = AppTheme.$stable;
            m_2 boxModifier = j2.p_2.g(resolvedModifier, y_2.a(borderWidth, theme.getColors(group, themeStable).getBorder()), g_2.c(h_2.o(8)));
            p0_2 measurePolicy = p2.m_2.h(h4.c_2.a.o(), false);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(group, 0));
            e0_2 localMap = group.s();
            m_2 materialized = j_2.e(group, boxModifier);
            h5.g_2.a_2 node = h5.g_2.u0;
            Function0 factory = node.b();
            if (group.m() == null) {
                q3.m_2.d();
            }
            group.I();
            if (group.f()) {
                group.H(factory);
            } else {
                group.t();
            }
            r_2 updater = x5_2.b(group);
            x5_2.e(updater, measurePolicy, node.d());
            x5_2.e(updater, localMap, node.f());
            x5_2.e(updater, compositeKeyHash, node.c());
            x5_2.d(updater, node.a());
            x5_2.e(updater, materialized, node.e());
            p2.s_2 boxScope = p2.s_2.a;
            String text = String.valueOf(digit);
            int textAlign = d6.j_2.b.a();
            u3_2 style = theme.getTypography(group, themeStable).getDigitStyle();
            m_2 textModifier = g3_2.b(m_2.a_5, h_2.o(36), 0.0F, 2, null);
            float horizontal = 2;
            float start = h_2.o(horizontal);
            float end = h_2.o(horizontal);
            float vertical = 4;
            // 130044 has bits 2–16 set except bit 10. Bits 0, 1, 10 and 17 stay clear for the
            // supplied text, padding modifier, alignment and style.
            z5_2.h(text, l2_2.p(textModifier, start, h_2.o(vertical), end, h_2.o(vertical)), 0L, null, 0L, null, null, null, 0L, null,
                    d6.j_2.h(textAlign), 0L, 0, false, 0, 0, null, style, group, 0, 0, 130044);
            group.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            group.N();
        }
        p4_2 scope = group.n();
        if (scope != null) {
            // Java lambdas capture only effectively final locals, hence the copy of the reassigned
            // modifier.
            m_2 finalModifier = resolvedModifier;
            scope.a((nextComposer, force) -> DigitViewUpdate(digit, finalModifier, changed, defaults, (r_2) nextComposer, (Integer) force));
        }
    }

    public static final void EmptyUserCodeComponent(boolean loading, m_2 modifier, r_2 composer, int changed, int defaults) {
        r_2 group = composer.i(-1530187790);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (group.a(loading) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        if (modifierDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= group.W(modifier) ? 32 : 16;
        }
        if (group.q((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier = m_2.a_5;
            }
            m_2 resolvedModifier = modifier;
            if (t_2.j()) {
                t_2.m(-1530187790, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.EmptyUserCodeComponent (UserCodeComponent.kt:40)");
            }
            // Moves the flag of "loading" from the first parameter slot to the third one
            UserCodeComponent(PlaceholderText.create("      "), resolvedModifier, loading, group, dirty & 0x70 | 6 | dirty << 6 & 0x380, 0);
            if (t_2.j()) {
                t_2.l();
            }
            modifier = resolvedModifier;
        } else {
            group.N();
        }
        p4_2 scope = group.n();
        if (scope != null) {
            m_2 finalModifier = modifier;
            scope.a((nextComposer, force) -> EmptyUserCodeComponentUpdate(loading, finalModifier, changed, defaults, (r_2) nextComposer, (Integer) force));
        }
    }

    public static final void UserCodeComponent(String userCode, m_2 modifier, boolean loading, r_2 composer, int changed, int defaults) {
        int dirty = changed;
        r_2 group = composer.i(-2087913589);
        if ((changed & 6) == 0) {
            dirty = (group.W(userCode) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        m_2 resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            resolvedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            resolvedModifier = modifier;
            dirty |= group.W(modifier) ? 32 : 16;
        } else {
            resolvedModifier = modifier;
        }
        int loadingDefault = defaults & 4;
        if (loadingDefault != 0) {
            // An omitted loading flag is marked 0x180 and becomes false inside the body.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= group.a(loading) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128: all three checks returned false and bit 0 is clear, so the call
        // goes to N().
        if (group.q((dirty & 0x93) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                resolvedModifier = m_2.a_5;
            }
            if (loadingDefault != 0) {
                loading = false;
            }
            if (t_2.j()) {
                t_2.m(-2087913589, dirty, -1, "com.quanorix.feature.lormelor.ui.enrollment.view.UserCodeComponent (UserCodeComponent.kt:52)");
            }
            m_2 rowModifier = g3_2.h(resolvedModifier, 0.0F, 1, null);
            p0_2 measurePolicy = a3_2.b(d_2.a.c(), h4.c_2.a.l(), group, 6);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(group, 0));
            e0_2 localMap = group.s();
            m_2 materialized = j_2.e(group, rowModifier);
            h5.g_2.a_2 node = h5.g_2.u0;
            Function0 factory = node.b();
            if (group.m() == null) {
                q3.m_2.d();
            }
            group.I();
            if (group.f()) {
                group.H(factory);
            } else {
                group.t();
            }
            r_2 updater = x5_2.b(group);
            x5_2.e(updater, measurePolicy, node.d());
            x5_2.e(updater, localMap, node.f());
            x5_2.e(updater, compositeKeyHash, node.c());
            x5_2.d(updater, node.a());
            x5_2.e(updater, materialized, node.e());
            e3_2 rowScope = e3_2.a;
            group.X(-1776847151);
            int position = 0;
            int index = 0;
            // position and index advance together. Six characters get a spacer before index 3
            // only; seven get spacers before 3 and 6.
            while (position < userCode.length()) {
                char digit = userCode.charAt(position);
                int nextIndex = index + 1;
                // Spacer before every group of three digits except the first
                if (index % 3 == 0 && index != 0) {
                    // Both branches open a group with a distinct key, and the single R() below
                    // closes whichever one was opened.
                    group.X(-2015304331);
                    j3_2.a(g3_2.u(m_2.a_5, AppTheme.INSTANCE.getDimens(group, AppTheme.$stable).getSpacing()), group, 0);
                } else {
                    group.X(1950141490);
                }
                group.R();
                m_2 digitModifier = l2_2.o(m_2.a_5, h_2.o(4), 0.0F, 2, null);
                // Only the loading state adds the shimmer background. The non-loading branch opens
                // and closes an empty group so the group structure stays the same.
                if (loading) {
                    group.X(1950249153);
                    digitModifier = j2.j_2.b(digitModifier, ShimmerBrushKt.shimmerBrush(0.0F, 0, 0, AppTheme.INSTANCE.getColors(group, AppTheme.$stable).getHighlight(), group, 0, 7), g_2.c(h_2.o(8)), 0.0F,
                            4, null);
                    group.R();
                } else {
                    group.X(1950511506);
                    group.R();
                }
                // Passing 0 for both masks makes DigitView check every argument itself and never
                // substitute its default modifier.
                DigitView(digit, digitModifier, group, 0, 0);
                position++;
                index = nextIndex;
            }
            group.R();
            group.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            group.N();
        }
        p4_2 scope = group.n();
        if (scope != null) {
            m_2 finalModifier = resolvedModifier;
            // loading may have been reset to false above. The copy satisfies lambda capture, and
            // it means a re-invocation receives the resolved value.
            boolean finalLoading = loading;
            scope.a((nextComposer, force) -> UserCodeComponentUpdate(userCode, finalModifier, finalLoading, changed, defaults, (r_2) nextComposer, (Integer) force));
        }
    }
}
