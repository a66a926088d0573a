/*
 * Supplies theme values to composable content through four static composition locals and wraps
 * that content in a Material 3 MaterialTheme. materialTheme resolves defaulted arguments, provides
 * colors, shapes, typography and design tokens to the locals, then runs materialThemeContent,
 * which hands the Material parts of the same values to MaterialTheme around the caller's content.
 * Each local's default factory throws IllegalStateException, so a read with no provider above it
 * fails instead of giving a fallback. On invalidation materialThemeDefaults reruns materialTheme
 * with the force bit added.
 */
package app.theme4;

import kotlin.Unit;

import app.views.s0_2;

import androidx.compose.material3.MaterialThemeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public abstract class ThemeLocals {
    /**
     * With staticCompositionLocalOf, a new provided value recomposes everything under the provider
     * rather than tracking individual readers.
     */
    public static final ProvidableCompositionLocal localColors = CompositionLocalKt.staticCompositionLocalOf(ThemeLocals::noColorsProvided);
    public static final ProvidableCompositionLocal localShapes = CompositionLocalKt.staticCompositionLocalOf(ThemeLocals::noShapesProvided);
    public static final ProvidableCompositionLocal localTypography = CompositionLocalKt.staticCompositionLocalOf(ThemeLocals::noTypographyProvided);
    public static final ProvidableCompositionLocal localDimension = CompositionLocalKt.staticCompositionLocalOf(ThemeLocals::noDimensionProvided);

    public static final ProvidableCompositionLocal getLocalColors() {
        return localColors;
    }

    public static final ProvidableCompositionLocal getLocalShapes() {
        return localShapes;
    }

    public static final ProvidableCompositionLocal getLocalTypography() {
        return localTypography;
    }

    public static final ProvidableCompositionLocal getLocalDimension() {
        return localDimension;
    }

    public static Unit materialThemeContent(ColorScheme colors, Shapes shapes, TypographyStyles typography, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        // (changed & 3) == 2 means content is reported unchanged with no force bit; only then may
        // the composer skip to the group end.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-15794736, changed, -1, "com.quanorix.core.designsystem.universal.theme.Theme.<anonymous> (Theme.kt:47)");
            }
            MaterialThemeKt.MaterialTheme(colors.getMaterialColors(), shapes.getMaterialShapes(), typography.getTypography(), content, composer, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * changed holds a slot per parameter, darkTheme in bits 1 to 2 and each later one three bits
     * higher (48, 384, 3072, 24576, 196608), where the low bit means same and the high bit
     * different; defaults bits 1, 2, 4, 8 and 16 mark darkTheme, colors, shapes, typography and
     * dimension as omitted.
     */
    public static final void materialTheme(boolean darkTheme, ColorScheme colors, Shapes shapes, TypographyStyles typography, DesignTokens dimension, Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composer2 = composer.startRestartGroup(-90564336);
        // An empty slot is filled here: 4 when darkTheme differs from the last composition, 2 when
        // it matches or is defaulted.
        if ((changed & 6) == 0) {
            int darkThemeBits;
            if ((defaults & 1) == 0 && composer2.changed(darkTheme)) {
                darkThemeBits = 4;
            } else {
                darkThemeBits = 2;
            }
            dirty = darkThemeBits | changed;
        }
        if ((changed & 48) == 0) {
            dirty |= (defaults & 2) == 0 ? composer2.changed(colors) ? 32 : 16 : 16;
        }
        int shapesDefault = defaults & 4;
        if (shapesDefault != 0) {
            // 384 sets both shapes slot bits, including the same bit 128, so an omitted argument
            // never forces the body to run on its own.
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= composer2.changed(shapes) ? 256 : 128;
        }
        int typographyDefault = defaults & 8;
        if (typographyDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= composer2.changed(typography) ? 2048 : 1024;
        }
        int dimensionDefault = defaults & 16;
        if (dimensionDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            dirty |= composer2.changed(dimension) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= composer2.changedInstance(content) ? 131072 : 65536;
        }
        // 74899 selects bit 0 and each slot's same bit; skipping is possible only when all six
        // same bits are set and bit 0 is clear. For example, colors reported as 32 leaves bit 16
        // clear, so the body runs.
        if (composer2.shouldExecute((74899 & dirty) != 74898, dirty & 1)) {
            composer2.startDefaults();
            // On a restart with valid defaults, the values passed back are kept; -15 is ~14 and
            // clears darkTheme's slot, -113 is ~112 and clears colors' slot.
            if ((changed & 1) != 0 && !composer2.getDefaultsInvalid()) {
                composer2.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            } else {
                if ((defaults & 1) != 0) {
                    // darkTheme is resolved before colors because a defaulted colors picks the
                    // dark or light scheme from it.
                    darkTheme = s0_2.a(composer2, 0);
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    if (darkTheme) {
                        colors = ColorSchemes.getDarkColors();
                    } else {
                        colors = ColorSchemes.getLightColors();
                    }
                    dirty &= -113;
                }
                if (shapesDefault != 0) {
                    shapes = new Shapes(null, null, null, null, null, null, null, null, 255, null);
                }
                if (typographyDefault != 0) {
                    typography = new TypographyStyles();
                }
                if (dimensionDefault != 0) {
                    dimension = DesignTokens.INSTANCE;
                }
            }
            composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-90564336, dirty, -1, "com.quanorix.core.designsystem.universal.theme.Theme (Theme.kt:40)");
            }
            // The parameters were reassigned above, so the lambda captures these unchanged copies
            // instead.
            ColorScheme colorScheme = colors;
            Shapes shapes2 = shapes;
            TypographyStyles typographyStyles = typography;
            // The content lambda uses key -15794736, the same key that materialThemeContent
            // traces.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{localColors.provides(colors), localShapes.provides(shapes), localTypography.provides(typography), localDimension.provides(dimension)}, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-15794736, true, (Function2) (given0, given1) -> materialThemeContent(colorScheme, shapes2, typographyStyles, content, (Composer) given0, (Integer) given1), composer2, 54), composer2, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        // The resolved values, not the caller's raw ones, are captured, so a restart with valid
        // defaults reuses them.
        boolean darkTheme2 = darkTheme;
        ColorScheme colors2 = colors;
        Shapes shapes3 = shapes;
        TypographyStyles typography2 = typography;
        DesignTokens dimension2 = dimension;
        ScopeUpdateScope scope = composer2.endRestartGroup();
        if (scope != null) {
            // Restarts with the caller's original change flags
            scope.updateScope((given0, given1) -> materialThemeDefaults(darkTheme2, colors2, shapes3, typography2, dimension2, content, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * The trailing int is ignored; changed | 1 supplies the force bit that lets the defaults group
     * be skipped on restart.
     */
    public static Unit materialThemeDefaults(boolean darkTheme, ColorScheme colorScheme, Shapes shapes, TypographyStyles typographyStyles, DesignTokens designTokens, Function2 content, int changed, int defaults, Composer composer, int unusedChanged) {
        materialTheme(darkTheme, colorScheme, shapes, typographyStyles, designTokens, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reached only when a local is read with no provider above it; the message names the missing
     * part.
     */
    public static ColorScheme noColorsProvided() {
        throw new IllegalStateException("No Color scheme provided");
    }

    public static Shapes noShapesProvided() {
        throw new IllegalStateException("No Shapes provided");
    }

    public static TypographyStyles noTypographyProvided() {
        throw new IllegalStateException("No Typography provided");
    }

    public static DesignTokens noDimensionProvided() {
        throw new IllegalStateException("No Dimension provided");
    }
}
