/*
 * Shows a long toast through the application context. Its first line is a localized title, a space
 * and the given message; its second line is a localized hint.
 */
package app.ui9;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Context;
import android.widget.Toast;

import app.overlay.ActivityLauncher;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources7.StringResources;

public abstract class ToastUtils extends ActivityLauncher {
    public static void showToast(String str) {
        Context context = ApplicationComponents.getApplicationContext();
        Toast.makeText(context, String.format("%s\n%s", GuiResources.getString(StringResources.toastTitle) + " " + str, context.getString(ResourceIds.toastHint)), 1).show();
    }
}
