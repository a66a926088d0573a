package app.compose.ui;

import app.resources5.StringResIds;
import app.theme.AppTheme;

import e6.h_2;

import f5.p0_2;

import h4.j_2;

import h5.g_2;

import kotlin.Unit;

import compose.ui.platform.j2_2;

import n3.a0_2;
import n3.b0_2;
import n3.f3_2;
import n3.u1_2;
import n3.z5_2;

import p2.a3_2;
import p2.d3_2;
import p2.d_2;
import p2.e3_2;
import p2.g3_2;
import p2.j3_2;
import p2.l2_2;

import semantics.d0_2;
import semantics.g0_2;

import q3.e0_2;
import q3.p4_2;
import q3.r_2;
import q3.t3_2;
import q3.t_2;
import q3.x5_2;

import ui.text.paragraph.u3_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class ButtonKt {
    /**
     * Used with g3_2.p on the indicator modifier in InProgressButtonContent.
     */
    public static final float horizontalPadding = h_2.o(20);
    /**
     * Passed as the indicator's strokeWidth in InProgressButtonContent; 2.5 is exact as a float.
     */
    public static final float spinnerSpacing = h_2.o((float) 2.5);
    /**
     * Applied with l2_2.m to the indicator modifier after horizontalPadding.
     */
    public static final float verticalPadding = h_2.o(2);

    /**
     * Called from the remembered semantics lambda in InProgressButtonContent.
     */
    public static Unit access$applyLabel(String label, g0_2 semantics) {
        return applyLabel(label, semantics);
    }

    /**
     * Always returns l0_2.a, so it can serve as the result of an l_2 lambda.
     */
    public static final Unit applyLabel(String label, g0_2 semantics) {
        d0_2.Q(semantics, label);
        return Unit.INSTANCE;
    }

    /**
     * Flag bits in changed and dirty: 0x6 for text, 0x30 for modifier. Bit 2 of defaults means
     * modifier was omitted.
     */
    public static final void InProgressButtonContent(String text, h4.m_2 modifier, r_2 composer, int changed, int defaults) {
        r_2 restartComposer = composer.i(-125531943);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.W(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        h4.m_2 actualModifier;
        // An omitted modifier is marked 0x30 without being compared, and its value is substituted
        // only when the body runs.
        if (modifierDefault != 0) {
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.W(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        // q receives false only when dirty & 0x13 equals 0x12: text flag 2, modifier flag 0x10 and
        // bit 0x1 clear. For example changed 0 with both W calls false gives 0x12.
        if (restartComposer.q((dirty & 0x13) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                // When the body is skipped, actualModifier stays as passed; the restart lambda
                // resends defaults, so the substitution repeats next time.
                actualModifier = h4.m_2.a_5;
            }
            if (t_2.j()) {
                t_2.m(-125531943, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.component.InProgressButtonContent (Button.kt:80)");
            }
            String label = n5.f_2.b(StringResIds.progressLabel, restartComposer, 0);
            h4.c_2.c_3 verticalAlignment = h4.c_2.a.i();
            h4.m_2 rowModifier = g3_2.h(actualModifier, 0.0F, 1, null);
            p0_2 measurePolicy = a3_2.b(d_2.a.d(), verticalAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(q3.m_2.b(restartComposer, 0));
            e0_2 localMap = restartComposer.s();
            h4.m_2 materializedModifier = j_2.e(restartComposer, rowModifier);
            g_2.a_2 nodeFactory = g_2.u0;
            kotlin.jvm.functions.Function0 constructor = nodeFactory.b();
            if (restartComposer.m() == null) {
                q3.m_2.d();
            }
            restartComposer.I();
            if (restartComposer.f()) {
                restartComposer.H(constructor);
            } else {
                restartComposer.t();
            }
            r_2 updater = x5_2.b(restartComposer);
            x5_2.e(updater, measurePolicy, nodeFactory.d());
            x5_2.e(updater, localMap, nodeFactory.f());
            x5_2.e(updater, compositeKeyHash, nodeFactory.c());
            x5_2.d(updater, nodeFactory.a());
            x5_2.e(updater, materializedModifier, nodeFactory.e());
            e3_2 rowScope = e3_2.a;
            u1_2 theme = u1_2.a;
            int themeChanged = u1_2.b;
            long indicatorColor = theme.a(restartComposer, themeChanged).N();
            long trackColor = theme.a(restartComposer, themeChanged).a0();
            float strokeWidth = spinnerSpacing;
            h4.m_2.a_2 emptyModifier = h4.m_2.a_5;
            h4.m_2 indicatorModifier = l2_2.m(g3_2.p(emptyModifier, horizontalPadding), verticalPadding);
            boolean labelChanged = restartComposer.W(label);
            Object semanticsBlock = restartComposer.C();
            // The semantics block is remembered and only rebuilt when the label changes
            if (labelChanged || semanticsBlock == r_2.a.a()) {
                semanticsBlock = (Function1) receiver -> access$applyLabel(label, (g0_2) receiver);
                restartComposer.u(semanticsBlock);
            }
            f3_2.e(p5.t_2.c(indicatorModifier, false, (Function1) semanticsBlock, 1, null), indicatorColor, strokeWidth,
                    trackColor, 0, 0.0F, restartComposer, 384, 48);
            j3_2.a(g3_2.u(emptyModifier, AppTheme.INSTANCE.dimensions(restartComposer, 6).itemSpacing()),
                    restartComposer, 0);
            u3_2 textStyle = theme.e(restartComposer, themeChanged).s();
            // dirty & 0xe forwards only text's flag bits, since text is the first argument of
            // z5_2.h as well.
            z5_2.h(text, d3_2.b(rowScope, emptyModifier, 1.0F, false, 2, null), 0L, null, 0L, null, null, null, 0L, null,
                    d6.j_2.h(d6.j_2.b.a()), 0L, 0, false, 0, 0, null, textStyle, restartComposer, dirty & 0xe, 0, 130044);
            restartComposer.w();
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            restartComposer.N();
        }
        // The restart lambda captures the original changed and defaults, not dirty.
        p4_2 scope = restartComposer.n();
        if (scope != null) {
            // Copied into a final local because actualModifier is reassigned above and Java
            // lambdas need effectively final captures.
            h4.m_2 finalModifier = actualModifier;
            scope.a((nextComposer, force) -> restartInProgressButtonContent(text, finalModifier, changed, defaults,
                    (r_2) nextComposer, (Integer) force));
        }
    }

    /**
     * q receives false only when changed & 0x11 equals 0x10, flag 0x10 set with bit 0x1 clear.
     */
    public static Unit primaryButtonContent(boolean inProgress, String text, d3_2 rowScope, r_2 composer, int changed) {
        if (composer.q((changed & 0x11) != 16, changed & 1)) {
            if (t_2.j()) {
                t_2.m(1814483434, changed, -1,
                        "com.quanorix.core.compose.android.design.shared.component.PrimaryButton.<anonymous> (Button.kt:65)");
            }
            // Each branch uses its own X key and is closed by R; keep the two keys distinct.
            if (inProgress) {
                composer.X(-1182377725);
                // changed 0 and defaults 2 make InProgressButtonContent compare text itself and
                // use its default modifier.
                InProgressButtonContent(text, null, composer, 0, 2);
                composer.R();
            } else {
                composer.X(-1182316717);
                z5_2.h(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        u1_2.a.e(composer, u1_2.b).s(), composer, 0, 0, 131070);
                composer.R();
            }
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            composer.N();
        }
        return Unit.INSTANCE;
    }

    /**
     * Flag bits: text 0x6, onClick 0x30, modifier 0x180, enabled 0xc00, inProgress 0x6000, colors
     * 0x30000. Default bits: 4 modifier, 8 enabled, 0x10 inProgress, 0x20 colors.
     */
    public static final void PrimaryButton(String text, kotlin.jvm.functions.Function0 onClick, h4.m_2 modifier, boolean enabled,
            boolean inProgress, a0_2 colors, r_2 composer, int changed, int defaults) {
        int dirty = changed;
        r_2 restartComposer = composer.i(-762489894);
        if ((changed & 6) == 0) {
            dirty = (restartComposer.W(text) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            // onClick is compared with E, the other arguments with W or a.
            dirty |= restartComposer.E(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        h4.m_2 actualModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            actualModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            actualModifier = modifier;
            dirty |= restartComposer.W(modifier) ? 256 : 128;
        } else {
            actualModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.a(enabled) ? 2048 : 1024;
        }
        int inProgressDefault = defaults & 0x10;
        if (inProgressDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.a(inProgress) ? 16384 : 8192;
        }
        a0_2 actualColors;
        if ((0x30000 & changed) == 0) {
            int colorsBits;
            // A defaulted colors argument always takes the lower flag 65536, since its value is
            // only resolved once the body runs.
            if ((defaults & 0x20) == 0) {
                actualColors = colors;
                if (restartComposer.W(colors)) {
                    colorsBits = 131072;
                } else {
                    colorsBits = 65536;
                }
            } else {
                actualColors = colors;
                colorsBits = 65536;
            }
            dirty |= colorsBits;
        } else {
            actualColors = colors;
        }
        // 0x12493 keeps bit 0x1 and the lower flag bit of every argument; q receives false only
        // when the result is 0x12492, with every argument at its lower flag and bit 0x1 clear.
        if (restartComposer.q((0x12493 & dirty) != 74898, dirty & 1)) {
            restartComposer.F();
            // With bit 0x1 of changed set and P() false, no defaults are substituted: modifier,
            // enabled, inProgress and colors keep the values passed in.
            if ((changed & 1) != 0 && !restartComposer.P()) {
                restartComposer.N();
                // The colors bits are cleared when its default applies, so no flag for it is
                // forwarded below.
                dirty = (defaults & 0x20) != 0 ? dirty & ~0x70000 : dirty;
            } else {
                if (modifierDefault != 0) {
                    actualModifier = h4.m_2.a_5;
                }
                if (enabledDefault != 0) {
                    // An omitted enabled becomes true and an omitted inProgress false, whatever
                    // values were passed.
                    enabled = true;
                }
                if (inProgressDefault != 0) {
                    inProgress = false;
                }
                if ((defaults & 0x20) != 0) {
                    actualColors = b0_2.a.a(restartComposer, b0_2.r);
                    dirty &= ~0x70000;
                }
            }
            restartComposer.x();
            if (t_2.j()) {
                t_2.m(-762489894, dirty, -1,
                        "com.quanorix.core.compose.android.design.shared.component.PrimaryButton (Button.kt:54)");
            }
            h4.m_2 buttonModifier = g3_2.i(g3_2.h(j2_2.a(actualModifier, "PRIMARY_BUTTON"), 0.0F, 1, null), h_2.o(48));
            // The button only reacts to clicks while enabled and not in progress
            boolean clickable = !inProgress && enabled;
            // Separate copy because inProgress can be reassigned above, and the lambda needs an
            // effectively final value.
            boolean showProgress = inProgress;
            a4.f_2 content = a4.m_2.d(1814483434, true,
                    (Function3) (scope, contentComposer, contentChanged) -> primaryButtonContent(showProgress, text,
                            (d3_2) scope, (r_2) contentComposer, (Integer) contentChanged), restartComposer, 54);
            // dirty >> 3 moves onClick's 0x30 to 0x6 and colors' 0x30000 to 0x6000, the slots of
            // the first and fifth arguments of n3.g0_2.d; 0x30000000 is added for content.
            int shiftedDirty = dirty >> 3;
            n3.g0_2.d(onClick, buttonModifier, clickable, null, actualColors, null, null, null, null, content,
                    restartComposer, shiftedDirty & 0xe | 0x30000000 | shiftedDirty & 0xe000, 488);
            if (t_2.j()) {
                t_2.l();
            }
        } else {
            restartComposer.N();
        }
        // Final copies for the restart lambda; it passes changed and defaults as first received,
        // so defaults are resolved again on restart.
        a0_2 finalColors = actualColors;
        p4_2 scope = restartComposer.n();
        if (scope != null) {
            h4.m_2 finalModifier = actualModifier;
            boolean finalEnabled = enabled;
            boolean finalInProgress = inProgress;
            scope.a((nextComposer, force) -> restartPrimaryButton(text, onClick, finalModifier, finalEnabled,
                    finalInProgress, finalColors, changed, defaults, (r_2) nextComposer, (Integer) force));
        }
    }

    /** Recomposes {@link #InProgressButtonContent} with the arguments of its last call. */
    public static Unit restartInProgressButtonContent(String text, h4.m_2 modifier, int changed, int defaults,
            r_2 composer, int force) {
        // changed | 1 sets bit 0x1, which reaches q as dirty & 1.
        InProgressButtonContent(text, modifier, composer, t3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /** Recomposes {@link #PrimaryButton} with the arguments of its last call. */
    public static Unit restartPrimaryButton(String text, kotlin.jvm.functions.Function0 onClick, h4.m_2 modifier, boolean enabled,
            boolean inProgress, a0_2 colors, int changed, int defaults, r_2 composer, int force) {
        PrimaryButton(text, onClick, modifier, enabled, inProgress, colors, composer, t3_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
