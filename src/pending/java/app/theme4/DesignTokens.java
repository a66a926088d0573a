/*
 * Gathers the elevation, spacing, motion and shape token singletons into one holder, whose single
 * INSTANCE is the default dimension value the theme provides and the source of border tokens for
 * Shapes.
 */
package app.theme4;

import app.theme3.Dimens;
import app.theme3.ElevationTokens;
import app.theme3.MotionTokens;
import app.theme3.ShapeTokens;

public final class DesignTokens {
    public static final DesignTokens INSTANCE = new DesignTokens();
    public static final ElevationTokens elevationTokens = ElevationTokens.INSTANCE;
    public static final Dimens spacingTokens = Dimens.INSTANCE;
    public static final MotionTokens motionTokens = MotionTokens.INSTANCE;
    public static final ShapeTokens shapeTokens = ShapeTokens.INSTANCE;

    public final ShapeTokens getShapeTokens() {
        return shapeTokens;
    }
}
