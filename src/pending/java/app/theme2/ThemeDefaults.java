package app.theme2;

import design.Shapes;

import q3.d0_2;
import q3.o3_2;

/**
 * Holds one shared DefaultShapes. getShapes and getDefaultShapes return that same instance, and
 * shapesState is built from it.
 */
public abstract class ThemeDefaults {
    public static final Shapes shapes;
    public static final o3_2 shapesState;

    static {
        shapes = new DefaultShapes();
        shapesState = d0_2.h(ThemeDefaults::getDefaultShapes);
    }

    public static Shapes getDefaultShapes() {
        return shapes;
    }

    public static final o3_2 getShapesState() {
        return shapesState;
    }

    public static final Shapes getShapes() {
        return shapes;
    }
}
