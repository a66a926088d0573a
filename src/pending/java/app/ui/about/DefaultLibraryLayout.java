/*
 * Immutable holder for the paddings, chip paddings and spacings that
 * LibraryDefaults.libraryPadding resolves. Each padding and chip-padding argument is null-checked
 * in the constructor, while the two floats are stored as given. Through LibraryLayout, only the
 * icon padding, outer padding and spacing can be read; the three chip paddings and rowSpacing are
 * reachable only as public fields.
 */
package app.ui.about;

import layout.PaddingSpec;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultLibraryLayout implements LibraryLayout {

    public final PaddingSpec padding;

    public final PaddingSpec iconPadding;

    public final ChipPaddingValues titleChipPadding;

    public final ChipPaddingValues versionChipPadding;

    public final ChipPaddingValues licenseChipPadding;

    public final float spacing;

    /**
     * LibraryDefaults supplies 8 here when bit 64 of its defaults mask is set.
     */
    public final float rowSpacing;

    public DefaultLibraryLayout(PaddingSpec padding, PaddingSpec iconPadding, ChipPaddingValues titleChipPadding, ChipPaddingValues versionChipPadding, ChipPaddingValues licenseChipPadding, float spacing, float rowSpacing) {
        // All five checks run before any assignment, so a null argument throws
        // NullPointerException before any field is set.
        padding.getClass();
        iconPadding.getClass();
        titleChipPadding.getClass();
        versionChipPadding.getClass();
        licenseChipPadding.getClass();
        this.padding = padding;
        this.iconPadding = iconPadding;
        this.titleChipPadding = titleChipPadding;
        this.versionChipPadding = versionChipPadding;
        this.licenseChipPadding = licenseChipPadding;
        this.spacing = spacing;
        this.rowSpacing = rowSpacing;
    }

    @Override // app.ui.about.LibraryLayout
    public PaddingSpec getIconPadding() {
        return this.iconPadding;
    }

    @Override // app.ui.about.LibraryLayout
    public PaddingSpec getPadding() {
        return this.padding;
    }

    @Override // app.ui.about.LibraryLayout
    public float getSpacing() {
        return this.spacing;
    }

    /**
     * The marker argument is unused; this overload forwards all seven values unchanged.
     */
    public DefaultLibraryLayout(PaddingSpec padding, PaddingSpec iconPadding, ChipPaddingValues titleChipPadding, ChipPaddingValues versionChipPadding, ChipPaddingValues licenseChipPadding, float spacing, float rowSpacing, DefaultConstructorMarker constructorMarker) {
        this(padding, iconPadding, titleChipPadding, versionChipPadding, licenseChipPadding, spacing, rowSpacing);
    }
}
