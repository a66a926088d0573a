package app.theme2;

import design.ShapeScheme;

public final class DefaultTypographyScheme extends ShapeScheme {

    /**
     * Only forwards fixed arguments to ShapeScheme and holds no state of its own.
     */
    public DefaultTypographyScheme() {
        super(null, 1, null);
    }
}
