package app.dialog2;

import com.quanorix.framework.components.ApplicationComponents;

import android.content.Intent;

import com.quanorix.commongui.gui.DialogActivity;

import app.overlay.ActivityLauncher;
import app.scan7.ScanResult2;
import app.scanui.ThreatActionFragment;

/**
 * Processes and launch intents to start the given detached dialog. Detached dialog is dialog able to run independently
 * without having the need to bind to any activity.
 *
 */
public abstract class DetachedDialogLauncher extends ActivityLauncher {

    /**
     * Show detached dialog to report the detection
     * @param result detection metadata
     */
    public static void showDetachedDialog(ScanResult2 result) {
        Intent intent = new Intent(ApplicationComponents.getApplicationContext(), DialogActivity.class);
        // NEW_TASK is needed because the intent is started from the application context rather
        // than an activity. MULTIPLE_TASK and EXCLUDE_FROM_RECENTS give each dialog its own task
        // and keep it out of recents.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        intent.putExtra("DETACHED_DIALOG_NAME", ThreatActionFragment.class);
        intent.putExtras(DialogActivity.createControllerStateBundle(ThreatActionFragment.createThreatArguments(result)));

        startActivitySafe(intent);
    }
}
