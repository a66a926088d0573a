/*
 * Supplies the default Shapes for WhitelabelTheme and the static composition local that carries
 * whichever Shapes the theme chooses.
 */
package app.theme2;

import design.Shapes;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeDefaults {
    public static final Shapes shapes;
    public static final ProvidableCompositionLocal shapesState;

    static {
        shapes = new DefaultShapes();
        // Without a provider, a read of shapesState falls back to getDefaultShapes, the same
        // object getShapes returns.
        shapesState = CompositionLocalKt.staticCompositionLocalOf(ThemeDefaults::getDefaultShapes);
    }

    public static Shapes getDefaultShapes() {
        return shapes;
    }

    public static final ProvidableCompositionLocal getShapesState() {
        return shapesState;
    }

    public static final Shapes getShapes() {
        return shapes;
    }
}
