/*
 * Sets a view's pointer icon from an icon value on API 24 and above. An a_2 value supplies the
 * system icon type through its a() result, and any other value, including null, gets type 1000.
 */
package compose.ui.platform;

import android.content.Context;
import android.view.PointerIcon;
import android.view.View;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import b5.a_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PointerIconHelper {

    public static final PointerIconHelper INSTANCE = new PointerIconHelper();

    @DoNotInline
    @RequiresApi(24)
    public final void setPointerIcon(@NotNull View view, @Nullable b5.v_2 pointerIcon) {

        PointerIcon pointerIcon2 = resolvePointerIcon(view.getContext(), pointerIcon);
        // Intrinsics.areEqual accepts nulls and uses equals. The view is updated only when the
        // resolved icon differs from its current one.
        if (!Intrinsics.areEqual(view.getPointerIcon(), pointerIcon2)) {

            view.setPointerIcon(pointerIcon2);
        }
    }

    public final PointerIcon resolvePointerIcon(Context context, b5.v_2 pointerIcon) {

        if (pointerIcon instanceof a_2) {

            return PointerIcon.getSystemIcon(context, ((a_2) pointerIcon).a());
        }
        int defaultType = 1000; // PointerIcon.TYPE_DEFAULT
        return PointerIcon.getSystemIcon(context, defaultType);
    }
}
