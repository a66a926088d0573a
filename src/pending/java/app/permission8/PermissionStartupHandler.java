/*
 * Refreshes the permissions prompt whenever the startup wizard finishes or the permission register
 * changes. Feature updates are not handled at once; they are posted through HandlerDispatcher to
 * the same refresh path. Each refresh queries the active permissions, shows or hides notification
 * 1 to match, and sends the list to PERMISSIONS_PROMPT.
 */
package app.permission8;

import app.choice.VersionedName;
import app.config6.AppEventKeys;
import app.navigation6.SelectedItemsNavigation;
import app.scheduler.HandlerDispatcher;
import app.security2.NotificationCommands;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;

import java.util.ArrayList;
import java.util.List;

import permissionapi.PermissionCommands;
import permissionapi.PermissionQueries;
import permissionregister.PermissionRegisterEvents;

public class PermissionStartupHandler extends NotificationCommands {

    @Handler(declaredIn = AppEventKeys.class, key = "AFTER_STARTUP_WIZARD_COMPLETED")
    private void onStartupWizardCompleted() {
        showPermissionsPrompt();
    }

    @Handler(declaredIn = PermissionRegisterEvents.class, key = "PERMISSION_REGISTER_FEATURE_UPDATED")
    public void onPermissionRegisterFeatureUpdated(VersionedName requester) {
        HandlerDispatcher.getInstance().post2(this::onPermissionRegisterUpdated);
    }

    public final void showPermissionsPrompt() {
        // Does nothing while registration is disabled. The prompt command is sent even for an
        // empty list, and each receiver gets its own copy of the query result.
        if (isRegistrationEnabled()) {
            List permissions = (List) CommandHelper.send(PermissionQueries.ACTIVE_PERMISSIONS).getResult();

            if (!permissions.isEmpty()) {
                showNotificationById(
                        1,
                        new SelectedItemsNavigation(new ArrayList(permissions)),
                        android.R.attr.id);
            } else {
                hideNotificationById(1, android.R.attr.id);
            }

            CommandHelper.send(PermissionCommands.PERMISSIONS_PROMPT, new ArrayList(permissions));
        }
    }

    @Handler(declaredIn = PermissionRegisterEvents.class, key = "PERMISSION_REGISTER_UPDATED")
    public void onPermissionRegisterUpdated() {
        showPermissionsPrompt();
    }
}
