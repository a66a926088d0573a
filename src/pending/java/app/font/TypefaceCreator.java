package app.font;

import android.graphics.Typeface;

/**
 * Used to create {@link Typeface} instances.
 */
public interface TypefaceCreator {

    /**
     * @param request font request to create the typeface for.
     * @return created typeface.
     */
    Typeface createTypeface(FontRequest request, FontSource fontSource, int typefaceStyle);

    /**
     * @return typeface used when no specific font request is given.
     */
    Typeface createFallbackTypeface(FontSource fontSource, int typefaceStyle);
}
