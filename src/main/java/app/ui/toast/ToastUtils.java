/*
 * Static helper that shows a message as a long-duration Android toast on the given context.
 */
package app.ui.toast;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastUtils {

    /**
     * Show a toast message
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
