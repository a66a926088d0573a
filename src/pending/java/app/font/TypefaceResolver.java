/*
 * Turns a typeface request into a FontResult using one TypefaceCreator made at construction:
 * FontRequest keys get a specific typeface, a null or SystemFontKey key gets the fallback.
 */
package app.font;

import android.graphics.Typeface;

import kotlin.jvm.functions.Function1;

public final class TypefaceResolver {

    public final TypefaceCreator typefaceCreator = TypefaceCreators.create();

    // Returns null for keys other than none, the system key or a FontRequest.
    public FontResult resolve(TypefaceRequest request, FontContext context, Function1 extraParams1, Function1 extraParams2) {
        Typeface typeface;
        final FontKey key = request.getKey();
        // A null key or a SystemFontKey skips to the fallback branch, using the request's source
        // and style.
        if (key != null && !(key instanceof SystemFontKey)) {
            if (!(key instanceof FontRequest)) {
                return null;
            }
            typeface = typefaceCreator.createTypeface((FontRequest) request.getKey(), request.getSource(), request.getStyle());
        } else {
            typeface = typefaceCreator.createFallbackTypeface(request.getSource(), request.getStyle());
        }
        // Both branches wrap the creator's typeface in a Success with the same second argument.
        return new FontResult.Success(typeface, false);
    }
}
