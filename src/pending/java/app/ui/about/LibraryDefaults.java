/*
 * Composable factories that fill in default layout values for a library list: chip paddings,
 * dimensions and a full layout. Each takes a defaults bit mask in which a set bit replaces the
 * matching argument with a fixed value; it then builds an immutable object between trace markers.
 * libraryPadding calls chipPadding for each chip slot it defaults, so the title chip differs from
 * the version and license chips only in its outer padding.
 */
package app.ui.about;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import layout.PaddingSpec;
import layout.Paddings;

import units.Dimens;

public final class LibraryDefaults {

    public static final LibraryDefaults INSTANCE = new LibraryDefaults();

    public final ChipPaddingValues chipPadding(PaddingSpec outerPadding, PaddingSpec innerPadding, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            outerPadding = Paddings.padding(0.0f, 8.0F, 4.0F, 0.0f, 9, null);
        }
        // With defaults 3, both paddings take their defaults: the outer from Paddings.padding and
        // the inner from symmetric(6, 0).
        if ((defaults & 2) != 0) {
            innerPadding = Paddings.symmetric(6.0F, 0.0F);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(697830065, changed, -1, "com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults.chipPadding (Defaults.kt:62)");
        }
        ChipPadding chipPadding = new ChipPadding(outerPadding, innerPadding);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return chipPadding;
    }

    /**
     * For example, defaults 3 yields spacing 0 and iconSize 16, whatever values were passed.
     */
    public final LibraryDimensions libraryDimensions(float spacing, float iconSize, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            spacing = 0.0F;
        }
        if ((defaults & 2) != 0) {
            iconSize = 16.0F;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2049849559, changed, -1, "com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults.libraryDimensions (Defaults.kt:77)");
        }
        DefaultLibraryDimensions defaultLibraryDimensions = new DefaultLibraryDimensions(spacing, iconSize, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return defaultLibraryDimensions;
    }

    public final LibraryLayout libraryPadding(PaddingSpec padding, PaddingSpec iconPadding, ChipPaddingValues titleChipPadding, ChipPaddingValues versionChipPadding, ChipPaddingValues licenseChipPadding, float spacing, float rowSpacing, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            padding = Paddings.all(16.0F);
        }
        // Each resolved value is copied into its own local before the next bit is tested.
        PaddingSpec resolvedPadding = padding;
        if ((defaults & 2) != 0) {
            iconPadding = Paddings.all(0.0F);
        }
        PaddingSpec resolvedIconPadding = iconPadding;
        if ((defaults & 4) != 0) {
            // Uses mask 2, so only the inner padding is defaulted while the outer comes from
            // Paddings.padding(8, ...); the flags forwarded to chipPadding come from changed
            // shifted down by 15.
            titleChipPadding = chipPadding(Paddings.padding(8.0F, 0.0f, 0.0f, 0.0f, 14, null), null, composer, ((changed >> 15) & 896) | 6, 2);
        }
        ChipPaddingValues resolvedTitleChipPadding = titleChipPadding;
        if ((defaults & 8) != 0) {
            // Mask 3 defaults both chip paddings; the version and license chips receive equal
            // values, but each gets its own ChipPadding object.
            versionChipPadding = chipPadding(null, null, composer, (changed >> 15) & 896, 3);
        }
        ChipPaddingValues resolvedVersionChipPadding = versionChipPadding;
        if ((defaults & 16) != 0) {
            licenseChipPadding = chipPadding(null, null, composer, (changed >> 15) & 896, 3);
        }
        ChipPaddingValues resolvedLicenseChipPadding = licenseChipPadding;
        // Example: defaults 127 sets all seven bits, giving padding all(16), iconPadding all(0),
        // three chipPadding results, spacing 2 and rowSpacing 8.
        float resolvedSpacing = (defaults & 32) != 0 ? 2.0F : spacing;
        float resolvedRowSpacing = (defaults & 64) != 0 ? 8.0F : rowSpacing;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-344310198, changed, -1, "com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults.libraryPadding (Defaults.kt:42)");
        }
        DefaultLibraryLayout defaultLibraryLayout = new DefaultLibraryLayout(resolvedPadding, resolvedIconPadding, resolvedTitleChipPadding, resolvedVersionChipPadding, resolvedLicenseChipPadding, resolvedSpacing, resolvedRowSpacing, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return defaultLibraryLayout;
    }
}
