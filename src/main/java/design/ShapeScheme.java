package design;

import androidx.compose.material3.Shapes;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The design system's Material shapes (written from app.theme2's DefaultShapeScheme, ShapeDefaults and
 * WhitelabelTheme, which hands getShapes() to MaterialTheme as its shapes). Its one argument defaults (bit 1) to
 * Material's own shapes.
 */
public abstract class ShapeScheme {
    private final Shapes shapes;

    public ShapeScheme(Shapes shapes, int defaults, DefaultConstructorMarker marker) {
        this.shapes = (defaults & 1) != 0 ? new Shapes() : shapes;
    }

    /** The Material shapes. */
    public final Shapes getShapes() {
        return shapes;
    }
}
