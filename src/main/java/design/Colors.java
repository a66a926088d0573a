package design;

import androidx.compose.material3.ColorScheme;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The design system's colours (written from its subclass app.theme2.DefaultColors and WhitelabelTheme): the
 * Material colour scheme the theme hands to MaterialTheme, and the twenty brand colours that every scheme
 * shares, in the order DefaultColors passes them.
 */
public abstract class Colors {
    private final ColorScheme colorScheme;
    private final long[] brandColors;

    public Colors(ColorScheme colorScheme, long brand0, long brand1, long brand2, long brand3, long brand4, long brand5,
            long brand6, long brand7, long brand8, long brand9, long brand10, long brand11, long brand12, long brand13,
            long brand14, long brand15, long brand16, long brand17, long brand18, long brand19,
            DefaultConstructorMarker marker) {
        this.colorScheme = colorScheme;
        this.brandColors = new long[]{brand0, brand1, brand2, brand3, brand4, brand5, brand6, brand7, brand8, brand9,
                brand10, brand11, brand12, brand13, brand14, brand15, brand16, brand17, brand18, brand19};
    }

    /** The Material colour scheme. */
    public final ColorScheme e() {
        return colorScheme;
    }

    /** The brand colour at the position DefaultColors passed it. */
    public final long brandColor(int index) {
        return brandColors[index];
    }
}
