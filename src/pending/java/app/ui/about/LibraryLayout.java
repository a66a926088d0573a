/*
 * A read-only view of the layout values a library item uses: icon padding, outer padding and
 * spacing.
 */
package app.ui.about;

import layout.PaddingSpec;

public interface LibraryLayout {
    PaddingSpec getIconPadding();

    PaddingSpec getPadding();

    float getSpacing();
}
