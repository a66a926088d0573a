/*
 * Holds a chip's outer and inner padding; a null for either throws before any field is set.
 */
package app.ui.about;

import layout.PaddingSpec;

public final class ChipPadding implements ChipPaddingValues {

    public final PaddingSpec outerPadding;

    public final PaddingSpec innerPadding;

    public ChipPadding(PaddingSpec outerPadding, PaddingSpec innerPadding) {
        outerPadding.getClass();
        innerPadding.getClass();
        this.outerPadding = outerPadding;
        this.innerPadding = innerPadding;
    }
}
