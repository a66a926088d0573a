package design;

import androidx.compose.material3.ColorScheme;

import app.compose.ComposeBridge;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The design system's colours (written from its subclass app.theme2.DefaultColors and WhitelabelTheme): the
 * Material colour scheme the theme hands to MaterialTheme (the twenty brand colours DefaultColors also passes
 * are read by nothing), with the colour roles the screens read through theme.AppTheme.
 */
public abstract class Colors {
    private final ColorScheme colorScheme;

    public Colors(ColorScheme colorScheme, long brand0, long brand1, long brand2, long brand3, long brand4, long brand5,
            long brand6, long brand7, long brand8, long brand9, long brand10, long brand11, long brand12, long brand13,
            long brand14, long brand15, long brand16, long brand17, long brand18, long brand19,
            DefaultConstructorMarker marker) {
        this.colorScheme = colorScheme;
    }

    /** The Material colour scheme. */
    public final ColorScheme getColorScheme() {
        return colorScheme;
    }

    public final long getPrimary() {
        return ComposeBridge.getPrimary(colorScheme);
    }

    public final long getError() {
        return ComposeBridge.getError(colorScheme);
    }

    public final long getBorder() {
        return ComposeBridge.getOutline(colorScheme);
    }

    /** Links take the primary colour. */
    public final long getLink() {
        return ComposeBridge.getPrimary(colorScheme);
    }

    /** The shimmer of content still loading. */
    public final long getHighlight() {
        return ComposeBridge.getSurfaceVariant(colorScheme);
    }

    public final long getSelectedCardColor() {
        return ComposeBridge.getSecondaryContainer(colorScheme);
    }

}
