/*
 * Adds to the shared GUI helpers a call that shows the threat-found dialog as its own activity,
 * passing the threat to the dialog through the intent's extras.
 */
package com.quanorix.antivirusgui.androidapi;

import android.content.Intent;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antivirusgui.gui.antivirus.controllers.ThreatFoundController;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.components.ApplicationComponents;

public class GuiTools extends com.quanorix.commongui.androidapi.GuiTools
{
    public static void showVirusFoundDialog(FoundThreat threat)
    {
        Intent intent = new Intent(ApplicationComponents.getApplicationContext(), DialogActivity.class);

        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity; MULTIPLE_TASK opens a fresh task each time, and EXCLUDE_FROM_RECENTS
        // keeps the dialog out of the recent apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("DETACHED_DIALOG_NAME", ThreatFoundController.class);
        StateWriter<ControllerStateKey> b = ThreatFoundController.createParams(threat);
        // The threat reaches the dialog only through the controller parameters packed into these
        // extras.
        intent.putExtras(DialogActivity.bundleControllerParams(b));
        GuiTools.startActivityInternal(intent);
    }
}
