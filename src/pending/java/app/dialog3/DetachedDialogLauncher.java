/*
 * Opens a DialogActivity that hosts DetachedDialogFragment for a categorized application and a
 * browser state, starting it from the application context. The fragment builds a controller state,
 * DialogActivity packs that state into a bundle, and ActivityLauncher.startActivitySafe fires the
 * intent.
 */
package app.dialog3;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;

import com.quanorix.commongui.gui.DialogActivity;

import app.dialogs.DetachedDialogFragment;
import app.guard.CategorizedApplication;
import app.guard.BrowserState;

import app.overlay.ActivityLauncher;

public abstract class DetachedDialogLauncher extends ActivityLauncher {

    public static void showDetachedDialog(CategorizedApplication application, BrowserState state) {
        Intent dialogIntent = new Intent(ApplicationComponents.getApplicationContext(), DialogActivity.class);
        // setFlags replaces any earlier flags. NEW_TASK is needed with the application context,
        // MULTIPLE_TASK lets each call open its own task, and NO_HISTORY drops the activity once
        // the user leaves it.
        dialogIntent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NO_HISTORY
        );

        // The fragment class object itself is stored as a Serializable extra under
        // DETACHED_DIALOG_NAME.
        dialogIntent.putExtra("DETACHED_DIALOG_NAME", DetachedDialogFragment.class);

        dialogIntent.putExtras(DialogActivity.createControllerStateBundle(
                DetachedDialogFragment.createControllerState(application, state)));

        ActivityLauncher.startActivitySafe(dialogIntent);
    }
}
