package app.theme2;

import design.ShapeScheme;

public final class DefaultShapeScheme extends ShapeScheme {

    /**
     * Only forwards fixed arguments to ShapeScheme and holds no state of its own.
     */
    public DefaultShapeScheme() {
        super(null, 1, null);
    }
}
