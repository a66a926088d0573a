package app.antivirus.receivers;

import java.util.Objects;

/**
 * The screen configuration ScreenConfigurationHolder publishes: layout, orientation and size in dp.
 * Two states with the same values are equal, so an unchanged configuration is not published again.
 */
public final class ScreenConfiguration {
    public final int screenLayout;
    public final int orientation;
    public final int screenWidthDp;
    public final int screenHeightDp;

    public ScreenConfiguration(int screenLayout, int orientation, int screenWidthDp, int screenHeightDp) {
        this.screenLayout = screenLayout;
        this.orientation = orientation;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightDp = screenHeightDp;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ScreenConfiguration)) {
            return false;
        }
        ScreenConfiguration state = (ScreenConfiguration) other;
        return screenLayout == state.screenLayout && orientation == state.orientation
                && screenWidthDp == state.screenWidthDp && screenHeightDp == state.screenHeightDp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(screenLayout, orientation, screenWidthDp, screenHeightDp);
    }
}
