/*
 * Page controller that holds a permission result until the screen is ready for it. The result
 * arrives through the ON_REQUEST_PERMISSIONS_FINISHED handler, and readiness through
 * onPermissionReady(). Whichever of the two comes second passes the result to
 * onPermissionsResult() and clears it, so each result is delivered once.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.framework.commands.Handler;

import com.quanorix.framework.commands.CommandHelper;
import binary.io.IntentPayload;
import permissions.PermissionCallbacks;
import permissions.PermissionEvents;
import app.choice.Entitlement;
import app.choice.ItemPair;
import app.choice.LabeledBundle;

public abstract class PermissionAwareScreen extends PageController {
    public LabeledBundle pendingPermissionResult;
    public boolean permissionGranted;

    @Handler(declaredIn = PermissionCallbacks.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    private void onPermissionsFinished(LabeledBundle result) {
        this.pendingPermissionResult = result;
        deliverPermissionResult();
    }

    public void onPermissionsResult(boolean z, int i, IntentPayload payload) {
    }

    public final void deliverPermissionResult() {
        // Nothing here resets permissionGranted, so after onPermissionReady() each later result is
        // delivered as soon as it arrives.
        if (this.pendingPermissionResult != null && this.permissionGranted) {
            onPermissionsResult(this.pendingPermissionResult.isEnabled(), this.pendingPermissionResult.getPriority(), this.pendingPermissionResult.getBundle());
            this.pendingPermissionResult = null;
        }
    }

    public void requestPermissions(Entitlement entitlement) {
        // The page frame fragment is cast to an androidx Fragment and paired with the entitlement
        // for the request command.
        CommandHelper.send(PermissionEvents.requestPermissions, new ItemPair((androidx.fragment.app.Fragment) getPageFrameFragment(), entitlement));
    }

    public void onPermissionReady() {
        this.permissionGranted = true;
        deliverPermissionResult();
    }
}
