/*
 * Sets or clears a view's translation callback, on API 31 and above. Setting always installs the
 * shared z.a object.
 */
package compose.ui.platform;

import android.view.View;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import compose.ui.platform.z;

import org.jetbrains.annotations.NotNull;

public final class ViewTranslationHelper {

    public static final ViewTranslationHelper INSTANCE = new ViewTranslationHelper();

    @DoNotInline
    @RequiresApi(31)
    public final void setViewTranslationCallback(@NotNull View view) {
        view.setViewTranslationCallback(z.a);
    }

    @DoNotInline
    @RequiresApi(31)
    public final void clearViewTranslation(@NotNull View view) {
        view.clearViewTranslationCallback();
    }
}
