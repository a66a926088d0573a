/*
 * Opens a blocked-application dialog from code that holds no activity. It builds an intent for
 * DialogActivity that names BlockedApplicationDialogController as the controller to host, adds
 * that controller's parameters for the given application and block type, and passes the intent to
 * the inherited startActivityInternal.
 */
package com.quanorix.appcontrolgui.androidapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanorix.commoncore.common.entities.BlockedApplicationType;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.DialogActivity;
import com.quanorix.commongui.gui.controls.controllers.BlockedApplicationDialogController;
import com.quanorix.framework.components.ApplicationComponents;

public class GuiTools extends com.quanorix.commongui.androidapi.GuiTools {

    public static void showBlockedApplicationDialog(final InstalledApplication application,
                                                    final BlockedApplicationType blockedApplicationType) {
        // The application context is used, so the caller does not need an activity.
        final Context context = ApplicationComponents.getApplicationContext();
        final Intent searchDialogIntent = new Intent(context, DialogActivity.class);
        // Android requires NEW_TASK when an activity is started from a non-activity context. With
        // MULTIPLE_TASK, each call opens a separate task, and NO_HISTORY drops the dialog once the
        // user leaves it.
        searchDialogIntent.setFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        searchDialogIntent.putExtra("DETACHED_DIALOG_NAME",
                BlockedApplicationDialogController.class);

        final Bundle controllerBundle = DialogActivity.bundleControllerParams(
                BlockedApplicationDialogController.createControllerParams(application, blockedApplicationType));
        searchDialogIntent.putExtras(controllerBundle);
        startActivityInternal(searchDialogIntent);
    }

}
