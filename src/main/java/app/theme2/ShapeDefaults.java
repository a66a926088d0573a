/*
 * Supplies the ShapeScheme that WhitelabelTheme uses when its caller leaves shapeScheme to
 * default, and the composition local it is provided through.
 */
package app.theme2;

import design.ShapeScheme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Holds the shape scheme: one DefaultShapeScheme, returned by both getters and supplied
 * to shapeSchemeState.
 */
public abstract class ShapeDefaults {
    public static final ShapeScheme shapeScheme;
    public static final ProvidableCompositionLocal shapeSchemeState;

    static {
        shapeScheme = new DefaultShapeScheme();
        // A read of shapeSchemeState with no provider above it calls getDefaultShapeScheme, so it
        // gets this same instance.
        shapeSchemeState = CompositionLocalKt.staticCompositionLocalOf(ShapeDefaults::getDefaultShapeScheme);
    }

    public static ShapeScheme getDefaultShapeScheme() {
        return shapeScheme;
    }

    public static final ProvidableCompositionLocal getShapeSchemeState() {
        return shapeSchemeState;
    }

    public static final ShapeScheme getShapeScheme() {
        return shapeScheme;
    }
}
