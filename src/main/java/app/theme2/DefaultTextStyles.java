package app.theme2;

import androidx.compose.material3.Typography;

import design.TextStyles;

/**
 * The default text styles of the design system (written from TypographyDefaults, which wraps its Typography
 * in it once).
 */
public final class DefaultTextStyles extends TextStyles {
    public DefaultTextStyles(Typography typography) {
        super(typography);
    }
}
