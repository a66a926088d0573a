package app.theme2;

import design.TypographyScheme;

public final class DefaultTypographyScheme extends TypographyScheme {

    /**
     * Only forwards fixed arguments to TypographyScheme and holds no state of its own.
     */
    public DefaultTypographyScheme() {
        super(null, 1, null);
    }
}
