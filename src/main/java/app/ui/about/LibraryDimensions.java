/*
 * Exposes the spacing value used by library item layouts.
 */
package app.ui.about;

public interface LibraryDimensions {
    float getSpacing();
}
