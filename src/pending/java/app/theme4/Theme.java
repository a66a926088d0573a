/*
 * Reads the colors, shapes, typography and dimension values from ThemeLocals' composition locals
 * for composable code. Each getter consumes one local from the composer and casts it to the
 * expected type. When tracing is on, it wraps the read in trace start and end calls, each with its
 * own fixed key.
 */
package app.theme4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Accessors for the values materialTheme provides. Calling one outside that content reaches the
 * locals' default factories, which throw IllegalStateException.
 */
public final class Theme {
    public static final int stable = 0;
    /**
     * Shared instance. The getters read no instance state, so one object serves every caller.
     */
    public static final Theme INSTANCE = new Theme();

    /**
     * changed is used only as the trace event's argument. The returned value depends on the
     * composer alone.
     */
    public final ColorScheme getColors(Composer composer, int changed) {
        // Tracing calls run only when ComposerKt.j() is true. Each start call is paired with the
        // ComposerKt.l() below, so keep them balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1208679527, changed, -1, "com.quanorix.core.designsystem.universal.theme.Theme.<get-colors> (Theme.kt:67)");
        }
        // localColors is declared without a type argument, so this cast is where a wrongly typed
        // provided value would fail, with ClassCastException. materialTheme provides a ColorScheme
        // here.
        ColorScheme colors = (ColorScheme) composer.consume(ThemeLocals.getLocalColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return colors;
    }

    public final Shapes getShapes(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(944968189, changed, -1, "com.quanorix.core.designsystem.universal.theme.Theme.<get-shapes> (Theme.kt:75)");
        }
        Shapes shapes = (Shapes) composer.consume(ThemeLocals.getLocalShapes());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return shapes;
    }

    public final TypographyStyles getTypography(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-417336576, changed, -1, "com.quanorix.core.designsystem.universal.theme.Theme.<get-typography> (Theme.kt:83)");
        }
        TypographyStyles typography = (TypographyStyles) composer.consume(ThemeLocals.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return typography;
    }

    /**
     * When materialTheme's dimension argument is defaulted, this returns DesignTokens.INSTANCE.
     */
    public final DesignTokens getDimension(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-689610337, changed, -1, "com.quanorix.core.designsystem.universal.theme.Theme.<get-dimension> (Theme.kt:91)");
        }
        DesignTokens dimension = (DesignTokens) composer.consume(ThemeLocals.getLocalDimension());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return dimension;
    }
}
