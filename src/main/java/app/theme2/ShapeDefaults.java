package app.theme2;

import design.TypographyScheme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holds the typography scheme: one DefaultTypographyScheme, returned by both getters and supplied
 * to typographySchemeState.
 */
public abstract class ShapeDefaults {
    public static final TypographyScheme typographyScheme;
    public static final ProvidableCompositionLocal typographySchemeState;

    static {
        typographyScheme = new DefaultTypographyScheme();
        typographySchemeState = CompositionLocalKt.staticCompositionLocalOf(ShapeDefaults::getDefaultTypographyScheme);
    }

    public static TypographyScheme getDefaultTypographyScheme() {
        return typographyScheme;
    }

    public static final ProvidableCompositionLocal getTypographySchemeState() {
        return typographySchemeState;
    }

    public static final TypographyScheme getTypographyScheme() {
        return typographyScheme;
    }
}
