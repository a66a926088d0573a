package theme;

import androidx.compose.runtime.Composer;

import app.theme2.ColorSchemes;
import app.theme2.ShapeDefaults;
import app.theme2.TypographyDefaults;

import design.Colors;
import design.TextStyles;
import design.ShapeScheme;

/**
 * The shared design system as the screens read it (written from its callers; the screens name it also as
 * app.theme.AppTheme, app.theme2.AppTheme, app.compose.theme.AppTheme, um.AppTheme and app.compose.ui.ThemeTokens,
 * pointed here): the colours, text styles and shapes that WhitelabelTheme provides to its content, and the spacing
 * scale. The universal catalog's theme is app.theme4.Theme.
 */
public final class AppTheme {
    public static final AppTheme INSTANCE = new AppTheme();
    public static final int $stable = 0;

    private AppTheme() {
    }

    public final Colors getColors(Composer composer, int changed) {
        return (Colors) composer.consume(ColorSchemes.getColorsState());
    }

    public final TextStyles getTypography(Composer composer, int changed) {
        return (TextStyles) composer.consume(TypographyDefaults.getTypographyState());
    }

    public final ShapeScheme getShapes(Composer composer, int changed) {
        return (ShapeScheme) composer.consume(ShapeDefaults.getShapeSchemeState());
    }

    public final Spacing getSpacing(Composer composer, int changed) {
        return Spacing.INSTANCE;
    }

    /** The spacing scale, in dp. */
    public static final class Spacing {
        public static final Spacing INSTANCE = new Spacing();

        public final float getExtraSmall() {
            return 4.0F;
        }

        public final float getSmall() {
            return 8.0F;
        }

        public final float getMedium() {
            return 16.0F;
        }

        public final float getLarge() {
            return 24.0F;
        }
    }
}
