package app.theme2;

import design.TypographyScheme;

import q3.d0_2;
import q3.o3_2;

/**
 * Holds the typography scheme: one DefaultTypographyScheme, returned by both getters and supplied
 * to typographySchemeState.
 */
public abstract class ShapeDefaults {
    public static final TypographyScheme typographyScheme;
    public static final o3_2 typographySchemeState;

    static {
        typographyScheme = new DefaultTypographyScheme();
        typographySchemeState = d0_2.h(ShapeDefaults::getDefaultTypographyScheme);
    }

    public static TypographyScheme getDefaultTypographyScheme() {
        return typographyScheme;
    }

    public static final o3_2 getTypographySchemeState() {
        return typographySchemeState;
    }

    public static final TypographyScheme getTypographyScheme() {
        return typographyScheme;
    }
}
