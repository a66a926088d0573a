/*
 * Returns the layout direction that Android's TextUtils derives for a locale.
 */
package text.compat;

import android.text.TextUtils;

import java.util.Locale;

public abstract class TextLayoutUtils {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}
