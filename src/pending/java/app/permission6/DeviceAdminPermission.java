/*
 * Checks and requests activation of this app's device administrator component. checkStatus maps
 * DevicePolicyManager.isAdminActive for the stored component to Granted or Denied. The request
 * intent carries the component as the DEVICE_ADMIN extra and is built once in the constructor.
 * Every createIntent call returns that same Intent object, so changes a caller makes to it
 * persist.
 */
package app.permission6;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;

import app.permission4.IntentResolver;
import kotlin.coroutines.Continuation;
import permission.Permission.SpecialPermission.DeviceAdministrator;
import status.Denied;
import status.GrantedStatus.Granted;

public final class DeviceAdminPermission implements IntentResolver {

    public final ComponentName adminComponent;

    public final DeviceAdministrator category = DeviceAdministrator.INSTANCE;

    public final Intent intent;

    public final DevicePolicyManager policyManager;

    public DeviceAdminPermission(DevicePolicyManager policyManager, ComponentName adminComponent) {
        this.policyManager = policyManager;
        this.adminComponent = adminComponent;
        // The extra names the admin receiver that the system activation screen offers to enable.
        // The same component is the one that checkStatus tests.
        Intent putExtra = new Intent("android.app.action.ADD_DEVICE_ADMIN").putExtra("android.app.extra.DEVICE_ADMIN", adminComponent);
        this.intent = putExtra;
    }

    @Override
    public Object checkStatus(Continuation continuation) {
        return this.policyManager.isAdminActive(this.adminComponent) ? Granted.INSTANCE : Denied.INSTANCE;
    }

    @Override
    public Intent createIntent() {
        return this.intent;
    }

    @Override
    public DeviceAdministrator getCategory() {
        return this.category;
    }
}
