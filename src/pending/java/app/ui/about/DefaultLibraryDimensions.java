/*
 * Holds a spacing and icon-size pair that LibraryDefaults.libraryDimensions returns; only spacing
 * is readable through LibraryDimensions.
 */
package app.ui.about;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultLibraryDimensions implements LibraryDimensions {

    public final float spacing;

    public final float iconSize;

    public DefaultLibraryDimensions(float spacing, float iconSize) {
        this.spacing = spacing;
        this.iconSize = iconSize;
    }

    /**
     * The marker argument is unused; this overload only delegates to the two-float constructor.
     */
    public DefaultLibraryDimensions(float spacing, float iconSize, DefaultConstructorMarker constructorMarker) {
        this(spacing, iconSize);
    }

    @Override // app.ui.about.LibraryDimensions
    public float getSpacing() {
        return this.spacing;
    }
}
