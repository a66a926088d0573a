package app.ui.licensescreen;

import yq0.l_2;

/**
 * Returns null for every item, so no list item gets a content type.
 */
public final class NullResultFunction implements l_2 {
    public static final NullResultFunction INSTANCE = new NullResultFunction();

    @Override
    public final Void n(Object item) {
        return null;
    }
}
